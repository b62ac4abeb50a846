/*
 * Adds spacing around RecyclerView items in a grid or staggered grid: edgeSpacing on the outer
 * left and right edges and on every item's top, with the inner horizontal gaps spread over the
 * spans. For GridLayoutManager it also counts how many items fill the last row, so those items
 * also get an edgeSpacing bottom. That count is cached with the item count it was computed for and
 * recomputed at position 0 or when the count changes.
 */
package tv.danmaku.bili.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Number of spans in the grid; the offset formulas and the last-row scan both divide or step
     * by it.
     */
    private int spanCount;
    private int spacing;
    private int edgeSpacing;
    /**
     * Items in the final row, used to give them a bottom offset; computed only on the
     * GridLayoutManager path.
     */
    private int lastRowItemCount;
    private int cachedItemCount;


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int spanSize = 1;
        int spanIndex = 0;
        int itemCount = state.getItemCount();
        int position = lp.getViewLayoutPosition();
        if (lp instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams gLp = (GridLayoutManager.LayoutParams) lp;
            spanSize = gLp.getSpanSize();
            spanIndex = gLp.getSpanIndex();
            // A changed item count at a non-zero position posts invalidateItemDecorations, so rows
            // already laid out are offset again with the new last-row count.
            if (position == 0 || cachedItemCount != itemCount) {
                if (spanCount > 1) {
                    // count the items placed in the last row
                    int cnt = 0;
                    // Scans the last spanCount positions, restarting the count at each span index
                    // 0. With 3 spans, 7 items and size 1, positions 4, 5, 6 have indices 1, 2, 0,
                    // so the count ends at 1.
                    for (int i = itemCount - spanCount; i < itemCount; i++) {
                        int spIndex = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup()
                                .getSpanIndex(i, spanCount);
                        if (spIndex == 0) {
                            cnt = 1;
                        } else {
                            cnt++;
                        }
                    }
                    lastRowItemCount = cnt;
                    if (cachedItemCount != itemCount) {
                        cachedItemCount = itemCount;
                        if (position != 0) {
                            parent.post(new Runnable() {
                                @Override
                                public void run() {
                                    parent.invalidateItemDecorations();
                                }
                            });
                        }
                    }
                }
            }
        } else if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams sLp = (StaggeredGridLayoutManager.LayoutParams) lp;
            // A full-span staggered item is treated as covering every span, so it gets both edge
            // offsets.
            if (sLp.isFullSpan()) {
                spanSize = spanCount;
            }
            spanIndex = sLp.getSpanIndex();
        }
        // Out-of-range span data returns before any offset is set.
        if (spanSize < 1 || spanIndex < 0 || spanSize > spanCount) {
            return;
        }

        // With edgeSpacing 10, spacing 4 and two spans, span 0 gets left 10 and right 2, and span 1
        // gets left 2 and right 10.
        outRect.left = edgeSpacing + spanIndex * (spacing - 2 * edgeSpacing) / spanCount;
        outRect.right = spacing - edgeSpacing - (spanIndex + spanSize) * (spacing - 2 * edgeSpacing) / spanCount;
        // With one span only the final item counts as the last row.
        if (spanCount == 1 && position == itemCount - 1) {
            outRect.bottom = edgeSpacing;
        } else if (position >= itemCount - lastRowItemCount && position < itemCount) {
            outRect.bottom = edgeSpacing;
        }
        outRect.top = edgeSpacing;
    }
}
