package com.bilibili.lib.blrouter.internal.generated;

import java.util.ArrayList;
import java.util.List;

public class BuiltInModules {
    private BuiltInModules(){}

    /**
     * Returns every module container in a fixed order. The initial capacity of 19 equals the
     * number of adds below, so adding a module only makes the list grow.
     */
    public static List createModules() {
        List modules = new ArrayList(19);
        modules.add(new Ystui());
        modules.add(new Account());
        modules.add(new Ysttab());
        modules.add(new Ystvideo());
        modules.add(new Ystcts());
        modules.add(new Ystprojection());
        modules.add(new Ystvip());
        modules.add(new _65e6c26bfe2c9d2a596f473ec7d2897b105b44ae());
        modules.add(new _c07119e43eb975b86c61937ab4d8f7ec293f97fe());
        modules.add(new _327dcd3e6525eb32c7a6dcc4628558448f19e519());
        modules.add(new Player());
        modules.add(new _61564d488939e64d61d34299b59a30f60b754b71());
        modules.add(new Nirvana());
        modules.add(new RouterCompat());
        modules.add(new _a1460310d8cd1e5c578d573677e2ec7f41d1d650());
        modules.add(new Ystprimary());
        modules.add(new Secondary());
        modules.add(new Ystchronos());
        modules.add(new BiliRoomModule());
        return modules;
    }

}
