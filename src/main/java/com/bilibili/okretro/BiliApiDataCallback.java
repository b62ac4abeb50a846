package com.bilibili.okretro;

import androidx.annotation.Nullable;

import com.bilibili.api.BiliApiException;

/**
 * Unwraps a {@link GeneralResponse}: code 0 hands its data to {@link #onDataSuccess}, any other
 * code reaches {@link #onError} as a {@link BiliApiException} with the server's code and message.
 */
public abstract class BiliApiDataCallback<T> extends BiliApiCallback<GeneralResponse<T>> {

    public abstract void onDataSuccess(@Nullable T data);

    @Override
    public void onSuccess(@Nullable GeneralResponse<T> result) {
        if (result == null) {
            onDataSuccess(null);
            return;
        }
        if (result.code != 0) {
            onError(new BiliApiException(result.code, result.message));
            return;
        }
        onDataSuccess(result.data);
    }
}
