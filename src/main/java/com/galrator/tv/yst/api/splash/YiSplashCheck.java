/*
 * Shapes for checking splash ad entries. InCheck carries an ad id and url to send, OutCheck
 * returns them with a validity flag, and YiSplashCheck wraps the list of OutCheck results.
 */
package com.galrator.tv.yst.api.splash;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class YiSplashCheck implements Serializable {
    public List<OutCheck> items;


    @Override
    public String toString() {
        return "YiSplashCheck{" +
                "items=" + items +
                '}';
    }

    public static class InCheck {
        /**
         * The only constructor takes both values, so every InCheck is built with its id and url
         * set up front.
         */
        public InCheck(String adId, String adUrl) {
            this.adId = adId;
            this.adUrl = adUrl;
        }

        @JSONField(name = "ad_id")
        public String adId;
        @JSONField(name = "ad_url")
        public String adUrl;
    }

    public static class OutCheck {
        /**
         * When the response leaves keys out, the id and url stay null and valid stays false.
         */
        @JSONField(name = "ad_id")
        public String adId = null;
        @JSONField(name = "ad_url")
        public String adUrl = null;
        @JSONField(name = "valid")
        public boolean valid = false;

        /**
         * Prints id, url and valid, giving the outer toString readable entries.
         */
        @Override
        public String toString() {
            return "OutCheck{" +
                    "adId='" + adId + '\'' +
                    ", adUrl='" + adUrl + '\'' +
                    ", valid=" + valid +
                    '}';
        }
    }
}
