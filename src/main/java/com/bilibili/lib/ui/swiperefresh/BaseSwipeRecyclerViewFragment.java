/*
 * Hosts a RecyclerView inside the pull-to-refresh container built by BaseSwipeRefreshFragment:
 * createContentView inflates the list layout, the parent adds it to the refresh layout, and
 * onViewCreated looks the list up by id and hands it to subclasses through onRecyclerViewCreated.
 */
package com.bilibili.lib.ui.swiperefresh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bilibili.lib.ui.Ids;
import com.bilibili.lib.ui.Layouts;

abstract public class BaseSwipeRecyclerViewFragment extends BaseSwipeRefreshFragment {

    private RecyclerView recyclerView;

    /**
     * Empty by default, so subclasses override it to configure the list. It is called from
     * onViewCreated only after the lookup succeeded, so the argument is never null.
     */
    public void onRecyclerViewCreated(RecyclerView recyclerView, @Nullable Bundle savedInstanceState) {}

    @Override
    public final View createContentView(LayoutInflater inflater, @Nullable SwipeRefreshLayout parent, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(Layouts.recyclerView, parent, false);
    }

    @Override
    public void onDestroy() {
        recyclerView = null;
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(Ids.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("RecyclerView not found");
        }
        onRecyclerViewCreated(recyclerView, savedInstanceState);
    }
}
