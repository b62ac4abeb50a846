package com.galrator.tv.yst.video.service.kids

/**
 * Keeps the last click on the kids-mode guide until the page it opened (request code 19984)
 * returns its result; reset clears it, so a result without a new click does nothing.
 */
object GuideClickTracker {

    private var reportSnapshot: KidsModeGuideReporter.GuideSnapshot? = null
    private var clickEventId: String? = null
    private var fromSpmid: String? = null

    fun onClick(snapshot: KidsModeGuideReporter.GuideSnapshot, clickEventId: String, fromSpmid: String) {
        reportSnapshot = snapshot
        this.clickEventId = clickEventId
        this.fromSpmid = fromSpmid
    }

    fun isClicked(): Boolean = reportSnapshot != null

    /**
     * Only valid after isClicked returned true.
     */
    fun getReportSnapshot(): KidsModeGuideReporter.GuideSnapshot =
        reportSnapshot ?: throw IllegalStateException("no kids guide click recorded")

    fun getClickEventId(): String? = clickEventId

    fun getFromSpmid(): String? = fromSpmid

    fun reset() {
        reportSnapshot = null
        clickEventId = null
        fromSpmid = null
    }
}
