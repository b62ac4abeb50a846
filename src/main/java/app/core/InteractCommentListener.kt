/*
 * Callback contract for interactive comments, covering an id change, a newly added comment and a
 * query for whether interaction is enabled.
 */
package app.core

import tv.danmaku.biliplayerv2.service.interact.biz.model.comment.CommentItem

interface InteractCommentListener {
	fun onCommentIdChanged(activityInfo: String?)
	fun onCommentAdded(item: CommentItem)
	fun isInteractEnabled(): Boolean
}
