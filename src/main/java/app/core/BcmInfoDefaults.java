package app.core;

import androidx.annotation.Nullable;

import com.bilibili.cm.protocol.IBCMInfo;

import java.util.List;

public final class BcmInfoDefaults {

    public static long getDefaultLongA(IBCMInfo info) {
        return -1;
    }

    public static long getDefaultLongB(IBCMInfo info) {
        return 0;
    }

    public static long getDefaultLongC(IBCMInfo info) {
        return -1;
    }

    @Nullable
    public static String getDefaultStringA(IBCMInfo info) {return null;}

    @Deprecated
    @Nullable
    public static String getDefaultStringB(IBCMInfo info) {return null;}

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
}
