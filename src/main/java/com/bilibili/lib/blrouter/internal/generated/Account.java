/*
 * Registers the account module with the router. The constructor passes fixed module data, and
 * onRegister binds eight service interfaces to static factories and maps ten yst URLs to screen
 * classes. constructModule then supplies the module object. Service factories build or fetch
 * implementation objects, while route getters return Class objects rather than instances, so
 * nothing in onRegister creates a screen. Every factory and getter is a private static method
 * passed as a method reference alongside this container rather than called in place. No fields
 * hold state; everything is handed to the registry.
 */
package com.bilibili.lib.blrouter.internal.generated;

import app.core.AccountBizImpl;
import app.core.HomeModeAccountMode;
import app.core.AccountModule;
import app.core.SnmLaunchAuth;
import app.core.ThirdPartyLoginInitializer;
import app.core.TouristAccount;

import com.bilibili.lib.blrouter.BootStrapMode;
import com.bilibili.lib.blrouter.ModuleApi;
import com.bilibili.lib.blrouter.Runtime;
import com.bilibili.lib.blrouter.internal.BuiltInKt;
import com.bilibili.lib.blrouter.internal.Registry;
import com.bilibili.lib.blrouter.internal.ServiceCentral;
import com.bilibili.lib.blrouter.internal.module.ModuleContainer;
import com.bilibili.lib.blrouter.internal.module.ModuleData;
import com.bilibili.lib.blrouter.model.RouteBean;
import com.galrator.tv.yst.account.IAccountBiz;
import com.galrator.tv.yst.account.IAccountMode;
import com.galrator.tv.yst.account.ITouristAccount;
import com.galrator.tv.yst.account.login.IThirdPartyLoginInitializer;
import com.galrator.tv.yst.activity.AccountActivity;
import com.galrator.tv.yst.activity.AccountChooseDialog;
import com.galrator.tv.yst.activity.LoginActivity;
import com.galrator.tv.yst.activity.LoginDialog;
import com.galrator.tv.yst.activity.LoginQrDialog;
import com.galrator.tv.yst.activity.ModeChangeVerifyActivity;
import com.galrator.tv.yst.activity.TeenagerHalfScreenActivity;
import com.galrator.tv.yst.activity.TeenagerTimeVerifyActivity;
import com.galrator.tv.yst.activity.TeenagerVerifyActivity;
import com.galrator.tv.yst.activity.ThirdPartyLoginDialogV2;
import com.galrator.tv.yst.activity.ThirdPartyLoginFullScreenDialogV2;
import com.galrator.tv.yst.auth.IAuthFailProcessor;
import com.galrator.tv.yst.auth.ILaunchAuth;
import com.galrator.tv.yst.auth.YstAuthFailProcessor;
import com.galrator.tv.yst.support.TokenFailureHandlerProvider;
import com.galrator.tv.yst.ui.account.ILoginQrDialog;
import com.vallevan.lib.tribe.ITokenFailureHandling;

import java.util.Collections;

/**
 * Account module: seven services, all bound under the name "default", and ten NATIVE routes on
 * the yst scheme. Each route points at an activity or dialog class.
 */
class Account extends ModuleContainer {
    /**
     * The name "account", BootStrapMode.ON_INIT, 0, an empty attributes array and an empty list
     * are fixed here. Nirvana, Player and RouterCompat build their ModuleData in the same shape,
     * with only the name changed.
     */
    Account() {
        super(new ModuleData("account",
                BootStrapMode.ON_INIT,
                0,
                BuiltInKt.emptyAttributesArray(),
                Collections.emptyList()));
    }

    @Override
    public void onRegister(Registry registry) {
        // deferred() comes before any registerService or registerRoutes call, the same first step
        // taken in Nirvana, Player and RouterCompat.
        registry.deferred();
        // Each service is keyed by interface plus name. All eight here use "default", so another
        // binding of the same interface under "default" shares the key.
        registry.registerService(
                ILoginQrDialog.class,
                "default",
                BuiltInKt.modularProvider(Account::createLoginQrDialog, this));
        // Only this factory and createAccountMode are wrapped in singletonProvider. The other six
        // hand the bare factory straight to modularProvider, so reuse differs between them.
        registry.registerService(
                IAuthFailProcessor.class,
                "default",
                BuiltInKt.modularProvider(BuiltInKt.singletonProvider(Account::createAuthFailProcessor), this));
        // createLaunchAuth returns a new SnmLaunchAuth, and the bare method reference is what
        // modularProvider receives, with no singletonProvider in between.
        registry.registerService(
                ILaunchAuth.class,
                "default",
                BuiltInKt.modularProvider(Account::createLaunchAuth, this));
        registry.registerService(
                ITokenFailureHandling.class,
                "default",
                BuiltInKt.modularProvider(Account::createTokenFailureHandling, this));
        // ITouristAccount is served by the TouristAccount that createTouristAccount constructs,
        // declared with the concrete class as its return type.
        registry.registerService(
                ITouristAccount.class,
                "default",
                BuiltInKt.modularProvider(Account::createTouristAccount, this));
        // IAccountBiz maps to AccountBizImpl through createAccountBiz, a plain factory with no
        // singletonProvider wrap.
        registry.registerService(
                IAccountBiz.class,
                "default",
                BuiltInKt.modularProvider(Account::createAccountBiz, this));
        // This is the second of the two singletonProvider wraps in this module. Its factory
        // returns a HomeModeAccountMode.
        registry.registerService(
                IAccountMode.class,
                "default",
                BuiltInKt.modularProvider(BuiltInKt.singletonProvider(Account::createAccountMode), this));
        // createThirdPartyLoginInitializer is declared to return the interface type, while most
        // other factories here declare the concrete class.
        registry.registerService(
                IThirdPartyLoginInitializer.class,
                "default",
                BuiltInKt.modularProvider(Account::createThirdPartyLoginInitializer, this));
        // The route key repeats the scheme, host and path of its single RouteBean, for example
        // "yst" + "com.galrator.tv.yst" + "/account". Change the key and the bean together.
        registry.registerRoutes(
                BuiltInKt.routesBean("yst://com.galrator.tv.yst/account",
                        new RouteBean[]{
                                new RouteBean(new String[]{"yst"}, "com.galrator.tv.yst", "/account"),
                        },
                        Runtime.NATIVE,
                        BuiltInKt.emptyAttributesArray(),
                        BuiltInKt.emptyArrayProvider(),
                        BuiltInKt.stubLauncherProvider(),
                        Account::getAccountActivity,
                        this));
        // Like the first route, every route in this method passes Runtime.NATIVE, an empty
        // attributes array, emptyArrayProvider and stubLauncherProvider. Only the key, the path
        // and the class getter change from one route to the next. The path account_dialog resolves
        // to AccountChooseDialog.
        registry.registerRoutes(
                BuiltInKt.routesBean("yst://com.galrator.tv.yst/account_dialog",
                        new RouteBean[]{
                                new RouteBean(new String[]{"yst"}, "com.galrator.tv.yst", "/account_dialog"),
                        },
                        Runtime.NATIVE,
                        BuiltInKt.emptyAttributesArray(),
                        BuiltInKt.emptyArrayProvider(),
                        BuiltInKt.stubLauncherProvider(),
                        Account::getAccountChooseDialog,
                        this));
        // /login resolves to LoginActivity, and /login_dialog below resolves to LoginDialog, so
        // the two paths differ only by their suffix.
        registry.registerRoutes(
                BuiltInKt.routesBean("yst://com.galrator.tv.yst/login",
                        new RouteBean[]{
                                new RouteBean(new String[]{"yst"}, "com.galrator.tv.yst", "/login"),
                        },
                        Runtime.NATIVE,
                        BuiltInKt.emptyAttributesArray(),
                        BuiltInKt.emptyArrayProvider(),
                        BuiltInKt.stubLauncherProvider(),
                        Account::getLoginActivity,
                        this));
        registry.registerRoutes(
                BuiltInKt.routesBean("yst://com.galrator.tv.yst/login_dialog",
                        new RouteBean[]{
                                new RouteBean(new String[]{"yst"}, "com.galrator.tv.yst", "/login_dialog"),
                        },
                        Runtime.NATIVE,
                        BuiltInKt.emptyAttributesArray(),
                        BuiltInKt.emptyArrayProvider(),
                        BuiltInKt.stubLauncherProvider(),
                        Account::getLoginDialog,
                        this));
        // The path says dialog, but the getter returns ModeChangeVerifyActivity. Look routes up by
        // path, not by class name.
        registry.registerRoutes(
                BuiltInKt.routesBean("yst://com.galrator.tv.yst/mode_verify_dialog",
                        new RouteBean[]{
                                new RouteBean(new String[]{"yst"}, "com.galrator.tv.yst", "/mode_verify_dialog"),
                        },
                        Runtime.NATIVE,
                        BuiltInKt.emptyAttributesArray(),
                        BuiltInKt.emptyArrayProvider(),
                        BuiltInKt.stubLauncherProvider(),
                        Account::getModeChangeVerifyActivity,
                        this));
        // teenager_half_screen resolves to TeenagerHalfScreenActivity through its getter.
        registry.registerRoutes(
                BuiltInKt.routesBean("yst://com.galrator.tv.yst/teenager_half_screen",
                        new RouteBean[]{
                                new RouteBean(new String[]{"yst"}, "com.galrator.tv.yst", "/teenager_half_screen"),
                        },
                        Runtime.NATIVE,
                        BuiltInKt.emptyAttributesArray(),
                        BuiltInKt.emptyArrayProvider(),
                        BuiltInKt.stubLauncherProvider(),
                        Account::getTeenagerHalfScreenActivity,
                        this));
        // teenager_time_verify resolves to TeenagerTimeVerifyActivity, a separate class from the
        // teenager_verify_dialog target below.
        registry.registerRoutes(
                BuiltInKt.routesBean("yst://com.galrator.tv.yst/teenager_time_verify",
                        new RouteBean[]{
                                new RouteBean(new String[]{"yst"}, "com.galrator.tv.yst", "/teenager_time_verify"),
                        },
                        Runtime.NATIVE,
                        BuiltInKt.emptyAttributesArray(),
                        BuiltInKt.emptyArrayProvider(),
                        BuiltInKt.stubLauncherProvider(),
                        Account::getTeenagerTimeVerifyActivity,
                        this));
        // As with mode_verify_dialog, the path ends in dialog, but the target returned is
        // TeenagerVerifyActivity.
        registry.registerRoutes(
                BuiltInKt.routesBean("yst://com.galrator.tv.yst/teenager_verify_dialog",
                        new RouteBean[]{
                                new RouteBean(new String[]{"yst"}, "com.galrator.tv.yst", "/teenager_verify_dialog"),
                        },
                        Runtime.NATIVE,
                        BuiltInKt.emptyAttributesArray(),
                        BuiltInKt.emptyArrayProvider(),
                        BuiltInKt.stubLauncherProvider(),
                        Account::getTeenagerVerifyActivity,
                        this));
        // AccountHelper.gotoThirdPartyLogin: the partner sign-in, as a pop-up or full screen.
        registry.registerRoutes(
                BuiltInKt.routesBean("yst://com.galrator.tv.yst/third_party_login_dialog",
                        new RouteBean[]{
                                new RouteBean(new String[]{"yst"}, "com.galrator.tv.yst", "/third_party_login_dialog"),
                        },
                        Runtime.NATIVE,
                        BuiltInKt.emptyAttributesArray(),
                        BuiltInKt.emptyArrayProvider(),
                        BuiltInKt.stubLauncherProvider(),
                        Account::getThirdPartyLoginDialog,
                        this));
        // This is the full-screen counterpart of the route above. Both third-party login routes
        // resolve to V2 classes: ThirdPartyLoginDialogV2 and ThirdPartyLoginFullScreenDialogV2.
        registry.registerRoutes(
                BuiltInKt.routesBean("yst://com.galrator.tv.yst/third_party_login_fullscreen_dialog",
                        new RouteBean[]{
                                new RouteBean(new String[]{"yst"}, "com.galrator.tv.yst", "/third_party_login_fullscreen_dialog"),
                        },
                        Runtime.NATIVE,
                        BuiltInKt.emptyAttributesArray(),
                        BuiltInKt.emptyArrayProvider(),
                        BuiltInKt.stubLauncherProvider(),
                        Account::getThirdPartyLoginFullScreenDialog,
                        this));
    }

    /**
     * Ignores the ServiceCentral argument and returns a new AccountModule on every call.
     */
    @Override
    public ModuleApi constructModule(ServiceCentral serviceCentral) {
        return new AccountModule();
    }

    /**
     * Route getters return the raw Class, so the router receives AccountActivity.class itself,
     * never an AccountActivity object.
     */
    private static Class getAccountActivity() {
        return AccountActivity.class;
    }

    private static Class getAccountChooseDialog() {
        return AccountChooseDialog.class;
    }

    /**
     * Bound to IAccountBiz. Each call builds a fresh AccountBizImpl, and any sharing depends on
     * the provider wrapping chosen in onRegister.
     */
    private static AccountBizImpl createAccountBiz() {
        return new AccountBizImpl();
    }

    private static HomeModeAccountMode createAccountMode() {
        return new HomeModeAccountMode();
    }

    /**
     * Feeds the singletonProvider bound to IAuthFailProcessor, producing a YstAuthFailProcessor
     * from the auth package.
     */
    private static YstAuthFailProcessor createAuthFailProcessor() {
        return new YstAuthFailProcessor();
    }

    private static SnmLaunchAuth createLaunchAuth() {
        return new SnmLaunchAuth();
    }

    /**
     * This is the only service implementation taken from the activity package, where the route
     * targets also live. It serves ILoginQrDialog from the ui.account package.
     */
    private static LoginQrDialog createLoginQrDialog() {
        return new LoginQrDialog();
    }

    private static Class getLoginActivity() {
        return LoginActivity.class;
    }

    private static Class getLoginDialog() {
        return LoginDialog.class;
    }

    private static Class getModeChangeVerifyActivity() {
        return ModeChangeVerifyActivity.class;
    }

    private static Class getTeenagerHalfScreenActivity() {
        return TeenagerHalfScreenActivity.class;
    }

    private static Class getTeenagerTimeVerifyActivity() {
        return TeenagerTimeVerifyActivity.class;
    }

    private static Class getTeenagerVerifyActivity() {
        return TeenagerVerifyActivity.class;
    }

    /**
     * Returns the V2 class for the third_party_login_dialog route, not a class named after the
     * path.
     */
    private static Class getThirdPartyLoginDialog() {
        return ThirdPartyLoginDialogV2.class;
    }

    private static Class getThirdPartyLoginFullScreenDialog() {
        return ThirdPartyLoginFullScreenDialogV2.class;
    }

    /**
     * This factory calls no constructor. It returns whatever TokenFailureHandlerProvider.get()
     * yields, so whether each call gives a new object depends on that provider.
     */
    private static ITokenFailureHandling createTokenFailureHandling() {
        return TokenFailureHandlerProvider.get();
    }

    private static TouristAccount createTouristAccount() {
        return new TouristAccount();
    }

    /**
     * Builds a ThirdPartyLoginInitializer but exposes it only as IThirdPartyLoginInitializer.
     */
    private static IThirdPartyLoginInitializer createThirdPartyLoginInitializer() {
        return new ThirdPartyLoginInitializer();
    }
}
