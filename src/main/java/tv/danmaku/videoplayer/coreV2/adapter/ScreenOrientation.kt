/*
 * Maps each of four screen orientations to its rotation angle in degrees.
 */
package tv.danmaku.videoplayer.coreV2.adapter

enum class ScreenOrientation(val degree: Int) {
    Up(0),
    Down(180),
    Left(90),
    Right(270)
}
