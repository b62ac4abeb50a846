// Stand-in for the danmaku engine's view-backed cache stuffer: only the view holder base that danmaku view holders extend.
package master.flame.danmaku.danmaku.model.android;

import android.view.View;

public abstract class ViewCacheStuffer {

    /** Holds the view that draws one danmaku. */
    public static abstract class ViewHolder {
        protected final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }
}
