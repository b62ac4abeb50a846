/*
 * Supplies an empty ad danmaku holder: it inflates one fixed layout for either orientation, binds
 * nothing, and returns its whole item view as both the close view and the background view.
 */
package tv.danmaku.videoplayer.core.danmaku.biliad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.galrator.tv.yst.R;

public class AdViewHolderNone extends BaseAdViewHolder {
    public AdViewHolderNone(@NonNull View itemView) {
        super(itemView);
    }

    public static BaseAdViewHolder createViewHolder(Context context) {
        return new AdViewHolderNone(View.inflate(context, R.layout.layout_ad_danmaku_view_none, null));
    }

    @NonNull
    @Override
    public View getCloseView() {
        return itemView;
    }

    @NonNull
    @Override
    public View getBackgroundView() {
        return itemView;
    }

    /**
     * This holder keeps no child views, so the bean is ignored.
     */
    @Override
    protected void bind(AdDanmakuBean bean) {

    }
}
