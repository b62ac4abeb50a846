/*
 * Base type for operation messages. Subclasses supply the opcode, content type, header and body,
 * and toString prints all of them, including the whole body, along with the server-origin flag.
 */
package app.core

abstract class OpMessage {
    abstract val opCode: Int
    abstract val contentType: Int
    abstract fun getHeader(): IndexedSource
    abstract val body: Any
    private var fromServer: Boolean = false

    open val isFromServer: Boolean get() {
        return fromServer
    }

    /**
     * 打印完整内容，包括 body 内容
     */
    override fun toString(): String {
        return "OpMessage(op=$opCode, contentType=$contentType, body=$body, fromServer=$isFromServer)"
    }
}
