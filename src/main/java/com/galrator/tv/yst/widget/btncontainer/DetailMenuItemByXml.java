/*
 * A menu button whose content comes from an inflated layout holding an icon, a text and a share
 * badge; the container uses it for TYPE_XML entries. The constructor inflates the layout into this
 * view and caches the child views it needs. setData fills the text and icon, tags the view with
 * its ItemData, and shows the badge with shareMsg only when that string is non-empty.
 * setOnClickFocusListener wires a container listener straight to this view, apart from the
 * handlers that buildItemByXml attaches.
 */
package com.galrator.tv.yst.widget.btncontainer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galrator.tv.yst.R;

public class DetailMenuItemByXml extends FrameLayout implements DetailCommonMenuItem {

    private Context mContext;
    private View mRoot;
    private TextView mDes;
    private ImageView mIcon;
    private String mTextContent;
    private Drawable mIconSrc;

    private LinearLayout share_badge;
    private TextView badgeTip;

    public DetailMenuItemByXml(Context context) {
        super(context);
        mContext = context;
        // With attachToRoot true, the inflated views become children of this FrameLayout and the
        // returned root is this view itself.
        mRoot = LayoutInflater.from(context).inflate(R.layout.layout_detail_menu_with_badge, this, true);
        mDes = mRoot.findViewById(R.id.text);
        mIcon = mRoot.findViewById(R.id.icon);
        share_badge = mRoot.findViewById(R.id.share_badge);
        badgeTip = mRoot.findViewById(R.id.badgeTip);
        setBackground(ContextCompat.getDrawable(context, R.drawable.detail_right_bottom_btn_bg));
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    public void setData(DetailMenuContainer.ItemData data) {
        // Does nothing unless the text, icon and root views were all found.
        if (mDes != null && mIcon != null && mRoot != null){
            mTextContent = data.btnText;
            setTag(R.id.bottom_item_key,data);
            mIconSrc = ContextCompat.getDrawable(mContext, data.imgSrc);
            mDes.setText(mTextContent);
            mIcon.setImageDrawable(mIconSrc);

            // A null or empty shareMsg hides the badge, so an item filled again does not keep an
            // old badge.
            if (data.shareMsg != null && !data.shareMsg.isEmpty()){
                share_badge.setVisibility(VISIBLE);
                badgeTip.setText(data.shareMsg);
            } else {
                share_badge.setVisibility(GONE);
            }
        }
    }

    /**
     * Calling this replaces any click and focus listeners already set on the view, including those
     * set by the container.
     */
    public void setOnClickFocusListener(DetailMenuContainer.ItemClickFocusListener listener){
        if(mRoot != null){
            setOnClickListener(v ->{
                listener.onItemClick(v);
            });
            setOnFocusChangeListener((v,hasFocus) -> {
                listener.onItemFocusChange(v,hasFocus);
            });
        }
    }

}
