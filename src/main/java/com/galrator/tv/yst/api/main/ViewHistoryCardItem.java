/*
 * A row item for a view-history layout, with integer codes for item kinds in Type and for module
 * kinds in ModuleType. The defaults mark an unset item: type 0 matches no Type code, and both
 * module fields start at -1.
 */
package com.galrator.tv.yst.api.main;

import androidx.annotation.Keep;

@Keep
public class ViewHistoryCardItem {

    public static class Type {
        public static int TITLE = 1;
        public static int CARD = 2;
        public static int HISTORY = 3;
        public static int MINE = 4;
        public static int JUMP = 5;
    }

    public static class ModuleType {
        public static int HORIZONTAL = 6;
        public static int HISTORY = 31;
        public static int MINE = 32;
    }

    public int type = 0;
    public String title = "";
    public MainRecommendV3.Data data;
    public int moduleType = -1;
    public boolean isFirstLine = false;
    public boolean isLastLine = false;
    public String regionSceneModule;
    public String regionScenePage;
    public int sameModuleType = -1;

    /**
     * Compares sameModuleType with the given code. With the default -1 it returns false for every
     * ModuleType value.
     */
    public boolean isSameModule(int type) {
        return sameModuleType == type;
    }
}
