/*
 * Login-page configuration parsed by fastjson, with per-method settings under login, a quick entry
 * under reg, and per-carrier protocol labels under quick_protocol. The three predicate methods
 * read only the login branch and return false when any bean they need is null. A rank of zero or
 * below turns a method off in the stricter checks, while isLoginOkV2 accepts rank 0 and needs all
 * three methods present. Each nested class is also marked @Keep so fastjson can still reach it by
 * reflection after shrinking.
 */
package com.bilibili.lib.accounts.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class TInfoLogin {

    /**
     * scene_prompt is kept as a raw JSONObject rather than a typed bean, so callers must read its
     * keys themselves.
     */
    @JSONField(name = "scene_prompt")
    public JSONObject scenePrompt;

    @JSONField(name = "login")
    public LoginBean login;

    @JSONField(name = "reg")
    public RegBean reg;

    @JSONField(name = "quick_protocol")
    public QuickProtocolBean quickProtocol;

    @Keep
    public static class LoginBean {

        @JSONField(name = "quick")
        public QuickBean quick;

        @JSONField(name = "sms")
        public SmsBean sms;

        @JSONField(name = "pwd")
        public PwdBean pwd;

        @Override
        public String toString() {
            return "LoginBean{" +
                    "quick=" + quick +
                    ", sms=" + sms +
                    ", pwd=" + pwd +
                    '}';
        }

        @Keep
        public static class PwdBean {

            @JSONField(name = "rank")
            public int rank;

            @Override
            public String toString() {
                return "PwdBean{" +
                        "rank=" + rank +
                        '}';
            }
        }

        @Keep
        public static class SmsBean {

            @JSONField(name = "rank")
            public int rank;

            @Override
            public String toString() {
                return "SmsBean{" +
                        "rank=" + rank +
                        '}';
            }
        }
    }

    @Keep
    public static class RegBean {

        @JSONField(name = "quick")
        public QuickBean quick;

        @Override
        public String toString() {
            return "RegBean{" +
                    "quick=" + quick +
                    '}';
        }
    }

    /**
     * This one bean type serves both login.quick and reg.quick, so any change to it affects both
     * sections.
     */
    @Keep
    public static class QuickBean {

        @JSONField(name = "rank")
        public int rank;

        @JSONField(name = "mobile")
        public boolean mobile;

        @JSONField(name = "unicom")
        public boolean unicom;

        @JSONField(name = "telecom")
        public boolean telecom;

        @Override
        public String toString() {
            return "QuickBean{" +
                    "rank=" + rank +
                    ", mobile=" + mobile +
                    ", unicom=" + unicom +
                    ", telecom=" + telecom +
                    '}';
        }
    }

    @Keep
    public static class QuickProtocolBean {

        @JSONField(name = "mobile")
        public CarrierProtocolBean mobile;

        @JSONField(name = "unicom")
        public CarrierProtocolBean unicom;

        @JSONField(name = "telecom")
        public CarrierProtocolBean telecom;

        /**
         * label_HK is mapped to labelHK; it is a separate field that sits beside label, and link
         * is kept as a plain string.
         */
        @Keep
        public static class CarrierProtocolBean {

            @JSONField(name = "label")
            public String label;

            @JSONField(name = "label_HK")
            public String labelHK;

            @JSONField(name = "link")
            public String link;
        }
    }

    // 是否可以快速登录
    public boolean isQuickLoginOk() {
        // Needs a positive rank and at least one carrier flag set: rank=1 with mobile, unicom and
        // telecom all false gives false, and rank=0 with mobile=true also gives false.
        return this.login != null && this.login.quick != null
                && this.login.quick.rank > 0 && (this.login.quick.telecom || this.login.quick.mobile || this.login.quick.unicom);
    }

    /**
     * Only a strictly positive sms rank enables SMS login, so rank 0 turns it off.
     */
    public boolean isSmsLoginEnable() {
        return this.login != null && this.login.sms != null && this.login.sms.rank > 0;
    }

    /**
     * Accepts rank 0 where the other checks do not: with sms.rank=0 this returns true while
     * isSmsLoginEnable returns false. Any null pwd, sms or quick bean makes it false.
     */
    public boolean isLoginOkV2() {
        return (this.login != null
                && this.login.pwd != null
                && this.login.sms != null
                && this.login.quick != null
                && this.login.pwd.rank >= 0
                && this.login.sms.rank >= 0
                && this.login.quick.rank >= 0);

    }

    /**
     * scenePrompt and quickProtocol are left out of this string, so logs built from it will not
     * show them.
     */
    @Override
    public String toString() {
        return "TInfoLogin{" +
                "login=" + login +
                ", reg=" + reg +
                '}';
    }
}
