package com.vallevan.lib.util

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.bilibili.lib.foundation.fapp

/** 读取尺寸资源（像素值） */
fun res2Dimension(@DimenRes id: Int): Int = fapp.resources.getDimensionPixelSize(id)

@JvmName("res2DimensionOf")
fun @receiver:DimenRes Int.res2Dimension(): Int = res2Dimension(this)

/** 读取颜色资源 */
fun res2Color(@ColorRes id: Int): Int = ContextCompat.getColor(fapp, id)

@JvmName("res2ColorOf")
fun @receiver:ColorRes Int.res2Color(): Int = res2Color(this)

/** 读取颜色状态列表资源 */
fun res2ColorStateList(@ColorRes id: Int): ColorStateList? = ContextCompat.getColorStateList(fapp, id)

/** 读取字符串资源 */
fun res2String(@StringRes id: Int): String = fapp.getString(id)

@JvmName("res2StringOf")
fun @receiver:StringRes Int.res2String(): String = res2String(this)

/** 读取图片资源 */
fun res2Drawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(fapp, id)

@JvmName("res2DrawableOf")
fun @receiver:DrawableRes Int.res2Drawable(): Drawable? = res2Drawable(this)

/** 读取字符串资源，调用方不必持有 Context */
fun getString(@StringRes id: Int): String = res2String(id)

@JvmName("getStringFor")
fun Any?.getString(@StringRes id: Int): String = res2String(id)

fun getString(owner: Any?, @StringRes id: Int): String = res2String(id)
