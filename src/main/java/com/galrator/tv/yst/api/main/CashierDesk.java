/*
 * Holds the membership checkout screen settings that fastjson parses, with JSONField mapping
 * snake_case keys onto these fields. The one method turns the style_173 text into a corner-style
 * flag.
 */
package com.galrator.tv.yst.api.main;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.vip.VipPanel;
import com.galrator.tv.yst.api.vip.VipWindow;

import java.util.List;

/***
 * 大会员收银台
 */
@Keep
public class CashierDesk {

    public String vision;
    @JSONField(name = "user")
    public VipPanel.User user;

    @JSONField(name = "default_focus")
    public String defaultFocus;
    @JSONField(name = "full_screen")
    public String fullScreen;
    @JSONField(name = "poster")
    public String poster;

    @JSONField(name = "price_bg")
    public List<String> priceBg;//价格方格背景
    @JSONField(name = "background")
    public String background;//收银台背景
    @JSONField(name = "style")
    public String style;
    @JSONField(name = "guest_window")
    public VipWindow window;
    @JSONField(name = "login_icon")
    public LoginIcon loginIcon;
    /**
     * Kept as a String here, while PageBG parses the same key into an int, so the check below
     * compares text.
     */
    @JSONField(name = "style_173")
    public String style173;
    @JSONField(name = "internal_track_id")
    public String internalTrackId;
    @JSONField(name = "cashier_rights_pic")
    public String cashierRightsPic;
    @JSONField(name = "cashier_rights_pic_no4k")
    public String cashierRightsPicNo4k;

    /**
     * Icon text and bubble text, filled from the nested login_icon object.
     */
    public static class LoginIcon {
        @JSONField(name = "icon_text")
        public String iconText;//文字
        @JSONField(name = "icon_bubble")
        public String iconBubble;//气泡
    }

    /**
     * True for any non-empty value other than the text "1". For example "4" gives true, while null
     * or "1" gives false.
     */
    public boolean isNewCorner1() {
        return !TextUtils.isEmpty(style173) && !TextUtils.equals(style173, "1");
    }
}
