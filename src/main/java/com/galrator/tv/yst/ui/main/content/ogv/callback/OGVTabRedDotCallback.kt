/*
 * Forwards a red-dot request result to a weakly held listener. onFailure passes the throwable on,
 * while onResponse calls onSuccess for any HTTP response, whatever its status or body. With the
 * default null reference, both do nothing.
 */
package com.galrator.tv.yst.ui.main.content.ogv.callback

import com.bilibili.okretro.GeneralResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.ref.WeakReference

class OGVTabRedDotCallback(
    private val redDotCallback: WeakReference<OGVRedDotListener>? = null
) : Callback<GeneralResponse<Any>> {
    override fun onFailure(call: Call<GeneralResponse<Any>>, t: Throwable) {
        redDotCallback?.get()?.onFailure(t)
    }

    override fun onResponse(
        call: Call<GeneralResponse<Any>>,
        response: Response<GeneralResponse<Any>>
    ) {
        redDotCallback?.get()?.onSuccess()
    }

    interface OGVRedDotListener {
        fun onFailure(throwable: Throwable)

        fun onSuccess()
    }
}
