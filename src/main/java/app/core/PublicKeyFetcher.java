/*
 * Runnable that GETs a fixed endpoint, passes a non-empty body to onSuccess of the callback in
 * encryptKeyApi.value, and otherwise passes NET_ERROR's code and message to onError.
 */
package app.core;

import android.text.TextUtils;
import android.util.Log;

public class PublicKeyFetcher implements Runnable {
    public final EncryptKeyApi encryptKeyApi;

    @Override
    public void run() {
        String httpGet;
        try {
            httpGet = AuthUtils.httpGet("https://cn.account.ralsadex.com/auth/common/publicKey");
        } catch (Exception e) {
            Log.e("EncryptKeyApi", "getEncryptKey Exception: " + e.toString());
            e.printStackTrace();
            httpGet = "";
        }
        Log.d("EncryptKeyApi", "getEncryptKey = " + httpGet);
        if (!TextUtils.isEmpty(httpGet)) {
            // A null callback drops the result silently on both paths.
            AuthCallback<String> resultCallback = this.encryptKeyApi.value;
            if (resultCallback != null) {
                resultCallback.onSuccess(httpGet);
            }
        } else {
            AuthCallback<String> resultCallback = this.encryptKeyApi.value;
            if (resultCallback != null) {
                ErrorCode2 errorCode = ErrorCode2.NET_ERROR;
                resultCallback.onError(errorCode.code, errorCode.message);
            }
        }
    }

    public PublicKeyFetcher(EncryptKeyApi encryptKeyApi) {
        this.encryptKeyApi = encryptKeyApi;
    }
}
