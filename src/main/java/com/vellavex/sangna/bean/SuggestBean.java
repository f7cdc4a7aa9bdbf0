/*
 * Mutable record pairing a boxed timestamp with a suggestion string for a user and wear type.
 * Unlike the other records, it has no MAC address. TIMESTAMP, SUGGEST, USERNAME and WEAR_TYPE are
 * exposed to Gson under Expose-only filtering; id and SYNC are not.
 */
package com.vellavex.sangna.bean;

import com.google.gson.annotations.Expose;

public class SuggestBean {

    private Long id;
    @Expose
    private Long TIMESTAMP;
    @Expose
    private String SUGGEST; // 建议
    @Expose
    private String USERNAME;
    @Expose
    private String WEAR_TYPE;
    /**
     * Unexposed, so Expose-filtered JSON leaves it out; it defaults to 0.
     */
    private int SYNC;

    /**
     * SUGGEST, USERNAME and WEAR_TYPE are three adjacent String arguments, so any two can be
     * swapped without a compile error.
     */
    public SuggestBean(Long id, Long TIMESTAMP, String SUGGEST, String USERNAME, String WEAR_TYPE, int SYNC) {
        this.id = id;
        this.TIMESTAMP = TIMESTAMP;
        this.SUGGEST = SUGGEST;
        this.USERNAME = USERNAME;
        this.WEAR_TYPE = WEAR_TYPE;
        this.SYNC = SYNC;
    }

    /**
     * Leaves SYNC at 0 and all other fields at null.
     */
    public SuggestBean() {

    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTIMESTAMP() {
        return this.TIMESTAMP;
    }

    public void setTIMESTAMP(Long TIMESTAMP) {
        this.TIMESTAMP = TIMESTAMP;
    }

    public String getSUGGEST() {
        return this.SUGGEST;
    }

    public void setSUGGEST(String SUGGEST) {
        this.SUGGEST = SUGGEST;
    }

    public String getUSERNAME() {
        return this.USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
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
