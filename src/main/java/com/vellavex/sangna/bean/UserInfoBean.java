/*
 * Mutable user profile holding user name, NIKENAME, GENDER, HEIGHT, WEIGHT, BIRTHDAY, STEP_TARGET
 * and phone number. No field carries Expose, so Expose-only Gson filtering turns it into an empty
 * object, while a default Gson includes every field. The class checks no values and only stores
 * what the constructors and setters are given.
 */
package com.vellavex.sangna.bean;

public class UserInfoBean {

    private Long id;
    private String USERNAME;
    private String NIKENAME;
    private int GENDER;
    /**
     * HEIGHT is an int while WEIGHT is a float, so 62.5 fits as a weight but 170.5 cannot be kept
     * as a height.
     */
    private int HEIGHT;
    private float WEIGHT;
    /**
     * Kept as a String; no date format is parsed or checked here.
     */
    private String BIRTHDAY;
    private int STEP_TARGET;
    /**
     * Kept as a String, so leading zeros and a plus sign survive, as they would not in a numeric
     * type.
     */
    private String PHONE_NUMBER;

    /**
     * GENDER and HEIGHT are adjacent int arguments, so swapping them compiles and stores, say, 170
     * as GENDER.
     */
    public UserInfoBean(Long id, String USERNAME, String NIKENAME, int GENDER, int HEIGHT, float WEIGHT, String BIRTHDAY, int STEP_TARGET, String PHONE_NUMBER) {
        this.id = id;
        this.USERNAME = USERNAME;
        this.NIKENAME = NIKENAME;
        this.GENDER = GENDER;
        this.HEIGHT = HEIGHT;
        this.WEIGHT = WEIGHT;
        this.BIRTHDAY = BIRTHDAY;
        this.STEP_TARGET = STEP_TARGET;
        this.PHONE_NUMBER = PHONE_NUMBER;
    }

    /**
     * Leaves the ints at 0, WEIGHT at 0.0f and all Strings and id at null.
     */
    public UserInfoBean() {

    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUSERNAME() {
        return this.USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getNIKENAME() {
        return this.NIKENAME;
    }

    public void setNIKENAME(String NIKENAME) {
        this.NIKENAME = NIKENAME;
    }

    public int getGENDER() {
        return this.GENDER;
    }

    public void setGENDER(int GENDER) {
        this.GENDER = GENDER;
    }

    public int getHEIGHT() {
        return this.HEIGHT;
    }

    public void setHEIGHT(int HEIGHT) {
        this.HEIGHT = HEIGHT;
    }

    public float getWEIGHT() {
        return this.WEIGHT;
    }

    public void setWEIGHT(float WEIGHT) {
        this.WEIGHT = WEIGHT;
    }

    public String getBIRTHDAY() {
        return this.BIRTHDAY;
    }

    public void setBIRTHDAY(String BIRTHDAY) {
        this.BIRTHDAY = BIRTHDAY;
    }

    public int getSTEP_TARGET() {
        return this.STEP_TARGET;
    }

    public void setSTEP_TARGET(int STEP_TARGET) {
        this.STEP_TARGET = STEP_TARGET;
    }

    public String getPHONE_NUMBER() {
        return this.PHONE_NUMBER;
    }

    public void setPHONE_NUMBER(String PHONE_NUMBER) {
        this.PHONE_NUMBER = PHONE_NUMBER;
    }
}
