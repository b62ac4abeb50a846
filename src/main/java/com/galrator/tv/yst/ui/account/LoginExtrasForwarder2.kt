/*
 * Holds the same set of login route arguments as a separate class and, on invocation, forwards
 * them to AccountHelper.putLoginBundle without changing any value.
 */
package com.galrator.tv.yst.ui.account

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard
import java.util.HashMap

/**
 * 将登录路由参数的写入交给 AccountHelper.putLoginBundle。
 */
internal class LoginExtrasForwarder2(
    private val from: String?,
    private val extra: String?,
    private val loginExtend: HashMap<String, String>?,
    private val notShowSuccessToast: Boolean,
    private val forWhat: String?,
    private val backToHome: Boolean,
    private val fromSpmid: String?,
    private val spmid: String?,
    private val spmId: String?,
    private val ogvTitle: String?,
    private val ogvCount: Int,
    private val situation: Int,
    private val source: String?,
    private val entry: String?,
    private val videoExtra: AutoPlayCard?,
    private val tigger: String?
) : (MutableBundleLike) -> Unit {
    override fun invoke(bundle: MutableBundleLike) {
        // The call is positional, so the order must follow putLoginBundle's parameters; swapping
        // adjacent String? arguments such as spmid and spmId would still compile and silently pass
        // the wrong values.
        AccountHelper.putLoginBundle(
            bundle, from, extra, loginExtend, notShowSuccessToast,
            forWhat, backToHome, fromSpmid, spmid, spmId,
            ogvTitle, ogvCount, situation, source, entry, videoExtra, tigger
        )
    }
}
