package com.bilibili.lib.account.model;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The signed-in user's account as x/tv/account/myinfo returns it, and as AuthStorage keeps it per
 * mid. A guest account (mid 0) is not signed in; its name is the guest name.
 */
@Keep
public class AccountInfo {
    @JSONField(name = "mid")
    private long mid;
    @JSONField(name = "name")
    private String userName;
    @JSONField(name = "face")
    private String avatar;
    @JSONField(name = "level")
    private int level;
    @JSONField(name = "level_info")
    private LevelInfo levelInfo;
    @JSONField(name = "coins")
    private double coins;
    /** B-coin balance. */
    @JSONField(name = "bcoin")
    private double bcoin;
    @JSONField(name = "answer_status")
    private int answerStatus;
    @JSONField(name = "is_formal_account")
    private boolean formalAccount;
    @JSONField(name = "is_little_vip")
    private boolean littleVip;
    @JSONField(name = "vip")
    private VipUserInfo vipInfo;

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public LevelInfo getLevelInfo() {
        return levelInfo;
    }

    public void setLevelInfo(LevelInfo levelInfo) {
        this.levelInfo = levelInfo;
    }

    public double getCoins() {
        return coins;
    }

    public void setCoins(double coins) {
        this.coins = coins;
    }

    public double getBcoin() {
        return bcoin;
    }

    public void setBcoin(double bcoin) {
        this.bcoin = bcoin;
    }

    public int getAnswerStatus() {
        return answerStatus;
    }

    public void setAnswerStatus(int answerStatus) {
        this.answerStatus = answerStatus;
    }

    public boolean isFormalAccount() {
        return formalAccount;
    }

    public void setFormalAccount(boolean formalAccount) {
        this.formalAccount = formalAccount;
    }

    public boolean isLittleVip() {
        return littleVip;
    }

    public void setLittleVip(boolean littleVip) {
        this.littleVip = littleVip;
    }

    public VipUserInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipUserInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    /** A real account, not the guest one. */
    @JSONField(serialize = false)
    public boolean isLogin() {
        return mid != 0;
    }

    /** The guest account's name, or null for a signed-in account. */
    @Nullable
    @JSONField(serialize = false)
    public String getGuestName() {
        return isLogin() ? null : userName;
    }

    @Override
    public String toString() {
        return "AccountInfo{mid=" + mid + ", userName='" + userName + "', level=" + level + ", vipInfo=" + vipInfo + '}';
    }
}
