/*
 * Single-method interface whose implementers get one no-argument notification with no result.
 */
package app.core

interface CompletionCallback2 {
    /**
     * 流程结束时的回调方法。
     */
    fun onCompleted()
}
