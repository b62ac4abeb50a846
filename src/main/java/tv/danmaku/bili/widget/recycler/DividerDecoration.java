package tv.danmaku.bili.widget.recycler;

import android.content.Context;

import androidx.annotation.ColorRes;

/**
 * The list divider under the name its callers use: the same as com.bilibili.lib.mod.DividerDecoration.
 */
public class DividerDecoration extends com.bilibili.lib.mod.DividerDecoration {

    public DividerDecoration() {
        super();
    }

    public DividerDecoration(@ColorRes int dividerColorRes) {
        super(dividerColorRes);
    }

    public DividerDecoration(@ColorRes int dividerColorRes, int dividerSize) {
        super(dividerColorRes, dividerSize);
    }

    public DividerDecoration(@ColorRes int dividerColorRes, int dividerSize, int startInset, int endInset) {
        super(dividerColorRes, dividerSize, startInset, endInset);
    }

    @Deprecated
    public DividerDecoration(Context context) {
        super(context);
    }
}
