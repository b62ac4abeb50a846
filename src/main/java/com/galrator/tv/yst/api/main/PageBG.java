/*
 * Page background and checkout display settings parsed by fastjson, including the guest window,
 * contract confirmation text, stay window and banner. style holds the style_173 value as an int,
 * and the two isNewCorner methods turn it into corner-style flags.
 */
package com.galrator.tv.yst.api.main;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.vip.Banner;
import com.galrator.tv.yst.api.vip.VipWindow;

@Keep
public class PageBG {
    /**
     * The JSON key page fills this id field.
     */
    @JSONField(name = "page")
    public String id;
    @JSONField(name = "background_pic")
    public String background_pic;
    @JSONField(name = "cashier_rights_pic")
    public String cashier_rights_pic;
    @JSONField(name = "cashier_rights_pic_no4k")
    public String cashier_rights_pic_no4k;
    /**
     * Parsed as an int, unlike the String in CashierDesk. An absent key therefore leaves 0.
     */
    @JSONField(name = "style_173")
    public int style;
    @JSONField(name = "guest_window")
    public VipWindow window;
    @JSONField(name = "expose_style")
    public int expose_style;

    @JSONField(name = "channel")
    public String channel;
    @JSONField(name = "region_id")
    public int regionId;
    @JSONField(name = "content_provider")
    public String contentProvider;
    public String payee;
    @JSONField(name = "record_number")
    public String recordNumber;
    @JSONField(name = "contract_confirm")
    public ContractConfirm contractConfirm;
    @JSONField(name = "poster")
    public String poster;
    @JSONField(name = "stay_window")
    public StayWindow stayWindow;
    @JSONField(name = "face_logo")
    public String faceLogo;
    @JSONField(name = "banner")
    public Banner banner;

    public static class ContractConfirm {
        @JSONField(name = "title")
        public String title;
        @JSONField(name = "content")
        public String content;
        @JSONField(name = "text")
        public String text;
    }

    /**
     * True for every value except 1, including 0 when the key is absent. For style 4 this and
     * isNewCorner2 are both true.
     */
    public boolean isNewCorner1() {
        return style != 1;
    }

    /**
     * Only style 4 gives true. For example style 2 gives false here but true from isNewCorner1.
     */
    public boolean isNewCorner2() {
        return style == 4;
    }
}
