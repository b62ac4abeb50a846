package app.core

import tv.danmaku.danmaku.external.comment.CommentItem

/**
 * A comment pushed to the player while it plays, as opposed to one read from the video's danmaku
 * document.
 */
class CommentEvent(@JvmField val comment: CommentItem)
