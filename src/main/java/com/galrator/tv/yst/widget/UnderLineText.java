/*
 * A tab-like label made of a title text and an underline image whose drawable level marks
 * selection: level 0 when selected, level 1 otherwise. setSelected changes both the underline and
 * the title colour, while setUnderLine and setTextColor let callers change either one on its own.
 */
package com.galrator.tv.yst.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.support.TvUtils;

import tv.danmaku.android.log.BLog;

public class UnderLineText extends RelativeLayout {

    private TextView titleText = null;

    private ImageView underLineImg = null;
    /**
     * Resolved once per instance at construction and used as the fixed title width for long texts.
     */
    private int px_252 = TvUtils.INSTANCE.getDimensionPixelSize(R.dimen.px_252);


    public UnderLineText(Context context) {
        super(context);
        init(context);
    }

    public UnderLineText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UnderLineText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.underline_layout, this, true);

        titleText = view.findViewById(R.id.sectionText);

        underLineImg = view.findViewById(R.id.sectionSelectImage);
        // Starts at the unselected level so the underline matches a new, unselected view.
        underLineImg.setImageLevel(1);
    }
    public void setMarqueue(boolean marqueue){
        // Selecting the TextView itself, rather than this layout, is what lets a
        // marquee-ellipsized title scroll; the log line only reports the current state.
        titleText.setSelected(marqueue);
        BLog.i("XXXXX","selected="+titleText.isSelected() +" focused="+isFocusable()+" canmarqueue="+titleText.getMarqueeRepeatLimit());
    }

    @Override
    public void setSelected(boolean selected) {

        super.setSelected(selected);
        if (underLineImg != null) {
            if (selected) {
                underLineImg.setImageLevel(0);
            } else {
                underLineImg.setImageLevel(1);
            }
        }
        // Passes true, so the title turns grey_white whenever selection is set either way; the
        // isSelected check in setTextColor runs only when callers pass false.
        setTextColor(true);
    }

    public void setText(String text){
        if (titleText != null && text != null) {
            titleText.setText(text);
            // Texts of 8 or more characters get the fixed px_252 width (a 10-character title is
            // held at that width), while shorter ones wrap their content; null text leaves the
            // view unchanged.
            if (text.length() >= 8){
                titleText.getLayoutParams().width = px_252;
            } else {
                titleText.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
    }

    /**
     * true forces grey_white; false gives grey_40 unless this view is selected, in which case the
     * title stays grey_white.
     */
    public void setTextColor(boolean selected){
        if (titleText == null) return ;
        if (selected) {
            titleText.setTextColor(getResources().getColor(R.color.grey_white));
        } else {
            if(!isSelected())
                titleText.setTextColor(getResources().getColor(R.color.grey_40));
            else
                titleText.setTextColor(getResources().getColor(R.color.grey_white));
        }
    }
    /**
     * Changes only the underline level, leaving the selected state and the text colour alone.
     */
    public void setUnderLine(boolean select){
        if (underLineImg != null) {
            if (select) {
                underLineImg.setImageLevel(0);
            } else {
                underLineImg.setImageLevel(1);
            }
        }
    }

}
