/*
 * Wraps a LinearLayout whose first child is treated as an icon. After inflation it grabs that icon
 * and loads a rotate animation resource. Enabling or disabling the container passes the state on
 * to the child with id text and to the icon.
 */
package tv.danmaku.biliplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import bl.AnimRes;
import bl.IdRes;

public class KeywordsSyncView extends LinearLayout{

    private ImageView iconView;
    private Animation rotateAnimation;

    public KeywordsSyncView(Context context) {
        super(context);
    }

    public KeywordsSyncView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeywordsSyncView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KeywordsSyncView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This assumes the first inflated child is an ImageView; any other type makes the cast
        // throw ClassCastException.
        iconView = (ImageView) getChildAt(0);
        Context context = getContext();
        rotateAnimation = AnimationUtils.loadAnimation(context, AnimRes.bplayer_rotate);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // findViewById searches this view and its descendants and returns null when nothing has
        // that id.
        View textView = findViewById(IdRes.text);
        if(textView != null) {
            textView.setEnabled(enabled);
        }

        // iconView stays null when the view was not built through inflation.
        if(iconView != null) {
            iconView.setEnabled(enabled);
        }

    }


}
