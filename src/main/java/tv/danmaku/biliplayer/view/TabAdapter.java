/*
 * Serves pager pages from a list of TabPage objects. Each page's view is added to the container
 * when instantiated and removed when destroyed. The view itself is returned as the key, so
 * isViewFromObject is a plain identity check. Count and titles come from the same list.
 */
package tv.danmaku.biliplayer.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter extends PagerAdapter {

    private List<TabPage> pages = new ArrayList<>();

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public TabPage page(int index) {
        return pages.get(index);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(page(position).getView());
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return page(position).getTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TabPage page = page(position);
        View view = page.getView();
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
