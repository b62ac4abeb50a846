/*
 * Holds three numeric upload limits, a region, four feature flags and an exception observer.
 * Instances come only from the nested Builder. The Builder starts from fixed defaults, takes
 * chained overrides and copies every field into a new Configure in build(). After build, the
 * numeric limits can still be changed through setters. The region, the flags and the observer keep
 * their built values.
 */
package com.fenrerex.instantstats.model;

import app.core.ReportCenter;

public class Configure {
    private int maxUploadNun;
    private long maxUploadInterval;
    private long checkUploadInterval;
    private String region;
    private boolean enableGlobal = false;
    private boolean enableStaging = false;
    private boolean enableLog = false;
    private boolean enableAnonymous = false;

    /**
     * Assigned the Builder's reference as is, so the built Configure and the Builder point at the
     * same observer object; toString() leaves it out.
     */
    private ReportCenter.UploadCallback2 mExceptionObserver;

    /**
     * Private so that Builder.build() is the only way to get an instance; the nested class can
     * call it because it belongs to the same top-level class.
     */
    private Configure() {

    }

    public long getCheckUploadInterval() {
        return checkUploadInterval;
    }

    public ReportCenter.UploadCallback2 getExceptionObserver() {
        return mExceptionObserver;
    }

    public long getMaxUploadInterval() {
        return maxUploadInterval;
    }

    public int getMaxUploadNun() {
        return maxUploadNun;
    }

    public String getRegion() {
        return region;
    }

    public boolean isEnableAnonymous() {
        return enableAnonymous;
    }

    public boolean isEnableGlobal() {
        return enableGlobal;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public boolean isEnableStaging() {
        return enableStaging;
    }

    /**
     * Only the three numeric limits have setters, so they can be retuned after build(); nothing
     * here rejects zero or negative values.
     */
    public void setCheckUploadInterval(long checkUploadInterval) {
        this.checkUploadInterval = checkUploadInterval;
    }

    public void setMaxUploadInterval(long maxUploadInterval) {
        this.maxUploadInterval = maxUploadInterval;
    }

    public void setMaxUploadNun(int maxUploadNun) {
        this.maxUploadNun = maxUploadNun;
    }

    @Override
    public String toString() {
        // Region prints as "null" when it was never set, because string concatenation renders a
        // null reference that way.
        return "Configure :" +
                "maxUploadNun:" + maxUploadNun +
                ";maxUploadInterval:" + maxUploadInterval +
                ";checkUploadInterval:" + checkUploadInterval +
                ";enableGlobal:" + enableGlobal +
                ";enableStaging:" + enableStaging +
                ";enableLog:" + enableLog +
                ";enableAnonymous:" + enableAnonymous +
                ";region:" + region;
    }

    /**
     * Each setter stores one value and returns this, so calls chain and end in build(); any value
     * left unset keeps the default below.
     */
    public static final class Builder {
        static final int DEFAULT_MAX_UPLOAD_NUM = 300;
        /**
         * Computed in int arithmetic as 10 * 60 * 1000 = 600000 and then widened to long; the
         * check default is 60 * 1000 = 60000, one tenth of it.
         */
        static final long DEFAULT_MAX_UPLOAD_INTERVAL = 10 * 60 * 1000;
        static final long DEFAULT_CHECK_UPLOAD_INTERVAL = 60 * 1000;
        private int maxUploadNun = DEFAULT_MAX_UPLOAD_NUM;
        private long maxUploadInterval = DEFAULT_MAX_UPLOAD_INTERVAL;
        private long checkUploadInterval = DEFAULT_CHECK_UPLOAD_INTERVAL;
        /**
         * Stays null unless setRegion is called, and build() passes null through unchanged.
         */
        private String region = null;
        private boolean enableGlobal = false;
        private boolean enableStaging = false;
        private boolean enableLog = false;
        private boolean enableAnonymous = false;
        private ReportCenter.UploadCallback2 exceptionObserver;

        /**
         * Each call makes a fresh Configure from the Builder's current values, so one Builder can
         * produce several instances, and later setter calls do not change instances already built.
         */
        public Configure build() {
            Configure instantStatsConfigure = new Configure();
            instantStatsConfigure.maxUploadNun = maxUploadNun;
            instantStatsConfigure.maxUploadInterval = maxUploadInterval;
            instantStatsConfigure.checkUploadInterval = checkUploadInterval;
            instantStatsConfigure.region = region;
            instantStatsConfigure.enableStaging = enableStaging;
            instantStatsConfigure.enableGlobal = enableGlobal;
            instantStatsConfigure.enableLog = enableLog;
            instantStatsConfigure.enableAnonymous = enableAnonymous;
            instantStatsConfigure.mExceptionObserver = exceptionObserver;
            return instantStatsConfigure;
        }

        public Builder enableAnonymous(boolean enableAnonymous) {
            this.enableAnonymous = enableAnonymous;
            return this;
        }

        public Builder enableGlobal(boolean enableGlobal) {
            this.enableGlobal = enableGlobal;
            return this;
        }

        public Builder enableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        public Builder enableStaging(boolean enableStaging) {
            this.enableStaging = enableStaging;
            return this;
        }

        public Builder setCheckUploadInterval(long checkUploadInterval) {
            this.checkUploadInterval = checkUploadInterval;
            return this;
        }

        public Builder setExceptionObserver(ReportCenter.UploadCallback2 exceptionObserver) {
            this.exceptionObserver = exceptionObserver;
            return this;
        }

        public Builder setMaxUploadInterval(long maxUploadInterval) {
            this.maxUploadInterval = maxUploadInterval;
            return this;
        }

        public Builder setMaxUploadNun(int maxUploadNun) {
            this.maxUploadNun = maxUploadNun;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }
    }
}
