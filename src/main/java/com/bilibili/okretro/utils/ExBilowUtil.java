package com.bilibili.okretro.utils;

import androidx.annotation.Nullable;

import com.bilibili.api.BiliApiException;
import com.bilibili.okretro.BiliApiParseException;
import com.bilibili.okretro.GeneralResponse;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Unwraps the data of a synchronous API answer: an HTTP error throws HttpException, a missing
 * body BiliApiParseException, a code other than 0 BiliApiException(code, message).
 */
public final class ExBilowUtil {

    private ExBilowUtil() {
    }

    @Nullable
    public static <T> T extractResponseData(Response<GeneralResponse<T>> response) throws BiliApiException {
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
        GeneralResponse<T> body = response.body();
        if (body == null) {
            throw new BiliApiParseException("Empty response body", null);
        }
        if (!body.isSuccess()) {
            throw new BiliApiException(body.code, body.message);
        }
        return body.data;
    }
}
