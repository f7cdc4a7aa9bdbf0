/*
 * Mutable record for a user and device at a primitive long timestamp. It holds an HRV float, six
 * HRV_DES ints and six ANALYZE ints, all exposed to Gson, plus a local id and SYNC that
 * Expose-only filtering leaves out. Unlike BPBean, TIMESTAMP here defaults to 0 and cannot be
 * null, so its getter cannot fail on unboxing. The class only stores values: it neither computes
 * nor checks any relation between HRV and the indexed ints.
 */
package com.vellavex.sangna.bean;

import com.google.gson.annotations.Expose;

public class ECGBean {

    /**
     * Boxed local key, without Expose, that may be null.
     */
    private Long id;
    @Expose
    private String USERNAME; //用户名
    @Expose
    private String MAC_ADDRESS; //mac
    /**
     * Primitive long, so an object built by the no-arg constructor, or by Gson from JSON lacking
     * this field, holds 0 rather than null.
     */
    @Expose
    private long TIMESTAMP;
    @Expose
    private float HRV; //心率变异性
    /**
     * HRV_DES0 to HRV_DES5 form a fixed set of six slots, and the trailing comments label each
     * one. No code here ties them together or checks their total.
     */
    @Expose
    private int HRV_DES0; //随机性
    @Expose
    private int HRV_DES1; //正常
    @Expose
    private int HRV_DES2; //平静
    @Expose
    private int HRV_DES3; //黄昏
    @Expose
    private int HRV_DES4; //准备觉醒
    @Expose
    private int HRV_DES5; //紧张
    /**
     * ANALYZE0 to ANALYZE5 are six independent ints with no label or constraint in this class.
     * Adding a seventh needs a new field, constructor parameter, getter and setter.
     */
    @Expose
    private int ANALYZE0;
    @Expose
    private int ANALYZE1;
    @Expose
    private int ANALYZE2;
    @Expose
    private int ANALYZE3;
    @Expose
    private int ANALYZE4;
    @Expose
    private int ANALYZE5;
    @Expose
    private String WEAR_TYPE; //智能手表类型
    /**
     * Unexposed, so Expose-filtered JSON leaves it out; it defaults to 0.
     */
    private int SYNC;

    /**
     * Nineteen parameters, twelve of them consecutive ints (HRV_DES0 to HRV_DES5, then ANALYZE0 to
     * ANALYZE5). Passing the ANALYZE values first compiles and puts every value in the wrong slot.
     */
    public ECGBean(Long id, String USERNAME, String MAC_ADDRESS, long TIMESTAMP, float HRV, int HRV_DES0, int HRV_DES1, int HRV_DES2, int HRV_DES3, int HRV_DES4, int HRV_DES5, int ANALYZE0, int ANALYZE1, int ANALYZE2, int ANALYZE3, int ANALYZE4, int ANALYZE5, String WEAR_TYPE, int SYNC) {
        this.id = id;
        this.USERNAME = USERNAME;
        this.MAC_ADDRESS = MAC_ADDRESS;
        this.TIMESTAMP = TIMESTAMP;
        this.HRV = HRV;
        this.HRV_DES0 = HRV_DES0;
        this.HRV_DES1 = HRV_DES1;
        this.HRV_DES2 = HRV_DES2;
        this.HRV_DES3 = HRV_DES3;
        this.HRV_DES4 = HRV_DES4;
        this.HRV_DES5 = HRV_DES5;
        this.ANALYZE0 = ANALYZE0;
        this.ANALYZE1 = ANALYZE1;
        this.ANALYZE2 = ANALYZE2;
        this.ANALYZE3 = ANALYZE3;
        this.ANALYZE4 = ANALYZE4;
        this.ANALYZE5 = ANALYZE5;
        this.WEAR_TYPE = WEAR_TYPE;
        this.SYNC = SYNC;
    }

    /**
     * Leaves TIMESTAMP and every int at 0, HRV at 0.0f and every reference at null.
     */
    public ECGBean() {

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

    public long getTIMESTAMP() {
        return this.TIMESTAMP;
    }

    /**
     * Takes a primitive, so passing a null Long throws when it is unboxed at the call.
     */
    public void setTIMESTAMP(long TIMESTAMP) {
        this.TIMESTAMP = TIMESTAMP;
    }

    public float getHRV() {
        return this.HRV;
    }

    public void setHRV(float HRV) {
        this.HRV = HRV;
    }

    public int getHRV_DES0() {
        return this.HRV_DES0;
    }

    public void setHRV_DES0(int HRV_DES0) {
        this.HRV_DES0 = HRV_DES0;
    }

    public int getHRV_DES1() {
        return this.HRV_DES1;
    }

    public void setHRV_DES1(int HRV_DES1) {
        this.HRV_DES1 = HRV_DES1;
    }

    public int getHRV_DES2() {
        return this.HRV_DES2;
    }

    public void setHRV_DES2(int HRV_DES2) {
        this.HRV_DES2 = HRV_DES2;
    }

    public int getHRV_DES3() {
        return this.HRV_DES3;
    }

    public void setHRV_DES3(int HRV_DES3) {
        this.HRV_DES3 = HRV_DES3;
    }

    public int getHRV_DES4() {
        return this.HRV_DES4;
    }

    public void setHRV_DES4(int HRV_DES4) {
        this.HRV_DES4 = HRV_DES4;
    }

    public int getHRV_DES5() {
        return this.HRV_DES5;
    }

    public void setHRV_DES5(int HRV_DES5) {
        this.HRV_DES5 = HRV_DES5;
    }

    public int getANALYZE0() {
        return this.ANALYZE0;
    }

    public void setANALYZE0(int ANALYZE0) {
        this.ANALYZE0 = ANALYZE0;
    }

    public int getANALYZE1() {
        return this.ANALYZE1;
    }

    public void setANALYZE1(int ANALYZE1) {
        this.ANALYZE1 = ANALYZE1;
    }

    public int getANALYZE2() {
        return this.ANALYZE2;
    }

    public void setANALYZE2(int ANALYZE2) {
        this.ANALYZE2 = ANALYZE2;
    }

    public int getANALYZE3() {
        return this.ANALYZE3;
    }

    public void setANALYZE3(int ANALYZE3) {
        this.ANALYZE3 = ANALYZE3;
    }

    public int getANALYZE4() {
        return this.ANALYZE4;
    }

    public void setANALYZE4(int ANALYZE4) {
        this.ANALYZE4 = ANALYZE4;
    }

    public int getANALYZE5() {
        return this.ANALYZE5;
    }

    public void setANALYZE5(int ANALYZE5) {
        this.ANALYZE5 = ANALYZE5;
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
