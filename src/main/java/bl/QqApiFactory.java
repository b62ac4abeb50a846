package bl;

import android.content.Context;

import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;

/**
 * Makes the QQ wallet SDK's API that QqWalletPayCallbackActivity hands the wallet's callback intent to.
 */
public final class QqApiFactory {
    /** The app's id at the QQ wallet; the first commit names none (as with its other SDKs' "YOUR_..._APP_ID"). */
    static final String APP_ID = "YOUR_QQ_APP_ID";

    private QqApiFactory() {
    }

    public static IOpenApi create(Context context) {
        return OpenApiFactory.getInstance(context, APP_ID);
    }
}
