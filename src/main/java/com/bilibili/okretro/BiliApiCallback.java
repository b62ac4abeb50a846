package com.bilibili.okretro;

import androidx.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * A retrofit callback that hands over the body of a 2xx answer to {@link #onSuccess} and every
 * failure (network, parse, HTTP status) to {@link #onError}. Nothing is delivered once
 * {@link #isCancel()} says true, e.g. after the page that asked went away.
 */
public abstract class BiliApiCallback<T> implements Callback<T> {

    public abstract void onSuccess(@Nullable T result);

    public abstract void onError(Throwable t);

    public boolean isCancel() {
        return false;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (isCancel()) {
            return;
        }
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            onError(new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (isCancel()) {
            return;
        }
        onError(t);
    }
}
