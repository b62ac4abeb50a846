/*
 * Adapts the general Retrofit callback to RegionResponse bodies. Callers get results through
 * onDataSuccess only: HTTP errors and nonzero API codes go to onFailure, and a successful response
 * with code 0 or a null body goes to onDataSuccess.
 */
package com.galrator.tv.yst.api.category;

import androidx.annotation.Nullable;

import com.bilibili.api.BiliApiException;
import com.bilibili.api.base.Config;
import com.bilibili.okretro.BiliApiCallback;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

import tv.danmaku.android.log.BLog;

abstract public class RegionApiCallback<T> extends BiliApiCallback<RegionResponse<T>> {
    public RegionApiCallback() {
    }

    public abstract void onDataSuccess(@Nullable RegionResponse<T> t);

    @Override
    public void onSuccess(RegionResponse<T> tRegionResponse) {
        // onResponse never calls this; implement onDataSuccess instead.
        throw new UnsupportedOperationException();
    }

    @Override public void onResponse(Call<RegionResponse<T>> call, Response<RegionResponse<T>> response) {
        // A cancelled call reports nothing at all, neither success nor failure.
        if (isCancel()) return;

        if (!response.isSuccessful() || isCancel()) {
            onFailure(call, new HttpException(response));
        } else {
            RegionResponse<T> root = response.body();
            // An empty body is passed on as null data rather than as a failure, so implementations
            // must handle null.
            if (root == null) {
                onDataSuccess(null);
                return;
            }
            // A nonzero code becomes a BiliApiException carrying the server code and message; -400
            // is additionally logged, but only in debuggable builds.
            if (root.code != 0) {
                if (Config.isDebuggable() && root.code == -400) {
                    BLog.e("BiliApi", "WTF?! Check your parameters!");
                }
                onFailure(call, new BiliApiException(root.code, root.message));
            } else {
                onDataSuccess(root);
            }
        }
    }
}
