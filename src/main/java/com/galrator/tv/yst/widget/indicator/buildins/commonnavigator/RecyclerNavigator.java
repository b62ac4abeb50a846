/*
 * A horizontally scrolling title strip backed by a RecyclerView, with an indicator layer stacked
 * above or below it inside this FrameLayout. The layout is built in init, which runs on attach to
 * the magic indicator, so padding and indicator order must be set before that. setAdapter and
 * notifyDataSetChanged push the item count into the NavigatorHelper and rebuild the indicator view
 * from the adapter. Pager callbacks update the helper first and the indicator second; the helper
 * calls back through the scroll-listener methods, which forward to the title views currently laid
 * out. After each layout, child bounds are copied into mPositionDataList for the indicator to draw
 * against.
 */
package com.galrator.tv.yst.widget.indicator.buildins.commonnavigator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.base.util.HandlerThreads;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.main.MainTitleRecyclerAdapter;
import com.galrator.tv.yst.util.SetupTimeManager;
import com.galrator.tv.yst.widget.indicator.NavigatorHelper;
import com.galrator.tv.yst.widget.indicator.abs.IPagerNavigator;
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.abs.NavigatorAdapter;
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.model.PositionData;
import com.vallevan.lib.util.YstResourcesKt;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.android.log.BLog;

public class RecyclerNavigator extends FrameLayout implements IPagerNavigator, NavigatorHelper.OnNavigatorScrollListener {
    /**
     * Only a MainTitleRecyclerAdapter is accepted; setAdapter ignores any other NavigatorAdapter
     * type.
     */
    private MainTitleRecyclerAdapter mAdapter;
    private IPagerIndicator mIndicator;
    /**
     * Created in init, so it is null until onAttachToMagicIndicator runs; most callers check for
     * that first.
     */
    private RecyclerView mTitleContainer;
    private FrameLayout mIndicatorContainer;

    private boolean mFollowTouch = true;
    private boolean mSkimOver;

    private int mLeftPadding;
    private int mRightPadding;

    /**
     * Holds one entry per item in the helper's total count. Rows that are not laid out get a
     * PositionData with no bounds copied in, because the RecyclerView only keeps view holders for
     * rows it has laid out.
     */
    private List<PositionData> mPositionDataList = new ArrayList<>();
    private NavigatorHelper mNavigatorHelper = new NavigatorHelper();
    private boolean mEnabledFadeEdge = false;
    private FragmentActivity mActivity;

    public RecyclerNavigator(Context context, FragmentActivity mActivity) {
        super(context);
        // Registering here is what routes the helper's onSelected, onDeselected, onEnter and
        // onLeave calls back into this view.
        mNavigatorHelper.setNavigatorScrollListener(this);
        // The activity is only used in onLayout, to check whether the app window holds focus.
        this.mActivity = mActivity;
    }

    /**
     * 兜底：当前选中项的位置与已记录的positionData不一致时重新计算
     */
    private void ensurePositionData() {
        int currentIndex = getCurrentIndex();
        View selectChildView = getTitleChildAdapterAt(currentIndex);
        // Returns without doing anything when the index is out of range or the selected row is not
        // laid out, because there are no live bounds to compare against.
        if (currentIndex < 0 || currentIndex >= mPositionDataList.size() || selectChildView == null) {
            return;
        }
        PositionData selectPositionData = mPositionDataList.get(currentIndex);
        // Example: the cached left edge is 120, but after a scroll the child's left edge is 40.
        // The whole list is rebuilt and the indicator is given the new data.
        if (selectPositionData.mLeft != selectChildView.getLeft() || selectPositionData.mRight != selectChildView.getRight()) {
            BLog.i("ensurePositionData refresh positionData");
            //先刷新一次positionData
            preparePositionData();
            //再通知一下indicator
            if (mIndicator != null) {
                mIndicator.onPositionDataProvide(mPositionDataList);
            }
        }
    }

    private void init() {
        // Clears views from any earlier attach so that inflating into this view does not stack a
        // second copy of the layout.
        removeAllViews();
        View root = LayoutInflater.from(getContext()).inflate(R.layout.pager_navigator_layout_recycler, this);
        mTitleContainer = root.findViewById(R.id.title_container);
        // Padding is read only here, so setLeftPadding and setRightPadding called after attach
        // have no effect until init runs again.
        mTitleContainer.setPadding(mLeftPadding, 0, mRightPadding, 0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mTitleContainer.setLayoutManager(linearLayoutManager);
        mIndicatorContainer = root.findViewById(R.id.indicator_container);
        if (mIndicatorOnTop) {
            // Moving the indicator container to the front makes it draw over the title row instead
            // of under it.
            mIndicatorContainer.getParent().bringChildToFront(mIndicatorContainer);
        }

        initTitlesAndIndicator();
        updateEdgeFadeEnabled();
    }

    private void initTitlesAndIndicator() {
        if (mAdapter != null) {
            mTitleContainer.setAdapter(mAdapter);
        }
    }

    private void preparePositionData() {
        mPositionDataList.clear();
        // The count comes from the helper rather than the adapter, so it matches whatever
        // setTotalCount last stored.
        int count = mNavigatorHelper.getTotalCount();
        for (int i = 0; i < count; i++) {
            PositionData data = new PositionData();
            View child = getTitleChildAdapterAt(i);

            if (child != null) {
                data.mLeft = child.getLeft();
                data.mTop = child.getTop();
                data.mRight = child.getRight();
                data.mBottom = child.getBottom();

                if (child instanceof IMeasurablePagerTitleView) {
                    IMeasurablePagerTitleView view = (IMeasurablePagerTitleView) child;
                    data.mContentLeft = view.getContentLeft();
                    data.mContentTop = view.getContentTop();
                    data.mContentRight = view.getContentRight();
                    data.mContentBottom = view.getContentBottom();
                } else {
                    data.mContentLeft = data.mLeft;
                    data.mContentTop = data.mTop;
                    data.mContentRight = data.mRight;
                    data.mContentBottom = data.mBottom;
                }
            }
            mPositionDataList.add(data);
        }
    }

    private void updateEdgeFadeEnabled() {
        if (mTitleContainer != null) {
            if (mEnabledFadeEdge) {
                // The RecyclerView has to draw for its horizontal fading edges to show; the edge
                // length comes from the px_80 dimension resource.
                mTitleContainer.setWillNotDraw(false);
                mTitleContainer.setHorizontalFadingEdgeEnabled(true);
                mTitleContainer.setFadingEdgeLength(YstResourcesKt.res2Dimension(R.dimen.px_80));
            } else {
                mTitleContainer.setWillNotDraw(true);
                mTitleContainer.setHorizontalFadingEdgeEnabled(false);
                mTitleContainer.setFadingEdgeLength(0);
            }
        }
    }

    @Override
    public int getCurrentIndex() {
        // Returns -1 only when there is no helper; otherwise it returns the helper's stored
        // selection.
        return mNavigatorHelper == null ? -1 : mNavigatorHelper.getCurrentIndex();
    }

    @Override
    public IPagerTitleView getPagerTitleView(int index) {
        if (mTitleContainer == null) {
            return null;
        }

        View child = getTitleChildAdapterAt(index);
        return child instanceof IPagerTitleView ? (IPagerTitleView) child : null;
    }

    @Override
    public int getTitleAdapterCount() {
        return mAdapter != null ? mAdapter.getItemCount() : 0;
    }

    @Override
    public View getTitleChildAdapterAt(int index) {
        // Needs init to have run, because mTitleContainer is used directly. The lookup gives null
        // for any adapter position that is not laid out right now, and callers treat null as
        // "nothing to update".
        RecyclerView.ViewHolder holder = mTitleContainer.findViewHolderForAdapterPosition(index);
        View child = null;
        if (holder != null) {
            child = holder.itemView;
        }
        return child;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            // The helper's count is updated before the adapter is notified. Each call then throws
            // away the old indicator view and creates a new one.
            mNavigatorHelper.setTotalCount(mAdapter.getItemCount());
            mAdapter.notifyDataSetChanged();
            if (mIndicatorContainer != null) {
                mIndicatorContainer.removeAllViews();
                if (mAdapter != null) {
                    mIndicator = mAdapter.createIndicator(getContext());
                    if (mIndicator instanceof View) {
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        mIndicatorContainer.addView((View) mIndicator, lp);
                    }
                }
            }
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mTitleContainer == null) {
            return;
        }
        View child = getTitleChildAdapterAt(index);
        if (child instanceof IPagerTitleView) {
            IPagerTitleView titleView = (IPagerTitleView) child;
            titleView.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (mTitleContainer == null) {
            return;
        }
        View child = getTitleChildAdapterAt(index);
        if (child instanceof IPagerTitleView) {
            IPagerTitleView titleView = (IPagerTitleView) child;
            titleView.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // When isFixList is true, the method returns before the children are laid out and before
        // position data or reselection is done.
        if (SetupTimeManager.INSTANCE.isFixList()) {
            return;
        }
        super.onLayout(changed, l, t, r, b);
        if (mAdapter != null) {
            // Bounds are copied only after super.onLayout, so they reflect the final child
            // positions.
            preparePositionData();
            if (mIndicator != null) {
                mIndicator.onPositionDataProvide(mPositionDataList);
            }

            //校验一下是否有焦点在整个应用中
            boolean focus = CommonNavigatorUtils.judgeFocus(mActivity);
            // 0: idle scroll state
            if (mReselectWhenLayout && mNavigatorHelper.getScrollState() == 0 && focus && isShown()) {
                onPageSelected(mNavigatorHelper.getCurrentIndex());
                onPageScrolled(mNavigatorHelper.getCurrentIndex(), 0.0f, 0);
            }
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (mTitleContainer == null) {
            return;
        }
        View child = getTitleChildAdapterAt(index);
        if (child instanceof IPagerTitleView) {
            IPagerTitleView titleView = (IPagerTitleView) child;
            titleView.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mAdapter != null) {
            // The helper is updated before the indicator on every pager callback, so both see the
            // same order of events.
            mNavigatorHelper.onPageScrollStateChanged(state);
            if (mIndicator != null) {
                mIndicator.onPageScrollStateChanged(state);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter != null) {
            mNavigatorHelper.onPageScrolled(position, positionOffset, positionOffsetPixels);
            if (mIndicator != null) {
                mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mAdapter != null) {
            mNavigatorHelper.onPageSelected(position);
            if (mIndicator != null) {
                // The position data is checked first, so the indicator animates from the selected
                // title's current bounds rather than stale ones.
                ensurePositionData();
                mIndicator.onPageSelected(position);
            }
        }
    }

    @Override
    public void onPreFocus(int position) {
        if (mAdapter == null) {
            return;
        }
        // Here position is an index among the attached children, not an adapter position. Example:
        // if the first visible row is adapter item 5, child 0 maps to adapter position 5.
        View child = mTitleContainer.getChildAt(position);
        int adapterPosition = mTitleContainer.getChildAdapterPosition(child);
        mAdapter.interceptCategoryManagerSelection(adapterPosition);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        RecyclerView.LayoutManager layoutManager = mTitleContainer.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // Returns null when the row at that index is not laid out; the else branch below handles
        // that case.
        View child = layoutManager.findViewByPosition(index);

        if (child instanceof IPagerTitleView) {
            IPagerTitleView titleView = (IPagerTitleView) child;
            titleView.onSelected(index, totalCount);
        }

        if (child != null) {
            if (getWidth() > 0) {
                // Centers the selected title. Example: width 1000 and child width 200 give a
                // target of 400; a child left edge of 550 means a scroll of 150, made only if the
                // list can still scroll that way.
                int target = (getWidth() / 2 - child.getWidth() / 2);
                int distanceToX = child.getLeft() - target;
                if (distanceToX != 0 && mTitleContainer.canScrollHorizontally(distanceToX)) {
                    mTitleContainer.scrollBy(distanceToX, 0);
                }
            }
        } else {
            // The row is brought into view first. Focus is requested in a posted task, after the
            // scroll has had a chance to lay the row out.
            layoutManager.scrollToPosition(index);
            HandlerThreads.post(0, () -> {
                //如果发现已切走就不再requestFocus
                if (mNavigatorHelper.getCurrentIndex() != index) {
                    return;
                }
                View childByPosition = layoutManager.findViewByPosition(index);
                if (childByPosition != null && !childByPosition.isFocused()) {
                    childByPosition.requestFocus();
                }
            });
        }
    }

    private IPagerNavigator.OnVisibilityChangedListener visibilityChangedListener;

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Visibility changes are forwarded to the listener set through
        // setOnVisibilityChangedListener.
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(changedView, visibility);
        }
    }

    @Override
    public void scrollToCenter() {
        if (mNavigatorHelper != null && mTitleContainer != null) {
            View child = getTitleChildAdapterAt(mNavigatorHelper.getCurrentIndex());
            if (null == child) {
                return;
            }

            // Uses the same centering formula as onSelected, but without checking the width or
            // whether the list can scroll in that direction.
            int target = getWidth() / 2 - child.getWidth() / 2;
            int distanceToX = child.getLeft() - target;
            if (distanceToX != 0) {
                mTitleContainer.scrollBy(distanceToX, 0);
            }
        }
    }

    @Override
    public void setAdapter(NavigatorAdapter adapter) {
        // Passing the same adapter again does nothing. Passing null clears the helper's count to 0
        // and detaches the adapter from the list.
        if (mAdapter == adapter) {
            return;
        }

        if (adapter != null && !(adapter instanceof MainTitleRecyclerAdapter)) {
            return;
        }

        this.mAdapter = (MainTitleRecyclerAdapter) adapter;
        if (mAdapter != null) {
            mNavigatorHelper.setTotalCount(mAdapter.getItemCount());
        } else {
            mNavigatorHelper.setTotalCount(0);
        }
        if (mTitleContainer != null) {
            mTitleContainer.setAdapter(mAdapter);
        }

        // Before init the container is null, so no indicator is created here. init only attaches
        // the adapter, so an indicator then comes from a later notifyDataSetChanged.
        if (mIndicatorContainer != null) {
            mIndicatorContainer.removeAllViews();
            if (mAdapter != null) {
                mIndicator = mAdapter.createIndicator(getContext());
                if (mIndicator instanceof View) {
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    mIndicatorContainer.addView((View) mIndicator, lp);
                }
            }
        }
    }

    @Override
    public void setEdgeFadeEnabled(boolean enabled) {
        mEnabledFadeEdge = enabled;
        // Takes effect at once if the list exists; otherwise init applies the stored flag.
        updateEdgeFadeEnabled();
    }

    @Override
    public void setSkimOver(boolean skimOver) {
        this.mSkimOver = skimOver;
        // The flag is kept here for its getter and also passed to the helper, which uses it during
        // its own callbacks.
        mNavigatorHelper.setSkimOver(skimOver);
    }

    public MainTitleRecyclerAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public View getCurrentView(int index) {
        return getTitleChildAdapterAt(index);
    }

    @Override
    public ViewGroup getIndicatorContainer() {
        return mIndicatorContainer;
    }

    public int getLeftPadding() {
        return mLeftPadding;
    }

    @Override
    public IPagerIndicator getPagerIndicator() {
        return mIndicator;
    }

    public int getRightPadding() {
        return mRightPadding;
    }

    private float mScrollPivotX = 0.5f;

    public float getScrollPivotX() {
        return mScrollPivotX;
    }

    @Override
    public ViewGroup getTitleContainer() {
        return mTitleContainer;
    }

    public boolean isEnablePivotScroll() {
        return mEnablePivotScroll;
    }

    public boolean isFollowTouch() {
        return mFollowTouch;
    }

    public boolean isIndicatorOnTop() {
        return mIndicatorOnTop;
    }

    /**
     * When true, onLayout replays the current selection after every layout while the conditions
     * there hold.
     */
    private boolean mReselectWhenLayout = true;

    @Override
    public boolean isReselectWhenLayout() {
        return mReselectWhenLayout;
    }

    public boolean isSkimOver() {
        return mSkimOver;
    }

    private boolean mSmoothScroll = true;

    public boolean isSmoothScroll() {
        return mSmoothScroll;
    }

    /**
     * Read only in init, so changing it after attach does nothing until the next attach.
     */
    private boolean mIndicatorOnTop;

    @Override
    public void onAttachToMagicIndicator() {
        // Each attach rebuilds the inflated layout and re-reads padding, indicator order and the
        // edge-fade setting.
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    public void setEnablePivotScroll(boolean enablePivotScroll) {
        this.mEnablePivotScroll = enablePivotScroll;
    }

    public void setFollowTouch(boolean followTouch) {
        this.mFollowTouch = followTouch;
    }

    public void setIndicatorOnTop(boolean indicatorOnTop) {
        this.mIndicatorOnTop = indicatorOnTop;
    }

    public void setLeftPadding(int leftPadding) {
        this.mLeftPadding = leftPadding;
    }

    @Override
    public void setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.visibilityChangedListener = listener;
    }

    @Override
    public void setReselectWhenLayout(boolean reselectWhenLayout) {
        this.mReselectWhenLayout = reselectWhenLayout;
    }

    public void setRightPadding(int rightPadding) {
        this.mRightPadding = rightPadding;
    }

    private boolean mEnablePivotScroll;

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        mSmoothScroll = smoothScroll;
    }
}
