/*
 * Stages of a countdown display, alternating between shown and hidden states through counting,
 * remainder and exit. Each constant's ordinal equals the number in its trailing comment.
 */
package app.core

enum class CountdownStage {
    Unknown,                          // 0
    HideInitBeforeShowing,            // 1-隐藏
    ShowingBeforeCounting,            // 2-显示
    HideBeforeCounting,               // 3-隐藏
    ShowingAndCounting,               // 4-显示并开始倒计时
    HideAndCounting,                  // 5-隐藏
    ShowingRemainderCounting,         // 6-显示剩余倒计时
    HideAfterRemainderCounting,       // 7-隐藏
    ShowingCountingEndBeforeExit,     // 8-显示倒计时后执行退出
    HideExit,                         // 9-隐藏退出
    ShowingHighQuality                // 10-显示高品质
}
