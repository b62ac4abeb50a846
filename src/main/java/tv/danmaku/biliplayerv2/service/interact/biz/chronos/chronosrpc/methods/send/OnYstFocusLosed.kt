/*
 * Declares the OnYstFocusLosed RPC method with a Request that has no fields.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send

import androidx.annotation.Keep
import app.core.Invokable

class OnYstFocusLosed {

    @Invokable(method = "OnYstFocusLosed")
    @Keep
    class Request {

    }
}
