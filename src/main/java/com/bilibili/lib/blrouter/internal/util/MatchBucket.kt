package com.bilibili.lib.blrouter.internal.util

/**
 * The route table's tree of path patterns for one ordinaler.
 */
internal typealias MatchBucket<T> = SegmentMatcher<T>
