package com.galrator.tv.yst.api.bangumi;

import androidx.annotation.Keep;

import com.bilibili.api.BiliApiException;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The envelope of the bangumi (pgc) API: a code (0 is success), a message, and the data under
 * "result".
 */
@Keep
public class BangumiApiResponse<T> {
    public int code;
    public String message;
    public T result;

    /** Code 0 is success. */
    public boolean isSuccess() {
        return code == 0;
    }

    /**
     * Returns the result of an executed call: an HTTP error throws HttpException, a nonzero code
     * throws BiliApiException with the server's code and message, and a response with no body
     * gives null, as in BangumiApiCallback.
     */
    public static <T> T extractResult(Response<BangumiApiResponse<T>> response) throws BiliApiException {
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
        BangumiApiResponse<T> body = response.body();
        if (body == null) {
            return null;
        }
        if (body.code != 0) {
            throw new BiliApiException(body.code, body.message);
        }
        return body.result;
    }
}
