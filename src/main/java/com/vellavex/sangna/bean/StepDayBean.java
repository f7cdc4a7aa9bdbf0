/*
 * Mutable step summary with the same fields as StepBean minus ACTIVITY_TIME and SYNC. It has no
 * Expose annotation on any field. When Gson is built to require Expose, none of its fields are
 * written or read, so its JSON is an empty object. A default Gson instance handles every field.
 */
package com.vellavex.sangna.bean;

public class StepDayBean {

    /**
     * Boxed local key that may be null.
     */
    private Long id;
    private String MAC_ADDRESS;
    private String WEAR_TYPE;
    private String USERNAME;

    private Long START_TIMESTAMP;

    /**
     * Primitive, so an unset count reads as 0.
     */
    private int STEP;

    private Double CALORIE;

    private Double DISTANCE;

    private int SPORT_TYPE; // 查询类型

    /**
     * Same positional order as StepBean's constructor with ACTIVITY_TIME and SYNC removed, so
     * StepBean getters can be passed in sequence.
     */
    public StepDayBean(Long id, String MAC_ADDRESS, String WEAR_TYPE, String USERNAME, Long START_TIMESTAMP, int STEP, Double CALORIE, Double DISTANCE, int SPORT_TYPE) {
        this.id = id;
        this.MAC_ADDRESS = MAC_ADDRESS;
        this.WEAR_TYPE = WEAR_TYPE;
        this.USERNAME = USERNAME;
        this.START_TIMESTAMP = START_TIMESTAMP;
        this.STEP = STEP;
        this.CALORIE = CALORIE;
        this.DISTANCE = DISTANCE;
        this.SPORT_TYPE = SPORT_TYPE;
    }

    /**
     * Leaves STEP and SPORT_TYPE at 0 and every boxed and String field at null.
     */
    public StepDayBean() {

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
}
