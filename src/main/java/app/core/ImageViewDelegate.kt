/*
 * Declares the hooks a helper needs to extend a BiliImageView. They cover reading XML attributes
 * and initializing, binding to the view, and following attach, detach and visibility changes. They
 * also cover handling touches and an intercept call for each way an image is set: bitmap,
 * drawable, URI or resource id.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.image2.view.IGenericProperties

interface ImageViewDelegate {
    val genericProperties: IGenericProperties;

    fun tag() : String;

    fun initAttributes(context: Context, attributeSet: AttributeSet?)

    fun init();

    fun bindView(view: BiliImageView)

    fun onAttach();

    fun onDetach();

    fun interceptImageBitmap(source: Bitmap?): Boolean;

    fun interceptImageDrawable(drawable: Drawable?): Boolean;

    fun interceptImageURI(uri: Uri?): Boolean;

    fun interceptImageResource(resource: Int): Boolean;

    fun onTouchEvent(event: MotionEvent) : Boolean;
    fun attachOrDetachByVisibility(active: Boolean)
}
