/*
 * Holds the image and alt text for a heading; each is null when its JSON key is absent.
 */
package com.galrator.tv.yst.api

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class Heading {
    @JSONField(name = "image")
    var image: String? = null

    @JSONField(name = "alt_text")
    var altText: String? = null
}
