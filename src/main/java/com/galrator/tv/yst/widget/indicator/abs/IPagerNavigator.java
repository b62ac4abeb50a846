/*
 * Declares what a page navigator must do: take a pager's scroll, selection and scroll-state
 * callbacks, take its items from a NavigatorAdapter, and expose its title views, indicator and
 * their containers to callers.
 */
package com.galrator.tv.yst.widget.indicator.abs;

import android.view.View;
import android.view.ViewGroup;

import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.galrator.tv.yst.widget.indicator.buildins.commonnavigator.abs.NavigatorAdapter;

public interface IPagerNavigator {

    /**
     * The parameters follow the Android pager scroll callback: positionOffset is a fraction of a
     * page and positionOffsetPixels the same offset in pixels.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPreFocus(int position);

    void setSkimOver(boolean isSkimOver);

    void notifyDataSetChanged();

    void setAdapter(NavigatorAdapter adapter);

    void setReselectWhenLayout(boolean reSelectWhenLayout);

    boolean isReselectWhenLayout();

    int getCurrentIndex();

    IPagerIndicator getPagerIndicator();

    IPagerTitleView getPagerTitleView(int index);

    int getTitleAdapterCount();

    View getTitleChildAdapterAt(int index);

    View getCurrentView(int position);

    ViewGroup getTitleContainer();

    ViewGroup getIndicatorContainer();

    void setEdgeFadeEnabled(boolean enableFadeEdge);

    void scrollToCenter();

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void setOnVisibilityChangedListener(OnVisibilityChangedListener listener);

    /**
     * Nested so that implementations can report a view's visibility change along with the
     * visibility it had before.
     */
    interface OnVisibilityChangedListener{
        void onVisibilityChanged(View v, int oldVisibility);
    }
}
