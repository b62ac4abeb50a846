// Stand-in for the danmaku engine's draw callback (outside code, no registry serves it), written from its callers (one-letter members as they call them).
package master.flame.danmaku.controller;

import android.graphics.Canvas;

import app.core.Stopwatch;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

public interface DrawCallback {
    /** The view is prepared and can start. */
    void g();

    /** Every loaded item is over. */
    void e();

    /** The clock moved; timer holds the time of the frame about to be drawn. */
    void a(Stopwatch timer);

    /** A frame at the given time was drawn. */
    void h(Canvas canvas, long time);

    /** Before layer i is drawn (0: the danmaku, 1: the subtitles). */
    void f(int layer, Canvas canvas, long time);

    /** After layer i was drawn. */
    void b(int layer, Canvas canvas, long time);

    /** An item showed for the first time. */
    void d(BaseDanmaku danmaku);

    /** An item left the screen. */
    void c(BaseDanmaku danmaku);
}
