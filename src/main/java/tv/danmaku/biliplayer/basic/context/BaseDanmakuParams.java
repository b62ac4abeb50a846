/*
 * Holds the danmaku display settings that IDanmakuParams exposes. Nearly all of them are plain
 * fields, returned and replaced as they are. Mask info, subtitle info and the closed flag are
 * instead read on demand from whichever DmViewReply was last set. The Parcel constructor and
 * writeToParcel move a fixed sequence of fields, and they must stay in the same order. The class
 * declares no CREATOR, so a concrete subclass calls the public Parcel constructor when it is
 * rebuilt.
 */
package tv.danmaku.biliplayer.basic.context;

import android.os.Parcel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fenrafen.bilibili.tv.DmViewReply;
import com.fenrafen.bilibili.tv.SubtitleItem;
import com.fenrafen.bilibili.tv.VideoMask;
import com.fenrafen.bilibili.tv.VideoSubtitle;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import tv.danmaku.videoplayer.core.danmaku.DanmakuParser;
import tv.danmaku.videoplayer.core.danmaku.IDanmakuParams;

@SuppressWarnings("deprecation")
public abstract class BaseDanmakuParams implements IDanmakuParams {
    /**
     * getBlockUserIds hands out this live set, so changes a caller makes to it change this object.
     * Each single call is synchronized, but iterating over the set still needs a synchronized
     * block on the set itself.
     */
    private Set<String>            blockUserIds        = Collections.synchronizedSet(new HashSet<String>());
    private SubtitleItem           chosenSubtitle;
    /**
     * Starts at neutral values, so an unconfigured instance applies no alpha, text size or
     * vertical scaling.
     */
    private float                  alphaFactor         = 1.0f;
    private boolean                blockGuest;
    private boolean                blockBottom;
    private boolean                blockColorful;
    private boolean                duplicateMerging;
    private boolean                monospaced          = true;
    private boolean                textStyleBold;
    /**
     * textStyle, blockLevel and maxOnScreen start at -1. They are parceled as plain ints, so -1
     * survives a round trip unchanged.
     */
    private int                    textStyle           = -1;
    private int                    blockLevel          = -1;
    private int                    maxOnScreen         = -1;
    private boolean                hideByDefault;
    private float                  textSizeScaleFactor = 1.0f;
    /**
     * The stroke and duration factors start below 1.0, unlike the other scale factors.
     */
    private float                  strokeWidthScaling  = 0.8f;
    private float                  durationFactor      = 0.9f;
    /**
     * Supplies the mask, subtitle and closed state. It is never written to a Parcel, so a rebuilt
     * instance has none until setDmViewReply is called again.
     */
    private DmViewReply            dmViewReply;
    private boolean                blockTop;
    private boolean                blockToLeft;
    private boolean                blockToRight;
    private boolean                blockSpecial;
    private float                  verticalScaleFactor = 1.0f;
    private DanmakuParser.Filter   filter;
    private boolean                recommandEnable     = true;
    private float                  screenDomain        = 0.0f;
    private boolean                realTimeDanmaku;
    private boolean                maskEnable;
    private boolean                blockDanmakuMaskDownload;

    public BaseDanmakuParams() {
    }

    @Override
    public Collection<String> getBlockUserIds() {
        return blockUserIds;
    }

    @Nullable
    @Override
    public SubtitleItem getChosenDanmakuSubtitle() {
        return chosenSubtitle;
    }

    @Override
    public float getDanmakuAlphaFactor() {
        return alphaFactor;
    }

    @Override
    public int getDanmakuBlockLevel() {
        return blockLevel;
    }

    @Override
    public float getDanmakuDurationFactor() {
        return durationFactor;
    }

    @Nullable
    @Override
    public VideoMask getDanmakuMaskInfo() {
        // Returns null until a reply has been set, so callers must handle a missing mask even when
        // masking is enabled.
        if (dmViewReply != null) {
            return dmViewReply.getMask();
        }
        return null;
    }

    @Override
    public int getDanmakuMaxOnScreen() {
        return maxOnScreen;
    }

    @Override
    public float getDanmakuScreenDomain() {
        return screenDomain;
    }

    @Override
    public float getDanmakuStorkeWidthScaling() {
        return strokeWidthScaling;
    }

    @Nullable
    @Override
    public VideoSubtitle getDanmakuSubtitleInfo() {
        // Like the mask lookup, this returns null before any reply is set.
        if (dmViewReply != null) {
            return dmViewReply.getSubtitle();
        }
        return null;
    }

    @Override
    public float getDanmakuTextSizeScaleFactor() {
        return textSizeScaleFactor;
    }

    @Override
    public int getDanmakuTextStyle() {
        return textStyle;
    }

    @Override
    public float getDanmakuVerticalScaleFactor() {
        return verticalScaleFactor;
    }

    @Override
    public DmViewReply getDmViewReply() {
        return dmViewReply;
    }

    @Override
    public DanmakuParser.Filter getFilter() {
        return filter;
    }

    @Override
    public boolean isBlockDanmakuMaskDownload() {
        return blockDanmakuMaskDownload;
    }

    @Override
    public boolean isDanmakuBlockBottom() {
        return blockBottom;
    }

    @Override
    public boolean isDanmakuBlockColorful() {
        return blockColorful;
    }

    @Override
    public boolean isDanmakuBlockGuest() {
        return blockGuest;
    }

    @Override
    public boolean isDanmakuBlockSpecial() {
        return blockSpecial;
    }

    @Override
    public boolean isDanmakuBlockToLeft() {
        return blockToLeft;
    }

    @Override
    public boolean isDanmakuBlockToRight() {
        return blockToRight;
    }

    @Override
    public boolean isDanmakuBlockTop() {
        return blockTop;
    }

    @Override
    public boolean isDanmakuClosed() {
        // With no reply set, danmaku count as open (false), not closed.
        return dmViewReply != null && dmViewReply.getClosed();
    }

    @Override
    public boolean isDanmakuDuplicateMerging() {
        return duplicateMerging;
    }

    @Override
    public boolean isDanmakuHideByDefault() {
        return hideByDefault;
    }

    @Override
    public boolean isDanmakuMonospaced() {
        return monospaced;
    }

    @Override
    public boolean isDanmakuRecommandEnable() {
        return recommandEnable;
    }

    @Override
    public boolean isDanmakuTextStyleBold() {
        return textStyleBold;
    }

    @Override
    public boolean isMaskEnable() {
        return maskEnable;
    }

    @Override
    public boolean isRealTimeDanmaku() {
        return realTimeDanmaku;
    }

    @Override
    public void setBlockDanmakuMaskDownload(boolean block) {
        blockDanmakuMaskDownload = block;
    }

    @Override
    public void setBlockUserIds(Collection<String> users) {
        // The set's contents are replaced rather than the set itself, so references already taken
        // from getBlockUserIds see the new ids. Duplicates in users collapse. A null users
        // argument throws NullPointerException from addAll after the old ids have already been
        // cleared.
        blockUserIds.clear();
        blockUserIds.addAll(users);
    }

    @Override
    public void setChosenDanmakuSubtitle(SubtitleItem p) {
        chosenSubtitle = p;
    }

    @Override
    public void setDanmakuAlphaFactor(float factor) {
        alphaFactor = factor;
    }

    @Override
    public void setDanmakuBlockBottom(boolean block) {
        blockBottom = block;
    }

    @Override
    public void setDanmakuBlockColorful(boolean block) {
        blockColorful = block;
    }

    @Override
    public void setDanmakuBlockGuest(boolean block) {
        blockGuest = block;
    }

    @Override
    public void setDanmakuBlockLevel(int level) {
        blockLevel = level;
    }

    @Override
    public void setDanmakuBlockSpecial(boolean block) {
        blockSpecial = block;
    }

    @Override
    public void setDanmakuBlockToLeft(boolean block) {
        blockToLeft = block;
    }

    @Override
    public void setDanmakuBlockToRight(boolean block) {
        blockToRight = block;
    }

    @Override
    public void setDanmakuBlockTop(boolean block) {
        blockTop = block;
    }

    @Override
    public void setDanmakuDuplicateMerging(boolean merging) {
        duplicateMerging = merging;
    }

    @Override
    public void setDanmakuDurationFactor(float factor) {
        durationFactor = factor;
    }

    @Override
    public void setDanmakuHideByDefault(boolean hideByDefault) {
        this.hideByDefault = hideByDefault;
    }

    @Override
    public void setDanmakuMaxOnScreen(int max) {
        maxOnScreen = max;
    }

    @Override
    public void setDanmakuMonospaced(boolean monospaced) {
        this.monospaced = monospaced;
    }

    @Override
    public void setDanmakuRecommandEnable(boolean enable) {
        recommandEnable = enable;
    }

    @Override
    public void setDanmakuScreenDomain(float domain) {
        screenDomain = domain;
    }

    @Override
    public void setDanmakuStorkeWidthScaling(float factor) {
        strokeWidthScaling = factor;
    }

    @Override
    public void setDanmakuTextSizeScaleFactor(float factor) {
        textSizeScaleFactor = factor;
    }

    @Override
    public void setDanmakuTextStyle(int textStyle) {
        this.textStyle = textStyle;
    }

    @Override
    public void setDanmakuTextStyleBold(boolean isBold) {
        textStyleBold = isBold;
    }

    @Override
    public void setDanmakuVerticalScaleFactor(float factor) {
        verticalScaleFactor = factor;
    }

    @Override
    public void setDmViewReply(@NonNull DmViewReply reply) {
        // @NonNull is only an annotation and is not checked here. A stored null sends the three
        // reply-based getters back to their null and false fallbacks.
        dmViewReply = reply;
    }

    @Override
    public void setFilter(DanmakuParser.Filter filter) {
        this.filter = filter;
    }

    @Override
    public void setMaskEnable(boolean enable) {
        maskEnable = enable;
    }

    @Override
    public void setRealTimeDanmaku(boolean realTime) {
        realTimeDanmaku = realTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.hideByDefault ? (byte) 1 : (byte) 0);
        dest.writeByte(this.blockTop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.blockToLeft ? (byte) 1 : (byte) 0);
        dest.writeByte(this.blockToRight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.blockBottom ? (byte) 1 : (byte) 0);
        dest.writeByte(this.blockGuest ? (byte) 1 : (byte) 0);
        dest.writeByte(this.blockColorful ? (byte) 1 : (byte) 0);
        dest.writeByte(this.duplicateMerging ? (byte) 1 : (byte) 0);
        dest.writeByte(this.monospaced ? (byte) 1 : (byte) 0);
        dest.writeByte(this.textStyleBold ? (byte) 1 : (byte) 0);

        dest.writeInt(this.textStyle);
        dest.writeInt(this.blockLevel);
        dest.writeInt(this.maxOnScreen);
        dest.writeFloat(this.textSizeScaleFactor);
        dest.writeFloat(this.strokeWidthScaling);
        dest.writeFloat(this.durationFactor);
        dest.writeFloat(this.alphaFactor);
        dest.writeFloat(this.verticalScaleFactor);
        // A null filter is written as a null marker, and readParcelable returns it as null.
        dest.writeParcelable(filter, flags);
        // These later fields come after the filter. Inserting a new field before this point would
        // shift every read that follows in the constructor.
        dest.writeByte((byte) (recommandEnable ? 1 : 0));
        dest.writeFloat(this.screenDomain);
        dest.writeByte((byte) (this.maskEnable ? 1 : 0));
        dest.writeByte((byte) (this.blockDanmakuMaskDownload ? 1 : 0));
        dest.writeByte((byte) (this.blockSpecial ? 1 : 0));
    }

    /**
     * Field initializers run before this body, so every value read here overwrites its default.
     * Fields absent from the parcel keep their initial values: the blocked user ids (an empty
     * set), the chosen subtitle, the view reply and the real-time flag.
     */
    public BaseDanmakuParams(Parcel in) {
        this.hideByDefault = in.readByte() != 0;
        this.blockTop = in.readByte() != 0;
        this.blockToLeft = in.readByte() != 0;
        this.blockToRight = in.readByte() != 0;
        this.blockBottom = in.readByte() != 0;
        this.blockGuest = in.readByte() != 0;
        this.blockColorful = in.readByte() != 0;
        this.duplicateMerging = in.readByte() != 0;
        this.monospaced = in.readByte() != 0;
        this.textStyleBold = in.readByte() != 0;
        this.textStyle = in.readInt();
        this.blockLevel = in.readInt();
        this.maxOnScreen = in.readInt();
        this.textSizeScaleFactor = in.readFloat();
        this.strokeWidthScaling = in.readFloat();
        this.durationFactor = in.readFloat();
        this.alphaFactor = in.readFloat();
        this.verticalScaleFactor = in.readFloat();
        // Uses the concrete subclass's class loader so that the filter's class can be found when
        // it is unmarshalled.
        this.filter = in.readParcelable(getClass().getClassLoader());
        this.recommandEnable = in.readByte() != 0;
        this.screenDomain = in.readFloat();
        this.maskEnable = in.readByte() != 0;
        this.blockDanmakuMaskDownload = in.readByte() != 0;
        this.blockSpecial = in.readByte() != 0;
    }
}
