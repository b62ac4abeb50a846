/*
 * Receives the result of the dm_command submission; both handlers are empty.
 */
package app.core

import com.bilibili.okretro.BiliApiDataCallback

class DmCommandSubmitCallback :
    BiliApiDataCallback<Void>() {
    override fun onError(t: Throwable?) {
    }

    override fun onDataSuccess(data: Void?) {
    }
}
