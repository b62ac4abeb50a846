package app.core

/**
 * 儿童锁验证选项的数据
 */
data class ChildLockVerify(val title: String? = null, val subtitle: String? = null, val lockValue: String? = null, var isSelected: Boolean = false)
