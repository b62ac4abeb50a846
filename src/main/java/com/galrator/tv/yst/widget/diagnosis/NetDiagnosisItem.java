/*
 * Builds a vertical tile for one network check: an icon, a single-line name and a small result
 * image below it. Icon, name and result drawable come from the NetDiagnosisItem XML attributes.
 * The result image starts hidden. refreshNetState then shows or hides the result image and flips
 * the selected flags of the icon and the result image. Any state-list drawables on them pick their
 * image from those flags.
 */
package com.galrator.tv.yst.widget.diagnosis;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.support.TvUtils;

public class NetDiagnosisItem extends LinearLayout {
    private ImageView mIcon;
    private TextView mName;
    private ImageView mState;

    /**
     * Each value maps to one combination of result-image visibility and selected flags in
     * refreshNetState.
     */
    public enum NetState {
        DETECTING,
        NORMAL,
        ERROR,
        SUCCESS
    }

    public NetDiagnosisItem(Context context) {
        this(context, null);
    }

    public NetDiagnosisItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetDiagnosisItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        // Dimension resources are converted to pixels once and used for margins, the result image
        // size and the text size.
        int mStateMarginTop = TvUtils.getDimensionPixelSize(R.dimen.px_17);
        int mStateSize = TvUtils.getDimensionPixelSize(R.dimen.px_26);
        int mNameMarginTop = TvUtils.getDimensionPixelSize(R.dimen.px_30);
        int mNameTextSize = TvUtils.getDimensionPixelSize(R.dimen.px_32);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NetDiagnosisItem);
        // -1 is returned when netIcon is absent, which tells the code below to leave the icon
        // empty.
        int icon = typedArray.getResourceId(R.styleable.NetDiagnosisItem_netIcon, -1);
        String name = typedArray.getString(R.styleable.NetDiagnosisItem_netName);
        Drawable state = typedArray.getDrawable(R.styleable.NetDiagnosisItem_netState);

        setOrientation(LinearLayout.VERTICAL);

        mIcon = new ImageView(context);
        mIcon.setScaleType(ImageView.ScaleType.CENTER);
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mIcon.setLayoutParams(iconLp);
        if (icon != -1) mIcon.setImageResource(icon);
        addView(mIcon);

        mName = new TextView(context);
        mName.setText(name);
        mName.setGravity(Gravity.CENTER);
        mName.setSingleLine();
        // COMPLEX_UNIT_PX is used because mNameTextSize is already in pixels; the default unit
        // would scale it again.
        mName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNameTextSize);
        mName.setTextColor(ContextCompat.getColor(context, R.color.white_50));
        LinearLayout.LayoutParams nameLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        nameLp.setMargins(0, mNameMarginTop, 0, 0);
        mName.setLayoutParams(nameLp);
        addView(mName);

        mState = new ImageView(context);
        mState.setScaleType(ImageView.ScaleType.CENTER);
        // The result image is square, mStateSize pixels on each side, and centered horizontally in
        // the column.
        LinearLayout.LayoutParams stateLp = new LinearLayout.LayoutParams(mStateSize, mStateSize);
        stateLp.setMargins(0, mStateMarginTop, 0, 0);
        stateLp.gravity = Gravity.CENTER_HORIZONTAL;
        mState.setLayoutParams(stateLp);

        // Without a netState attribute, the selector_diagnosis_result drawable is used.
        if (state != null) mState.setImageDrawable(state);
        else
            mState.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selector_diagnosis_result));

        // INVISIBLE rather than GONE, so the image keeps its space and the tile's height stays the
        // same when it appears.
        mState.setVisibility(View.INVISIBLE);
        addView(mState);

        // Recycled only after every attribute has been read; the TypedArray must not be used after
        // this.
        typedArray.recycle();
    }

    /**
     * DETECTING selects the icon and hides the result. NORMAL clears the icon and hides the
     * result. ERROR shows the result unselected with the icon cleared. SUCCESS shows the result
     * and selects both.
     */
    public void refreshNetState(final NetState netState) {
        switch (netState) {
            case DETECTING:
                mState.setVisibility(View.INVISIBLE);
                mIcon.setSelected(true);
                break;
            case NORMAL:
                mState.setVisibility(View.INVISIBLE);
                mIcon.setSelected(false);
                break;
            case ERROR:
                mState.setVisibility(View.VISIBLE);
                mState.setSelected(false);
                mIcon.setSelected(false);
                break;
            case SUCCESS:
                mState.setVisibility(View.VISIBLE);
                mState.setSelected(true);
                mIcon.setSelected(true);
                break;
            default:
                break;
        }
        // postInvalidate asks for a redraw; it may be called off the UI thread.
        postInvalidate();
    }
}
