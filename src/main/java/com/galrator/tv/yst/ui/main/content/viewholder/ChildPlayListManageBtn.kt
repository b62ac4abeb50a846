package com.galrator.tv.yst.ui.main.content.viewholder

/**
 * "管理"按钮的数据标记类
 */
class ChildPlayListManageBtn
