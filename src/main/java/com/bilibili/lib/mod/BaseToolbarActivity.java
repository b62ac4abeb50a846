/*
 * Gives subclass activities a Toolbar that serves as the support action bar. The toolbar is found
 * by id in the content view, or inflated into it when absent. Setup happens lazily on the first
 * initToolbar or getSupportActionBar call. The theme check in onCreate decides whether that setup
 * installs the toolbar as the action bar.
 */
package com.bilibili.lib.mod;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.core.IdResources;
import app.core.LayoutResources;

public abstract class BaseToolbarActivity extends AppCompatActivity {
    protected Toolbar toolbar;

    private static final int[] windowActionBarAttrs = new int[]{android.R.attr.windowActionBar};
    /**
     * Set from the theme in onCreate; before that it is false, so an earlier getSupportActionBar
     * call would set up the toolbar regardless of the theme.
     */
    private boolean windowActionBarEnabled;

    protected void initToolbar() {
        if (toolbar == null) {
            View toolbarIn = findViewById(IdResources.nav_top_bar);

            if (toolbarIn == null) {
                LayoutInflater inflater = getLayoutInflater();
                ViewGroup content = findViewById(android.R.id.content);
                // Given a root, inflate attaches the layout to content and returns content itself,
                // so the toolbar is then searched for inside it.
                View layoutToolbar = inflater.inflate(LayoutResources.navigation_top_bar, content);
                toolbarIn = layoutToolbar.findViewById(IdResources.nav_top_bar);
                toolbar = (Toolbar) toolbarIn;
            } else {
                toolbar = (Toolbar) toolbarIn;
            }

            toolbar.setContentInsetsAbsolute(0, 0);

            // AppCompat refuses setSupportActionBar when the window decor already supplies an
            // action bar, so the toolbar is installed only when the theme attribute is false.
            if (!windowActionBarEnabled) {
                setSupportActionBar(toolbar);
            }
        }
    }

    /**
     * Shows the toolbar's up arrow; pressing it goes back.
     */
    protected void showBackButton() {
        // getSupportActionBar runs initToolbar first, so the toolbar field is normally set by the
        // time it is checked below.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    @Override
    public ActionBar getSupportActionBar() {
        if (!windowActionBarEnabled) {
            initToolbar();
        }
        return super.getSupportActionBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TypedArray a = obtainStyledAttributes(windowActionBarAttrs);
        windowActionBarEnabled = a.getBoolean(0, false);
        if (windowActionBarEnabled) {
            Log.e("BaseToolbarActivity", "The theme you applied seems will have a WindowDecorActionBar! set attribute 'windowActionBar' to false in your theme!");
        }
        a.recycle();
    }

    @Override
    protected void onDestroy() {
        if (toolbar != null) {
            // The click lambda holds a reference to this activity, so it is detached before the
            // toolbar reference is dropped.
            toolbar.setNavigationOnClickListener(null);
            toolbar = null;
        }
        super.onDestroy();
    }
}
