// Stand-in for the QQ wallet SDK's response base: API name, serial number and result code (0 = success).
package com.tencent.mobileqq.openpay.data.base;

import android.os.Bundle;

public abstract class BaseResponse {
    public static final int RET_CODE_SUCCESS = 0;
    public static final int RET_CODE_UNSUPPORTED = -6;

    public String apiName;
    public String serialNumber;
    public int retCode = RET_CODE_UNSUPPORTED;
    public String retMsg;

    public boolean isSuccess() {
        return retCode == RET_CODE_SUCCESS;
    }

    public void toBundle(Bundle bundle) {
        bundle.putString("apiName", apiName);
        bundle.putString("serialNumber", serialNumber);
        bundle.putInt("retCode", retCode);
        bundle.putString("retMsg", retMsg);
    }
}
