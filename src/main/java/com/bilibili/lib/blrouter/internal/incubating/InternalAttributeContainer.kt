/*
 * Adds parceling, a map view and conversion to MapAttributes, which RoutesBean fills to derive a
 * new container.
 */
package com.bilibili.lib.blrouter.internal.incubating

import android.os.Parcelable
import app.core.AttributeContainer
import app.core.MapAttributes

interface InternalAttributeContainer : AttributeContainer, Parcelable {
    fun asMap(): Map<String, String>

    fun toProvider(): MapAttributes
}
