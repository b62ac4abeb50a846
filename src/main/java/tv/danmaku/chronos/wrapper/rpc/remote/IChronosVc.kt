/*
 * Declares a single operation taking no arguments and returning nothing.
 */
package tv.danmaku.chronos.wrapper.rpc.remote

interface IChronosVc {
    //与Ui相关
    fun hideWidget()
}
