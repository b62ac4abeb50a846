/*
 * Adapts the generic API callback to the bangumi envelope. onResponse unwraps the body and hands
 * its result to onDataSuccess, or calls onFailure for HTTP errors and nonzero codes.
 */
package com.galrator.tv.yst.api.bangumi;

import androidx.annotation.Nullable;

import com.bilibili.api.BiliApiException;
import com.bilibili.okretro.BiliApiCallback;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

@SuppressWarnings({"unused"})
public abstract class BangumiApiCallback<T> extends BiliApiCallback<BangumiApiResponse<T>> {

    public abstract void onDataSuccess(T resp);

    // Final and empty, so subclasses receive data only through onDataSuccess.
    @Override
    public final void onSuccess(@Nullable BangumiApiResponse<T> response) {
    }

    @Override
    public void onResponse(Call<BangumiApiResponse<T>> call, Response<BangumiApiResponse<T>> response) {
        if (isCancel()) {
            return;
        }
        if (!response.isSuccessful() || isCancel()) {
            onFailure(call, new HttpException(response));
            return;
        }
        BangumiApiResponse<T> resp = response.body();
        // An empty body still counts as success, so onDataSuccess must accept null.
        if (resp == null) {
            onDataSuccess(null);
            return;
        }
        // A nonzero code fails the call even though the HTTP status was fine.
        if (resp.code != 0) {
            onFailure(call, new BiliApiException(resp.code, resp.message));
            return;
        }
        onDataSuccess(resp.result);
    }
}
