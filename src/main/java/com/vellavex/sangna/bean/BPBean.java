/*
 * Mutable record of one reading for a user and device at a boxed timestamp, holding a calibration
 * high/low pair, a PTT float, a BP high/low pair and a wear type. The Expose-annotated fields are
 * the ones Gson reads and writes when it is built to require that annotation, so id and SYNC stay
 * out of such JSON. Data moves only through the two constructors and the plain getters and
 * setters. No method checks ranges or the relation between the high and low values.
 */
package com.vellavex.sangna.bean;

import com.google.gson.annotations.Expose;

public class BPBean {

    /**
     * Boxed Long, so it may be null, unlike the int fields, which start at 0.
     */
    private Long id;
    @Expose
    private String USERNAME;
    @Expose
    private String MAC_ADDRESS;
    @Expose
    private Long TIMESTAMP;
    @Expose
    private int CALIBRATION_HIGH;
    @Expose
    private int CALIBRATION_LOW;
    @Expose
    private float PTT;
    @Expose
    private int BP_HIGH;
    @Expose
    private int BP_LOW;
    @Expose
    private String WEAR_TYPE;
    /**
     * Carries no Expose annotation, so Expose-filtered JSON leaves it out and a Gson-built
     * instance keeps it at 0.
     */
    private int SYNC;

    /**
     * Arguments follow field declaration order. CALIBRATION_HIGH/LOW and BP_HIGH/LOW are
     * same-typed neighbours, so swapping either pair still compiles and silently stores, say, a
     * low of 80 as the high.
     */
    public BPBean(Long id, String USERNAME, String MAC_ADDRESS, Long TIMESTAMP, int CALIBRATION_HIGH, int CALIBRATION_LOW, float PTT, int BP_HIGH, int BP_LOW, String WEAR_TYPE, int SYNC) {
        this.id = id;
        this.USERNAME = USERNAME;
        this.MAC_ADDRESS = MAC_ADDRESS;
        this.TIMESTAMP = TIMESTAMP;
        this.CALIBRATION_HIGH = CALIBRATION_HIGH;
        this.CALIBRATION_LOW = CALIBRATION_LOW;
        this.PTT = PTT;
        this.BP_HIGH = BP_HIGH;
        this.BP_LOW = BP_LOW;
        this.WEAR_TYPE = WEAR_TYPE;
        this.SYNC = SYNC;
    }

    /**
     * Leaves every int at 0, PTT at 0.0f and every reference at null until setters fill them.
     */
    public BPBean() {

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

    public String getMAC_ADDRESS() {
        return this.MAC_ADDRESS;
    }

    public void setMAC_ADDRESS(String MAC_ADDRESS) {
        this.MAC_ADDRESS = MAC_ADDRESS;
    }

    public Long getTIMESTAMP() {
        return this.TIMESTAMP;
    }

    public void setTIMESTAMP(Long TIMESTAMP) {
        this.TIMESTAMP = TIMESTAMP;
    }

    public int getCALIBRATION_HIGH() {
        return this.CALIBRATION_HIGH;
    }

    public void setCALIBRATION_HIGH(int CALIBRATION_HIGH) {
        this.CALIBRATION_HIGH = CALIBRATION_HIGH;
    }

    public int getCALIBRATION_LOW() {
        return this.CALIBRATION_LOW;
    }

    public void setCALIBRATION_LOW(int CALIBRATION_LOW) {
        this.CALIBRATION_LOW = CALIBRATION_LOW;
    }

    public float getPTT() {
        return this.PTT;
    }

    public void setPTT(float PTT) {
        this.PTT = PTT;
    }

    public int getBP_HIGH() {
        return this.BP_HIGH;
    }

    public void setBP_HIGH(int BP_HIGH) {
        this.BP_HIGH = BP_HIGH;
    }

    public int getBP_LOW() {
        return this.BP_LOW;
    }

    public void setBP_LOW(int BP_LOW) {
        this.BP_LOW = BP_LOW;
    }

    public String getWEAR_TYPE() {
        return this.WEAR_TYPE;
    }

    public void setWEAR_TYPE(String WEAR_TYPE) {
        this.WEAR_TYPE = WEAR_TYPE;
    }

    public int getSYNC() {
        return this.SYNC;
    }

    public void setSYNC(int SYNC) {
        this.SYNC = SYNC;
    }
}
