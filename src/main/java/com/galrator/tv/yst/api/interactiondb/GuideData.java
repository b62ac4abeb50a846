/*
 * Holds one response's guide, pop-up and component configuration as plain data. fastjson maps each
 * snake_case key named in a @JSONField annotation onto a field of the root class or of a nested
 * static class, and nested JSON objects and arrays become those nested types. Every nested type
 * here appears as the type of some field in the tree that starts at the root class. Almost every
 * member is a field or a one-line accessor. The members with logic are guideStrategy(), which
 * turns a stored int into a flag, and BlockGuide's getTargetQn and isValid. No state is shared
 * between instances and no call order is required.
 */
package com.galrator.tv.yst.api.interactiondb;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.galrator.tv.yst.api.PurchaseEntry;
import com.galrator.tv.yst.api.ShareText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Keep
public class GuideData {

    /**
     * Object-typed fields in the root with no initializer, such as this string, stay null when
     * their key is absent, so readers need a null check before use.
     */
    @JSONField(name = "guide_text")
    public String guideText;
    //引导会用到的类型
    @JSONField(name = "guide_strategy")
    private int guideStrategy;
    /**
     * 引导类型：
     * 当vip可以预览时为7,
     * 其它情况vip下为8
     */
    @JSONField(name = "purchase_guide_style")
    public int guideStyle;
    /**
     * 引导样式的版本，当前版本从1开始
     */
    @JSONField(name = "purchase_guide_version")
    public int guideVersion;
    /**
     * Separate text from guideText under its own key. Nothing in this class picks between the two
     * strings or falls back from one to the other.
     */
    @JSONField(name = "guide_text_left")
    public String guideTextLeft;
    /**
     * A primitive int, so a response without guide_page reads as 0, exactly like an explicit 0. A
     * missing key therefore selects whatever case 0 stands for in the note.
     */
    @JSONField(name = "guide_page")
    public int guidePage;//引导页： 0:落地页 1:二维码页.

    /**
     * The season, general and VIP picture strings are stored independently. Nothing here chooses
     * among them, and each one is null when its key is missing.
     */
    @JSONField(name = "season_guide_pic")
    public String seasonGuidePic;
    @JSONField(name = "guide_pic")
    public String guidePic;
    @JSONField(name = "vip_guide_pic")
    public String vipGuidePic;
    /**
     * A plain string under default_guide. It carries no initializer, so it is null rather than
     * empty when absent.
     */
    @JSONField(name = "default_guide")
    public String defaultGuide;
    /**
     * 缓冲超下限-使用余额 点击电影秒开卖点提示
     */
    @JSONField(name = "login_pop")
    public BufferLoginPop bufferLoginPop;
    /**
     * 内卖点容器
     */
    @JSONField(name = "inside_info")
    public InsideInfo insideInfo;

    /**
     * 内部跳转云控卡片关联key
     */
    @JSONField(name = "internal_link_id")
    public String internalLinkId;
    /**
     * 自动扣费pop
     */
    @JSONField(name = "pop")
    public Pop pop;
    /**
     * vip content 抢占式弹窗
     */
    @JSONField(name = "vip_guide")
    public VipGuide vipGuide;
    /**
     * 4k or 1080P 引导样式控制
     */
    @JSONField(name = "guide_v2")
    public VipGuideV2 vipGuideV2;
    /**
     * 引导弹框全屏试看，试看配置
     */
    @JSONField(name = "preview_pop")
    public PreviewPop previewPop;

    /**
     * 引导弹框全屏试看，云控配置
     */
    @JSONField(name = "guide_components")
    public List<GuideComponentConfig> guideComponentsList;
    /**
     * Each element is an InteractionComponent, which implements Serializable together with its
     * nested Frequency. The list itself is null when interaction_components is absent, so callers
     * must check it before iterating.
     */
    @JSONField(name = "interaction_components")
    public List<InteractionComponent> interactionComponentsList;
    /**
     * Each CrossComponentConfig can hang three page layouts off it: FirstPage, Page and
     * SecondPage. The per-field notes in that class say which layouts go with which type value.
     */
    @JSONField(name = "cross_components")
    public List<CrossComponentConfig> crossComponentsList;
    /**
     * Null when the response has no ep_ext object, so sectionType can only be read after a null
     * check. The nested string is compared as text by whoever reads it.
     */
    @JSONField(name = "ep_ext")
    public EpExt epExt;//某些剧集是否跳过片尾 section_type 1 跳过

    /**
     * 缓冲超下限-使用余额 非点击弹框
     */
    @JSONField(name = "lag_pop")
    public LagPop lagPop;
    /**
     * Holds a ShareText from another package under the key share_ext. This class only carries the
     * value and never reads into it.
     */
    @JSONField(name = "share_ext")
    public ShareText shareExt;
    /**
     * A long with no initializer, so an absent auto_next_duration reads as 0. This class does not
     * fix a unit for it.
     */
    @JSONField(name = "auto_next_duration")
    public long autoNextDuration;
    /**
     * Holds multi-device prompt data. The boolean inside MultiDevice is bound from the JSON key
     * type, not from a key named main.
     */
    @JSONField(name = "multi_device")
    public MultiDevice multiDevice;
    /**
     * 诱导付费弹框文案和多按钮配置（新版）
     */
    @JSONField(name = "guide_window")
    public GuideWindow guideWindow;

    /**
     * The key mode_switch_window binds to a field of type KidsModeGuideWindow. The field, key and
     * type names all differ, so search by the key or the type when tracing where the value goes.
     */
    @JSONField(name = "mode_switch_window")
    public KidsModeGuideWindow modeSwitchWindow;
    /**
     * Holds close hints and the minimum-guide settings. The nested MinGuideControl comes from the
     * key min_guide_schema.
     */
    @JSONField(name = "guide_control")
    public GuideControl guideControl;

    /**
     * A primitive boolean, so a missing close_end_vip_guide reads as false, exactly like an
     * explicit false.
     */
    @JSONField(name = "close_end_vip_guide")
    public boolean closeEndVipGuide;//是否关闭片尾会员小窗

    /**
     * A root-level start time that reads 0 when absent. UserRightsPop, Pop, KidsModeGuideWindow,
     * PreviewPop and PreviewPopSponsor each bind their own start_pop_time, and those values are
     * independent of this one.
     */
    @JSONField(name = "start_pop_time")
    public int startPopTime;//诱导开始时间 s
    /**
     * Kept as an opaque string. No parsing or comparison of it happens in this class.
     */
    @JSONField(name = "watch_right")
    public String watchRight;//观看权益

    @JSONField(name = "live_ext")
    public LiveExt liveExt;

    /**
     * 高码率试看试看/重粉周边小窗
     */
    @JSONField(name = "preview_pop_sponsor")
    public PreviewPopSponsor previewPopSponsor;

    /**
     * 试看结束弹窗配置
     */
    @JSONField(name = "purchase_entry")
    public
    PurchaseEntry purchaseEntry;

    /**
     * The key widget binds to ContinuousControlsWidgetInfo. Several of that class's Java field
     * names differ from their JSON keys.
     */
    @JSONField(name = "widget")
    public ContinuousControlsWidgetInfo widgetInfo;

    /**
     * 七彩泪中秒开权益弹框
     */
    @JSONField(name = "user_benefit_pop")
    public UserRightsPop userRightsPop;

    /**
     * Returns the public field guideStyle. setGuideStyle writes the same field, so code that uses
     * the field directly sees the same value.
     */
    public int getGuideStyle() {
        return guideStyle;
    }

    /**
     * Returns the public field guideVersion. The field is also written by setGuideVersion or by
     * direct assignment.
     */
    public int getGuideVersion() {
        return guideVersion;
    }

    /**
     * True only when the stored value is exactly 1. For example, 1 gives true, while 0 (also the
     * value when guide_strategy is absent), 2 or -1 give false. The method name has no get or is
     * prefix, so it reads as a query rather than a bean accessor.
     */
    public boolean guideStrategy() {
        return guideStrategy == 1;
    }

    /**
     * Stores the raw int with no range check. Only a later value of 1 makes guideStrategy() return
     * true.
     */
    public void setGuideStrategy(int guideStrategy) {
        this.guideStrategy = guideStrategy;
    }

    public void setGuideStyle(int guideStyle) {
        this.guideStyle = guideStyle;
    }

    public void setGuideVersion(int guideVersion) {
        this.guideVersion = guideVersion;
    }

    /**
     * Holds a single string. No method here interprets it, and a null sectionType means the ep_ext
     * object had no section_type key.
     */
    public static class EpExt {
        @JSONField(name = "section_type")
        public String sectionType;//是否跳过片尾? "1":跳过片尾 其他-不跳过片尾
    }

    @Deprecated
    @Keep
    public static class Page {
        @JSONField(name = "countdown")
        public int countdown = -1;//底部倒计时
        @JSONField(name = "title")
        public String title = "";//标题
        @JSONField(name = "sub_title")
        public String subTitle = "";//副标题
        @JSONField(name = "button_text")
        public String buttonText = "";//按钮文案

        @JSONField(name = "title_color")
        public String titleColor = "";//标题颜色
        @JSONField(name = "sub_title_color")
        public String subTitleColor = "";//副标题颜色
        @JSONField(name = "countdown_color")
        public String countdownColor = "";//倒计时颜色

        @JSONField(name = "avatar")
        public String avatar = "";///头像
        @JSONField(name = "button_text_color")
        public String buttonTextColor = "";//按钮文案颜色
        @JSONField(name = "button_bg_color")
        public String buttonBgColor = "";//按钮背景色
        @JSONField(name = "button_bg_img")
        public String buttonBgImg = "";//按钮背景图
        @JSONField(name = "page_bg_color")
        public String pageBgColor = "";//页面背景色
        @JSONField(name = "page_bg_img")
        public String pageBgImg = "";//页面背景图

        @JSONField(name = "qr_title_prefix")
        public String qrTitlePrefix = "";//扫码购买前缀
        @JSONField(name = "qr_title_subfix")
        public String qrTitleSubfix = "";//扫码购买后缀
        @JSONField(name = "qr_title_prefix_color")
        public String qrTitlePrefixColor = "";//扫码购买前缀颜色
        @JSONField(name = "qr_title_subfix_color")
        public String qrTitleSubfixColor = "";//扫码购买后缀颜色
        @JSONField(name = "qrcode_url")
        public String qrcodeUrl = "";//额外的二维码
        @JSONField(name = "qrcode_bg_img")
        public String qrcodeBgImg = "";//弹出付费二维码背景 图片
        @JSONField(name = "qrcode_bg_color")
        public String qrcodeBgColor = "";//弹出付费二维码背景 颜色

        /**
         * The three send_success fields follow the same rule as the rest: empty when their keys
         * are absent.
         */
        @JSONField(name = "send_success_icon")
        public String sendSuccessIcon = "";
        @JSONField(name = "send_success_text")
        public String sendSuccessText = "";
        @JSONField(name = "send_success_text_color")
        public String sendSuccessTextColor = "";

        /**
         * Prints all twenty-three fields in declaration order, with strings in single quotes. A
         * string that was set to null prints as 'null' inside the quotes, and an absent key prints
         * as ''.
         */
        @NonNull
        @Override
        public String toString() {
            return "Page{" +
                    "countdown=" + countdown +
                    ", title='" + title + '\'' +
                    ", subTitle='" + subTitle + '\'' +
                    ", buttonText='" + buttonText + '\'' +
                    ", titleColor='" + titleColor + '\'' +
                    ", subTitleColor='" + subTitleColor + '\'' +
                    ", countdownColor='" + countdownColor + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", buttonTextColor='" + buttonTextColor + '\'' +
                    ", buttonBgColor='" + buttonBgColor + '\'' +
                    ", buttonBgImg='" + buttonBgImg + '\'' +
                    ", pageBgColor='" + pageBgColor + '\'' +
                    ", pageBgImg='" + pageBgImg + '\'' +
                    ", qrTitlePrefix='" + qrTitlePrefix + '\'' +
                    ", qrTitleSubfix='" + qrTitleSubfix + '\'' +
                    ", qrTitlePrefixColor='" + qrTitlePrefixColor + '\'' +
                    ", qrTitleSubfixColor='" + qrTitleSubfixColor + '\'' +
                    ", qrcodeUrl='" + qrcodeUrl + '\'' +
                    ", qrcodeBgImg='" + qrcodeBgImg + '\'' +
                    ", qrcodeBgColor='" + qrcodeBgColor + '\'' +
                    ", sendSuccessIcon='" + sendSuccessIcon + '\'' +
                    ", sendSuccessText='" + sendSuccessText + '\'' +
                    ", sendSuccessTextColor='" + sendSuccessTextColor + '\'' +
                    '}';
        }
    }

    /**
     * Only type is public. The other six fields are package-private and are reached through the
     * getters and setters below, which read and write those same fields.
     */
    @Keep
    public static class UserRightsPop {

        /**
         * A primitive int, so a missing type reads as 0, a value the note does not list. Nothing
         * in this class branches on it.
         */
        @JSONField(name = "type")
        public int type;//1:投稿人广告 2:会员独占专属角标

        @JSONField(name = "text")
        String text;//"该内容为投稿人商单，暂歇一会儿"    "SVIP用户专享5号频道"

        /**
         * An int, so an absent duration reads as 0. The sample values in the note are kept as they
         * are.
         */
        @JSONField(name = "duration")
        int duration;//弹出时长s 4  "3"

        @JSONField(name = "background")
        String background;//"cccccc" ""

        @JSONField(name = "logo")
        String logo;//""    ""

        /**
         * Independent of the root GuideData.startPopTime. Each pop object carries its own start
         * time.
         */
        @JSONField(name = "start_pop_time")
        int startPopTime;//5  "3"

        @JSONField(name = "pic_url")
        String picUrl;//""    ""

        public String getBackground() {
            return background;
        }

        public int getDuration() {
            return duration;
        }

        public String getLogo() {
            return logo;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getStartPopTime() {
            return startPopTime;
        }

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setStartPopTime(int startPopTime) {
            this.startPopTime = startPopTime;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Prints text, duration, background, logo and startPopTime only. type and picUrl are left
         * out, so two pops that differ only in those fields log the same line.
         */
        @Override
        public String toString() {
            return "UserRightsPop{" +
                    "text='" + text + '\'' +
                    ", duration='" + duration + '\'' +
                    ", background='" + background + '\'' +
                    ", logo='" + logo + '\'' +
                    ", startPopTime=" + startPopTime +
                    '}';
        }
    }

    /**
     * Style values are strings. The opacities default to "1.0", except pageBgOpacity, which
     * defaults to "". Colors default to "", and the notes give bare hex such as ffffff. Converting
     * any of these to numbers or colors happens outside this class, and an empty value means it
     * was not supplied.
     */
    @Keep
    public static class SecondPage {
        /**
         * Defaults to -1, so an absent countdown is distinct from a supplied 0.
         */
        @JSONField(name = "countdown")
        public int countdown = -1;//右下倒计时

        @JSONField(name = "countdown_opacity")
        public String countdownOpacity = "1.0";//右下倒计时 透明度
        @JSONField(name = "login_title")
        public String loginTitle = "";//登录后标题
        @JSONField(name = "login_sub_title")
        public String loginSubTitle = "";//登陆后副标题
        @JSONField(name = "qr_code_title")
        public String qrCodeTitle = "";//二维码标题
        @JSONField(name = "qrcode_url")
        public String qrcodeUrl = "";//二维码 url
        /**
         * simpleQrUrl and useSimpleQrUrl travel together. The flag is an int that stays 0 when
         * absent, and nothing in this class chooses between qrcodeUrl and simpleQrUrl.
         */
        @JSONField(name = "simple_qr_url")
        public String simpleQrUrl = "";//简短的支付二维码链接
        @JSONField(name = "use_simple_qr_url")
        public int useSimpleQrUrl = 0;//是否使用简短的支付二维码链接

        @JSONField(name = "no_login_title")
        public String noLoginTitle = "";//未登录标题
        @JSONField(name = "send_success_icon")
        public String sendSuccessIcon = "";//发送成功 icon 图片

        @JSONField(name = "title_color")
        public String titleColor = "";//标题色值 ffffff
        @JSONField(name = "title_opacity")
        public String titleOpacity = "1.0";//标题的不透明度 0～1

        @JSONField(name = "sub_title")
        public String subTitle = "";//描述

        @JSONField(name = "sub_title_opacity")
        public String subTitleOpacity = "1.0";//描述 透明度
        @JSONField(name = "sub_title_color")
        public String subTitleColor = "";//描述颜色 ffffff
        @JSONField(name = "qr_code_title_color")
        public String qrCodeTitleColor = "";//二维码标题颜色 ffffff
        @JSONField(name = "qr_code_title_opacity")
        public String qrCodeTitleOpacity = "1.0";//二维码标题 透明度
        @JSONField(name = "countdown_color")
        public String countdownColor = "";//右下角倒计时颜色 ffffff
        @JSONField(name = "no_login_title_color")
        public String noLoginTitleColor = "";//未登录标题颜色 ffffff
        @JSONField(name = "no_login_title_opacity")
        public String noLoginTitleOpacity = "1.0";//未登录标题 透明度
        @JSONField(name = "page_bg_color")
        public String pageBgColor = "";//页面背景色 ffffff
        @JSONField(name = "page_bg_opacity")
        public String pageBgOpacity = "";//页面背景色 透明度

        @JSONField(name = "page_bg_img")
        public String pageBgImg = "";//页面背景图

        @JSONField(name = "no_login_page_bg_img")
        public String noLoginPageBgImg = "";//页面背景图

        @JSONField(name = "avatar")
        public String avatar = "";//用户头像 url(为了兼容B侧的url里面"\/"转义字符，移到这里)

        /**
         * 当actCountdownText为空 actCountdown 当前使用的活动时间有效，actCountdown 作为下方悬浮倒计时展示的时间参数
         */
        @JSONField(name = "act_countdown")
        @Deprecated /** 下线字段，完全使用{@link #actCountdownText}字段 */
        public int actCountdown = -1;
        /**
         * Per the field notes, an empty actCountdownText makes the deprecated actCountdown the
         * value to fall back on. Both are carried as received and nothing here does the
         * computation.
         */
        @JSONField(name = "act_countdown_text")
        public String actCountdownText = "";//下方悬浮倒计时文案，为空时使用actCountdown计算展示: 例如：活动 12 小时 10 分钟后结束
        @JSONField(name = "act_countdown_text_color")
        public String actCountdownTextColor = "";//活动倒计时文案颜色

        /**
         * Has no note of its own and defaults to "", like the other SecondPage strings.
         */
        @JSONField(name = "title")
        public String title = "";
        @JSONField(name = "tip")
        public String tip = "";//已登录副标题登录后副标题TITLE
        @JSONField(name = "tip_color")
        public String tipColor = "";//未登录副标题#qr_title(tip文案)的颜色配置(hex格式的，需要有默认值)
        @JSONField(name = "no_login_tip")
        public String noLoginTip = "";//二维码扫码上文案
        @JSONField(name = "qr_title_prefix")
        public String qrTitlePrefix = "";//二维码扫码前缀文案
        @JSONField(name = "qr_title_subfix")
        public String qrTitleSubfix = "";//二维码扫码后缀文案
        @JSONField(name = "qr_title_prefix_color")
        public String qrTitlePrefixColor = "";//二维码前缀文案颜色
        @JSONField(name = "qr_title_subfix_color")
        public String qrTitleSubfixColor = "";//二维码后缀文案颜色

        /**
         * Prints fourteen of the fields: the login and no-login titles, the QR title and URL, the
         * success icon, the colors and the page background. Opacities, tips, the act countdown
         * fields, the simple QR fields and the QR title prefix and suffix are not printed, so
         * those must be inspected directly.
         */
        @NonNull
        @Override
        public String toString() {
            return "SecondPage{" +
                    "countdown=" + countdown +
                    ", loginTitle='" + loginTitle + '\'' +
                    ", loginSubTitle='" + loginSubTitle + '\'' +
                    ", qrCodeTitle='" + qrCodeTitle + '\'' +
                    ", qrcodeUrl='" + qrcodeUrl + '\'' +
                    ", noLoginTitle='" + noLoginTitle + '\'' +
                    ", sendSuccessIcon='" + sendSuccessIcon + '\'' +
                    ", titleColor='" + titleColor + '\'' +
                    ", subTitleColor='" + subTitleColor + '\'' +
                    ", qrCodeTitleColor='" + qrCodeTitleColor + '\'' +
                    ", countdownColor='" + countdownColor + '\'' +
                    ", noLoginTitleColor='" + noLoginTitleColor + '\'' +
                    ", pageBgColor='" + pageBgColor + '\'' +
                    ", pageBgImg='" + pageBgImg + '\'' +
                    '}';
        }
    }

    @Keep
    public static class FirstPage {
        @JSONField(name = "countdown")
        public int countdown = -1;// 底部数字倒计时
        @JSONField(name = "title")
        public String title = "";//  标题文案
        @JSONField(name = "sub_title")
        public String subTitle = "";//描述文案
        @JSONField(name = "button_text")
        public String buttonText = "";//按钮文案

        @JSONField(name = "title_color")
        public String titleColor = "";//标题的色值，#ffffff
        @JSONField(name = "title_opacity")
        public String titleOpacity = "1.0";//标题的不透明度  0-1

        @JSONField(name = "sub_title_color")
        public String subTitleColor = "";//描述的色值，#ffffff
        @JSONField(name = "sub_title_opacity")
        public String subTitleOpacity = "1.0";//描述的不透明度  0-1

        @JSONField(name = "countdown_color")
        public String countdownColor = "";//倒计时数字的色值，#ffffff
        @JSONField(name = "countdown_opacity")
        public String countdownOpacity = "1.0";//倒计时数字的不透明度  0-1

        @JSONField(name = "left_cover")
        public String leftCover = "";// 左侧封面
        @JSONField(name = "button_text_color")
        public String buttonTextColor = "";//按钮文案颜色
        @JSONField(name = "button_text_opacity")
        public String buttonTextOpacity = "1.0";//按钮文案的不透明度  0-1
        @JSONField(name = "button_bg_color")
        public String buttonBgColor = "";//按钮背景色
        @JSONField(name = "button_bg_opacity")
        public String buttonBgOpacity = "1.0";//按钮背景的不透明度  0-1
        @JSONField(name = "button_bg_img")
        public String buttonBgImg = "";//按钮背景图
        @JSONField(name = "page_bg_color")
        public String pageBgColor = "";//页面背景色
        @JSONField(name = "page_bg_opacity")
        public String pageBgOpacity = "1.0";//页面背景色的不透明度 0-1
        @JSONField(name = "page_bg_img")
        public String pageBgImg = "";//页面背景图

        @Deprecated
        @JSONField(name = "avatar")
        public String avatar = "";//用户头像 url
        @JSONField(name = "act_countdown")
        @Deprecated
        public int actCountdown = -1;//当actCountdownText为空 actCountdown 当前使用的活动时间有效，actCountdown 作为下方悬浮倒计时展示的时间参数
        @Deprecated
        @JSONField(name = "act_countdown_text")
        public String actCountdownText = "";//下方悬浮倒计时文案，为空时使用actCountdown计算展示: 例如：活动 12 小时 10 分钟后结束
        @Deprecated
        @JSONField(name = "act_countdown_text_color")
        public String actCountdownTextColor = "";//活动倒计时文案颜色

        /**
         * Defaults to "", so an isEmpty check tells whether a separate logged-out label was sent.
         */
        @JSONField(name = "no_login_button_text")
        public String noLoginButtonText = "";//没有登录时按钮文案

        /**
         * Prints all twenty non-deprecated fields, grouped by element (title, subtitle, page,
         * cover, countdown, button) rather than in declaration order. The four deprecated fields
         * are omitted.
         */
        @NonNull
        @Override
        public String toString() {
            return "FirstPage{" +
                    "titleOpacity='" + titleOpacity + '\'' +
                    ", titleColor='" + titleColor + '\'' +
                    ", title='" + title + '\'' +
                    ", subTitleOpacity='" + subTitleOpacity + '\'' +
                    ", subTitleColor='" + subTitleColor + '\'' +
                    ", subTitle='" + subTitle + '\'' +
                    ", pageBgOpacity='" + pageBgOpacity + '\'' +
                    ", pageBgImg='" + pageBgImg + '\'' +
                    ", pageBgColor='" + pageBgColor + '\'' +
                    ", noLoginButtonText='" + noLoginButtonText + '\'' +
                    ", leftCover='" + leftCover + '\'' +
                    ", countdownOpacity='" + countdownOpacity + '\'' +
                    ", countdownColor='" + countdownColor + '\'' +
                    ", countdown=" + countdown +
                    ", buttonTextOpacity='" + buttonTextOpacity + '\'' +
                    ", buttonTextColor='" + buttonTextColor + '\'' +
                    ", buttonText='" + buttonText + '\'' +
                    ", buttonBgOpacity='" + buttonBgOpacity + '\'' +
                    ", buttonBgImg='" + buttonBgImg + '\'' +
                    ", buttonBgColor='" + buttonBgColor + '\'' +
                    '}';
        }
    }

    /**
     * One entry of the guide_components list. The ids default to "" and the numbers to 0, so an
     * absent key never yields null for them. triggerTime, componentType, ottTrackId, landingUrl,
     * dynamicViews and operationId have no initializer and stay null when missing.
     */
    @Keep
    public static class GuideComponentConfig {
        @JSONField(name = "activity_id")
        public String activityId = "";//业务标识
        @JSONField(name = "component_id")
        public String componentId = "";//组件标识
        @JSONField(name = "creative_id")
        public long creativeId = 0L;
        @JSONField(name = "ad_play_id")
        public String adPlayId = "";//广告标识
        @JSONField(name = "style")
        public int style = 0;//计费方式：1=cpd、2=平台cpv
        @JSONField(name = "scene")
        public int scene = 0;//直达页场景字段 1:购买主站会员 2:购买大会员复唱 3:购买动漫VIP 4:购买颜值VIP 5:购买增加影视的大会员 7:动画追番
        /**
         * An absent priority reads as 0, the same as an explicit 0, so a missing key cannot be
         * told apart from a supplied value.
         */
        @JSONField(name = "priority")
        public int priority = 0;//优先级，数字越小优先级越高
        @JSONField(name = "protocol_version")
        public int protocolVersion = 0;//本卡片协议版本
        @JSONField(name = "config_url")
        public String configUrl = "";//json 配置文件
        /**
         * The md5 and the expiry time are carried as received. This class never checks a
         * downloaded file against them or compares the expiry with the clock.
         */
        @JSONField(name = "config_md5")
        public String configMd5 = "";//json 配置文件md5
        @JSONField(name = "config_expire_time")
        public long configExpireTime = 0L;//json 配置文件过期时间
        @JSONField(name = "trigger_type")
        public int triggerType = 0;//弹框触发展示方式 1: 准时间触发 2: 百分比触发 3: 自定义触发
        /**
         * Binds to a List<Integer>. For example, a JSON array [30, 60] becomes a two-element list
         * in that order; the list is null when trigger_time is absent.
         */
        @JSONField(name = "trigger_time")
        public List<Integer> triggerTime;//卡片展示时间点钟，用/标记,单位秒,媒资绑定的复重样式要根据默认字段展示
        @JSONField(name = "component_type")
        public String componentType;// 卡片类型 周边挂件:QR_CODE 可交互页:LandFrame
        @JSONField(name = "otttrack_id")
        public String ottTrackId;// 埋点上报id
        @JSONField(name = "game_url")
        public String gameUrl = "";//h5游戏链接
        @JSONField(name = "landing_url")
        public String landingUrl;
        @JSONField(name = "game_id")
        public long gameId = 0L;//游戏id
        @JSONField(name = "daoliu_situation")
        public int daoLiuSituation = 0;//标注ott侧游戏弹窗出现时视频的播放情况：1:读条阶段 2:播放阶段
        @JSONField(name = "card_type")
        public int cardType = 0;//直达页中放广告类型标识 1:驻留版

        @JSONField(name = "avid")
        public long avid = 0L;

        /**
         * A two-level map keyed by strings. For example, {"a":{"b":"c"}} makes
         * dynamicViews.get("a").get("b") equal "c". It is null when dynamic_views is absent.
         */
        @JSONField(name = "dynamic_views")
        public Map<String, Map<String, String>> dynamicViews;

        @JSONField(name = "operation_id")
        public String operationId;// 投放流程id


        /**
         * Prints fourteen fields, activityId through ottTrackId. componentType, gameUrl,
         * landingUrl, gameId, daoLiuSituation, cardType, avid, dynamicViews and operationId are
         * left out.
         */
        @Override
        @NonNull
        public String toString() {
            return "GuideComponentConfig{" +
                    "activityId='" + activityId + '\'' +
                    ", componentId='" + componentId + '\'' +
                    ", creativeId=" + creativeId +
                    ", adPlayId='" + adPlayId + '\'' +
                    ", style=" + style +
                    ", scene=" + scene +
                    ", priority=" + priority +
                    ", protocolVersion=" + protocolVersion +
                    ", configUrl='" + configUrl + '\'' +
                    ", configMd5='" + configMd5 + '\'' +
                    ", configExpireTime=" + configExpireTime +
                    ", triggerType=" + triggerType +
                    ", triggerTime=" + triggerTime +
                    ", ottTrackId='" + ottTrackId + '\'' +
                    '}';
        }
    }

    /**
     * One entry of cross_components. It carries up to three layouts: firstPage as FirstPage,
     * livePage as Page under the key page, and secondPage as SecondPage. Any of them may be null.
     */
    @Keep
    public static class CrossComponentConfig {
        /**
         * The key component_id binds to a field named id here, whereas GuideComponentConfig keeps
         * the name componentId for the same key.
         */
        @JSONField(name = "component_id")
        public String id = "";
        @JSONField(name = "priority")
        public int priority = 0;   //有效，type=2
        @JSONField(name = "material_version")
        @Deprecated
        public int materialVersion = 0;
        /**
         * componentType and playType default to -1, so an absent key is distinct from a supplied
         * 0. Here componentType is an int, while GuideComponentConfig stores component_type as a
         * String.
         */
        @JSONField(name = "component_type")
        public int componentType = -1; //有效，type=2
        @JSONField(name = "play_type")
        public int playType = -1; //有效，type=2
        @JSONField(name = "show_time")
        public List<Integer> showTime; //有效，type=2
        @JSONField(name = "delay_time")
        public List<Integer> delayTime; //有效，type=2
        @JSONField(name = "first_page")
        public FirstPage firstPage; // 有效，type=2
        @JSONField(name = "page")
        public Page livePage; // 有效，cosplay type=1   game page=2
        @JSONField(name = "second_page")
        public SecondPage secondPage; // 有效，cosplay type=1
        /**
         * A boxed Long defaulting to null, so an absent key can be told apart from an explicit 0.
         * Unboxing it without a null check would throw.
         */
        @JSONField(name = "img_expire_time")
        public Long imgExpireTime = null; //图片过期时间
        @JSONField(name = "otttrack_id")
        public String ottTrackId; //track_id
        /**
         * An int flag that stays 0 when absent. The note marks 1 as the value that turns it on.
         */
        @JSONField(name = "use_local_img")
        public int useLocalImg = 0;// 是否使用本地图片(用于qrCode)：1-使用
        @JSONField(name = "cross_link_id")
        public String crossLinkId;// cross-link-id(用于下载推广广告)：String

        /**
         * actionType and actCountdown default to -1, so -1 means the key was not sent.
         */
        @JSONField(name = "action_type")
        public int actionType = -1; //有效，type=3
        @JSONField(name = "act_countdown")
        public int actCountdown = -1; //有效，type=3

        /**
         * Prints nine fields, priority through livePage; the nested pages print through their own
         * toString, or as null. id, ottTrackId, imgExpireTime, useLocalImg, crossLinkId,
         * actionType and actCountdown are not printed.
         */
        @NonNull
        @Override
        public String toString() {
            return "CrossComponentConfig{" +
                    "priority=" + priority +
                    ", materialVersion=" + materialVersion +
                    ", componentType=" + componentType +
                    ", playType=" + playType +
                    ", showTime=" + showTime +
                    ", delayTime=" + delayTime +
                    ", firstPage=" + firstPage +
                    ", secondPage=" + secondPage +
                    ", livePage=" + livePage +
                    '}';
        }
    }

    /**
     * Live-room context. roomId is a boxed Long that stays null when room_id is absent, so
     * unboxing it needs a null check even though the notes describe 0 for non-live items.
     * isAdContent, hasFreePreview and videoType are strings, so compare them as text rather than
     * as booleans.
     */
    @Keep
    public static class LiveExt {
        /**
         * content_info
         * 是否为直播
         */
        @JSONField(name = "video_type")
        public String videoType;

        /**
         * 直播间id；如果不为直播则为"0"
         */
        @JSONField(name = "room_id")
        public Long roomId;

        /**
         * 开播主用户id；如果不为直播则为"0"
         */
        @JSONField(name = "up_mid")
        public String upMid;

        /**
         * 如果自活动房间进入则为活动id；如果自投稿过来则为稿件avid；如果自主站分区跳转过来则为0
         */
        @JSONField(name = "sub_session_key")
        public String subSessionKey;

        /**
         * 是否为广告内容，"true","false"
         */
        @JSONField(name = "is_ad_content")
        public String isAdContent;

        /**
         * 有无此直播是否有持票免费观看权益
         */
        @JSONField(name = "has_free_preview")
        public String hasFreePreview;

        /**
         * 封面url，在直播间显示时全宽（非全屏）时可以fake uper卡片使用，也是弹幕流显示的封面
         */
        @JSONField(name = "pic")
        public String picUrl;

        /**
         * 付费模式，"ticket" "exclusive"
         */
        @JSONField(name = "live_pay_type")
        public String livePayType;
    }

    /**
     * Config read from the widget key. Several keys bind to differently named fields:
     * start_percent to popPercent, duration to hideDuration, return_toast to backToast, and
     * report_log to log. The fields are public and also have accessors over the same storage.
     */
    @Keep
    public static class ContinuousControlsWidgetInfo {
        @JSONField(name = "title")
        public String title;
        @JSONField(name = "desc")
        public String desc;
        @JSONField(name = "cover")
        public String cover;
        @JSONField(name = "style")
        public String style;
        /**
         * An int, so a missing start_percent reads as 0. Any percent arithmetic happens outside
         * this class.
         */
        @JSONField(name = "start_percent")
        public int popPercent;
        @JSONField(name = "duration")
        public int hideDuration;
        @JSONField(name = "return_toast")
        public String backToast;
        /**
         * A list of the nested Button type that is null when buttons is absent. Unlike
         * ToastData.buttons, it has no empty-list default.
         */
        @JSONField(name = "buttons")
        public List<Button> buttons;
        @JSONField(name = "report_log")
        public ReportLog log;

        public String getBackToast() {
            return backToast;
        }

        public List<Button> getButtons() {
            return buttons;
        }

        public String getCover() {
            return cover;
        }

        public String getDesc() {
            return desc;
        }

        public int getHideDuration() {
            return hideDuration;
        }

        public ReportLog getLog() {
            return log;
        }

        public int getPopPercent() {
            return popPercent;
        }

        public String getStyle() {
            return style;
        }

        public String getTitle() {
            return title;
        }

        public void setBackToast(String backToast) {
            this.backToast = backToast;
        }

        public void setButtons(List<Button> buttons) {
            this.buttons = buttons;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setHideDuration(int hideDuration) {
            this.hideDuration = hideDuration;
        }

        public void setLog(ReportLog log) {
            this.log = log;
        }

        public void setPopPercent(int popPercent) {
            this.popPercent = popPercent;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Three scene strings that travel together. Each is a public field with a matching getter
         * and setter.
         */
        @Keep
        public static class ReportLog {
            @JSONField(name = "play_scene_page")
            public String playScenePage;
            @JSONField(name = "play_scene_module")
            public String playSceneModule;
            @JSONField(name = "play_scene_card")
            public String playSceneCard;

            public String getPlaySceneCard() {
                return playSceneCard;
            }

            public String getPlaySceneModule() {
                return playSceneModule;
            }

            public String getPlayScenePage() {
                return playScenePage;
            }

            public void setPlaySceneCard(String playSceneCard) {
                this.playSceneCard = playSceneCard;
            }

            public void setPlaySceneModule(String playSceneModule) {
                this.playSceneModule = playSceneModule;
            }

            public void setPlayScenePage(String playScenePage) {
                this.playScenePage = playScenePage;
            }
        }

        /**
         * The keys text, url, icon_focus and icon_unfocus bind to buttonText, buttonClickUrl,
         * buttonIconFocus and buttonIconUnFocus. The accessors use the Java names.
         */
        @Keep
        public static class Button {
            @JSONField(name = "text")
            public String buttonText;
            @JSONField(name = "url")
            public String buttonClickUrl;
            @JSONField(name = "icon_focus")
            public String buttonIconFocus;
            @JSONField(name = "icon_unfocus")
            public String buttonIconUnFocus;

            public String getButtonClickUrl() {
                return buttonClickUrl;
            }

            public String getButtonIconFocus() {
                return buttonIconFocus;
            }

            public String getButtonIconUnFocus() {
                return buttonIconUnFocus;
            }

            public String getButtonText() {
                return buttonText;
            }

            public void setButtonClickUrl(String buttonClickUrl) {
                this.buttonClickUrl = buttonClickUrl;
            }

            public void setButtonIconFocus(String buttonIconFocus) {
                this.buttonIconFocus = buttonIconFocus;
            }

            public void setButtonIconUnFocus(String buttonIconUnFocus) {
                this.buttonIconUnFocus = buttonIconUnFocus;
            }

            public void setButtonText(String buttonText) {
                this.buttonText = buttonText;
            }
        }
    }

    /**
     * All eight fields are package-private, so code outside the package must use the accessors.
     * The highlight pair is read through getHighlightText and getHighlightTextColor and written
     * through setTextHighlight and setTextHighlightColor.
     */
    @Keep
    public static class VipGuideV2 {
        @JSONField(name = "text_color")
        String textColor;
        @JSONField(name = "guide_text")
        String guideText;
        @JSONField(name = "guide_pic")
        String guidePic;
        @JSONField(name = "icon_text")
        String iconText;
        @JSONField(name = "icon_pic")
        String iconPic;
        @JSONField(name = "icon_text_color")
        String iconTextColor;
        @JSONField(name = "guide_text_highlight")
        String textHighlight;
        @JSONField(name = "guide_text_highlight_color")
        String textHighlightColor;

        public String getGuidePic() {
            return guidePic;
        }

        public String getGuideText() {
            return guideText;
        }

        public String getHighlightText() {
            return textHighlight;
        }

        public String getHighlightTextColor() {
            return textHighlightColor;
        }

        public String getIconPic() {
            return iconPic;
        }

        public String getIconText() {
            return iconText;
        }

        public String getIconTextColor() {
            return iconTextColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setGuidePic(String guidePic) {
            this.guidePic = guidePic;
        }

        public void setGuideText(String guideText) {
            this.guideText = guideText;
        }

        public void setIconPic(String iconPic) {
            this.iconPic = iconPic;
        }

        public void setIconText(String iconText) {
            this.iconText = iconText;
        }

        public void setIconTextColor(String iconTextColor) {
            this.iconTextColor = iconTextColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public void setTextHighlight(String textHighlight) {
            this.textHighlight = textHighlight;
        }

        public void setTextHighlightColor(String textHighlightColor) {
            this.textHighlightColor = textHighlightColor;
        }
    }

    /**
     * Mixes public fields with two package-private strings, duration and text, that have
     * accessors. jumpPages starts as an empty ArrayList, so an absent jump_pages key leaves an
     * empty list rather than null. timing stays null when absent.
     */
    @Keep
    public static class VipGuide {
        /**
         * The key show_count binds to maxGuideCount. A long, so an absent key reads as 0.
         */
        @JSONField(name = "show_count")
        public long maxGuideCount;
        @JSONField(name = "show_count_group")
        public long showCountGroup;
        @JSONField(name = "percent_timing")
        public long percentTiming;
        /**
         * Kept as a String, so numeric use requires parsing, and a missing key gives null rather
         * than 0.
         */
        @JSONField(name = "duration")
        String duration;//时长 4，5
        @JSONField(name = "text")
        String text;//文案 赛季付费，单集付费
        @JSONField(name = "timing")
        public long[] timing;//显示时机(0~1数值精度)
        @JSONField(name = "jump_strategy")
        public int jumpStrategy;
        @JSONField(name = "login_duration")
        public int loginDuration;
        @JSONField(name = "jump_pages")
        public List<String> jumpPages = new ArrayList<>();

        public String getDuration() {
            return duration;
        }

        public String getText() {
            return text;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * All eight fields are package-private with public accessors. The boolean is read through
     * isIfAllowSelfClose(). startPopTime and duration are ints that read 0 when absent, while
     * progress stays a string.
     */
    @Keep
    public static class Pop {
        /**
         * A raw string. No splitting or number parsing of it happens in this class.
         */
        @JSONField(name = "progress")
        String progress;//时机比例 0.99,0.100
        @JSONField(name = "if_allow_self_close")
        boolean ifAllowSelfClose;//主动关闭：false
        @JSONField(name = "pop_anyway")
        String popAnyway;//下集自动开始播放，查看版权方详情
        @JSONField(name = "jump_url")
        String jumpUrl;//跳转链接
        @JSONField(name = "pic_url")
        String picUrl;//pic_url
        @JSONField(name = "start_pop_time")
        int startPopTime;//时机时间 s."100"
        @JSONField(name = "duration")
        int duration;//弹出时长s "120"
        /**
         * Uses the same key name, internal_link_id, as the root's internalLinkId and
         * PreviewPop.internal_link_id. Each object carries its own value as sent.
         */
        @JSONField(name = "internal_link_id")
        String internalLinkId;//云控卡片关联key

        public int getDuration() {
            return duration;
        }

        public String getInternalLinkId() {
            return internalLinkId;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getPopAnyway() {
            return popAnyway;
        }

        public String getProgress() {
            return progress;
        }

        public int getStartPopTime() {
            return startPopTime;
        }

        public boolean isIfAllowSelfClose() {
            return ifAllowSelfClose;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setIfAllowSelfClose(boolean ifAllowSelfClose) {
            this.ifAllowSelfClose = ifAllowSelfClose;
        }

        public void setInternalLinkId(String internalLinkId) {
            this.internalLinkId = internalLinkId;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPopAnyway(String popAnyway) {
            this.popAnyway = popAnyway;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public void setStartPopTime(int startPopTime) {
            this.startPopTime = startPopTime;
        }
    }

    /**
     * Every field is a primitive, so any absent key reads as false or 0 and cannot be told apart
     * from an explicit false or 0.
     */
    @Keep
    public static class InsideInfo {
        @JSONField(name = "is_vip")
        public boolean isVip;// 是否为vip，true：是会员 false：不是会员
        @JSONField(name = "is_svip")
        public boolean isSvip;
        @JSONField(name = "is_telecom_vip")
        public boolean isTelecomVip;
        @JSONField(name = "is_mobile_vip")
        public boolean isMobileVip;
        @JSONField(name = "ep_status")
        public int epStatus;
        @JSONField(name = "is_free")
        public boolean isFree;
        @JSONField(name = "free_reason")
        public int freeReason;
        @JSONField(name = "device_allow")
        public boolean deviceAllow;//是否允许试用,false不允许，true允许
    }

    /**
     * A suggestion text pair plus two target values, one for live playback and one for other
     * playback. It is used by LagPop's backup, speed and quality entries. The two ints read 0 when
     * their keys are absent.
     */
    @Keep
    public static class BlockGuide {
        /**
         * "prefix_text": "当前网络环境较差，马上切换至",
         * "suffix_text": "清晰度观看"
         */
        @JSONField(name = "prefix_text")
        public String prefixText;
        @JSONField(name = "suffix_text")
        public String suffixText;

        @JSONField(name = "qn_live")
        public int qnLive;

        @JSONField(name = "qn")
        public int qn;

        public int guideType;

        /**
         * Returns qnLive when isLive is true, and qn otherwise. For example, with qnLive 3 and qn
         * 5, getTargetQn(true) is 3 and getTargetQn(false) is 5. A result of 0 means the chosen
         * key was missing or was sent as 0.
         */
        public int getTargetQn(boolean isLive) {
            if (isLive) {
                return qnLive;
            }
            return qn;
        }

        /**
         * True when at least one text is non-empty. TextUtils.isEmpty treats null and "" alike, so
         * a null prefix with suffix "x" is valid, while both null or both "" is not. A
         * whitespace-only string such as " " has length 1 and counts as non-empty.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty(prefixText) || !TextUtils.isEmpty(suffixText);
        }

        /**
         * Prints both texts and guideType. qn and qnLive are left out.
         */
        @Override
        public String toString() {
            return "BlockGuide{" +
                    "prefixText='" + prefixText + '\'' +
                    ", suffixText='" + suffixText + '\'' +
                    ", guideType=" + guideType +
                    '}';
        }
    }

    /**
     * Holds two BufferLoginGuide variants of the same shape: the key usual binds to often, and the
     * key lag binds to lap. Either may be null.
     */
    @Keep
    public static class BufferLoginPop {
        /**
         * 用户经常观看时
         */
        @JSONField(name = "usual")
        public BufferLoginGuide often;

        /**
         * 用户刚刚遭遇卡顿时
         */
        @JSONField(name = "lag")
        public BufferLoginGuide lap;

        /**
         * Prints lap before often, each through BufferLoginGuide.toString, or as null when
         * missing.
         */
        @Override
        public String toString() {
            return "BufferLoginPop{" +
                    "lap=" + lap +
                    ", often=" + often +
                    '}';
        }
    }

    @Keep
    public static class BufferLoginGuide {
        @JSONField(name = "prefix_text")
        public String prefixText;

        @JSONField(name = "suffix_text")
        public String suffixText;

        /**
         * 最短展示间隔，单位秒，特别注意：间隔计算不包含弹窗本身的展示时长
         * 1.大于0时生效，时长由缓冲超开始，-1代表只有首次卡顿时才弹出，0 代表长期免费用户默认不弹窗
         */
        @JSONField(name = "interval")
        public int interval;

        /**
         * 每个视频至多展示次数
         */
        @JSONField(name = "times_per_video")
        public int times;

        /**
         * 弹窗自动消除时间，单位s
         */
        @JSONField(name = "duration")
        public int duration;

        /**
         * 延迟时间，单位10毫秒
         */
        @JSONField(name = "delay")
        public int delay;


        /**
         * debug相关
         */
        public String key;

        /**
         * Prints all six keyed fields. key is left out.
         */
        @Override
        public String toString() {
            return "BufferLoginGuide{" +
                    "prefixText='" + prefixText + '\'' +
                    ", suffixText='" + suffixText + '\'' +
                    ", interval=" + interval +
                    ", times=" + times +
                    ", duration=" + duration +
                    ", delay=" + delay +
                    '}';
        }
    }

    /**
     * Declares only a left button, as a MaterialButton. The colors and opacities are strings, as
     * in the page types. duration is a long and startPopTime an int, both 0 when absent. There is
     * no toString override, so logging an instance prints the default Object form.
     */
    @Keep
    public static class KidsModeGuideWindow {
        @JSONField(name = "title")
        public String title;
        @JSONField(name = "subtitle")
        public String subtitle;
        @JSONField(name = "bottom_text")
        public String bottomText;
        @JSONField(name = "left_button")
        public MaterialButton leftButton;//取消按钮
        @JSONField(name = "duration")
        public long duration; //hide时间
        @JSONField(name = "start_pop_time")
        public int startPopTime; //开始时间 5
        /**
         * Kept as a String, the same as GuideWindow.window_type, so compare it as text.
         */
        @JSONField(name = "window_type")
        public String windowType; //1:出框
        @JSONField(name = "internal_track_id")
        public String internalTrackId;

        @JSONField(name = "title_color")
        public String titleColor;
        @JSONField(name = "title_opacity")
        public String titleOpacity; //0.8
        @JSONField(name = "sub_title_opacity")
        public String subTitleOpacity; //0.5
        @JSONField(name = "bottom_text_opacity")
        public String bottomTextOpacity; //0.3

        @JSONField(name = "background_color")
        public String backgroundColor; //004EE8
        @JSONField(name = "background_opacity")
        public String backgroundOpacity; //0.5
        @JSONField(name = "background_img")
        public String backgroundImg;

    }

    /**
     * Three strings: a label, its color and a target url. Each is null when its key is absent.
     */
    @Keep
    public static class MaterialButton {
        @JSONField(name = "title")
        public String title;
        @JSONField(name = "title_color")
        public String titleColor;
        @JSONField(name = "url")
        public String url;
    }

    @Keep
    public static class GuideWindow {
        @JSONField(name = "title")
        public String title;
        @JSONField(name = "subtitle")
        public String subtitle;
        @JSONField(name = "content")
        public String content;
        @JSONField(name = "left_button")
        public GuideButton leftButton;
        @JSONField(name = "right_button")
        public GuideButton rightButton;
        @JSONField(name = "bottom_text")
        public String bottomText;
        @JSONField(name = "pop_anyway")
        public String popAnyway; //自动开始文案
        /**
         * Like PreviewPop.internal_link_id, this field keeps the key's snake_case spelling, so
         * code must refer to it as window_type.
         */
        @JSONField(name = "window_type")
        public String window_type; //1:出框
        /**
         * A long that reads 0 when absent. KidsModeGuideWindow declares the same key with the same
         * type.
         */
        @JSONField(name = "duration")
        public long duration; //hide时间
        @JSONField(name = "internal_track_id")
        public String internalTrackId;
        /**
         * A String here, while LiveExt.roomId is a Long, so moving a value between them needs a
         * conversion.
         */
        public String roomId;
        public String cardLocation;
        public String spmid;
        public String spmidFrom;

        /**
         * Prints seven fields without quoting the strings, unlike most toString methods here.
         * bottomText, window_type, duration and the four unkeyed fields are left out.
         */
        @Override
        public String toString() {
            return "GuideWindow{" +
                    "title=" + title +
                    ", subtitle=" + subtitle +
                    ", content=" + content +
                    ", popAnyway=" + popAnyway +
                    ", leftButton=" + leftButton +
                    ", rightButton=" + rightButton +
                    ", internalTrackId=" + internalTrackId +
                    '}';
        }
    }

    /**
     * isDefault is a primitive boolean that reads false when is_default is absent. windowEvent is
     * a free-form string.
     */
    @Keep
    public static class GuideButton {
        @JSONField(name = "title")
        public String title;
        @JSONField(name = "url")
        public String url;
        @JSONField(name = "is_default")
        public boolean isDefault;
        @JSONField(name = "window_event")
        public String windowEvent;

        /**
         * Labels isDefault as is_default in its output and does not print windowEvent.
         */
        @Override
        public String toString() {
            return "GuideButton{" +
                    "title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    ", is_default=" + isDefault +
                    '}';
        }
    }

    /**
     * The close hint is split into left text, an icon and right text. closeStrategy and
     * autoCloseTime are ints that default to 0. The key min_guide_schema binds to minGuideControl.
     */
    @Keep
    public static class GuideControl {
        @JSONField(name = "guide_close_hint_left")
        public String guideCloseHintLeft;
        @JSONField(name = "guide_close_hint_icon")
        public String guideCloseHintIcon;
        @JSONField(name = "guide_close_hint_right")
        public String guideCloseHintRight;
        @JSONField(name = "close_strategy")
        public int closeStrategy;
        @JSONField(name = "auto_close_time")
        public int autoCloseTime;
        @JSONField(name = "min_guide_schema")
        public MinGuideControl minGuideControl;

        /**
         * Uses JSON-like braces without a class name. The nested minGuideControl prints through
         * its own toString, or as null.
         */
        @Override
        public String toString() {
            return "{" +
                    "guideCloseHintLeft:'" + guideCloseHintLeft + '\'' +
                    ", guideCloseHintIcon:'" + guideCloseHintIcon + '\'' +
                    ", guideCloseHintRight:'" + guideCloseHintRight + '\'' +
                    ", closeStrategy:" + closeStrategy +
                    ", autoCloseTime:" + autoCloseTime +
                    ", minGuideControl:" + minGuideControl +
                    '}';
        }
    }

    /**
     * The key button_text binds to minGuideButtonText and guide_min_text binds to minGuideText.
     */
    @Keep
    public static class MinGuideControl {
        @JSONField(name = "guide_min_text")
        public String minGuideText;
        @JSONField(name = "button_text")
        public String minGuideButtonText;

        /**
         * Prints both strings in single quotes, in the same brace style as GuideControl.toString.
         */
        @Override
        public String toString() {
            return "{" +
                    "minGuideText:'" + minGuideText + '\'' +
                    ", minGuideButtonText:'" + minGuideButtonText + '\'' +
                    '}';
        }
    }

    /**
     * Trigger numbers plus three BlockGuide suggestions. frequency, interval and threshold are
     * ints and duration is a long, all 0 when absent. Each BlockGuide may be null, and isValid
     * tells whether one that is present has any text.
     */
    @Keep
    public static class LagPop {
        @JSONField(name = "frequency")
        public int frequency;//配置卡顿 pop 弹出频次（可用于计算间隔时长）
        @JSONField(name = "interval")
        public int interval;//配置弹卡顿 pop 弹出间隔时长(秒为单位)
        @JSONField(name = "threshold")
        public int threshold;//配置弹卡顿 pop 触发条件--下载偏差阈值(秒为单位)
        @JSONField(name = "duration")
        public long duration;//配置卡顿 pop 自动弹出时间(秒为单位)
        @JSONField(name = "backup")
        public BlockGuide backup;//清晰度不变时关闭备份线提示
        @JSONField(name = "speed")
        public BlockGuide speed;//推荐最优倍速
        @JSONField(name = "quality")
        public BlockGuide quality;//推荐最优清晰度

        /**
         * Prints all seven fields. The nested suggestions print through BlockGuide.toString, which
         * does not show qn or qnLive.
         */
        @Override
        public String toString() {
            return "LagPop{" +
                    "frequency=" + frequency +
                    ", interval=" + interval +
                    ", threshold=" + threshold +
                    ", duration=" + duration +
                    ", backup=" + backup +
                    ", speed=" + speed +
                    ", quality=" + quality +
                    '}';
        }
    }

    /**
     * previewTime and the three hide durations are strings, while previewTotalDurationSec and
     * startPopTime are ints, so each value needs reading in its own type. init_duration,
     * in_duration and out_duration bind to previewInitHideDuration, previewingHideDuration and
     * previewEndHideDuration.
     */
    @Keep
    public static class PreviewPop {
        //auto_start 等于 1：到时间会自动展示
        @JSONField(name = "auto_start")
        public int autoStart;
        @JSONField(name = "preview_time")
        public String previewTime;//弹出时间 0 = 脚本触发  1= 固定时间触发
        @JSONField(name = "pop_detail")
        public PreviewPopDetail popDetail;
        @JSONField(name = "preview_type")
        public int previewType;//试看类型 1 = qn试看 2= 片段试看
        @JSONField(name = "qn")
        public int qn;//qn类型，试看有效

        /**
         * An int that reads 0 when preview_total_duration is absent. PreviewPopSponsor binds the
         * same key to a field without the Sec suffix.
         */
        @JSONField(name = "preview_total_duration")
        public int previewTotalDurationSec;//总试看时长 秒
        @JSONField(name = "init_duration")
        public String previewInitHideDuration;//开始隐藏
        @JSONField(name = "in_duration")
        public String previewingHideDuration;//试看中隐藏
        @JSONField(name = "out_duration")
        public String previewEndHideDuration;//试看结束隐藏
        @JSONField(name = "start_pop_time")
        public int startPopTime;//开始展示 秒
        /**
         * The key high_quality binds to a field of type HightQuality, spelled as declared.
         */
        @JSONField(name = "high_quality")
        public HightQuality hightQuality;
        @JSONField(name = "internal_link_id")
        public String internal_link_id;//关联的内部跳转云控配置
    }

    /**
     * Texts and links for several stages: init, start, near-end and end texts, plus text and
     * schema pairs for an init button and a main button. The key background binds to
     * backgroundUrl, and qn_preview_svip_config binds to svipDetail.
     */
    @Keep
    public static class PreviewPopDetail {
        @JSONField(name = "button_text")
        public String buttonText;
        @JSONField(name = "button_schema")
        public String buttonSchema;
        @JSONField(name = "start_text")
        public String startText;
        @JSONField(name = "near_end_text")
        public String nearEndText;
        @JSONField(name = "qn_preview_svip_config")
        public PreviewSvipDetail svipDetail;
        @JSONField(name = "background")
        public String backgroundUrl;
        @JSONField(name = "init_text")
        public String initText;
        @JSONField(name = "end_text")
        public String endText;
        @JSONField(name = "init_button_text")
        public String initButtonText;
        @JSONField(name = "init_button_schema")
        public String initButtonSchema;
    }

    /**
     * Four plain strings, each null when its key is absent.
     */
    @Keep
    public static class PreviewSvipDetail {
        @JSONField(name = "button_text")
        public String buttonText;
        @JSONField(name = "left_text")
        public String leftText;
        @JSONField(name = "right_text")
        public String rightText;
        @JSONField(name = "toast_text")
        public String toastText;
    }

    /**
     * is_activity binds to activityState, an int that reads 0 when absent. totalDuration is a
     * long, hideCount an int, and durationVersion a string.
     */
    @Keep
    public static class HightQuality {
        @JSONField(name = "is_activity")
        public int activityState; //"is_activity": = 1 为分享活动
        @JSONField(name = "total_duration")
        public long totalDuration; // "total_duration": = 试看总时长
        @JSONField(name = "hide_count")
        public int hideCount;
        @JSONField(name = "vip_prompt")
        public VipPrompt vipPrompt;
        @JSONField(name = "intervene_title")
        public String interveneTitle;
        @JSONField(name = "intervene_desc")
        public String interveneDesc;
        @JSONField(name = "background")
        public String backgroundUrl;
        @JSONField(name = "total_duration_version")
        public String durationVersion;//用来判断总试看时长的前端文案
    }

    /**
     * A single text and schema pair, each null when its key is absent.
     */
    @Keep
    public static class VipPrompt {
        @JSONField(name = "button_text")
        public String buttonText;
        @JSONField(name = "button_schema")
        public String buttonSchema;
    }

    /**
     * Three SponsorPopConfig stages come from pre_pop, in_pop and post_pop, and any of them may be
     * null. The numeric fields are ints that read 0 when absent.
     */
    @Keep
    public static class PreviewPopSponsor {
        @JSONField(name = "start_pop_time")
        public int startPopTime;
        @JSONField(name = "auto_start")
        public int autoStart;//1-自动开始 0-主动开始
        @JSONField(name = "preview_type")
        public int previewType;
        @JSONField(name = "qn")
        public int qn;
        @JSONField(name = "preview_total_duration")
        public int previewTotalDuration;
        @JSONField(name = "pre_pop")
        public SponsorPopConfig prePop;
        @JSONField(name = "in_pop")
        public SponsorPopConfig inPop;
        @JSONField(name = "post_pop") //预览完成(时间到)
        public SponsorPopConfig postPop;
    }

    /**
     * showButton and showCountdown are primitive booleans, so a stage sent without them reads
     * false for both. duration reads 0 when absent.
     */
    @Keep
    public static class SponsorPopConfig {
        @JSONField(name = "text")
        public String text;
        @JSONField(name = "background")
        public String background;
        @JSONField(name = "duration")
        public int duration;
        @JSONField(name = "icon")
        public String icon;
        @JSONField(name = "show_button")
        public boolean showButton;
        @JSONField(name = "button_text")
        public String buttonText;
        @JSONField(name = "button_schema")
        public String buttonSchema;
        @JSONField(name = "show_countdown")
        public boolean showCountdown;
    }

    /**
     * The key type binds to a boolean named main, so a JSON true or false fills it. duration is a
     * long. halfScreen and toast are separate nested payloads, either of which may be null.
     */
    @Keep
    public static class MultiDevice {
        @JSONField(name = "reason")
        public String reason;
        @JSONField(name = "type")
        public boolean main;// true-主端副端提示，false-其他情况的提示
        @JSONField(name = "duration")
        public long duration;// 秒
        @JSONField(name = "half_screen")
        public HalfScreen halfScreen;
        @JSONField(name = "toast")
        public ToastData toast;

    }

    /**
     * buttons starts as an empty ArrayList, so a loop over it needs no null check when the key is
     * absent. focusButton is an int that reads 0 when focus_button is missing.
     */
    @Keep
    public static class ToastData {
        @JSONField(name = "prefix_text")
        public String prefixText;

        @JSONField(name = "buttons")
        public List<ButtonBean> buttons = new ArrayList<>();

        @JSONField(name = "suffix_text")
        public String suffixText;


        @JSONField(name = "focus_button")
        public int focusButton;

    }


    /**
     * A text and schema pair, used as the element type of ToastData.buttons.
     */
    @Keep
    public static class ButtonBean {
        @JSONField(name = "text")
        public String text;

        @JSONField(name = "schema")
        public String schema;


    }

    /**
     * The key qrcode_desc binds to desc. The other three keys match their field names.
     */
    @Keep
    public static class HalfScreen {
        @JSONField(name = "title")
        public String title;
        @JSONField(name = "subtitle")
        public String subtitle;
        @JSONField(name = "qrcode")
        public String qrcode;
        @JSONField(name = "qrcode_desc")
        public String desc;
    }

    /**
     * Serializable so it can travel inside a serialized InteractionComponent. periodUnit,
     * periodValue and maxCount all default to 0.
     */
    @Keep
    public static class Frequency implements Serializable {
        @JSONField(name = "period_unit")
        public int periodUnit = 0;
        @JSONField(name = "period_value")
        public long periodValue = 0;
        @JSONField(name = "max_count")
        public long maxCount = 0;
    }

    /**
     * Serializable, and its only nested type, Frequency, is Serializable too. Writing an instance
     * with Java serialization still needs the runtime class of the triggerTime list to be
     * serializable. The ids default to "" and the numbers to 0.
     */
    @Keep
    public static class InteractionComponent implements Serializable {
        @JSONField(name = "activity_id")
        public String activityId = "";
        @JSONField(name = "component_id")
        public String componentId = "";
        @JSONField(name = "creative_id")
        public long creativeId = 0L;
        @JSONField(name = "avid")
        public long avid = 0L;
        @JSONField(name = "ad_play_id")
        public String adPlayId = "";
        @JSONField(name = "style")
        public int style = 0;
        @JSONField(name = "scene")
        public int scene = 0;
        /**
         * A long here, while GuideComponentConfig stores the same priority key as an int.
         */
        @JSONField(name = "priority")
        public long priority = 0;
        @JSONField(name = "trigger_type")
        public int triggerType = 0;
        @JSONField(name = "trigger_time")
        public List<Integer> triggerTime;
        @JSONField(name = "component_type")
        public String componentType;
        @JSONField(name = "otttrack_id")
        public String ottTrackId;
        @JSONField(name = "frequency")
        public Frequency frequency;
        /**
         * An int that reads 0 when type is absent. Nothing in this class branches on it.
         */
        @JSONField(name = "type")
        public int type = 0;
        @JSONField(name = "title")
        public String title;
        @JSONField(name = "title_color")
        public String titleColor;
        @JSONField(name = "subtitle")
        public String subtitle;
        @JSONField(name = "subtitle_color")
        public String subtitleColor;
        @JSONField(name = "background_color")
        public String backgroundColor;
        @JSONField(name = "btn_focus_text_color")
        public String btnFocusTextColor;
        @JSONField(name = "btn_focus_bg")
        public String btnFocusBg;
        /**
         * targetId and displayDuration are longs that default to 0L, so absent keys cannot be told
         * apart from explicit zeros.
         */
        @JSONField(name = "target_id")
        public long targetId = 0L;
        @JSONField(name = "display_duration")
        public long displayDuration = 0L;
        @JSONField(name = "ad_interact_type")
        @Deprecated
        public String adInteractType;
    }
}
