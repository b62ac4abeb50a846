/*
 * Declares a point-mapping renderer with an integer mode and releasable resources.
 */
package app.core

interface MatrixRenderer {
    fun getMode(): Int

    fun setMode(mode: Int)

    fun findIndex(srcEdId: Int, dstEdId: Int): Int

    fun mapPoints(src: FloatArray, dst: FloatArray)

    /**
     * 释放资源
     */
    fun release()
}
