// Stand-in for the danmaku engine's surface-backed view (outside code, no registry serves it), written from its callers: the plain stand-in draws through the view's own canvas like DanmakuView.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class DanmakuSurfaceView extends DanmakuView {

    public DanmakuSurfaceView(Context context) {
        super(context);
    }

    public DanmakuSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
