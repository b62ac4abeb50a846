/*
 * Wraps a server reply whose payload sits in result, and turns a Retrofit response into that
 * payload or an exception.
 */
package com.galrator.tv.yst.api.bangumi.player;

import android.support.annotation.Keep;

import retrofit2.HttpException;
import retrofit2.Response;

import com.bilibili.api.BiliApiException;
import com.bilibili.okretro.BaseResponse;

@Keep
public class BaseDataApiResoponse<T> extends BaseResponse {

    public T result;

    /** Parse biliResponse<T>, if task wrong, throw exception.
     * @param callResponse
     * @param <T>
     * @return T data
     * @throws HttpException
     * @throws BiliApiException
     */
    public static <T> T extractResult(Response<BaseDataApiResoponse<T>> callResponse) throws HttpException, BiliApiException {
        if (!callResponse.isSuccessful()) {
            throw new HttpException(callResponse);
        }

        BaseDataApiResoponse<T> data = callResponse.body();
        // A successful HTTP reply with no body yields null rather than an error, so callers must
        // handle null.
        if (data == null) {
            return null;
        }
        // Any nonzero code in the inherited fields counts as failure, even on HTTP success.
        if (data.code != 0) {
            throw new BiliApiException(data.code, data.message);
        }

        return data.result;
    }
}
