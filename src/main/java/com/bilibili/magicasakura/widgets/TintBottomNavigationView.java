/*
 * Wraps the Material bottom navigation view so the tint framework can re-tint its background and
 * foreground. The constructor builds one background helper and one foreground helper from the
 * shared TintManager, and each reads the XML attributes. Background and foreground setters are
 * then passed to the matching helper, and tint() asks both helpers to reapply their tint.
 */
package com.bilibili.magicasakura.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.bilibili.magicasakura.utils.TintManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class TintBottomNavigationView extends BottomNavigationView implements Tintable {

    /**
     * Both helpers stay null in the layout editor and while the superclass constructor runs, so
     * every override checks for null before forwarding.
     */
    private BackgroundTintHelper backgroundTintHelper;
    private ForegroundTintHelper foregroundTintHelper;

    public TintBottomNavigationView(Context context) {
        this(context, null);
    }

    public TintBottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            return;
        }

        TintManager tintManager = TintManager.get(context);
        backgroundTintHelper = new BackgroundTintHelper(this, tintManager);
        backgroundTintHelper.init(attrs, defStyleAttr);
        foregroundTintHelper = new ForegroundTintHelper(this, tintManager);
        foregroundTintHelper.init(attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (this.getBackground() != null) {
            // Redraw the background so it reflects the new drawable state
            invalidateDrawable(this.getBackground());
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (backgroundTintHelper != null) {
            backgroundTintHelper.setBackgroundColor(color);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        if (backgroundTintHelper != null) {
            backgroundTintHelper.setBackgroundDrawable(background);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Unlike the other setters, this calls the superclass only when no helper exists; when a
        // helper is present, loading the resource is left entirely to it.
        if (backgroundTintHelper != null) {
            backgroundTintHelper.setBackgroundResource(resid);
        } else {
            super.setBackgroundResource(resid);
        }
    }

    public void setBackgroundTintList(int resId) {
        if (backgroundTintHelper != null) {
            // The second argument is passed as null, so only the tint color resource is supplied.
            backgroundTintHelper.setBackgroundTintList(resId, null);
        }
    }

    @Override
    public void setForeground(Drawable foreground) {
        super.setForeground(foreground);
        if (foregroundTintHelper != null) {
            foregroundTintHelper.setForegroundDrawable(foreground);
        }
    }

    public void setForegroundResource(int resId) {
        if (foregroundTintHelper != null) {
            // Unlike setForeground, nothing goes to the superclass here; the resource id reaches
            // only the helper, so the call does nothing in edit mode.
            foregroundTintHelper.setForegroundResource(resId);
        }
    }

    public void setForegroundTintList(int resId) {
        if (foregroundTintHelper != null) {
            foregroundTintHelper.setForegroundTintList(resId, null);
        }
    }

    @Override
    public void tint() {
        // The background is reapplied before the foreground; a view built in edit mode does
        // nothing here.
        if (backgroundTintHelper != null) {
            backgroundTintHelper.applyTint();
        }
        if (foregroundTintHelper != null) {
            foregroundTintHelper.applyTint();
        }
    }
}
