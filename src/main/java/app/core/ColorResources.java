/*
 * Maps color names to int resource ids, each held as a public static final field of one final
 * class that has no methods and no instance state, so callers read the ids directly. Most fields
 * have an initializer and are compile-time constants, which Java copies into each caller's class
 * file; a changed value reaches a caller only after that caller is recompiled. Thirteen fields are
 * blank finals that get their values in the static initializer at the end, so they are read at run
 * time. Every id shares the upper half 0x7f06, and the ids rise as the names rise in
 * character-code order.
 */
package app.core;

// Color resource ids.
public final class ColorResources {

    /**
     * Ba0 holds the lowest id in the table, 0x7f060000, and the two names after it take 0x7f060001
     * and 0x7f060002 with no value skipped. Many neighbouring fields follow this pattern, but the
     * table also has gaps, so no id should be reached by adding an offset to another.
     */
    public static final int Ba0 = 0x7f060000;

    public static final int Ba0_s = 0x7f060001;

    public static final int Ba0_u = 0x7f060002;

    /**
     * The Bg names take 0x7f060003 to 0x7f060007. Bg1_float sorts between Bg1 and Bg2 because
     * after the shared text Bg1 the shorter name comes first, and '_' is compared only against a
     * further character, never against the digit 2 of Bg2.
     */
    public static final int Bg1 = 0x7f060003;

    public static final int Bg1_float = 0x7f060004;

    public static final int Bg2 = 0x7f060005;

    public static final int Bg2_float = 0x7f060006;

    public static final int Bg3 = 0x7f060007;

    /**
     * The Bl names take 22 consecutive ids, 0x7f060008 to 0x7f06001d (0x1d - 0x08 + 1 = 22). That
     * covers eleven numbers, 0 to 10, each with a plain name and a _u name, laid out in
     * character-code order rather than numeric order.
     */
    public static final int Bl0 = 0x7f060008;

    public static final int Bl0_u = 0x7f060009;

    public static final int Bl1 = 0x7f06000a;

    /**
     * Bl10 at 0x7f06000b comes before Bl1_u at 0x7f06000d because '0' (code 48) sorts before '_'
     * (code 95). So Bl1 at 0x7f06000a and Bl1_u are not neighbours in value, and a level must be
     * found by its name, not by its position.
     */
    public static final int Bl10 = 0x7f06000b;

    public static final int Bl10_u = 0x7f06000c;

    public static final int Bl1_u = 0x7f06000d;

    public static final int Bl2 = 0x7f06000e;

    public static final int Bl2_u = 0x7f06000f;

    public static final int Bl3 = 0x7f060010;

    public static final int Bl3_u = 0x7f060011;

    public static final int Bl4 = 0x7f060012;

    public static final int Bl4_u = 0x7f060013;

    public static final int Bl5 = 0x7f060014;

    public static final int Bl5_u = 0x7f060015;

    public static final int Bl6 = 0x7f060016;

    public static final int Bl6_u = 0x7f060017;

    public static final int Bl7 = 0x7f060018;

    public static final int Bl7_u = 0x7f060019;

    public static final int Bl8 = 0x7f06001a;

    public static final int Bl8_u = 0x7f06001b;

    public static final int Bl9 = 0x7f06001c;

    public static final int Bl9_u = 0x7f06001d;

    /**
     * The Br names repeat the Bl layout exactly: 22 ids from 0x7f06001e to 0x7f060033, with Br10
     * and Br10_u placed between Br1 and Br1_u.
     */
    public static final int Br0 = 0x7f06001e;

    public static final int Br0_u = 0x7f06001f;

    public static final int Br1 = 0x7f060020;

    public static final int Br10 = 0x7f060021;

    public static final int Br10_u = 0x7f060022;

    public static final int Br1_u = 0x7f060023;

    public static final int Br2 = 0x7f060024;

    public static final int Br2_u = 0x7f060025;

    public static final int Br3 = 0x7f060026;

    public static final int Br3_u = 0x7f060027;

    public static final int Br4 = 0x7f060028;

    public static final int Br4_u = 0x7f060029;

    public static final int Br5 = 0x7f06002a;

    public static final int Br5_u = 0x7f06002b;

    public static final int Br6 = 0x7f06002c;

    public static final int Br6_u = 0x7f06002d;

    public static final int Br7 = 0x7f06002e;

    public static final int Br7_u = 0x7f06002f;

    public static final int Br8 = 0x7f060030;

    public static final int Br8_u = 0x7f060031;

    public static final int Br9 = 0x7f060032;

    public static final int Br9_u = 0x7f060033;

    /**
     * Brand_blue follows Br9_u because after the shared Br the digit 9 (code 57) sorts before the
     * letter a (code 97). The four Brand names take 0x7f060034 to 0x7f060037.
     */
    public static final int Brand_blue = 0x7f060034;

    public static final int Brand_blue_thin = 0x7f060035;

    public static final int Brand_pink = 0x7f060036;

    public static final int Brand_pink_thin = 0x7f060037;

    /**
     * The Cy names take the 22 ids 0x7f060038 to 0x7f06004d in the same order as Bl and Br: level
     * 0, then 1, 10 and 10_u, then 1_u, then 2 to 9, each followed by its _u name.
     */
    public static final int Cy0 = 0x7f060038;

    public static final int Cy0_u = 0x7f060039;

    public static final int Cy1 = 0x7f06003a;

    public static final int Cy10 = 0x7f06003b;

    public static final int Cy10_u = 0x7f06003c;

    public static final int Cy1_u = 0x7f06003d;

    public static final int Cy2 = 0x7f06003e;

    public static final int Cy2_u = 0x7f06003f;

    public static final int Cy3 = 0x7f060040;

    public static final int Cy3_u = 0x7f060041;

    public static final int Cy4 = 0x7f060042;

    public static final int Cy4_u = 0x7f060043;

    public static final int Cy5 = 0x7f060044;

    public static final int Cy5_u = 0x7f060045;

    public static final int Cy6 = 0x7f060046;

    public static final int Cy6_u = 0x7f060047;

    public static final int Cy7 = 0x7f060048;

    public static final int Cy7_u = 0x7f060049;

    public static final int Cy8 = 0x7f06004a;

    public static final int Cy8_u = 0x7f06004b;

    public static final int Cy9 = 0x7f06004c;

    public static final int Cy9_u = 0x7f06004d;

    /**
     * The Ga names run further than the other numbered sets, up to 12, and add _s names for levels
     * 0 and 1. That gives 28 ids from 0x7f06004e to 0x7f060069: three for level 0, nine for the
     * names that start with Ga1, and sixteen for levels 2 to 9.
     */
    public static final int Ga0 = 0x7f06004e;

    public static final int Ga0_s = 0x7f06004f;

    public static final int Ga0_u = 0x7f060050;

    public static final int Ga1 = 0x7f060051;

    public static final int Ga10 = 0x7f060052;

    public static final int Ga10_u = 0x7f060053;

    public static final int Ga11 = 0x7f060054;

    public static final int Ga11_u = 0x7f060055;

    public static final int Ga12 = 0x7f060056;

    public static final int Ga12_u = 0x7f060057;

    /**
     * Ga1_s at 0x7f060058 lands after Ga12_u, not next to Ga1 at 0x7f060051. The sort compares the
     * '_' of Ga1_s against the digits of Ga10, Ga11 and Ga12, and '_' is the larger code. Its
     * neighbours in value are Ga12_u at 0x7f060057 and Ga1_u at 0x7f060059.
     */
    public static final int Ga1_s = 0x7f060058;

    public static final int Ga1_u = 0x7f060059;

    public static final int Ga2 = 0x7f06005a;

    public static final int Ga2_u = 0x7f06005b;

    public static final int Ga3 = 0x7f06005c;

    public static final int Ga3_u = 0x7f06005d;

    public static final int Ga4 = 0x7f06005e;

    public static final int Ga4_u = 0x7f06005f;

    public static final int Ga5 = 0x7f060060;

    public static final int Ga5_u = 0x7f060061;

    public static final int Ga6 = 0x7f060062;

    public static final int Ga6_u = 0x7f060063;

    public static final int Ga7 = 0x7f060064;

    public static final int Ga7_u = 0x7f060065;

    public static final int Ga8 = 0x7f060066;

    public static final int Ga8_u = 0x7f060067;

    public static final int Ga9 = 0x7f060068;

    public static final int Ga9_u = 0x7f060069;

    /**
     * The Gr names take the 22 ids 0x7f06006a to 0x7f06007f, ending exactly at 0x7f06007f. The
     * next id, 0x7f060080, goes to the Graph names.
     */
    public static final int Gr0 = 0x7f06006a;

    public static final int Gr0_u = 0x7f06006b;

    public static final int Gr1 = 0x7f06006c;

    public static final int Gr10 = 0x7f06006d;

    public static final int Gr10_u = 0x7f06006e;

    public static final int Gr1_u = 0x7f06006f;

    public static final int Gr2 = 0x7f060070;

    public static final int Gr2_u = 0x7f060071;

    public static final int Gr3 = 0x7f060072;

    public static final int Gr3_u = 0x7f060073;

    public static final int Gr4 = 0x7f060074;

    public static final int Gr4_u = 0x7f060075;

    public static final int Gr5 = 0x7f060076;

    public static final int Gr5_u = 0x7f060077;

    public static final int Gr6 = 0x7f060078;

    public static final int Gr6_u = 0x7f060079;

    public static final int Gr7 = 0x7f06007a;

    public static final int Gr7_u = 0x7f06007b;

    public static final int Gr8 = 0x7f06007c;

    public static final int Gr8_u = 0x7f06007d;

    public static final int Gr9 = 0x7f06007e;

    public static final int Gr9_u = 0x7f06007f;

    /**
     * The Graph names sort after every Gr name because, after the shared Gr, any digit sorts
     * before the letter a. The seven Graph names take 0x7f060080 to 0x7f060086.
     */
    public static final int Graph_bg_regular = 0x7f060080;

    public static final int Graph_bg_thick = 0x7f060081;

    public static final int Graph_bg_thin = 0x7f060082;

    public static final int Graph_icon = 0x7f060083;

    public static final int Graph_medium = 0x7f060084;

    public static final int Graph_weak = 0x7f060085;

    public static final int Graph_white = 0x7f060086;

    /**
     * The Lb names take 22 consecutive ids from 0x7f060087 to 0x7f06009c, with the same level and
     * _u ordering as the other numbered sets.
     */
    public static final int Lb0 = 0x7f060087;

    public static final int Lb0_u = 0x7f060088;

    public static final int Lb1 = 0x7f060089;

    public static final int Lb10 = 0x7f06008a;

    public static final int Lb10_u = 0x7f06008b;

    public static final int Lb1_u = 0x7f06008c;

    public static final int Lb2 = 0x7f06008d;

    public static final int Lb2_u = 0x7f06008e;

    public static final int Lb3 = 0x7f06008f;

    public static final int Lb3_u = 0x7f060090;

    public static final int Lb4 = 0x7f060091;

    public static final int Lb4_u = 0x7f060092;

    public static final int Lb5 = 0x7f060093;

    public static final int Lb5_u = 0x7f060094;

    public static final int Lb6 = 0x7f060095;

    public static final int Lb6_u = 0x7f060096;

    public static final int Lb7 = 0x7f060097;

    public static final int Lb7_u = 0x7f060098;

    public static final int Lb8 = 0x7f060099;

    public static final int Lb8_u = 0x7f06009a;

    public static final int Lb9 = 0x7f06009b;

    public static final int Lb9_u = 0x7f06009c;

    /**
     * The Lg names start right after Lb9_u, since b sorts before g. They take the 22 ids
     * 0x7f06009d to 0x7f0600b2.
     */
    public static final int Lg0 = 0x7f06009d;

    public static final int Lg0_u = 0x7f06009e;

    public static final int Lg1 = 0x7f06009f;

    public static final int Lg10 = 0x7f0600a0;

    public static final int Lg10_u = 0x7f0600a1;

    public static final int Lg1_u = 0x7f0600a2;

    public static final int Lg2 = 0x7f0600a3;

    public static final int Lg2_u = 0x7f0600a4;

    public static final int Lg3 = 0x7f0600a5;

    public static final int Lg3_u = 0x7f0600a6;

    public static final int Lg4 = 0x7f0600a7;

    public static final int Lg4_u = 0x7f0600a8;

    public static final int Lg5 = 0x7f0600a9;

    public static final int Lg5_u = 0x7f0600aa;

    public static final int Lg6 = 0x7f0600ab;

    public static final int Lg6_u = 0x7f0600ac;

    public static final int Lg7 = 0x7f0600ad;

    public static final int Lg7_u = 0x7f0600ae;

    public static final int Lg8 = 0x7f0600af;

    public static final int Lg8_u = 0x7f0600b0;

    public static final int Lg9 = 0x7f0600b1;

    public static final int Lg9_u = 0x7f0600b2;

    /**
     * The Line names fall between the Lg and Ly sets because g < i < y after the shared L. The
     * three Line names take 0x7f0600b3 to 0x7f0600b5, and within them bold, light and regular sort
     * alphabetically.
     */
    public static final int Line_bold = 0x7f0600b3;

    public static final int Line_light = 0x7f0600b4;

    public static final int Line_regular = 0x7f0600b5;

    /**
     * The Ly names take 22 ids, 0x7f0600b6 to 0x7f0600cb.
     */
    public static final int Ly0 = 0x7f0600b6;

    public static final int Ly0_u = 0x7f0600b7;

    public static final int Ly1 = 0x7f0600b8;

    public static final int Ly10 = 0x7f0600b9;

    public static final int Ly10_u = 0x7f0600ba;

    public static final int Ly1_u = 0x7f0600bb;

    public static final int Ly2 = 0x7f0600bc;

    public static final int Ly2_u = 0x7f0600bd;

    public static final int Ly3 = 0x7f0600be;

    public static final int Ly3_u = 0x7f0600bf;

    public static final int Ly4 = 0x7f0600c0;

    public static final int Ly4_u = 0x7f0600c1;

    public static final int Ly5 = 0x7f0600c2;

    public static final int Ly5_u = 0x7f0600c3;

    public static final int Ly6 = 0x7f0600c4;

    public static final int Ly6_u = 0x7f0600c5;

    public static final int Ly7 = 0x7f0600c6;

    public static final int Ly7_u = 0x7f0600c7;

    public static final int Ly8 = 0x7f0600c8;

    public static final int Ly8_u = 0x7f0600c9;

    public static final int Ly9 = 0x7f0600ca;

    public static final int Ly9_u = 0x7f0600cb;

    /**
     * The Ma names take 22 ids, 0x7f0600cc to 0x7f0600e1.
     */
    public static final int Ma0 = 0x7f0600cc;

    public static final int Ma0_u = 0x7f0600cd;

    public static final int Ma1 = 0x7f0600ce;

    public static final int Ma10 = 0x7f0600cf;

    public static final int Ma10_u = 0x7f0600d0;

    public static final int Ma1_u = 0x7f0600d1;

    public static final int Ma2 = 0x7f0600d2;

    public static final int Ma2_u = 0x7f0600d3;

    public static final int Ma3 = 0x7f0600d4;

    public static final int Ma3_u = 0x7f0600d5;

    public static final int Ma4 = 0x7f0600d6;

    public static final int Ma4_u = 0x7f0600d7;

    public static final int Ma5 = 0x7f0600d8;

    public static final int Ma5_u = 0x7f0600d9;

    public static final int Ma6 = 0x7f0600da;

    public static final int Ma6_u = 0x7f0600db;

    public static final int Ma7 = 0x7f0600dc;

    public static final int Ma7_u = 0x7f0600dd;

    public static final int Ma8 = 0x7f0600de;

    public static final int Ma8_u = 0x7f0600df;

    public static final int Ma9 = 0x7f0600e0;

    public static final int Ma9_u = 0x7f0600e1;

    /**
     * Operate_orange and its _thin name come before the Or set because p sorts before r after the
     * shared O. They take 0x7f0600e2 and 0x7f0600e3.
     */
    public static final int Operate_orange = 0x7f0600e2;

    public static final int Operate_orange_thin = 0x7f0600e3;

    /**
     * The Or names take 22 ids, 0x7f0600e4 to 0x7f0600f9.
     */
    public static final int Or0 = 0x7f0600e4;

    public static final int Or0_u = 0x7f0600e5;

    public static final int Or1 = 0x7f0600e6;

    public static final int Or10 = 0x7f0600e7;

    public static final int Or10_u = 0x7f0600e8;

    public static final int Or1_u = 0x7f0600e9;

    public static final int Or2 = 0x7f0600ea;

    public static final int Or2_u = 0x7f0600eb;

    public static final int Or3 = 0x7f0600ec;

    public static final int Or3_u = 0x7f0600ed;

    public static final int Or4 = 0x7f0600ee;

    public static final int Or4_u = 0x7f0600ef;

    public static final int Or5 = 0x7f0600f0;

    public static final int Or5_u = 0x7f0600f1;

    public static final int Or6 = 0x7f0600f2;

    public static final int Or6_u = 0x7f0600f3;

    public static final int Or7 = 0x7f0600f4;

    public static final int Or7_u = 0x7f0600f5;

    public static final int Or8 = 0x7f0600f6;

    public static final int Or8_u = 0x7f0600f7;

    public static final int Or9 = 0x7f0600f8;

    public static final int Or9_u = 0x7f0600f9;

    /**
     * Pay_yellow sorts before the Pi set because a sorts before i. The two Pay names take
     * 0x7f0600fa and 0x7f0600fb.
     */
    public static final int Pay_yellow = 0x7f0600fa;

    public static final int Pay_yellow_thin = 0x7f0600fb;

    /**
     * The Pi names take 22 ids from 0x7f0600fc to 0x7f060111, and the low part carries past 0x00ff
     * inside this set. Pi10 gets 0x7f0600ff and Pi10_u gets 0x7f060100, and the order keeps rising
     * through the carry.
     */
    public static final int Pi0 = 0x7f0600fc;

    public static final int Pi0_u = 0x7f0600fd;

    public static final int Pi1 = 0x7f0600fe;

    public static final int Pi10 = 0x7f0600ff;

    public static final int Pi10_u = 0x7f060100;

    public static final int Pi1_u = 0x7f060101;

    public static final int Pi2 = 0x7f060102;

    public static final int Pi2_u = 0x7f060103;

    public static final int Pi3 = 0x7f060104;

    public static final int Pi3_u = 0x7f060105;

    public static final int Pi4 = 0x7f060106;

    public static final int Pi4_u = 0x7f060107;

    public static final int Pi5 = 0x7f060108;

    public static final int Pi5_u = 0x7f060109;

    public static final int Pi6 = 0x7f06010a;

    public static final int Pi6_u = 0x7f06010b;

    public static final int Pi7 = 0x7f06010c;

    public static final int Pi7_u = 0x7f06010d;

    public static final int Pi8 = 0x7f06010e;

    public static final int Pi8_u = 0x7f06010f;

    public static final int Pi9 = 0x7f060110;

    public static final int Pi9_u = 0x7f060111;

    /**
     * The Pu names take 22 ids, 0x7f060112 to 0x7f060127.
     */
    public static final int Pu0 = 0x7f060112;

    public static final int Pu0_u = 0x7f060113;

    public static final int Pu1 = 0x7f060114;

    public static final int Pu10 = 0x7f060115;

    public static final int Pu10_u = 0x7f060116;

    public static final int Pu1_u = 0x7f060117;

    public static final int Pu2 = 0x7f060118;

    public static final int Pu2_u = 0x7f060119;

    public static final int Pu3 = 0x7f06011a;

    public static final int Pu3_u = 0x7f06011b;

    public static final int Pu4 = 0x7f06011c;

    public static final int Pu4_u = 0x7f06011d;

    public static final int Pu5 = 0x7f06011e;

    public static final int Pu5_u = 0x7f06011f;

    public static final int Pu6 = 0x7f060120;

    public static final int Pu6_u = 0x7f060121;

    public static final int Pu7 = 0x7f060122;

    public static final int Pu7_u = 0x7f060123;

    public static final int Pu8 = 0x7f060124;

    public static final int Pu8_u = 0x7f060125;

    public static final int Pu9 = 0x7f060126;

    public static final int Pu9_u = 0x7f060127;

    /**
     * The Re names take 22 ids, 0x7f060128 to 0x7f06013d.
     */
    public static final int Re0 = 0x7f060128;

    public static final int Re0_u = 0x7f060129;

    public static final int Re1 = 0x7f06012a;

    public static final int Re10 = 0x7f06012b;

    public static final int Re10_u = 0x7f06012c;

    public static final int Re1_u = 0x7f06012d;

    public static final int Re2 = 0x7f06012e;

    public static final int Re2_u = 0x7f06012f;

    public static final int Re3 = 0x7f060130;

    public static final int Re3_u = 0x7f060131;

    public static final int Re4 = 0x7f060132;

    public static final int Re4_u = 0x7f060133;

    public static final int Re5 = 0x7f060134;

    public static final int Re5_u = 0x7f060135;

    public static final int Re6 = 0x7f060136;

    public static final int Re6_u = 0x7f060137;

    public static final int Re7 = 0x7f060138;

    public static final int Re7_u = 0x7f060139;

    public static final int Re8 = 0x7f06013a;

    public static final int Re8_u = 0x7f06013b;

    public static final int Re9 = 0x7f06013c;

    public static final int Re9_u = 0x7f06013d;

    /**
     * Shadow sorts before the Si names because h sorts before i. It takes the single id
     * 0x7f06013e, between Re9_u and Si0.
     */
    public static final int Shadow = 0x7f06013e;

    /**
     * The Si names take 22 ids, 0x7f06013f to 0x7f060154.
     */
    public static final int Si0 = 0x7f06013f;

    public static final int Si0_u = 0x7f060140;

    public static final int Si1 = 0x7f060141;

    public static final int Si10 = 0x7f060142;

    public static final int Si10_u = 0x7f060143;

    public static final int Si1_u = 0x7f060144;

    public static final int Si2 = 0x7f060145;

    public static final int Si2_u = 0x7f060146;

    public static final int Si3 = 0x7f060147;

    public static final int Si3_u = 0x7f060148;

    public static final int Si4 = 0x7f060149;

    public static final int Si4_u = 0x7f06014a;

    public static final int Si5 = 0x7f06014b;

    public static final int Si5_u = 0x7f06014c;

    public static final int Si6 = 0x7f06014d;

    public static final int Si6_u = 0x7f06014e;

    public static final int Si7 = 0x7f06014f;

    public static final int Si7_u = 0x7f060150;

    public static final int Si8 = 0x7f060151;

    public static final int Si8_u = 0x7f060152;

    public static final int Si9 = 0x7f060153;

    public static final int Si9_u = 0x7f060154;

    /**
     * The Stress and Success pairs follow the Si set, since i < t < u as the second letter. Each
     * base name is directly followed by its _thin name: 0x7f060155 to 0x7f060158.
     */
    public static final int Stress_red = 0x7f060155;

    public static final int Stress_red_thin = 0x7f060156;

    public static final int Success_green = 0x7f060157;

    public static final int Success_green_thin = 0x7f060158;

    /**
     * Text1 to Text4 come before Text_link, Text_notice and Text_white because the digits 1 to 4
     * sort before '_'. The seven Text names take 0x7f060159 to 0x7f06015f.
     */
    public static final int Text1 = 0x7f060159;

    public static final int Text2 = 0x7f06015a;

    public static final int Text3 = 0x7f06015b;

    public static final int Text4 = 0x7f06015c;

    public static final int Text_link = 0x7f06015d;

    public static final int Text_notice = 0x7f06015e;

    public static final int Text_white = 0x7f06015f;

    /**
     * Wh has only level 0 and its _u name, at 0x7f060160 and 0x7f060161. Unlike the other numbered
     * sets, it has no levels 1 to 10.
     */
    public static final int Wh0 = 0x7f060160;

    public static final int Wh0_u = 0x7f060161;

    /**
     * The Ye names take 22 ids, 0x7f060162 to 0x7f060177. Ye9_u is the last name that starts with
     * an upper-case letter, because every upper-case letter (codes 65 to 90) sorts before every
     * lower-case one.
     */
    public static final int Ye0 = 0x7f060162;

    public static final int Ye0_u = 0x7f060163;

    public static final int Ye1 = 0x7f060164;

    public static final int Ye10 = 0x7f060165;

    public static final int Ye10_u = 0x7f060166;

    public static final int Ye1_u = 0x7f060167;

    public static final int Ye2 = 0x7f060168;

    public static final int Ye2_u = 0x7f060169;

    public static final int Ye3 = 0x7f06016a;

    public static final int Ye3_u = 0x7f06016b;

    public static final int Ye4 = 0x7f06016c;

    public static final int Ye4_u = 0x7f06016d;

    public static final int Ye5 = 0x7f06016e;

    public static final int Ye5_u = 0x7f06016f;

    public static final int Ye6 = 0x7f060170;

    public static final int Ye6_u = 0x7f060171;

    public static final int Ye7 = 0x7f060172;

    public static final int Ye7_u = 0x7f060173;

    public static final int Ye8 = 0x7f060174;

    public static final int Ye8_u = 0x7f060175;

    public static final int Ye9 = 0x7f060176;

    public static final int Ye9_u = 0x7f060177;

    /**
     * The lower-case names begin here at 0x7f060178. The abc_ names run without a gap up to
     * abc_tint_switch_track at 0x7f06018f, 24 ids in all.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060178;

    public static final int abc_background_cache_hint_selector_material_light = 0x7f060179;

    public static final int abc_btn_colored_borderless_text_material = 0x7f06017a;

    public static final int abc_btn_colored_text_material = 0x7f06017b;

    public static final int abc_color_highlight_material = 0x7f06017c;

    public static final int abc_hint_foreground_material_dark = 0x7f06017d;

    public static final int abc_hint_foreground_material_light = 0x7f06017e;

    public static final int abc_input_method_navigation_guard = 0x7f06017f;

    public static final int abc_primary_text_disable_only_material_dark = 0x7f060180;

    public static final int abc_primary_text_disable_only_material_light = 0x7f060181;

    public static final int abc_primary_text_material_dark = 0x7f060182;

    public static final int abc_primary_text_material_light = 0x7f060183;

    public static final int abc_search_url_text = 0x7f060184;

    public static final int abc_search_url_text_normal = 0x7f060185;

    public static final int abc_search_url_text_pressed = 0x7f060186;

    public static final int abc_search_url_text_selected = 0x7f060187;

    public static final int abc_secondary_text_material_dark = 0x7f060188;

    public static final int abc_secondary_text_material_light = 0x7f060189;

    public static final int abc_tint_btn_checkable = 0x7f06018a;

    public static final int abc_tint_default = 0x7f06018b;

    public static final int abc_tint_edittext = 0x7f06018c;

    public static final int abc_tint_seek_thumb = 0x7f06018d;

    public static final int abc_tint_spinner = 0x7f06018e;

    public static final int abc_tint_switch_track = 0x7f06018f;

    /**
     * accent_ sorts after abc_ because c comes after b as the second letter. The dark and light
     * names take 0x7f060190 and 0x7f060191.
     */
    public static final int accent_material_dark = 0x7f060190;

    public static final int accent_material_light = 0x7f060191;

    /**
     * The three advance_ names take 0x7f060192 to 0x7f060194, ordered content, item, line.
     */
    public static final int advance_content_bk = 0x7f060192;

    public static final int advance_item_text_color = 0x7f060193;

    public static final int advance_line = 0x7f060194;

    /**
     * android_live_pink and android_tv come before the androidx_ names because '_' (code 95) sorts
     * before 'x' (code 120). The five names run from 0x7f060195 to 0x7f060198.
     */
    public static final int android_live_pink = 0x7f060195;

    public static final int android_tv = 0x7f060196;

    public static final int androidx_core_ripple_material_light = 0x7f060197;

    public static final int androidx_core_secondary_text_default_material_light = 0x7f060198;

    /**
     * No field here holds any of the eight values 0x7f060199 to 0x7f0601a0, so
     * background_black_kit starts at 0x7f0601a1. This is one of several places where the ids are
     * not contiguous.
     */
    public static final int background_black_kit = 0x7f0601a1;

    public static final int background_floating_material_dark = 0x7f0601a2;

    public static final int background_floating_material_light = 0x7f0601a3;

    public static final int background_material_dark = 0x7f0601a4;

    public static final int background_material_light = 0x7f0601a5;

    /**
     * The bg_ names follow background_ because a sorts before g as the second letter. They take
     * the seven ids 0x7f0601a6 to 0x7f0601ac.
     */
    public static final int bg_eg_detail_rank = 0x7f0601a6;

    public static final int bg_focus_picture_end = 0x7f0601a7;

    public static final int bg_focus_picture_start = 0x7f0601a8;

    public static final int bg_num_coin_end = 0x7f0601a9;

    public static final int bg_num_coin_start = 0x7f0601aa;

    public static final int bg_personal_color = 0x7f0601ab;

    public static final int bg_personal_switch = 0x7f0601ac;

    /**
     * Blank final, assigned 0x7f0601ad in the static initializer, which fits between
     * bg_personal_switch at 0x7f0601ac and black_1 at 0x7f0601ae. Because it has no initializer it
     * is not a constant expression. Callers read it at run time, it cannot be a switch case label,
     * and the first such read triggers the class's static initialization.
     */
    public static final int black;

    public static final int black_1 = 0x7f0601ae;

    /**
     * black_10 sits between black_1 and black_2 because names compare character by character.
     * black_1 is a prefix of black_10, and '1' sorts before '2', which gives the run 0x7f0601ae,
     * 0x7f0601af, 0x7f0601b0.
     */
    public static final int black_10 = 0x7f0601af;

    public static final int black_2 = 0x7f0601b0;

    public static final int black_20 = 0x7f0601b1;

    public static final int black_3 = 0x7f0601b2;

    public static final int black_30 = 0x7f0601b3;

    public static final int black_4 = 0x7f0601b4;

    public static final int black_40 = 0x7f0601b5;

    public static final int black_5 = 0x7f0601b6;

    public static final int black_50 = 0x7f0601b7;

    public static final int black_60 = 0x7f0601b8;

    public static final int black_70 = 0x7f0601b9;

    public static final int black_80 = 0x7f0601ba;

    public static final int black_90 = 0x7f0601bb;

    /**
     * black_alpha100 at 0x7f0601bd lies between black_alpha10 and black_alpha15 for the same
     * prefix reason. The black_alpha names take 0x7f0601bc to 0x7f0601c8.
     */
    public static final int black_alpha10 = 0x7f0601bc;

    public static final int black_alpha100 = 0x7f0601bd;

    public static final int black_alpha15 = 0x7f0601be;

    public static final int black_alpha20 = 0x7f0601bf;

    public static final int black_alpha25 = 0x7f0601c0;

    public static final int black_alpha30 = 0x7f0601c1;

    public static final int black_alpha40 = 0x7f0601c2;

    public static final int black_alpha50 = 0x7f0601c3;

    public static final int black_alpha55 = 0x7f0601c4;

    public static final int black_alpha60 = 0x7f0601c5;

    public static final int black_alpha70 = 0x7f0601c6;

    public static final int black_alpha75 = 0x7f0601c7;

    public static final int black_alpha80 = 0x7f0601c8;

    /**
     * Blank final set to 0x7f0601c9 in the static initializer, directly after black_alpha80 at
     * 0x7f0601c8. It sorts first among the black_grey_ names because its digits start "10", which
     * is lower than "15".
     */
    public static final int black_grey_100;

    public static final int black_grey_15 = 0x7f0601ca;

    public static final int black_grey_20 = 0x7f0601cb;

    public static final int black_grey_30 = 0x7f0601cc;

    public static final int black_grey_34 = 0x7f0601cd;

    /**
     * Blank final set to 0x7f0601ce in the static initializer, one above black_grey_34 at
     * 0x7f0601cd.
     */
    public static final int black_grey_40;

    /**
     * Blank final set to 0x7f0601cf, so the constant black_grey_60 at 0x7f0601d0 follows without a
     * gap.
     */
    public static final int black_grey_50;

    public static final int black_grey_60 = 0x7f0601d0;

    public static final int black_grey_70 = 0x7f0601d1;

    public static final int black_grey_90 = 0x7f0601d2;

    /**
     * black_light_5_alpha80 comes before black_light_alpha because the digit 5 sorts before the
     * letter a. They take 0x7f0601d3 and 0x7f0601d4.
     */
    public static final int black_light_5_alpha80 = 0x7f0601d3;

    public static final int black_light_alpha = 0x7f0601d4;

    public static final int blue = 0x7f0601d5;

    public static final int blue_status = 0x7f0601d6;

    /**
     * The br_ names run without a gap from 0x7f0601d7 to 0x7f060204, 46 ids. This set lies apart
     * from the black_ names, and each br_black_alpha name has an id of its own, separate from the
     * black_alpha name with the same ending.
     */
    public static final int br_black_alpha10 = 0x7f0601d7;

    public static final int br_black_alpha15 = 0x7f0601d8;

    public static final int br_black_alpha20 = 0x7f0601d9;

    public static final int br_black_alpha25 = 0x7f0601da;

    public static final int br_black_alpha30 = 0x7f0601db;

    public static final int br_black_alpha35 = 0x7f0601dc;

    public static final int br_black_alpha40 = 0x7f0601dd;

    public static final int br_black_alpha50 = 0x7f0601de;

    public static final int br_black_alpha55 = 0x7f0601df;

    public static final int br_black_alpha60 = 0x7f0601e0;

    public static final int br_black_alpha70 = 0x7f0601e1;

    public static final int br_black_alpha75 = 0x7f0601e2;

    public static final int br_black_alpha80 = 0x7f0601e3;

    public static final int br_black_light_1 = 0x7f0601e4;

    public static final int br_black_light_2 = 0x7f0601e5;

    public static final int br_black_light_3 = 0x7f0601e6;

    public static final int br_black_light_4 = 0x7f0601e7;

    public static final int br_black_light_5 = 0x7f0601e8;

    public static final int br_black_light_alpha50 = 0x7f0601e9;

    public static final int br_black_light_alpha90 = 0x7f0601ea;

    public static final int br_blue = 0x7f0601eb;

    public static final int br_blue_light_1 = 0x7f0601ec;

    public static final int br_blue_light_2 = 0x7f0601ed;

    /**
     * The two br_daynight_ names differ only after gray_day_, and "b" sorts before "g". That puts
     * br_daynight_color_gray_day_black_night at 0x7f0601ee and the other at 0x7f0601ef.
     */
    public static final int br_daynight_color_gray_day_black_night = 0x7f0601ee;

    public static final int br_daynight_color_gray_day_gaydark_night = 0x7f0601ef;

    public static final int br_gold = 0x7f0601f0;

    public static final int br_gray_light = 0x7f0601f1;

    public static final int br_green_light = 0x7f0601f2;

    public static final int br_green_light_2 = 0x7f0601f3;

    public static final int br_night_alpha60 = 0x7f0601f4;

    public static final int br_red = 0x7f0601f5;

    public static final int br_red_light = 0x7f0601f6;

    public static final int br_text_color_secondary = 0x7f0601f7;

    public static final int br_theme_color_text_tertiary = 0x7f0601f8;

    public static final int br_white_alpha10 = 0x7f0601f9;

    public static final int br_white_alpha11 = 0x7f0601fa;

    public static final int br_white_alpha20 = 0x7f0601fb;

    public static final int br_white_alpha30 = 0x7f0601fc;

    public static final int br_white_alpha40 = 0x7f0601fd;

    public static final int br_white_alpha50 = 0x7f0601fe;

    public static final int br_white_alpha60 = 0x7f0601ff;

    public static final int br_white_alpha70 = 0x7f060200;

    public static final int br_white_alpha80 = 0x7f060201;

    public static final int br_white_dark = 0x7f060202;

    public static final int br_yellow_dark = 0x7f060203;

    public static final int br_yellow_light = 0x7f060204;

    /**
     * bright_ follows every br_ name because '_' (code 95) sorts before 'i' (code 105). The six
     * bright_ names take 0x7f060205 to 0x7f06020a.
     */
    public static final int bright_foreground_disabled_material_dark = 0x7f060205;

    public static final int bright_foreground_disabled_material_light = 0x7f060206;

    public static final int bright_foreground_inverse_material_dark = 0x7f060207;

    public static final int bright_foreground_inverse_material_light = 0x7f060208;

    public static final int bright_foreground_material_dark = 0x7f060209;

    public static final int bright_foreground_material_light = 0x7f06020a;

    /**
     * The values 0x7f06020b and 0x7f06020c have no field here, so button_material_dark starts at
     * 0x7f06020d.
     */
    public static final int button_material_dark = 0x7f06020d;

    public static final int button_material_light = 0x7f06020e;

    /**
     * card_progress comes before the cardview_ names because '_' sorts before 'v'. The five card
     * names take 0x7f06020f to 0x7f060213.
     */
    public static final int card_progress = 0x7f06020f;

    public static final int cardview_dark_background = 0x7f060210;

    public static final int cardview_light_background = 0x7f060211;

    public static final int cardview_shadow_end_color = 0x7f060212;

    public static final int cardview_shadow_start_color = 0x7f060213;

    /**
     * colorAccent and colorPrimary sort before all color_ names because the upper-case letters A
     * and P have lower codes than '_'. They take 0x7f060214 to 0x7f060216.
     */
    public static final int colorAccent = 0x7f060214;

    public static final int colorPrimary = 0x7f060215;

    public static final int colorPrimaryDark = 0x7f060216;

    /**
     * The value 0x7f060217 has no field here, so the color_ names begin at 0x7f060218.
     */
    public static final int color_0aeeeeee = 0x7f060218;

    /**
     * color_171717 follows color_1 because color_1 is its prefix, and it comes before color_2.
     * This prefix rule decides the whole color_ run.
     */
    public static final int color_1 = 0x7f060219;

    public static final int color_171717 = 0x7f06021a;

    public static final int color_2 = 0x7f06021b;

    public static final int color_3 = 0x7f06021c;

    public static final int color_313131 = 0x7f06021d;

    public static final int color_4 = 0x7f06021e;

    public static final int color_44d7b6 = 0x7f06021f;

    public static final int color_5 = 0x7f060220;

    /**
     * color_50 at 0x7f060221 lies between color_5 at 0x7f060220 and color_6 at 0x7f060222 by the
     * same prefix rule.
     */
    public static final int color_50 = 0x7f060221;

    public static final int color_6 = 0x7f060222;

    public static final int color_616161 = 0x7f060223;

    /**
     * color_65030c comes before color_650315 because the fifth character of the digits, 0, sorts
     * before 1. They take 0x7f060224 and 0x7f060225.
     */
    public static final int color_65030c = 0x7f060224;

    public static final int color_650315 = 0x7f060225;

    public static final int color_7 = 0x7f060226;

    public static final int color_8 = 0x7f060227;

    /**
     * color_D41A49 at 0x7f060228 follows color_8 because the upper-case D (code 68) sorts after
     * the digit 8 (code 56). The values 0x7f060229 to 0x7f06022b have no field here before
     * color_d9d9d9.
     */
    public static final int color_D41A49 = 0x7f060228;

    public static final int color_d9d9d9 = 0x7f06022c;

    public static final int color_e9653a = 0x7f06022d;

    /**
     * color_ee_alpha15 sorts before color_eg_detail_share_title because e sorts before g as the
     * second letter after color_. They take 0x7f06022e and 0x7f06022f.
     */
    public static final int color_ee_alpha15 = 0x7f06022e;

    public static final int color_eg_detail_share_title = 0x7f06022f;

    public static final int color_f81f66 = 0x7f060230;

    public static final int color_faab4b = 0x7f060231;

    public static final int color_ff5777 = 0x7f060232;

    public static final int color_img_bg = 0x7f060233;

    public static final int color_pink_ff6186 = 0x7f060234;

    public static final int color_pink_ff6699 = 0x7f060235;

    public static final int color_primary = 0x7f060236;

    public static final int color_primary_trans = 0x7f060237;

    public static final int color_red_dot_ff5876 = 0x7f060238;

    public static final int color_secondary = 0x7f060239;

    public static final int color_tag_card = 0x7f06023a;

    public static final int color_text_forecast = 0x7f06023b;

    public static final int color_text_living = 0x7f06023c;

    /**
     * Blank final set to 0x7f06023f in the static initializer. The values 0x7f06023d, 0x7f06023e
     * and 0x7f060240 around it have no field here.
     */
    public static final int coupon_text;

    /**
     * The daynight_color_ names run without a gap from 0x7f060241 to 0x7f06025e, 30 ids.
     */
    public static final int daynight_color_background = 0x7f060241;

    public static final int daynight_color_background_card = 0x7f060242;

    public static final int daynight_color_background_theme = 0x7f060243;

    public static final int daynight_color_background_window = 0x7f060244;

    public static final int daynight_color_charge_dark = 0x7f060245;

    public static final int daynight_color_charge_light = 0x7f060246;

    public static final int daynight_color_divider_line_for_gray = 0x7f060247;

    public static final int daynight_color_divider_line_for_white = 0x7f060248;

    public static final int daynight_color_dividing_line = 0x7f060249;

    public static final int daynight_color_dividing_line_lighter = 0x7f06024a;

    public static final int daynight_color_icon_tint_for_gray_bg = 0x7f06024b;

    public static final int daynight_color_icon_tint_for_white_bg = 0x7f06024c;

    public static final int daynight_color_stroke_line = 0x7f06024d;

    public static final int daynight_color_text_body_primary = 0x7f06024e;

    public static final int daynight_color_text_body_secondary_dark = 0x7f06024f;

    public static final int daynight_color_text_body_secondary_light = 0x7f060250;

    public static final int daynight_color_text_button_white = 0x7f060251;

    public static final int daynight_color_text_headline = 0x7f060252;

    public static final int daynight_color_text_hint = 0x7f060253;

    public static final int daynight_color_text_navigation = 0x7f060254;

    public static final int daynight_color_text_subtitle = 0x7f060255;

    public static final int daynight_color_text_supplementary_dark = 0x7f060256;

    public static final int daynight_color_text_supplementary_light = 0x7f060257;

    public static final int daynight_color_text_tab_selected = 0x7f060258;

    public static final int daynight_color_text_tab_unselected = 0x7f060259;

    public static final int daynight_color_text_title = 0x7f06025a;

    public static final int daynight_color_theme_pink = 0x7f06025b;

    public static final int daynight_color_view_background = 0x7f06025c;

    public static final int daynight_color_web_link = 0x7f06025d;

    public static final int daynight_color_window_background = 0x7f06025e;

    /**
     * The design_ names take the 13 ids 0x7f06025f to 0x7f06026b.
     */
    public static final int design_bottom_navigation_shadow_color = 0x7f06025f;

    public static final int design_default_color_primary = 0x7f060260;

    public static final int design_default_color_primary_dark = 0x7f060261;

    public static final int design_error = 0x7f060262;

    public static final int design_fab_shadow_end_color = 0x7f060263;

    public static final int design_fab_shadow_mid_color = 0x7f060264;

    public static final int design_fab_shadow_start_color = 0x7f060265;

    public static final int design_fab_stroke_end_inner_color = 0x7f060266;

    public static final int design_fab_stroke_end_outer_color = 0x7f060267;

    public static final int design_fab_stroke_top_inner_color = 0x7f060268;

    public static final int design_fab_stroke_top_outer_color = 0x7f060269;

    public static final int design_snackbar_background_color = 0x7f06026a;

    public static final int design_tint_password_toggle = 0x7f06026b;

    /**
     * The four dim_foreground_ names take 0x7f06026c to 0x7f06026f. The value 0x7f060270 after
     * them has no field here.
     */
    public static final int dim_foreground_disabled_material_dark = 0x7f06026c;

    public static final int dim_foreground_disabled_material_light = 0x7f06026d;

    public static final int dim_foreground_material_dark = 0x7f06026e;

    public static final int dim_foreground_material_light = 0x7f06026f;

    public static final int error_color_material_dark = 0x7f060271;

    public static final int error_color_material_light = 0x7f060272;

    /**
     * favorite_title_ss holds 0x7f060273. The values 0x7f060274 to 0x7f060277 have no field here
     * before the focus_ names.
     */
    public static final int favorite_title_ss = 0x7f060273;

    public static final int focus_introduction_btn_color_default_white = 0x7f060278;

    public static final int focus_text_black_grey20_default_white20 = 0x7f060279;

    public static final int focus_text_color_black_text_white40 = 0x7f06027a;

    public static final int focus_text_color_black_text_white70 = 0x7f06027b;

    public static final int focus_text_color_black_text_white70_new = 0x7f06027c;

    /**
     * The value 0x7f06027d has no field here between focus_text_color_black_text_white70_new and
     * focus_text_color_default_white.
     */
    public static final int focus_text_color_default_white = 0x7f06027e;

    public static final int focus_text_color_default_white1_70 = 0x7f06027f;

    public static final int focus_text_color_eeeeee_text = 0x7f060280;

    public static final int focus_text_color_grey100_text = 0x7f060281;

    /**
     * The values 0x7f060282 and 0x7f060283 have no field here, so the pink_ focus names start at
     * 0x7f060284.
     */
    public static final int focus_text_color_pink_default_white = 0x7f060284;

    public static final int focus_text_color_pink_default_white_70 = 0x7f060285;

    /**
     * The value 0x7f060286 just before this field, and 0x7f060288 just after it, have no field
     * here.
     */
    public static final int focus_text_color_pink_grey_white_v2 = 0x7f060287;

    public static final int focus_text_color_pink_white = 0x7f060289;

    /**
     * This name differs from the next one by a single letter, and the two hold different ids,
     * 0x7f06028a and 0x7f06028b. Any reference must match the name exactly.
     */
    public static final int focus_text_color_while_40 = 0x7f06028a;

    public static final int focus_text_color_white_40 = 0x7f06028b;

    /**
     * The value 0x7f06028c has no field here between focus_text_color_white_40 and
     * focus_text_color_white_black.
     */
    public static final int focus_text_color_white_black = 0x7f06028d;

    public static final int focus_text_color_white_text_70 = 0x7f06028e;

    public static final int focus_text_color_white_text_vip = 0x7f06028f;

    /**
     * The value 0x7f060290 has no field here, and foreground_ follows every focus_ name because c
     * sorts before r.
     */
    public static final int foreground_material_dark = 0x7f060291;

    public static final int foreground_material_light = 0x7f060292;

    /**
     * gold, then gray, green and grey, follow character order: gra < gre, and gree < grey because
     * e sorts before y.
     */
    public static final int gold = 0x7f060293;

    public static final int gray = 0x7f060294;

    public static final int gray_1 = 0x7f060295;

    public static final int gray_dark = 0x7f060296;

    public static final int gray_dark_2 = 0x7f060297;

    /**
     * The gray_dark_alpha names take 0x7f060298 to 0x7f06029c, sorted by their digits as text: 10,
     * 13, 26, 30, 33.
     */
    public static final int gray_dark_alpha10 = 0x7f060298;

    public static final int gray_dark_alpha13 = 0x7f060299;

    public static final int gray_dark_alpha26 = 0x7f06029a;

    public static final int gray_dark_alpha30 = 0x7f06029b;

    public static final int gray_dark_alpha33 = 0x7f06029c;

    public static final int gray_light = 0x7f06029d;

    public static final int gray_light_1 = 0x7f06029e;

    public static final int gray_light_2 = 0x7f06029f;

    public static final int gray_light_3 = 0x7f0602a0;

    public static final int gray_light_4 = 0x7f0602a1;

    public static final int gray_light_alpha30 = 0x7f0602a2;

    public static final int gray_trans = 0x7f0602a3;

    public static final int green = 0x7f0602a4;

    public static final int green_dark_kit = 0x7f0602a5;

    /**
     * In the grey_ run, grey_4 sorts after grey_34 and before grey_40, and grey_5 falls between
     * grey_40 and grey_50. The order compares characters, not numbers.
     */
    public static final int grey_10 = 0x7f0602a6;

    public static final int grey_15 = 0x7f0602a7;

    public static final int grey_20 = 0x7f0602a8;

    public static final int grey_30 = 0x7f0602a9;

    public static final int grey_34 = 0x7f0602aa;

    public static final int grey_4 = 0x7f0602ab;

    public static final int grey_40 = 0x7f0602ac;

    public static final int grey_5 = 0x7f0602ad;

    public static final int grey_50 = 0x7f0602ae;

    public static final int grey_60 = 0x7f0602af;

    public static final int grey_70 = 0x7f0602b0;

    public static final int grey_70_new = 0x7f0602b1;

    public static final int grey_90 = 0x7f0602b2;

    /**
     * Blank final set to 0x7f0602b3 in the static initializer, between grey_90 at 0x7f0602b2 and
     * grey_white_60 at 0x7f0602b4.
     */
    public static final int grey_white;

    public static final int grey_white_60 = 0x7f0602b4;

    /**
     * The value 0x7f0602b5 has no field here, so highlighted_text_material_dark starts at
     * 0x7f0602b6.
     */
    public static final int highlighted_text_material_dark = 0x7f0602b6;

    public static final int highlighted_text_material_light = 0x7f0602b7;

    public static final int item_setting_text_color = 0x7f0602b8;

    /**
     * The values 0x7f0602b9 to 0x7f0602bb have no field here. The eleven level_progressbar_ names,
     * bg plus lv0 to lv9, take 0x7f0602bc to 0x7f0602c6.
     */
    public static final int level_progressbar_bg = 0x7f0602bc;

    public static final int level_progressbar_lv0 = 0x7f0602bd;

    public static final int level_progressbar_lv1 = 0x7f0602be;

    public static final int level_progressbar_lv2 = 0x7f0602bf;

    public static final int level_progressbar_lv3 = 0x7f0602c0;

    public static final int level_progressbar_lv4 = 0x7f0602c1;

    public static final int level_progressbar_lv5 = 0x7f0602c2;

    public static final int level_progressbar_lv6 = 0x7f0602c3;

    public static final int level_progressbar_lv7 = 0x7f0602c4;

    public static final int level_progressbar_lv8 = 0x7f0602c5;

    public static final int level_progressbar_lv9 = 0x7f0602c6;

    /**
     * The lib_ names take eight consecutive ids, 0x7f0602c7 to 0x7f0602ce.
     */
    public static final int lib_card_ad_label_text_color_selector = 0x7f0602c7;

    public static final int lib_focus_text_color_white_70 = 0x7f0602c8;

    public static final int lib_focus_text_color_white_70_new = 0x7f0602c9;

    public static final int lib_jacinth_text_color = 0x7f0602ca;

    public static final int lib_select_text_color_black_grey_100_default_white1_70 = 0x7f0602cb;

    public static final int lib_select_text_color_pink_default_white1_70 = 0x7f0602cc;

    public static final int lib_selector_feed_playcard = 0x7f0602cd;

    public static final int lib_text_color_grey_default_white_70 = 0x7f0602ce;

    /**
     * The values 0x7f0602cf to 0x7f0602d2 have no field here before line_eg_list.
     */
    public static final int line_eg_list = 0x7f0602d3;

    /**
     * The value 0x7f0602d4 has no field here. The three loading_ names then take 0x7f0602d5 to
     * 0x7f0602d7.
     */
    public static final int loading_background = 0x7f0602d5;

    public static final int loading_background_new = 0x7f0602d6;

    public static final int loading_tip_color = 0x7f0602d7;

    /**
     * The main_ names run without a gap from 0x7f0602d8 to 0x7f060383, 172 ids. That is 2 for Ba,
     * 15 for Ga, 1 for Wh and 11 each for fourteen other sets. Unlike the unprefixed sets, they
     * have no _u names, and each holds an id of its own.
     */
    public static final int main_Ba0 = 0x7f0602d8;

    public static final int main_Ba0_s = 0x7f0602d9;

    public static final int main_Bl0 = 0x7f0602da;

    public static final int main_Bl1 = 0x7f0602db;

    public static final int main_Bl10 = 0x7f0602dc;

    public static final int main_Bl2 = 0x7f0602dd;

    public static final int main_Bl3 = 0x7f0602de;

    public static final int main_Bl4 = 0x7f0602df;

    public static final int main_Bl5 = 0x7f0602e0;

    public static final int main_Bl6 = 0x7f0602e1;

    public static final int main_Bl7 = 0x7f0602e2;

    public static final int main_Bl8 = 0x7f0602e3;

    public static final int main_Bl9 = 0x7f0602e4;

    public static final int main_Br0 = 0x7f0602e5;

    public static final int main_Br1 = 0x7f0602e6;

    public static final int main_Br10 = 0x7f0602e7;

    public static final int main_Br2 = 0x7f0602e8;

    public static final int main_Br3 = 0x7f0602e9;

    public static final int main_Br4 = 0x7f0602ea;

    public static final int main_Br5 = 0x7f0602eb;

    public static final int main_Br6 = 0x7f0602ec;

    public static final int main_Br7 = 0x7f0602ed;

    public static final int main_Br8 = 0x7f0602ee;

    public static final int main_Br9 = 0x7f0602ef;

    public static final int main_Cy0 = 0x7f0602f0;

    public static final int main_Cy1 = 0x7f0602f1;

    public static final int main_Cy10 = 0x7f0602f2;

    public static final int main_Cy2 = 0x7f0602f3;

    public static final int main_Cy3 = 0x7f0602f4;

    public static final int main_Cy4 = 0x7f0602f5;

    public static final int main_Cy5 = 0x7f0602f6;

    public static final int main_Cy6 = 0x7f0602f7;

    public static final int main_Cy7 = 0x7f0602f8;

    public static final int main_Cy8 = 0x7f0602f9;

    public static final int main_Cy9 = 0x7f0602fa;

    /**
     * The main_Ga names keep the upper-case Ga ordering without the _u names: 0, 0_s, 1, 10, 11,
     * 12, 1_s, then 2 to 9. That gives 15 ids, 0x7f0602fb to 0x7f060309.
     */
    public static final int main_Ga0 = 0x7f0602fb;

    public static final int main_Ga0_s = 0x7f0602fc;

    public static final int main_Ga1 = 0x7f0602fd;

    public static final int main_Ga10 = 0x7f0602fe;

    public static final int main_Ga11 = 0x7f0602ff;

    public static final int main_Ga12 = 0x7f060300;

    public static final int main_Ga1_s = 0x7f060301;

    public static final int main_Ga2 = 0x7f060302;

    public static final int main_Ga3 = 0x7f060303;

    public static final int main_Ga4 = 0x7f060304;

    public static final int main_Ga5 = 0x7f060305;

    public static final int main_Ga6 = 0x7f060306;

    public static final int main_Ga7 = 0x7f060307;

    public static final int main_Ga8 = 0x7f060308;

    public static final int main_Ga9 = 0x7f060309;

    public static final int main_Gr0 = 0x7f06030a;

    public static final int main_Gr1 = 0x7f06030b;

    public static final int main_Gr10 = 0x7f06030c;

    public static final int main_Gr2 = 0x7f06030d;

    public static final int main_Gr3 = 0x7f06030e;

    public static final int main_Gr4 = 0x7f06030f;

    public static final int main_Gr5 = 0x7f060310;

    public static final int main_Gr6 = 0x7f060311;

    public static final int main_Gr7 = 0x7f060312;

    public static final int main_Gr8 = 0x7f060313;

    public static final int main_Gr9 = 0x7f060314;

    public static final int main_Lb0 = 0x7f060315;

    public static final int main_Lb1 = 0x7f060316;

    public static final int main_Lb10 = 0x7f060317;

    public static final int main_Lb2 = 0x7f060318;

    public static final int main_Lb3 = 0x7f060319;

    public static final int main_Lb4 = 0x7f06031a;

    public static final int main_Lb5 = 0x7f06031b;

    public static final int main_Lb6 = 0x7f06031c;

    public static final int main_Lb7 = 0x7f06031d;

    public static final int main_Lb8 = 0x7f06031e;

    public static final int main_Lb9 = 0x7f06031f;

    public static final int main_Lg0 = 0x7f060320;

    public static final int main_Lg1 = 0x7f060321;

    public static final int main_Lg10 = 0x7f060322;

    public static final int main_Lg2 = 0x7f060323;

    public static final int main_Lg3 = 0x7f060324;

    public static final int main_Lg4 = 0x7f060325;

    public static final int main_Lg5 = 0x7f060326;

    public static final int main_Lg6 = 0x7f060327;

    public static final int main_Lg7 = 0x7f060328;

    public static final int main_Lg8 = 0x7f060329;

    public static final int main_Lg9 = 0x7f06032a;

    public static final int main_Ly0 = 0x7f06032b;

    public static final int main_Ly1 = 0x7f06032c;

    public static final int main_Ly10 = 0x7f06032d;

    public static final int main_Ly2 = 0x7f06032e;

    public static final int main_Ly3 = 0x7f06032f;

    public static final int main_Ly4 = 0x7f060330;

    public static final int main_Ly5 = 0x7f060331;

    public static final int main_Ly6 = 0x7f060332;

    public static final int main_Ly7 = 0x7f060333;

    public static final int main_Ly8 = 0x7f060334;

    public static final int main_Ly9 = 0x7f060335;

    public static final int main_Ma0 = 0x7f060336;

    public static final int main_Ma1 = 0x7f060337;

    public static final int main_Ma10 = 0x7f060338;

    public static final int main_Ma2 = 0x7f060339;

    public static final int main_Ma3 = 0x7f06033a;

    public static final int main_Ma4 = 0x7f06033b;

    public static final int main_Ma5 = 0x7f06033c;

    public static final int main_Ma6 = 0x7f06033d;

    public static final int main_Ma7 = 0x7f06033e;

    public static final int main_Ma8 = 0x7f06033f;

    public static final int main_Ma9 = 0x7f060340;

    public static final int main_Or0 = 0x7f060341;

    public static final int main_Or1 = 0x7f060342;

    public static final int main_Or10 = 0x7f060343;

    public static final int main_Or2 = 0x7f060344;

    public static final int main_Or3 = 0x7f060345;

    public static final int main_Or4 = 0x7f060346;

    public static final int main_Or5 = 0x7f060347;

    public static final int main_Or6 = 0x7f060348;

    public static final int main_Or7 = 0x7f060349;

    public static final int main_Or8 = 0x7f06034a;

    public static final int main_Or9 = 0x7f06034b;

    public static final int main_Pi0 = 0x7f06034c;

    public static final int main_Pi1 = 0x7f06034d;

    public static final int main_Pi10 = 0x7f06034e;

    public static final int main_Pi2 = 0x7f06034f;

    public static final int main_Pi3 = 0x7f060350;

    public static final int main_Pi4 = 0x7f060351;

    public static final int main_Pi5 = 0x7f060352;

    public static final int main_Pi6 = 0x7f060353;

    public static final int main_Pi7 = 0x7f060354;

    public static final int main_Pi8 = 0x7f060355;

    public static final int main_Pi9 = 0x7f060356;

    public static final int main_Pu0 = 0x7f060357;

    public static final int main_Pu1 = 0x7f060358;

    public static final int main_Pu10 = 0x7f060359;

    public static final int main_Pu2 = 0x7f06035a;

    public static final int main_Pu3 = 0x7f06035b;

    public static final int main_Pu4 = 0x7f06035c;

    public static final int main_Pu5 = 0x7f06035d;

    public static final int main_Pu6 = 0x7f06035e;

    public static final int main_Pu7 = 0x7f06035f;

    public static final int main_Pu8 = 0x7f060360;

    public static final int main_Pu9 = 0x7f060361;

    public static final int main_Re0 = 0x7f060362;

    public static final int main_Re1 = 0x7f060363;

    public static final int main_Re10 = 0x7f060364;

    public static final int main_Re2 = 0x7f060365;

    public static final int main_Re3 = 0x7f060366;

    public static final int main_Re4 = 0x7f060367;

    public static final int main_Re5 = 0x7f060368;

    public static final int main_Re6 = 0x7f060369;

    public static final int main_Re7 = 0x7f06036a;

    public static final int main_Re8 = 0x7f06036b;

    public static final int main_Re9 = 0x7f06036c;

    public static final int main_Si0 = 0x7f06036d;

    public static final int main_Si1 = 0x7f06036e;

    public static final int main_Si10 = 0x7f06036f;

    public static final int main_Si2 = 0x7f060370;

    public static final int main_Si3 = 0x7f060371;

    public static final int main_Si4 = 0x7f060372;

    public static final int main_Si5 = 0x7f060373;

    public static final int main_Si6 = 0x7f060374;

    public static final int main_Si7 = 0x7f060375;

    public static final int main_Si8 = 0x7f060376;

    public static final int main_Si9 = 0x7f060377;

    /**
     * main_Wh0 is the only main_ name for Wh, as with the unprefixed set, and it takes 0x7f060378.
     */
    public static final int main_Wh0 = 0x7f060378;

    public static final int main_Ye0 = 0x7f060379;

    public static final int main_Ye1 = 0x7f06037a;

    public static final int main_Ye10 = 0x7f06037b;

    public static final int main_Ye2 = 0x7f06037c;

    public static final int main_Ye3 = 0x7f06037d;

    public static final int main_Ye4 = 0x7f06037e;

    public static final int main_Ye5 = 0x7f06037f;

    public static final int main_Ye6 = 0x7f060380;

    public static final int main_Ye7 = 0x7f060381;

    public static final int main_Ye8 = 0x7f060382;

    /**
     * main_Ye9 at 0x7f060383 closes the main_ run. The material_ names continue directly from
     * 0x7f060384.
     */
    public static final int main_Ye9 = 0x7f060383;

    /**
     * The material_ names take twelve consecutive ids, 0x7f060384 to 0x7f06038f. Their digits sort
     * as text, which is why material_grey_50 sits between 300 and 600.
     */
    public static final int material_blue_grey_800 = 0x7f060384;

    public static final int material_blue_grey_900 = 0x7f060385;

    public static final int material_blue_grey_950 = 0x7f060386;

    public static final int material_deep_teal_200 = 0x7f060387;

    public static final int material_deep_teal_500 = 0x7f060388;

    public static final int material_grey_100 = 0x7f060389;

    public static final int material_grey_300 = 0x7f06038a;

    public static final int material_grey_50 = 0x7f06038b;

    public static final int material_grey_600 = 0x7f06038c;

    public static final int material_grey_800 = 0x7f06038d;

    public static final int material_grey_850 = 0x7f06038e;

    public static final int material_grey_900 = 0x7f06038f;

    /**
     * The three mod_ names take 0x7f060390 to 0x7f060392. mod_ sorts after material_ because o
     * sorts after a.
     */
    public static final int mod_br_gray_light = 0x7f060390;

    public static final int mod_primary_tr_background = 0x7f060391;

    public static final int mod_primary_tr_title = 0x7f060392;

    /**
     * The mtrl_ names run without a gap from 0x7f060393 to 0x7f0603ac, 26 ids.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 0x7f060393;

    public static final int mtrl_bottom_nav_item_tint = 0x7f060394;

    public static final int mtrl_btn_bg_color_disabled = 0x7f060395;

    public static final int mtrl_btn_bg_color_selector = 0x7f060396;

    public static final int mtrl_btn_ripple_color = 0x7f060397;

    public static final int mtrl_btn_stroke_color_selector = 0x7f060398;

    public static final int mtrl_btn_text_btn_ripple_color = 0x7f060399;

    public static final int mtrl_btn_text_color_disabled = 0x7f06039a;

    public static final int mtrl_btn_text_color_selector = 0x7f06039b;

    public static final int mtrl_btn_transparent_bg_color = 0x7f06039c;

    public static final int mtrl_chip_background_color = 0x7f06039d;

    public static final int mtrl_chip_close_icon_tint = 0x7f06039e;

    public static final int mtrl_chip_ripple_color = 0x7f06039f;

    public static final int mtrl_chip_text_color = 0x7f0603a0;

    public static final int mtrl_fab_ripple_color = 0x7f0603a1;

    public static final int mtrl_scrim_color = 0x7f0603a2;

    public static final int mtrl_tabs_colored_ripple_color = 0x7f0603a3;

    public static final int mtrl_tabs_icon_color_selector = 0x7f0603a4;

    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f0603a5;

    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f0603a6;

    public static final int mtrl_tabs_ripple_color = 0x7f0603a7;

    public static final int mtrl_text_btn_text_color_selector = 0x7f0603a8;

    public static final int mtrl_textinput_default_box_stroke_color = 0x7f0603a9;

    public static final int mtrl_textinput_disabled_color = 0x7f0603aa;

    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f0603ab;

    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f0603ac;

    /**
     * The ten night names take 0x7f0603ad to 0x7f0603b6. The plain name night sorts first because
     * it is a prefix of all the others.
     */
    public static final int night = 0x7f0603ad;

    public static final int night_alpha60 = 0x7f0603ae;

    public static final int night_dark = 0x7f0603af;

    public static final int night_dark_alpha60 = 0x7f0603b0;

    public static final int night_dark_alpha80 = 0x7f0603b1;

    public static final int night_dark_trans = 0x7f0603b2;

    public static final int night_gray_alpha30 = 0x7f0603b3;

    public static final int night_light = 0x7f0603b4;

    public static final int night_trans = 0x7f0603b5;

    public static final int night_white_alpha50 = 0x7f0603b6;

    public static final int notification_action_color_filter = 0x7f0603b7;

    public static final int notification_icon_bg_color = 0x7f0603b8;

    /**
     * Blank final set to 0x7f0603bb in the static initializer. The values 0x7f0603b9 and
     * 0x7f0603ba before it have no field here.
     */
    public static final int pink;

    public static final int pink_1 = 0x7f0603bc;

    public static final int pink_40 = 0x7f0603bd;

    public static final int pink_alpha30 = 0x7f0603be;

    public static final int pink_alpha50 = 0x7f0603bf;

    public static final int pink_alpha90 = 0x7f0603c0;

    public static final int pink_already_like = 0x7f0603c1;

    public static final int pink_dark = 0x7f0603c2;

    public static final int pink_dark_alpha60 = 0x7f0603c3;

    public static final int pink_dark_trans = 0x7f0603c4;

    public static final int pink_dark_trans_80 = 0x7f0603c5;

    public static final int pink_light = 0x7f0603c6;

    public static final int pink_trans = 0x7f0603c7;

    /**
     * The value 0x7f0603c8 has no field here before player_shadow, and 0x7f0603ca has none before
     * preference_fallback_accent_color.
     */
    public static final int player_shadow = 0x7f0603c9;

    public static final int preference_fallback_accent_color = 0x7f0603cb;

    public static final int primary_dark_material_dark = 0x7f0603cc;

    public static final int primary_dark_material_light = 0x7f0603cd;

    public static final int primary_material_dark = 0x7f0603ce;

    public static final int primary_material_light = 0x7f0603cf;

    public static final int primary_text_default_material_dark = 0x7f0603d0;

    public static final int primary_text_default_material_light = 0x7f0603d1;

    public static final int primary_text_disabled_material_dark = 0x7f0603d2;

    public static final int primary_text_disabled_material_light = 0x7f0603d3;

    /**
     * The three primary_tr_ names follow the primary_text_ names because r sorts after e. They
     * take 0x7f0603d4 to 0x7f0603d6.
     */
    public static final int primary_tr_background = 0x7f0603d4;

    public static final int primary_tr_icon = 0x7f0603d5;

    public static final int primary_tr_title = 0x7f0603d6;

    public static final int purple_200 = 0x7f0603d7;

    public static final int purple_500 = 0x7f0603d8;

    public static final int purple_700 = 0x7f0603d9;

    public static final int rank_score_selected = 0x7f0603da;

    public static final int rank_score_unselected = 0x7f0603db;

    public static final int red = 0x7f0603dc;

    public static final int red_kit = 0x7f0603dd;

    public static final int ripple_material_dark = 0x7f0603de;

    public static final int ripple_material_light = 0x7f0603df;

    public static final int search_pgc_tv_focused = 0x7f0603e0;

    public static final int search_pgc_tv_focused_50 = 0x7f0603e1;

    /**
     * The values 0x7f0603e2 and 0x7f0603e3 have no field here between the search_ names and
     * secondary_text_default_material_dark.
     */
    public static final int secondary_text_default_material_dark = 0x7f0603e4;

    public static final int secondary_text_default_material_light = 0x7f0603e5;

    public static final int secondary_text_disabled_material_dark = 0x7f0603e6;

    public static final int secondary_text_disabled_material_light = 0x7f0603e7;

    /**
     * The values 0x7f0603e8 and 0x7f0603e9 have no field here before the selector_ names.
     */
    public static final int selector_bplayer_text_color_white_gray = 0x7f0603ea;

    public static final int selector_bplayer_white_pink_white = 0x7f0603eb;

    public static final int selector_buy_vip_color = 0x7f0603ec;

    public static final int selector_default_white20_selected_white70_focused_black = 0x7f0603ed;

    /**
     * The value 0x7f0603ee has no field here, between
     * selector_default_white20_selected_white70_focused_black and selector_grey70_212121.
     */
    public static final int selector_grey70_212121 = 0x7f0603ef;

    public static final int selector_his_fav_btn = 0x7f0603f0;

    public static final int selector_history_login_color = 0x7f0603f1;

    public static final int selector_history_login_new_color = 0x7f0603f2;

    /**
     * The values 0x7f0603f3 to 0x7f0603f5 have no field here before selector_my_coupon_color, and
     * 0x7f0603f7 to 0x7f0603f9 have none after it.
     */
    public static final int selector_my_coupon_color = 0x7f0603f6;

    public static final int selector_switch_thumb = 0x7f0603fa;

    public static final int selector_switch_track = 0x7f0603fb;

    public static final int selector_text_color_black_grey_100_default_white_90 = 0x7f0603fc;

    /**
     * The values 0x7f0603fd to 0x7f060404 have no field here, eight values, before
     * selector_vip_bug_btn at 0x7f060405.
     */
    public static final int selector_vip_bug_btn = 0x7f060405;

    public static final int selector_vip_login_btn = 0x7f060406;

    /**
     * The value 0x7f060407 has no field here before share_badge_text.
     */
    public static final int share_badge_text = 0x7f060408;

    public static final int switch_thumb_color = 0x7f060409;

    public static final int switch_thumb_disabled_material_dark = 0x7f06040a;

    public static final int switch_thumb_disabled_material_light = 0x7f06040b;

    public static final int switch_thumb_material_dark = 0x7f06040c;

    public static final int switch_thumb_material_light = 0x7f06040d;

    public static final int switch_thumb_normal_material_dark = 0x7f06040e;

    public static final int switch_thumb_normal_material_light = 0x7f06040f;

    public static final int switch_track_color = 0x7f060410;

    public static final int switch_track_color_default = 0x7f060411;

    /**
     * The values 0x7f060412 to 0x7f060419 have no field here, eight values, between
     * switch_track_color_default and teal_200.
     */
    public static final int teal_200 = 0x7f06041a;

    public static final int teal_700 = 0x7f06041b;

    /**
     * The values 0x7f06041c and 0x7f06041d have no field here before text_menu_upper, and
     * 0x7f06041f and 0x7f060420 have none after it.
     */
    public static final int text_menu_upper = 0x7f06041e;

    public static final int text_white40_white_pink = 0x7f060421;

    /**
     * The theme_color_ names run without a gap from 0x7f060422 to 0x7f060435, 20 ids.
     */
    public static final int theme_color_card = 0x7f060422;

    public static final int theme_color_card_2 = 0x7f060423;

    public static final int theme_color_dividing_line = 0x7f060424;

    public static final int theme_color_gray_pressed = 0x7f060425;

    public static final int theme_color_navigation_profilecover = 0x7f060426;

    public static final int theme_color_primary = 0x7f060427;

    public static final int theme_color_primary_dark = 0x7f060428;

    public static final int theme_color_primary_light = 0x7f060429;

    public static final int theme_color_primary_tr_background = 0x7f06042a;

    public static final int theme_color_primary_tr_icon = 0x7f06042b;

    public static final int theme_color_primary_tr_title = 0x7f06042c;

    public static final int theme_color_primary_trans = 0x7f06042d;

    public static final int theme_color_secondary = 0x7f06042e;

    public static final int theme_color_secondary_dark = 0x7f06042f;

    public static final int theme_color_text_highlight = 0x7f060430;

    public static final int theme_color_text_hint = 0x7f060431;

    public static final int theme_color_text_primary = 0x7f060432;

    public static final int theme_color_text_tertiary = 0x7f060433;

    public static final int theme_color_view_background = 0x7f060434;

    public static final int theme_color_window_background = 0x7f060435;

    /**
     * Blank final set to 0x7f060436 in the static initializer, between
     * theme_color_window_background and tipsColorAlpha, so the sequence has no hole here.
     */
    public static final int tipsColor;

    public static final int tipsColorAlpha = 0x7f060437;

    public static final int tooltip_background_dark = 0x7f060438;

    public static final int tooltip_background_light = 0x7f060439;

    public static final int transparent = 0x7f06043a;

    /**
     * The value 0x7f06043b has no field here between transparent and tv_black_14.
     */
    public static final int tv_black_14 = 0x7f06043c;

    public static final int tv_black_20 = 0x7f06043d;

    public static final int tv_black_60 = 0x7f06043e;

    public static final int tv_black_70 = 0x7f06043f;

    public static final int tv_hot_tag = 0x7f060440;

    public static final int tv_hot_tag_15 = 0x7f060441;

    public static final int tv_live_preparing = 0x7f060442;

    public static final int tv_pink = 0x7f060443;

    public static final int tv_pink_dark = 0x7f060444;

    public static final int tv_user_center_text = 0x7f060445;

    /**
     * The tv_white_ names sort by their digits as text, so tv_white_4 at 0x7f060448 comes after
     * tv_white_20 and before tv_white_70.
     */
    public static final int tv_white_14 = 0x7f060446;

    public static final int tv_white_20 = 0x7f060447;

    public static final int tv_white_4 = 0x7f060448;

    public static final int tv_white_70 = 0x7f060449;

    public static final int video_play_control_panel_background = 0x7f06044a;

    public static final int video_player_selector_btn_text_color = 0x7f06044b;

    /**
     * The values 0x7f06044c and 0x7f06044d have no field here before the two videoplay__ names.
     */
    public static final int videoplay__seekbar_boarder = 0x7f06044e;

    public static final int videoplay__seekbar_secondary_progress = 0x7f06044f;

    public static final int vip_cornermark_color_selector = 0x7f060450;

    public static final int vip_membership_title_color = 0x7f060451;

    /**
     * Blank final set to 0x7f060452 in the static initializer, directly after
     * vip_membership_title_color at 0x7f060451.
     */
    public static final int white;

    public static final int white_10 = 0x7f060453;

    public static final int white_15 = 0x7f060454;

    public static final int white_20 = 0x7f060455;

    public static final int white_30 = 0x7f060456;

    public static final int white_4 = 0x7f060457;

    /**
     * Blank final set to 0x7f060458, between white_4 at 0x7f060457 and white_5 at 0x7f060459.
     * white_4 is its prefix, and 0 sorts before 5.
     */
    public static final int white_40;

    public static final int white_5 = 0x7f060459;

    public static final int white_50 = 0x7f06045a;

    public static final int white_6 = 0x7f06045b;

    public static final int white_60 = 0x7f06045c;

    public static final int white_70 = 0x7f06045d;

    public static final int white_80 = 0x7f06045e;

    public static final int white_90 = 0x7f06045f;

    /**
     * The white_alpha names take 0x7f060460 to 0x7f060468. Each has its own id, apart from the
     * white_ name with the same digits.
     */
    public static final int white_alpha10 = 0x7f060460;

    public static final int white_alpha11 = 0x7f060461;

    public static final int white_alpha20 = 0x7f060462;

    public static final int white_alpha30 = 0x7f060463;

    public static final int white_alpha40 = 0x7f060464;

    public static final int white_alpha50 = 0x7f060465;

    public static final int white_alpha60 = 0x7f060466;

    public static final int white_alpha70 = 0x7f060467;

    public static final int white_alpha80 = 0x7f060468;

    /**
     * Blank final set to 0x7f060469 in the static initializer, right after white_alpha80 at
     * 0x7f060468.
     */
    public static final int white_text;

    public static final int white_text_10 = 0x7f06046a;

    public static final int white_text_15 = 0x7f06046b;

    public static final int white_text_20 = 0x7f06046c;

    public static final int white_text_30 = 0x7f06046d;

    /**
     * Blank final set to 0x7f06046e, between white_text_30 at 0x7f06046d and white_text_50 at
     * 0x7f06046f.
     */
    public static final int white_text_40;

    public static final int white_text_50 = 0x7f06046f;

    public static final int white_text_70 = 0x7f060470;

    /**
     * white_text_70_b2 follows white_text_70 because the shorter name is its prefix. They take
     * 0x7f060470 and 0x7f060471.
     */
    public static final int white_text_70_b2 = 0x7f060471;

    /**
     * Blank final set to 0x7f060472, so white_text_90 at 0x7f060473 follows without a gap.
     */
    public static final int white_text_80;

    public static final int white_text_90 = 0x7f060473;

    public static final int white_text_90_e5 = 0x7f060474;

    /**
     * white_trans_50 follows every white_text_ name because e sorts before r after the shared t.
     */
    public static final int white_trans_50 = 0x7f060475;

    /**
     * The value 0x7f060477 has no field here between yellow and
     * ystlib_yst_dialog_btn_text_selector.
     */
    public static final int yellow = 0x7f060476;

    public static final int ystlib_yst_dialog_btn_text_selector = 0x7f060478;

    /**
     * The values 0x7f060479 to 0x7f060481 have no field here, nine values, before the ystui_
     * names.
     */
    public static final int ystui_focus_text_color_fun_item = 0x7f060482;

    public static final int ystui_main_tab_category_item_text_color_selector = 0x7f060483;

    public static final int ystui_personal_center_fun_module_subtitle_selector = 0x7f060484;

    public static final int ystui_personal_center_fun_module_title_selector = 0x7f060485;

    /**
     * The value 0x7f060486 has no field here, between
     * ystui_personal_center_fun_module_title_selector and
     * ystui_settings_category_item_text_color_selector.
     */
    public static final int ystui_settings_category_item_text_color_selector = 0x7f060487;

    /**
     * Holds the highest id in the table, 0x7f060488.
     */
    public static final int ystui_text_pink_default_white_70 = 0x7f060488;

    static {
        // Runs once, when the class is initialized. Reading one of the constant fields above does
        // not trigger it, because those values are compiled into the caller, but reading any of
        // these thirteen fields does. Java requires each blank final to be assigned exactly once
        // here, or the class does not compile. No assignment reads another field, so their order
        // does not matter.
        black = 0x7f0601ad;
        black_grey_100 = 0x7f0601c9;
        black_grey_40 = 0x7f0601ce;
        black_grey_50 = 0x7f0601cf;
        coupon_text = 0x7f06023f;
        grey_white = 0x7f0602b3;
        pink = 0x7f0603bb;
        tipsColor = 0x7f060436;
        white = 0x7f060452;
        white_40 = 0x7f060458;
        white_text = 0x7f060469;
        white_text_40 = 0x7f06046e;
        // Like the other twelve values set in this block, 0x7f060472 fits the rising sequence,
        // between its neighbours 0x7f060471 and 0x7f060473.
        white_text_80 = 0x7f060472;
    }
}
