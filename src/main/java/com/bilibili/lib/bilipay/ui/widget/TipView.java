/*
 * Tip panel with an image, a progress bar and a text line, switched between a loading state that
 * shows only the progress bar and a tip state that shows the error image with a message. Each show
 * method makes the whole view visible and then picks which children appear, while hideAll and
 * hideContent hide only children and leave the panel itself visible.
 */
package com.bilibili.lib.bilipay.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrator.tv.yst.R;

public class TipView extends RelativeLayout {

    protected ImageView tipImage;
    protected ProgressBar progressBar;
    protected TextView textView;

    private int errorImageRes = R.drawable.bilipay_common_error_tip;
    private int emptyImageRes = R.drawable.bilipay_common_empty_tip;

    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bilipay_view_layout_tip_view, this);
        tipImage = (ImageView) findViewById(R.id.image);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        textView = (TextView) findViewById(R.id.text);
    }

    public TipView(Context context) {
        super(context);
        initView(context);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void showLoading() {
        hideContent();
        setVisibility(VISIBLE);
        tipImage.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        textView.setVisibility(GONE);
    }

    public void hideAll() {
        tipImage.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        textView.setVisibility(GONE);
    }

    public void showTip(String text) {
        hideAll();
        setVisibility(VISIBLE);
        // Always sets the error image; setTipImage can replace it afterwards.
        tipImage.setImageResource(errorImageRes);
        tipImage.setVisibility(VISIBLE);
        setText(text);
    }


    /**
     * Leaves the progress bar as it is.
     */
    public void hideContent() {
        tipImage.setVisibility(GONE);
        textView.setVisibility(GONE);
    }

    public void setTipImage(int res) {
        tipImage.setImageResource(res);
        tipImage.setVisibility(VISIBLE);
    }

    public void setText(String text) {
        // Also makes the image visible, so through this method the text never appears without the
        // image.
        tipImage.setVisibility(VISIBLE);
        textView.setText(text);
        textView.setVisibility(VISIBLE);
    }

}
