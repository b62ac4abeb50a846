/*
 * Callback contract for reporting the quality of a free-data attempt: an implementation receives a
 * QualityResult with the card or package type, resource kind, outcome, reason code, failed URL and
 * a user field. DEFAULT_TRACER does nothing, so a caller can always hold a non-null tracer. Each
 * nested enum carries a fixed int code, exposed by getValue for numeric reporting.
 */
package com.bilibili.fd_service;

public interface FreeDataQualityTracer {
    public static final FreeDataQualityTracer DEFAULT_TRACER = result -> {
    };

    public void trace(QualityResult result);

    /**
     * Not the top-level FreeDataResult class; this enum only records pass or fail for tracing.
     */
    public enum FreeDataResult {
        SUCCESS(1),
        FAIL(2);

        private int mValue;

        FreeDataResult(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    public enum ResourceType {
        TYPE_FILE(0),
        TYPE_VIDEO(1);

        private int mValue;

        ResourceType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Codes 1 to 3 are cards and 4 to 6 packages, each group in the order CM, CU, CT.
     */
    public enum FreeDataType {
        TYPE_CM_CARD(1),
        TYPE_CU_CARD(2),
        TYPE_CT_CARD(3),

        TYPE_CM_PKG(4),
        TYPE_CU_PKG(5),
        TYPE_CT_PKG(6);

        private int mValue;

        FreeDataType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    public static class QualityResult {
        public FreeDataType freeDataType;
        public ResourceType resourceType;
        public FreeDataResult freeDataResult;
        public int reason;
        public String urlFail;
        public String userMob;

        public QualityResult() {

        }

        /**
         * The printed labels carry an m prefix that the fields themselves do not have.
         */
        @Override
        public String toString() {
            return "QualityResult{" +
                    "mFreeDataType=" + freeDataType +
                    ", mResourceType=" + resourceType +
                    ", mFreeDataResult=" + freeDataResult +
                    ", mReason=" + reason +
                    ", mUrlFail='" + urlFail + '\'' +
                    ", mUserMob='" + userMob + '\'' +
                    '}';
        }
    }
}
