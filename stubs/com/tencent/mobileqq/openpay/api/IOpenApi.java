// Stand-in for the QQ wallet SDK's API: reads the wallet's answer out of the callback intent.
package com.tencent.mobileqq.openpay.api;

import android.content.Intent;

public interface IOpenApi {
    /** Answers the listener for a wallet callback intent; false when the intent carries none. */
    boolean handleIntent(Intent intent, IOpenApiListener listener);
}
