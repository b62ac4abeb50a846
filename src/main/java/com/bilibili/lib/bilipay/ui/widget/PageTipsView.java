/*
 * Full-page status panel that switches its inflated image, message and button between a loading
 * state, an error state with a retry button, and hidden. showLoading starts an animated drawable
 * and keeps it in loadingAnimation so that showError and hide can stop it later. Each state
 * restyles the message and positions the image and message by setting their top margins. Clicks on
 * the button go to the registered ButtonClickListener, which receives the button view itself.
 */
package com.bilibili.lib.bilipay.ui.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrator.tv.yst.R;

public class PageTipsView extends RelativeLayout implements View.OnClickListener {


    private ImageView tipsImage;
    private TextView tipsText;
    private TextView tipsBtn;

    private Animatable loadingAnimation;

    private ButtonClickListener buttonClickListener;

    protected void initView(Context context) {
        // Inflates with this view as the parent, so the layout's children become direct children
        // here; the setters below skip any view that was not found.
        LayoutInflater.from(context).inflate(R.layout.bilipay_tips_view, this);
        tipsImage = (ImageView) findViewById(R.id.tips_img);
        tipsText = (TextView) findViewById(R.id.tips_text);
        tipsBtn = (TextView) findViewById(R.id.tips_btn);
        if (tipsBtn != null) {
            tipsBtn.setOnClickListener(this);
        }
    }

    public PageTipsView(Context context) {
        super(context);
        initView(context);
    }

    public PageTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PageTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setImageView(@DrawableRes int res) {
        if (tipsImage != null) {
            tipsImage.setImageResource(res);
        }
    }

    public void setTips(@StringRes int res) {
        if (tipsText != null) {
            tipsText.setText(res);
        }
    }

    public void setTips(String res) {
        // A null string is ignored, leaving the current message in place.
        if (tipsText != null && res != null) {
            tipsText.setText(res);
        }
    }

    public void showLoading() {
        setVisibility(View.VISIBLE);
        setImageView(R.drawable.bilipay_tipsview_loading_anim);
        // Relies on the loading drawable implementing Animatable; the cast fails otherwise.
        loadingAnimation = (Animatable) tipsImage.getDrawable();
        // 这个需要保存起来跟着hide一起销毁
        loadingAnimation.start();

        setTips(R.string.pay_tips_loading);
        // Loading text uses 12sp while showError uses 14sp, so each state sets size and color
        // itself instead of keeping the previous state's style.
        tipsText.setTextColor(getResources().getColor(R.color.daynight_color_text_supplementary_dark));
        tipsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        setTipsTopMargin((int) getResources().getDimension(R.dimen.pay_loading_tips_margin_top));
        setImageTopMargin((int) getResources().getDimension(R.dimen.pay_loading_img_margin_top));

        // The retry button stays hidden while loading and is shown again only by showError or
        // setRetryBtnVisiable.
        tipsBtn.setVisibility(View.GONE);
    }

    public void showError() {
        // The tag lets a ButtonClickListener, which receives this button, tell that the click came
        // from the error state.
        tipsBtn.setTag("ERROR");
        setVisibility(View.VISIBLE);
        // Stops an animation left running by showLoading before its drawable is replaced below.
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        setImageView(R.drawable.bilipay_common_error_tip);
        setTips(R.string.pay_server_error);
        setTipsBtnText(R.string.pay_tipsview_retry);
        tipsText.setTextColor(getResources().getColor(R.color.daynight_color_text_supplementary_dark));
        tipsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        setTipsTopMargin((int) getResources().getDimension(R.dimen.pay_error_tips_margin_top));
        setImageTopMargin((int) getResources().getDimension(R.dimen.pay_error_img_margin_top));

        tipsBtn.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // Stops any running loading animation before the whole panel is hidden; the reference
        // stays set, so a later call may find it already stopped.
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        setVisibility(View.GONE);
    }

    public void setTipsBtnText(String text) {
        if (tipsBtn != null && text != null) {
            tipsBtn.setText(text);
        }
    }

    public void setTipsBtnText(@StringRes int res) {
        if (tipsBtn != null) {
            tipsBtn.setText(res);
        }
    }

    public void setRetryBtnVisiable(int visability) {
        if (tipsBtn != null) {
            tipsBtn.setVisibility(visability);
        }
    }

    public void setTipsTopMargin(int topMargin) {
        if (tipsText == null) {
            return;
        }
        // The cast requires the message's parent in the inflated layout to be a LinearLayout; the
        // new margin applies once setLayoutParams triggers a layout pass.
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) tipsText.getLayoutParams();

        params.topMargin = topMargin;

        tipsText.setLayoutParams(params);
    }

    public void setImageTopMargin(int topMargin) {
        if (tipsImage == null) {
            return;
        }
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) tipsImage.getLayoutParams();

        params.topMargin = topMargin;

        tipsImage.setLayoutParams(params);
    }

    @Override
    public void onClick(View view) {
        // Only clicks on the tips button reach the listener, and nothing happens when no listener
        // is set.
        if (view == tipsBtn) {
            if (buttonClickListener != null) {
                buttonClickListener.onButtonClick(tipsBtn);
            }
        }
    }

    public void setOnButtonClick(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }


    public interface ButtonClickListener {
        void onButtonClick(View view);
    }

}
