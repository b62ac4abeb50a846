/*
 * Four account-related kinds: login, logout, my info and TV VIP info.
 */
package com.galrator.tv.yst.ui.account

enum class LoginType {
    LOGIN,
    LOGOUT,
    MY_INFO,
    TV_VIP_INFO,
}
