/*
 * Shows lifetime step totals for the current user. onCreateView binds the views, and initData gets
 * the StepDayBean DAO. queryByLocal then loads every stored day for that user and writes the row
 * count, total steps, calories and distance into the four TextViews. The query runs once for each
 * created view.
 */
package com.vellavex.sangna.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellavex.sangna.R;
import com.vellavex.sangna.activity.MyApplication;
import com.vellavex.sangna.bean.StepDayBean;
import com.vellavex.sangna.dao.StepDayBeanDao;

import java.util.List;

public class StepAllFragment extends BaseFragment {
    private static final String TAG = "StepAllFragment";
    private Activity mActivity;
    private StepDayBeanDao stepDayBeanDao;
    private List<StepDayBean> stepDayBeanList;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_calorie)
    TextView tvCalorie;
    @BindView(R.id.tv_distance)
    TextView tvDistance;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mActivity = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without a container, no view is inflated and the query never runs.
        if (container == null) {
            return null;
        }
        LayoutInflater thisInflater =
                (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = thisInflater.inflate(
                R.layout.frag_step_all, container, false);
        ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    private void initData() {
        stepDayBeanDao = MyApplication.getDaoSession().getStepDayBeanDao();
        queryByLocal();
    }

    private void queryByLocal() {
        // The filter is by user name only, so every stored row for the user is counted. tvDay
        // shows the number of rows returned.
        stepDayBeanList = stepDayBeanDao.queryBuilder().where(StepDayBeanDao.Properties.USERNAME.eq(getUserName())).build().list();
        float calorie = 0F;
        long step = 0;
        float distance = 0F;
        for (StepDayBean stepDayBean : stepDayBeanList) {
            step += stepDayBean.getSTEP();
            calorie += stepDayBean.getCALORIE();
            distance += stepDayBean.getDISTANCE();
        }
        tvDay.setText(stepDayBeanList.size() + "");
        // In ten thousands
        tvStep.setText(step / 10000 + "");
        // The float totals are shown unrounded through string concatenation, for example "12.5".
        // An empty list shows "0.0".
        tvCalorie.setText(calorie + "");
        tvDistance.setText(distance  + "");
    }

}
