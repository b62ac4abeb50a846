/*
 * Turns a Retrofit response that carries a ModPageResponse into one of two outcomes. onDataSuccess
 * runs for code 0 or an empty body. onFailure runs for a non-zero code or a non-2xx HTTP status.
 * Subclasses implement onDataSuccess and get the whole envelope, including its page extras, not
 * only the data.
 */
package com.galrator.tv.yst.api.main;

import androidx.annotation.Nullable;

import com.bilibili.api.BiliApiException;
import com.bilibili.api.base.Config;
import com.bilibili.okretro.BiliApiCallback;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

import tv.danmaku.android.log.BLog;

public abstract class ModPageApiCallback<T> extends BiliApiCallback<ModPageResponse<T>> {
    @Override
    public void onSuccess(ModPageResponse<T> tModPageResponse) {
        // onResponse below never calls this, so subclasses receive results only through
        // onDataSuccess.
        throw new UnsupportedOperationException();
    }

    @Override
    public void onResponse(Call<ModPageResponse<T>> call, Response<ModPageResponse<T>> response) {
        // A cancelled call is dropped without any callback.
        if (isCancel()) {
            return;
        }

        if (response.isSuccessful() && !isCancel()) {
            ModPageResponse<T> result = response.body();
            // An empty body counts as success with null data, so onDataSuccess implementations
            // must accept null.
            if (result == null) {
                onDataSuccess(null);
                return;
            }
            if (result.code != 0) {
                // The -400 hint is logged only in debuggable builds, and the failure is reported
                // either way.
                if (Config.isDebuggable() && result.code == -400) {
                    BLog.e("BiliApi", "WTF?! Check your parameters!");
                }
                onFailure(call, new BiliApiException(result.code, result.message));
            } else {
                onDataSuccess(result);
            }
        } else {
            onFailure(call, new HttpException(response));
        }
    }

    public abstract void onDataSuccess(@Nullable ModPageResponse<T> data);
}
