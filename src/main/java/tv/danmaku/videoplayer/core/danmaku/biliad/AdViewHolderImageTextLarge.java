/*
 * Builds and fills the large image-and-text ad danmaku view. A static factory inflates either the
 * landscape or the portrait layout, and the constructor looks up the child views once by ID. bind
 * then copies the tag, title, description, advertiser logo and cover bitmaps from an AdDanmakuBean
 * into those views. The close and background views are handed to BaseAdViewHolder through the two
 * getters.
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

public class AdViewHolderImageTextLarge extends BaseAdViewHolder {

    private ImageView mUpIcon;
    private TextView mTitle;
    private TextView mtag;
    private TextView mSubTitle;
    private ImageView mCover;
    private ImageView mClose;
    private View mBackground;

    /**
     * Both layouts must contain every ID looked up here. A missing iv_up_icon or iv_cover leaves
     * its field null, and bind then throws on setImageBitmap.
     */
    public AdViewHolderImageTextLarge(@NonNull View itemView) {
        super(itemView);
        mtag = (TextView) itemView.findViewById(xe1.tv_tag);
        mUpIcon = (ImageView) itemView.findViewById(xe1.iv_up_icon);
        mTitle = (TextView) itemView.findViewById(xe1.tv_title);
        mClose = (ImageView) itemView.findViewById(xe1.iv_close);
        mSubTitle = (TextView) itemView.findViewById(xe1.tv_subtitle);
        mCover = (ImageView) itemView.findViewById(xe1.iv_cover);
        mBackground = itemView.findViewById(xe1.background);
    }

    public static BaseAdViewHolder createLandscapeViewHolder(Context context) {
        return createViewHolder(context, ze1.layout_ad_danmaku_view_image_text_large);
    }

    public static BaseAdViewHolder createPortraitViewHolder(Context context) {
        return createViewHolder(context, ze1.layout_ad_danmaku_view_image_text_large_portrait);
    }

    /**
     * The inflated root has no parent, so the root's own layout params from the XML are not
     * applied; its size comes from the measure specs used later.
     */
    private static BaseAdViewHolder createViewHolder(Context context, @LayoutRes int layoutId) {
        return new AdViewHolderImageTextLarge(View.inflate(context, layoutId, null));
    }

    @Override
    protected void bind(AdDanmakuBean bean) {
        setTextViewText(mtag, bean.adTag);
        setTextViewText(mTitle, bean.danmuTitle);
        setTextViewText(mSubTitle, bean.desc);
        mUpIcon.setImageBitmap(bean.bitmapAdverLogo);
        mCover.setImageBitmap(bean.bitmapCover);
    }

    @NonNull
    @Override
    public View getCloseView() {
        return mClose;
    }

    @NonNull
    @Override
    public View getBackgroundView() {
        return mBackground;
    }
}
