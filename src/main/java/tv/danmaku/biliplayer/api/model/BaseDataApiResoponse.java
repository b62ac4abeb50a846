/*
 * Response envelope whose generic result field holds a call's payload, plus an unwrapping helper.
 * A failed HTTP call raises HttpException, a nonzero code raises ApiException with the server
 * message, and a missing body yields null.
 */
package tv.danmaku.biliplayer.api.model;

import android.support.annotation.Keep;

import bl.HttpException;
import bl.HttpResponse;

import com.bilibili.api.ApiException;
import com.bilibili.okretro.BaseResponse;

@Keep
public class BaseDataApiResoponse<T> extends BaseResponse {
    public T result;

    public static <T> T extractResult(HttpResponse<BaseDataApiResoponse<T>> call) throws HttpException, ApiException {
        if (!call.isSuccessful()) throw new HttpException(call);
        BaseDataApiResoponse<T> data = call.body();
        if (null == data) {
            return null;
        }
        if (data.code != 0) {
            throw new ApiException(data.code, data.message);
        }
        return data.result;
    }

}
