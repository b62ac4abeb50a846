/*
 * Reports RecyclerView item positions whose views are judged truly on screen, normally once per
 * key. setRecyclerItemExposeListener stores the callback and attaches a scroll listener. Each
 * scroll step or scroll-state change then schedules checkVisibleItems, which gets the visible
 * position range from the layout manager and passes each position to exposeIfVisible. Reported
 * positions are recorded in a key set, with keys built from an optional prefix or a key getter, so
 * repeats are suppressed until clean removes them. Callers can also scan on demand with
 * handleCurrentVisibleItems or handleCurrentVisibleItemsAlways, or force a report with add.
 */
package com.galrator.tv.yst.util;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.os.HandlerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.galrator.tv.yst.exposure.IExposeKeyGetter;
import com.galrator.tv.yst.exposure.IgnoreVisibilityStrategy;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class RecyclerViewItemExposeHelper {

    /**
     * Scroll listener attached by the latest setRecyclerItemExposeListener call, kept so a later
     * call or removeScrollListener can detach it; removal does not reset it to null.
     */
    public RecyclerView.OnScrollListener mListener;
    private RecyclerView recyclerView;
    private OnItemExposeListener listener;
    //可见性策略
    private IgnoreVisibilityStrategy ignoreStrategy = null;
    /**
     * Keys already reported. The Set constructor stores the given set without copying it, so
     * helpers built on one set share their deduplication.
     */
    private Set<Object> exposedKeys;
    private IExposeKeyGetter keyGetter = null;
    /**
     * When false, scans report nothing except positions the ignore strategy accepts; add is not
     * affected.
     */
    private boolean visibleInLogic;
    private String keyPrefix;
    /**
     * Main-thread handler owned by this helper and used only by handleCurrentVisibleItemsAlways,
     * so its pending scans can be cancelled without touching the view's own queue.
     */
    private Handler handler;

    public RecyclerViewItemExposeHelper() {
        this(new HashSet());
    }

    public RecyclerViewItemExposeHelper(@NonNull Set<Object> exposedKeys) {
        this.exposedKeys = exposedKeys;
        this.visibleInLogic = true;
        this.handler = new Handler(Looper.getMainLooper());
    }


    public RecyclerViewItemExposeHelper(boolean visibleInLogic) {
        this.visibleInLogic = visibleInLogic;
        this.exposedKeys = new HashSet<>();
        this.handler = new Handler(Looper.getMainLooper());
    }


    public void setIgnoreStrategy(IgnoreVisibilityStrategy ignoreStrategy) {
        this.ignoreStrategy = ignoreStrategy;
    }


    public void setIsRecyclerViewVisibleInLogic(boolean visibleInLogic) {
        this.visibleInLogic = visibleInLogic;
    }

    public void setKeyGetter(IExposeKeyGetter getter) {
        this.keyGetter = getter;
    }

    public void setKeyPrefix(String keyPrefix) {
        this.keyPrefix = keyPrefix;
    }

    public String getKeyPrefix() {
        return keyPrefix;
    }

    /**
     * @param mergedArray 数组1
     * @param array       数组2
     * @return 数组1的最小值与数组2的最大值
     */
    private int[] mergeBounds(int[] mergedArray, int[] array) {
        // Takes the smallest first-visible position across spans and the largest last-visible one:
        // first {4, 2, 3} and last {7, 9, 8} give {2, 9}. Each array needs at least one entry.
        int min = mergedArray[0];
        int max = array[0];
        for (int i = 1; i < mergedArray.length; i++) {
            if (min > mergedArray[i]) {
                min = mergedArray[i];
            }
        }
        for (int i = 1; i < array.length; i++) {
            if (max < array[i]) {
                max = array[i];
            }
        }
        return new int[]{min, max};
    }

    /**
     * 网格布局可见 item 范围
     */
    private int[] gridVisibleRange(GridLayoutManager lm) {
        return new int[]{lm.findFirstVisibleItemPosition(), lm.findLastVisibleItemPosition()};
    }

    /**
     * 线性布局可见 item 范围
     */
    private int[] linearVisibleRange(LinearLayoutManager lm) {
        return new int[]{lm.findFirstVisibleItemPosition(), lm.findLastVisibleItemPosition()};
    }

    /**
     * 瀑布流布局可见 item 范围
     */
    private int[] staggeredVisibleRange(StaggeredGridLayoutManager lm) {
        // One slot per span; the layout manager fills each slot with that span's first or last
        // visible position.
        int[] firstPositionsArray = new int[lm.getSpanCount()];
        int[] lastPositionsArray = new int[lm.getSpanCount()];
        lm.findFirstVisibleItemPositions(firstPositionsArray);
        lm.findLastVisibleItemPositions(lastPositionsArray);
        return mergeBounds(firstPositionsArray, lastPositionsArray);
    }

    private String buildExposeKey(int position) {
        StringBuilder sb = new StringBuilder();
        // The prefixed key is built first, but when a key getter is set its key replaces it and
        // the prefix is not applied. Position 5 gives "5" with no prefix and "home_5" with prefix
        // "home_".
        String key = sb.append(keyPrefix == null ? "" : keyPrefix).append(position).toString();
        if (keyGetter != null) {
            return keyGetter.getKey(position);
        }
        return key;
    }

    private void checkVisibleItems() {
        // Skips the scan when there is no view, or it is hidden itself or through an ancestor, or
        // it has no on-screen area, so nothing is reported while the list is off screen.
        if (recyclerView == null || !recyclerView.isShown() || recyclerView.getVisibility() != View.VISIBLE || !recyclerView.getGlobalVisibleRect(new Rect())) { //外部不可见的，不应该有曝光
            Log.d("ExposeHelper", "rv is not visible, return");
            return;
        }
        // Exceptions raised anywhere in the scan are printed and swallowed, including those from a
        // missing layout manager; the scan stops at that point.
        try {
            int orientation = -1;
            int[] visibleRange = new int[2];
            // For layout managers not matched below, the range stays {0, 0} and the orientation
            // stays -1. Only position 0 is then checked, and only the ignore strategy can report
            // it.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                visibleRange = linearVisibleRange((LinearLayoutManager) layoutManager);
                orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            } else if (layoutManager instanceof GridLayoutManager) {
                //网格布局可见范围
                visibleRange = gridVisibleRange((GridLayoutManager) layoutManager);
                orientation = ((GridLayoutManager) layoutManager).getOrientation();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                //瀑布流布局可见范围
                visibleRange = staggeredVisibleRange((StaggeredGridLayoutManager) layoutManager);
                orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            }
            if (visibleRange == null || visibleRange.length < 2) {
                return;
            }
            //范围循环
            for (int position = visibleRange[0]; position <= visibleRange[1]; position++) {
                // Both ends of the range are inclusive. A position with no laid-out view gives
                // null, which exposeIfVisible drops unless the ignore strategy accepts that
                // position.
                View itemView = layoutManager.findViewByPosition(position);

                exposeIfVisible(itemView, position, orientation);
            }
        } catch (Exception e) {
            //强制捕捉异常,防止崩溃
            e.printStackTrace();
        }
    }

    /**
     * @param itemView    可见的 item View
     * @param position    可见的 item 位置
     * @param orientation 当前布局的方向
     */
    private void exposeIfVisible(View itemView, int position, int orientation) {
        // Positions the strategy ignores are reported before any view or visibility test and
        // without recording a key. They are therefore reported again on every scan, even when
        // visibleInLogic is false.
        if (ignoreStrategy != null && ignoreStrategy.ignore(position)) {
            listener.onItemViewRealVisible(position);
            return;
        }
        if (itemView == null) {
            return;
        }
        if (itemView.getVisibility() != View.VISIBLE) {//本身就不可见的，不应该有曝光
            return;
        }
        // isShown is also false when any ancestor is not visible or the view is not attached.
        if (!itemView.isShown()) {
            return;
        }
        Rect rect = new Rect();
        //全局不可见就为false
        boolean isGlobalVisible = itemView.getGlobalVisibleRect(rect);

        //纵向布局下，可见高度大于view高一半的为可见
        boolean isVisibleLR = false;
        if (orientation == OrientationHelper.VERTICAL) {
            // Integer division applies: a 201-pixel-tall item gives 100, so at least 101 pixels
            // must show. The cross axis is not tested.
            if (rect.height() > itemView.getMeasuredHeight() / 2) {
                isVisibleLR = true;
            }
        }
        //横向布局下，可见宽度大于view宽一半的为可见
        boolean isVisibleTB = false;
        if (orientation == OrientationHelper.HORIZONTAL) {
            if (rect.width() > itemView.getMeasuredWidth() / 2) {
                isVisibleTB = true;
            }
        }
        //某一轴可见，认为曝光
        boolean isVisible = isVisibleLR || isVisibleTB;
        //利用 key 避免重复曝光

        String key = buildExposeKey(position);
        // A position is reported at most once until its key is cleaned. The key is added only
        // after the listener returns, so if the listener throws, the position stays unrecorded and
        // is tried again on the next scan.
        if (!exposedKeys.contains(key) && isGlobalVisible && visibleInLogic &&
                isVisible) {
            listener.onItemViewRealVisible(position);
            exposedKeys.add(key);
        }
    }

    /**
     * Reports a position directly. It skips every visibility test, the ignore strategy and
     * visibleInLogic, but still deduplicates by key, so later scans will not report it again.
     */
    public void add(int position) {
        String key = buildExposeKey(position);
        if (!exposedKeys.contains(key)) {
            listener.onItemViewRealVisible(position);
            exposedKeys.add(key);
        }
    }


    public void clean() {
        // This also clears the keys of any other helper sharing the set, so every position can be
        // reported again.
        exposedKeys.clear();
    }


    public void clean(String prefix) {
        if (prefix == null) {
            return;
        }

        // Only String keys that begin with prefix are removed. Removing through the iterator keeps
        // the walk valid while entries are dropped.
        Iterator<Object> iterator = exposedKeys.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (next instanceof String) {
                if (((String) next).startsWith(prefix)) {
                    iterator.remove();
                }
            }
        }
    }

    public void handleCurrentVisibleItems() {
        // The scroll listener calls this on each event, so scans are queued rather than run
        // inline.
        handleCurrentVisibleItems(0);
    }

    @Deprecated
    public void handleCurrentVisibleItems(long milliseconds) {

        // The view's handler exists only while the view is attached, so nothing is scheduled
        // before attachment. Earlier posts are not cancelled, so a burst of scroll events queues
        // one scan per event.
        if (recyclerView != null && recyclerView.getHandler() != null) {
            recyclerView.getHandler().postDelayed(() -> {
                        checkVisibleItems();
                    }
                    , milliseconds);
        }
    }

    public void handleCurrentVisibleItemsAlways(long milliseconds) {

        if (recyclerView != null) {
            // Drops every pending scan on this helper's handler first, so a burst of calls yields
            // a single scan after the last call's delay. Unlike the view-handler variant, this
            // schedules even when the view is not attached.
            handler.removeCallbacksAndMessages(null);
            HandlerCompat.postDelayed(handler, () -> {
                checkVisibleItems();
            }, "postHandle", milliseconds);
        }
    }


    /**
     * 移除滚动监听
     */
    public void removeScrollListener() {
        if (mListener != null) {
            try {
                // Exceptions from detaching, such as those caused by a null view, are printed and
                // ignored.
                recyclerView.removeOnScrollListener(mListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call detaches the previous scroll listener before building a new one. With a null view,
     * later checks return early.
     */
    public void setRecyclerItemExposeListener(final RecyclerView recyclerView, OnItemExposeListener listener) {
        this.listener = listener;
        // This must run before the field is reassigned, so the old listener is removed from the
        // previous view and not from the new one.
        removeScrollListener();
        this.recyclerView = recyclerView;
        if (recyclerView == null) {
            return;
        }
        mListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs for every scroll step, and each step posts its own scan.
                handleCurrentVisibleItems();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // All three states schedule a scan, so items that settle into view after a
                    // fling are still checked.
                    case RecyclerView.SCROLL_STATE_IDLE: //滑动停止
                    case RecyclerView.SCROLL_STATE_DRAGGING://手动拖动滑动
                    case RecyclerView.SCROLL_STATE_SETTLING://自动滑动
                        handleCurrentVisibleItems();
                        break;
                }
            }

        };
        this.recyclerView.addOnScrollListener(mListener);
    }
}
