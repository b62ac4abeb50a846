package app.core

/**
 * 儿童锁验证选项分组的标题行
 */
data class ChildLockTitle(val text: String? = null)
