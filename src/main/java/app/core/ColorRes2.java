/*
 * Holds a flat table of named int constants, one per color name, with no methods and no instance
 * state, so callers read each value directly as ColorRes2 followed by the field name. Values rise
 * in step with name order, from 2131099648 for Ba0 up to 2131100806 for
 * ystui_selector_white_black. Most fields get their value from a literal in their own declaration.
 * A set of fields is declared without a value and filled in by the static block at the end, which
 * runs once when the class is first initialized. Two fields copy their value from a field of
 * another class instead of a literal.
 */
package app.core;

/**
 * Declared final so no subclass can exist, and so none can declare static fields that would hide
 * these names. No constructor is written, so Java supplies a public no-argument one, but an
 * instance would carry nothing because every member is static.
 */
public final class ColorRes2 {
    /**
     * Ba0 holds the lowest value in the table. Every field set from a literal in its declaration,
     * like this one, is a compile-time constant. javac copies such a number into each class that
     * reads it, so changing a value here reaches those callers only after they are recompiled.
     * Such fields can also serve as switch case labels and as annotation element values.
     */
    public static final int Ba0 = 2131099648;
    /**
     * A suffixed name sorts right after its bare name, so Ba0, Ba0_s and Ba0_u take 2131099648,
     * 2131099649 and 2131099650 in turn. Only some bases have an _s or a _u partner, so look each
     * one up by name and do not assume that every base has both.
     */
    public static final int Ba0_s = 2131099649;
    public static final int Ba0_u = 2131099650;
    /**
     * Bg1 is followed by Bg1_float, one above it at 2131099652. Bg3 has no _float partner, so the
     * Bg run holds five fields, 2131099651 through 2131099655.
     */
    public static final int Bg1 = 2131099651;
    public static final int Bg1_float = 2131099652;
    public static final int Bg2 = 2131099653;
    public static final int Bg2_float = 2131099654;
    public static final int Bg3 = 2131099655;
    /**
     * Names are ordered by character code, not by numeric value. '0' (code 48) sorts before '_'
     * (code 95), so Bl1 is followed by Bl10 and Bl10_u, and only then by Bl1_u at 2131099661. The
     * Bl run covers 22 fields, 2131099656 to 2131099677: eleven steps 0 to 10, each with a _u
     * partner.
     */
    public static final int Bl0 = 2131099656;
    public static final int Bl0_u = 2131099657;
    public static final int Bl1 = 2131099658;
    public static final int Bl10 = 2131099659;
    public static final int Bl10_u = 2131099660;
    public static final int Bl1_u = 2131099661;
    public static final int Bl2 = 2131099662;
    public static final int Bl2_u = 2131099663;
    public static final int Bl3 = 2131099664;
    public static final int Bl3_u = 2131099665;
    public static final int Bl4 = 2131099666;
    public static final int Bl4_u = 2131099667;
    public static final int Bl5 = 2131099668;
    public static final int Bl5_u = 2131099669;
    public static final int Bl6 = 2131099670;
    public static final int Bl6_u = 2131099671;
    public static final int Bl7 = 2131099672;
    public static final int Bl7_u = 2131099673;
    public static final int Bl8 = 2131099674;
    public static final int Bl8_u = 2131099675;
    public static final int Bl9 = 2131099676;
    public static final int Bl9_u = 2131099677;
    /**
     * Br repeats the Bl shape in 22 fields, 2131099678 to 2131099699. Because of the character
     * ordering, Br10 is 2131099681, just three above Br0, and not ten above it. A step's number
     * never gives its offset from step 0.
     */
    public static final int Br0 = 2131099678;
    public static final int Br0_u = 2131099679;
    public static final int Br1 = 2131099680;
    public static final int Br10 = 2131099681;
    public static final int Br10_u = 2131099682;
    public static final int Br1_u = 2131099683;
    public static final int Br2 = 2131099684;
    public static final int Br2_u = 2131099685;
    public static final int Br3 = 2131099686;
    public static final int Br3_u = 2131099687;
    public static final int Br4 = 2131099688;
    public static final int Br4_u = 2131099689;
    public static final int Br5 = 2131099690;
    public static final int Br5_u = 2131099691;
    public static final int Br6 = 2131099692;
    public static final int Br6_u = 2131099693;
    public static final int Br7 = 2131099694;
    public static final int Br7_u = 2131099695;
    public static final int Br8 = 2131099696;
    public static final int Br8_u = 2131099697;
    public static final int Br9 = 2131099698;
    public static final int Br9_u = 2131099699;
    /**
     * Brand_ names come after Br9_u because, at the third character, 'a' (97) outranks '9' (57).
     * They take 2131099700 to 2131099703, each _thin variant one above its base.
     */
    public static final int Brand_blue = 2131099700;
    public static final int Brand_blue_thin = 2131099701;
    public static final int Brand_pink = 2131099702;
    public static final int Brand_pink_thin = 2131099703;
    /**
     * Cy has the same 22-field shape as Bl and Br, 2131099704 to 2131099725, with Cy10 at
     * 2131099707.
     */
    public static final int Cy0 = 2131099704;
    public static final int Cy0_u = 2131099705;
    public static final int Cy1 = 2131099706;
    public static final int Cy10 = 2131099707;
    public static final int Cy10_u = 2131099708;
    public static final int Cy1_u = 2131099709;
    public static final int Cy2 = 2131099710;
    public static final int Cy2_u = 2131099711;
    public static final int Cy3 = 2131099712;
    public static final int Cy3_u = 2131099713;
    public static final int Cy4 = 2131099714;
    public static final int Cy4_u = 2131099715;
    public static final int Cy5 = 2131099716;
    public static final int Cy5_u = 2131099717;
    public static final int Cy6 = 2131099718;
    public static final int Cy6_u = 2131099719;
    public static final int Cy7 = 2131099720;
    public static final int Cy7_u = 2131099721;
    public static final int Cy8 = 2131099722;
    public static final int Cy8_u = 2131099723;
    public static final int Cy9 = 2131099724;
    public static final int Cy9_u = 2131099725;
    /**
     * Ga is the longest step run. It has steps 0 to 12, all with _u, and extra _s partners on Ga0
     * and Ga1. That gives 28 fields, 2131099726 to 2131099753. Ga1_s lands at 2131099736, after
     * Ga12_u, because '2' (50) sorts before '_' (95).
     */
    public static final int Ga0 = 2131099726;
    public static final int Ga0_s = 2131099727;
    public static final int Ga0_u = 2131099728;
    public static final int Ga1 = 2131099729;
    public static final int Ga10 = 2131099730;
    public static final int Ga10_u = 2131099731;
    public static final int Ga11 = 2131099732;
    public static final int Ga11_u = 2131099733;
    public static final int Ga12 = 2131099734;
    public static final int Ga12_u = 2131099735;
    public static final int Ga1_s = 2131099736;
    public static final int Ga1_u = 2131099737;
    public static final int Ga2 = 2131099738;
    public static final int Ga2_u = 2131099739;
    public static final int Ga3 = 2131099740;
    public static final int Ga3_u = 2131099741;
    public static final int Ga4 = 2131099742;
    public static final int Ga4_u = 2131099743;
    public static final int Ga5 = 2131099744;
    public static final int Ga5_u = 2131099745;
    public static final int Ga6 = 2131099746;
    public static final int Ga6_u = 2131099747;
    public static final int Ga7 = 2131099748;
    public static final int Ga7_u = 2131099749;
    public static final int Ga8 = 2131099750;
    public static final int Ga8_u = 2131099751;
    public static final int Ga9 = 2131099752;
    public static final int Ga9_u = 2131099753;
    /**
     * Gr returns to the 22-field shape, 2131099754 to 2131099775.
     */
    public static final int Gr0 = 2131099754;
    public static final int Gr0_u = 2131099755;
    public static final int Gr1 = 2131099756;
    public static final int Gr10 = 2131099757;
    public static final int Gr10_u = 2131099758;
    public static final int Gr1_u = 2131099759;
    public static final int Gr2 = 2131099760;
    public static final int Gr2_u = 2131099761;
    public static final int Gr3 = 2131099762;
    public static final int Gr3_u = 2131099763;
    public static final int Gr4 = 2131099764;
    public static final int Gr4_u = 2131099765;
    public static final int Gr5 = 2131099766;
    public static final int Gr5_u = 2131099767;
    public static final int Gr6 = 2131099768;
    public static final int Gr6_u = 2131099769;
    public static final int Gr7 = 2131099770;
    public static final int Gr7_u = 2131099771;
    public static final int Gr8 = 2131099772;
    public static final int Gr8_u = 2131099773;
    public static final int Gr9 = 2131099774;
    public static final int Gr9_u = 2131099775;
    /**
     * Graph_ names follow Gr9_u because 'a' (97) outranks '9' (57) at the third character. Within
     * the group, bg_regular, bg_thick and bg_thin come before icon, medium, weak and white, in
     * plain alphabetical order, at 2131099776 to 2131099782.
     */
    public static final int Graph_bg_regular = 2131099776;
    public static final int Graph_bg_thick = 2131099777;
    public static final int Graph_bg_thin = 2131099778;
    public static final int Graph_icon = 2131099779;
    public static final int Graph_medium = 2131099780;
    public static final int Graph_weak = 2131099781;
    public static final int Graph_white = 2131099782;
    /**
     * Lb uses 22 fields, 2131099783 to 2131099804, with Lb10 at 2131099786.
     */
    public static final int Lb0 = 2131099783;
    public static final int Lb0_u = 2131099784;
    public static final int Lb1 = 2131099785;
    public static final int Lb10 = 2131099786;
    public static final int Lb10_u = 2131099787;
    public static final int Lb1_u = 2131099788;
    public static final int Lb2 = 2131099789;
    public static final int Lb2_u = 2131099790;
    public static final int Lb3 = 2131099791;
    public static final int Lb3_u = 2131099792;
    public static final int Lb4 = 2131099793;
    public static final int Lb4_u = 2131099794;
    public static final int Lb5 = 2131099795;
    public static final int Lb5_u = 2131099796;
    public static final int Lb6 = 2131099797;
    public static final int Lb6_u = 2131099798;
    public static final int Lb7 = 2131099799;
    public static final int Lb7_u = 2131099800;
    public static final int Lb8 = 2131099801;
    public static final int Lb8_u = 2131099802;
    public static final int Lb9 = 2131099803;
    public static final int Lb9_u = 2131099804;
    /**
     * Lg uses 22 fields, 2131099805 to 2131099826.
     */
    public static final int Lg0 = 2131099805;
    public static final int Lg0_u = 2131099806;
    public static final int Lg1 = 2131099807;
    public static final int Lg10 = 2131099808;
    public static final int Lg10_u = 2131099809;
    public static final int Lg1_u = 2131099810;
    public static final int Lg2 = 2131099811;
    public static final int Lg2_u = 2131099812;
    public static final int Lg3 = 2131099813;
    public static final int Lg3_u = 2131099814;
    public static final int Lg4 = 2131099815;
    public static final int Lg4_u = 2131099816;
    public static final int Lg5 = 2131099817;
    public static final int Lg5_u = 2131099818;
    public static final int Lg6 = 2131099819;
    public static final int Lg6_u = 2131099820;
    public static final int Lg7 = 2131099821;
    public static final int Lg7_u = 2131099822;
    public static final int Lg8 = 2131099823;
    public static final int Lg8_u = 2131099824;
    public static final int Lg9 = 2131099825;
    public static final int Lg9_u = 2131099826;
    /**
     * Line_ follows Lg9_u since 'i' (105) outranks 'g' (103) at the second character. Its three
     * entries run bold, light, regular at 2131099827 to 2131099829.
     */
    public static final int Line_bold = 2131099827;
    public static final int Line_light = 2131099828;
    public static final int Line_regular = 2131099829;
    /**
     * Ly uses 22 fields, 2131099830 to 2131099851.
     */
    public static final int Ly0 = 2131099830;
    public static final int Ly0_u = 2131099831;
    public static final int Ly1 = 2131099832;
    public static final int Ly10 = 2131099833;
    public static final int Ly10_u = 2131099834;
    public static final int Ly1_u = 2131099835;
    public static final int Ly2 = 2131099836;
    public static final int Ly2_u = 2131099837;
    public static final int Ly3 = 2131099838;
    public static final int Ly3_u = 2131099839;
    public static final int Ly4 = 2131099840;
    public static final int Ly4_u = 2131099841;
    public static final int Ly5 = 2131099842;
    public static final int Ly5_u = 2131099843;
    public static final int Ly6 = 2131099844;
    public static final int Ly6_u = 2131099845;
    public static final int Ly7 = 2131099846;
    public static final int Ly7_u = 2131099847;
    public static final int Ly8 = 2131099848;
    public static final int Ly8_u = 2131099849;
    public static final int Ly9 = 2131099850;
    public static final int Ly9_u = 2131099851;
    /**
     * Ma uses 22 fields, 2131099852 to 2131099873.
     */
    public static final int Ma0 = 2131099852;
    public static final int Ma0_u = 2131099853;
    public static final int Ma1 = 2131099854;
    public static final int Ma10 = 2131099855;
    public static final int Ma10_u = 2131099856;
    public static final int Ma1_u = 2131099857;
    public static final int Ma2 = 2131099858;
    public static final int Ma2_u = 2131099859;
    public static final int Ma3 = 2131099860;
    public static final int Ma3_u = 2131099861;
    public static final int Ma4 = 2131099862;
    public static final int Ma4_u = 2131099863;
    public static final int Ma5 = 2131099864;
    public static final int Ma5_u = 2131099865;
    public static final int Ma6 = 2131099866;
    public static final int Ma6_u = 2131099867;
    public static final int Ma7 = 2131099868;
    public static final int Ma7_u = 2131099869;
    public static final int Ma8 = 2131099870;
    public static final int Ma8_u = 2131099871;
    public static final int Ma9 = 2131099872;
    public static final int Ma9_u = 2131099873;
    /**
     * Operate_ precedes Or because 'p' (112) is below 'r' (114). It holds two values, 2131099874
     * and 2131099875.
     */
    public static final int Operate_orange = 2131099874;
    public static final int Operate_orange_thin = 2131099875;
    /**
     * Or uses 22 fields, 2131099876 to 2131099897.
     */
    public static final int Or0 = 2131099876;
    public static final int Or0_u = 2131099877;
    public static final int Or1 = 2131099878;
    public static final int Or10 = 2131099879;
    public static final int Or10_u = 2131099880;
    public static final int Or1_u = 2131099881;
    public static final int Or2 = 2131099882;
    public static final int Or2_u = 2131099883;
    public static final int Or3 = 2131099884;
    public static final int Or3_u = 2131099885;
    public static final int Or4 = 2131099886;
    public static final int Or4_u = 2131099887;
    public static final int Or5 = 2131099888;
    public static final int Or5_u = 2131099889;
    public static final int Or6 = 2131099890;
    public static final int Or6_u = 2131099891;
    public static final int Or7 = 2131099892;
    public static final int Or7_u = 2131099893;
    public static final int Or8 = 2131099894;
    public static final int Or8_u = 2131099895;
    public static final int Or9 = 2131099896;
    public static final int Or9_u = 2131099897;
    /**
     * Pay_ sorts ahead of Pi since 'a' (97) is below 'i' (105). It holds two values, 2131099898
     * and 2131099899.
     */
    public static final int Pay_yellow = 2131099898;
    public static final int Pay_yellow_thin = 2131099899;
    /**
     * Pi uses 22 fields, 2131099900 to 2131099921, and Pu follows with the same shape.
     */
    public static final int Pi0 = 2131099900;
    public static final int Pi0_u = 2131099901;
    public static final int Pi1 = 2131099902;
    public static final int Pi10 = 2131099903;
    public static final int Pi10_u = 2131099904;
    public static final int Pi1_u = 2131099905;
    public static final int Pi2 = 2131099906;
    public static final int Pi2_u = 2131099907;
    public static final int Pi3 = 2131099908;
    public static final int Pi3_u = 2131099909;
    public static final int Pi4 = 2131099910;
    public static final int Pi4_u = 2131099911;
    public static final int Pi5 = 2131099912;
    public static final int Pi5_u = 2131099913;
    public static final int Pi6 = 2131099914;
    public static final int Pi6_u = 2131099915;
    public static final int Pi7 = 2131099916;
    public static final int Pi7_u = 2131099917;
    public static final int Pi8 = 2131099918;
    public static final int Pi8_u = 2131099919;
    public static final int Pi9 = 2131099920;
    public static final int Pi9_u = 2131099921;
    public static final int Pu0 = 2131099922;
    public static final int Pu0_u = 2131099923;
    public static final int Pu1 = 2131099924;
    public static final int Pu10 = 2131099925;
    public static final int Pu10_u = 2131099926;
    public static final int Pu1_u = 2131099927;
    public static final int Pu2 = 2131099928;
    public static final int Pu2_u = 2131099929;
    public static final int Pu3 = 2131099930;
    public static final int Pu3_u = 2131099931;
    public static final int Pu4 = 2131099932;
    public static final int Pu4_u = 2131099933;
    public static final int Pu5 = 2131099934;
    public static final int Pu5_u = 2131099935;
    public static final int Pu6 = 2131099936;
    public static final int Pu6_u = 2131099937;
    public static final int Pu7 = 2131099938;
    public static final int Pu7_u = 2131099939;
    public static final int Pu8 = 2131099940;
    public static final int Pu8_u = 2131099941;
    public static final int Pu9 = 2131099942;
    public static final int Pu9_u = 2131099943;
    /**
     * Re uses 22 fields, 2131099944 to 2131099965.
     */
    public static final int Re0 = 2131099944;
    public static final int Re0_u = 2131099945;
    public static final int Re1 = 2131099946;
    public static final int Re10 = 2131099947;
    public static final int Re10_u = 2131099948;
    public static final int Re1_u = 2131099949;
    public static final int Re2 = 2131099950;
    public static final int Re2_u = 2131099951;
    public static final int Re3 = 2131099952;
    public static final int Re3_u = 2131099953;
    public static final int Re4 = 2131099954;
    public static final int Re4_u = 2131099955;
    public static final int Re5 = 2131099956;
    public static final int Re5_u = 2131099957;
    public static final int Re6 = 2131099958;
    public static final int Re6_u = 2131099959;
    public static final int Re7 = 2131099960;
    public static final int Re7_u = 2131099961;
    public static final int Re8 = 2131099962;
    public static final int Re8_u = 2131099963;
    public static final int Re9 = 2131099964;
    public static final int Re9_u = 2131099965;
    /**
     * Shadow is a lone entry at 2131099966. It precedes Si because 'h' (104) is below 'i' (105),
     * and it shifts every Si value up by one relative to a plain 22-per-run count.
     */
    public static final int Shadow = 2131099966;
    /**
     * Si uses 22 fields, 2131099967 to 2131099988.
     */
    public static final int Si0 = 2131099967;
    public static final int Si0_u = 2131099968;
    public static final int Si1 = 2131099969;
    public static final int Si10 = 2131099970;
    public static final int Si10_u = 2131099971;
    public static final int Si1_u = 2131099972;
    public static final int Si2 = 2131099973;
    public static final int Si2_u = 2131099974;
    public static final int Si3 = 2131099975;
    public static final int Si3_u = 2131099976;
    public static final int Si4 = 2131099977;
    public static final int Si4_u = 2131099978;
    public static final int Si5 = 2131099979;
    public static final int Si5_u = 2131099980;
    public static final int Si6 = 2131099981;
    public static final int Si6_u = 2131099982;
    public static final int Si7 = 2131099983;
    public static final int Si7_u = 2131099984;
    public static final int Si8 = 2131099985;
    public static final int Si8_u = 2131099986;
    public static final int Si9 = 2131099987;
    public static final int Si9_u = 2131099988;
    /**
     * Stress_ precedes Success_ because 't' (116) is below 'u' (117). The two pairs take
     * 2131099989 to 2131099992.
     */
    public static final int Stress_red = 2131099989;
    public static final int Stress_red_thin = 2131099990;
    public static final int Success_green = 2131099991;
    public static final int Success_green_thin = 2131099992;
    /**
     * Text1 to Text4 come before Text_link, Text_notice and Text_white, since digits (48 to 57)
     * sort below '_' (95). The seven fields take 2131099993 to 2131099999.
     */
    public static final int Text1 = 2131099993;
    public static final int Text2 = 2131099994;
    public static final int Text3 = 2131099995;
    public static final int Text4 = 2131099996;
    public static final int Text_link = 2131099997;
    public static final int Text_notice = 2131099998;
    public static final int Text_white = 2131099999;
    /**
     * Wh0 and Wh0_u form the shortest step run, 2131100000 and 2131100001. There is no Wh1 or
     * higher here, so a loop over steps 0 to 10 of every color would not find them for Wh.
     */
    public static final int Wh0 = 2131100000;
    public static final int Wh0_u = 2131100001;
    /**
     * Ye closes the capitalised names with 22 fields, 2131100002 to 2131100023.
     */
    public static final int Ye0 = 2131100002;
    public static final int Ye0_u = 2131100003;
    public static final int Ye1 = 2131100004;
    public static final int Ye10 = 2131100005;
    public static final int Ye10_u = 2131100006;
    public static final int Ye1_u = 2131100007;
    public static final int Ye2 = 2131100008;
    public static final int Ye2_u = 2131100009;
    public static final int Ye3 = 2131100010;
    public static final int Ye3_u = 2131100011;
    public static final int Ye4 = 2131100012;
    public static final int Ye4_u = 2131100013;
    public static final int Ye5 = 2131100014;
    public static final int Ye5_u = 2131100015;
    public static final int Ye6 = 2131100016;
    public static final int Ye6_u = 2131100017;
    public static final int Ye7 = 2131100018;
    public static final int Ye7_u = 2131100019;
    public static final int Ye8 = 2131100020;
    public static final int Ye8_u = 2131100021;
    public static final int Ye9 = 2131100022;
    public static final int Ye9_u = 2131100023;
    /**
     * Every name starting with a capital sorts before every lowercase name, because 'A' to 'Z' (65
     * to 90) lie below 'a' (97). So abc_ starts right after Ye9_u, at 2131100024, and fills 24
     * consecutive values up to 2131100047.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131100024;
    public static final int abc_background_cache_hint_selector_material_light = 2131100025;
    public static final int abc_btn_colored_borderless_text_material = 2131100026;
    public static final int abc_btn_colored_text_material = 2131100027;
    public static final int abc_color_highlight_material = 2131100028;
    public static final int abc_hint_foreground_material_dark = 2131100029;
    public static final int abc_hint_foreground_material_light = 2131100030;
    public static final int abc_input_method_navigation_guard = 2131100031;
    public static final int abc_primary_text_disable_only_material_dark = 2131100032;
    public static final int abc_primary_text_disable_only_material_light = 2131100033;
    public static final int abc_primary_text_material_dark = 2131100034;
    public static final int abc_primary_text_material_light = 2131100035;
    public static final int abc_search_url_text = 2131100036;
    public static final int abc_search_url_text_normal = 2131100037;
    public static final int abc_search_url_text_pressed = 2131100038;
    public static final int abc_search_url_text_selected = 2131100039;
    public static final int abc_secondary_text_material_dark = 2131100040;
    public static final int abc_secondary_text_material_light = 2131100041;
    public static final int abc_tint_btn_checkable = 2131100042;
    public static final int abc_tint_default = 2131100043;
    public static final int abc_tint_edittext = 2131100044;
    public static final int abc_tint_seek_thumb = 2131100045;
    public static final int abc_tint_spinner = 2131100046;
    public static final int abc_tint_switch_track = 2131100047;
    /**
     * Each _dark or _light pair is ordered by its suffix, so dark always comes one below light,
     * for example 2131100048 and 2131100049 here.
     */
    public static final int accent_material_dark = 2131100048;
    public static final int accent_material_light = 2131100049;
    /**
     * Values are not always one apart. advance_content_bk is 2131100050 but advance_line is
     * 2131100052. A field's value cannot be worked out from its neighbour's, and a new entry
     * cannot be slotted in by counting.
     */
    public static final int advance_content_bk = 2131100050;
    public static final int advance_line = 2131100052;
    public static final int android_live_pink = 2131100053;
    public static final int android_tv = 2131100054;
    public static final int androidx_core_ripple_material_light = 2131100055;
    public static final int androidx_core_secondary_text_default_material_light = 2131100056;
    /**
     * The step from androidx_core_secondary_text_default_material_light at 2131100056 to
     * background_black_kit at 2131100065 is nine, another place where adjacent fields are not
     * consecutive.
     */
    public static final int background_black_kit = 2131100065;
    public static final int background_floating_material_dark = 2131100066;
    public static final int background_floating_material_light = 2131100067;
    public static final int background_material_dark = 2131100068;
    public static final int background_material_light = 2131100069;
    public static final int bg_eg_detail_rank = 2131100070;
    public static final int bg_focus_picture_end = 2131100071;
    public static final int bg_focus_picture_start = 2131100072;
    public static final int bg_num_coin_end = 2131100073;
    public static final int bg_num_coin_start = 2131100074;
    public static final int bg_personal_color = 2131100075;
    public static final int bg_personal_switch = 2131100076;
    /**
     * black is a blank final. It is given 2131100077 in the static block, which fits between
     * bg_personal_switch (2131100076) and black_1 (2131100078). Unlike literal fields, it is not a
     * compile-time constant. Other classes read it at run time instead of inlining it, reading it
     * first triggers this class's initialization, and it cannot be used as a switch case label or
     * an annotation value.
     */
    public static final int black;
    /**
     * The numeric suffixes sort as text, so black_1 is followed by black_10 and then black_2.
     * black_1, black_10 and black_2 take 2131100078, 2131100079 and 2131100080.
     */
    public static final int black_1 = 2131100078;
    public static final int black_10 = 2131100079;
    public static final int black_2 = 2131100080;
    public static final int black_20 = 2131100081;
    public static final int black_3 = 2131100082;
    public static final int black_30 = 2131100083;
    public static final int black_4 = 2131100084;
    public static final int black_40 = 2131100085;
    public static final int black_5 = 2131100086;
    public static final int black_50 = 2131100087;
    public static final int black_60 = 2131100088;
    /**
     * black_70 is another blank final. Its static-block value, 2131100089, sits between black_60
     * (2131100088) and black_80 (2131100090), so the run stays in step with name order.
     */
    public static final int black_70;
    public static final int black_80 = 2131100090;
    public static final int black_90 = 2131100091;
    /**
     * black_alpha10 is followed by black_alpha100, then black_alpha15, by the same text ordering.
     * The thirteen alpha fields take 2131100092 to 2131100104 without a step.
     */
    public static final int black_alpha10 = 2131100092;
    public static final int black_alpha100 = 2131100093;
    public static final int black_alpha15 = 2131100094;
    public static final int black_alpha20 = 2131100095;
    public static final int black_alpha25 = 2131100096;
    public static final int black_alpha30 = 2131100097;
    public static final int black_alpha40 = 2131100098;
    public static final int black_alpha50 = 2131100099;
    public static final int black_alpha55 = 2131100100;
    public static final int black_alpha60 = 2131100101;
    public static final int black_alpha70 = 2131100102;
    public static final int black_alpha75 = 2131100103;
    public static final int black_alpha80 = 2131100104;
    /**
     * black_grey_100 and the four fields black_grey_40, _50, _60 and _70 are blank finals. The
     * block gives them 2131100105 and then 2131100110 to 2131100113, which nest between
     * black_grey_34 (2131100109) and black_grey_90 (2131100114).
     */
    public static final int black_grey_100;
    public static final int black_grey_15 = 2131100106;
    public static final int black_grey_20 = 2131100107;
    public static final int black_grey_30 = 2131100108;
    public static final int black_grey_34 = 2131100109;
    public static final int black_grey_40;
    public static final int black_grey_50;
    public static final int black_grey_60;
    public static final int black_grey_70;
    public static final int black_grey_90 = 2131100114;
    public static final int black_light_5_alpha80 = 2131100115;
    public static final int black_light_alpha = 2131100116;
    public static final int blue = 2131100117;
    public static final int blue_status = 2131100118;
    /**
     * The br_ group spans 2131100119 to 2131100164 with no step larger than one. Its black, blue,
     * daynight, gold, gray, green, night, red, text, theme, white and yellow sub-runs are ordered
     * alphabetically.
     */
    public static final int br_black_alpha10 = 2131100119;
    public static final int br_black_alpha15 = 2131100120;
    public static final int br_black_alpha20 = 2131100121;
    public static final int br_black_alpha25 = 2131100122;
    public static final int br_black_alpha30 = 2131100123;
    public static final int br_black_alpha35 = 2131100124;
    public static final int br_black_alpha40 = 2131100125;
    public static final int br_black_alpha50 = 2131100126;
    public static final int br_black_alpha55 = 2131100127;
    public static final int br_black_alpha60 = 2131100128;
    public static final int br_black_alpha70 = 2131100129;
    public static final int br_black_alpha75 = 2131100130;
    public static final int br_black_alpha80 = 2131100131;
    public static final int br_black_light_1 = 2131100132;
    public static final int br_black_light_2 = 2131100133;
    public static final int br_black_light_3 = 2131100134;
    public static final int br_black_light_4 = 2131100135;
    public static final int br_black_light_5 = 2131100136;
    public static final int br_black_light_alpha50 = 2131100137;
    public static final int br_black_light_alpha90 = 2131100138;
    public static final int br_blue = 2131100139;
    public static final int br_blue_light_1 = 2131100140;
    public static final int br_blue_light_2 = 2131100141;
    public static final int br_daynight_color_gray_day_black_night = 2131100142;
    public static final int br_daynight_color_gray_day_gaydark_night = 2131100143;
    public static final int br_gold = 2131100144;
    public static final int br_gray_light = 2131100145;
    public static final int br_green_light = 2131100146;
    public static final int br_green_light_2 = 2131100147;
    public static final int br_night_alpha60 = 2131100148;
    public static final int br_red = 2131100149;
    public static final int br_red_light = 2131100150;
    public static final int br_text_color_secondary = 2131100151;
    public static final int br_theme_color_text_tertiary = 2131100152;
    public static final int br_white_alpha10 = 2131100153;
    public static final int br_white_alpha11 = 2131100154;
    public static final int br_white_alpha20 = 2131100155;
    public static final int br_white_alpha30 = 2131100156;
    public static final int br_white_alpha40 = 2131100157;
    public static final int br_white_alpha50 = 2131100158;
    public static final int br_white_alpha60 = 2131100159;
    public static final int br_white_alpha70 = 2131100160;
    public static final int br_white_alpha80 = 2131100161;
    public static final int br_white_dark = 2131100162;
    public static final int br_yellow_dark = 2131100163;
    public static final int br_yellow_light = 2131100164;
    /**
     * Each bright_foreground entry comes as a dark and light pair, ordered disabled, inverse,
     * plain. The six values run 2131100165 to 2131100170, then jump three to button_material_dark
     * at 2131100173.
     */
    public static final int bright_foreground_disabled_material_dark = 2131100165;
    public static final int bright_foreground_disabled_material_light = 2131100166;
    public static final int bright_foreground_inverse_material_dark = 2131100167;
    public static final int bright_foreground_inverse_material_light = 2131100168;
    public static final int bright_foreground_material_dark = 2131100169;
    public static final int bright_foreground_material_light = 2131100170;
    public static final int button_material_dark = 2131100173;
    public static final int button_material_light = 2131100174;
    public static final int card_progress = 2131100175;
    public static final int cardview_dark_background = 2131100176;
    public static final int cardview_light_background = 2131100177;
    public static final int cardview_shadow_end_color = 2131100178;
    public static final int cardview_shadow_start_color = 2131100179;
    /**
     * colorAccent, colorPrimary and colorPrimaryDark precede every color_ name, since 'A' (65) and
     * 'P' (80) sort below '_' (95). colorPrimary is also a prefix of colorPrimaryDark, so the
     * shorter name comes first.
     */
    public static final int colorAccent = 2131100180;
    public static final int colorPrimary = 2131100181;
    public static final int colorPrimaryDark = 2131100182;
    /**
     * The color_ names compare character by character: color_0aeeeeee, color_1, color_171717,
     * color_2, color_3, color_313131. Any digit after the underscore decides the order before any
     * later character is looked at.
     */
    public static final int color_0aeeeeee = 2131100184;
    public static final int color_1 = 2131100185;
    public static final int color_171717 = 2131100186;
    public static final int color_2 = 2131100187;
    public static final int color_3 = 2131100188;
    public static final int color_313131 = 2131100189;
    public static final int color_4 = 2131100190;
    public static final int color_44d7b6 = 2131100191;
    public static final int color_5 = 2131100192;
    public static final int color_50 = 2131100193;
    public static final int color_6 = 2131100194;
    public static final int color_616161 = 2131100195;
    public static final int color_65030c = 2131100196;
    public static final int color_650315 = 2131100197;
    public static final int color_7 = 2131100198;
    public static final int color_8 = 2131100199;
    /**
     * color_D41A49 is placed before color_d9d9d9 because 'D' (68) sorts below 'd' (100). Case
     * matters, and these two names are distinct fields.
     */
    public static final int color_D41A49 = 2131100200;
    public static final int color_d9d9d9 = 2131100204;
    /**
     * color_e9653a is a blank final that the static block sets to 2131100205, between color_d9d9d9
     * (2131100204) and color_ee_alpha15 (2131100206).
     */
    public static final int color_e9653a;
    public static final int color_ee_alpha15 = 2131100206;
    public static final int color_eg_detail_share_title = 2131100207;
    public static final int color_f81f66 = 2131100208;
    public static final int color_faab4b = 2131100209;
    public static final int color_ff5777 = 2131100210;
    public static final int color_img_bg = 2131100211;
    public static final int color_pink_ff6186 = 2131100212;
    public static final int color_pink_ff6699 = 2131100213;
    public static final int color_primary = 2131100214;
    public static final int color_primary_trans = 2131100215;
    public static final int color_red_dot_ff5876 = 2131100216;
    public static final int color_secondary = 2131100217;
    public static final int color_tag_card = 2131100218;
    /**
     * color_text_forecast and color_text_living are blank finals, set to 2131100219 and
     * 2131100220. They follow color_tag_card (2131100218) in order.
     */
    public static final int color_text_forecast;
    public static final int color_text_living;
    /**
     * The daynight_color_ group takes 28 consecutive values, 2131100225 to 2131100252, and then
     * continues with daynight_color_web_link and window_background. The br_daynight_ fields
     * further up are separate, with different values.
     */
    public static final int daynight_color_background = 2131100225;
    public static final int daynight_color_background_card = 2131100226;
    public static final int daynight_color_background_theme = 2131100227;
    public static final int daynight_color_background_window = 2131100228;
    public static final int daynight_color_charge_dark = 2131100229;
    public static final int daynight_color_charge_light = 2131100230;
    public static final int daynight_color_divider_line_for_gray = 2131100231;
    public static final int daynight_color_divider_line_for_white = 2131100232;
    public static final int daynight_color_dividing_line = 2131100233;
    public static final int daynight_color_dividing_line_lighter = 2131100234;
    public static final int daynight_color_icon_tint_for_gray_bg = 2131100235;
    public static final int daynight_color_icon_tint_for_white_bg = 2131100236;
    public static final int daynight_color_stroke_line = 2131100237;
    public static final int daynight_color_text_body_primary = 2131100238;
    public static final int daynight_color_text_body_secondary_dark = 2131100239;
    public static final int daynight_color_text_body_secondary_light = 2131100240;
    public static final int daynight_color_text_button_white = 2131100241;
    public static final int daynight_color_text_headline = 2131100242;
    public static final int daynight_color_text_hint = 2131100243;
    public static final int daynight_color_text_navigation = 2131100244;
    public static final int daynight_color_text_subtitle = 2131100245;
    public static final int daynight_color_text_supplementary_dark = 2131100246;
    public static final int daynight_color_text_supplementary_light = 2131100247;
    public static final int daynight_color_text_tab_selected = 2131100248;
    public static final int daynight_color_text_tab_unselected = 2131100249;
    public static final int daynight_color_text_title = 2131100250;
    public static final int daynight_color_theme_pink = 2131100251;
    public static final int daynight_color_view_background = 2131100252;
    public static final int daynight_color_web_link = 2131100253;
    public static final int daynight_color_window_background = 2131100254;
    /**
     * The design_ group runs 2131100255 to 2131100267 with no step. The three fab_shadow fields
     * order end, mid, start, and the four fab_stroke fields order end before top.
     */
    public static final int design_bottom_navigation_shadow_color = 2131100255;
    public static final int design_default_color_primary = 2131100256;
    public static final int design_default_color_primary_dark = 2131100257;
    public static final int design_error = 2131100258;
    public static final int design_fab_shadow_end_color = 2131100259;
    public static final int design_fab_shadow_mid_color = 2131100260;
    public static final int design_fab_shadow_start_color = 2131100261;
    public static final int design_fab_stroke_end_inner_color = 2131100262;
    public static final int design_fab_stroke_end_outer_color = 2131100263;
    public static final int design_fab_stroke_top_inner_color = 2131100264;
    public static final int design_fab_stroke_top_outer_color = 2131100265;
    public static final int design_snackbar_background_color = 2131100266;
    public static final int design_tint_password_toggle = 2131100267;
    public static final int dim_foreground_disabled_material_dark = 2131100268;
    public static final int dim_foreground_disabled_material_light = 2131100269;
    public static final int dim_foreground_material_dark = 2131100270;
    public static final int dim_foreground_material_light = 2131100271;
    public static final int dynamic_red_dot_stroke = 2131100272;
    public static final int error_color_material_dark = 2131100273;
    public static final int error_color_material_light = 2131100274;
    public static final int favorite_title_ss = 2131100275;
    /**
     * focus_ names are ordered strictly as text, which leaves several steps larger than one. For
     * example, focus_text_color_default_pink is 2131100285 but focus_text_color_default_white1_70
     * is 2131100287.
     */
    public static final int focus_black_default_grey_70 = 2131100276;
    public static final int focus_black_default_pink = 2131100277;
    public static final int focus_black_select_pink_default_grey40 = 2131100278;
    public static final int focus_black_select_pink_default_grey70 = 2131100279;
    public static final int focus_introduction_btn_color_default_white = 2131100280;
    public static final int focus_text_black_grey20_default_white20 = 2131100281;
    public static final int focus_text_color_black_text_white40 = 2131100282;
    public static final int focus_text_color_black_text_white70 = 2131100283;
    public static final int focus_text_color_black_text_white70_new = 2131100284;
    public static final int focus_text_color_default_pink = 2131100285;
    public static final int focus_text_color_default_white1_70 = 2131100287;
    public static final int focus_text_color_eeeeee_text = 2131100288;
    public static final int focus_text_color_pink_default_white = 2131100292;
    public static final int focus_text_color_pink_default_white_70 = 2131100293;
    public static final int focus_text_color_pink_grey_white_v2 = 2131100295;
    public static final int focus_text_color_white_40 = 2131100299;
    public static final int focus_text_color_white_black = 2131100301;
    public static final int focus_text_color_white_text_70 = 2131100302;
    public static final int focus_text_color_white_text_vip = 2131100303;
    public static final int foreground_material_dark = 2131100305;
    public static final int foreground_material_light = 2131100306;
    public static final int gold = 2131100307;
    public static final int gray = 2131100308;
    public static final int gray_1 = 2131100309;
    public static final int gray_dark = 2131100310;
    public static final int gray_dark_2 = 2131100311;
    public static final int gray_dark_alpha10 = 2131100312;
    public static final int gray_dark_alpha13 = 2131100313;
    public static final int gray_dark_alpha26 = 2131100314;
    public static final int gray_dark_alpha30 = 2131100315;
    public static final int gray_dark_alpha33 = 2131100316;
    public static final int gray_light = 2131100317;
    public static final int gray_light_1 = 2131100318;
    public static final int gray_light_2 = 2131100319;
    public static final int gray_light_3 = 2131100320;
    public static final int gray_light_4 = 2131100321;
    public static final int gray_light_alpha30 = 2131100322;
    public static final int gray_trans = 2131100323;
    public static final int green = 2131100324;
    public static final int green_dark_kit = 2131100325;
    /**
     * grey_20, grey_40, grey_70 and grey_white are blank finals, set in the block to 2131100328,
     * 2131100332, 2131100336 and 2131100339. grey_70 sits directly before grey_70_new (2131100337)
     * because a name that is a prefix sorts first.
     */
    public static final int grey_10 = 2131100326;
    public static final int grey_15 = 2131100327;
    public static final int grey_20;
    public static final int grey_30 = 2131100329;
    public static final int grey_34 = 2131100330;
    public static final int grey_4 = 2131100331;
    public static final int grey_40;
    public static final int grey_5 = 2131100333;
    public static final int grey_50 = 2131100334;
    public static final int grey_60 = 2131100335;
    public static final int grey_70;
    public static final int grey_70_new = 2131100337;
    public static final int grey_90 = 2131100338;
    public static final int grey_white;
    public static final int grey_white_60 = 2131100340;
    public static final int highlighted_text_material_dark = 2131100342;
    public static final int highlighted_text_material_light = 2131100343;
    public static final int item_setting_text_color = 2131100344;
    public static final int item_setting_text_color2 = 2131100345;
    /**
     * The ten level_progressbar_lv fields happen to be consecutive, lv0 at 2131100349 up to lv9 at
     * 2131100358, with _bg one below. Reading each level by name stays correct even if this
     * spacing changes, whereas computing lv0 plus n depends on it.
     */
    public static final int level_progressbar_bg = 2131100348;
    public static final int level_progressbar_lv0 = 2131100349;
    public static final int level_progressbar_lv1 = 2131100350;
    public static final int level_progressbar_lv2 = 2131100351;
    public static final int level_progressbar_lv3 = 2131100352;
    public static final int level_progressbar_lv4 = 2131100353;
    public static final int level_progressbar_lv5 = 2131100354;
    public static final int level_progressbar_lv6 = 2131100355;
    public static final int level_progressbar_lv7 = 2131100356;
    public static final int level_progressbar_lv8 = 2131100357;
    public static final int level_progressbar_lv9 = 2131100358;
    /**
     * lib_card_ad_label_text_color_selector is a blank final assigned 2131100359, the value just
     * before lib_focus_text_color_white_70 (2131100360).
     */
    public static final int lib_card_ad_label_text_color_selector;
    public static final int lib_focus_text_color_white_70 = 2131100360;
    public static final int lib_focus_text_color_white_70_new = 2131100361;
    public static final int lib_jacinth_text_color = 2131100362;
    public static final int lib_select_text_color_black_grey_100_default_white1_70 = 2131100363;
    public static final int lib_select_text_color_pink_default_white1_70 = 2131100364;
    public static final int lib_selector_feed_playcard = 2131100365;
    public static final int lib_text_color_grey_default_white_70 = 2131100366;
    public static final int line_eg_list = 2131100371;
    public static final int loading_background = 2131100373;
    public static final int loading_background_new = 2131100374;
    public static final int loading_tip_color = 2131100375;
    /**
     * The main_ fields mirror the capitalised step names from main_Ba0 (2131100376) to main_Ye9
     * (2131100547), but they have no _u partners, and only Ba0, Ga0 and Ga1 keep an _s partner. So
     * main_ plus a name is not a field for every name above.
     */
    public static final int main_Ba0 = 2131100376;
    public static final int main_Ba0_s = 2131100377;
    public static final int main_Bl0 = 2131100378;
    public static final int main_Bl1 = 2131100379;
    public static final int main_Bl10 = 2131100380;
    public static final int main_Bl2 = 2131100381;
    public static final int main_Bl3 = 2131100382;
    public static final int main_Bl4 = 2131100383;
    public static final int main_Bl5 = 2131100384;
    public static final int main_Bl6 = 2131100385;
    public static final int main_Bl7 = 2131100386;
    public static final int main_Bl8 = 2131100387;
    public static final int main_Bl9 = 2131100388;
    public static final int main_Br0 = 2131100389;
    public static final int main_Br1 = 2131100390;
    public static final int main_Br10 = 2131100391;
    public static final int main_Br2 = 2131100392;
    public static final int main_Br3 = 2131100393;
    public static final int main_Br4 = 2131100394;
    public static final int main_Br5 = 2131100395;
    public static final int main_Br6 = 2131100396;
    public static final int main_Br7 = 2131100397;
    public static final int main_Br8 = 2131100398;
    public static final int main_Br9 = 2131100399;
    public static final int main_Cy0 = 2131100400;
    public static final int main_Cy1 = 2131100401;
    public static final int main_Cy10 = 2131100402;
    public static final int main_Cy2 = 2131100403;
    public static final int main_Cy3 = 2131100404;
    public static final int main_Cy4 = 2131100405;
    public static final int main_Cy5 = 2131100406;
    public static final int main_Cy6 = 2131100407;
    public static final int main_Cy7 = 2131100408;
    public static final int main_Cy8 = 2131100409;
    public static final int main_Cy9 = 2131100410;
    public static final int main_Ga0 = 2131100411;
    public static final int main_Ga0_s = 2131100412;
    public static final int main_Ga1 = 2131100413;
    public static final int main_Ga10 = 2131100414;
    public static final int main_Ga11 = 2131100415;
    public static final int main_Ga12 = 2131100416;
    public static final int main_Ga1_s = 2131100417;
    public static final int main_Ga2 = 2131100418;
    public static final int main_Ga3 = 2131100419;
    public static final int main_Ga4 = 2131100420;
    public static final int main_Ga5 = 2131100421;
    public static final int main_Ga6 = 2131100422;
    public static final int main_Ga7 = 2131100423;
    public static final int main_Ga8 = 2131100424;
    public static final int main_Ga9 = 2131100425;
    public static final int main_Gr0 = 2131100426;
    public static final int main_Gr1 = 2131100427;
    public static final int main_Gr10 = 2131100428;
    public static final int main_Gr2 = 2131100429;
    public static final int main_Gr3 = 2131100430;
    public static final int main_Gr4 = 2131100431;
    public static final int main_Gr5 = 2131100432;
    public static final int main_Gr6 = 2131100433;
    public static final int main_Gr7 = 2131100434;
    public static final int main_Gr8 = 2131100435;
    public static final int main_Gr9 = 2131100436;
    public static final int main_Lb0 = 2131100437;
    public static final int main_Lb1 = 2131100438;
    public static final int main_Lb10 = 2131100439;
    public static final int main_Lb2 = 2131100440;
    public static final int main_Lb3 = 2131100441;
    public static final int main_Lb4 = 2131100442;
    public static final int main_Lb5 = 2131100443;
    public static final int main_Lb6 = 2131100444;
    public static final int main_Lb7 = 2131100445;
    public static final int main_Lb8 = 2131100446;
    public static final int main_Lb9 = 2131100447;
    public static final int main_Lg0 = 2131100448;
    public static final int main_Lg1 = 2131100449;
    public static final int main_Lg10 = 2131100450;
    public static final int main_Lg2 = 2131100451;
    public static final int main_Lg3 = 2131100452;
    public static final int main_Lg4 = 2131100453;
    public static final int main_Lg5 = 2131100454;
    public static final int main_Lg6 = 2131100455;
    public static final int main_Lg7 = 2131100456;
    public static final int main_Lg8 = 2131100457;
    public static final int main_Lg9 = 2131100458;
    public static final int main_Ly0 = 2131100459;
    public static final int main_Ly1 = 2131100460;
    public static final int main_Ly10 = 2131100461;
    public static final int main_Ly2 = 2131100462;
    public static final int main_Ly3 = 2131100463;
    public static final int main_Ly4 = 2131100464;
    public static final int main_Ly5 = 2131100465;
    public static final int main_Ly6 = 2131100466;
    public static final int main_Ly7 = 2131100467;
    public static final int main_Ly8 = 2131100468;
    public static final int main_Ly9 = 2131100469;
    public static final int main_Ma0 = 2131100470;
    public static final int main_Ma1 = 2131100471;
    public static final int main_Ma10 = 2131100472;
    public static final int main_Ma2 = 2131100473;
    public static final int main_Ma3 = 2131100474;
    public static final int main_Ma4 = 2131100475;
    public static final int main_Ma5 = 2131100476;
    public static final int main_Ma6 = 2131100477;
    public static final int main_Ma7 = 2131100478;
    public static final int main_Ma8 = 2131100479;
    public static final int main_Ma9 = 2131100480;
    public static final int main_Or0 = 2131100481;
    public static final int main_Or1 = 2131100482;
    public static final int main_Or10 = 2131100483;
    public static final int main_Or2 = 2131100484;
    public static final int main_Or3 = 2131100485;
    public static final int main_Or4 = 2131100486;
    public static final int main_Or5 = 2131100487;
    public static final int main_Or6 = 2131100488;
    public static final int main_Or7 = 2131100489;
    public static final int main_Or8 = 2131100490;
    public static final int main_Or9 = 2131100491;
    public static final int main_Pi0 = 2131100492;
    public static final int main_Pi1 = 2131100493;
    public static final int main_Pi10 = 2131100494;
    public static final int main_Pi2 = 2131100495;
    public static final int main_Pi3 = 2131100496;
    public static final int main_Pi4 = 2131100497;
    public static final int main_Pi5 = 2131100498;
    public static final int main_Pi6 = 2131100499;
    public static final int main_Pi7 = 2131100500;
    public static final int main_Pi8 = 2131100501;
    public static final int main_Pi9 = 2131100502;
    public static final int main_Pu0 = 2131100503;
    public static final int main_Pu1 = 2131100504;
    public static final int main_Pu10 = 2131100505;
    public static final int main_Pu2 = 2131100506;
    public static final int main_Pu3 = 2131100507;
    public static final int main_Pu4 = 2131100508;
    public static final int main_Pu5 = 2131100509;
    public static final int main_Pu6 = 2131100510;
    public static final int main_Pu7 = 2131100511;
    public static final int main_Pu8 = 2131100512;
    public static final int main_Pu9 = 2131100513;
    public static final int main_Re0 = 2131100514;
    public static final int main_Re1 = 2131100515;
    public static final int main_Re10 = 2131100516;
    public static final int main_Re2 = 2131100517;
    public static final int main_Re3 = 2131100518;
    public static final int main_Re4 = 2131100519;
    public static final int main_Re5 = 2131100520;
    public static final int main_Re6 = 2131100521;
    public static final int main_Re7 = 2131100522;
    public static final int main_Re8 = 2131100523;
    public static final int main_Re9 = 2131100524;
    public static final int main_Si0 = 2131100525;
    public static final int main_Si1 = 2131100526;
    public static final int main_Si10 = 2131100527;
    public static final int main_Si2 = 2131100528;
    public static final int main_Si3 = 2131100529;
    public static final int main_Si4 = 2131100530;
    public static final int main_Si5 = 2131100531;
    public static final int main_Si6 = 2131100532;
    public static final int main_Si7 = 2131100533;
    public static final int main_Si8 = 2131100534;
    public static final int main_Si9 = 2131100535;
    public static final int main_Wh0 = 2131100536;
    public static final int main_Ye0 = 2131100537;
    public static final int main_Ye1 = 2131100538;
    public static final int main_Ye10 = 2131100539;
    public static final int main_Ye2 = 2131100540;
    public static final int main_Ye3 = 2131100541;
    public static final int main_Ye4 = 2131100542;
    public static final int main_Ye5 = 2131100543;
    public static final int main_Ye6 = 2131100544;
    public static final int main_Ye7 = 2131100545;
    public static final int main_Ye8 = 2131100546;
    public static final int main_Ye9 = 2131100547;
    /**
     * The material_blue_grey, deep_teal and grey names order their numbers as text, so
     * material_grey_50 (2131100555) follows material_grey_300 and precedes material_grey_600.
     */
    public static final int material_blue_grey_800 = 2131100548;
    public static final int material_blue_grey_900 = 2131100549;
    public static final int material_blue_grey_950 = 2131100550;
    public static final int material_deep_teal_200 = 2131100551;
    public static final int material_deep_teal_500 = 2131100552;
    public static final int material_grey_100 = 2131100553;
    public static final int material_grey_300 = 2131100554;
    public static final int material_grey_50 = 2131100555;
    public static final int material_grey_600 = 2131100556;
    public static final int material_grey_800 = 2131100557;
    public static final int material_grey_850 = 2131100558;
    public static final int material_grey_900 = 2131100559;
    public static final int mod_br_gray_light = 2131100560;
    public static final int mod_primary_tr_background = 2131100561;
    public static final int mod_primary_tr_title = 2131100562;
    /**
     * The mtrl_ group takes 26 consecutive values, 2131100563 to 2131100588. It groups the
     * bottom_nav, btn, chip, fab, scrim, tabs, text_btn and textinput entries alphabetically.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131100563;
    public static final int mtrl_bottom_nav_item_tint = 2131100564;
    public static final int mtrl_btn_bg_color_disabled = 2131100565;
    public static final int mtrl_btn_bg_color_selector = 2131100566;
    public static final int mtrl_btn_ripple_color = 2131100567;
    public static final int mtrl_btn_stroke_color_selector = 2131100568;
    public static final int mtrl_btn_text_btn_ripple_color = 2131100569;
    public static final int mtrl_btn_text_color_disabled = 2131100570;
    public static final int mtrl_btn_text_color_selector = 2131100571;
    public static final int mtrl_btn_transparent_bg_color = 2131100572;
    public static final int mtrl_chip_background_color = 2131100573;
    public static final int mtrl_chip_close_icon_tint = 2131100574;
    public static final int mtrl_chip_ripple_color = 2131100575;
    public static final int mtrl_chip_text_color = 2131100576;
    public static final int mtrl_fab_ripple_color = 2131100577;
    public static final int mtrl_scrim_color = 2131100578;
    public static final int mtrl_tabs_colored_ripple_color = 2131100579;
    public static final int mtrl_tabs_icon_color_selector = 2131100580;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131100581;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131100582;
    public static final int mtrl_tabs_ripple_color = 2131100583;
    public static final int mtrl_text_btn_text_color_selector = 2131100584;
    public static final int mtrl_textinput_default_box_stroke_color = 2131100585;
    public static final int mtrl_textinput_disabled_color = 2131100586;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131100587;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100588;
    /**
     * The night_ group takes ten consecutive values, 2131100589 to 2131100598. The bare name night
     * comes first because it is a prefix of the others.
     */
    public static final int night = 2131100589;
    public static final int night_alpha60 = 2131100590;
    public static final int night_dark = 2131100591;
    public static final int night_dark_alpha60 = 2131100592;
    public static final int night_dark_alpha80 = 2131100593;
    public static final int night_dark_trans = 2131100594;
    public static final int night_gray_alpha30 = 2131100595;
    public static final int night_light = 2131100596;
    public static final int night_trans = 2131100597;
    public static final int night_white_alpha50 = 2131100598;
    public static final int notification_action_color_filter = 2131100599;
    public static final int notification_icon_bg_color = 2131100600;
    /**
     * payee_text_highlight and payee_text_normal take their values from another class's fields
     * rather than from literals. Whether they are inlined into callers like the literal fields
     * depends on whether those source fields are compile-time constants.
     */
    public static final int payee_text_highlight = R.color.payee_text_highlight;
    public static final int payee_text_normal = R.color.payee_text_normal;
    /**
     * pink is a blank final that the static block sets to 2131100603, just below pink_1 at
     * 2131100604.
     */
    public static final int pink;
    public static final int pink_1 = 2131100604;
    public static final int pink_40 = 2131100605;
    public static final int pink_alpha30 = 2131100606;
    public static final int pink_alpha50 = 2131100607;
    public static final int pink_alpha90 = 2131100608;
    public static final int pink_already_like = 2131100609;
    public static final int pink_dark = 2131100610;
    public static final int pink_dark_alpha60 = 2131100611;
    public static final int pink_dark_trans = 2131100612;
    public static final int pink_dark_trans_80 = 2131100613;
    public static final int pink_light = 2131100614;
    public static final int pink_trans = 2131100615;
    public static final int player_shadow = 2131100617;
    public static final int preference_fallback_accent_color = 2131100619;
    public static final int primary_dark_material_dark = 2131100620;
    public static final int primary_dark_material_light = 2131100621;
    public static final int primary_material_dark = 2131100622;
    public static final int primary_material_light = 2131100623;
    public static final int primary_text_default_material_dark = 2131100624;
    public static final int primary_text_default_material_light = 2131100625;
    public static final int primary_text_disabled_material_dark = 2131100626;
    public static final int primary_text_disabled_material_light = 2131100627;
    public static final int primary_tr_background = 2131100628;
    public static final int primary_tr_icon = 2131100629;
    public static final int primary_tr_title = 2131100630;
    /**
     * rank_score_selected and rank_score_unselected are 2131100634 and 2131100635. A selected and
     * unselected pair is one apart here only because no other name sorts between them.
     */
    public static final int rank_score_selected = 2131100634;
    public static final int rank_score_unselected = 2131100635;
    public static final int red = 2131100636;
    public static final int red_kit = 2131100637;
    public static final int ripple_material_dark = 2131100638;
    public static final int ripple_material_light = 2131100639;
    public static final int search_pgc_tv_focused = 2131100640;
    public static final int search_pgc_tv_focused_50 = 2131100641;
    public static final int secondary_text_default_material_dark = 2131100644;
    public static final int secondary_text_default_material_light = 2131100645;
    public static final int secondary_text_disabled_material_dark = 2131100646;
    public static final int secondary_text_disabled_material_light = 2131100647;
    /**
     * The selector_ entries are spread out: selector_switch_track is 2131100667, but
     * selector_vip_bug_btn is 2131100677. Code must not count between them.
     */
    public static final int selector_bplayer_text_color_white_gray = 2131100650;
    public static final int selector_bplayer_white_pink_white = 2131100651;
    public static final int selector_default_white20_selected_white70_focused_black = 2131100653;
    public static final int selector_his_fav_btn = 2131100656;
    public static final int selector_history_login_color = 2131100657;
    public static final int selector_history_login_new_color = 2131100658;
    public static final int selector_switch_thumb = 2131100666;
    public static final int selector_switch_track = 2131100667;
    public static final int selector_text_color_black_grey_100_default_white_90 = 2131100668;
    public static final int selector_vip_bug_btn = 2131100677;
    public static final int selector_vip_login_btn = 2131100678;
    public static final int share_badge_text = 2131100680;
    public static final int switch_thumb_color = 2131100681;
    public static final int switch_thumb_disabled_material_dark = 2131100682;
    public static final int switch_thumb_disabled_material_light = 2131100683;
    public static final int switch_thumb_material_dark = 2131100684;
    public static final int switch_thumb_material_light = 2131100685;
    public static final int switch_thumb_normal_material_dark = 2131100686;
    public static final int switch_thumb_normal_material_light = 2131100687;
    public static final int switch_track_color = 2131100688;
    public static final int switch_track_color_default = 2131100689;
    /**
     * tab_channel_card_subtitle_text_color and tab_esport_channel_item_more_title_selector are
     * blank finals, set to 2131100690 and 2131100692. They straddle
     * tab_esport_channel_item_back_top_selector at 2131100691.
     */
    public static final int tab_channel_card_subtitle_text_color;
    public static final int tab_esport_channel_item_back_top_selector = 2131100691;
    public static final int tab_esport_channel_item_more_title_selector;
    public static final int tab_main_other_index_title_color_selector = 2131100693;
    public static final int tab_my_follow_login_wall_button_text_color = 2131100694;
    public static final int tab_scheme_card_up_filter_subtitle = 2131100695;
    public static final int tab_scheme_card_up_filter_title = 2131100696;
    public static final int tab_text_grey_white_default_white_70 = 2131100697;
    public static final int text_menu_upper = 2131100702;
    public static final int text_white40_white_pink = 2131100705;
    /**
     * The theme_color_ group runs 2131100706 to 2131100725 without a step. The primary_tr entries
     * background, icon and title come after primary_light and before primary_trans.
     */
    public static final int theme_color_card = 2131100706;
    public static final int theme_color_card_2 = 2131100707;
    public static final int theme_color_dividing_line = 2131100708;
    public static final int theme_color_gray_pressed = 2131100709;
    public static final int theme_color_navigation_profilecover = 2131100710;
    public static final int theme_color_primary = 2131100711;
    public static final int theme_color_primary_dark = 2131100712;
    public static final int theme_color_primary_light = 2131100713;
    public static final int theme_color_primary_tr_background = 2131100714;
    public static final int theme_color_primary_tr_icon = 2131100715;
    public static final int theme_color_primary_tr_title = 2131100716;
    public static final int theme_color_primary_trans = 2131100717;
    public static final int theme_color_secondary = 2131100718;
    public static final int theme_color_secondary_dark = 2131100719;
    public static final int theme_color_text_highlight = 2131100720;
    public static final int theme_color_text_hint = 2131100721;
    public static final int theme_color_text_primary = 2131100722;
    public static final int theme_color_text_tertiary = 2131100723;
    public static final int theme_color_view_background = 2131100724;
    public static final int theme_color_window_background = 2131100725;
    public static final int tipsColor = 2131100726;
    public static final int tipsColorAlpha = 2131100727;
    public static final int tooltip_background_dark = 2131100728;
    public static final int tooltip_background_light = 2131100729;
    /**
     * transparent is a blank final set to 2131100730 in the block. It comes after
     * tooltip_background_light (2131100729) and before tv_black_14 (2131100732).
     */
    public static final int transparent;
    public static final int tv_black_14 = 2131100732;
    public static final int tv_black_20 = 2131100733;
    public static final int tv_black_60 = 2131100734;
    public static final int tv_black_70 = 2131100735;
    public static final int tv_hot_tag = 2131100736;
    public static final int tv_hot_tag_15 = 2131100737;
    public static final int tv_live_preparing = 2131100738;
    public static final int tv_pink = 2131100739;
    public static final int tv_pink_dark = 2131100740;
    public static final int tv_user_center_text = 2131100741;
    public static final int tv_white_14 = 2131100742;
    public static final int tv_white_20 = 2131100743;
    public static final int tv_white_4 = 2131100744;
    public static final int tv_white_70 = 2131100745;
    public static final int video_play_control_panel_background = 2131100746;
    public static final int video_player_selector_btn_text_color = 2131100747;
    public static final int videoplay__seekbar_boarder = 2131100750;
    public static final int videoplay__seekbar_secondary_progress = 2131100751;
    /**
     * white, white_40 and white_70 are blank finals set to 2131100754, 2131100760 and 2131100765.
     * They nest among the literal white_ fields, for example between white_30 and white_5 for
     * white_40.
     */
    public static final int white;
    public static final int white_10 = 2131100755;
    public static final int white_15 = 2131100756;
    public static final int white_20 = 2131100757;
    public static final int white_30 = 2131100758;
    public static final int white_4 = 2131100759;
    public static final int white_40;
    public static final int white_5 = 2131100761;
    public static final int white_50 = 2131100762;
    public static final int white_6 = 2131100763;
    public static final int white_60 = 2131100764;
    public static final int white_70;
    public static final int white_80 = 2131100766;
    public static final int white_90 = 2131100767;
    public static final int white_alpha10 = 2131100768;
    public static final int white_alpha11 = 2131100769;
    public static final int white_alpha20 = 2131100770;
    public static final int white_alpha30 = 2131100771;
    public static final int white_alpha40 = 2131100772;
    public static final int white_alpha50 = 2131100773;
    public static final int white_alpha60 = 2131100774;
    public static final int white_alpha70 = 2131100775;
    public static final int white_alpha80 = 2131100776;
    /**
     * white_text, white_text_50, white_text_70 and white_text_70_b2 are blank finals set to
     * 2131100777 and 2131100783 to 2131100785. white_text_70 precedes white_text_70_b2 because it
     * is that name's prefix.
     */
    public static final int white_text;
    public static final int white_text_10 = 2131100778;
    public static final int white_text_15 = 2131100779;
    public static final int white_text_20 = 2131100780;
    public static final int white_text_30 = 2131100781;
    public static final int white_text_40 = 2131100782;
    public static final int white_text_50;
    public static final int white_text_70;
    public static final int white_text_70_b2;
    public static final int white_text_80 = 2131100786;
    public static final int white_text_90 = 2131100787;
    public static final int white_text_90_e5 = 2131100788;
    public static final int white_trans_50 = 2131100789;
    public static final int yellow = 2131100790;
    public static final int ystlib_focus_text_color_eeeeee_40 = 2131100791;
    public static final int ystlib_yst_dialog_btn_text_selector = 2131100792;
    public static final int ysttab_choiceness_more_item_title_selector = 2131100793;
    public static final int ysttab_membership_subtitle_color = 2131100794;
    /**
     * ysttab_membership_title_color and ysttab_text_pink_default_white_70 are blank finals set to
     * 2131100795 and 2131100798. They keep their places between the literal ysttab_ values around
     * them.
     */
    public static final int ysttab_membership_title_color;
    public static final int ysttab_premium_btn_text_selector = 2131100796;
    public static final int ysttab_rcmd_history_record_title_selector = 2131100797;
    public static final int ysttab_text_pink_default_white_70;
    public static final int ysttab_ugc_channel_indictor = 2131100799;
    public static final int ysttab_ugc_square_indictor = 2131100800;
    /**
     * ystui_selector_white_black holds the highest value, 2131100806. That leaves 16382841 below
     * Integer.MAX_VALUE (2147483647), so every value in the table is a positive int.
     */
    public static final int ystui_selector_white_black = 2131100806;

    static {
        // Runs once, when the class is first initialized, and gives each blank final field its
        // single value. Java requires every one of them to be assigned exactly once here, so
        // removing or repeating an assignment stops compilation. The assignments follow
        // declaration order, and each value fills the slot between its neighbours, as black does
        // at 2131100077.
        black = 2131100077;
        black_70 = 2131100089;
        black_grey_100 = 2131100105;
        black_grey_40 = 2131100110;
        black_grey_50 = 2131100111;
        black_grey_60 = 2131100112;
        black_grey_70 = 2131100113;
        color_e9653a = 2131100205;
        color_text_forecast = 2131100219;
        color_text_living = 2131100220;
        grey_20 = 2131100328;
        grey_40 = 2131100332;
        grey_70 = 2131100336;
        grey_white = 2131100339;
        lib_card_ad_label_text_color_selector = 2131100359;
        pink = 2131100603;
        tab_channel_card_subtitle_text_color = 2131100690;
        tab_esport_channel_item_more_title_selector = 2131100692;
        // transparent, white and the white_text fields receive their values in the same
        // declaration order as their fields, 2131100730 up to 2131100785. Keeping this order
        // matches the values above and below each field.
        transparent = 2131100730;
        white = 2131100754;
        white_40 = 2131100760;
        white_70 = 2131100765;
        white_text = 2131100777;
        white_text_50 = 2131100783;
        white_text_70 = 2131100784;
        white_text_70_b2 = 2131100785;
        // The last two assignments, 2131100795 and 2131100798, complete the blank finals. After
        // this block runs, no field of the class is left at its default of zero.
        ysttab_membership_title_color = 2131100795;
        ysttab_text_pink_default_white_70 = 2131100798;
    }
}
