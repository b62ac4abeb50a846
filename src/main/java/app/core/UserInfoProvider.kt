package app.core

/**
 * The account facts the personal-center top-bar entry is built from.
 */
interface UserInfoProvider {
    fun getAvatar(): String?

    fun isLogin2(): Boolean

    fun isSuperVip(): Boolean
}
