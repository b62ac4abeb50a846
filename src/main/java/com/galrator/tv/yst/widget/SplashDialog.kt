/*
 * Shows a TV dialog set up through a Builder. The Builder collects a cover URL, button labels,
 * click callbacks and which button gets focus first, and create() hands the Builder to the dialog.
 * init() removes the window title and calls initView, which inflates the layout and binds only the
 * cover and the two buttons. Clicks come back to onClick, which matches the view id and calls that
 * button's Builder callback with this dialog. initView does not read the message, titles, type or
 * filter items kept on the Builder.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView

import bl.IdRes2
import bl.LayoutIds

import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.support.ImageUrlHelper

import java.util.LinkedHashMap

class SplashDialog : TvDialog {

    /**
     * Null when the dialog comes from the context constructor, in which case initView returns at
     * once and onClick calls nothing.
     */
    private var builderIm: Builder? = null

    /**
     * Delegates to the context constructor with the builder's context and theme 0, then keeps the
     * builder for initView and onClick.
     */
    constructor(builder: Builder) : this(builder.mActivity) {
        builderIm = builder
    }

    constructor(context: Context, themeResId: Int = 0) : super(context, themeResId)

    override fun onClick(v: View) {
        when (v.id) {
            // Ids other than the two buttons are ignored, and a button with no callback set is
            // skipped by the safe call.
            IdRes2.positive -> builderIm?.mPositiveClickListener?.invoke(this, v)
            IdRes2.negative -> builderIm?.mNegativeClickListener?.invoke(this, v)
        }
    }

    private fun initView() {
        val builder = builderIm ?: return
        val mRootLayout = LayoutInflater.from(builder.mActivity).inflate(LayoutIds.splash_tv_dialog, null)
        setContentView(mRootLayout)
        val ivBooking = mRootLayout.findViewById<ScalableImageView>(IdRes2.booking_cover)
        val positiveButton = mRootLayout.findViewById<TextView>(IdRes2.positive)
        val negativeButton = mRootLayout.findViewById<TextView>(IdRes2.negative)
        // The cover is loaded only when one was set, and its URL first passes through
        // ImageUrlHelper.forSplashDialogCover.
        builder.mCover?.let {
            val tvImageLoader: TvImageLoader = TvImageLoader.get()
            tvImageLoader.displayImage(ImageUrlHelper.forSplashDialogCover(it), ivBooking)
        }
        when {
            // A button with no name is hidden rather than shown blank, because setPositiveButton
            // and setNegativeButton set the name and the listener together.
            builder.mPositiveButtonName != null -> positiveButton.text = builder.mPositiveButtonName
            else -> positiveButton.visibility = View.GONE
        }

        when {
            builder.mNegativeButtonName != null -> negativeButton.text = builder.mNegativeButtonName
            else -> negativeButton.visibility = View.GONE
        }

        positiveButton.setOnClickListener(this)
        negativeButton.setOnClickListener(this)
        positiveButton.onFocusChangeListener = this
        negativeButton.onFocusChangeListener = this

        // The negative button gets focus only after setCancelClickFocus(true). If the chosen
        // button is GONE, requestFocus returns false and neither button takes focus.
        if (builder.mDefaultCancel) {
            negativeButton.requestFocus()
        } else {
            positiveButton.requestFocus()
        }
    }

    /**
     * A mutable holder whose setters each return the same Builder for chaining. create() can be
     * called more than once, giving dialogs that share its fields and listeners.
     */
    class Builder(val mActivity: Context) {
        var mMessage: String? = null
        var mCover: String? = null
        var mTitle: String? = null
        var mSubTitle: String? = null
        var mType: Int = 0
        var mDefaultCancel = false //默认取消按钮获取焦点

        var mPositiveButtonName: String? = null
        var mNegativeButtonName: String? = null

        var mPositiveClickListener: ((dialog: TvDialog, v:View) -> Unit)? = null
        var mNegativeClickListener: ((dialog: TvDialog, v:View) -> Unit)? = null
        var mOnTvDialogMultiItemClickListener: ((dialog: TvDialog, itemView: View, item: String) -> Unit)? = null

        var mHashMapItem: LinkedHashMap<String, Any>? = null
        var mDefaultFilterItemSelected: Any? = null
        var mContentTitle: String? = null

        fun create(): SplashDialog {
            return SplashDialog(this)
        }

        fun setType(type: Int): Builder {
            mType = type
            return this
        }

        fun setTitle(title: String): Builder {
            mTitle = title
            return this
        }

        fun setSubTitle(subTitle: String): Builder {
            mSubTitle = subTitle
            return this
        }

        fun setMessage(message: String): Builder {
            mMessage = message
            return this
        }

        fun setCover(cover: String): Builder {
            mCover = cover
            return this
        }

        fun setCotentTitle(contentTitle: String): Builder {
            mContentTitle = contentTitle
            return this
        }

        fun setCancelClickFocus(isTrue: Boolean): Builder {
            mDefaultCancel = isTrue
            return this
        }

        /**
         * The listener receives this dialog and the clicked view, so it can dismiss the dialog
         * itself.
         */
        fun setPositiveButton(positiveButtonName: String, listener: (dialog: TvDialog, v:View) -> Unit): Builder {
            mPositiveButtonName = positiveButtonName
            mPositiveClickListener = listener
            return this
        }

        fun setNegativeButton(negativeButtonName: String, listener: (dialog: TvDialog, v:View) -> Unit): Builder {
            mNegativeButtonName = negativeButtonName
            mNegativeClickListener = listener
            return this
        }

        /**
         * Stores the map itself rather than a copy, so later changes to it show through
         * mHashMapItem. LinkedHashMap keeps insertion order.
         */
        fun setFilterItems(items: LinkedHashMap<String, Any>, listener: (dialog: TvDialog, itemView: View, item:String) -> Unit): Builder {
            mHashMapItem = items
            mOnTvDialogMultiItemClickListener = listener
            return this
        }

        fun setDefaultFilterItemSelected(item: Any): Builder {
            mDefaultFilterItemSelected = item
            return this
        }

    }

    /**
     * The title feature is requested before initView calls setContentView, because a window
     * feature must be requested before content is added.
     */
    override fun init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        initView()
    }
}
