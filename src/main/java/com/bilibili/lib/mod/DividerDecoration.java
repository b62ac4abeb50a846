/*
 * Draws divider lines over RecyclerView items. Each visible child gets a line under it. In
 * staggered grids, every child outside the last column also gets a vertical line at its right
 * edge. onDrawOver resolves the color on every pass and dispatches by layout manager type; any
 * other layout manager gets nothing drawn. Subclasses override shouldDrawDivider to skip
 * individual view holders.
 */
package com.bilibili.lib.mod;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.core.ColorResources;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Also used as the paint's stroke width, and each line is centered on its computed coordinate.
     */
    private int dividerSize = 1; // 分割线的宽度
    private int startInset = 0; // 纵向布局时分割线的左缩进
    private int endInset = 0; // 纵向布局时分割线的右缩进
    @ColorRes
    private int dividerColorRes = 0;
    private Paint dividerPaint;


    public DividerDecoration() {
        this(0);
    }

    public DividerDecoration(@ColorRes int dividerColorRes) {
        this(dividerColorRes, 1);
    }

    public DividerDecoration(@ColorRes int dividerColorRes, int dividerSize) {
        this(dividerColorRes, dividerSize, 0, 0);
    }

    /**
     * A color resource of 0, as passed by the no-argument and Context constructors, is replaced by
     * ColorResources.daynight_color_dividing_line.
     */
    public DividerDecoration(@ColorRes int dividerColorRes, int dividerSize, int startInset, int endInset) {
        this.dividerColorRes = dividerColorRes == 0
                ? ColorResources.daynight_color_dividing_line
                : dividerColorRes;
        this.dividerSize = dividerSize;
        this.startInset = startInset;
        this.endInset = endInset;
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth(this.dividerSize);
        dividerPaint.setAntiAlias(true);
    }

    /**
     * @Deprecated 非必须的 Context 需去除
     */
    @Deprecated
    public DividerDecoration(Context context) {
        // The context argument is ignored.
        this(0);
    }

    /**
     * 某些 ItemView 不需要分割线，可以利用这个方法做过滤；
     *
     * @param holder
     * @return true 标识需要分割线, false 标识不需要
     */
    protected boolean shouldDrawDivider(RecyclerView.ViewHolder holder) {
        return true;
    }

    private void drawLinearDividers(Canvas c, RecyclerView parent) {
        // GridLayoutManager extends LinearLayoutManager, so grids also take this path and get only
        // horizontal lines.
        int layoutOrientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
        boolean verticalLayout = layoutOrientation == LinearLayoutManager.VERTICAL;
        // Start and end insets apply only to vertical lists; in horizontal lists the horizontal
        // lines span the full padded width.
        int left = parent.getPaddingLeft() + (verticalLayout ? startInset : 0);
        int right = parent.getWidth() - parent.getPaddingRight() - (verticalLayout ? endInset : 0);

        //为每个Item绘制底部分割线
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            boolean isDrawDivider = shouldDrawDivider(parent.getChildViewHolder(child));
            if (isDrawDivider) {
                final RecyclerView.LayoutParams params
                        = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Subtracting half the size puts the stroke's lower edge on the child's bottom
                // plus margin. With dividerSize 2, bottom 100 and no margin, the line is drawn at
                // y 99 and covers 98 to 100. The last visible child gets a line too.
                float top = child.getBottom() + params.bottomMargin - dividerSize / 2f;
                c.drawLine(left, top, right, top, dividerPaint);
            }
        }
    }

    private void drawStaggeredDividers(Canvas c, RecyclerView parent) {
        StaggeredGridLayoutManager layoutManager =
                parent.getLayoutManager() instanceof StaggeredGridLayoutManager
                        ? (StaggeredGridLayoutManager) parent.getLayoutManager() : null;
        if (layoutManager == null) {
            return;
        }
        int spanCount = layoutManager.getSpanCount();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            boolean isDrawDivider = shouldDrawDivider(parent.getChildViewHolder(child));
            if (isDrawDivider) {
                final StaggeredGridLayoutManager.LayoutParams params
                        = (StaggeredGridLayoutManager.LayoutParams) child.getLayoutParams();
                float left = child.getLeft() + params.leftMargin;
                // right is the margin-shifted left plus the child's width, so the line spans
                // exactly the item.
                float right = left + child.getWidth();
                float top = child.getBottom() + params.bottomMargin - dividerSize / 2f;
                c.drawLine(left, top, right, top, dividerPaint);

                int childIndex = params.getSpanIndex();
                // ++childIndex runs only when both earlier tests fail, and it turns the zero-based
                // span index into a column count. With spanCount 2, index 0 becomes 1 and gets a
                // vertical line; index 1 becomes 2 and is skipped as the last column.
                if (childIndex < 0 // 越界保护
                        || params.isFullSpan() // span全屏不绘制纵向分割线
                        ||/* 最右一列 */ ++childIndex >= spanCount) {
                    continue;
                }
                // The vertical line is centered on the child's right edge plus margin, and runs
                // from its top margin down by the child's height.
                left = child.getRight() + params.rightMargin - dividerSize / 2f;
                top = child.getTop() + params.topMargin;
                right = left;
                c.drawLine(left, top, right, top + child.getHeight(), dividerPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // The color is resolved against the parent's current resources on every draw, not once at
        // construction.
        dividerPaint.setColor(parent.getContext().getResources().getColor(dividerColorRes));
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            drawLinearDividers(c, parent);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            drawStaggeredDividers(c, parent);
        }
    }
}
