/*
 * Adds nothing to SVGAImageView: it only forwards the three view constructors, though here attrs
 * is declared non-null.
 */
package com.zennelia.svgaplayer

import android.content.Context
import android.util.AttributeSet

import java.net.MalformedURLException

class SVGAPlayer : SVGAImageView {
    constructor(context: Context) : super(context)

    @Throws(MalformedURLException::class)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    @Throws(MalformedURLException::class)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
