/*
 * Horizontally scrolling tab strip that follows a ViewPager. setViewPager attaches an internal
 * page listener, and populateTabs builds one focusable child per adapter page: an icon when the
 * adapter implements TabIconProvider, otherwise a text tab from the page title. Page scroll
 * callbacks update selectedPosition and positionOffset and scroll the strip so the current tab
 * sits near the left edge. onDraw then paints an indicator bar blended between the current and
 * next tab. Tab clicks and page events are passed on to optional client listeners, and the
 * selected position survives a save and restore of view state.
 */
package tv.danmaku.bili.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import bl.ActivityUtils;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.galrator.tv.yst.R;

import unnamed.StyleableAttrs;

public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * One listener is created in the constructor and attached to the pager given to setViewPager;
     * it updates the strip before forwarding callbacks to pageChangeListener.
     */
    private final TabPageChangeListener internalPageListener;
    private OnTabClickListener tabClickListener;
    /**
     * Client listener that receives pager callbacks after the strip has reacted to them; it is
     * public and also settable through setOnPageChangeListener.
     */
    public android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener;
    private ViewPager viewPager;

    private OnTabReselectedListener reselectListener;

    public interface OnTabClickListener{
        void onTabClick(int position);
    }
    public interface OnTabReselectedListener{
        void onTabReselected(int position);
    }
    public interface TabIconProvider {
        int getIconResource(int postion);
    }

    /**
     * Inner class so it can read and write the strip's tab container, selection and offset state
     * directly.
     */
    class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        private TabPageChangeListener() {}

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Positions with no tab view, for example when the pager has more pages than tabs were
            // built for, are dropped without notifying the client listener.
            if(position >= tabContainer.getChildCount())
                return ;
            selectedPosition = position;
            PagerSlidingTabStrip.this.positionOffset = positionOffset;
            View curTab = tabContainer.getChildAt(position);
            // The extra scroll follows the swipe fraction, for example an offset of 0.25 on a
            // 200px tab adds 50px.
            int extraOffset = curTab != null ? (int) (positionOffset * curTab.getWidth()) : 0;
            scrollToTab(position, extraOffset);
            invalidate();
            if(pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Zero is ViewPager.SCROLL_STATE_IDLE: once the pager settles, the strip snaps to the
            // current item with no fractional offset.
            if(state == 0){
                scrollToTab(viewPager.getCurrentItem(), 0);
            }
            if(pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            int curCount = tabContainer.getChildCount();
            // Exactly the tab at the new position ends up selected and every other tab is cleared,
            // so selector drawables and text colors follow the page.
            for(int i=0; i< curCount; i++){
                View v = tabContainer.getChildAt(i);
                v.setSelected(position == i);
            }
            if(pageChangeListener != null)
                pageChangeListener.onPageSelected(position);
        }
    }


    /**
     * Index of the left tab of the pair being scrolled between; onDraw reads it to place the
     * indicator.
     */
    private int selectedPosition = 0;
    /**
     * Swipe fraction toward the next tab, from 0 up to below 1, used to blend the indicator
     * position.
     */
    private float positionOffset = 0f;
    private int indicatorColor = 0xFF666666;
    private boolean shouldExpand = false;
    private boolean allCaps = true;
    private boolean centerIndicator = false;
    private int indicatorOffset = 0;
    /**
     * Measured content widths keyed by tab position, used only when the indicator is centered;
     * populateTabs clears it.
     */
    private SparseArrayCompat<Float> widthCache = new SparseArrayCompat<>();

    private Paint indicatorPaint;

    /**
     * These three defaults are in dp; the constructor converts them to pixels before styled
     * attributes may override them with pixel sizes.
     */
    private int scrollOffset = 52;
    private int indicatorHeight = 8;
    private int tabPaddingLeftRight = 24;
    /**
     * MAX_VALUE means tab text has no width limit unless the attribute sets one.
     */
    private int tabTextMaxWidth = Integer.MAX_VALUE;
    private LinearLayout.LayoutParams tabLayoutParams;
    private LinearLayout.LayoutParams expandedTabLayoutParams;

    /**
     * Last scroll target, kept so that repeated identical targets skip scrollTo.
     */
    private int lastScrollX = 0;

    private int tabBackground = 0;

    private int tabTextAppearance;
    @ColorRes
    private int indicatorColorRes;

    /**
     * Page count captured at the last populateTabs; the styling, enabling and drawing loops all
     * use it instead of the child count.
     */
    private int tabCount;

    /**
     * The position comes from the tag set in addTab. Clicking the current tab only notifies the
     * reselect listener. Otherwise the click listener is told first, then the pager moves,
     * animating only for jumps under three pages: 1 to 3 animates, 0 to 3 jumps at once.
     */
    private View.OnClickListener tabClickHandler = new OnClickListener() {
        public void onClick(View view) {
            int position = (Integer) view.getTag();
            int current = viewPager.getCurrentItem();
            if(current == position){
                if(reselectListener != null){
                    reselectListener.onTabReselected(position);
                }
                return ;
            }
            if (tabClickListener != null){
                tabClickListener.onTabClick(position);
            }
            viewPager.setCurrentItem(position, Math.abs(current - position) < 3);
        }
    };
    protected LinearLayout tabContainer;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context,
                                AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.internalPageListener =  new TabPageChangeListener();
        // Filling the viewport lets the tab container span the full width, which the weighted
        // expanded layout needs.
        setFillViewport(true);
        // Ensures onDraw is called so the indicator bar gets painted.
        setWillNotDraw(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tabContainer.setClipChildren(false);
        addView(tabContainer);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // For example, 52dp at density 2.0 becomes 104px.
        scrollOffset = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, scrollOffset, dm);
        indicatorHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm);
        tabPaddingLeftRight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, tabPaddingLeftRight, dm);
        // Layout previews stop here, before attributes, the paint and the layout params are set
        // up; onDraw also returns early in edit mode.
        if (isInEditMode()) {
            return;
        }
        // indices into the PagerSlidingTabStrip styleable array
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.PagerSlidingTabStrip);
        try {
            indicatorColorRes = a.getResourceId(1, 0);
            // A color resource, when given, wins over the built-in 0xFF666666 default.
            indicatorColor = indicatorColorRes != 0 ? ActivityUtils.getColor(context, indicatorColorRes) : indicatorColor;
            indicatorHeight = a.getDimensionPixelSize(2, indicatorHeight);
            tabPaddingLeftRight = a.getDimensionPixelSize(10, tabPaddingLeftRight);
            tabBackground = a.getResourceId(7, tabBackground);
            shouldExpand = a.getBoolean(6, shouldExpand);
            scrollOffset = a.getDimensionPixelSize(5, scrollOffset);
            allCaps = a.getBoolean(11, allCaps);
            tabTextMaxWidth = a.getDimensionPixelSize(9, tabTextMaxWidth);

            tabTextAppearance = a.getResourceId(0, R.style.TextAppearance_App_Title);
            // The same padding is applied to both ends of the tab row.
            int toPadding = a.getDimensionPixelSize(8, 0);
            tabContainer.setPadding(toPadding, 0, toPadding, 0);

            centerIndicator = a.getBoolean(3, centerIndicator);
            indicatorOffset = a.getDimensionPixelSize(4, 0);
        } finally {
            a.recycle();
        }

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        // Wrap-content tabs size to their content, while expanded tabs get zero width and weight 1
        // so they share the width equally.
        tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        expandedTabLayoutParams = new LinearLayout.LayoutParams(0,
                LayoutParams.MATCH_PARENT, 1.0f);

    }

    /**
     * The pager must already have an adapter, or this throws before any listener is attached or
     * tabs are built.
     */
    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager.addOnPageChangeListener(internalPageListener);
        populateTabs();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setOnPageReselectedListener(OnTabReselectedListener listener){
        this.reselectListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener){
        this.tabClickListener = listener;
    }

    /**
     * Rebuilds every tab from the current adapter, so it must be called again whenever the page
     * count, titles or icons change.
     */
    public void populateTabs() {
        tabContainer.removeAllViews();
        widthCache.clear();
        PagerAdapter adapter = viewPager.getAdapter();
        if(adapter == null) return ;
        this.tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            if(adapter instanceof TabIconProvider){
                addIconTab(i, ((TabIconProvider)adapter).getIconResource(i));
            }else {
                addTextTab(i, adapter.getPageTitle(i));
            }
        }
        // Styling runs after all tabs exist because updateTabStyles indexes children up to
        // tabCount.
        updateTabStyles();
        // The listener removal method was renamed in API 16, so older devices use the deprecated
        // one; both branches otherwise behave the same.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            @SuppressWarnings("deprecation")
            ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself so the initial selection and scroll happen once,
                    // after the first layout, when tab left positions are valid.
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    selectedPosition = viewPager.getCurrentItem();
                    View tab = tabContainer.getChildAt(selectedPosition);
                    if (tab != null) {
                        tab.setSelected(true);
                        scrollToTab(selectedPosition, 0);
                    }
                }
            };
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } else {
            ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    selectedPosition = viewPager.getCurrentItem();
                    View tab = tabContainer.getChildAt(selectedPosition);
                    if (tab != null) {
                        tab.setSelected(true);
                        scrollToTab(selectedPosition, 0);
                    }
                }
            };
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    private void addTextTab(final int position, CharSequence title) {
        View tabView = createTabView(position, title);
        addTab(position, tabView);
    }

    public int getTabTextMaxWidth() {
        return tabTextMaxWidth;
    }

    /**
     * Subclasses may return another view; only a TextView carrying the tab_title id receives
     * padding and text appearance in updateTabStyles.
     */
    protected View createTabView(final int position, CharSequence title){
        TextView tv = new TintTextView(getContext());
        tv.setText(title);
        tv.setMaxWidth(tabTextMaxWidth);
        tv.setGravity(Gravity.CENTER);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setSingleLine();
        tv.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
        tv.setId(R.id.tab_title);
        return tv;
    }

    /**
     * Returns the content width of a text or image tab, or -1 when it cannot be measured.
     */
    protected float measureTabWidth(View tab) {
        float ret = -1;
        if (tab instanceof TextView) {
            TextView tv = (TextView) tab;
            ret = tv.getPaint().measureText(tv.getText(), 0, tv.length());
        } else if (tab instanceof ImageView) {
            ImageView iv = (ImageView) tab;
            Drawable d = iv.getDrawable();
            if (d != null) {
                ret = d.getIntrinsicWidth();
            }
        }
        // With a centered indicator the cap excludes both paddings, for example a max of 300 with
        // 24px padding caps at 252; -1 passes through unchanged.
        ret = Math.min(ret, centerIndicator ? tabTextMaxWidth - tabPaddingLeftRight * 2 : tabTextMaxWidth);
        return ret;
    }

    private void addIconTab(final int position, int iconId) {
        ImageView iv = new TintImageView(getContext());
        iv.setImageResource(iconId);
        addTab(position, iv);
    }

    public int getTabCount() {
        return tabCount;
    }

    public int getTabTextAppearance() {
        return tabTextAppearance;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Unchanged state returns early; otherwise each built tab is switched before the strip
        // itself.
        if (isEnabled() == enabled) {
            return;
        }
        for(int i=0; i<tabCount; i++){
            tabContainer.getChildAt(i).setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    /**
     * The tag carries the position for the click handler and getTabPosition; the layout params
     * choice is fixed when the tab is added.
     */
    private void addTab(final int position, View tabView) {
        tabView.setFocusable(true);
        tabView.setTag(position);
        tabView.setOnClickListener(tabClickHandler);
        tabContainer.addView(tabView, position, shouldExpand ? expandedTabLayoutParams : tabLayoutParams);
    }

    /**
     * Each tab gets the background; title TextViews also get padding and text style, and nested
     * layouts are searched recursively for title TextViews.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabContainer.getChildAt(i);
            v.setBackgroundResource(tabBackground);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                if (tab.getId() == R.id.tab_title) {
                    tab.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
                }
                applyTabTextStyle(tab);
            }else if(v instanceof ViewGroup){
               applyStyleToChildren((ViewGroup)v);
            }
        }

    }

    private void applyStyleToChildren(ViewGroup v){
        int childCount = v.getChildCount();
        for(int i=0; i<childCount; i++){
            View child = v.getChildAt(i);
            if(child instanceof TextView){
                applyTabTextStyle((TextView)child);
            }else if(child instanceof ViewGroup){
                applyStyleToChildren((ViewGroup)child);
            }
        }
    }

    /**
     * Views without the tab_title id are left untouched. allCaps can only switch caps on here; a
     * false value keeps the view's current setting.
     */
    private void applyTabTextStyle(TextView tab) {
        if (tab.getId() != R.id.tab_title) {
            return;
        }
        tab.setTextAppearance(tab.getContext(), tabTextAppearance);

        if (allCaps) {
            tab.setAllCaps(true);
        }
    }

    /**
     * The target is the tab's left edge plus the swipe offset, minus scrollOffset except at the
     * very start, so the first tab sits flush. For example, left 400, offset 50 and scrollOffset
     * 104 give 346.
     */
    private void scrollToTab(int tabPosition, int positionOffset) {
        if(tabCount == 0){
            return;
        }
        View tabView = tabContainer.getChildAt(tabPosition);
        int newScrollX;
        if (tabView == null) {
            newScrollX = positionOffset;
        } else {
            newScrollX = tabView.getLeft() + positionOffset;
        }
        if (tabPosition > 0 || positionOffset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // A disabled strip neither intercepts touches nor scrolls in response to them.
        return isEnabled() && super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return isEnabled() && super.onTouchEvent(motionEvent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no tabs there is nothing to anchor the indicator to.
        if (isInEditMode() ||tabCount == 0) {
            return;
        }

        final int height = getHeight();

        // draw indicator line
        indicatorPaint.setColor(indicatorColor);
        // default: line below current tab
        View currentTab = tabContainer.getChildAt(selectedPosition);
        // Tab edges are relative to the container, so the container's own left is added to reach
        // strip coordinates.
        int tabLeft = tabContainer.getLeft();
        float offset = getIndicatorOffset(currentTab);
        float lineLeft = currentTab.getLeft() + tabLeft +offset;
        float lineRight = currentTab.getRight() + tabLeft - offset;

        // if there is an offset, start interpolating left and right coordinates between current and next tab
        if (positionOffset > 0f && selectedPosition < (tabCount - 1)) {
            View nextTab = tabContainer.getChildAt(selectedPosition + 1);
            float nextOffset = getIndicatorOffset(nextTab);
            float nextTabLeft = nextTab.getLeft() + tabLeft +nextOffset;
            float nextTabRight = nextTab.getRight() + tabLeft - nextOffset;

            // Linear blend between the two tabs, for example an offset of 0.25 with a current left
            // of 100 and a next left of 300 gives 150.
            lineLeft = (positionOffset * nextTabLeft + (1f - positionOffset)
                    * lineLeft);
            lineRight = (positionOffset * nextTabRight + (1f - positionOffset)
                    * lineRight);
        }

        // The bar fills the bottom indicatorHeight pixels of the strip.
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height,
                indicatorPaint);
    }

    /**
     * By default the bar is inset by the tab padding so it spans the text area. When centered, it
     * is inset by half the unused width minus indicatorOffset, for example (200 - 120) / 2 - 10 =
     * 30 on each side. Widths that are not positive fall back to the padding and are never cached.
     */
    private float getIndicatorOffset(View tab){
        if(!centerIndicator){
            return tabPaddingLeftRight;
        }
        int position = getTabPosition(tab);
        if(position < 0) return tabPaddingLeftRight;
        Float w = widthCache.get(position);
        if(w == null || w <= 0){
            w = measureTabWidth(tab);
        }
        if(w <= 0) return tabPaddingLeftRight;
        widthCache.put(position, w);
        return (tab.getMeasuredWidth() - w)/2 - indicatorOffset;
    }

    /**
     * Returns -1 for views whose tag is not an Integer position.
     */
    private int getTabPosition(View tab){
        Object pos = tab.getTag();
        if(!(pos instanceof Integer)){
            return -1;
        }
        return (Integer)pos;
    }

    @Deprecated
    public void setIndicatorColor(@ColorInt int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorColorResource(@ColorRes int resId) {
        indicatorColorRes = resId;
        // The resource is resolved to a color at once, and the id is kept alongside it.
        this.indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public int getIndicatorColor() {
        return this.indicatorColor;
    }

    /**
     * The value is in pixels, not dp.
     */
    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }


    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    /**
     * The value is in pixels; it applies the next time scrollToTab runs.
     */
    public void setScrollOffset(int scrollOffsetPx) {
        this.scrollOffset = scrollOffsetPx;
        invalidate();
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    /**
     * Existing tabs keep their layout params; the new choice applies to tabs added by the next
     * populateTabs.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        requestLayout();
    }

    public boolean getShouldExpand() {
        return shouldExpand;
    }

    /**
     * Existing tabs are not restyled until updateTabStyles runs again.
     */
    public void setAllCaps(boolean b) {
        this.allCaps = b;
    }

    /**
     * Restyles the existing tabs immediately.
     */
    public void setTabTextAppearance(int resid) {
        this.tabTextAppearance = resid;
        updateTabStyles();
    }

    /**
     * Applied to tabs on the next updateTabStyles, which runs from populateTabs or the two
     * restyling setters.
     */
    public void setTabBackground(int resId) {
        this.tabBackground = resId;
    }

    public int getTabBackground() {
        return tabBackground;
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPaddingLeftRight = paddingPx;
        updateTabStyles();
    }

    public int getTabPaddingLeftRight() {
        return tabPaddingLeftRight;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The state must be the SavedState this view produced, or the cast fails.
        SavedState savedState = (SavedState) state;
        selectedPosition = savedState.position;
        Parcelable superState = savedState.getSuperState();
        // Any failure to find or set the field is swallowed, and the restore goes on with the
        // state unchanged.
        try {
            // force the saved scroll state to a left-to-right layout
            Field isLayoutRtl = superState.getClass().getDeclaredField("isLayoutRtl");
            isLayoutRtl.setBoolean(superState, false);
        } catch (Exception e) {
        }
        super.onRestoreInstanceState(superState);
        // Relayout so the restored selection and scroll are applied.
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.position = selectedPosition;
        return savedState;
    }

    /**
     * Adds the selected position to the parent's saved state; the read order in the parcel
     * constructor must match writeToParcel.
     */
    static class SavedState extends BaseSavedState {
        int position;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(position);
        }

        /**
         * Parcelable needs this creator to rebuild the state from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator() {
            public PagerSlidingTabStrip.SavedState createFromParcel(Parcel in) {
                return new PagerSlidingTabStrip.SavedState(in);
            }

            public PagerSlidingTabStrip.SavedState[] newArray(int size) {
                return new PagerSlidingTabStrip.SavedState[size];
            }
        };
    }
}
