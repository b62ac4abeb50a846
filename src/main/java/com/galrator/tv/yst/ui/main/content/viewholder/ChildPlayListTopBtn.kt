package com.galrator.tv.yst.ui.main.content.viewholder

/**
 * 播单顶部按钮组的数据标记类
 */
class ChildPlayListTopBtn
