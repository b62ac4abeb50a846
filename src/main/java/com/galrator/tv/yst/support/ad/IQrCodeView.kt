package com.galrator.tv.yst.support.ad

/**
 * Controls a QR code overlay: it is initialised and shown with data and a listener, then made
 * visible or hidden, updated with progress and stopped.
 */
interface IQrCodeView {
    fun setVisible(visible: Boolean, anim: Boolean = true, force: Boolean = false)
    fun onProgressUpdate(position: Int)
    /**
     * Defaults to a no-op, so implementations may ignore it.
     */
    fun updateQrForbid(arg: Boolean) {
    }
    fun stopShowQr()
    fun getTriggerMode(): Int
    fun isVisible(): Boolean
    /**
     * Both lambdas default to null, so callers may leave out the duration and the long-press
     * handling.
     */
    fun initDataAndShow(
        qrCodeData: QrCodeData,
        qrListener: QrListener,
        qrDuration: (() -> Int)? = null,
        longPressCallback: (() -> Boolean)? = null
    )

    /**
     *  获取当前generic二维码数据
     */
    fun getCurrentQrItem(): QrItemData? { return null }
    /**
     * Empty open class that concrete QR data types extend.
     */
    open class QrCodeData()

    data class QrItemData(
        val adId: Long,
        val adTitle: String,
        val qrUrl: String,
        val showStyle: Int,
        val enableReport: Boolean
    )

    interface QrListener {
        fun onQrShow() {}
    }
}
