/*
 * Models a JSON response as a list of titled sections, each with its own sub-tabs, plus one block
 * of contract texts and a QR code link. fastjson fills the public fields by name or by JSONField
 * key, and @Keep stops shrinking from renaming them.
 */
package com.galrator.tv.yst.api.coupon;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class AssetCenterBean {

    public List<ListData> list;
    public ContractData contract;

    @Keep
    public static class ListData {

        public String title;
        /**
         * Stays "0" when the JSON has no extra_type key; the three-argument constructor overwrites
         * it with its argument, null included.
         */
        public String extra_type = "0";
        public List<subTab> sub_tabs;

        public ListData(String title, String exTab, List<subTab> subTabs) {
            this.title = title;
            this.extra_type = exTab;
            this.sub_tabs = subTabs;
        }

        public ListData() {

        }
    }


    @Keep
    public static class subTab {
        public int sub_type;
        public String sub_type_name;

        public subTab(int sub_type, String sub_type_name) {
            this.sub_type = sub_type;
            this.sub_type_name = sub_type_name;
        }

        public subTab() {

        }
    }

    @Keep
    public static class ContractData {
        @JSONField(name = "vip_rights_img")
        public String vipRightsImg;
        @JSONField(name = "vip_rights_text")
        public String vipRightsText;

        @JSONField(name = "qr_top_text")
        public String qrTopText;
        @JSONField(name = "qr_prompt_text")
        public String qrPrompt;
        @JSONField(name = "qr_bottom_text")
        public String qrBottomText;
        @JSONField(name = "qr_url")
        public String qrUrl;
    }

}
