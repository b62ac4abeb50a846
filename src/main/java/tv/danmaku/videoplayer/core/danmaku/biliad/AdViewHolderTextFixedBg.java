/*
 * Builds the text ad danmaku view with a fixed background, in the same way as the
 * colored-background variant but with its own landscape and portrait layouts. The factory inflates
 * one layout, the constructor caches five child views, and bind writes the tag, title and
 * advertiser logo from the bean. The getters give BaseAdViewHolder the close button and the
 * background view.
 */
package tv.danmaku.videoplayer.core.danmaku.biliad;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bl.xe1;
import bl.ze1;

public class AdViewHolderTextFixedBg extends BaseAdViewHolder {

    private ImageView mUpIcon;
    private TextView mTitle;
    private TextView mtag;
    private ImageView mClose;
    private View mBackground;

    /**
     * Both fixed-background layouts need all five IDs; a null mUpIcon makes bind throw.
     */
    public AdViewHolderTextFixedBg(@NonNull View itemView) {
        super(itemView);
        mtag = (TextView) itemView.findViewById(xe1.tv_tag);
        mUpIcon = (ImageView) itemView.findViewById(xe1.iv_up_icon);
        mTitle = (TextView) itemView.findViewById(xe1.tv_title);
        mClose = (ImageView) itemView.findViewById(xe1.iv_close);
        mBackground = itemView.findViewById(xe1.background);
    }

    public static BaseAdViewHolder createLandscapeViewHolder(Context context) {
        return createViewHolder(context, ze1.layout_ad_danmaku_view_text_fixed_bg);
    }

    public static BaseAdViewHolder createPortraitViewHolder(Context context) {
        return createViewHolder(context, ze1.layout_ad_danmaku_view_text_fixed_bg_portrait);
    }

    /**
     * With a null root the root's XML layout params are ignored, so the size is set by later
     * measuring.
     */
    private static BaseAdViewHolder createViewHolder(Context context, @LayoutRes int layoutId) {
        return new AdViewHolderTextFixedBg(View.inflate(context, layoutId, null));
    }

    @Override
    protected void bind(AdDanmakuBean bean) {
        setTextViewText(mtag, bean.adTag);
        setTextViewText(mTitle, bean.danmuTitle);
        mUpIcon.setImageBitmap(bean.bitmapAdverLogo);

    }

    @NonNull
    @Override
    public View getCloseView() {
        return mClose;
    }

    @Override
    public View getBackgroundView() {
        return mBackground;
    }
}
