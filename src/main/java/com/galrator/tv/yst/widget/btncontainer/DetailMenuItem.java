/*
 * A vertical button with an icon above a text label, built entirely in code from styled attributes
 * that have pixel defaults. initLayout reads the attributes, sets background, focusability and
 * padding, then adds the ImageView and TextView. Both children duplicate the parent's drawable
 * state, so state-based drawables follow the button's focus and press. setData replaces the label
 * and icon from an ItemData and tags the view with it. dealItemFocus, which the container calls on
 * focus change, switches the label between the white and white_70 colours.
 */
package com.galrator.tv.yst.widget.btncontainer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.support.TvUtils;

public class DetailMenuItem extends LinearLayout implements DetailCommonMenuItem {
    private Drawable mBackground;
    private int mTextColor;
    private int mTextHeight;
    private String mTextContent;
    private float mTextSize;
    private int mTextMarginTop;
    private Drawable mIconSrc;
    private int mIconHeight;
    /**
     * When true, which is also the default, the children are centred horizontally.
     */
    private boolean isHorizontalCenter = true;
    private int mPaddingTop;
    private int mPaddingBottom;
    private ImageView mIcon;
    private TextView mDes;

    public DetailMenuItem(Context context) {
        this(context, null);
    }

    public DetailMenuItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DetailMenuItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs);
    }

    /**
     * 布局
     */
    private void initLayout(Context context, AttributeSet attrs){
        // Defaults: text top margin and bottom padding use px_16, top padding px_18, text size
        // px_24, text height px_26 and icon height px_32.
        int textMarginTop16Px =  TvUtils.getDimensionPixelSize(R.dimen.px_16);
        int padding_18Px =   TvUtils.getDimensionPixelSize(R.dimen.px_18);
        int textSize24Px =   TvUtils.getDimensionPixelSize(R.dimen.px_24);
        int padding_26Px =  TvUtils.getDimensionPixelSize(R.dimen.px_26);
        int iconHeight32px = TvUtils.getDimensionPixelSize(R.dimen.px_32);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.DetailMenuItem);
        mBackground = typedArray.getDrawable(R.styleable.DetailMenuItem_bg);
        mTextColor = typedArray.getColor(R.styleable.DetailMenuItem_textColor,getResources().getColor(R.color.lib_focus_text_color_white_70));
        mTextHeight = typedArray.getDimensionPixelSize(R.styleable.DetailMenuItem_textHeight,padding_26Px);
        mTextContent = typedArray.getString(R.styleable.DetailMenuItem_textContent);
        // getDimension keeps a fractional pixel value, which is later applied with COMPLEX_UNIT_PX
        // so it is not scaled again.
        mTextSize = typedArray.getDimension(R.styleable.DetailMenuItem_textSize,textSize24Px);
        mTextMarginTop = typedArray.getDimensionPixelSize(R.styleable.DetailMenuItem_textMarginTop,textMarginTop16Px);
        mIconSrc = typedArray.getDrawable(R.styleable.DetailMenuItem_iconSrc);
        mIconHeight = typedArray.getDimensionPixelSize(R.styleable.DetailMenuItem_iconHeight,iconHeight32px);
        isHorizontalCenter = typedArray.getBoolean(R.styleable.DetailMenuItem_isHorizontalCenter,true);
        mPaddingTop = typedArray.getDimensionPixelSize(R.styleable.DetailMenuItem_paddingTop,padding_18Px);
        mPaddingBottom = typedArray.getDimensionPixelSize(R.styleable.DetailMenuItem_paddingBottom,textMarginTop16Px);

        setOrientation(LinearLayout.VERTICAL);
        if (isHorizontalCenter){
            setGravity(Gravity.CENTER_HORIZONTAL);
        }
        // Without a bg attribute, the same button background drawable as DetailMenuItemByXml is
        // used.
        if (mBackground == null){
            mBackground = ContextCompat.getDrawable(getContext(), R.drawable.detail_right_bottom_btn_bg);
        }
        setBackground(mBackground);
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Only vertical padding is set; horizontal padding is always 0.
        setPadding(0, mPaddingTop, 0, mPaddingBottom);
        mIcon = new ImageView(context);
        // The icon's width wraps its drawable and its height is fixed at mIconHeight.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mIconHeight);
        mIcon.setLayoutParams(layoutParams);
        if (mIconSrc != null){
            mIcon.setImageDrawable(mIconSrc);
        }
        // The icon mirrors the parent's state so its drawable can react when the button is focused
        // or pressed.
        mIcon.setDuplicateParentStateEnabled(true);
        addView(mIcon);

        mDes = new TextView(context);
        LinearLayout.LayoutParams textViewLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewLayoutParams.setMargins(0,mTextMarginTop,0,0);
        mDes.setLayoutParams(textViewLayoutParams);
        mDes.setDuplicateParentStateEnabled(true);
        if (mTextContent != null){
            mDes.setText(mTextContent);
        }
        // The size is given in raw pixels because mTextSize is already in pixels.
        mDes.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        mDes.setTextColor(mTextColor);
        addView(mDes);
        // Recycled only after every attribute above has been read.
        typedArray.recycle();
    }

    public void dealItemFocus(boolean hasFocus){
        if (mDes != null){
            if (hasFocus){
                // After the first focus change these colours replace the textColor attribute for
                // good.
                mDes.setTextColor(getResources().getColor(R.color.white));
            } else {
                mDes.setTextColor(getResources().getColor(R.color.white_70));
            }
        }
    }

    @Override
    public void setData(DetailMenuContainer.ItemData data) {
        mTextContent = data.btnText;
        // imgSrc is used as a drawable resource id and looked up from this view's context.
        mIconSrc = ContextCompat.getDrawable(getContext(), data.imgSrc);
        // The tag lets click and focus listeners read back the ItemData from the view they
        // receive.
        setTag(R.id.bottom_item_key, data);
        if (mDes != null && mIcon != null){
            mDes.setText(mTextContent);
            mIcon.setImageDrawable(mIconSrc);
        }
    }
}
