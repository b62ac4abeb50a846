/*
 * Supplies fixed fallback values for IBCMInfo fields without reading the passed object, because
 * every method ignores its info argument. The getDefault* methods hold the constants. Each
 * field-named getter at the bottom forwards to one of them, so a caller can use the field name
 * while the value lives in one place. Long fields fall back to either -1 or 0, strings and lists
 * to null, the boolean to false and the int to 0.
 */
package app.core;

import androidx.annotation.Nullable;

import com.bilibili.cm.protocol.IBCMInfo;

import java.util.List;

public final class BcmInfoDefaults {

    /**
     * Backs getAdIndex. The -1 keeps this fallback apart from a real first position of 0.
     */
    public static long getDefaultLongA(IBCMInfo info) {
        return -1;
    }

    /**
     * Backs getAvId. This default and the productId, shopId and upMid defaults return 0, not -1,
     * so a caller testing for -1 will not catch them.
     */
    public static long getDefaultLongB(IBCMInfo info) {
        return 0;
    }

    public static long getDefaultLongC(IBCMInfo info) {
        return -1;
    }

    /**
     * Backs getCardType. Callers must handle null here, as with every String and List default in
     * this class.
     */
    @Nullable
    public static String getDefaultStringA(IBCMInfo info) {return null;}

    /**
     * Backs getClickUrl. Only this method is marked deprecated; the getClickUrl getter below
     * carries no annotation.
     */
    @Deprecated
    @Nullable
    public static String getDefaultStringB(IBCMInfo info) {return null;}

    /**
     * Raw List with no element type; backs getClickUrls.
     */
    @Deprecated
    @Nullable
    public static List getDefaultListA(IBCMInfo info) {return null;}

    @Nullable
    public static String getDefaultStringC(IBCMInfo info) {return null;}

    public static long getDefaultLongD(IBCMInfo info) {
        return -1;
    }

    public static long getDefaultLongE(IBCMInfo info) {
        return -1;
    }

    @Nullable
    public static String getDefaultStringD(IBCMInfo info) {return null;}

    public static long getDefaultLongF(IBCMInfo info) {
        return -1;
    }

    public static boolean getDefaultBoolean(IBCMInfo info) {
        return false;
    }

    public static long getDefaultLongG(IBCMInfo info) {
        return 0;
    }

    /**
     * Backs getReplaceStrategy, the only int default.
     */
    public static int getDefaultInt(IBCMInfo info) {
        return 0;
    }

    public static long getDefaultLongH(IBCMInfo info) {
        return -1;
    }

    public static long getDefaultLongI(IBCMInfo info) {
        return 0;
    }

    @Nullable
    public static List getDefaultListB(IBCMInfo info) {return null;}

    @Deprecated
    @Nullable
    public static String getDefaultStringE(IBCMInfo info) {return null;}

    @Deprecated
    @Nullable
    public static List getDefaultListC(IBCMInfo info) {return null;}

    @Nullable
    public static String getDefaultStringF(IBCMInfo info) {return null;}

    public static long getDefaultLongJ(IBCMInfo info) {
        return 0;
    }

    // The IBCMInfo getter each default above stands for (in the same, alphabetical, order).
    public static long getAdIndex(IBCMInfo info) {return getDefaultLongA(info);}
    /**
     * Each getter passes info through unchanged and returns the matching default, so a fallback is
     * changed in its getDefault* method, not here.
     */
    public static long getAvId(IBCMInfo info) {return getDefaultLongB(info);}
    public static long getCardIndex(IBCMInfo info) {return getDefaultLongC(info);}
    public static String getCardType(IBCMInfo info) {return getDefaultStringA(info);}
    public static String getClickUrl(IBCMInfo info) {return getDefaultStringB(info);}
    public static List getClickUrls(IBCMInfo info) {return getDefaultListA(info);}
    public static String getCmFromTrackId(IBCMInfo info) {return getDefaultStringC(info);}
    public static long getCmMark(IBCMInfo info) {return getDefaultLongD(info);}
    public static long getCreativeType(IBCMInfo info) {return getDefaultLongE(info);}
    public static String getFromTrackId(IBCMInfo info) {return getDefaultStringD(info);}
    public static long getId(IBCMInfo info) {return getDefaultLongF(info);}
    public static boolean getIsButtonShow(IBCMInfo info) {return getDefaultBoolean(info);}
    public static long getProductId(IBCMInfo info) {return getDefaultLongG(info);}
    public static int getReplaceStrategy(IBCMInfo info) {return getDefaultInt(info);}
    public static long getServerType(IBCMInfo info) {return getDefaultLongH(info);}
    public static long getShopId(IBCMInfo info) {return getDefaultLongI(info);}
    public static List getShow1sUrls(IBCMInfo info) {return getDefaultListB(info);}
    public static String getShowUrl(IBCMInfo info) {return getDefaultStringE(info);}
    public static List getShowUrls(IBCMInfo info) {return getDefaultListC(info);}
    public static String getTrackId(IBCMInfo info) {return getDefaultStringF(info);}
    public static long getUpMid(IBCMInfo info) {return getDefaultLongJ(info);}
}
