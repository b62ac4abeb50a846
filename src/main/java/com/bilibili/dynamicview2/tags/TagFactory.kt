/*
 * Builds TagKey objects through a chain of factories: create passes null to createWithValue, which
 * wraps its value in a supplier for createWithSupplier.
 */
package com.bilibili.dynamicview2.tags

import app.glue.DefaultTagKeys
import app.glue.TagHolder
import app.glue.TagId
import app.glue.TagKey

fun <P> create(tagId: TagId = DefaultTagKeys.nextTagId()) : TagKey<TagHolder, P?> {
    return createWithValue(tagId, null)
}

fun <P> createWithValue(tagId: TagId = DefaultTagKeys.nextTagId(), initialValue: P) : TagKey<TagHolder, P> {
    // The supplier ignores its holder argument and returns the same initialValue on every call.
    return createWithSupplier(tagId) { initialValue }
}

fun<R: TagHolder, P> createWithSupplier(
    tagId: TagId = DefaultTagKeys.nextTagId(),
    initialValueSupplier: (R) -> P
) : TagKey<R, P> {
    return TagKey(tagId, initialValueSupplier)
}
