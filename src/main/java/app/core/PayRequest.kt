package app.core

/**
 * One shown QR code of the pay point page, keyed by id (the sku), with the order it pays and the
 * token and validity (seconds) its payment check uses.
 */
data class PayRequest(
    val id: String,
    val orderId: String,
    val payToken: String,
    val expire: Long,
)
