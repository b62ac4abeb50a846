/*
 * Holds one order record; each property maps to the JSON key with the same name.
 */
package com.galrator.tv.yst.api.coupon

import androidx.annotation.Keep

@Keep
class Order {
    /**
     * Defaults are 0 or empty text, yet every field stays nullable.
     */
    var content_type: Int? = 0
    var expire_time: String? = ""
    var jump_url: String? = ""
    var order_no: String? = ""
    var pay_time: String? = ""
    var pay_type: String? = ""
    var price: String? = ""
    var refund_time: String? = ""
    var season_id: String? = ""
    var status: Int? = 0
    var status_text: String? = ""
    var title: String? = ""
}
