/*
 * Builds the shared frame for pay screens. onCreate inflates one base layout, wires its toolbar,
 * title, app bar and tips view, then asks the subclass for a header and places it first in the
 * base container. Subclasses set the title, header, bottom line and app bar visibility through the
 * abstract and overridable hooks, and handle tips-view buttons in onTagClick. The status bar
 * follows statusBarMode, which has to be chosen before setupStatusBar runs, because that method
 * sets statusBarApplied and later mode changes are then refused.
 */
package com.bilibili.lib.bilipay.ui.base.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import bl.ActivityUtils;
import bl.FeatureChecker;
import bl.SafeModeHelper;
import bl.StatusBarHelper;

import com.bilibili.lib.bilipay.ui.widget.PageTipsView;
import com.bilibili.lib.ui.BaseToolbarActivity;
import com.bilibili.magicasakura.widgets.TintAppBarLayout;
import com.galrator.tv.yst.R;

/**
 * 带有 Toolbar 的 Activity 基类
 */
public abstract class BilipayBaseToolbarActivity extends BaseToolbarActivity {

    protected TintAppBarLayout appBarLayout;
    protected TextView titleView;
    protected PageTipsView tipsView;

    private View rootView;
    /**
     * The default mode colors the status bar with the theme's colorPrimary, while the immersive
     * modes draw the window under it.
     */
    private StatusBarMode statusBarMode = StatusBarMode.TINT;
    /**
     * When true, the immersive modes push the toolbar content down by the status bar height.
     */
    private boolean applyStatusBarPadding = true;

    private boolean statusBarApplied;

    private View toolbarBottomLine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SafeModeHelper.isSafeMode()){
            SafeModeHelper.openSafeModePage(this);
            finish();
        }
        if (!FeatureChecker.isEnabled()) {
            StatusBarHelper.applyDefaultStyle(this);
        }
        // Views are looked up only after setContentView, so setupToolbar and initTipsView must
        // follow it; createHeaderView runs after both, so titleView and tipsView are already set
        // when it is called.
        rootView = getLayoutInflater().inflate(R.layout.bilipay_activity_base, null, false);
        ViewGroup baseRoot = (ViewGroup) rootView.findViewById(R.id.base_view);
        setContentView(rootView);
        setupToolbar();
        initTipsView();
        View headerView = createHeaderView(baseRoot);
        // A header that already has a parent is left where it is, because ViewGroup.addView
        // rejects a child that already has a parent; index 0 places it above the container's other
        // children.
        if (headerView != null && headerView.getParent() == null) {
            baseRoot.addView(headerView, 0);
        }
    }

    protected void initTipsView() {
        tipsView = (PageTipsView) rootView.findViewById(R.id.tips_view);
        // Each tips-view button carries a String tag that is passed on to onTagClick.
        tipsView.setOnButtonClick(v -> onTagClick((String) v.getTag()));
    }

    public abstract View createHeaderView(@NonNull ViewGroup baseRoot);

    private void setupToolbar() {
        ensureToolbar();
        appBarLayout = (TintAppBarLayout) findViewById(R.id.app_bar);
        toolbarBottomLine = findViewById(R.id.toolbar_bottom_line);
        if (shouldShowBottomLine()) {
            toolbarBottomLine.setVisibility(View.VISIBLE);
        } else {
            toolbarBottomLine.setVisibility(View.GONE);
        }
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);
        titleView = (TextView) toolbar.findViewById(R.id.nav_top_bar_title);
        // A layout that supplies its own title view keeps it; otherwise the default title layout
        // is inflated into the toolbar and the view is looked up again.
        if (titleView == null) {
            getLayoutInflater().inflate(R.layout.bilipay_default_toolbar_title_view, toolbar);
            titleView = (TextView) toolbar.findViewById(R.id.nav_top_bar_title);
        }
        setTitleText(getToolbarTitle());
        completeToolbarSetup();
        if (shouldShowAppBar()) {
            if (appBarLayout != null) {
                appBarLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (appBarLayout != null) {
                appBarLayout.setVisibility(View.GONE);
            }
        }
    }

    protected void setTitleText(final CharSequence charSequence) {
        // The action bar's own title is blanked so only titleView shows text; an empty or null
        // argument leaves titleView's current text unchanged.
        getSupportActionBar().setTitle("");
        if (titleView != null && !TextUtils.isEmpty(charSequence)) {
            titleView.setText(charSequence);
        }
    }

    public abstract String getToolbarTitle();

    protected boolean shouldShowBottomLine() {
        return false;
    }

    protected boolean shouldShowAppBar() {
        return true;
    }

    @Override
    protected void setupStatusBar() {
        statusBarApplied = true;
        switch (statusBarMode) {
            case TINT: {
                StatusBarHelper.setStatusBarColor(this, ActivityUtils.getAttrColor(this, R.attr.colorPrimary));
                break;
            }
            case IMMERSIVE:
            case IMMERSIVE_FULL_TRANSPARENT: {
                StatusBarHelper.setTranslucent(this);
                // Example: with a top padding of 0 and a status bar 60 px tall, the toolbar's top
                // padding becomes 60, which keeps its content below the translucent bar.
                if (applyStatusBarPadding) {
                    toolbar.setPadding(
                            toolbar.getPaddingLeft(),
                            toolbar.getPaddingTop() + StatusBarHelper.getStatusBarHeight((Context) this),
                            toolbar.getPaddingRight(),
                            toolbar.getPaddingBottom()
                    );
                }
                if (statusBarMode == StatusBarMode.IMMERSIVE_FULL_TRANSPARENT) {
                    // On API 21 and up the translucent flag is swapped for drawing the system bar
                    // background in a fully transparent color; older versions keep the translucent
                    // bar set above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(Color.TRANSPARENT);
                    }
                }
                break;
            }
        }
    }

    public void onTagClick(String tag) {
    }

    protected void setStatusBarMode(StatusBarMode statusBarMode) {
        // After setupStatusBar has run, a new mode would have no effect, so it is logged and
        // dropped.
        if (statusBarApplied) {
            Log.e("Blipay_BaseToolbar", "Toolbar has been setup,please call setStatusBarMode before super.onCreate()!");
            return;
        }
        this.statusBarMode = statusBarMode;
    }
}
