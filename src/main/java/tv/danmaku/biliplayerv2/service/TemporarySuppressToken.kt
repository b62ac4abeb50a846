/*
 * Pairs a session id with the FunctionWidgetToken of its owner.
 */
package tv.danmaku.biliplayerv2.service

class TemporarySuppressToken(val sessionId: Long, val ownerToken: FunctionWidgetToken)
