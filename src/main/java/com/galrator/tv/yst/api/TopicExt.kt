/*
 * Topic extension holding the topic_type code read from JSON, zero when the key is missing.
 */
package com.galrator.tv.yst.api

import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class TopicExt : Parcelable {
    @JSONField(name = "topic_type")
    var topicType: Int = 0
}
