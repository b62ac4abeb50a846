/*
 * Resolve failure carrying a negative error code from the constants below and an HTTP status,
 * which is 200 when none is given. A code of 0 marks an exception that only wraps another
 * throwable; getMessage returns the plain message for it and prefixes every other code.
 */
package com.bilibili.lib.media.resolver.exception;

public class ResolveMediaSourceException extends ResolveException {
    //传递进来的部分参数不合法
    public static final int MR_RESOLVE_ERROR_PARAMS = -1;
    //创建解析器异常
    public static final int MR_RESOLVE_ERROR_CREATE_RESOLVER = -2;
    //请求解析API异常
    public static final int MR_RESOLVE_ERROR_RESOLVE = -3;
    //第三方解析手段
    public static final int MR_RESOLVE_ERROR_RESOLVE_THIRD = -4;
    //请求解析API的HTTP异常
    public static final int MR_RESOLVE_ERROR_RESOLVE_HTTP = -5;
    //解析得到的format字段不匹配
    public static final int MR_RESOLVE_ERROR_RESOLVE_FORMAT = -6;
    //解析得到的播放链接不存在
    public static final int MR_RESOLVE_ERROR_RESOLVE_DURLS = -7;
    //解析接口返回的code无效
    private static final int MR_RESOLVE_ERROR_RESOLVE_INVALID_CODE = -8;
    //得到的和期望的format字段不一致
    public static final int MR_RESOLVE_ERROR_FORMAT_NOT_MATCHED = -9;
    //检查到unknown quality
    public static final int MR_RESOLVE_ERROR_UNKNOWN_QUALITY = -10;
    //直播状态不可用
    public static final int MR_RESOLVE_ERROR_INVALID_LIVE_STATUS = -11;
    // 数组为空
    public static final int MR_RESOLVE_ERROR_ACCEPT_QUALITY_ARRAY_EMPTY = -12;

    private int mCode;

    private int mHttpCode;

    public ResolveMediaSourceException(String msg, int code) {
        super(msg);
        this.mCode = code;
        this.mHttpCode = 200;
    }

    public ResolveMediaSourceException(String msg, int httpCode, int code) {
        super(msg);
        this.mCode = code;
        this.mHttpCode = httpCode;
    }

    @Override
    public int getCode() {
        return mCode;
    }

    public int getHttpCode() {
        return mHttpCode;
    }

    public ResolveMediaSourceException(Throwable e) {
        super(e);
        this.mCode = 0;
        this.mHttpCode = 200;
    }

    @Override
    public String getMessage() {
        if (mCode == 0) {
            return super.getMessage();
        } else {
            String msg = super.getMessage();
            // For code -7 and message "no url" this gives "-7:no url"; a null message gives "-7:".
            return mCode + ":" + (msg == null ? "" : msg);
        }
    }

    public static class ResolveInvalidCodeException extends ResolveMediaSourceException {
        private int invalidCode;

        public ResolveInvalidCodeException(int code) {
            // The rejected code becomes the message, so code 123 yields getMessage() "-8:123"
            // while getInvalidCode() returns 123.
            super(code + "", MR_RESOLVE_ERROR_RESOLVE_INVALID_CODE);
            this.invalidCode = code;
        }

        public int getInvalidCode() {
            return invalidCode;
        }
    }
}
