package app.core

abstract class OpMessage {
    abstract fun getOpCode(): Int
    abstract fun getContentType(): Int
    abstract fun getHeader(): IndexedSource
    abstract fun getBody(): Any
    private var fromServer: Boolean = false

    open fun isFromServer(): Boolean {
        return fromServer
    }

    /**
     * 打印完整内容，包括 body 内容
     */
    override fun toString(): String {
        // The whole body goes into this string through getBody(), so a large body yields a long
        // string.
        return "OpMessage(op=${getOpCode()}, contentType=${getContentType()}, body=${getBody()}, fromServer=${isFromServer()})"
    }
}
