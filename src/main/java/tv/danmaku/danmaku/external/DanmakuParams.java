/*
 * Holds danmaku display settings: block switches, text style and scale, alpha, duration, screen
 * domain, a user block list, a parser filter and the server's DmViewReply, all behind plain
 * getters and setters. Most settings can be written to a Parcel; writeToParcel and the Parcel
 * constructor walk the same 25 values in the same order, so the two must change together. The
 * real-time flag, playFrom, width, height, reply, chosen subtitle, blocked user ids, special-block
 * flag and engine are not in the parcel, so a copy rebuilt from a Parcel holds their field
 * initializers. isDanmakuClosed and getDanmakuSubtitleInfo derive their answers from the reply.
 */
package tv.danmaku.danmaku.external;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrafen.bilibili.tv.DmViewReply;
import com.fenrafen.bilibili.tv.SubtitleItem;
import com.fenrafen.bilibili.tv.VideoSubtitle;
import com.bilibili.lib.blconfig.ConfigManager;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import tv.danmaku.danmaku.DanmakuParser;

public class DanmakuParams  implements Parcelable {
    private boolean realTimeDanmaku;
    /**
     * playFrom starts at 1 rather than 0 and is not parcelled, so an unparcelled copy also reports
     * 1.
     */
    private int playFrom = 1;
    private int danmakuWidth;
    /**
     * Width and height are stored as given and are not part of the parcel.
     */
    private int danmakuHight;
    /**
     * While this is null, isDanmakuClosed falls back to an AB setting and getDanmakuSubtitleInfo
     * returns null.
     */
    private DmViewReply dmViewReply;
    /**
     * Set separately from dmViewReply and not parcelled; it stays null until a subtitle is chosen.
     */
    private SubtitleItem chosenDanmakuSubtitle;//选中的字幕

    private boolean danmakuHideByDefault;
    /**
     * danmakuBlockSpecial is the only one of these eight flags that writeToParcel leaves out.
     */
    private boolean danmakuBlockTop, danmakuBlockToLeft, danmakuBlockToRight, danmakuBlockBottom,
            danmakuBlockGuest, danmakuBlockColorful, danmakuBlockSpecial, danmakuDuplicateMerging;
    private DanmakuParser.Filter filter;
    /**
     * The subtitle-blocking, mask and mask-download flags are parcelled after the screen domain,
     * near the tail of the format.
     */
    private boolean danmakuBlockBySubtitle;
    private boolean maskEnable;
    private boolean blockDanmakuMaskDownload;

    /**
     * The synchronized wrapper serializes single add, remove and contains calls from different
     * threads; iterating still needs a synchronized block on the set.
     */
    private Set<String> blockUserIds = Collections.synchronizedSet(new HashSet<>());

    /**
     * Monospace and recommendation start true; every other boolean field in this class starts
     * false.
     */
    private boolean danmakuMonospaced = true;
    private int danmakuTextStyle = DanmakuConfig.DANMAKU_TEXT_STYLE_AUTO;
    private boolean danmakuTextStyleBold;
    private int danmakuBlockLevel = DanmakuConfig.DANMAKU_BLOCK_LEVEL_DEFAULT;
    /**
     * The deprecated on-screen cap stays at -1 (unadjusted) unless set, and it is still written to
     * the parcel.
     */
    private int danmakuMaxOnScreen = DanmakuConfig.DANMAKU_MAX_ON_SCREEN_DEFAULT;
    private float danmakuTextSizeScaleFactor = DanmakuConfig.DANMAKU_TEXTSIZE_SCALE_FACTOR_DEFAULT;
    /**
     * Vertical scale has no accessor in this class; it moves only through the parcel and starts at
     * 1.0.
     */
    private float danmakuVerticalScale = 1.0f;
    private float danmakuStorkeWidthScaling = DanmakuConfig.DANMAKU_STROKE_WIDTH_SCALING_DEFAULT;
    private float danmakuDuration = DanmakuConfig.DANMAKU_DURATION_DEFAULT;
    private float danmakuAlphaFactor = DanmakuConfig.DANMAKU_ALPHA_FACTOR_DEFAULT;
    /**
     * Starts at UNKNOWN (0.0), not at the full-screen DANMAKU_SCREEN_DOMAIN_DEFAULT of 1.0.
     */
    private float danmakuScreenDomain = DanmakuConfig.DANMAKU_SCREEN_DOMAIN_UNKNOWN;
    private int danmakuTopDistance = DanmakuConfig.DANMAKU_TOP_DISTANCE_DEFAULT;
    /**
     * The engine choice starts at -1, the automatic value, and has no accessor or parcel slot in
     * this class.
     */
    private int danmakuEngine = DanmakuConfig.DANMAKU_ENGINE_DEFAULT;
    private boolean danmakuRecommandEnable = true;

    /**
     * Android looks up this public static CREATOR to rebuild instances; createFromParcel hands the
     * Parcel to the reading constructor.
     */
    public static final Parcelable.Creator<DanmakuParams> CREATOR = new Parcelable.Creator<DanmakuParams>() {

        @Override
        public DanmakuParams createFromParcel(Parcel source) {
            return new DanmakuParams(source);
        }

        @Override
        public DanmakuParams[] newArray(int size) {
            return new DanmakuParams[size];
        }
    };

    //是否实时弹幕
    public boolean isRealTimeDanmaku() {
        return realTimeDanmaku;
    }

    public void setRealTimeDanmaku(boolean realTimeDanmaku) {
        this.realTimeDanmaku = realTimeDanmaku;
    }

    public int getPlayFrom() {
        return playFrom;
    }

    public void setPlayFrom(int playFrom) {
        this.playFrom = playFrom;
    }
    public boolean isMaskEnable() {
        return maskEnable;
    }

    public void setMaskEnable(boolean maskEnable) {
        this.maskEnable = maskEnable;
    }

    /**
     * Leaves every field at its initializer.
     */
    public DanmakuParams() {

    }

    public boolean isDanmakuHideByDefault() {
        return danmakuHideByDefault;
    }

    public void setDanmakuHideByDefault(boolean danmakuHideByDefault) {
        this.danmakuHideByDefault = danmakuHideByDefault;
    }

    public boolean isDanmakuBlockTop() {
        return danmakuBlockTop;
    }

    public void setDanmakuBlockTop(boolean danmakuBlockTop) {
        this.danmakuBlockTop = danmakuBlockTop;
    }

    public boolean isDanmakuBlockToLeft() {
        return danmakuBlockToLeft;
    }

    public void setDanmakuBlockBySubtitle(boolean danmakuBlockBySubtitle) {
        this.danmakuBlockBySubtitle = danmakuBlockBySubtitle;
    }

    public boolean isDanmakuBlockBySubtitle() {
        return danmakuBlockBySubtitle;
    }

    public void setDanmakuBlockToLeft(boolean danmakuBlockToLeft) {
        this.danmakuBlockToLeft = danmakuBlockToLeft;
    }

    public boolean isDanmakuBlockToRight() {
        return danmakuBlockToRight;
    }

    public void setDanmakuBlockToRight(boolean danmakuBlockToRight) {
        this.danmakuBlockToRight = danmakuBlockToRight;
    }

    public boolean isDanmakuBlockBottom() {
        return danmakuBlockBottom;
    }

    public void setDanmakuBlockBottom(boolean danmakuBlockBottom) {
        this.danmakuBlockBottom = danmakuBlockBottom;
    }

    public boolean isDanmakuBlockGuest() {
        return danmakuBlockGuest;
    }

    public void setDanmakuBlockGuest(boolean danmakuBlockGuest) {
        this.danmakuBlockGuest = danmakuBlockGuest;
    }
    public void setDmViewReply(@NonNull DmViewReply dmViewReply) {
        this.dmViewReply = dmViewReply;
    }
    public void setFilter(DanmakuParser.Filter filter) {
        this.filter = filter;
    }
    public DanmakuParser.Filter getFilter() {
        return filter;
    }
    public DmViewReply getDmViewReply() {
        return dmViewReply;
    }

    @Nullable
    public VideoSubtitle getDanmakuSubtitleInfo() {
        // Returns null when no reply has been set; otherwise it returns whatever the reply holds.
        return dmViewReply != null ? dmViewReply.getSubtitle() : null;
    }

    /**
     * Without a reply, the answer comes from the AB key ott.danmaku.dmview.closed.default and is
     * true when that key is absent; once a reply is set, its closed flag decides alone.
     */
    public boolean isDanmakuClosed() {
        if (dmViewReply == null) {
            return ConfigManager.ab().get("ott.danmaku.dmview.closed.default", Boolean.TRUE) == Boolean.TRUE;
        }
        return dmViewReply.getClosed();
    }
    public void setChosenDanmakuSubtitle(SubtitleItem chosenDanmakuSubtitle) {
        this.chosenDanmakuSubtitle = chosenDanmakuSubtitle;
    }

    @Nullable
    public SubtitleItem getChosenDanmakuSubtitle() {
        return chosenDanmakuSubtitle;
    }

    public boolean isDanmakuBlockColorful() {
        return danmakuBlockColorful;
    }

    public void setDanmakuBlockColorful(boolean danmakuBlockColorful) {
        this.danmakuBlockColorful = danmakuBlockColorful;
    }

    public boolean isDanmakuBlockSpecial() {
        return danmakuBlockSpecial;
    }

    public void setDanmakuBlockSpecial(boolean danmakuBlockSpecial) {
        this.danmakuBlockSpecial = danmakuBlockSpecial;
    }

    public boolean isDanmakuDuplicateMerging() {
        return danmakuDuplicateMerging;
    }

    public void setDanmakuDuplicateMerging(boolean danmakuDuplicateMerging) {
        this.danmakuDuplicateMerging = danmakuDuplicateMerging;
    }

    /**
     * Replaces the contents in place, so a collection obtained earlier from getBlockUserIds sees
     * the new ids. clear and addAll each lock separately, and a null argument throws
     * NullPointerException after the set has already been cleared. Duplicates in userhashs
     * collapse to one entry.
     */
    public void setBlockUserIds(Collection<String> userhashs) {
        blockUserIds.clear();
        blockUserIds.addAll(userhashs);
    }

    /**
     * Returns the live synchronized set, not a copy; callers that iterate it should hold its lock,
     * and any changes they make go straight into this object.
     */
    public Collection<String> getBlockUserIds() {
        return blockUserIds;
    }

    public boolean isDanmakuMonospaced() {
        return danmakuMonospaced;
    }

    public void setDanmakuMonospaced(boolean danmakuMonospaced) {
        this.danmakuMonospaced = danmakuMonospaced;
    }

    public int getDanmakuTextStyle() {
        return danmakuTextStyle;
    }

    public void setDanmakuTextStyle(int danmakuTextStyle) {
        this.danmakuTextStyle = danmakuTextStyle;
    }

    public boolean isDanmakuTextStyleBold() {
        return danmakuTextStyleBold;
    }

    public void setDanmakuTextStyleBold(boolean danmakuTextStyleBold) {
        this.danmakuTextStyleBold = danmakuTextStyleBold;
    }

    public int getDanmakuBlockLevel() {
        return danmakuBlockLevel;
    }

    public void setDanmakuBlockLevel(int danmakuBlockLevel) {
        this.danmakuBlockLevel = danmakuBlockLevel;
    }

    public int getDanmakuMaxOnScreen() {
        return danmakuMaxOnScreen;
    }

    public void setDanmakuMaxOnScreen(int danmakuMaxOnScreen) {
        this.danmakuMaxOnScreen = danmakuMaxOnScreen;
    }

    public float getDanmakuTextSizeScaleFactor() {
        return danmakuTextSizeScaleFactor;
    }

    public void setDanmakuTextSizeScaleFactor(float danmakuTextSizeScaleFactor) {
        this.danmakuTextSizeScaleFactor = danmakuTextSizeScaleFactor;
    }

    public float getDanmakuStorkeWidthScaling() {
        return danmakuStorkeWidthScaling;
    }

    public void setDanmakuStorkeWidthScaling(float danmakuStorkeWidthScaling) {
        this.danmakuStorkeWidthScaling = danmakuStorkeWidthScaling;
    }

    public float getDanmakuDuration() {
        return danmakuDuration;
    }

    public void setDanmakuDuration(float danmakuDuration) {
        this.danmakuDuration = danmakuDuration;
    }

    public boolean isBlockDanmakuMaskDownload() {
        return blockDanmakuMaskDownload;
    }

    public void setBlockDanmakuMaskDownload(boolean blockDanmakuMaskDownload) {
        this.blockDanmakuMaskDownload = blockDanmakuMaskDownload;
    }

    public float getDanmakuAlphaFactor() {
        return danmakuAlphaFactor;
    }

    public void setDanmakuAlphaFactor(float danmakuAlphaFactor) {
        this.danmakuAlphaFactor = danmakuAlphaFactor;
    }

    public int getDanmakuWidth() {
        return danmakuWidth;
    }

    public void setDanmakuWidth(int danmakuWidth) {
        this.danmakuWidth = danmakuWidth;
    }

    public int getDanmakuHight() {
        return danmakuHight;
    }

    public void setDanmakuHight(int danmakuHight) {
        this.danmakuHight = danmakuHight;
    }

    public float getDanmakuScreenDomain() {
        return danmakuScreenDomain;
    }

    public void setDanmakuScreenDomain(float danmakuScreenDomain) {
        this.danmakuScreenDomain = danmakuScreenDomain;
    }

    public int getDanmakuTopDistance() {
        return danmakuTopDistance;
    }

    public void setDanmakuTopDistance(int danmakuTopDistance) {
        this.danmakuTopDistance = danmakuTopDistance;
    }

    public boolean isDanmakuRecommandEnable() {
        return danmakuRecommandEnable;
    }

    public void setDanmakuRecommandEnable(boolean danmakuRecommandEnable) {
        this.danmakuRecommandEnable = danmakuRecommandEnable;
    }

    /**
     * Reads back exactly what writeToParcel writes, in the same order: ten flag bytes, three ints,
     * five floats, the filter, then the recommend flag, screen domain, three more flags and the
     * top distance. Any byte other than 0 reads as true. Fields outside the format keep their
     * initializers, e.g. playFrom is 1 and blockUserIds is empty.
     */
    public DanmakuParams(Parcel parcel) {
        danmakuHideByDefault = parcel.readByte() != 0;
        danmakuBlockTop = parcel.readByte() != 0;
        danmakuBlockToLeft = parcel.readByte() != 0;
        danmakuBlockToRight = parcel.readByte() != 0;
        danmakuBlockBottom = parcel.readByte() != 0;
        danmakuBlockGuest = parcel.readByte() != 0;
        danmakuBlockColorful = parcel.readByte() != 0;
        danmakuDuplicateMerging = parcel.readByte() != 0;
        danmakuMonospaced = parcel.readByte() != 0;
        danmakuTextStyleBold = parcel.readByte() != 0;
        danmakuTextStyle = parcel.readInt();
        danmakuBlockLevel = parcel.readInt();
        danmakuMaxOnScreen = parcel.readInt();
        danmakuTextSizeScaleFactor = parcel.readFloat();
        danmakuStorkeWidthScaling = parcel.readFloat();
        danmakuDuration = parcel.readFloat();
        danmakuAlphaFactor = parcel.readFloat();
        danmakuVerticalScale = parcel.readFloat();
        // A null filter written by writeParcelable reads back as null; this class's loader is used
        // to find the filter's class.
        filter = parcel.readParcelable(getClass().getClassLoader());
        danmakuRecommandEnable = parcel.readByte() != 0;
        danmakuScreenDomain = parcel.readFloat();
        danmakuBlockBySubtitle = parcel.readByte() != 0;
        maskEnable = parcel.readByte() != 0;
        blockDanmakuMaskDownload = parcel.readByte() != 0;
        danmakuTopDistance = parcel.readInt();
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.danmakuHideByDefault ? (byte) 1 : (byte) 0);
        dest.writeByte(this.danmakuBlockTop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.danmakuBlockToLeft ? (byte) 1 : (byte) 0);
        dest.writeByte(this.danmakuBlockToRight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.danmakuBlockBottom ? (byte) 1 : (byte) 0);
        dest.writeByte(this.danmakuBlockGuest ? (byte) 1 : (byte) 0);
        dest.writeByte(this.danmakuBlockColorful ? (byte) 1 : (byte) 0);
        dest.writeByte(this.danmakuDuplicateMerging ? (byte) 1 : (byte) 0);
        dest.writeByte(this.danmakuMonospaced ? (byte) 1 : (byte) 0);
        dest.writeByte(this.danmakuTextStyleBold ? (byte) 1 : (byte) 0);
        dest.writeInt(this.danmakuTextStyle);
        dest.writeInt(this.danmakuBlockLevel);
        dest.writeInt(this.danmakuMaxOnScreen);
        dest.writeFloat(this.danmakuTextSizeScaleFactor);
        dest.writeFloat(this.danmakuStorkeWidthScaling);
        dest.writeFloat(this.danmakuDuration);
        dest.writeFloat(this.danmakuAlphaFactor);
        dest.writeFloat(this.danmakuVerticalScale);
        // flags is passed through so the filter sees PARCELABLE_WRITE_RETURN_VALUE when the caller
        // sets it.
        dest.writeParcelable(filter, flags);
        dest.writeByte((byte) (danmakuRecommandEnable ? 1 : 0));
        dest.writeFloat(danmakuScreenDomain);
        dest.writeByte((byte) (danmakuBlockBySubtitle ? 1 : 0));
        dest.writeByte((byte) (maskEnable ? 1 : 0));
        dest.writeByte((byte) (blockDanmakuMaskDownload ? 1 : 0));
        dest.writeInt(danmakuTopDistance);
    }
}
