/*
 * Tracks which pages of one playlist group are loaded, terminal or failed, and converts item
 * positions into page numbers. A failed load is stored as a window of pages that share one anchor,
 * and takeFailedRequest later returns that anchor and direction once, clearing the whole window.
 */
package com.galrator.tv.yst.api

class PlaylistGroupPagingState(
    val key: PlaylistPagingKey,
) {
    val groupId: Int
        get() = key.groupId
    val playlistId: Long
        get() = key.playlistId

    var total: Int = 0
    var pageSize: Int = 0
    var windowPageCount = 1
    var requestingPage: Int? = null
    var failedPage: Int? = null
    var failedDirection: Int = 0
    val failedPageDirections = linkedMapOf<Int, Int>()
    val failedPageAnchors = linkedMapOf<Int, Int>()
    val loadedPages = linkedSetOf<Int>()
    val terminalPages = linkedSetOf<Int>()
    val cardPositions = linkedMapOf<Pair<Int, Long>, Int>()
    val cidPositions = linkedMapOf<Long, Int>()
    var firstPageReached: Boolean = false
    var lastPageReached: Boolean = false
    var focusedGroup = -1

    /**
     * Extends outward through consecutive loaded pages but never below page 1, and returns null if
     * the page itself is not loaded.
     */
    fun loadedRangeAround(page: Int): IntRange? {
        if (!loadedPages.contains(page)) return null
        var first = page
        while (first > 1 && loadedPages.contains(first - 1)) first--
        var last = page
        while (loadedPages.contains(last + 1)) last++
        return first..last
    }

    fun markFailedWindow(page: Int, direction: Int) {
        failedPage = page
        failedDirection = direction
        val anchor = page
        // Ceiling division gives the last page, so total 45 with pageSize 20 gives 3; with no page
        // size the window stops at page.
        val failedLastPage = if (pageSize <= 0) page else (total + pageSize - 1) / pageSize
        // Direction 1 covers the window ending at [page], any other the window starting at [page].
        val start = if (direction == 1) maxOf(1, page - windowPageCount + 1) else page
        val end = if (direction == 1) page else minOf(failedLastPage, page + windowPageCount - 1)
        // With windowPageCount 3 and page 5, direction 1 marks pages 3..5 and any other direction
        // marks 5..7, capped at the last page; loaded or terminal pages are skipped.
        for (target in start..end) {
            if (!loadedPages.contains(target) && !terminalPages.contains(target)) {
                failedPageDirections[target] = direction
                failedPageAnchors[target] = anchor
            }
        }
    }

    /**
     * start and end are zero-based item positions; with pageSize 20 and total 45, start 0 and end
     * 59 clamp end to 44 and give pages 1..3, minus any that are loaded or terminal.
     */
    fun missingPages(start: Int, end: Int): List<Int> {
        if (pageSize <= 0 || total <= 0 || start < 0 || start >= total) return emptyList()
        val first = start / pageSize + 1
        val last = minOf(end, total - 1) / pageSize + 1
        return (first..last).filter { !loadedPages.contains(it) && !terminalPages.contains(it) }
    }

    fun missingVisualGroup(group: Int): List<Int> {
        if (group < 0) return emptyList()
        val start = group * VISUAL_GROUP_SIZE
        return missingPages(start, start + VISUAL_GROUP_SIZE - 1)
    }

    fun takeFailedRequest(page: Int): Pair<Int, Int>? {
        val direction = failedPageDirections[page] ?: return null
        val anchor = failedPageAnchors[page] ?: page
        // Adding page also clears this page's direction entry when it has no anchor entry of its
        // own.
        val targets = failedPageAnchors.filterValues { it == anchor }.keys.toList() + page
        targets.forEach { target ->
            failedPageDirections.remove(target)
            failedPageAnchors.remove(target)
        }
        if (failedPage == anchor) failedPage = null
        return anchor to direction
    }

    fun positionOf(card: AutoPlayCard): Int? = cardPositions[playlistCardKey(card)]

    companion object {
        const val VISUAL_GROUP_SIZE = 20
    }
}
