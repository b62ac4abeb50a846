/*
 * Activity base that installs a Toolbar as the support action bar and styles the status bar.
 * onCreate reads the theme's windowActionBar flag. When that flag is false, the toolbar is found
 * by id or inflated from a default layout into the content view, then made the support action bar.
 * onPostCreate applies the status bar mode on KitKat and newer, and onResume makes sure the
 * toolbar exists and wires its navigation icon to the back action.
 */
package com.bilibili.opd.app.bizcommon.context;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import util.StatusBarUtils;

import com.bilibili.magicasakura.utils.ThemeUtils;

/**
 * 以 toolbar 作为 Actionbar 的基础类
 */

public abstract class KFCToolbarActivity extends KFCAppCompatActivity {
    private static final String TAG = "KFCToolbarActivity";
    /**
     * Holds one attribute, so its value is read at index 0 of the styled array.
     */
    private static final int[] windowActionBarAttrs = new int[]{R.attr.windowActionBar};


    private boolean hasWindowActionBar;
    protected Toolbar toolbar;

    @Override
    public ActionBar getSupportActionBar() {
        // If the theme supplies its own action bar, that bar is returned unchanged; otherwise the
        // toolbar is set up lazily first, so callers get the toolbar-backed bar.
        if (!hasWindowActionBar) {
            initToolbar();
        }
        return super.getSupportActionBar();
    }

    protected void initToolbar() {
        if (toolbar == null) {
            View tbTemp = findViewById(R.id.toolbar);
            if (tbTemp == null) {
                ViewGroup content = findViewById(android.R.id.content);
                // With a non-null root, inflate attaches the layout to the content view and
                // returns that root, so the toolbar is then searched for inside it.
                toolbar = getLayoutInflater().inflate(R.layout.kfc_default_toolbar_layout, content).findViewById(R.id.toolbar);
            } else {
                toolbar = (Toolbar) tbTemp;
            }
            // 把padding去掉
            toolbar.setContentInsetsAbsolute(0, 0);
            // Skipped when the theme already has a window action bar, because AppCompat rejects a
            // toolbar action bar when the window already has a decor action bar.
            if (!hasWindowActionBar) {
                setSupportActionBar(toolbar);
            }
            toolbar.setTitle(getTitle());
        }
    }

    protected ThemeMode getThemeMode() {
        return ThemeMode.TINT;
    }

    protected void applyThemeMode() {
        ThemeMode themeMode = getThemeMode();
        // TINT colors the status bar from the theme's statusBarColor attribute, IMMERSIVE makes it
        // immersive, and any other mode leaves it as it is.
        switch (themeMode) {
            case TINT:
                int smartColor = ThemeUtils.getThemeAttrColor(this, R.attr.statusBarColor);
                StatusBarUtils.setStatusBarColor(this, smartColor);
                break;
            case IMMERSIVE:
                StatusBarUtils.setImmersiveStatusBar(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final TypedArray windowActionBarArray = obtainStyledAttributes(windowActionBarAttrs);
        hasWindowActionBar = windowActionBarArray.getBoolean(0, false);
        if (hasWindowActionBar) {
            // 出现了 WindowActionBar. 说明该主题有问题
            Log.e(TAG, "The theme you applied seems will have a WindowDecorActionBar! " +
                    "set attribute 'windowActionBar' to false in your theme!");
        }
        windowActionBarArray.recycle();
    }

    @Override
    protected void onDestroy() {
        if (toolbar != null) {
            // Clearing the listener drops the anonymous click handler, which holds a reference to
            // this activity.
            toolbar.setNavigationOnClickListener(null);
            toolbar = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            applyThemeMode();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        initToolbar();
        if (isHomeAsUpEnabled()) {
            setupHomeAsUp();
        }
    }

    protected void setupHomeAsUp() {
        initToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!interceptBackPressed()) {
                    // interceptBackPressed() 可拦截返回事件
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        initToolbar();
        toolbar.setTitle(title);
    }

    /**
     * @return whether to display the home as up icon
     */
    protected boolean isHomeAsUpEnabled() {
        return true;
    }
}
