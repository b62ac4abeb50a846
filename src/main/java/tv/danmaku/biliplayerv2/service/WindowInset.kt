/*
 * Holds mutable left, top, right and bottom padding values, each defaulting to zero.
 */
package tv.danmaku.biliplayerv2.service

class WindowInset(var leftPadding: Int = 0,
                  var topPadding: Int = 0,
                  var rightPadding: Int = 0,
                  var bottomPadding: Int = 0)
