/*
 * Mutable record of one clock entry for a user and device: an hour, a minute, an IS_OPEN int, an
 * ID_CLOCK int and a WEEK_REPEAT int, all exposed to Gson. CLOCK_MODE, TIME_TEXT and WEEK_TEXT
 * carry no Expose annotation, so they are left out whenever Gson is built to require it. Nothing
 * here validates values, so HOUR and MINUTE accept any int.
 */
package com.vellavex.sangna.bean;

import com.google.gson.annotations.Expose;

public class ClockBean {

    /**
     * Boxed local key with no Expose annotation, null until it is set.
     */
    private Long id;
    @Expose
    private String MAC_ADDRESS;
    @Expose
    private String WEAR_TYPE;
    @Expose
    private String USERNAME;
    @Expose
    private Long TIMESTAMP;
    @Expose
    private int HOUR;
    @Expose
    private int MINUTE;
    @Expose
    private int IS_OPEN;
    @Expose
    private int ID_CLOCK;
    @Expose
    private int WEEK_REPEAT;

    /**
     * The three fields below are unexposed. Under Expose-only filtering they are neither written
     * nor filled from JSON, so they keep their defaults (0 and null) on objects Gson builds.
     */
    private int CLOCK_MODE;
    private String TIME_TEXT;
    private String WEEK_TEXT;

    /**
     * The argument order is MAC address, wear type, user name. This differs from BPBean, where the
     * user name comes first, so positional calls must be checked against each class.
     */
    public ClockBean(Long id, String MAC_ADDRESS, String WEAR_TYPE, String USERNAME, Long TIMESTAMP, int HOUR, int MINUTE, int IS_OPEN, int ID_CLOCK, int WEEK_REPEAT, int CLOCK_MODE, String TIME_TEXT, String WEEK_TEXT) {
        this.id = id;
        this.MAC_ADDRESS = MAC_ADDRESS;
        this.WEAR_TYPE = WEAR_TYPE;
        this.USERNAME = USERNAME;
        this.TIMESTAMP = TIMESTAMP;
        this.HOUR = HOUR;
        this.MINUTE = MINUTE;
        this.IS_OPEN = IS_OPEN;
        this.ID_CLOCK = ID_CLOCK;
        this.WEEK_REPEAT = WEEK_REPEAT;
        this.CLOCK_MODE = CLOCK_MODE;
        this.TIME_TEXT = TIME_TEXT;
        this.WEEK_TEXT = WEEK_TEXT;
    }

    public ClockBean() {

    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMAC_ADDRESS() {
        return this.MAC_ADDRESS;
    }

    public void setMAC_ADDRESS(String MAC_ADDRESS) {
        this.MAC_ADDRESS = MAC_ADDRESS;
    }

    public String getWEAR_TYPE() {
        return this.WEAR_TYPE;
    }

    public void setWEAR_TYPE(String WEAR_TYPE) {
        this.WEAR_TYPE = WEAR_TYPE;
    }

    public String getUSERNAME() {
        return this.USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public Long getTIMESTAMP() {
        return this.TIMESTAMP;
    }

    public void setTIMESTAMP(Long TIMESTAMP) {
        this.TIMESTAMP = TIMESTAMP;
    }

    public int getHOUR() {
        return this.HOUR;
    }

    /**
     * Stores any int as given, for example 25 or -1, without a range check.
     */
    public void setHOUR(int HOUR) {
        this.HOUR = HOUR;
    }

    public int getMINUTE() {
        return this.MINUTE;
    }

    public void setMINUTE(int MINUTE) {
        this.MINUTE = MINUTE;
    }

    public int getIS_OPEN() {
        return this.IS_OPEN;
    }

    public void setIS_OPEN(int IS_OPEN) {
        this.IS_OPEN = IS_OPEN;
    }

    public int getID_CLOCK() {
        return this.ID_CLOCK;
    }

    public void setID_CLOCK(int ID_CLOCK) {
        this.ID_CLOCK = ID_CLOCK;
    }

    public int getWEEK_REPEAT() {
        return this.WEEK_REPEAT;
    }

    /**
     * The whole repeat setting is one int stored as given, with no masking or checks.
     */
    public void setWEEK_REPEAT(int WEEK_REPEAT) {
        this.WEEK_REPEAT = WEEK_REPEAT;
    }

    public int getCLOCK_MODE() {
        return this.CLOCK_MODE;
    }

    public void setCLOCK_MODE(int CLOCK_MODE) {
        this.CLOCK_MODE = CLOCK_MODE;
    }

    public String getTIME_TEXT() {
        return this.TIME_TEXT;
    }

    public void setTIME_TEXT(String TIME_TEXT) {
        this.TIME_TEXT = TIME_TEXT;
    }

    public String getWEEK_TEXT() {
        return this.WEEK_TEXT;
    }

    public void setWEEK_TEXT(String WEEK_TEXT) {
        this.WEEK_TEXT = WEEK_TEXT;
    }
}
