/*
 * Kotlin extension helpers for colouring and styling parts of strings as SpannableStrings,
 * formatting a season's subtitle from app strings, and showing or hiding TextViews and Views. Most
 * span helpers return a SpannableString of the whole text, with spans only where a range or match
 * was found. Out-of-range indexes are printed rather than thrown.
 */
@file:JvmName("ExtensionsKt")

package com.galrator.tv.yst.util

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import app.core.ReservedStub
import app.core.StringRes2
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.bangumi.BiliBangumiSeason

/**
 * 获取华兰color
 */
public fun String.getSpanColorText(@ColorInt colorInt:Int,startIndex:Int,endIndex:Int,styleIndex:Int = Typeface.NORMAL):CharSequence {
    val assaleText = SpannableString(this)
    try {
        // The span covers startIndex up to but not including endIndex; for example, "abcde" with 1
        // and 3 colours "bc". If the indexes are bad, the exception is printed and the text comes
        // back without the remaining spans.
        assaleText.setSpan(ForegroundColorSpan(colorInt), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        assaleText.setSpan(StyleSpan(styleIndex), startIndex, endIndex,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }catch (e: IndexOutOfBoundsException){
        e.printStackTrace()
    }
    return assaleText;
}

/**
 * 获取华兰color
 */
public fun String.getSpanColorTextBySplit(@ColorInt colorInt:Int,char:String):CharSequence {
    val assaleText = SpannableString(this)
    // 开始位置，-1: 未找到该字段
    val startIndex = this.indexOf(char)
    // Colours from the first occurrence of char to the end of the text; for example, "Price:100"
    // with ":" colours ":100". If there is no match, the text is returned unstyled.
    if(startIndex >= 0)
        assaleText.setSpan(ForegroundColorSpan(colorInt), startIndex, this.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    return assaleText;
}

public fun String.getSpanColorTexts(@ColorInt colorInt: Int, indexes:Array<ReservedStub>):CharSequence {
    val assaleText = SpannableString(this)
    if (!indexes.isNullOrEmpty()){
        val sub = indexes[0]
        // 非空的 indexes 不受支持
        throw NullPointerException()
    }
    return assaleText;
}

public fun String.getSpanStyleTexts(@ColorInt colorInt:Int?,wors: List<String>?,styleIndex:Int = Typeface.BOLD):CharSequence {
    val assaleText = SpannableString(this)
    // A null colour falls back to white.
    val  text =if (colorInt ==null)Color.WHITE else colorInt
    if (wors!=null){
        for (i in wors){
            // Only the first occurrence of each word is styled; for example, "a b a" with ["a"]
            // styles only index 0.
            val startIndex = this.indexOf(i)
            if (startIndex!=-1){
                val colorSpan = ForegroundColorSpan(text)
                val styleSpan = StyleSpan(styleIndex)
                try {
                    assaleText.setSpan(colorSpan, startIndex, startIndex+i.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    assaleText.setSpan(styleSpan, startIndex, startIndex+i.length,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }catch (e: IndexOutOfBoundsException){
                    e.printStackTrace()
                }
            }
        }
    }
    return assaleText;
}

/**
 * 番剧副标题格式化
 */
public val BiliBangumiSeason.subTitle: String get() {
    // Finished seasons show the total episode count. Otherwise the latest episode index is shown
    // if it is non-empty, and if not, the coming-soon string.
    return when{
        mIsFinished -> {
            String.format(FoundationAlias.getFapp().getString(StringRes2.follow_bangumi_finished_item), mTotalEP)
        }
        mLastEPIndex.isNotEmpty() -> {
            return String.format(FoundationAlias.getFapp().getString(StringRes2.follow_bangumi_not_finished_item), mLastEPIndex)
        }
        else -> {
            FoundationAlias.getFapp().getString(StringRes2.coming_online_soon)
        }
    }
}

/**
 * 显示，或者是隐藏判断
 */
public fun TextView.showText(text: String?) {
    // Hides the view for null or empty text; for example, showText(null) sets "" and GONE.
    this.text = text ?: ""
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/**
 * 显示带前缀，或者是隐藏TextView
 */
public fun TextView.showTextWithPrefix(text: String?, prefix: String? = null) {
    // Visibility depends on text alone, so a prefix with empty text still hides the view.
    this.text = (prefix ?: "") + (text ?: "")
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/**
 * 显示带后缀，或者是隐藏TextView
 */
public fun TextView.showTextWithSuffix(text: String?, suffix: String? = null) {
    // As with the prefix variant, a suffix alone does not keep the view visible.
    this.text = (text ?: "") + (suffix ?: "")
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

public fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * INVISIBLE keeps the view's layout space, unlike GONE in visibleOrGone.
 */
public fun View.visibleOrHide(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
