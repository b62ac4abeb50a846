package app.core

import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.sapling.SapNode
import java.util.concurrent.atomic.AtomicInteger

/** A value kept per [DynamicContext] in its tag store, each property under its own tag id. */
typealias DynamicContextProperty<P> = TagDelegate<DynamicContext, P>

/** Tag ids of context properties; small positive numbers, apart from resource ids (0x7f......). */
private val nextPropertyTagId = AtomicInteger(1)

/** A property created on first read from [supplier] and then kept. */
fun <P> createSupplierProperty(supplier: (DynamicContext) -> P): DynamicContextProperty<P> =
    TagDelegate(nextPropertyTagId.getAndIncrement(), supplier)

/** A property that reads null until it is set; it fits any tag store (context or node). */
fun <P> createEmptyProperty(): TagDelegate<Taggable, P?> =
    TagDelegate(nextPropertyTagId.getAndIncrement()) { null }

/** A value kept per [SapNode], null until set. */
fun <P> node2Prop(): TagDelegate<SapNode, P?> = createEmptyProperty()

/** A value kept per [SapNode], [default] until set. */
fun <P> node2Prop(default: P): TagDelegate<SapNode, P> =
    TagDelegate(nextPropertyTagId.getAndIncrement()) { default }

/** A value kept per [SapNode], made from the node on first read. */
fun <P> node2PropExtract(supplier: (SapNode) -> P): TagDelegate<SapNode, P> =
    TagDelegate(nextPropertyTagId.getAndIncrement(), supplier)
