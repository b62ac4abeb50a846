/*
 * Sync button that shows the keyword upload state. While UploadState reports an upload, the first
 * child icon spins and the layout, its text child and the icon are disabled. The view registers
 * with the shared UploadState when attached and unregisters when detached. At both points it
 * applies the current state, so it matches the flag without waiting for the next change.
 * onFinishInflate must have run before the icon and its animation exist.
 */
package tv.danmaku.biliplayerv2.widget.function.danmaku.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.core.AnimationResIds2;
import app.core.IdRes7;

public class PlayerKeywordsSyncView extends LinearLayout implements UploadState.Observer {

    private ImageView uploadIcon;
    private Animation rotateAnimation;

    public PlayerKeywordsSyncView(Context context) {
        super(context);
    }

    public PlayerKeywordsSyncView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerKeywordsSyncView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void showUploadingState() {
        if (uploadIcon != null) {
            uploadIcon.startAnimation(rotateAnimation);
        }
        setEnabled(false);
    }

    private void hideUploadingState() {
        if (uploadIcon != null) {
            uploadIcon.clearAnimation();
        }
        setEnabled(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        UploadState uploadState = UploadState.obtain();
        uploadState.register(this);
        onChanged(uploadState.isUploading());
    }

    @Override
    public void onChanged(boolean uploading) {
        if (uploading) {
            showUploadingState();
            setEnabled(false);
        } else {
            hideUploadingState();
            setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        UploadState uploadState = UploadState.obtain();
        uploadState.unregister(this);
        // Applies the state once more after unregistering; this clears the spin and re-enables the
        // view when no upload is running.
        onChanged(uploadState.isUploading());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must put the icon as the first child, or this cast throws.
        uploadIcon = (ImageView) getChildAt(0);
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), AnimationResIds2.bplayer_rotate_1);
    }

    /**
     * Overridden so that enabling or disabling the layout also reaches the child with id text and
     * the icon.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        View text = findViewById(IdRes7.text);
        if (text != null) {
            text.setEnabled(enabled);
        }
        if (uploadIcon != null) {
            uploadIcon.setEnabled(enabled);
        }
    }
}
