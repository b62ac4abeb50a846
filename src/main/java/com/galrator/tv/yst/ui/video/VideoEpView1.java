/*
 * An episode item view that inflates layout_video_detail_ep_item1 into itself and keeps handles to
 * a tag label, a text label and a dot image. The dot starts hidden, with a selector background and
 * a square size taken from px_36. Selecting the item shows the dot and marks the text label
 * selected; deselecting reverses both.
 */
package com.galrator.tv.yst.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.support.TvUtils;

public class VideoEpView1 extends FrameLayout {
    private TextView tagView;
    private TextView textView;
    private ImageView dotView;

    public VideoEpView1(Context context) {
        this(context, null);
    }

    public VideoEpView1(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoEpView1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_detail_ep_item1, this, true);
        dotView = this.findViewById(R.id.dot);
        // The dot stays hidden until setSelected(true) shows it.
        dotView.setVisibility(View.GONE);
        dotView.setBackgroundResource(R.drawable.selector_shape_edit_text_dot_ep);
        final int dotWidth = TvUtils.INSTANCE.getDimensionPixelSize(R.dimen.px_36);
        final ViewGroup.LayoutParams dotLayoutParams = dotView.getLayoutParams();
        // Width and height get the same value, so the dot is a px_36 square in pixels.
        dotLayoutParams.width = dotWidth;
        dotLayoutParams.height = dotWidth;
        dotView.setLayoutParams(dotLayoutParams);

        tagView = this.findViewById(R.id.tag);
        textView = this.findViewById(R.id.text);
    }

    public void setDotSelected(boolean selected) {
        if (textView != null) {
            textView.setSelected(selected);
        }
    }

    public void setDotVisibility(boolean visible) {
        if (dotView != null) {
            dotView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // super runs first so the view's own selected state changes before the dot and the text
        // follow it.
        super.setSelected(selected);
        setDotVisibility(selected);
        setDotSelected(selected);
    }

    public void setText(String text) {
        // If the text view was not found, the call does nothing.
        if (textView == null) {
            return;
        }

        textView.setText(text);
    }
}
