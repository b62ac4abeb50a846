/*
 * Extension helpers that put and read values on Intents and Bundles under fixed keys: the caller's
 * process name, a ResultReceiver, and an OpMessage or Reply encoded to bytes. Each put has a
 * matching get that reverses it.
 */
package app.core

import android.content.Intent
import android.os.Bundle
import com.bilibili.base.BiliContext
import com.bilibili.comm.bbc.service.ResultReceiver

fun Intent.putClientName(): Intent {
    putExtra("com.bilibili.comm.bbc.ext.clientname", BiliContext.currentProcessName())
    return this
}

/**
 * A null intent or a missing extra gives the placeholder "no-name!" rather than null.
 */
fun Intent?.getClientName(): String = this?.getStringExtra("com.bilibili.comm.bbc.ext.clientname") ?: "no-name!"

fun Intent.putResultReceiver(receiver: ResultReceiver): Intent {
    putExtra("com.bilibili.comm.bbc.ext.resultreceiver", receiver)
    return this
}

fun Intent.getReceiver(): ResultReceiver? {
    // The class loader is set first so the parcelled ResultReceiver class can be found when the
    // extras are unmarshalled.
    setExtrasClassLoader(ResultReceiver::class.java.classLoader)
    return getParcelableExtra<ResultReceiver>("com.bilibili.comm.bbc.ext.resultreceiver")
}

fun Bundle.putOpMessage(nk: OpMessage?): Bundle {
    // A null message stores a null byte array, so getOpMessage then returns null; the same holds
    // for putOpReply.
    putByteArray("bbc_op_message", if (nk != null) encodeOpMessage(nk) else null)
    return this
}

fun Bundle.getOpMessage(): OpMessage? = getByteArray("bbc_op_message")?.let {
    decodeOpMessage(it)
}

fun Bundle.putOpReply(reply: Reply?): Bundle {
    putByteArray("bbc_op_reply", if (reply != null) encodeWrapper(reply) else null)
    return this
}

fun Bundle.getOpReply(): Reply? = getByteArray("bbc_op_reply")?.let {
    decodeWrapper(it)
}
