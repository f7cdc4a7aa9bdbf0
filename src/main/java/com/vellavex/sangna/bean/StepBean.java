/*
 * Mutable step-activity record for a user and device starting at a boxed timestamp. It holds a
 * step count, a boxed ACTIVITY_TIME, boxed Double calorie and distance values and a SPORT_TYPE
 * int. Gson handles these exposed fields under Expose-only filtering, which leaves id and SYNC
 * out. StepDayBean mirrors this layout without ACTIVITY_TIME and SYNC, so values can be copied
 * across field by field.
 */
package com.vellavex.sangna.bean;

import com.google.gson.annotations.Expose;

public class StepBean {

    private Long id;
    @Expose
    private String MAC_ADDRESS;
    @Expose
    private String WEAR_TYPE;
    @Expose
    private String USERNAME;
    @Expose
    private Long START_TIMESTAMP;
    /**
     * Primitive, so an unset count reads as 0, not null.
     */
    @Expose
    private int STEP;
    /**
     * Boxed Long that may be null; this class states no unit for it.
     */
    @Expose
    private Long ACTIVITY_TIME;
    /**
     * Boxed Double, so an unset value is null rather than 0.0. Arithmetic on getCALORIE() or
     * getDISTANCE() unboxes them and throws when null.
     */
    @Expose
    private Double CALORIE;
    @Expose
    private Double DISTANCE;
    @Expose
    private int SPORT_TYPE; // 查询类型

    /**
     * Unexposed, so Expose-filtered JSON leaves it out; it defaults to 0.
     */
    private int SYNC;

    /**
     * CALORIE and DISTANCE are adjacent Double arguments. Passing distance 3.2 and calorie 150.0
     * in reverse order compiles and stores 3.2 as CALORIE.
     */
    public StepBean(Long id, String MAC_ADDRESS, String WEAR_TYPE, String USERNAME, Long START_TIMESTAMP, int STEP, Long ACTIVITY_TIME, Double CALORIE, Double DISTANCE, int SPORT_TYPE, int SYNC) {
        this.id = id;
        this.MAC_ADDRESS = MAC_ADDRESS;
        this.WEAR_TYPE = WEAR_TYPE;
        this.USERNAME = USERNAME;
        this.START_TIMESTAMP = START_TIMESTAMP;
        this.STEP = STEP;
        this.ACTIVITY_TIME = ACTIVITY_TIME;
        this.CALORIE = CALORIE;
        this.DISTANCE = DISTANCE;
        this.SPORT_TYPE = SPORT_TYPE;
        this.SYNC = SYNC;
    }

    /**
     * Leaves STEP, SPORT_TYPE and SYNC at 0 and every boxed and String field at null.
     */
    public StepBean() {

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

    public Long getSTART_TIMESTAMP() {
        return this.START_TIMESTAMP;
    }

    public void setSTART_TIMESTAMP(Long START_TIMESTAMP) {
        this.START_TIMESTAMP = START_TIMESTAMP;
    }

    public int getSTEP() {
        return this.STEP;
    }

    public void setSTEP(int STEP) {
        this.STEP = STEP;
    }

    public Long getACTIVITY_TIME() {
        return this.ACTIVITY_TIME;
    }

    public void setACTIVITY_TIME(Long ACTIVITY_TIME) {
        this.ACTIVITY_TIME = ACTIVITY_TIME;
    }

    public Double getCALORIE() {
        return this.CALORIE;
    }

    public void setCALORIE(Double CALORIE) {
        this.CALORIE = CALORIE;
    }

    public Double getDISTANCE() {
        return this.DISTANCE;
    }

    public void setDISTANCE(Double DISTANCE) {
        this.DISTANCE = DISTANCE;
    }

    public int getSPORT_TYPE() {
        return this.SPORT_TYPE;
    }

    public void setSPORT_TYPE(int SPORT_TYPE) {
        this.SPORT_TYPE = SPORT_TYPE;
    }

    public int getSYNC() {
        return this.SYNC;
    }

    public void setSYNC(int SYNC) {
        this.SYNC = SYNC;
    }
}
