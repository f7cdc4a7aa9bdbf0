/*
 * Mutable sleep record for a user, device and wear type, with a boxed start timestamp, a boxed
 * SLEEP_TIME and a SLEEP_TYPE int. Gson handles these six Expose-annotated fields when it is built
 * to require the annotation. The local id and SYNC stay out of such JSON. Only the constructors
 * and accessors move data; nothing derives SLEEP_TIME from timestamps.
 */
package com.vellavex.sangna.bean;

import com.google.gson.annotations.Expose;

public class SleepBean {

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
     * Boxed, so it may be null. Eight hours here is 28800, and summing entries by unboxing
     * getSLEEP_TIME() throws on a null one.
     */
    @Expose
    private Long SLEEP_TIME; // 秒
    @Expose
    private int SLEEP_TYPE;
    /**
     * Unexposed, so Expose-filtered JSON leaves it out; it defaults to 0.
     */
    private int SYNC;

    /**
     * START_TIMESTAMP and SLEEP_TIME are adjacent Long arguments, so swapping them compiles and
     * stores a duration such as 28800 as the start time.
     */
    public SleepBean(Long id, String MAC_ADDRESS, String WEAR_TYPE, String USERNAME, Long START_TIMESTAMP, Long SLEEP_TIME, int SLEEP_TYPE, int SYNC) {
        this.id = id;
        this.MAC_ADDRESS = MAC_ADDRESS;
        this.WEAR_TYPE = WEAR_TYPE;
        this.USERNAME = USERNAME;
        this.START_TIMESTAMP = START_TIMESTAMP;
        this.SLEEP_TIME = SLEEP_TIME;
        this.SLEEP_TYPE = SLEEP_TYPE;
        this.SYNC = SYNC;
    }

    /**
     * Leaves SLEEP_TYPE and SYNC at 0 and all boxed and String fields at null.
     */
    public SleepBean() {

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

    public Long getSLEEP_TIME() {
        return this.SLEEP_TIME;
    }

    public void setSLEEP_TIME(Long SLEEP_TIME) {
        this.SLEEP_TIME = SLEEP_TIME;
    }

    public int getSLEEP_TYPE() {
        return this.SLEEP_TYPE;
    }

    public void setSLEEP_TYPE(int SLEEP_TYPE) {
        this.SLEEP_TYPE = SLEEP_TYPE;
    }

    public int getSYNC() {
        return this.SYNC;
    }

    public void setSYNC(int SYNC) {
        this.SYNC = SYNC;
    }
}
