package com.vallevan.tab;

import com.galrator.tv.yst.R;

/**
 * Resource ids (view id) that its callers read, each taken from R under the resource's name.
 * Values are compile-time constants, so callers inline them.
 */
public final class AdCoverIds {
    public static final int adQrCode = R.id.adQrCode;
    public static final int ad_qr_code = R.id.ad_qr_code;
    public static final int ivOkTip = R.id.ivOkTip;
    public static final int iv_ok_tip = R.id.iv_ok_tip;
    public static final int tvAdMark = R.id.tvAdMark;
    public static final int tv_ad_mark = R.id.tv_ad_mark;
}
