/*
 * A Toast that draws its text in its own inflated layout, placed at the bottom with a 43dp offset.
 * Every constructor inflates that layout before any text is set. The setText overrides write into
 * the layout's TextView, not the platform's default toast view, so callers use the normal Toast
 * API.
 */
package com.ralsadex.upgrade.sdk.updateself.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.ralsadex.app.update.sdk.R;
import com.ralsadex.upgrade.sdk.animer.glow.view.utils.DensityUtil;

public class TCLToast extends Toast {

    private TextView textView;

    /**
     * Leaves the text empty and the duration at the Toast default; callers set both before show().
     */
    public TCLToast(Context context) {
        super(context);
        initView(context);
    }

    public TCLToast(Context context, @StringRes int resId, int duration) {
        this(context, context.getResources().getText(resId), duration);
    }

    public TCLToast(Context context, CharSequence text, int duration) {
        super(context);
        initView(context);
        setText(text);
        setDuration(duration);
    }

    /**
     * Must run before setText, because textView is null until the layout is inflated here. setView
     * replaces the default toast content.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.app_update_sdk_layout_update_toast, null);
        textView = view.findViewById(R.id.app_update_sdk_tv_toast_text);
        // The offset is converted through DensityUtil, so the gap above the bottom edge stays 43dp
        // on any screen density.
        setGravity(Gravity.BOTTOM, 0, DensityUtil.dp2px(context, 43F));
        setView(view);
    }

    public static TCLToast makeText(Context context, CharSequence text, int duration) {
        return new TCLToast(context, text, duration);
    }

    public static TCLToast makeText(Context context, @StringRes int resId, int duration) {
        return new TCLToast(context, resId, duration);
    }

    @Override
    public void setText(@StringRes int resId) {
        textView.setText(resId);
    }

    @Override
    public void setText(CharSequence s) {
        textView.setText(s);
    }

    @Override
    public void show() {
        super.show();
    }
}
