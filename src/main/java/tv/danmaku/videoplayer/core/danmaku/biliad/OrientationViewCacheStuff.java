/*
 * Measures and draws danmaku through cached view holders, keeping a portrait and a landscape
 * holder in each slot. On the first measure of an item view type it builds four Pair slots: slots
 * 0 and 1 serve measure, and slots 2 and 3 serve drawDanmaku. This way measuring and drawing never
 * share a holder. measure writes the measured size into danmaku.q and danmaku.r, and drawDanmaku
 * reuses those values as exact sizes.
 */
package tv.danmaku.videoplayer.core.danmaku.biliad;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;

import bl.a71;
import bl.h71;
import bl.r61;
import bl.s71;

import java.util.ArrayList;
import java.util.List;

public abstract class OrientationViewCacheStuff<VH extends s71.a> extends s71<VH> {

    private final int mMaximumWidthPixels;
    private final int mMaximumHeightPixels;

    /**
     * Keyed by item view type, and each list holds exactly four pairs.
     */
    private SparseArray<List<Pair<VH, VH>>> mViewHolderArray = new SparseArray<>();

    public OrientationViewCacheStuff() {
        mMaximumWidthPixels = -1;
        mMaximumHeightPixels = -1;
    }

    @Override
    public void drawDanmaku(a71 displayer, r61 danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread, h71.a displayerConfig) {
        int type = getItemViewType(danmaku.t, danmaku);
        boolean isPortrait = isPortrait();
        final List<Pair<VH, VH>> pairList = mViewHolderArray.get(type);
        VH vh = null;
        if (pairList != null && !pairList.isEmpty()) {
            // Draw slot 2 is for a worker-thread call and slot 3 for any other. A type that was
            // never measured has no list, so nothing is drawn.
            final Pair<VH, VH> pair = pairList.get(fromWorkerThread ? 2 : 3);
            if (pair != null) {
                vh = isPortrait ? pair.first : pair.second;
            }
        }
        if (vh != null) {
            displayerConfig.j(fromWorkerThread);
            final TextPaint paint = displayerConfig.l(danmaku, fromWorkerThread);
            displayerConfig.g(danmaku, paint, false);
            onBindViewHolder(type, vh, danmaku, displayerConfig, paint);
            vh.measure(View.MeasureSpec.makeMeasureSpec(Math.round(danmaku.q), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.round(danmaku.r), View.MeasureSpec.EXACTLY));
            boolean needRestore = false;
            // The canvas is shifted to left, top and restored afterward only off the worker
            // thread; the holder is laid out at 0, 0 in both cases.
            if (!fromWorkerThread) {
                canvas.save();
                canvas.translate(left, top);
                needRestore = true;
            }

            if (danmaku.l != 0) {
                final Paint borderPaint = displayerConfig.n(danmaku);
                float currTop = top + danmaku.r - displayerConfig.h;
                canvas.drawLine(left, currTop, left + danmaku.q, currTop, borderPaint);
            }

            if (danmaku.n != 0) {
                final Paint bgPaint = displayerConfig.k(danmaku);
                canvas.drawRect(left, top, left + danmaku.q, top + danmaku.r, bgPaint);
            }

            // Layout truncates the size while the measure above rounds it. For example, q of 100.6
            // measures at 101 but lays out at 100.
            vh.layout(0, 0, (int) danmaku.q, (int) danmaku.r);
            onViewHolderLayout(danmaku, vh);
            vh.draw(canvas, displayerConfig);

            if (needRestore) {
                canvas.restore();
            }
        }
    }

    @Override
    public void measure(a71 displayer, r61 danmaku, TextPaint textPaint, boolean fromWorkerThread) {
        final int type = getItemViewType(danmaku.t, danmaku);
        final boolean isPortrait = isPortrait();
        VH vh = null;
        List<Pair<VH, VH>> list = mViewHolderArray.get(type);
        if (list == null || list.isEmpty()) {
            list = new ArrayList<>();
            // Four separate pairs are created so each thread and phase slot gets its own holders.
            list.add(onCreatePairViewHolder(type));
            list.add(onCreatePairViewHolder(type));
            list.add(onCreatePairViewHolder(type));
            list.add(onCreatePairViewHolder(type));
            mViewHolderArray.put(type, list);
        }

        // Measure slot 0 is for a worker-thread call and slot 1 for any other. A null pair or a
        // null holder returns early and leaves the danmaku size unchanged.
        Pair<VH, VH> vhPair = list.get(fromWorkerThread ? 0 : 1);
        if (vhPair == null) {
            return;
        }
        vh = isPortrait ? vhPair.first : vhPair.second;
        if (vh == null) {
            return;
        }

        // displayerConfig is null during measuring, so overrides must handle a null config.
        onBindViewHolder(type, vh, danmaku, null, textPaint);
        vh.measure(View.MeasureSpec.makeMeasureSpec(mMaximumWidthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(mMaximumHeightPixels, View.MeasureSpec.AT_MOST));
        vh.layout(0, 0, vh.getMeasureWidth(), vh.getMeasureHeight());
        onViewHolderLayout(danmaku, vh);

        danmaku.q = vh.getMeasureWidth();
        danmaku.r = vh.getMeasureHeight();
    }

    @Override
    public void onBindViewHolder(int type, VH viewHolder, r61 danmaku, h71.a displayerConfig, TextPaint paint) {
    }

    /**
     * This method is final and always returns null, so subclasses supply holders only through
     * onCreatePairViewHolder.
     */
    @Override
    public final VH onCreateViewHolder(int type) {
        return null;
    }

    protected abstract boolean isPortrait();

    /**
     * Called four times for each new type. The pair's first holder is used in portrait and its
     * second in landscape; either may be null to skip that orientation.
     */
    public abstract Pair<VH, VH> onCreatePairViewHolder(int type);

}
