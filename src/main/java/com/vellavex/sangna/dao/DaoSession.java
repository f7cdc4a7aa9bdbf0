/*
 * Holds one DAO for each of eight entity types over a single Database, and gives each DAO its own
 * copy of the shared table configuration. The constructor does three things for each entity type.
 * It clones that type's entry from the passed map and attaches an identity scope of the requested
 * type. It then builds the DAO with this session as owner and registers it under its entity class,
 * so the session's generic entity calls reach the right DAO. clear empties every identity scope at
 * once, and the getters return the same DAO instances for the whole life of the session.
 */
package com.vellavex.sangna.dao;

import com.vellavex.sangna.bean.BPBean;
import com.vellavex.sangna.bean.ClockBean;
import com.vellavex.sangna.bean.ECGBean;
import com.vellavex.sangna.bean.SleepBean;
import com.vellavex.sangna.bean.StepBean;
import com.vellavex.sangna.bean.StepDayBean;
import com.vellavex.sangna.bean.SuggestBean;
import com.vellavex.sangna.bean.UserInfoBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One cloned configuration per DAO, kept after construction so that clear can still reach each
     * identity scope.
     */
    private final DaoConfig bPBeanDaoConfig;
    private final DaoConfig clockBeanDaoConfig;
    private final DaoConfig eCGBeanDaoConfig;
    private final DaoConfig sleepBeanDaoConfig;
    private final DaoConfig stepBeanDaoConfig;
    private final DaoConfig stepDayBeanDaoConfig;
    private final DaoConfig suggestBeanDaoConfig;
    private final DaoConfig userInfoBeanDaoConfig;

    /**
     * Each DAO is created once in the constructor, and every caller of its getter receives that
     * same instance.
     */
    private final BPBeanDao bPBeanDao;
    private final ClockBeanDao clockBeanDao;
    private final ECGBeanDao eCGBeanDao;
    private final SleepBeanDao sleepBeanDao;
    private final StepBeanDao stepBeanDao;
    private final StepDayBeanDao stepDayBeanDao;
    private final SuggestBeanDao suggestBeanDao;
    private final UserInfoBeanDao userInfoBeanDao;

    /**
     * The map needs an entry for each of the eight DAO classes: a missing key makes get return
     * null, and the clone call after it then throws a NullPointerException. The same identity
     * scope type is applied to every configuration.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope attached on the next line private to this session, so
        // two sessions built from one map do not share cached entities.
        bPBeanDaoConfig = daoConfigMap.get(BPBeanDao.class).clone();
        bPBeanDaoConfig.initIdentityScope(type);

        clockBeanDaoConfig = daoConfigMap.get(ClockBeanDao.class).clone();
        clockBeanDaoConfig.initIdentityScope(type);

        eCGBeanDaoConfig = daoConfigMap.get(ECGBeanDao.class).clone();
        eCGBeanDaoConfig.initIdentityScope(type);

        sleepBeanDaoConfig = daoConfigMap.get(SleepBeanDao.class).clone();
        sleepBeanDaoConfig.initIdentityScope(type);

        stepBeanDaoConfig = daoConfigMap.get(StepBeanDao.class).clone();
        stepBeanDaoConfig.initIdentityScope(type);

        stepDayBeanDaoConfig = daoConfigMap.get(StepDayBeanDao.class).clone();
        stepDayBeanDaoConfig.initIdentityScope(type);

        suggestBeanDaoConfig = daoConfigMap.get(SuggestBeanDao.class).clone();
        suggestBeanDaoConfig.initIdentityScope(type);

        userInfoBeanDaoConfig = daoConfigMap.get(UserInfoBeanDao.class).clone();
        userInfoBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all configurations have their scopes, and each DAO
        // receives this session as its owner.
        bPBeanDao = new BPBeanDao(bPBeanDaoConfig, this);
        clockBeanDao = new ClockBeanDao(clockBeanDaoConfig, this);
        eCGBeanDao = new ECGBeanDao(eCGBeanDaoConfig, this);
        sleepBeanDao = new SleepBeanDao(sleepBeanDaoConfig, this);
        stepBeanDao = new StepBeanDao(stepBeanDaoConfig, this);
        stepDayBeanDao = new StepDayBeanDao(stepDayBeanDaoConfig, this);
        suggestBeanDao = new SuggestBeanDao(suggestBeanDaoConfig, this);
        userInfoBeanDao = new UserInfoBeanDao(userInfoBeanDaoConfig, this);

        // Registration keys each DAO by entity class, which lets the inherited session methods
        // find the DAO from an entity's class alone.
        registerDao(BPBean.class, bPBeanDao);
        registerDao(ClockBean.class, clockBeanDao);
        registerDao(ECGBean.class, eCGBeanDao);
        registerDao(SleepBean.class, sleepBeanDao);
        registerDao(StepBean.class, stepBeanDao);
        registerDao(StepDayBean.class, stepDayBeanDao);
        registerDao(SuggestBean.class, suggestBeanDao);
        registerDao(UserInfoBean.class, userInfoBeanDao);
    }

    /**
     * Empties all eight identity scopes, dropping the entities they hold in memory while the rows
     * in the database stay as they are.
     */
    public void clear() {
        bPBeanDaoConfig.clearIdentityScope();
        clockBeanDaoConfig.clearIdentityScope();
        eCGBeanDaoConfig.clearIdentityScope();
        sleepBeanDaoConfig.clearIdentityScope();
        stepBeanDaoConfig.clearIdentityScope();
        stepDayBeanDaoConfig.clearIdentityScope();
        suggestBeanDaoConfig.clearIdentityScope();
        userInfoBeanDaoConfig.clearIdentityScope();
    }

    public BPBeanDao getBPBeanDao() {
        return bPBeanDao;
    }

    public ClockBeanDao getClockBeanDao() {
        return clockBeanDao;
    }

    public ECGBeanDao getECGBeanDao() {
        return eCGBeanDao;
    }

    public SleepBeanDao getSleepBeanDao() {
        return sleepBeanDao;
    }

    public StepBeanDao getStepBeanDao() {
        return stepBeanDao;
    }

    public StepDayBeanDao getStepDayBeanDao() {
        return stepDayBeanDao;
    }

    public SuggestBeanDao getSuggestBeanDao() {
        return suggestBeanDao;
    }

    public UserInfoBeanDao getUserInfoBeanDao() {
        return userInfoBeanDao;
    }

}
