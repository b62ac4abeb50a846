// Stand-in for the QQ wallet SDK's factory: the wallet is not available here, so every payment is answered "not paid" (unsupported).
package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public final class OpenApiFactory {
    private OpenApiFactory() {
    }

    public static IOpenApi getInstance(Context context, String appId) {
        return new IOpenApi() {
            @Override
            public boolean handleIntent(Intent intent, IOpenApiListener listener) {
                if (intent == null || listener == null) {
                    return false;
                }
                PayResponse response = new PayResponse();
                response.apiName = "pay";
                response.serialNumber = intent.getStringExtra("serialNumber");
                response.retCode = BaseResponse.RET_CODE_UNSUPPORTED;
                response.retMsg = "QQ wallet payment is not supported";
                listener.onOpenResponse(response);
                return true;
            }
        };
    }
}
