/*
 * Binds the activity_pay layout, whose root is a LinearLayout, to twenty child views, among them
 * image, text, progress and layout views and a ConstraintLayout Group. The inflate overloads
 * produce the root and hand it to bind, or a caller passes an existing root to bind directly. bind
 * looks up every child by ID in a fixed order, nesting one null check per view, and builds the
 * holder only if all twenty are found. The first missing view ends the chain with an exception
 * that names it, so the order of the lookups decides which ID is reported when several are absent.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.bilibili.lib.image2.view.BiliImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.base.QRCodeScanningAnimatorView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.CircleImageView;
import com.galrator.tv.yst.widget.DrawRelativeLayout;

public final class ActivityPayBinding implements ViewBinding {
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final SimpleDraweeView bigVipBadge;
    @NonNull
    public final FrameLayout flPayPanel;
    /**
     * A ConstraintLayout Group is a helper rather than a drawn view; it applies visibility and
     * elevation changes to the views it references, so changing it affects several views at once.
     */
    @NonNull
    public final Group groupAvatar;
    @NonNull
    public final BiliImageView ivCover;
    @NonNull
    public final ImageView ivQrcode;
    @NonNull
    public final QRCodeScanningAnimatorView qrCodeScanningView;
    @NonNull
    public final DrawRelativeLayout qrErrorHolder;
    @NonNull
    public final ImageView qrErrorRefresh;
    @NonNull
    public final ProgressBar qrLoading;
    /**
     * Private and exposed only through getRoot, which returns it as a LinearLayout because bind
     * casts the layout root to that type.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvBottomPrice;
    @NonNull
    public final TextView tvCoverTitle;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvDevice;
    @NonNull
    public final TextView tvLoginNow;
    @NonNull
    public final TextView tvLoginPrompt;
    @NonNull
    public final BoldTextView tvOpenVip;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvTopPrice;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View viewQrBg;

    /**
     * Only bind calls this, passing the root and all twenty children after each has passed its
     * null check, so no field is null once the holder exists.
     */
    private ActivityPayBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar, @NonNull SimpleDraweeView bigVipBadge, @NonNull FrameLayout flPayPanel, @NonNull Group groupAvatar, @NonNull BiliImageView ivCover, @NonNull ImageView ivQrcode, @NonNull QRCodeScanningAnimatorView qrCodeScanningView, @NonNull DrawRelativeLayout qrErrorHolder, @NonNull ImageView qrErrorRefresh, @NonNull ProgressBar qrLoading, @NonNull TextView tvBottomPrice, @NonNull TextView tvCoverTitle, @NonNull TextView tvDesc, @NonNull TextView tvDevice, @NonNull TextView tvLoginNow, @NonNull TextView tvLoginPrompt, @NonNull BoldTextView tvOpenVip, @NonNull TextView tvPrice, @NonNull TextView tvTopPrice, @NonNull View viewQrBg) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.bigVipBadge = bigVipBadge;
        this.flPayPanel = flPayPanel;
        this.groupAvatar = groupAvatar;
        this.ivCover = ivCover;
        this.ivQrcode = ivQrcode;
        this.qrCodeScanningView = qrCodeScanningView;
        this.qrErrorHolder = qrErrorHolder;
        this.qrErrorRefresh = qrErrorRefresh;
        this.qrLoading = qrLoading;
        this.tvBottomPrice = tvBottomPrice;
        this.tvCoverTitle = tvCoverTitle;
        this.tvDesc = tvDesc;
        this.tvDevice = tvDevice;
        this.tvLoginNow = tvLoginNow;
        this.tvLoginPrompt = tvLoginPrompt;
        this.tvOpenVip = tvOpenVip;
        this.tvPrice = tvPrice;
        this.tvTopPrice = tvTopPrice;
        this.viewQrBg = viewQrBg;
    }

    /**
     * The return type narrows the ViewBinding contract to LinearLayout, so callers can use
     * layout-specific methods without casting.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attachment; the root is returned unattached and without
        // layout parameters derived from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here: passing true would make inflate return the parent
        // instead of the layout root, and bind would then search from the wrong view. The parent
        // is still passed so the root gets suitable layout parameters.
        View root = inflater.inflate(R.layout.activity_pay, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since it is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPayBinding bind(@NonNull View rootView) {
        // Each step first stores the ID in id and only then searches, so a null result leaves id
        // pointing at the missing view for the exception message.
        int id = R.id.avatar;
        // findViewById searches the whole subtree of rootView, so these views may sit at any
        // depth, not only as direct children of the root.
        CircleImageView avatar = (CircleImageView) rootView.findViewById(id);
        if (avatar != null) {
            id = R.id.big_vip_badge;
            SimpleDraweeView bigVipBadge = (SimpleDraweeView) rootView.findViewById(id);
            if (bigVipBadge != null) {
                id = R.id.fl_pay_panel;
                FrameLayout flPayPanel = (FrameLayout) rootView.findViewById(id);
                if (flPayPanel != null) {
                    id = R.id.group_avatar;
                    // The Group is found like any other child because it is itself a View placed
                    // in the hierarchy.
                    Group groupAvatar = (Group) rootView.findViewById(id);
                    if (groupAvatar != null) {
                        id = R.id.iv_cover;
                        BiliImageView ivCover = (BiliImageView) rootView.findViewById(id);
                        if (ivCover != null) {
                            id = R.id.iv_qrcode;
                            ImageView ivQrcode = (ImageView) rootView.findViewById(id);
                            if (ivQrcode != null) {
                                id = R.id.qr_code_scanning_view;
                                QRCodeScanningAnimatorView qrCodeScanningView = (QRCodeScanningAnimatorView) rootView.findViewById(id);
                                if (qrCodeScanningView != null) {
                                    id = R.id.qr_error_holder;
                                    DrawRelativeLayout qrErrorHolder = (DrawRelativeLayout) rootView.findViewById(id);
                                    if (qrErrorHolder != null) {
                                        id = R.id.qr_error_refresh;
                                        ImageView qrErrorRefresh = (ImageView) rootView.findViewById(id);
                                        if (qrErrorRefresh != null) {
                                            id = R.id.qr_loading;
                                            ProgressBar qrLoading = (ProgressBar) rootView.findViewById(id);
                                            if (qrLoading != null) {
                                                id = R.id.tv_bottom_price;
                                                TextView tvBottomPrice = (TextView) rootView.findViewById(id);
                                                if (tvBottomPrice != null) {
                                                    id = R.id.tv_cover_title;
                                                    TextView tvCoverTitle = (TextView) rootView.findViewById(id);
                                                    if (tvCoverTitle != null) {
                                                        id = R.id.tv_desc;
                                                        TextView tvDesc = (TextView) rootView.findViewById(id);
                                                        if (tvDesc != null) {
                                                            id = R.id.tv_device;
                                                            TextView tvDevice = (TextView) rootView.findViewById(id);
                                                            if (tvDevice != null) {
                                                                id = R.id.tv_login_now;
                                                                TextView tvLoginNow = (TextView) rootView.findViewById(id);
                                                                if (tvLoginNow != null) {
                                                                    id = R.id.tv_login_prompt;
                                                                    TextView tvLoginPrompt = (TextView) rootView.findViewById(id);
                                                                    if (tvLoginPrompt != null) {
                                                                        id = R.id.tv_open_vip;
                                                                        BoldTextView tvOpenVip = (BoldTextView) rootView.findViewById(id);
                                                                        if (tvOpenVip != null) {
                                                                            id = R.id.tv_price;
                                                                            TextView tvPrice = (TextView) rootView.findViewById(id);
                                                                            if (tvPrice != null) {
                                                                                id = R.id.tv_top_price;
                                                                                TextView tvTopPrice = (TextView) rootView.findViewById(id);
                                                                                if (tvTopPrice != null) {
                                                                                    // Unlike the earlier steps, this lookup uses the ID
                                                                                    // directly without storing it in id first, so at
                                                                                    // this point id still holds the tv_top_price ID.
                                                                                    View viewQrBg = rootView.findViewById(R.id.view_qr_bg);
                                                                                    if (viewQrBg != null) {
                                                                                        // Reached only when all twenty lookups succeeded;
                                                                                        // the root is cast to LinearLayout here, so a layout
                                                                                        // with another root type would fail with a
                                                                                        // ClassCastException.
                                                                                        return new ActivityPayBinding((LinearLayout) rootView, avatar, bigVipBadge, flPayPanel, groupAvatar, ivCover, ivQrcode, qrCodeScanningView, qrErrorHolder, qrErrorRefresh, qrLoading, tvBottomPrice, tvCoverTitle, tvDesc, tvDevice, tvLoginNow, tvLoginPrompt, tvOpenVip, tvPrice, tvTopPrice, viewQrBg);
                                                                                    }
                                                                                    // Set only after the lookup fails, so the exception
                                                                                    // below reports view_qr_bg rather than tv_top_price,
                                                                                    // which the previous step stored.
                                                                                    id = R.id.view_qr_bg;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through the nested checks to here. For example, if tv_desc is
        // missing, id was last set to the tv_desc ID, and the message is the fixed prefix followed
        // by that ID's full resource name as returned by getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
