/*
 * Holds a rule set that fastjson fills from JSON: three lists of RuleBean under the short keys cm,
 * ct and cu, plus an integer version. Each RuleBean carries mode, action and path strings and a
 * boolean flag, read from the keys m, a, p and tf.
 */
package com.bilibili.fd_service.telecom.filter;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep
public class FdUrlRule {

    @JSONField(name = "cm")
    public List<RuleBean> cm;
    @JSONField(name = "ct")
    public List<RuleBean> ct;
    @JSONField(name = "cu")
    public List<RuleBean> cu;
    @JSONField(name = "version")
    public int version;

    public static class RuleBean {
        @JSONField(name = "m")
        public String mode;
        @JSONField(name = "a")
        public String action;
        @JSONField(name = "p")
        public String path;
        /**
         * traffic flag
         */
        @JSONField(name = "tf")
        public boolean trafficFlag;

        @Override
        public String toString() {
            // Prints each field under its short JSON key rather than its Java name, and quotes the
            // boolean tf the same way as the strings.
            return "RuleBean{" +
                    "m='" + mode + '\'' +
                    ", a='" + action + '\'' +
                    ", p='" + path + '\'' +
                    ", tf='" + trafficFlag + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "FdUrlRule{" +
                "cm=" + cm +
                ", ct=" + ct +
                ", cu=" + cu +
                ", version=" + version +
                '}';
    }
}
