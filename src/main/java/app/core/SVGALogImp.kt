package app.core

/** Where the SVGA player writes its log lines (SVGALogger), when logging is enabled. */
interface SVGALogImp {
    fun verbose(tag: String, msg: String)
    fun info(tag: String, msg: String)
    fun debug(tag: String, msg: String)
    fun warn(tag: String, msg: String)
    fun error(tag: String, msg: String?, error: Throwable?)
}
