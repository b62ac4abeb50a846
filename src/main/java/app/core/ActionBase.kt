package app.core

/** Action 基类 */
abstract class ActionBase {
    /** 执行入口 */
    abstract fun run()
}
