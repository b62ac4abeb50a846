/*
 * Adapts the generic API callback to ModPageResponse: onResponse checks cancellation, HTTP status
 * and the body's code, then calls either onDataSuccess or onFailure. Subclasses implement
 * onDataSuccess; onSuccess throws, and onResponse never calls it.
 */
package com.vallevan.lib.loader;

import androidx.annotation.Nullable;

import com.bilibili.api.BiliApiException;
import com.bilibili.api.base.Config;
import com.bilibili.okretro.BiliApiCallback;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

import tv.danmaku.android.log.BLog;

public abstract class ModPageApiCallback<T> extends BiliApiCallback<ModPageResponse<T>> {


    /**
     * @param t the result data.
     * @see #onSuccess(ModPageResponse)
     */
    public abstract void onDataSuccess(@Nullable ModPageResponse<T> t);

    /**
     * Please override {@link #onDataSuccess(ModPageResponse)} instead.
     */
    @Override
    public void onSuccess(ModPageResponse<T> t) {
        throw new UnsupportedOperationException();
    }

    /**
     * @see com.bilibili.okretro.BiliApiCallback#onResponse(Call, Response)
     */
    @Override
    public void onResponse(final Call<ModPageResponse<T>> call, Response<ModPageResponse<T>> response) {
        if (isCancel()) {
            return;
        }

        // A non-2xx response is wrapped in an HttpException and reported through onFailure.
        if (!(response.isSuccessful()) || isCancel()) {
            onFailure(call, new HttpException(response));
            return;
        }

        ModPageResponse<T> result = response.body();
        if (result == null) {
            // An empty body counts as success, so onDataSuccess must accept null.
            onDataSuccess(null);
        } else if (result.code != 0) {
            if (Config.isDebuggable() && result.code == -400) {
                BLog.e("BiliApi", "WTF?! Check your parameters!");
            }
            onFailure(call, new BiliApiException(result.code, result.message));
        } else {
            onDataSuccess(result);
        }
    }
}
