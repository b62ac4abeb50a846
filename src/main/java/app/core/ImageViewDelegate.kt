package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.image2.view.IGenericProperties

/**
 * Delegate bound to one BiliImageView through attach. The handle methods take nullable input, so
 * implementations must cope with a null source.
 */
interface ImageViewDelegate {
    val genericProperties: IGenericProperties;

    fun tag() : String;

    fun setup(context: Context, attributeSet: AttributeSet?)

    fun init();

    fun attach(view: BiliImageView)

    fun onAttach();

    fun onDetach();

    fun handleBitmap(source: Bitmap?): Boolean;

    fun handleDrawable(drawable: Drawable?): Boolean;

    fun canHandleUri(uri: Uri?): Boolean;

    fun handleResource(resource: Int): Boolean;

    fun onTouchEvent(event: MotionEvent) : Boolean;
    fun setActive(active: Boolean)
}
