/*
 * Static helpers for RecyclerView screens: they move focus and the selected state onto items by
 * adapter position, find the first or last visible items across linear, grid and staggered layout
 * managers, and start shake animations. An item view exists only while it is attached, so many
 * public entry points first scroll the list and then post a runnable, sometimes delayed, to
 * private helpers that look the view up by position. Selection is kept in two places: each item
 * view's selected flag, and a tag stored under IdRes.selected on the RecyclerView that holds the
 * selected index. All calls touch views and belong on the UI thread.
 */
package com.galrator.tv.yst.player.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.core.IdRes;

import org.jetbrains.annotations.Nullable;

public class ViewUtils {

    /**
     * Maps a negative pos to 0, then focuses the attached view at that position. It does not
     * scroll, so if the position is not laid out the call does nothing. requestFocusWithNoScroll
     * runs it from a posted runnable.
     */
    private static void focusViewAtPosition(RecyclerView view, int pos) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        View focusViewHolder;
        if (pos < 0) {
            focusViewHolder = layoutManager.findViewByPosition(0);
        } else {
            focusViewHolder = layoutManager.findViewByPosition(pos);
        }
        if (focusViewHolder != null) {
            focusViewHolder.requestFocus();
        }
    }

    /**
     * Same lookup and focus as focusViewAtPosition. It runs from the runnable that
     * requestRecyclerViewByPositionWithRunnable posts after scrolling to pos.
     */
    private static void focusViewAtPositionOnPost(RecyclerView view, int pos) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        View focusViewHolder;
        if (pos < 0) {
            focusViewHolder = layoutManager.findViewByPosition(0);
        } else {
            focusViewHolder = layoutManager.findViewByPosition(pos);
        }
        if (focusViewHolder != null) {
            focusViewHolder.requestFocus();
        }
    }

    /**
     * Same lookup and focus as focusViewAtPosition. It runs after the delay given to
     * requestRecyclerViewByPositionWithRunnableDelay.
     */
    private static void focusViewAtPositionDelayed(RecyclerView view, int pos) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        View focusViewHolder;
        if (pos < 0) {
            focusViewHolder = layoutManager.findViewByPosition(0);
        } else {
            focusViewHolder = layoutManager.findViewByPosition(pos);
        }
        if (focusViewHolder != null) {
            focusViewHolder.requestFocus();
        }
    }

    /**
     * Same lookup and focus, then the callback runs whether or not a view was found or took focus.
     * A null callback is skipped.
     */
    private static void focusViewAtPositionDelayedWithFinish(RecyclerView view, int pos, FindPosFinish finish) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        View focusViewHolder;
        if (pos < 0) {
            focusViewHolder = layoutManager.findViewByPosition(0);
        } else {
            focusViewHolder = layoutManager.findViewByPosition(pos);
        }
        if (focusViewHolder != null) {
            focusViewHolder.requestFocus();
        }
        if (finish != null) {
            finish.finish();
        }
    }

    /**
     * Clears the selected flag on every attached item view, then selects the one at pos. If pos is
     * not attached, the list ends with nothing selected.
     */
    private static void selectOnlyPosition(RecyclerView.LayoutManager layoutManager, int pos) {
        int cnt = layoutManager.getItemCount();
        // The bound is the adapter item count, not the child count. findViewByPosition gives null
        // for items with no attached view, so only on-screen views are touched, but the loop still
        // runs once per item.
        for (int i = 0; i < cnt; i++) {
            View holder = layoutManager.findViewByPosition(i);
            if (holder != null) {
                holder.setSelected(false);
            }
        }
        // Selecting after the clearing loop keeps the target selected even though the loop cleared
        // it too.
        View holder = layoutManager.findViewByPosition(pos);
        if (holder != null) {
            holder.setSelected(true);
        }
    }

    /**
     * Uses the same clear-then-select step as selectOnlyPosition and then jumps the list to
     * position 0. Selection happens first because the target view may be detached once the list
     * moves.
     */
    private static void selectPositionAndScrollToTop(RecyclerView.LayoutManager layoutManager, int pos) {
        int cnt = layoutManager.getItemCount();
        for (int i = 0; i < cnt; i++) {
            View holder = layoutManager.findViewByPosition(i);
            if (holder != null) {
                holder.setSelected(false);
            }
        }
        View holder = layoutManager.findViewByPosition(pos);
        if (holder != null) {
            holder.setSelected(true);
        }
        layoutManager.scrollToPosition(0);
    }

    /**
     * Selects and focuses the item at pos, then scrolls vertically so the item's centre lines up
     * with the list's centre. Nothing scrolls if the item is not attached.
     */
    private static void selectPositionAndCenter(RecyclerView.LayoutManager layoutManager, int pos, RecyclerView view) {
        int cnt = layoutManager.getItemCount();
        for (int i = 0; i < cnt; i++) {
            View holder = layoutManager.findViewByPosition(i);
            if (holder != null) {
                holder.setSelected(false);
            }
        }
        View selectedHolder = layoutManager.findViewByPosition(pos);
        if (selectedHolder != null) {
            selectedHolder.setSelected(true);
            selectedHolder.requestFocus();
            // Offset of the item centre from the list centre, using integer halves. Example: top
            // 400, height 100, list height 600 gives 400 + 50 - 300 = 150, and scrollBy(0, 150)
            // moves the content up 150 px. A negative result scrolls the other way.
            int centerTop = selectedHolder.getTop() + selectedHolder.getHeight() / 2 -
                    view.getHeight() / 2;
            view.scrollBy(0, centerTop);
        }
    }

    /**
     * Same select, focus and centring steps as selectPositionAndCenter.
     * selectRvPosOffsetWithRunnableDelay runs it after it has already jumped to pos.
     */
    private static void selectPositionAndCenterOnScroll(RecyclerView.LayoutManager layoutManager, int pos, RecyclerView view) {
        int cnt = layoutManager.getItemCount();
        for (int i = 0; i < cnt; i++) {
            View holder = layoutManager.findViewByPosition(i);
            if (holder != null) {
                holder.setSelected(false);
            }
        }
        View selectedHolder = layoutManager.findViewByPosition(pos);
        if (selectedHolder != null) {
            selectedHolder.setSelected(true);
            selectedHolder.requestFocus();
            int centerTop = selectedHolder.getTop() + selectedHolder.getHeight() / 2 -
                    view.getHeight() / 2;
            view.scrollBy(0, centerTop);
        }
    }

    /**
     * Focuses the item only if it is already laid out, since no scroll is requested. Posting
     * defers the lookup until the UI thread's queued work, such as a pending layout, has had a
     * chance to run.
     */
    public static void requestFocusWithNoScroll(RecyclerView view, int pos) {
        if (view == null) return;
        view.post(() -> {
            focusViewAtPosition(view, pos);
        });
    }

    public static void requestRecyclerViewByPositionWithRunnable(RecyclerView view, int pos) {
        if (view == null) return;
        // The jump comes first so the target has a chance to be laid out before the posted lookup
        // runs. Without it, an off-screen position would never be found.
        view.scrollToPosition(pos);
        view.post(() -> {
            focusViewAtPositionOnPost(view, pos);
        });
    }

    /**
     * Same as the posted variant, but the lookup waits delay milliseconds, which gives a longer
     * layout or animation time to finish before focus is requested.
     */
    public static void requestRecyclerViewByPositionWithRunnableDelay(RecyclerView view, int pos, long delay) {
        if (view == null) return;
        view.scrollToPosition(pos);
        view.postDelayed(() -> {
            focusViewAtPositionDelayed(view, pos);
        }, delay);
    }

    /**
     * Like requestRecyclerViewByPositionWithRunnableDelay, and finish is called after the delayed
     * focus attempt, so callers can chain work after it.
     */
    public static void requestRecyclerViewByPositionWithRunnableDelayAndCallBack(RecyclerView view, int pos, long delay, FindPosFinish finish) {
        if (view == null) return;
        view.scrollToPosition(pos);
        view.postDelayed(() -> {
            focusViewAtPositionDelayedWithFinish(view, pos, finish);
        }, delay);
    }

    /**
     * Callback invoked once by focusViewAtPositionDelayedWithFinish after its focus attempt, found
     * or not.
     */
    public interface FindPosFinish {
        void finish();
    }

    /**
     * Posts selectViewByPositionExcludeOther through selectPositionExcludeOther. A negative pos is
     * ignored there, and the selected tag is updated only for a non-negative pos.
     */
    public static void selectRecyclerViewByPositionWithRunnable(RecyclerView view, int pos) {
        if (view == null) return;
        view.post(() -> {
            selectPositionExcludeOther(view, pos);
        });
    }

    public static void selectRecyclerViewByPositionWithRunnableDelay(RecyclerView view, int pos, long delay) {
        if (view == null) return;
        // The layout manager is read now and captured by the runnable, so a manager swapped during
        // the delay is not seen.
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        layoutManager.scrollToPosition(pos);
        view.postDelayed(() -> {
            selectOnlyPosition(layoutManager, pos);
        }, delay);
    }

    /**
     * Passes pos straight to smoothScrollToPosition; a null view is ignored.
     */
    public static void smothScrollToPosition(RecyclerView view, int pos) {
        if (view != null) {
            view.smoothScrollToPosition(pos);
        }
    }

    /**
     * No scroll is requested before the delay. After the delay the item at pos is selected if
     * attached, and then the list jumps to position 0.
     */
    public static void selectRvByPositionWithoutScroll(RecyclerView view, int pos, long delay) {
        if (view == null) return;
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        view.postDelayed(() -> {
            selectPositionAndScrollToTop(layoutManager, pos);
        }, delay);
    }

    /**
     * Jumps to pos at once, then after the delay selects, focuses and centres the item through
     * selectPositionAndCenterOnScroll.
     */
    public static void selectRvPosOffsetWithRunnableDelay(RecyclerView view, int pos, long delay) {
        if (view == null) return;
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        layoutManager.scrollToPosition(pos);
        view.postDelayed(() -> {
            selectPositionAndCenterOnScroll(layoutManager, pos, view);
        }, delay);
    }

    public static void selectRvPosOffsetDelayForMainTitle(RecyclerView view, int pos, long delay) {
        if (view == null) return;
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        // Positions 0 to 6 get no jump; only the later centring scroll moves the list. Example:
        // pos 4 is centred only if already attached, while pos 9 is first jumped to.
        if (pos > 6) {
            layoutManager.scrollToPosition(pos);
        }
        view.postDelayed(() -> {
            selectPositionAndCenter(layoutManager, pos, view);
        }, delay);
    }

    /**
     * 清除指定ViewGroup下所有Child的选中态
     */
    public static void clearViewSelected(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        // Touches only direct children, not deeper descendants. For a RecyclerView these are the
        // attached item views.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (child != null) {
                child.setSelected(false);
            }
        }
    }

    /**
     * 查找RecyclerView的第一个完全可见的ItemView
     */
    public static View findFirstCompletelyVisible(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return null;
        }

        // Other manager types keep the default 0. GridLayoutManager extends LinearLayoutManager,
        // so grids use the first branch. When no item is fully visible, the linear call gives
        // NO_POSITION (-1), and -1 is looked up.
        int pos = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            pos = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            int spanCount = manager.getSpanCount();
            int[] firstPosArray = new int[spanCount];
            manager.findFirstCompletelyVisibleItemPositions(firstPosArray);
            // Takes the smallest start position over all spans. Example: spans report [4, 3, 5],
            // giving 3. A span reporting -1 drags the result to -1. A span count of 0 leaves 0.
            pos = spanCount == 0 ? 0 : firstPosArray[0];
            for (int j = 1; j < spanCount; j++) {
                pos = Math.min(pos, firstPosArray[j]);
            }
        }
        // Returns whatever view the manager has attached for pos, which may be null.
        return layoutManager.findViewByPosition(pos);
    }

    /**
     * 查找RecyclerView的第一个可见的ItemView
     */
    public static View findFirstVisible(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return null;
        }

        // Same scheme as findFirstCompletelyVisible, but partly visible items count, so the result
        // is at or before the fully visible one.
        int pos = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            pos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            int spanCount = manager.getSpanCount();
            int[] firstPosArray = new int[spanCount];
            manager.findFirstVisibleItemPositions(firstPosArray);
            pos = spanCount == 0 ? 0 : firstPosArray[0];
            for (int j = 1; j < spanCount; j++) {
                pos = Math.min(pos, firstPosArray[j]);
            }
        }
        return layoutManager.findViewByPosition(pos);
    }

    /**
     * 查找最后一个完全可见的位置
     */
    public static int findLastCompletelyVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        // A null or unknown manager fails both instanceof checks and yields 0, so 0 does not prove
        // item 0 is visible.
        int pos = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            pos = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            int spanCount = manager.getSpanCount();
            int[] firstPosArray = new int[spanCount];
            manager.findLastCompletelyVisibleItemPositions(firstPosArray);
            // Takes the largest end position over all spans. Example: spans report [10, 12, 11],
            // giving 12.
            pos = spanCount == 0 ? 0 : firstPosArray[0];
            for (int j = 1; j < spanCount; j++) {
                pos = Math.max(pos, firstPosArray[j]);
            }
        }
        return pos;
    }

    /**
     * 查找第一个完全可见的位置
     */
    public static int findFirstCompletelyVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        // Position-only form of findFirstCompletelyVisible. It takes the smallest span value for
        // staggered layouts and returns 0 for null or other managers.
        int pos = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            pos = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            int spanCount = manager.getSpanCount();
            int[] firstPosArray = new int[spanCount];
            manager.findFirstCompletelyVisibleItemPositions(firstPosArray);
            pos = spanCount == 0 ? 0 : firstPosArray[0];
            for (int j = 1; j < spanCount; j++) {
                pos = Math.min(pos, firstPosArray[j]);
            }
        }
        return pos;
    }

    /**
     * 查找最后一个完全可见的ItemView
     */
    public static View findLastCompletelyVisible(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return null;
        }

        // Same as findLastCompletelyVisiblePosition but returns the attached view, or null when
        // the manager has none at that position.
        int pos = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            pos = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            int spanCount = manager.getSpanCount();
            int[] firstPosArray = new int[spanCount];
            manager.findLastCompletelyVisibleItemPositions(firstPosArray);
            pos = spanCount == 0 ? 0 : firstPosArray[0];
            for (int j = 1; j < spanCount; j++) {
                pos = Math.max(pos, firstPosArray[j]);
            }
        }
        return layoutManager.findViewByPosition(pos);
    }

    /**
     * 查找最后一个可见的位置
     */
    public static int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        // Partly visible items count. It takes the largest span value for staggered layouts and
        // returns 0 for null or other managers.
        int pos = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            pos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            int spanCount = manager.getSpanCount();
            int[] firstPosArray = new int[spanCount];
            manager.findLastVisibleItemPositions(firstPosArray);
            pos = spanCount == 0 ? 0 : firstPosArray[0];
            for (int j = 1; j < spanCount; j++) {
                pos = Math.max(pos, firstPosArray[j]);
            }
        }
        return pos;
    }

    /**
     * 查找第一个可见的位置
     */
    public static int findFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        // Partly visible items count. It takes the smallest span value for staggered layouts and
        // returns 0 for null or other managers.
        int pos = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            pos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            int spanCount = manager.getSpanCount();
            int[] firstPosArray = new int[spanCount];
            manager.findFirstVisibleItemPositions(firstPosArray);
            pos = spanCount == 0 ? 0 : firstPosArray[0];
            for (int j = 1; j < spanCount; j++) {
                pos = Math.min(pos, firstPosArray[j]);
            }
        }
        return pos;
    }

    /**
     * 查找最后一个GridView可见的ItemView
     */
    public static View findLastGridLayoutVisible(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return null;
        }

        // The grid check must come before the LinearLayoutManager check, because a
        // GridLayoutManager is also a LinearLayoutManager and would otherwise take the next
        // branch.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            int spanCount = manager.getSpanCount();
            int lastPos = manager.getItemCount();
            // Looks up item count minus span count. Example: 20 items and 4 spans gives position
            // 16. The result is null unless that item is attached; with fewer items than spans the
            // position is negative.
            return layoutManager.findViewByPosition(lastPos - spanCount);
        } else if (layoutManager instanceof LinearLayoutManager) {
            // Plain linear lists return the first completely visible view here. Staggered and
            // other managers fall through to findLastCompletelyVisible.
            return findFirstCompletelyVisible(recyclerView);
        }
        return findLastCompletelyVisible(recyclerView);
    }

    /**
     * 查找ItemView在RecyclerView中的位置
     */
    public static int getViewLayoutPosition(View view) {
        if (view == null) {
            return RecyclerView.NO_POSITION;
        }
        ViewParent parent = view.getParent();
        // Works only when the view is a direct child of the RecyclerView. A view nested inside an
        // item returns NO_POSITION, as does a null view.
        if (parent instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) parent;
            return recyclerView.getChildLayoutPosition(view);
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * 查找RecyclerView中被选中的ItemView
     */
    public static View findRecyclerViewSelectedItem(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return null;
        }
        // Scans attached children in child order and returns the first one flagged selected, or
        // null if none is.
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = recyclerView.getChildAt(i);
            if (view != null && view.isSelected()) {
                return view;
            }
        }
        return null;
    }


    /**
     * 让指定的RecyclerView请求获得焦点，通过指定position获得目标ItemView
     */
    public static void requestRecyclerViewByPosition(RecyclerView recyclerView, int position) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View focusViewHolder;
        // Negative positions are clamped to 0. There is no scroll or post, so only an already
        // attached item can take focus. Assumes a layout manager is set.
        if (position < 0) {
            focusViewHolder = layoutManager.findViewByPosition(0);
        } else {
            focusViewHolder = layoutManager.findViewByPosition(position);
        }
        if (focusViewHolder != null) {
            focusViewHolder.requestFocus();
        }
    }

    /**
     * 让指定的RecyclerView请求第一个可见的ItemView获得焦点
     */
    public static void requestFirstVisibleView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Finds the first completely visible position the same way as
        // findFirstCompletelyVisiblePosition, then focuses it through
        // requestRecyclerViewByPosition. With no layout manager, pos stays 0.
        int pos = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            pos = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            int spanCount = manager.getSpanCount();
            int[] firstPosArray = new int[spanCount];
            manager.findFirstCompletelyVisibleItemPositions(firstPosArray);
            pos = spanCount == 0 ? 0 : firstPosArray[0];
            for (int j = 1; j < spanCount; j++) {
                pos = Math.min(pos, firstPosArray[j]);
            }
        }
        requestRecyclerViewByPosition(recyclerView, pos);
    }

    /**
     * 让指定的RecyclerView请求已经选中的ItemView获得焦点，如果不存在选中的ItemView，
     * 则请求position为0的ItemView获得焦点
     */
    public static void requestRecyclerViewSelectedWithRunnable(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        // An already selected attached item takes focus at once. Otherwise the list jumps to
        // position 0 and focuses it from a posted runnable.
        View view = findRecyclerViewSelectedItem(recyclerView);
        if (view != null) {
            view.requestFocus();
        } else {
            requestRecyclerViewByPositionWithRunnable(recyclerView, 0);
        }
    }

    /**
     * 让指定的RecyclerView请求第一个完全可见的ItemView获得焦点
     */
    public static boolean requestFirstView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Same position search as requestFirstVisibleView. The return value is requestFocus's
        // result, and false when no view is attached at that position.
        int pos = 0;
        if(layoutManager instanceof LinearLayoutManager){
            pos = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        }else if(layoutManager instanceof StaggeredGridLayoutManager){
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            int spanCount = manager.getSpanCount();
            int[] firstPosArray = new int[spanCount];
            manager.findFirstCompletelyVisibleItemPositions(firstPosArray);
            pos = spanCount == 0 ? 0 : firstPosArray[0];
            for(int j = 1;j < spanCount;j++){
                pos = Math.min(pos, firstPosArray[j]);
            }
        }
        View focusViewHolder = layoutManager.findViewByPosition(pos);
        if (focusViewHolder != null) {
            return focusViewHolder.requestFocus();
        }
        return false;
    }

    /**
     * 让指定的RecyclerView请求第一个完全可见的ItemView获得焦点，并触发点击事件
     */
    public static boolean requestFirstViewAndPerformclick(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        boolean result = false;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int pos = 0;
        if(layoutManager instanceof LinearLayoutManager){
            pos = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        }else if(layoutManager instanceof StaggeredGridLayoutManager){
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            int spanCount = manager.getSpanCount();
            int[] firstPosArray = new int[spanCount];
            manager.findFirstCompletelyVisibleItemPositions(firstPosArray);
            pos = spanCount == 0 ? 0 : firstPosArray[0];
            for(int j = 1;j < spanCount;j++){
                pos = Math.min(pos, firstPosArray[j]);
            }
        }
        View focusViewHolder = layoutManager.findViewByPosition(pos);
        if (focusViewHolder != null) {
            // The click fires even if requestFocus returned false. The returned value reflects
            // only the focus attempt.
            result = focusViewHolder.requestFocus();
            focusViewHolder.performClick();
        }
        return result;
    }

    /**
     * 让指定的View请求获得焦点
     */
    public static void requestFocus(View view) {
        if(view != null) {
            // Both focusable flags are set first so a view that was not focusable does not refuse
            // the request. Both requestFocus and requestFocusFromTouch are then called.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.requestFocusFromTouch();
        }
    }

    /**
     * 让指定的RecyclerView滚动到目标position，如果目标position对应的item已经存在，则直接请求获得焦点，否则需要等RecyclerView滚动后再自动获得焦点
     */
    public static boolean  requestViewAndScrollByPosition(RecyclerView recyclerView, final int position) {
        if (recyclerView == null) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Offset 0 puts the target at the list's start edge. Grid managers take the linear branch.
        // Other managers fall back to scrollToPosition.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else if(layoutManager instanceof StaggeredGridLayoutManager){
            ((StaggeredGridLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        }else {
            layoutManager.scrollToPosition(position);
        }

        // If the item is already attached, focus is requested now and its result returned. Right
        // after the scroll request the layout may not have run yet.
        View firstItem = layoutManager.findViewByPosition(position);
        if (firstItem != null) {
            return firstItem.requestFocus();
        } else {
            // One-shot listener: on the first onScrolled callback it focuses the target if
            // attached, then removes itself whether or not the item was found.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // A negative position is clamped to 0 for the deferred lookup only. The scroll
                    // above used the raw value.
                    int targetPosition = position < 0 ? 0 : position;
                    View item = layoutManager.findViewByPosition(targetPosition);
                    if(item != null) {
                        item.requestFocus();
                    }
                    recyclerView.removeOnScrollListener(this);
                }
            });
        }
        // Reached when focus is deferred, so false means "not focused yet", even if the listener
        // later succeeds.
        return false;
    }

    public static void requestRecyclerViewSelectedWithRunnable(RecyclerView recyclerView, int position) {
        if (recyclerView == null) {
            return;
        }
        // Like the single-argument overload, but falls back to the given position instead of 0.
        View view = findRecyclerViewSelectedItem(recyclerView);
        if (view != null) {
            view.requestFocus();
        } else {
            requestRecyclerViewByPositionWithRunnable(recyclerView, position);
        }
    }

    /**
     * 让指定的RecyclerView,滚动到指定位置
     */
    public static void scrollByPosition(RecyclerView recyclerView, int position) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Grid managers use the linear branch. Other managers get a plain scrollToPosition, which
        // does not force the item to the start edge.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else if(layoutManager instanceof StaggeredGridLayoutManager){
            ((StaggeredGridLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        }else {
            layoutManager.scrollToPosition(position);
        }
    }

    /**
     * 仅当LayoutManager为LinearLayoutManager时，让指定的RecyclerView滚动到指定位置
     */
    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Only linear and grid managers react; staggered or custom managers are left
            // unscrolled.
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
            }
        }
    }

    /**
     * 让指定的RecyclerView选中指定的View对应的Item，并置其他为非选中态
     */
    public static void selectRecyclerViewByView(RecyclerView recyclerView, View selectedView) {
        if (recyclerView == null || selectedView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Iterates the adapter item count and compares by identity. Attached views other than
        // selectedView are cleared, and views not attached are skipped.
        int childCount = layoutManager.getItemCount();
        for (int i = 0; i < childCount; i++) {
            View view =  layoutManager.findViewByPosition(i);
            if (view != null) {
                if (view == selectedView) {
                    view.setSelected(true);
                } else {
                    view.setSelected(false);
                }
            }
        }
    }

    /**
     * 让指定的RecyclerView选中目标position对应的Item
     */
    public static void selectViewByPosition(RecyclerView recyclerView, int pos) {
        if (recyclerView == null) {
            return;
        }

        // Negative positions are clamped to 0. Other items keep their selected state, unlike the
        // ExcludeOther variants.
        pos = pos < 0 ? 0 : pos;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View selectedView = layoutManager.findViewByPosition(pos);
        if(selectedView != null) {
            selectedView.setSelected(true);
        }
    }

    public static void selectViewByPositionExcludeOther(RecyclerView recyclerView, int pos) {
        if (recyclerView == null) {
            return;
        }

        // Negative positions are rejected outright here, so neither the tag nor any view changes.
        if(pos < 0) {
            return;
        }

        // The tag records the selected position even when its view is not attached, so other code
        // reading IdRes.selected sees it.
        recyclerView.setTag(IdRes.selected, pos);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View selectedView = layoutManager.findViewByPosition(pos);
        if(selectedView != null) {
            setViewSelected(selectedView);
        }
    }

    public static void selectViewByPositionExcludeOther(RecyclerView recyclerView, int pos, int page, int pageSize) {
        if (recyclerView == null) {
            return;
        }

        // Unlike the two-argument overload, a negative pos is clamped to 0 rather than ignored.
        if(pos < 0) {
            pos = 0;
        }

        // The tag stores the index across all pages, while the view lookup uses pos within the
        // current page. Example: page 2, pageSize 10, pos 3 stores 23 and selects the attached
        // item at position 3.
        recyclerView.setTag(IdRes.selected, page * pageSize + pos);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View selectedView = layoutManager.findViewByPosition(pos);
        if(selectedView != null) {
            setViewSelected(selectedView);
        }
    }

    /**
     * 将Item置于选中态
     */
    public static void setViewSelected(View view) {
        ViewParent viewParent;
        // The parent is read and type-checked in one expression. A null view or a non-ViewGroup
        // parent leaves everything unchanged.
        if (view == null || !((viewParent = view.getParent()) instanceof ViewGroup)) {
            return;
        }
        // Selects the view and clears its siblings. The RecyclerView tag is not updated, so
        // callers that need it use the RecyclerView overloads.
        ViewGroup parentViewGroup = (ViewGroup) viewParent;
        int count = parentViewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parentViewGroup.getChildAt(i);
            if (child != null) {
                if (child == view) {
                    child.setSelected(true);
                } else {
                    child.setSelected(false);
                }
            }
        }
    }

    public static void setViewSelected(View view, RecyclerView recyclerView) {
        // The layout position comes from the view itself. A null view or one not directly inside a
        // RecyclerView gives NO_POSITION (-1), which is then stored as the tag.
        int pos = getViewLayoutPosition(view);
        setViewSelected(view, recyclerView, pos);
    }

    public static void setViewSelected(View view, RecyclerView recyclerView, int position) {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        // A null view is resolved from position, so callers may pass either the view or just its
        // position.
        if (view == null) {
            view = recyclerView.getLayoutManager().findViewByPosition(position);
        }

        // The tag is written before the loop even when no attached view matches, so the recorded
        // index can point at an off-screen item.
        recyclerView.setTag(IdRes.selected, position);
        // Only attached children are visited. The matching view is selected and every other child
        // is cleared.
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = recyclerView.getChildAt(i);
            if (child != null) {
                if (child == view) {
                    child.setSelected(true);
                } else {
                    child.setSelected(false);
                }
            }
        }
    }

    public static void setViewSelected(View view, RecyclerView recyclerView, int position, int page, int pageSize) {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return;
        }
        if (view == null) {
            view = recyclerView.getLayoutManager().findViewByPosition(position);
        }

        // Stores the index across all pages, position + page * pageSize, while the view lookup
        // uses position within the current page. Example: position 5, page 1, pageSize 12 stores
        // 17.
        recyclerView.setTag(IdRes.selected, position + page * pageSize);
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = recyclerView.getChildAt(i);
            if (child != null) {
                if (child == view) {
                    child.setSelected(true);
                } else {
                    child.setSelected(false);
                }
            }
        }
    }

    /**
     * Null-guarded clearFocus on the given view.
     */
    public static void clearFocus(View view) {
        if (view != null) {
            view.clearFocus();
        }
    }

    /**
     * Indirection used by selectRecyclerViewByPositionWithRunnable's posted runnable.
     */
    private static void selectPositionExcludeOther(RecyclerView view, int pos) {
        selectViewByPositionExcludeOther(view, pos);
    }

    public static void scrollToTop(@Nullable View view) {
        // A null or non-RecyclerView argument fails the instanceof check and does nothing.
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).smoothScrollToPosition(0);
        }
    }

    /**
     * Runs a horizontal shake on translationX and returns the started animator so callers can
     * cancel it, or null for a null view.
     */
    public static ObjectAnimator startShakeByPropertyAnim(View view, float shakeDistance, long duration) {
        if (view == null) {
            return null;
        }
        Property<View, Float> property = View.TRANSLATION_X;
        // The keyframes swing between -d and +d and return to 0 at the end. Example: d 10 and
        // duration 500 ms reach -10 at 100 ms, +10 at 150 ms, -10 at 250 ms, +10 at 300 ms, -10 at
        // 400 ms and 0 at 500 ms.
        Keyframe kf0 = Keyframe.ofFloat(0f, 0);
        Keyframe kf1 = Keyframe.ofFloat(.2f, -shakeDistance);
        Keyframe kf2 = Keyframe.ofFloat(.3f, shakeDistance);
        Keyframe kf3 = Keyframe.ofFloat(.5f, -shakeDistance);
        Keyframe kf4 = Keyframe.ofFloat(.6f, shakeDistance);
        Keyframe kf5 = Keyframe.ofFloat(.8f, -shakeDistance);
        Keyframe kf6 = Keyframe.ofFloat(1f, 0);
        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(property,
                kf0, kf1, kf2, kf3, kf4, kf5, kf6);
        // setDuration returns the same animator, so it can be chained before start.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslateX).setDuration(duration);
        objectAnimator.start();
        return objectAnimator;
    }

    /**
     * Same keyframe timing as startShakeByPropertyAnim, applied to translationY for a vertical
     * shake. It returns the started animator, or null for a null view.
     */
    public static ObjectAnimator startShakeYByPropertyAnim(View view, float shakeDistance, long duration) {
        if (view == null) {
            return null;
        }
        Property<View, Float> property = View.TRANSLATION_Y;
        Keyframe kf0 = Keyframe.ofFloat(0f, 0);
        Keyframe kf1 = Keyframe.ofFloat(.2f, -shakeDistance);
        Keyframe kf2 = Keyframe.ofFloat(.3f, shakeDistance);
        Keyframe kf3 = Keyframe.ofFloat(.5f, -shakeDistance);
        Keyframe kf4 = Keyframe.ofFloat(.6f, shakeDistance);
        Keyframe kf5 = Keyframe.ofFloat(.8f, -shakeDistance);
        Keyframe kf6 = Keyframe.ofFloat(1f, 0);
        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(property,
                kf0, kf1, kf2, kf3, kf4, kf5, kf6);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslateX).setDuration(duration);
        objectAnimator.start();
        return objectAnimator;

    }




}
