package com.galrator.tv.yst.ui.main.content.other.child.lock

/**
 * 儿童页埋点事件
 */
object ChildPageEvents {

    /** 页面展示 - 家长设置 */
    const val EVENT_SHOW_PARENT_SET = "ott-platform.ott-region.parent-set.0.show"

    /** 点击 - 家长设置 */
    const val EVENT_CLICK_PARENT_SET = "ott-platform.ott-region.parent-set.0.click"

    /** 页面展示 - 儿童锁 */
    const val EVENT_SHOW_CHILD_LOCK = "ott-platform.ott-region.child-lock.0.show"

    /** 点击 - 儿童锁 */
    const val EVENT_CLICK_CHILD_LOCK = "ott-platform.ott-region.child-lock.0.click"
}
