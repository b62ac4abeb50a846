/*
 * Extension helpers that switch a TextView between bold and normal or derive its style from a text
 * label, plus top-level wrappers under separate JVM names.
 */
@file:JvmName("TextViewUtilKt")

package com.galrator.tv.yst.font

import android.graphics.Typeface
import android.widget.TextView

import kotlin.text.contains

/**
 * Case-sensitive substring checks: "BoldItalic" gives BOLD_ITALIC, "Bold" gives BOLD, and anything
 * else NORMAL. A new Typeface is created only when the style differs.
 */
private fun mergeStyle(typeface: Typeface, style: String): Typeface {
    val isItalic = style.contains("Italic")
    val isBold = style.contains("Bold")
    val newStyle = when {
        isItalic && isBold -> Typeface.BOLD_ITALIC
        isItalic -> Typeface.ITALIC
        isBold -> Typeface.BOLD
        else -> Typeface.NORMAL
    }
    return if (typeface.style != newStyle) {
        Typeface.create(typeface, newStyle)
    } else {
        typeface
    }
}

/**
 * 加粗Font
 */
fun TextView.boldStyle() {
    setTypeface(typeface, Typeface.BOLD)
}

/**
 * 默认Font
 */
fun TextView.normalStyle() {
    // The NORMAL variant is needed because setTypeface with NORMAL keeps the given typeface as is,
    // so a bold typeface would stay bold.
    val originTypeface = Typeface.create(typeface, Typeface.NORMAL)
    setTypeface(originTypeface, Typeface.NORMAL)
}

fun TextView.setTypefaceWithPrevious(style: String) {
    // A null typeface falls back to Typeface.DEFAULT before merging.
    val oldTypeface = typeface ?: Typeface.DEFAULT
    typeface = mergeStyle(oldTypeface, style)
}

fun TextView.toggleStyle(isBold: Boolean) {
    if (isBold) {
        boldStyle()
    } else {
        normalStyle()
    }
}

// Call forms `boldStyle(tv)` / `normalStyle(tv)` / `toggleStyle(tv, isBold)` used by many Kotlin callers;
// Java keeps calling the extensions as TextViewUtilKt.boldStyle(tv).
@JvmName("boldStyleOf")
fun boldStyle(textView: TextView) = textView.boldStyle()

@JvmName("normalStyleOf")
fun normalStyle(textView: TextView) = textView.normalStyle()

@JvmName("toggleStyleOf")
fun toggleStyle(textView: TextView, isBold: Boolean) = textView.toggleStyle(isBold)
