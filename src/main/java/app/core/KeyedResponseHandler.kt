/*
 * Forwards each non-null streamed message to BroadcastRoomService.send with the fixed placeholder,
 * and ignores errors and completion.
 */
package app.core

import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler

class KeyedResponseHandler<Req>(
    private val placeholder: String
) : MossResponseHandler<Req> {

    override fun onNext(msg: Req?) {
        if (msg != null) {
            BroadcastRoomService.send(msg, placeholder)
        }
    }

    override fun onError(e: MossException?) {}

    override fun onCompleted() {}
}
