/*
 * Stores route tables in five lazily created match buckets, one per ordinal from -1 to 3, and
 * resolves a Uri against the bucket for a given ordinaler. registerRoutes and addRoutes add each
 * path segment list of an IRoutes to its ordinal's bucket, where a MatchAttributesContainer
 * collects every routes object with the same segments. merge folds another table's buckets into
 * this one. When sync is on, the table's lock guards only bucket creation, and each bucket's own
 * lock guards its contents.
 */
package com.bilibili.lib.blrouter.internal.table

import android.net.Uri
import app.core.AttributeContainer
import app.core.CandidateFilter
import app.core.CompatOrdinaler
import app.core.MatchAttributesContainer
import app.core.Mergeable
import app.core.MutableHolder
import com.bilibili.lib.blrouter.Ordinaler
import com.bilibili.lib.blrouter.internal.IRoutes
import com.bilibili.lib.blrouter.internal.RouteRegistry
import com.bilibili.lib.blrouter.internal.util.MatchBucket
import com.bilibili.lib.blrouter.internal.util.SyncBase

@Suppress("NOTHING_TO_INLINE", "RedundantVisibilityModifier")
public class RouteTable(internal val delegate: CandidateFilter<IRoutes>) : SyncBase(), RouteRegistry,
    Mergeable<RouteTable>, CandidateFilter<IRoutes> {
    /**
     * ORed into the flags of every later registerRoutes call; routes already registered keep their
     * flags.
     */
    private var defaultFlags = 0

    /** Buckets indexed by [Ordinaler.ordinal] + 1. */
    private val buckets = arrayOfNulls<MatchBucket<MatchAttributesContainer<IRoutes>>>(5)

    /**
     * The index is an ordinal, so -1 lands in slot 0, and an ordinal outside -1..3 throws
     * ArrayIndexOutOfBoundsException.
     */
    private inline fun bucketAt(index: Int): MatchBucket<MatchAttributesContainer<IRoutes>> {
        var b = buckets[index + 1]
        if (b == null) {
            b = MatchBucket()
            buckets[index + 1] = b
        }
        return b
    }

    /**
     * @return [MatchAttributesContainer] and [Map] matched. Returns null if nothing matched.
     */
    internal inline fun match(
        target: Uri,
        ordinaler: Ordinaler
    ): Pair<MatchAttributesContainer<IRoutes>, Map<String, String>>? {
        // Reads the slot without bucketAt, so an ordinal with no routes yields null and creates no
        // empty bucket.
        return (buckets[ordinaler.ordinal() + 1])?.let { bucket ->
            if (sync) synchronized(bucket) { bucket.match(target) } else bucket.match(target)
        }
    }

    override fun merge(other: RouteTable) {
        other.buckets.forEachIndexed { i, b ->
            if (b != null) {
                // index of buckets is offset by 1
                val bucket = if (sync) synchronized(this) { bucketAt(i - 1) } else bucketAt(i - 1)
                // Only this table's bucket is locked; the other table's bucket b is read without
                // its lock.
                if (sync) synchronized(bucket) { bucket.merge(b) } else bucket.merge(b)
            }
        }
    }

    @JvmOverloads
    internal fun addRoutes(
        routes: IRoutes,
        flags: Int
    ) {
        val bucket = if (sync) {
            synchronized(this) { bucketAt(routes.ordinaler.ordinal()) }
        } else {
            bucketAt(routes.ordinaler.ordinal())
        }
        for (seg in routes.routes) {
            val action: (MutableHolder<MatchAttributesContainer<IRoutes>>) -> Unit =
                { holder ->
                    val uri = "${seg[0]}://${seg.subList(1, seg.size).joinToString("/")}"
                    (holder.value ?: MatchAttributesContainer<IRoutes>(
                        uri,
                        delegate
                    ).also {
                        holder.value = it
                    }).add(routes, flags)
                }
            if (sync) {
                synchronized(bucket) { bucket.addRoute(seg, action) }
            } else {
                bucket.addRoute(seg, action)
            }
        }
    }

    internal inline fun unregisterRoutes(segments: List<String>, ordinaler: Ordinaler) {
        // Nothing happens when no bucket exists for this ordinal.
        buckets[ordinaler.ordinal() + 1]?.let { bucket ->
            if (sync) synchronized(bucket) { bucket.lookup(segments) } else bucket.lookup(segments)
        }
    }

    /**
     * With defaultFlags 4 and a CompatOrdinaler route, the flags are 4 or 1 = 5; other routes get
     * 4.
     */
    override fun registerRoutes(routes: IRoutes) {
        // flag 1 marks routes registered with the compat ordinaler
        addRoutes(
            routes,
            defaultFlags or
                    if (routes.ordinaler == CompatOrdinaler) 1 else 0
        )
    }

    override fun filter(
        requested: AttributeContainer,
        candidates: List<IRoutes>
    ): List<IRoutes> {
        // The same delegate is handed to every MatchAttributesContainer, so candidate filtering is
        // identical across all buckets.
        return delegate.filter(requested, candidates)
    }

    /**
     * These flags will be applied on all routes registered via [registerRoutes] afterwards.
     */
    @JvmSynthetic
    internal fun setDefaultFlags(flags: Int) {
        defaultFlags = flags
    }

    /**
     * Empty slots print as null.
     */
    override fun toString(): String = buckets.contentToString()
}
