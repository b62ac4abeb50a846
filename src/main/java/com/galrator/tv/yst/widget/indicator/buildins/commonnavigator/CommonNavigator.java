package com.galrator.tv.yst.widget.indicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.databinding.PagerNavigatorLayoutBinding;
import com.galrator.tv.yst.widget.indicator.NavigatorHelper;
import com.galrator.tv.yst.widget.indicator.abs.IPagerNavigator;
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.abs.NavigatorAdapter;
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.model.PositionData;
import com.vallevan.lib.util.YstResourcesKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigator whose titles all sit in a horizontal scroll view, with the indicator in a layer of
 * its own. It accepts only a CommonNavigatorAdapter and builds every title at once; the scroll
 * view follows the pager so the selected title stays centred.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator, NavigatorHelper.OnNavigatorScrollListener {
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private LinearLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;

    private final NavigatorHelper mNavigatorHelper = new NavigatorHelper();
    private final List<PositionData> mPositionDataList = new ArrayList<>();
    private final FragmentActivity mActivity;

    private boolean mReselectWhenLayout = true;
    private boolean mEnabledFadeEdge = false;
    private boolean mObserverRegistered = false;
    private IPagerNavigator.OnVisibilityChangedListener visibilityChangedListener;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mNavigatorHelper.setTotalCount(mAdapter.getCount());
            init();
        }
    };

    public CommonNavigator(Context context, FragmentActivity activity) {
        super(context);
        mNavigatorHelper.setNavigatorScrollListener(this);
        mActivity = activity;
    }

    private void init() {
        removeAllViews();
        PagerNavigatorLayoutBinding binding = PagerNavigatorLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
        mScrollView = binding.scrollView;
        mTitleContainer = binding.titleContainer;
        mIndicatorContainer = binding.indicatorContainer;
        initTitlesAndIndicator();
        updateEdgeFadeEnabled();
    }

    private void initTitlesAndIndicator() {
        if (mAdapter == null) {
            return;
        }
        mAdapter.clearAllChildrenViews();
        for (int i = 0, count = mNavigatorHelper.getTotalCount(); i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(getContext(), i);
            if (titleView instanceof View) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) titleView, lp);
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mIndicatorContainer.addView((View) mIndicator, lp);
        }
    }

    /**
     * One entry per title, in title order; a measurable title gives its content bounds, any other
     * its own bounds.
     */
    private void preparePositionData() {
        mPositionDataList.clear();
        for (int i = 0, count = mNavigatorHelper.getTotalCount(); i < count; i++) {
            PositionData data = new PositionData();
            View child = mTitleContainer.getChildAt(i);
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
        if (mScrollView == null) {
            return;
        }
        mScrollView.setHorizontalFadingEdgeEnabled(mEnabledFadeEdge);
        mScrollView.setFadingEdgeLength(mEnabledFadeEdge ? YstResourcesKt.res2Dimension(R.dimen.px_80) : 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mAdapter == null) {
            return;
        }
        preparePositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        // The selection is applied again only while the pager rests, the window has focus (when
        // configured so) and the navigator is on screen.
        boolean focus = CommonNavigatorUtils.judgeFocus(mActivity);
        int scrollState = mNavigatorHelper.getScrollState();
        boolean shown = isShown();
        CommonNavigatorUtils.logOnLayout(mPositionDataList, mActivity, focus, scrollState, shown);
        if (mReselectWhenLayout && scrollState == ViewPager.SCROLL_STATE_IDLE && focus && shown) {
            onPageSelected(mNavigatorHelper.getCurrentIndex());
            onPageScrolled(mNavigatorHelper.getCurrentIndex(), 0.0f, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null) {
            return;
        }
        mNavigatorHelper.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // The scroll view follows the pager, keeping the point between the two titles centred.
        if (mScrollView != null && position >= 0 && position < mPositionDataList.size()) {
            int nextPosition = Math.min(mPositionDataList.size() - 1, position + 1);
            PositionData current = mPositionDataList.get(position);
            PositionData next = mPositionDataList.get(nextPosition);
            float scrollTo = current.horizontalCenter() - mScrollView.getWidth() * 0.5f;
            float nextScrollTo = next.horizontalCenter() - mScrollView.getWidth() * 0.5f;
            mScrollView.scrollTo((int) (scrollTo + (nextScrollTo - scrollTo) * positionOffset), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mAdapter != null) {
            mNavigatorHelper.onPageSelected(position);
            if (mIndicator != null) {
                mIndicator.onPageSelected(position);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mAdapter != null) {
            mNavigatorHelper.onPageScrollStateChanged(state);
            if (mIndicator != null) {
                mIndicator.onPageScrollStateChanged(state);
            }
        }
    }

    @Override
    public void onPreFocus(int position) {
        if (mAdapter != null) {
            mAdapter.onPreFocus(position);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        IPagerTitleView titleView = getPagerTitleView(index);
        if (titleView != null) {
            titleView.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        IPagerTitleView titleView = getPagerTitleView(index);
        if (titleView != null) {
            titleView.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        IPagerTitleView titleView = getPagerTitleView(index);
        if (titleView != null) {
            titleView.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        IPagerTitleView titleView = getPagerTitleView(index);
        if (titleView != null) {
            titleView.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void scrollToCenter() {
        int index = mNavigatorHelper.getCurrentIndex();
        if (mScrollView != null && index >= 0 && index < mPositionDataList.size()) {
            PositionData data = mPositionDataList.get(index);
            mScrollView.scrollTo((int) (data.horizontalCenter() - mScrollView.getWidth() * 0.5f), 0);
        }
    }

    @Override
    public void setSkimOver(boolean skimOver) {
        mNavigatorHelper.setSkimOver(skimOver);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only a CommonNavigatorAdapter is taken; any other adapter is ignored. Titles are built at
     * once when the navigator is already attached, otherwise on attach.
     */
    @Override
    public void setAdapter(NavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (adapter != null && !(adapter instanceof CommonNavigatorAdapter)) {
            return;
        }
        if (mAdapter != null && mObserverRegistered) {
            mAdapter.unregisterDataSetObserver(mObserver);
            mObserverRegistered = false;
        }
        mAdapter = (CommonNavigatorAdapter) adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
            mObserverRegistered = true;
            mNavigatorHelper.setTotalCount(mAdapter.getCount());
        } else {
            mNavigatorHelper.setTotalCount(0);
        }
        if (mTitleContainer != null) {
            init();
        }
    }

    @Override
    public void setReselectWhenLayout(boolean reselectWhenLayout) {
        mReselectWhenLayout = reselectWhenLayout;
    }

    @Override
    public boolean isReselectWhenLayout() {
        return mReselectWhenLayout;
    }

    @Override
    public int getCurrentIndex() {
        return mNavigatorHelper.getCurrentIndex();
    }

    @Override
    public IPagerIndicator getPagerIndicator() {
        return mIndicator;
    }

    @Override
    public IPagerTitleView getPagerTitleView(int index) {
        View child = getTitleChildAdapterAt(index);
        return child instanceof IPagerTitleView ? (IPagerTitleView) child : null;
    }

    @Override
    public int getTitleAdapterCount() {
        return mAdapter != null ? mAdapter.getCount() : 0;
    }

    @Override
    public View getTitleChildAdapterAt(int index) {
        return mTitleContainer != null ? mTitleContainer.getChildAt(index) : null;
    }

    @Override
    public View getCurrentView(int position) {
        return getTitleChildAdapterAt(position);
    }

    @Override
    public ViewGroup getTitleContainer() {
        return mTitleContainer;
    }

    @Override
    public ViewGroup getIndicatorContainer() {
        return mIndicatorContainer;
    }

    @Override
    public void setEdgeFadeEnabled(boolean enabled) {
        mEnabledFadeEdge = enabled;
        updateEdgeFadeEnabled();
    }

    @Override
    public void onAttachToMagicIndicator() {
        if (mAdapter != null && !mObserverRegistered) {
            mAdapter.registerDataSetObserver(mObserver);
            mObserverRegistered = true;
            mNavigatorHelper.setTotalCount(mAdapter.getCount());
        }
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        if (mAdapter != null && mObserverRegistered) {
            mAdapter.unregisterDataSetObserver(mObserver);
            mObserverRegistered = false;
        }
    }

    @Override
    public void setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        visibilityChangedListener = listener;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(changedView, visibility);
        }
    }
}
