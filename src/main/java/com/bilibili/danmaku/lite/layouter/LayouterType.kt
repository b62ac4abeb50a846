/*
 * Lists two layouter kinds, fixed duration and fixed step.
 */
package com.bilibili.danmaku.lite.layouter

enum class LayouterType {

    FIXED_DURATION,

    FIXED_STEP

}
