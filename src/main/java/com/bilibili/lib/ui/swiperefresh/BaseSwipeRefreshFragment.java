/*
 * Wraps a subclass-supplied content view in a TintSwipeRefreshLayout created in code and registers
 * the fragment as that layout's refresh listener. onCreateView is final, so subclasses contribute
 * only through createContentView and by overriding onRefresh. onPause stops any running refresh
 * indicator.
 */
package com.bilibili.lib.ui.swiperefresh;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bilibili.lib.ui.BaseFragment;
import com.bilibili.lib.ui.Colors;
import com.bilibili.lib.ui.Ids;

import tv.danmaku.bili.widget.swiperefresh.TintSwipeRefreshLayout;

abstract public class BaseSwipeRefreshFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;

    abstract protected View createContentView(LayoutInflater inflater, SwipeRefreshLayout parent, @Nullable Bundle savedInstanceState);

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        swipeRefreshLayout = new TintSwipeRefreshLayout(context);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setId(Ids.swipeRefreshLayout);

        View contentView = createContentView(inflater, swipeRefreshLayout, savedInstanceState);
        // Content inflated with attachToRoot false has no parent yet, so it is added as the first
        // child. A view the subclass already attached is left where it is.
        if (contentView.getParent() == null) {
            swipeRefreshLayout.addView(contentView, 0);
        }

        swipeRefreshLayout.setColorSchemeResources(Colors.swipeRefreshScheme);

        return swipeRefreshLayout;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The field is null when onCreateView never ran, and in that case the reset is skipped.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }

    //当用户下拉屏幕时触发这个方法
    @Override
    public void onRefresh() {
        SystemClock.elapsedRealtime();
    }
}
