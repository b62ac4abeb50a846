/*
 * Holds the content shown after a successful bind: the user's own account, a guest account and a
 * list of question-and-answer strings. Fastjson fills the public fields from the keys named in
 * JSONField, and fields without one are matched by their Java name.
 */
package com.galrator.tv.yst.api.help;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 绑定成功dissolve展示内容
 */
@Keep
public class VipMoveBean {
    @JSONField(name = "personal_account")
    public PersonalAccountDTO personalAccount;
    @JSONField(name = "guest_account")
    public GuestAccountDTO guestAccount;
    /**
     * Each answer line arrives as a plain string, and the list stays null when the qa key is
     * absent.
     */
    @JSONField(name = "qa")
    public List<String> qa;

    /**
     * Carries day counts from before and after the transfer, so both figures come from the same
     * reply.
     */
    public static class PersonalAccountDTO {
        /**
         * 本人姓名
         */
        @JSONField(name = "name")
        public String name;
        /**
         * 本人头像
         */
        public String avatar;
        /**
         * 转移前账号剩余天数
         */
        @JSONField(name = "vip_days_left")
        public int vipDaysLeft;
        /**
         * 转移后账号剩余天数
         */
        @JSONField(name = "days_after_transfer")
        public int daysAfterTransfer;
    }

    /**
     * Has only a pre-move day count and, unlike PersonalAccountDTO, no post-transfer figure.
     */
    public static class GuestAccountDTO {
        /**
         * 游客姓名
         */
        @JSONField(name = "name")
        public String name;
        /**
         * 游客头像
         */
        public String avatar;
        /**
         * 迁移账号剩余天数
         */
        @JSONField(name = "vip_days_left")
        public int vipDaysLeft;
    }

}
