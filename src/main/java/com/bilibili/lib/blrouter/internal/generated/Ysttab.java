/*
 * Builds the router's module container for the "ysttab" module. Its onRegister takes a Registry,
 * calls deferred on it, binds five service interfaces and then registers 38 deep-link routes. Each
 * service is bound to a supplier lambda that builds or fetches its implementation, and each route
 * to a lambda that returns its target class, so no object or target is produced here until a
 * supplier is invoked. The private static factory and getter methods below exist only to back
 * those lambdas. The constructor fixes the module metadata, and constructModule supplies the
 * object returned as the module's ModuleApi.
 */
package com.bilibili.lib.blrouter.internal.generated;

import static com.bilibili.lib.blrouter.internal.BuiltInKt.emptyArrayProvider;
import static com.bilibili.lib.blrouter.internal.BuiltInKt.emptyAttributesArray;
import static com.bilibili.lib.blrouter.internal.BuiltInKt.modularProvider;
import static com.bilibili.lib.blrouter.internal.BuiltInKt.routesBean;
import static com.bilibili.lib.blrouter.internal.BuiltInKt.singletonProvider;
import static com.bilibili.lib.blrouter.internal.BuiltInKt.stubLauncherProvider;

import app.core.LiveListKillInterceptor;
import app.core.YstTabModule;

import com.bilibili.lib.blrouter.BootStrapMode;
import com.bilibili.lib.blrouter.ModuleApi;
import com.bilibili.lib.blrouter.Runtime;
import com.bilibili.lib.blrouter.internal.Registry;
import com.bilibili.lib.blrouter.internal.ServiceCentral;
import com.bilibili.lib.blrouter.internal.module.ModuleContainer;
import com.bilibili.lib.blrouter.internal.module.ModuleData;
import com.bilibili.lib.blrouter.model.RouteBean;
import com.galrator.tv.yst.child.ChildModeOutsideJumpService;
import com.galrator.tv.yst.tab.IDynamicFragmentTool;
import com.galrator.tv.yst.ui.account.LikeLoginPromptBus;
import com.galrator.tv.yst.ui.individuation.ChildFeedFragment;
import com.galrator.tv.yst.ui.main.account.LikeOrFollowLoginPrompt;
import com.galrator.tv.yst.ui.main.childSetting.ChildSettingActivity;
import com.galrator.tv.yst.ui.main.childSetting.blacklist.KidsBlacklistActivity;
import com.galrator.tv.yst.ui.main.childSetting.firstTime.ChildSettingFirstTimeActivity;
import com.galrator.tv.yst.ui.main.childSetting.halfScreen.ChildSettingHalfScreenActivity;
import com.galrator.tv.yst.ui.main.children.ChildModeOutsideJumpImpl;
import com.galrator.tv.yst.ui.main.children.ChildrenLockActivity;
import com.galrator.tv.yst.ui.main.children.ChildrenQRCodeActivity;
import com.galrator.tv.yst.ui.main.children.ChildrenSettingActivity;
import com.galrator.tv.yst.ui.main.children.ChildrenTimeoutActivity;
import com.galrator.tv.yst.ui.main.children.PwdVerifyAct;
import com.galrator.tv.yst.ui.main.children.ChildrenModeManagers;
import com.galrator.tv.yst.ui.main.content.ChildPlayListFragment;
import com.galrator.tv.yst.ui.main.content.ChildSelectedFragment;
import com.galrator.tv.yst.ui.main.content.DynamicFragment;
import com.galrator.tv.yst.ui.main.content.MainOtherFragment;
import com.galrator.tv.yst.ui.main.content.MainRecommendFragment;
import com.galrator.tv.yst.ui.main.content.OGVV2Fragment;
import com.galrator.tv.yst.ui.main.content.PremiumRegionFragment;
import com.galrator.tv.yst.ui.main.content.SVipTabFragment;
import com.galrator.tv.yst.ui.main.content.SeeEveryActivity;
import com.galrator.tv.yst.ui.main.content.SmartChannelTabFragment;
import com.galrator.tv.yst.ui.main.content.VipTabFragment;
import com.galrator.tv.yst.ui.main.content.childregion.ChildRegionOGVTabFragment;
import com.galrator.tv.yst.ui.main.content.dynamic.DynamicFragmentToolImpl;
import com.galrator.tv.yst.ui.main.content.dynamicview.NewDynamicFragment;
import com.galrator.tv.yst.ui.main.content.esport.EsportFragment;
import com.galrator.tv.yst.ui.main.content.my.MyTabFragment;
import com.galrator.tv.yst.ui.main.content.my.children.ChildVideoHistoryFavFragment;
import com.galrator.tv.yst.ui.main.content.my.landing.MyTabFeedActivity;
import com.galrator.tv.yst.ui.main.content.ogv.OGVV3Fragment;
import com.galrator.tv.yst.ui.main.content.ogvsubzone.OGVSubZoneTabFragment;
import com.galrator.tv.yst.ui.main.content.premium.domain.PremiumPlayController;
import com.galrator.tv.yst.ui.main.content.ugc.UGCChannelFragment;
import com.galrator.tv.yst.ui.main.content.ugc.UGCSquareFragment;
import com.galrator.tv.yst.ui.main.content.ugc.UGCSquareListActivity;
import com.galrator.tv.yst.ui.main.hot.MainHotFragment;
import com.galrator.tv.yst.ui.main.live.EgLiveListActivity;
import com.galrator.tv.yst.ui.main.membership.view.MembershipFragment;
import com.galrator.tv.yst.ui.main.premium.play.view.PremiumPlayActivity;
import com.galrator.tv.yst.ui.popular.PopularActivity;
import com.galrator.tv.yst.ui.rank.view.RankLevelActivity;
import com.vallevan.lib.tribe.IChildrenModeManager;
import com.vallevan.lib.tribe.IPremiumPlayController;

import java.util.Collections;

/**
 * Registers the "ysttab" module's services and deep-link routes with the router registry. It also
 * supplies YstTabModule as the module's API object. Every route uses the "yst" scheme, the
 * "com.galrator.tv.yst" host and the NATIVE runtime. Each route targets an activity or fragment
 * class of the TV app.
 */
class Ysttab extends ModuleContainer
{
    @Override
    public void onRegister(Registry registry)
    {
        // Called on the registry before any service or route is added; the order is kept as
        // written, with every registerService and registerRoutes call coming after it.
        registry.deferred();
        // All five services use the same name "default", each under a different interface key, so
        // each key has one binding here. This one and two others are wrapped in singletonProvider,
        // while the IChildrenModeManager and IPremiumPlayController bindings pass their lambdas
        // straight to modularProvider.
        registry.registerService(LikeLoginPromptBus.class, "default", modularProvider(singletonProvider(() -> newLikeLoginPromptBus()), this));
        registry.registerService(ChildModeOutsideJumpService.class, "default", modularProvider(singletonProvider(() -> newChildModeOutsideJumpService()), this));
        // Not wrapped in singletonProvider: every time this supplier runs it returns whatever
        // ChildrenModeManagers.getInstance yields, so any sharing of the manager is decided by
        // that method.
        registry.registerService(IChildrenModeManager.class, "default", modularProvider(() -> getChildrenModeManager(), this));
        registry.registerService(IDynamicFragmentTool.class, "default", modularProvider(singletonProvider(() -> newDynamicFragmentTool()), this));
        // Also unwrapped, and the supplier calls new each time, so each invocation yields a
        // distinct PremiumPlayController. Wrapping it in singletonProvider would change that to
        // the pattern used by the other factory-backed services.
        registry.registerService(IPremiumPlayController.class, "default", modularProvider(() -> newPremiumPlayController(), this));
        final RouteBean[] routeBeans = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/child/setting") };
        // One runtime value is shared by all 38 routes below. Changing it here changes every route
        // in this module.
        final Runtime runtime = Runtime.NATIVE;
        // Arguments, in order: the route URL, its RouteBean array, the shared runtime, an empty
        // attributes array, a class-array provider, a launcher provider, a supplier of the target
        // class and this container. Only the URL, the beans and the target supplier differ from
        // route to route, apart from the eglivelist route below.
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/child/setting", routeBeans, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getChildSettingActivityClass(), this));
        final RouteBean[] routeBeans2 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/child/setting/first_time") };
        // Paths nest under "/child/setting" ("/first_time", "/half_screen", "/blacklist"), but
        // each one is its own registration with its own RouteBean, pointing at a different
        // activity.
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/child/setting/first_time", routeBeans2, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getChildSettingFirstTimeActivityClass(), this));
        final RouteBean[] routeBeans3 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/child/setting/half_screen") };
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/child/setting/half_screen", routeBeans3, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getChildSettingHalfScreenActivityClass(), this));
        // The kids' blacklist page, which KidsBlacklistActivity.navigate routes to.
        final RouteBean[] routeBeans3b = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/child/setting/blacklist") };
        // This route returns the class literal inline instead of through a private getter like the
        // other routes. The result is the same class object, and no getter method exists for it.
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/child/setting/blacklist", routeBeans3b, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> KidsBlacklistActivity.class, this));
        final RouteBean[] routeBeans4 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/children/lock") };
        // "/children/..." and "/child/..." are different path strings. ChildrenLockActivity owns
        // "/children/lock", while "/child/lock/password" further down goes to PwdVerifyAct.
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/children/lock", routeBeans4, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getChildrenLockActivityClass(), this));
        final RouteBean[] routeBeans5 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/child_qr") };
        // The path "/child_qr" is a single segment with an underscore, not "/child/qr", so a link
        // must use that exact spelling.
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/child_qr", routeBeans5, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getChildrenQRCodeActivityClass(), this));
        final RouteBean[] routeBeans6 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/children/setting") };
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/children/setting", routeBeans6, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getChildrenSettingActivityClass(), this));
        final RouteBean[] routeBeans7 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/children/timeout") };
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/children/timeout", routeBeans7, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getChildrenTimeoutActivityClass(), this));
        final RouteBean[] routeBeans8 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/child/lock/password") };
        // The password route targets PwdVerifyAct, whose getter keeps the class's short name as
        // written.
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/child/lock/password", routeBeans8, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getPwdVerifyActClass(), this));
        final RouteBean[] routeBeans9 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/child_main/playlist") };
        // From here on several targets are fragment classes rather than activities. The same
        // routesBean call form serves both kinds, and only the class returned by the supplier
        // differs.
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/child_main/playlist", routeBeans9, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getChildPlayListFragmentClass(), this));
        final RouteBean[] routeBeans10 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/child_main/selected") };
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/child_main/selected", routeBeans10, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getChildSelectedFragmentClass(), this));
        final RouteBean[] routeBeans11 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/main/dynamic") };
        // "/main/dynamic" and "/main/dynamic/new" further down are separate routes with separate
        // fragments, DynamicFragment and NewDynamicFragment, and both stay registered.
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/main/dynamic", routeBeans11, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getDynamicFragmentClass(), this));
        final RouteBean[] routeBeans12 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/main/other") };
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/main/other", routeBeans12, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getMainOtherFragmentClass(), this));
        final RouteBean[] routeBeans13 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/main/recommend") };
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/main/recommend", routeBeans13, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getMainRecommendFragmentClass(), this));
        final RouteBean[] routeBeans14 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/main/ogv_v2") };
        // "/main/ogv_v2" and "/main/ogv_v3" likewise coexist, pointing at OGVV2Fragment and
        // OGVV3Fragment respectively.
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/main/ogv_v2", routeBeans14, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getOGVV2FragmentClass(), this));
        final RouteBean[] routeBeans15 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/main/premium") };
        // "/main/premium" opens PremiumRegionFragment, which is distinct from "/premium/play"
        // registered further down for PremiumPlayActivity.
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/main/premium", routeBeans15, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getPremiumRegionFragmentClass(), this));
        final RouteBean[] routeBeans16 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/main/svip_tab") };
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/main/svip_tab", routeBeans16, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getSVipTabFragmentClass(), this));
        final RouteBean[] routeBeans17 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/seeEveryday") };
        // The path is written in camel case as "/seeEveryday", while the target class is
        // SeeEveryActivity. Links must use the path string exactly as it appears here.
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/seeEveryday", routeBeans17, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getSeeEveryActivityClass(), this));
        final RouteBean[] routeBeans18 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/main/smartchannel") };
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/main/smartchannel", routeBeans18, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getSmartChannelTabFragmentClass(), this));
        final RouteBean[] routeBeans19 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/main/vip_tab") };
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/main/vip_tab", routeBeans19, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getVipTabFragmentClass(), this));
        final RouteBean[] routeBeans20 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/main/child/ogv_region") };
        // Child-mode tabs sit under "/main/child/..." here and in "/main/child/feed" below, while
        // other child pages use "/child/..." or "/child_main/...".
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/main/child/ogv_region", routeBeans20, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getChildRegionOGVTabFragmentClass(), this));
        final RouteBean[] routeBeans21 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/main/dynamic/new") };
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/main/dynamic/new", routeBeans21, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getNewDynamicFragmentClass(), this));
        final RouteBean[] routeBeans22 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/main/esport") };
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/main/esport", routeBeans22, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getEsportFragmentClass(), this));
        final RouteBean[] routeBeans23 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/main/my") };
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/main/my", routeBeans23, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getMyTabFragmentClass(), this));
        final RouteBean[] routeBeans24 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/child/history") };
        // "/child/history" targets a fragment, ChildVideoHistoryFavFragment, even though most
        // other "/child/..." paths open activities.
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/child/history", routeBeans24, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getChildVideoHistoryFavFragmentClass(), this));
        final RouteBean[] routeBeans25 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/my_tab_feed") };
        // "/my_tab_feed" is a top-level path that opens an activity, whereas "/main/my" above
        // opens the MyTabFragment tab.
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/my_tab_feed", routeBeans25, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getMyTabFeedActivityClass(), this));
        final RouteBean[] routeBeans26 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/main/ogv_v3") };
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/main/ogv_v3", routeBeans26, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getOGVV3FragmentClass(), this));
        final RouteBean[] routeBeans27 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/ogv/subZone") };
        // The path keeps its capital Z as "/ogv/subZone".
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/ogv/subZone", routeBeans27, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getOGVSubZoneTabFragmentClass(), this));
        final RouteBean[] routeBeans28 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/main/ugc_channel") };
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/main/ugc_channel", routeBeans28, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getUGCChannelFragmentClass(), this));
        final RouteBean[] routeBeans29 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/main/ugc_square") };
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/main/ugc_square", routeBeans29, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getUGCSquareFragmentClass(), this));
        final RouteBean[] routeBeans30 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/ugc/square_list") };
        // "/ugc/square_list" opens an activity, while "/main/ugc_square" just above opens the
        // UGCSquareFragment tab.
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/ugc/square_list", routeBeans30, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getUGCSquareListActivityClass(), this));
        final RouteBean[] routeBeans31 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/main/hot") };
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/main/hot", routeBeans31, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getMainHotFragmentClass(), this));
        final RouteBean[] routeBeans32 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/eglivelist") };
        // The only route whose class-array slot is not emptyArrayProvider(). It passes
        // getEgLiveListClasses instead, which yields one class, LiveListKillInterceptor. Every
        // other route leaves that slot empty.
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/eglivelist", routeBeans32, runtime, emptyAttributesArray(), () -> getEgLiveListClasses(), stubLauncherProvider(), () -> getEgLiveListActivityClass(), this));
        final RouteBean[] routeBeans33 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/main/membership") };
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/main/membership", routeBeans33, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getMembershipFragmentClass(), this));
        final RouteBean[] routeBeans34 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/premium/play") };
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/premium/play", routeBeans34, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getPremiumPlayActivityClass(), this));
        final RouteBean[] routeBeans35 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/main/child/feed") };
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/main/child/feed", routeBeans35, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getChildFeedFragmentClass(), this));
        final RouteBean[] routeBeans36 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/popular") };
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/popular", routeBeans36, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getPopularActivityClass(), this));
        final RouteBean[] routeBeans37 = { new RouteBean(new String[] { "yst" }, "com.galrator.tv.yst", "/rank/tab") };
        // Last of the 38 routes. Any new route must follow the same pattern: a matching RouteBean
        // and URL string, the shared runtime and a target supplier.
        registry.registerRoutes(routesBean("yst://com.galrator.tv.yst/rank/tab", routeBeans37, runtime, emptyAttributesArray(), emptyArrayProvider(), stubLauncherProvider(), () -> getRankLevelActivityClass(), this));
    }
    
    /**
     * Module metadata: the name "ysttab", BootStrapMode.ON_INIT, the number 0, an empty attributes
     * array and an empty list, all passed to ModuleContainer's constructor. This package-private
     * no-arg constructor is the only constructor shown.
     */
    Ysttab() {
        super(new ModuleData("ysttab", BootStrapMode.ON_INIT, 0, emptyAttributesArray(), Collections.emptyList()));
    }
    
    /**
     * Builds a new one-element array on each call. It is used only by the eglivelist route's
     * class-array supplier.
     */
    private static Class[] getEgLiveListClasses() {
        return new Class[] { LiveListKillInterceptor.class };
    }
    
    /**
     * Like every Class getter here, this is private static and referenced only from a route lambda
     * in onRegister, so renaming it needs only that one reference updated.
     */
    private static Class getEgLiveListActivityClass() {
        return EgLiveListActivity.class;
    }
    
    private static Class getMembershipFragmentClass() {
        return MembershipFragment.class;
    }
    
    private static Class getPremiumPlayActivityClass() {
        return PremiumPlayActivity.class;
    }
    
    /**
     * Backs the IPremiumPlayController binding. Each call returns a fresh controller, and nothing
     * in this class caches it.
     */
    private static PremiumPlayController newPremiumPlayController() {
        return new PremiumPlayController();
    }
    
    /**
     * Target of "/main/child/feed". ChildFeedFragment is imported from a different package than
     * the other child fragments.
     */
    private static Class getChildFeedFragmentClass() {
        return ChildFeedFragment.class;
    }
    
    private static Class getPopularActivityClass() {
        return PopularActivity.class;
    }
    
    /**
     * Target of "/rank/tab". The route path and this class name differ, and only the lambda in
     * onRegister ties them together.
     */
    private static Class getRankLevelActivityClass() {
        return RankLevelActivity.class;
    }
    
    private static Class getChildSettingActivityClass() {
        return ChildSettingActivity.class;
    }
    
    private static Class getChildSettingFirstTimeActivityClass() {
        return ChildSettingFirstTimeActivity.class;
    }
    
    private static Class getChildSettingHalfScreenActivityClass() {
        return ChildSettingHalfScreenActivity.class;
    }
    
    private static Class getChildrenLockActivityClass() {
        return ChildrenLockActivity.class;
    }
    
    private static Class getChildrenQRCodeActivityClass() {
        return ChildrenQRCodeActivity.class;
    }
    
    /**
     * Serves the LikeLoginPromptBus key even though it builds a LikeOrFollowLoginPrompt. Because
     * the binding wraps this factory in singletonProvider, the factory's caching is governed there
     * rather than here.
     */
    private static LikeOrFollowLoginPrompt newLikeLoginPromptBus() {
        return new LikeOrFollowLoginPrompt();
    }
    
    /**
     * Serves the ChildModeOutsideJumpService key with a ChildModeOutsideJumpImpl, again through
     * singletonProvider.
     */
    private static ChildModeOutsideJumpImpl newChildModeOutsideJumpService() {
        return new ChildModeOutsideJumpImpl();
    }
    
    private static Class getChildrenSettingActivityClass() {
        return ChildrenSettingActivity.class;
    }
    
    private static Class getChildrenTimeoutActivityClass() {
        return ChildrenTimeoutActivity.class;
    }
    
    /**
     * Target of "/child/lock/password".
     */
    private static Class getPwdVerifyActClass() {
        return PwdVerifyAct.class;
    }
    
    private static Class getChildPlayListFragmentClass() {
        return ChildPlayListFragment.class;
    }
    
    private static Class getChildSelectedFragmentClass() {
        return ChildSelectedFragment.class;
    }
    
    private static Class getDynamicFragmentClass() {
        return DynamicFragment.class;
    }
    
    private static Class getMainOtherFragmentClass() {
        return MainOtherFragment.class;
    }
    
    private static Class getMainRecommendFragmentClass() {
        return MainRecommendFragment.class;
    }
    
    private static Class getOGVV2FragmentClass() {
        return OGVV2Fragment.class;
    }
    
    private static Class getPremiumRegionFragmentClass() {
        return PremiumRegionFragment.class;
    }
    
    /**
     * The declared return type is the interface IChildrenModeManager, matching the registered key.
     * The instance comes from ChildrenModeManagers.getInstance, not from a constructor.
     */
    private static IChildrenModeManager getChildrenModeManager() {
        return ChildrenModeManagers.getInstance();
    }
    
    private static Class getSVipTabFragmentClass() {
        return SVipTabFragment.class;
    }
    
    private static Class getSeeEveryActivityClass() {
        return SeeEveryActivity.class;
    }
    
    private static Class getSmartChannelTabFragmentClass() {
        return SmartChannelTabFragment.class;
    }
    
    private static Class getVipTabFragmentClass() {
        return VipTabFragment.class;
    }
    
    private static Class getChildRegionOGVTabFragmentClass() {
        return ChildRegionOGVTabFragment.class;
    }
    
    private static Class getNewDynamicFragmentClass() {
        return NewDynamicFragment.class;
    }
    
    private static Class getEsportFragmentClass() {
        return EsportFragment.class;
    }
    
    private static Class getMyTabFragmentClass() {
        return MyTabFragment.class;
    }
    
    private static Class getChildVideoHistoryFavFragmentClass() {
        return ChildVideoHistoryFavFragment.class;
    }
    
    private static Class getMyTabFeedActivityClass() {
        return MyTabFeedActivity.class;
    }
    
    /**
     * Serves the IDynamicFragmentTool key with a DynamicFragmentToolImpl. It is the third and last
     * factory wrapped in singletonProvider.
     */
    private static DynamicFragmentToolImpl newDynamicFragmentTool() {
        return new DynamicFragmentToolImpl();
    }
    
    private static Class getOGVV3FragmentClass() {
        return OGVV3Fragment.class;
    }
    
    private static Class getOGVSubZoneTabFragmentClass() {
        return OGVSubZoneTabFragment.class;
    }
    
    private static Class getUGCChannelFragmentClass() {
        return UGCChannelFragment.class;
    }
    
    private static Class getUGCSquareFragmentClass() {
        return UGCSquareFragment.class;
    }
    
    private static Class getUGCSquareListActivityClass() {
        return UGCSquareListActivity.class;
    }
    
    /**
     * Last of the target getters. It returns MainHotFragment for "/main/hot".
     */
    private static Class getMainHotFragmentClass() {
        return MainHotFragment.class;
    }
    
    @Override
    public ModuleApi constructModule(final ServiceCentral serviceCentral) {
        // Constructs a new YstTabModule on every call and returns it as this module's ModuleApi.
        // No state from this container is passed into it.
        return new YstTabModule();
    }
}
