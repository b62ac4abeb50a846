/*
 * Codes for show flags: 1 shows and 0 hides, so ordinal and status differ.
 */
package com.galrator.tv.yst.api.ad

enum class ShowFlag(val status: Int) {
    SHOW_FLAG(1),  //展示标识
    HIDE_FLAG(0)    // 隐藏标识
}
