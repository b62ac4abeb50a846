package host;

public final class R {

    public static final class styleable {
        private styleable() {}

        public static final int[] AccountView = {
                0x7f040001
        };
        public static final int AccountView_account_view_type = 0;

        public static final int[] Banner = {
                0x7f04005d, 0x7f04005e, 0x7f04010e, 0x7f0401da, 0x7f0401dc, 0x7f0401dd,
                0x7f0401de, 0x7f0401df, 0x7f0401e0, 0x7f0401f0, 0x7f040383, 0x7f040441,
                0x7f040442, 0x7f040443, 0x7f040444
        };
        public static final int Banner_banner_default_image = 0;
        public static final int Banner_banner_layout = 1;
        public static final int Banner_delay_time = 2;
        public static final int Banner_image_scale_type = 3;
        public static final int Banner_indicator_drawable_selected = 4;
        public static final int Banner_indicator_drawable_unselected = 5;
        public static final int Banner_indicator_height = 6;
        public static final int Banner_indicator_margin = 7;
        public static final int Banner_indicator_width = 8;
        public static final int Banner_is_auto_play = 9;
        public static final int Banner_scroll_time = 10;
        public static final int Banner_title_background = 11;
        public static final int Banner_title_height = 12;
        public static final int Banner_title_textcolor = 13;
        public static final int Banner_title_textsize = 14;

        public static final int[] BubbleContainer = {
                0x7f04003f, 0x7f0400c9, 0x7f040347, 0x7f040394
        };
        public static final int BubbleContainer_anchorViewHeight = 0;
        public static final int BubbleContainer_color = 1;
        public static final int BubbleContainer_radius = 2;
        public static final int BubbleContainer_showAnchorView = 3;

        public static final int[] CircleWithIconImageView = {
                0x7f0400b8, 0x7f040198, 0x7f04028b, 0x7f04028c, 0x7f0403cb, 0x7f040468
        };
        public static final int CircleWithIconImageView_circleBackground = 0;
        public static final int CircleWithIconImageView_focus_stroke_color = 1;
        public static final int CircleWithIconImageView_main_diameter = 2;
        public static final int CircleWithIconImageView_mark_diameter = 3;
        public static final int CircleWithIconImageView_stroke_color = 4;
        public static final int CircleWithIconImageView_unfocus_main_diameter = 5;

        public static final int[] EgItemView = {
                0x7f040113, 0x7f040472
        };
        public static final int EgItemView_detailCard = 0;
        public static final int EgItemView_viewLayout = 1;

        public static final int[] FlexboxLayout_Layout = {
                0x7f040216, 0x7f04024c, 0x7f04024d, 0x7f04024e, 0x7f040258,
                0x7f040259, 0x7f04025a, 0x7f04025b, 0x7f04025d, 0x7f040264
        };
        public static final int FlexboxLayout_Layout_layout_alignSelf = 0;
        public static final int FlexboxLayout_Layout_layout_flexBasisPercent = 1;
        public static final int FlexboxLayout_Layout_layout_flexGrow = 2;
        public static final int FlexboxLayout_Layout_layout_flexShrink = 3;
        public static final int FlexboxLayout_Layout_layout_maxHeight = 4;
        public static final int FlexboxLayout_Layout_layout_maxWidth = 5;
        public static final int FlexboxLayout_Layout_layout_minHeight = 6;
        public static final int FlexboxLayout_Layout_layout_minWidth = 7;
        public static final int FlexboxLayout_Layout_layout_order = 8;
        public static final int FlexboxLayout_Layout_layout_wrapBefore = 9;

        public static final int[] FlexboxLayout = {
                0x7f040035, 0x7f040036, 0x7f040121, 0x7f040122, 0x7f040123, 0x7f040181,
                0x7f040182, 0x7f04020a, 0x7f040294, 0x7f040397, 0x7f040398, 0x7f040399
        };
        public static final int FlexboxLayout_alignContent = 0;
        public static final int FlexboxLayout_alignItems = 1;
        public static final int FlexboxLayout_dividerDrawable = 2;
        public static final int FlexboxLayout_dividerDrawableHorizontal = 3;
        public static final int FlexboxLayout_dividerDrawableVertical = 4;
        public static final int FlexboxLayout_flexDirection = 5;
        public static final int FlexboxLayout_flexWrap = 6;
        public static final int FlexboxLayout_justifyContent = 7;
        public static final int FlexboxLayout_maxLine = 8;
        public static final int FlexboxLayout_showDivider = 9;
        public static final int FlexboxLayout_showDividerHorizontal = 10;
        public static final int FlexboxLayout_showDividerVertical = 11;

        public static final int[] IconTextButton = {
                0x7f0401f4, 0x7f0401f5, 0x7f0401f6, 0x7f0401f7, 0x7f0401f8,
                0x7f0401f9, 0x7f0401fa, 0x7f0401fb, 0x7f0401fc, 0x7f0401fd
        };
        public static final int IconTextButton_itb_icon = 0;
        public static final int IconTextButton_itb_iconPaddingBottom = 1;
        public static final int IconTextButton_itb_iconPaddingEnd = 2;
        public static final int IconTextButton_itb_iconPaddingStart = 3;
        public static final int IconTextButton_itb_iconPaddingTop = 4;
        public static final int IconTextButton_itb_iconSize = 5;
        public static final int IconTextButton_itb_iconTextSpacing = 6;
        public static final int IconTextButton_itb_text = 7;
        public static final int IconTextButton_itb_textColor = 8;
        public static final int IconTextButton_itb_textSize = 9;

        public static final int[] NetDiagnosisItem = {
                0x7f0402f1, 0x7f0402f2, 0x7f0402f3
        };
        public static final int NetDiagnosisItem_netIcon = 0;
        public static final int NetDiagnosisItem_netName = 1;
        public static final int NetDiagnosisItem_netState = 2;

        public static final int[] NetEllipsisView = {
                0x7f04012b, 0x7f040147, 0x7f040351, 0x7f0403bd, 0x7f040453
        };
        public static final int NetEllipsisView_dotRadius = 0;
        public static final int NetEllipsisView_errorColor = 1;
        public static final int NetEllipsisView_refreshInterval = 2;
        public static final int NetEllipsisView_startColor = 3;
        public static final int NetEllipsisView_transitColor = 4;

        public static final int[] PhoneNumberView = {
                0x7f04031c
        };
        public static final int PhoneNumberView_phone_view_type = 0;

        public static final int[] SplashBanner = {
                0x7f040114
        };
        public static final int SplashBanner_dialog = 0;

        public static final int[] TvAssistantQrView = {
                0x7f04045c, 0x7f04045d, 0x7f04045e, 0x7f04045f, 0x7f040460,
                0x7f040461, 0x7f040462, 0x7f040463, 0x7f040464
        };
        public static final int TvAssistantQrView_tvAssistantCaptionBold = 0;
        public static final int TvAssistantQrView_tvAssistantCaptionColor = 1;
        public static final int TvAssistantQrView_tvAssistantCaptionSize = 2;
        public static final int TvAssistantQrView_tvAssistantCardPaddingBottom = 3;
        public static final int TvAssistantQrView_tvAssistantCardRadius = 4;
        public static final int TvAssistantQrView_tvAssistantGapSize = 5;
        public static final int TvAssistantQrView_tvAssistantQrSize = 6;
        public static final int TvAssistantQrView_tvAssistantSecondCaptionMarginTop = 7;
        public static final int TvAssistantQrView_tvAssistantShowSecondCaption = 8;
    }

    public static final class style {
        private style() {}

        public static final int BaseTheme = 0x7f1100cd;
        public static final int MainTopBarBtnStyle = 0x7f1100e9;
        public static final int MainTopBarSearchTextStyle = 0x7f1100eb;
        public static final int MainTopBarTextStyle = 0x7f1100ec;
        public static final int MainTopBarTextStyleNew = 0x7f1100ed;
        public static final int Negative_feed_Dialog = 0x7f1100f4;
        public static final int RightDialogAnim = 0x7f110123;
        public static final int ShareDialogAnimation = 0x7f110136;
        public static final int TextAppearance_AppCompat = 0x7f11016b;
        public static final int Theme_Dialog_Choiceness_Rank_Loading = 0x7f110203;
        public static final int Theme_Dialog_Vip_Login_Prompt = 0x7f110204;
        public static final int Theme_Dialog_Vip_Stay_Window = 0x7f110205;
        public static final int TvSplashNoBackground = 0x7f11020a;
        public static final int Widget_App_EditText = 0x7f11020e;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f11024b;
        public static final int YstLib_Theme_Dialog_Common = 0x7f11028c;
        public static final int YstLib_Theme_Dialog_HalfScreen = 0x7f11028d;
    }
}
