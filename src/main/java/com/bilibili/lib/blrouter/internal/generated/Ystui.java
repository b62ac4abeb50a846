/*
 * Wires the ystui module into the router registry: the constructor describes the module,
 * onRegister binds service interfaces to factory methods and route URIs to target classes, and
 * constructModule builds the module's API object. Each registration hands over a method reference
 * to one of the private static factories or class getters below, together with this container, and
 * onRegister itself calls none of them directly. Every service is registered under the name
 * "default". Some factories are wrapped in singletonProvider and others are passed bare. Only the
 * /main, /main2 and /web_v2 routes carry a class-array provider naming an interceptor type; every
 * other route passes emptyArrayProvider.
 */
package com.bilibili.lib.blrouter.internal.generated;

import android.app.Application;
import android.content.Context;

import app.core.AccessKeyProvider;
import app.core.AccountLogoutReceiver;
import app.core.AppDependChecker;
import app.core.ChannelStayConfig;
import app.core.GlobalConfigFacade;
import app.core.ImageSizeTransformer;
import app.core.MainActivityScmidGetter;
import app.core.MainPageCostReporter;
import app.core.OttRegionClickReporter;
import app.core.PreloadRouteInterceptor;
import app.core.ViewShaker;
import app.core.YstUiModule;

import com.bilibili.lib.blrouter.BootStrapMode;
import com.bilibili.lib.blrouter.ModularProvider;
import com.bilibili.lib.blrouter.ModuleApi;
import com.bilibili.lib.blrouter.Runtime;
import com.bilibili.lib.blrouter.internal.BuiltInKt;
import com.bilibili.lib.blrouter.internal.Registry;
import com.bilibili.lib.blrouter.internal.ServiceCentral;
import com.bilibili.lib.blrouter.internal.module.ModuleContainer;
import com.bilibili.lib.blrouter.internal.module.ModuleData;
import com.bilibili.lib.blrouter.model.RouteBean;
import com.bilibili.lib.config.IAccessKey;
import com.bilibili.lib.image.ImageSizeProcessor;
import com.galrator.tv.yst.dialog.TranslucentDialogActivity;
import com.galrator.tv.yst.individuation.IRcmdGlobalFacade;
import com.galrator.tv.yst.individuation.IWatchTaskSupport;
import com.galrator.tv.yst.memory.IKoomService;
import com.galrator.tv.yst.memory.IMemoryTrim;
import com.galrator.tv.yst.memory.monitor.MemoryTrimMonitor;
import com.galrator.tv.yst.memory.oom.KoomServiceImpl;
import com.galrator.tv.yst.topbar.view.TopBubbleFragment;
import com.galrator.tv.yst.tribe.TribeRouterSetup;
import com.galrator.tv.yst.tribe.route.RouterErrorFragment;
import com.galrator.tv.yst.tribe.route.RouterMissActivity;
import com.galrator.tv.yst.ui.account.AccountPushService;
import com.galrator.tv.yst.ui.benefit.BenefitDialog;
import com.galrator.tv.yst.ui.channelReturn.ChannelReturnHelper;
import com.galrator.tv.yst.ui.channelReturn.ChannelReturnVisitDialog;
import com.galrator.tv.yst.ui.channelReturn.ChannelReturnVisitMultiDialogV2;
import com.galrator.tv.yst.ui.channelReturn.ChannelReturnVisitSingleDialogV2;
import com.galrator.tv.yst.ui.dialog.SplashBannerActivity;
import com.galrator.tv.yst.ui.individuation.IndividuationFragment;
import com.galrator.tv.yst.ui.individuation.beginner.guidemanager.BeginnerGuideManager;
import com.galrator.tv.yst.ui.individuation.watchtask.WatchTaskSupportImpl;
import com.galrator.tv.yst.ui.main.ChildFragment;
import com.galrator.tv.yst.ui.main.IScmidGetter;
import com.galrator.tv.yst.ui.main.MainActivity;
import com.galrator.tv.yst.ui.main.MainTclActivity;
import com.galrator.tv.yst.ui.main.StartTypeInterceptor;
import com.galrator.tv.yst.ui.main.content.ClickReporter;
import com.galrator.tv.yst.ui.messagedialog.MessageDialogActivity;
import com.galrator.tv.yst.ui.personal.MainMyActivity;
import com.galrator.tv.yst.ui.setting.AboutActivity;
import com.galrator.tv.yst.ui.setting.diagnosis.NetDiagnosisActivity;
import com.galrator.tv.yst.ui.setting.feedback.view.HelpFeedbackActivity;
import com.galrator.tv.yst.ui.topSpeed.TopSpeedDialog;
import com.galrator.tv.yst.ui.tribe.TribeConfigActivity;
import com.galrator.tv.yst.ui.upgrade.UpgradeActivity;
import com.galrator.tv.yst.ui.web.HalfWebActivity;
import com.galrator.tv.yst.ui.web.ScrollableWebViewActivity;
import com.galrator.tv.yst.ui.web.WebActivity;
import com.galrator.tv.yst.ui.web.WebViewActivity;
import com.galrator.tv.yst.util.ApplicationCostReportsBus;
import com.galrator.tv.yst.util.HeaderVersionDispatchers;
import com.galrator.tv.yst.util.shake.ViewShakable;
import com.vallevan.lib.tribe.IAccountPushReceiver;
import com.vallevan.lib.tribe.IAccountPushService;
import com.vallevan.lib.tribe.IChannelReturnConfig;
import com.vallevan.lib.tribe.IChannelReturnHelper;
import com.vallevan.lib.tribe.IDependChecker;
import com.vallevan.lib.tribe.IGuideManager;
import com.vallevan.lib.tribe.IHeaderVersion;

import java.util.Collections;

import static com.bilibili.lib.blrouter.internal.BuiltInKt.emptyArrayProvider;
import static com.bilibili.lib.blrouter.internal.BuiltInKt.emptyAttributesArray;
import static com.bilibili.lib.blrouter.internal.BuiltInKt.modularProvider;
import static com.bilibili.lib.blrouter.internal.BuiltInKt.routesBean;
import static com.bilibili.lib.blrouter.internal.BuiltInKt.singletonProvider;

/**
 * Module container for ystui. Its module description goes to the superclass through ModuleData,
 * and it declares no fields of its own. All factories and getters are static and read no instance
 * state.
 */
class Ystui extends ModuleContainer {
    /**
     * Adds each service binding and route of this module to the given registry. To add a service,
     * write a static factory and one registerService call. To add a route, write a class getter
     * and one routesBean block whose key string matches its RouteBean.
     */
    @Override
    public void onRegister(Registry registry) {
        registry.deferred();
        // The factory goes through singletonProvider before modularProvider. Requests for
        // ImageSizeProcessor under "default" are answered by an ImageSizeTransformer, so that
        // class must keep implementing the interface.
        registry.registerService(
            ImageSizeProcessor.class,
            "default",
            modularProvider(singletonProvider(Ystui::createImageSizeProcessor), this)
        );
        // IMemoryTrim is served by MemoryTrimMonitor, also wrapped in singletonProvider.
        registry.registerService(
            IMemoryTrim.class,
            "default",
            modularProvider(singletonProvider(Ystui::createMemoryTrim), this)
        );
        // IKoomService is served by KoomServiceImpl through singletonProvider.
        registry.registerService(
            IKoomService.class,
            "default",
            modularProvider(singletonProvider(Ystui::createKoomService), this)
        );
        // A single provider backs two registrations. Because Application extends Context, the same
        // object satisfies both types. The provider is not wrapped in singletonProvider, so each
        // time it runs it reads TribeRouterSetup.getApplication again.
        final ModularProvider<Application> __appProvider = modularProvider(Ystui::provideApplication, this);
        registry.registerService(Application.class, "default", __appProvider);
        // A Context looked up under "default" is therefore the Application returned by
        // TribeRouterSetup, never an Activity context. Code needing a themed or window-bound
        // context cannot use this binding.
        registry.registerService(Context.class, "default", __appProvider);
        // The provider is bare, and createAccountPushReceiver builds a new AccountLogoutReceiver
        // on every invocation. The registered interface is IAccountPushReceiver even though the
        // concrete class is named after logout.
        registry.registerService(
            IAccountPushReceiver.class,
            "default",
            modularProvider(Ystui::createAccountPushReceiver, this)
        );
        // No singletonProvider wrapper here, yet every invocation still yields the same object,
        // because the factory returns AccountPushService.INSTANCE rather than constructing one.
        registry.registerService(
            IAccountPushService.class,
            "default",
            modularProvider(Ystui::createAccountPushService, this)
        );
        // Bare provider: createChannelReturnHelper constructs a fresh ChannelReturnHelper on every
        // invocation, so it shares no state between calls.
        registry.registerService(
            IChannelReturnHelper.class,
            "default",
            modularProvider(Ystui::createChannelReturnHelper, this)
        );
        // IChannelReturnConfig is backed by ChannelStayConfig, wrapped in singletonProvider. The
        // interface and class names differ, so search by the factory method when tracing it.
        registry.registerService(
            IChannelReturnConfig.class,
            "default",
            modularProvider(singletonProvider(Ystui::createChannelReturnConfig), this)
        );
        // Bare provider. Each invocation of createGuideManager returns a new BeginnerGuideManager.
        registry.registerService(
            IGuideManager.class,
            "default",
            modularProvider(Ystui::createGuideManager, this)
        );
        // IWatchTaskSupport is served by WatchTaskSupportImpl through singletonProvider.
        registry.registerService(
            IWatchTaskSupport.class,
            "default",
            modularProvider(singletonProvider(Ystui::createWatchTaskSupport), this)
        );
        // The key type here is the class ApplicationCostReportsBus rather than an interface. It is
        // served by MainPageCostReporter, so that class must stay assignable to it.
        registry.registerService(
            ApplicationCostReportsBus.class,
            "default",
            modularProvider(singletonProvider(Ystui::createCostReportsBus), this)
        );
        // Bare provider. createScmidGetter returns a new MainActivityScmidGetter each time it
        // runs.
        registry.registerService(
            IScmidGetter.class,
            "default",
            modularProvider(Ystui::createScmidGetter, this)
        );
        // IAccessKey, from the config library, is satisfied by this module's AccessKeyProvider. A
        // new instance is built on every invocation.
        registry.registerService(
            IAccessKey.class,
            "default",
            modularProvider(Ystui::createAccessKey, this)
        );
        // IRcmdGlobalFacade is backed by GlobalConfigFacade through singletonProvider.
        registry.registerService(
            IRcmdGlobalFacade.class,
            "default",
            modularProvider(singletonProvider(Ystui::createRcmdGlobalFacade), this)
        );
        // ViewShakable is served by ViewShaker through singletonProvider.
        registry.registerService(
            ViewShakable.class,
            "default",
            modularProvider(singletonProvider(Ystui::createViewShakable), this)
        );
        // PreloadRouteInterceptor is registered under its own concrete type through a factory
        // named createHolder. The same class also appears in the interceptor array of the /web_v2
        // route below.
        registry.registerService(
            PreloadRouteInterceptor.class,
            "default",
            modularProvider(singletonProvider(Ystui::createHolder), this)
        );
        // ClickReporter is served by OttRegionClickReporter through singletonProvider.
        registry.registerService(
            ClickReporter.class,
            "default",
            modularProvider(singletonProvider(Ystui::createClickReporter), this)
        );
        // Bare provider. The value is whatever HeaderVersionDispatchers.getDispatcher returns at
        // the moment the provider runs, not an object fixed at registration.
        registry.registerService(
            IHeaderVersion.class,
            "default",
            modularProvider(Ystui::provideHeaderVersion, this)
        );
        // IDependChecker is served by AppDependChecker through singletonProvider. It is the last
        // service registration; routes follow.
        registry.registerService(
            IDependChecker.class,
            "default",
            modularProvider(singletonProvider(Ystui::createDependChecker), this)
        );
        registry.registerRoutes(routesBean(
            "yst://com.galrator.tv.yst/TranslucentDialogActivity",
            new RouteBean[] {
                new RouteBean(new String[] {"yst"}, "com.galrator.tv.yst", "/TranslucentDialogActivity"),
            },
            Runtime.NATIVE,
            emptyAttributesArray(),
            emptyArrayProvider(),
            BuiltInKt.stubLauncherProvider(),
            Ystui::getTranslucentDialogActivityClass,
            this
        ));
        // Targets are not only activities. This path resolves to TopBubbleFragment, and others
        // below resolve to fragments and dialogs. "/main/topbar" is a separate key from "/main";
        // it does not nest under it.
        registry.registerRoutes(routesBean(
            "yst://com.galrator.tv.yst/main/topbar",
            new RouteBean[] {
                new RouteBean(new String[] {"yst"}, "com.galrator.tv.yst", "/main/topbar"),
            },
            Runtime.NATIVE,
            emptyAttributesArray(),
            emptyArrayProvider(),
            BuiltInKt.stubLauncherProvider(),
            Ystui::getTopBubbleFragmentClass,
            this
        ));
        // This route and the next one use the "bilibili" scheme with host "module". Every other
        // route in this container uses the "yst" scheme under the com.galrator.tv.yst host.
        registry.registerRoutes(routesBean(
            "bilibili://module/tv_missing",
            new RouteBean[] {
                new RouteBean(new String[] {"bilibili"}, "module", "/tv_missing"),
            },
            Runtime.NATIVE,
            emptyAttributesArray(),
            emptyArrayProvider(),
            BuiltInKt.stubLauncherProvider(),
            Ystui::getRouterErrorFragmentClass,
            this
        ));
        // Counterpart of tv_missing: the same scheme and host, but it targets the activity
        // RouterMissActivity instead of the fragment RouterErrorFragment.
        registry.registerRoutes(routesBean(
            "bilibili://module/tv_missing_act",
            new RouteBean[] {
                new RouteBean(new String[] {"bilibili"}, "module", "/tv_missing_act"),
            },
            Runtime.NATIVE,
            emptyAttributesArray(),
            emptyArrayProvider(),
            BuiltInKt.stubLauncherProvider(),
            Ystui::getRouterMissActivityClass,
            this
        ));
        // Resolves to BenefitDialog through getBenefitDialogClass.
        registry.registerRoutes(routesBean(
            "yst://com.galrator.tv.yst/dialog_benefit",
            new RouteBean[] {
                new RouteBean(new String[] {"yst"}, "com.galrator.tv.yst", "/dialog_benefit"),
            },
            Runtime.NATIVE,
            emptyAttributesArray(),
            emptyArrayProvider(),
            BuiltInKt.stubLauncherProvider(),
            Ystui::getBenefitDialogClass,
            this
        ));
        // The three channel_return_visit_dialog routes differ only in path suffix. The plain path
        // maps to ChannelReturnVisitDialog, while the multi and single variants map to the V2
        // classes.
        registry.registerRoutes(routesBean(
            "yst://com.galrator.tv.yst/channel_return_visit_dialog",
            new RouteBean[] {
                new RouteBean(new String[] {"yst"}, "com.galrator.tv.yst", "/channel_return_visit_dialog"),
            },
            Runtime.NATIVE,
            emptyAttributesArray(),
            emptyArrayProvider(),
            BuiltInKt.stubLauncherProvider(),
            Ystui::getChannelReturnVisitDialogClass,
            this
        ));
        // The "_multi" path targets ChannelReturnVisitMultiDialogV2, even though the path carries
        // no V2 marker.
        registry.registerRoutes(routesBean(
            "yst://com.galrator.tv.yst/channel_return_visit_dialog_multi",
            new RouteBean[] {
                new RouteBean(new String[] {"yst"}, "com.galrator.tv.yst", "/channel_return_visit_dialog_multi"),
            },
            Runtime.NATIVE,
            emptyAttributesArray(),
            emptyArrayProvider(),
            BuiltInKt.stubLauncherProvider(),
            Ystui::getChannelReturnVisitMultiDialogClass,
            this
        ));
        // The "_single" path targets ChannelReturnVisitSingleDialogV2.
        registry.registerRoutes(routesBean(
            "yst://com.galrator.tv.yst/channel_return_visit_dialog_single",
            new RouteBean[] {
                new RouteBean(new String[] {"yst"}, "com.galrator.tv.yst", "/channel_return_visit_dialog_single"),
            },
            Runtime.NATIVE,
            emptyAttributesArray(),
            emptyArrayProvider(),
            BuiltInKt.stubLauncherProvider(),
            Ystui::getChannelReturnVisitSingleDialogClass,
            this
        ));
        // The path repeats the class name SplashBannerActivity, unlike most routes here, which use
        // lowercase snake-case paths.
        registry.registerRoutes(routesBean(
            "yst://com.galrator.tv.yst/SplashBannerActivity",
            new RouteBean[] {
                new RouteBean(new String[] {"yst"}, "com.galrator.tv.yst", "/SplashBannerActivity"),
            },
            Runtime.NATIVE,
            emptyAttributesArray(),
            emptyArrayProvider(),
            BuiltInKt.stubLauncherProvider(),
            Ystui::getSplashBannerActivityClass,
            this
        ));
        // "/main/individual" targets IndividuationFragment.
        registry.registerRoutes(routesBean(
            "yst://com.galrator.tv.yst/main/individual",
            new RouteBean[] {
                new RouteBean(new String[] {"yst"}, "com.galrator.tv.yst", "/main/individual"),
            },
            Runtime.NATIVE,
            emptyAttributesArray(),
            emptyArrayProvider(),
            BuiltInKt.stubLauncherProvider(),
            Ystui::getIndividuationFragmentClass,
            this
        ));
        // "/child_main" targets ChildFragment.
        registry.registerRoutes(routesBean(
            "yst://com.galrator.tv.yst/child_main",
            new RouteBean[] {
                new RouteBean(new String[] {"yst"}, "com.galrator.tv.yst", "/child_main"),
            },
            Runtime.NATIVE,
            emptyAttributesArray(),
            emptyArrayProvider(),
            BuiltInKt.stubLauncherProvider(),
            Ystui::getChildFragmentClass,
            this
        ));
        // This is the first route whose sixth argument is not emptyArrayProvider.
        // getMainRouteClasses supplies [StartTypeInterceptor.class] for it, while the target class
        // is MainActivity.
        registry.registerRoutes(routesBean(
            "yst://com.galrator.tv.yst/main",
            new RouteBean[] {
                new RouteBean(new String[] {"yst"}, "com.galrator.tv.yst", "/main"),
            },
            Runtime.NATIVE,
            emptyAttributesArray(),
            Ystui::getMainRouteClasses,
            BuiltInKt.stubLauncherProvider(),
            Ystui::getMainActivityClass,
            this
        ));
        // Same interceptor array as /main, built by its own getter, but the target is
        // MainTclActivity. A change to the interceptors of one entry point must be copied to the
        // other getter to keep them alike.
        registry.registerRoutes(routesBean(
            "yst://com.galrator.tv.yst/main2",
            new RouteBean[] {
                new RouteBean(new String[] {"yst"}, "com.galrator.tv.yst", "/main2"),
            },
            Runtime.NATIVE,
            emptyAttributesArray(),
            Ystui::getMain2RouteClasses,
            BuiltInKt.stubLauncherProvider(),
            Ystui::getMainTclActivityClass,
            this
        ));
        // "/message_dialog" resolves to MessageDialogActivity.
        registry.registerRoutes(routesBean(
            "yst://com.galrator.tv.yst/message_dialog",
            new RouteBean[] {
                new RouteBean(new String[] {"yst"}, "com.galrator.tv.yst", "/message_dialog"),
            },
            Runtime.NATIVE,
            emptyAttributesArray(),
            emptyArrayProvider(),
            BuiltInKt.stubLauncherProvider(),
            Ystui::getMessageDialogActivityClass,
            this
        ));
        // "/myinfo" resolves to MainMyActivity. The path does not follow the class name.
        registry.registerRoutes(routesBean(
            "yst://com.galrator.tv.yst/myinfo",
            new RouteBean[] {
                new RouteBean(new String[] {"yst"}, "com.galrator.tv.yst", "/myinfo"),
            },
            Runtime.NATIVE,
            emptyAttributesArray(),
            emptyArrayProvider(),
            BuiltInKt.stubLauncherProvider(),
            Ystui::getMainMyActivityClass,
            this
        ));
        // "/about" resolves to AboutActivity.
        registry.registerRoutes(routesBean(
            "yst://com.galrator.tv.yst/about",
            new RouteBean[] {
                new RouteBean(new String[] {"yst"}, "com.galrator.tv.yst", "/about"),
            },
            Runtime.NATIVE,
            emptyAttributesArray(),
            emptyArrayProvider(),
            BuiltInKt.stubLauncherProvider(),
            Ystui::getAboutActivityClass,
            this
        ));
        // "/net_diagnosis" resolves to NetDiagnosisActivity.
        registry.registerRoutes(routesBean(
            "yst://com.galrator.tv.yst/net_diagnosis",
            new RouteBean[] {
                new RouteBean(new String[] {"yst"}, "com.galrator.tv.yst", "/net_diagnosis"),
            },
            Runtime.NATIVE,
            emptyAttributesArray(),
            emptyArrayProvider(),
            BuiltInKt.stubLauncherProvider(),
            Ystui::getNetDiagnosisActivityClass,
            this
        ));
        // The path "/faq" resolves to HelpFeedbackActivity. Search by getter name, not path, to
        // find it.
        registry.registerRoutes(routesBean(
            "yst://com.galrator.tv.yst/faq",
            new RouteBean[] {
                new RouteBean(new String[] {"yst"}, "com.galrator.tv.yst", "/faq"),
            },
            Runtime.NATIVE,
            emptyAttributesArray(),
            emptyArrayProvider(),
            BuiltInKt.stubLauncherProvider(),
            Ystui::getHelpFeedbackActivityClass,
            this
        ));
        // "/top_speed_dialog" resolves to TopSpeedDialog.
        registry.registerRoutes(routesBean(
            "yst://com.galrator.tv.yst/top_speed_dialog",
            new RouteBean[] {
                new RouteBean(new String[] {"yst"}, "com.galrator.tv.yst", "/top_speed_dialog"),
            },
            Runtime.NATIVE,
            emptyAttributesArray(),
            emptyArrayProvider(),
            BuiltInKt.stubLauncherProvider(),
            Ystui::getTopSpeedDialogClass,
            this
        ));
        // "/tribe" resolves to TribeConfigActivity.
        registry.registerRoutes(routesBean(
            "yst://com.galrator.tv.yst/tribe",
            new RouteBean[] {
                new RouteBean(new String[] {"yst"}, "com.galrator.tv.yst", "/tribe"),
            },
            Runtime.NATIVE,
            emptyAttributesArray(),
            emptyArrayProvider(),
            BuiltInKt.stubLauncherProvider(),
            Ystui::getTribeConfigActivityClass,
            this
        ));
        // "/upgrade" resolves to UpgradeActivity.
        registry.registerRoutes(routesBean(
            "yst://com.galrator.tv.yst/upgrade",
            new RouteBean[] {
                new RouteBean(new String[] {"yst"}, "com.galrator.tv.yst", "/upgrade"),
            },
            Runtime.NATIVE,
            emptyAttributesArray(),
            emptyArrayProvider(),
            BuiltInKt.stubLauncherProvider(),
            Ystui::getUpgradeActivityClass,
            this
        ));
        // "/half_web" resolves to HalfWebActivity.
        registry.registerRoutes(routesBean(
            "yst://com.galrator.tv.yst/half_web",
            new RouteBean[] {
                new RouteBean(new String[] {"yst"}, "com.galrator.tv.yst", "/half_web"),
            },
            Runtime.NATIVE,
            emptyAttributesArray(),
            emptyArrayProvider(),
            BuiltInKt.stubLauncherProvider(),
            Ystui::getHalfWebActivityClass,
            this
        ));
        // Unlike "/web_v2", this scrollable variant passes emptyArrayProvider, so no interceptor
        // class is attached to it.
        registry.registerRoutes(routesBean(
            "yst://com.galrator.tv.yst/web_v2_scrollable",
            new RouteBean[] {
                new RouteBean(new String[] {"yst"}, "com.galrator.tv.yst", "/web_v2_scrollable"),
            },
            Runtime.NATIVE,
            emptyAttributesArray(),
            emptyArrayProvider(),
            BuiltInKt.stubLauncherProvider(),
            Ystui::getScrollableWebViewActivityClass,
            this
        ));
        // "/web" resolves to WebActivity, a different class from the WebViewActivity behind
        // "/web_v2".
        registry.registerRoutes(routesBean(
            "yst://com.galrator.tv.yst/web",
            new RouteBean[] {
                new RouteBean(new String[] {"yst"}, "com.galrator.tv.yst", "/web"),
            },
            Runtime.NATIVE,
            emptyAttributesArray(),
            emptyArrayProvider(),
            BuiltInKt.stubLauncherProvider(),
            Ystui::getWebActivityClass,
            this
        ));
        // Final route. Its interceptor array comes from getWebV2RouteClasses, holding
        // PreloadRouteInterceptor.class, and the target is WebViewActivity.
        registry.registerRoutes(routesBean(
            "yst://com.galrator.tv.yst/web_v2",
            new RouteBean[] {
                new RouteBean(new String[] {"yst"}, "com.galrator.tv.yst", "/web_v2"),
            },
            Runtime.NATIVE,
            emptyAttributesArray(),
            Ystui::getWebV2RouteClasses,
            BuiltInKt.stubLauncherProvider(),
            Ystui::getWebViewActivityClass,
            this
        ));
    }

    /**
     * Describes the module to the superclass: name "ystui", BootStrapMode.ON_INIT, the number 0,
     * an empty attribute array, and an empty list. The name must match wherever the module is
     * looked up by name.
     */
    Ystui() {
        super(new ModuleData(
            "ystui",
            BootStrapMode.ON_INIT,
            0,
            BuiltInKt.emptyAttributesArray(),
            Collections.emptyList()
        ));
    }

    /**
     * Returns a new YstUiModule on every call. The ServiceCentral argument is not read, so the
     * module gets no services through this path.
     */
    @Override
    public ModuleApi constructModule(ServiceCentral services) {
        return new YstUiModule();
    }

    /**
     * Delegates to TribeRouterSetup.getApplication. It is shared by the Application and Context
     * registrations, so any change here affects both.
     */
    private static Application provideApplication() {
        return TribeRouterSetup.getApplication();
    }

    /**
     * Builds a new one-element array on each call, so a caller that changes the returned array
     * cannot affect later route lookups.
     */
    private static Class[] getMainRouteClasses() {
        return new Class[] { StartTypeInterceptor.class};
    }

    private static Class getMainActivityClass() {
        return MainActivity.class;
    }

    /**
     * Returns an array equal to getMainRouteClasses but allocated separately. The two getters are
     * not linked.
     */
    private static Class[] getMain2RouteClasses() {
        return new Class[] { StartTypeInterceptor.class};
    }

    /**
     * Target of the /main2 route.
     */
    private static Class getMainTclActivityClass() {
        return MainTclActivity.class;
    }

    private static Class getBenefitDialogClass() {
        return BenefitDialog.class;
    }

    private static Class getTranslucentDialogActivityClass() {
        return TranslucentDialogActivity.class;
    }

    /**
     * Used only through the singletonProvider wrapper registered for IKoomService.
     */
    private static KoomServiceImpl createKoomService() {
        return new KoomServiceImpl();
    }

    /**
     * The only interceptor array holding PreloadRouteInterceptor. It is a class reference,
     * independent of the instance that createHolder builds for the service registration.
     */
    private static Class[] getWebV2RouteClasses() {
        return new Class[] { PreloadRouteInterceptor.class};
    }

    /**
     * WebViewActivity belongs to "/web_v2", not "/web".
     */
    private static Class getWebViewActivityClass() {
        return WebViewActivity.class;
    }

    private static Class getScrollableWebViewActivityClass() {
        return ScrollableWebViewActivity.class;
    }

    private static Class getWebActivityClass() {
        return WebActivity.class;
    }

    private static Class getHalfWebActivityClass() {
        return HalfWebActivity.class;
    }

    private static Class getUpgradeActivityClass() {
        return UpgradeActivity.class;
    }

    private static Class getTribeConfigActivityClass() {
        return TribeConfigActivity.class;
    }

    private static Class getTopSpeedDialogClass() {
        return TopSpeedDialog.class;
    }

    /**
     * Backs the "/faq" route despite the different name.
     */
    private static Class getHelpFeedbackActivityClass() {
        return HelpFeedbackActivity.class;
    }

    private static Class getNetDiagnosisActivityClass() {
        return NetDiagnosisActivity.class;
    }

    private static Class getAboutActivityClass() {
        return AboutActivity.class;
    }

    /**
     * Backs the "/myinfo" route.
     */
    private static Class getMainMyActivityClass() {
        return MainMyActivity.class;
    }

    private static Class getMessageDialogActivityClass() {
        return MessageDialogActivity.class;
    }

    private static Class getChildFragmentClass() {
        return ChildFragment.class;
    }

    private static Class getIndividuationFragmentClass() {
        return IndividuationFragment.class;
    }

    private static Class getSplashBannerActivityClass() {
        return SplashBannerActivity.class;
    }

    private static Class getChannelReturnVisitSingleDialogClass() {
        return ChannelReturnVisitSingleDialogV2.class;
    }

    private static Class getChannelReturnVisitMultiDialogClass() {
        return ChannelReturnVisitMultiDialogV2.class;
    }

    /**
     * Only the unsuffixed channel return path uses this non-V2 class.
     */
    private static Class getChannelReturnVisitDialogClass() {
        return ChannelReturnVisitDialog.class;
    }

    private static Class getTopBubbleFragmentClass() {
        return TopBubbleFragment.class;
    }

    private static Class getRouterErrorFragmentClass() {
        return RouterErrorFragment.class;
    }

    private static Class getRouterMissActivityClass() {
        return RouterMissActivity.class;
    }

    /**
     * The declared return type is the concrete AccountLogoutReceiver, registered under
     * IAccountPushReceiver.
     */
    private static AccountLogoutReceiver createAccountPushReceiver() {
        return new AccountLogoutReceiver();
    }

    private static ChannelReturnHelper createChannelReturnHelper() {
        return new ChannelReturnHelper();
    }

    /**
     * This one does not construct anything new: it hands back the AccountPushService object for
     * the IAccountPushService registration.
     */
    private static AccountPushService createAccountPushService() {
        return AccountPushService.INSTANCE;
    }

    /**
     * Called through singletonProvider for the IChannelReturnConfig binding.
     */
    private static ChannelStayConfig createChannelReturnConfig() {
        return new ChannelStayConfig();
    }

    private static BeginnerGuideManager createGuideManager() {
        return new BeginnerGuideManager();
    }

    private static MainActivityScmidGetter createScmidGetter() {
        return new MainActivityScmidGetter();
    }

    /**
     * Registered under ApplicationCostReportsBus, so MainPageCostReporter must remain a subtype of
     * that class.
     */
    private static MainPageCostReporter createCostReportsBus() {
        return new MainPageCostReporter();
    }

    /**
     * Supplies the IAccessKey binding with a new AccessKeyProvider on each invocation.
     */
    private static AccessKeyProvider createAccessKey() {
        return new AccessKeyProvider();
    }

    private static GlobalConfigFacade createRcmdGlobalFacade() {
        return new GlobalConfigFacade();
    }

    private static ViewShaker createViewShakable() {
        return new ViewShaker();
    }

    /**
     * Despite its name, builds a PreloadRouteInterceptor for the service registration of that same
     * type.
     */
    private static PreloadRouteInterceptor createHolder() {
        return new PreloadRouteInterceptor();
    }

    private static OttRegionClickReporter createClickReporter() {
        return new OttRegionClickReporter();
    }

    /**
     * The only factory besides provideApplication that returns an existing object instead of
     * constructing one. It declares the interface IHeaderVersion as its return type.
     */
    private static IHeaderVersion provideHeaderVersion() {
        return HeaderVersionDispatchers.getDispatcher();
    }

    private static AppDependChecker createDependChecker() {
        return new AppDependChecker();
    }

    /**
     * Used through singletonProvider for IWatchTaskSupport.
     */
    private static WatchTaskSupportImpl createWatchTaskSupport() {
        return new WatchTaskSupportImpl();
    }

    /**
     * Backs the first service registered in onRegister, ImageSizeProcessor.
     */
    private static ImageSizeTransformer createImageSizeProcessor() {
        return new ImageSizeTransformer();
    }

    /**
     * Backs IMemoryTrim through singletonProvider. Like most factories here, it constructs with
     * the no-argument constructor and takes no inputs.
     */
    private static MemoryTrimMonitor createMemoryTrim() {
        return new MemoryTrimMonitor();
    }
}
