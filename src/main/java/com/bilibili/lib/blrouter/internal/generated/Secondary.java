package com.bilibili.lib.blrouter.internal.generated;

import app.core.ZoneIndexInterceptor;
import app.core.ClassIndexKillInterceptor;
import app.core.TvAssistantUplinkProvider;
import app.core.SecondaryModule;
import app.core.BangumiRouteInterceptor;
import app.core.ContinuousSaveDataHolder;
import app.core.TvAssistantAccessor;
import app.core.TvAssistantBootstrap;
import app.core.DefaultDispatcherHolder;
import app.core.TvAssistantProvider;

import com.bilibili.lib.blrouter.BootStrapMode;
import com.bilibili.lib.blrouter.ModuleApi;
import com.bilibili.lib.blrouter.Runtime;
import com.bilibili.lib.blrouter.internal.BuiltInKt;
import com.bilibili.lib.blrouter.internal.Registry;
import com.bilibili.lib.blrouter.internal.ServiceCentral;
import com.bilibili.lib.blrouter.internal.module.ModuleContainer;
import com.bilibili.lib.blrouter.internal.module.ModuleData;
import com.bilibili.lib.blrouter.model.RouteBean;
import com.galrator.tv.yst.interaction.IInteractionSdk;
import com.galrator.tv.yst.interaction.InteractionSdkImpl;
import com.galrator.tv.yst.tvassistant.TvAssistantActivity;
import com.galrator.tv.yst.tvassistant.TvAssistantEntryImpl;
import com.galrator.tv.yst.tvassistant.TvAssistantPushServiceImpl;
import com.galrator.tv.yst.tvassistant.uplink.ITvAssistantUplink;
import com.galrator.tv.yst.ui.area.AreaActivity;
import com.galrator.tv.yst.ui.award.AwardHalfScreenActivity;
import com.galrator.tv.yst.ui.bangumi.follow.FollowBangumiActivity;
import com.galrator.tv.yst.ui.bangumi.timetable.TimeTableActivity;
import com.galrator.tv.yst.ui.booking.view.BookingActivity;
import com.galrator.tv.yst.ui.classroom.view.MyCourseActivity;
import com.galrator.tv.yst.ui.continuousplayback.IContinuousSaveDataInstance;
import com.galrator.tv.yst.ui.coupon.Coupon2Activity;
import com.galrator.tv.yst.ui.coupon.CouponViewingHalfScreenActivity;
import com.galrator.tv.yst.ui.coupon.MovieCouponDescriptionHalfScreenActivity;
import com.galrator.tv.yst.ui.device.DevicesManageActivity;
import com.galrator.tv.yst.ui.dynamicview.DynamicViewActivity;
import com.galrator.tv.yst.ui.dynamicview.DynamicViewFragment;
import com.galrator.tv.yst.ui.favorite.FavoriteActivity;
import com.galrator.tv.yst.ui.continuous.activity.FeedActivityV2;
import com.galrator.tv.yst.ui.history.IViewHistory;
import com.galrator.tv.yst.ui.history.VideoHistoryActivity;
import com.galrator.tv.yst.ui.historyfav.view.HistoryFavActivity;
import com.galrator.tv.yst.ui.index.IndexActivity;
import com.galrator.tv.yst.ui.index.classindex.ClassIndexActivity;
import com.galrator.tv.yst.ui.index.v2.ZoneIndexActivity;
import com.galrator.tv.yst.ui.livedetail.EgLiveActivity;
import com.galrator.tv.yst.ui.livedetail.NormalLiveActivity;
import com.galrator.tv.yst.ui.livesquare.LiveSquareActivity;
import com.galrator.tv.yst.ui.notification.NotificationCenterActivity;
import com.galrator.tv.yst.ui.search.SearchActivity;
import com.galrator.tv.yst.ui.search.defaults.HistoryQueryImpl;
import com.galrator.tv.yst.ui.settingsecondary.SettingActivity;
import com.galrator.tv.yst.ui.settingsecondary.lab.PlayerLabActivity;
import com.galrator.tv.yst.ui.settingsecondary.logoff.LogOffActivity;
import com.galrator.tv.yst.ui.shopping.ProductListActivity;
import com.galrator.tv.yst.ui.shopping.ProductQRActivity;
import com.galrator.tv.yst.ui.topic.VodTopicActivity;
import com.vallevan.lib.tribe.ITvAssistantEntry;
import com.vallevan.lib.tribe.ITvAssistantMainInit;
import com.vallevan.lib.tribe.ITvAssistantPushService;

import java.util.Collections;

/**
 * Overrides the two ModuleContainer hooks used here: onRegister declares what the module offers
 * and constructModule builds the module itself. All helpers are private and static, so the only
 * instance passed out during registration is this, given to every provider and route.
 */
class Secondary extends ModuleContainer {
  /**
   * Adds seven service bindings, then thirty-two routes. Adding a page means writing a private
   * static getter below and a routesBean call here whose URI string matches the scheme, host and
   * path given to its RouteBean.
   */
  @Override
  public void onRegister(Registry registry) {
    // Issued before the first registration, so it precedes every registerService and
    // registerRoutes call below; new registrations belong after it.
    registry.deferred();
    // The lambda calls createInteractionSdk only when the provider is asked, so no
    // InteractionSdkImpl is built during registration; each call of that factory constructs a
    // fresh instance.
    registry.registerService(IInteractionSdk.class, "default", BuiltInKt.modularProvider(() -> createInteractionSdk(), this));
    // This and the next two bindings reach the tv assistant objects through static accessors
    // rather than constructors. Whether repeated requests share one object is decided by those
    // accessors, not here.
    registry.registerService(ITvAssistantEntry.class, "default", BuiltInKt.modularProvider(() -> createTvAssistantEntry(), this));
    registry.registerService(ITvAssistantMainInit.class, "default", BuiltInKt.modularProvider(() -> createTvAssistantMainInit(), this));
    registry.registerService(ITvAssistantPushService.class, "default", BuiltInKt.modularProvider(() -> createTvAssistantPushService(), this));
    // The uplink interface comes from the tvassistant.uplink package, unlike the three
    // tribe-library interfaces above. Its factory, getTvAssistantUplink, also fetches from a
    // static accessor rather than constructing.
    registry.registerService(ITvAssistantUplink.class, "default", BuiltInKt.modularProvider(() -> getTvAssistantUplink(), this));
    // This is the only binding that wraps its factory in BuiltInKt.singletonProvider before
    // modularProvider; every other service passes its factory lambda straight to modularProvider.
    registry.registerService(IContinuousSaveDataInstance.class, "default", BuiltInKt.modularProvider(BuiltInKt.singletonProvider(() -> createContinuousSaveData()), this));
    // Bound to HistoryQueryImpl from the search defaults package, which createHistoryQuery
    // constructs anew on each call.
    registry.registerService(IViewHistory.class, "default", BuiltInKt.modularProvider(() -> createHistoryQuery(), this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/tv_assistant", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/tv_assistant")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getTvAssistantActivity(), this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/area", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/area")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getAreaActivity(), this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/half_screen_award_activity", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/half_screen_award_activity")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getAwardHalfScreenActivity(), this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/bangumi/follow", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/bangumi/follow")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getFollowBangumiActivity(), this));
    // "/bangumi/timeline" resolves through getTimelineActivity, which returns TimeTableActivity.
    // That is the same class as "/bangumi/timetable" below, so both URIs open one screen.
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/bangumi/timeline", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/bangumi/timeline")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getTimelineActivity(), this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/bangumi/timetable", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/bangumi/timetable")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getTimeTableActivity(), this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/booking", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/booking")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getBookingActivity(), this));
    // The path "/fav/course" maps to MyCourseActivity from the classroom package. The URI and the
    // target class are linked only by the getter lambda, not by any naming rule.
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/fav/course", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/fav/course")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getMyCourseActivity(), this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/coupon", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/coupon")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getCoupon2Activity(), this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/coupon_viewing_half_screen", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/coupon_viewing_half_screen")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getCouponViewingHalfScreenActivity(), this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/couponDescription_half_screen", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/couponDescription_half_screen")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getMovieCouponDescriptionHalfScreenActivity(), this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/manage_device", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/manage_device")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getDevicesManageActivity(), this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/dynamicview_activity", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/dynamicview_activity")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getDynamicViewActivity(), this));
    // This route's target supplier returns a fragment class, DynamicViewFragment.
    // "/dynamicview_activity" above points at DynamicViewActivity instead.
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/main/dynamicview", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/main/dynamicview")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getDynamicViewFragment(), this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/favorite", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/favorite")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getFavoriteActivity(), this));
    // Resolves to FeedActivityV2 via getFeedActivity. The path carries no version, so switching
    // the target class touches only that getter.
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/feed", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/feed")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getFeedActivity(), this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/video/history", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/video/history")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getVideoHistoryActivity(), this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/historyfav", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/historyfav")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getHistoryFavActivity(), this));
    // This and the next two index routes are the only ones that pass their own array supplier in
    // place of BuiltInKt.emptyArrayProvider(). Each supplier returns a one-element Class array:
    // BangumiRouteInterceptor for "/index", ClassIndexKillInterceptor for "/index/class" and
    // ZoneIndexInterceptor for "/index/bangumi".
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/index", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/index")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), () -> getIndexRouteClasses(), BuiltInKt.stubLauncherProvider(), () -> getIndexActivity(), this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/index/class", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/index/class")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), () -> getClassIndexRouteClasses(), BuiltInKt.stubLauncherProvider(), () -> getClassIndexActivity(), this));
    // The path says bangumi, but the target is ZoneIndexActivity from the index.v2 package, with
    // ZoneIndexInterceptor as its array entry.
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/index/bangumi", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/index/bangumi")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), () -> getZoneIndexRouteClasses(), BuiltInKt.stubLauncherProvider(), () -> getZoneIndexActivity(), this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/eg/live", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/eg/live")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getEgLiveActivity(), this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/live/normal", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/live/normal")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getNormalLiveActivity(), this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/livesquare", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/livesquare")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getLiveSquareActivity(), this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/notification", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/notification")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getNotificationCenterActivity(), this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/search", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/search")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getSearchActivity(), this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/setting_activity", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/setting_activity")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getSettingActivity(), this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/player_lab", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/player_lab")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getPlayerLabActivity(), this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/log_off_activity", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/log_off_activity")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getLogOffActivity(), this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/product_list", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/product_list")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getProductListActivity(), this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/product_qr", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/product_qr")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getProductQrActivity(), this));
    // Last route: "/bangumi/topic" goes to VodTopicActivity, which sits in the topic package
    // rather than under bangumi despite the path prefix.
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/bangumi/topic", new RouteBean[] {
      new RouteBean(new String[] {
        "yst"
      }, "com.galrator.tv.yst", "/bangumi/topic")
    }, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), () -> getVodTopicActivity(), this));
  }

  /**
   * Package-private, so only code in this package can build the container. The ModuleData names it
   * "secondary" and marks it BootStrapMode.ON_INIT, with empty attributes, an empty list and 0 as
   * the numeric argument.
   */
  Secondary() {
    super(new ModuleData("secondary", BootStrapMode.ON_INIT, 0, BuiltInKt.emptyAttributesArray(), Collections.emptyList()));
  }

  /**
   * Route target getters like this one return a Class literal only. Calling one creates no
   * activity; building the screen is left to whatever launches the route.
   */
  private static Class getPlayerLabActivity() {
    return PlayerLabActivity.class;
  }

  private static Class getLogOffActivity() {
    return LogOffActivity.class;
  }

  private static Class getProductListActivity() {
    return ProductListActivity.class;
  }

  /**
   * Delegates to TvAssistantUplinkProvider.getUplink() on every request instead of constructing an
   * uplink.
   */
  private static ITvAssistantUplink getTvAssistantUplink() {
    return TvAssistantUplinkProvider.getUplink();
  }

  private static Class getProductQrActivity() {
    return ProductQRActivity.class;
  }

  private static Class getVodTopicActivity() {
    return VodTopicActivity.class;
  }

  /**
   * Constructs a new ContinuousSaveDataHolder on each call. The registration wraps this factory in
   * singletonProvider, so any reuse across requests is decided there, not here.
   */
  private static ContinuousSaveDataHolder createContinuousSaveData() {
    return new ContinuousSaveDataHolder();
  }

  private static HistoryQueryImpl createHistoryQuery() {
    return new HistoryQueryImpl();
  }

  private static Class getTvAssistantActivity() {
    return TvAssistantActivity.class;
  }

  private static Class getAreaActivity() {
    return AreaActivity.class;
  }

  private static Class getAwardHalfScreenActivity() {
    return AwardHalfScreenActivity.class;
  }

  /**
   * Builds a new InteractionSdkImpl each time the IInteractionSdk provider calls it.
   */
  private static InteractionSdkImpl createInteractionSdk() {
    return new InteractionSdkImpl();
  }

  /**
   * Named create, but it constructs nothing. It returns whatever
   * TvAssistantAccessor.getAssistant() gives, typed as TvAssistantEntryImpl and handed out under
   * the ITvAssistantEntry key.
   */
  private static TvAssistantEntryImpl createTvAssistantEntry() {
    return TvAssistantAccessor.getAssistant();
  }

  private static Class getFollowBangumiActivity() {
    return FollowBangumiActivity.class;
  }

  /**
   * Returns the same class as getTimeTableActivity. To give only the timeline or only the
   * timetable its own screen, edit just one of these two getters.
   */
  private static Class getTimelineActivity() {
    return TimeTableActivity.class;
  }

  private static Class getTimeTableActivity() {
    return TimeTableActivity.class;
  }

  private static Class getBookingActivity() {
    return BookingActivity.class;
  }

  private static Class getMyCourseActivity() {
    return MyCourseActivity.class;
  }

  private static Class getCoupon2Activity() {
    return Coupon2Activity.class;
  }

  private static Class getCouponViewingHalfScreenActivity() {
    return CouponViewingHalfScreenActivity.class;
  }

  private static Class getMovieCouponDescriptionHalfScreenActivity() {
    return MovieCouponDescriptionHalfScreenActivity.class;
  }

  private static Class getDevicesManageActivity() {
    return DevicesManageActivity.class;
  }

  private static Class getDynamicViewActivity() {
    return DynamicViewActivity.class;
  }

  /**
   * Returns DefaultDispatcherHolder.getDefaultInstance(), typed as TvAssistantBootstrap, for the
   * ITvAssistantMainInit key; no object is created in this method.
   */
  private static TvAssistantBootstrap createTvAssistantMainInit() {
    return DefaultDispatcherHolder.getDefaultInstance();
  }

  private static Class getDynamicViewFragment() {
    return DynamicViewFragment.class;
  }

  private static Class getFavoriteActivity() {
    return FavoriteActivity.class;
  }

  private static Class getFeedActivity() {
    return FeedActivityV2.class;
  }

  private static Class getVideoHistoryActivity() {
    return VideoHistoryActivity.class;
  }

  private static Class getHistoryFavActivity() {
    return HistoryFavActivity.class;
  }

  /**
   * Allocates a fresh single-element array on every call, so a caller that changes the result does
   * not affect later lookups of "/index".
   */
  private static Class[] getIndexRouteClasses() {
    return new Class[] {
      BangumiRouteInterceptor.class};
  }

  private static Class getIndexActivity() {
    return IndexActivity.class;
  }

  /**
   * Same shape as getIndexRouteClasses, but for "/index/class", with ClassIndexKillInterceptor as
   * the only element.
   */
  private static Class[] getClassIndexRouteClasses() {
    return new Class[] {
      ClassIndexKillInterceptor.class};
  }

  private static Class getClassIndexActivity() {
    return ClassIndexActivity.class;
  }

  /**
   * Array supplier for "/index/bangumi"; like the other two, it allocates a new one-element array
   * per call.
   */
  private static Class[] getZoneIndexRouteClasses() {
    return new Class[] {
      ZoneIndexInterceptor.class};
  }

  /**
   * Hands back TvAssistantProvider.getInstance() for the ITvAssistantPushService key. The declared
   * type, TvAssistantPushServiceImpl, ties this method to that concrete class.
   */
  private static TvAssistantPushServiceImpl createTvAssistantPushService() {
    return TvAssistantProvider.getInstance();
  }

  private static Class getZoneIndexActivity() {
    return ZoneIndexActivity.class;
  }

  private static Class getEgLiveActivity() {
    return EgLiveActivity.class;
  }

  private static Class getNormalLiveActivity() {
    return NormalLiveActivity.class;
  }

  private static Class getLiveSquareActivity() {
    return LiveSquareActivity.class;
  }

  private static Class getNotificationCenterActivity() {
    return NotificationCenterActivity.class;
  }

  private static Class getSearchActivity() {
    return SearchActivity.class;
  }

  private static Class getSettingActivity() {
    return SettingActivity.class;
  }

  /**
   * Returns a new SecondaryModule on each call. The ServiceCentral argument is not used, so the
   * module receives nothing from it here.
   */
  @Override
  public ModuleApi constructModule(ServiceCentral central) {
    return new SecondaryModule();
  }
}
