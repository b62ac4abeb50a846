/*
 * Parcelable contract for danmaku settings: on/off state, the shown and subtitle documents,
 * filtering and blocking, text style and scale factors, mask and subtitle data, and the view
 * reply. Most settings come as getter and setter pairs, so implementations own the state and
 * callers read it back through the same object. The PREF_KEY_* strings are constants naming stored
 * settings; DanmakuStrategy holds the matching default, minimum and maximum values, and nothing
 * declared here limits input.
 */
package tv.danmaku.videoplayer.core.danmaku;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrafen.bilibili.tv.VideoMask;
import com.fenrafen.bilibili.tv.DmViewReply;
import com.fenrafen.bilibili.tv.SubtitleItem;
import com.fenrafen.bilibili.tv.VideoSubtitle;

import java.util.Collection;

/**
 * 弹幕配置项
 */
public interface IDanmakuParams extends Parcelable  {


    /**
     * 一般
     */
    boolean isDanmakuClosed();
    @Deprecated
    void setDanmakuClosed(boolean closed);

    /**
     * 展示结果
     */
    @Nullable
    IDanmakuDocument getDanmakuDocument();
    /**
     * Non-null counterpart of getDanmakuDocument for callers that cannot handle a missing
     * document.
     */
    @NonNull
    IDanmakuDocument optDanmakuDocument();
    void setDanmakuDocument(IDanmakuDocument document);
    void resetDanmakuDocument();

    /**
     * 过滤
     */
    DanmakuParser.Filter getFilter();
    void setFilter(DanmakuParser.Filter filter);
    /**
     * 屏蔽用户
     */
    void setBlockUserIds(Collection<String> ids);
    Collection<String> getBlockUserIds();
    /**
     * 智能屏蔽
     */
    boolean isDanmakuRecommandEnable();
    void setDanmakuRecommandEnable(boolean enable);
    /**
     * 合并重复的弹幕
     */
    boolean isDanmakuDuplicateMerging();
    void setDanmakuDuplicateMerging(boolean enable);

    /**
     * 密度
     */
    @Deprecated
    int getDanmakuMaxOnScreen();
    @Deprecated
    void setDanmakuMaxOnScreen(int count);
    /**
     * 弹幕引擎
     */
    @Deprecated
    boolean isDanmakuForceGpuRender();
    @Deprecated
    void setDanmakuForceGpuRender(boolean enable);
    @Deprecated
    int getDanmakuEngine();
    @Deprecated
    void setDanmakuEngine(int engine);
    /**
     * 文字样式
     */
    int getDanmakuTextStyle();
    /**
     * DanmakuStrategy declares the DANMAKU_TEXT_STYLE_* codes, 0 to 3 plus -1 for auto, for this
     * int.
     */
    void setDanmakuTextStyle(int style);

    /**
     * 字体
     */
    boolean isDanmakuTextStyleBold();
    void setDanmakuTextStyleBold(boolean bold);
    boolean isDanmakuMonospaced();
    void setDanmakuMonospaced(boolean monospaced);

    /**
     * 屏蔽
     */
    int getDanmakuBlockLevel();
    /**
     * DanmakuStrategy gives -1 as DANMAKU_BLOCK_LEVEL_DEFAULT for this level.
     */
    void setDanmakuBlockLevel(int level);
    boolean isDanmakuBlockTop();
    void setDanmakuBlockTop(boolean block);
    boolean isDanmakuBlockBottom();
    void setDanmakuBlockBottom(boolean block);
    boolean isDanmakuBlockGuest();
    void setDanmakuBlockGuest(boolean block);
    boolean isDanmakuBlockSpecial();
    void setDanmakuBlockSpecial(boolean block);
    boolean isDanmakuBlockColorful();
    void setDanmakuBlockColorful(boolean block);
    boolean isDanmakuBlockToLeft();
    void setDanmakuBlockToLeft(boolean block);
    boolean isDanmakuBlockToRight();
    void setDanmakuBlockToRight(boolean block);

    /**
     * 弹幕样式
     */
    float getDanmakuAlphaFactor();
    /**
     * DanmakuStrategy gives [0.2, 1] with default 1 for this factor.
     */
    void setDanmakuAlphaFactor(float factor);

    float getDanmakuScreenDomain();
    /**
     * Screen fraction from DanmakuStrategy's DANMAKU_SCREEN_DOMAIN_* values, where 0 is shared by
     * unknown and CLOCK_0, and FULL is 2.
     */
    void setDanmakuScreenDomain(float domain);

    float getDanmakuDurationFactor();
    /**
     * DanmakuStrategy range [0.3, 2], default 1.
     */
    void setDanmakuDurationFactor(float factor);

    float getDanmakuStorkeWidthScaling();
    /**
     * Its preference key PREF_KEY_DANMAKU_STROKE_WIDTH_SCALING is deprecated though these
     * accessors are not; DanmakuStrategy range [0.5, 2.5], default 0.8.
     */
    void setDanmakuStorkeWidthScaling(float scaling);

    float getDanmakuTextSizeScaleFactor();
    /**
     * DanmakuStrategy range [0.5, 2], default 1.
     */
    void setDanmakuTextSizeScaleFactor(float factor);

    float getDanmakuVerticalScaleFactor();
    /**
     * Only a default of 1 is declared in DanmakuStrategy, no bounds.
     */
    void setDanmakuVerticalScaleFactor(float factor);

    /**
     * 实时弹幕
     */
    boolean isRealTimeDanmaku();
    void setRealTimeDanmaku(boolean enable);

    /**
     * 默认是否隐藏弹幕
     */
    boolean isDanmakuHideByDefault();
    void setDanmakuHideByDefault(boolean hide);
    /**
     * 弹幕蒙层
     */
    boolean isMaskEnable();
    void setMaskEnable(boolean enable);

    /**
     * 弹幕遮罩
     */
    @Nullable
    VideoMask getDanmakuMaskInfo();
    @Deprecated
    @Nullable
    BaseDanmakuMaskParams getDanmakuMaskParams();
    @Deprecated
    void setDanmakuMaskParams(BaseDanmakuMaskParams mask);

    /**
     * 是否阻止下载弹幕遮罩
     */
    void setBlockDanmakuMaskDownload(boolean block);
    boolean isBlockDanmakuMaskDownload();
    /**
     * 弹幕字幕模式
     */
    boolean isDanmakuBlockBySubtitle();
    void setDanmakuBlockBySubtitle(boolean block);
    /**
     * 弹幕字幕
     */
    @Nullable
    IDanmakuDocument getDanmakuSubtitleDocument();
    /**
     * Null is allowed here, matching the nullable getter.
     */
    void setDanmakuSubtitleDocument(@Nullable IDanmakuDocument document);
    @Deprecated
    void setDanmakuSubtitleParams(BaseDanmakuSubtitleParams params);
    @Nullable
    @Deprecated
    BaseDanmakuSubtitleParams getDanmakuSubtitleParams();
    @Nullable
    VideoSubtitle getDanmakuSubtitleInfo();
    @Nullable
    SubtitleItem getChosenDanmakuSubtitle();
    /**
     * Takes null as well as a SubtitleItem, matching the nullable getter above.
     */
    void setChosenDanmakuSubtitle(@Nullable SubtitleItem subtitleItem);//选中的字幕
    //弹幕字幕语言
    @Deprecated
    @Nullable
    BaseDanmakuSubtitleParams.Language getDanmakuSubtitleLanguage();
    @Deprecated
    void setDanmakuSubtitleLanguage(BaseDanmakuSubtitleParams.Language language);

    /**
     * 弹幕视图信息
     */
    void setDmViewReply(@NonNull DmViewReply reply);
    /**
     * The getter carries no null annotation while the setter requires a non-null reply.
     */
    DmViewReply getDmViewReply();
    /**
     * Interface fields are implicitly public static final, so these keys are compile-time
     * constants that other classes may inline; changing one needs those classes rebuilt.
     */
    String PREF_KEY_DANMAKU_SUBTITLE = "danmaku_subtitle";
    String PREF_KEY_DANMAKU_SUBTITLE_SWITCH = "danmaku_subtitle_switch";

    String PREF_KEY_DANMAKU_ALPHA_FACTOR = "danmaku_alpha_factor";
    String PREF_KEY_DANMAKU_SCREEN_DOMAIN = "danmaku_screen_domain";
    String PREF_KEY_DANMAKU_DURATION_FACTOR = "danmaku_duration_factor";
    @Deprecated
    String PREF_KEY_DANMAKU_STROKE_WIDTH_SCALING = "danmaku_stroke_width_scaling";
    String PREF_KEY_DANMAKU_TEXTSIZE_SCALE_FACTOR = "danmaku_textsize_scale_factor";
    String PREF_KEY_DANMAKU_BLOCK_LEVEL = "danmaku_block_level";
    String PREF_KEY_DANMAKU_BLOCK_TOP = "danmaku_block_top";
    String PREF_KEY_DANMAKU_BLOCK_BOTTOM = "danmaku_block_bottom";
    String PREF_KEY_DANMAKU_BLOCK_GUEST = "danmaku_block_guest";
    String PREF_KEY_DANMAKU_BLOCK_SPECIAL = "danmaku_block_special";
    String PREF_KEY_DANMAKU_BLOCK_COLORFUL = "danmaku_block_colorful";
    String PREF_KEY_DANMAKU_BLOCK_TOLEFT = "danmaku_block_to_left";
    String PREF_KEY_DANMAKU_BLOCK_TORIGHT = "danmaku_block_to_right";
    String PREF_KEY_DANMAKU_DUPLICATE_MERGING = "danmaku_duplicate_merging";
    @Deprecated
    String PREF_KEY_DANMAKU_MAX_ON_SCREEN = "danmaku_max_on_screen";

}
