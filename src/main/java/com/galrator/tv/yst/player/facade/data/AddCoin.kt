/*
 * Keep-annotated holder for two nullable strings, content and message, both defaulting to empty.
 */
package com.galrator.tv.yst.player.facade.data

import androidx.annotation.Keep

@Keep
class AddCoin {

    var content: String? = ""
    var message: String? = ""
}
