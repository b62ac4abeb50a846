/*
 * Wires the video feature module. onRegister calls deferred() once, binds seventeen player,
 * danmaku, payment and channel interfaces under the name "default" to the static factories below,
 * then registers four native routes, each mapping one yst key to a target class. Five of the
 * services have their factory wrapped in singletonProvider, and the other twelve hand the factory
 * straight to modularProvider. The ModuleData name is the plain string "ystvideo", and
 * constructModule supplies the module object for this container.
 */
package com.bilibili.lib.blrouter.internal.generated;

import app.core.PaymentGuideServiceImpl;
import app.core.SimplePlayer;
import app.core.SecondaryProviders;
import app.core.DefaultViewTypeRegistry;
import app.core.BuyResultHandler;
import app.core.VideoActivityParamsImpl;
import app.core.VideoPlayer;
import app.core.QueueHelperProvider;
import app.core.ViewTypeRegistry;
import app.core.DanmakuDynamicSwitchImpl;
import app.core.PageRouteImpl;
import app.core.YstVideoModule;
import app.core.TripleConnectManager;

import com.bilibili.lib.blrouter.BootStrapMode;
import com.bilibili.lib.blrouter.ModuleApi;
import com.bilibili.lib.blrouter.Runtime;
import com.bilibili.lib.blrouter.internal.BuiltInKt;
import com.bilibili.lib.blrouter.internal.Registry;
import com.bilibili.lib.blrouter.internal.ServiceCentral;
import com.bilibili.lib.blrouter.internal.module.ModuleContainer;
import com.bilibili.lib.blrouter.internal.module.ModuleData;
import com.bilibili.lib.blrouter.model.RouteBean;
import com.galrator.tv.yst.player.base.IPlayerController;
import com.galrator.tv.yst.player.base.ISimplePlayer;
import com.galrator.tv.yst.player.facade.ICompatiblePlayer;
import com.galrator.tv.yst.player.transition.IVideoPlayer;
import com.galrator.tv.yst.player.utils.HandleVideoBuyService;
import com.galrator.tv.yst.support.ad.IInlineAdPlayReport;
import com.galrator.tv.yst.tvchannel.ITVChannel;
import com.galrator.tv.yst.tvchannel.TvChannelImpl;
import com.galrator.tv.yst.video.IPaymentGuideService;
import com.galrator.tv.yst.video.IQueueHelper;
import com.galrator.tv.yst.video.IVideoActivityParams;
import com.galrator.tv.yst.video.IVideoPlaySecondaryProvider;
import com.galrator.tv.yst.video.compatible.V2CompatiblePlayer;
import com.galrator.tv.yst.video.controller.NormalPlayerController;
import com.galrator.tv.yst.video.danmaku.DanmakuRelationshipChain;
import com.galrator.tv.yst.video.dynamic.DynamicModViewImpl;
import com.galrator.tv.yst.video.dynamic.test.TestActivity;
import com.galrator.tv.yst.video.service.adtrack.InlineAdPlayReportImpl;
import com.galrator.tv.yst.video.unite.ui.JumpToPhoneHalfScreenActivity;
import com.galrator.tv.yst.videodetail.PlayerDetectionActivity;
import com.galrator.tv.yst.videodetail.VideoPlayActivity;

import java.util.Collections;

import tv.danmaku.biliplayerv2.danmaku.IPageRoute;
import tv.danmaku.biliplayerv2.danmaku.IRelationshipChain;
import tv.danmaku.biliplayerv2.service.chronos.ITripleInterface;
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDanmakuDynamicSwitch;
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDynamicModView;

class Ystvideo extends ModuleContainer {
  @Override
  public void onRegister(final Registry registry) {
    // deferred() comes ahead of every registration in this method, as in each container here that
    // calls it.
    registry.deferred();
    // Each entry pairs an interface class, the name "default" and a provider that holds both a
    // factory and this container.
    registry.registerService(ITVChannel.class, "default", BuiltInKt.modularProvider(Ystvideo::createTvChannel, this));
    registry.registerService(ICompatiblePlayer.class, "default", BuiltInKt.modularProvider(Ystvideo::createCompatiblePlayer, this));
    registry.registerService(IPlayerController.class, "default", BuiltInKt.modularProvider(Ystvideo::createPlayerController, this));
    registry.registerService(ISimplePlayer.class, "default", BuiltInKt.modularProvider(Ystvideo::createSimplePlayer, this));
    registry.registerService(IPageRoute.class, "default", BuiltInKt.modularProvider(Ystvideo::createPageRoute, this));
    // IRelationshipChain is the first of five services here whose factory is wrapped in
    // singletonProvider; the other four are IPaymentGuideService, IInlineAdPlayReport,
    // ITripleInterface and IVideoActivityParams.
    registry.registerService(IRelationshipChain.class, "default", BuiltInKt.modularProvider(BuiltInKt.singletonProvider(Ystvideo::createRelationshipChain), this));
    registry.registerService(IDanmakuDynamicSwitch.class, "default", BuiltInKt.modularProvider(Ystvideo::createDanmakuDynamicSwitch, this));
    registry.registerService(IDynamicModView.class, "default", BuiltInKt.modularProvider(Ystvideo::createDynamicModView, this));
    registry.registerService(IPaymentGuideService.class, "default", BuiltInKt.modularProvider(BuiltInKt.singletonProvider(Ystvideo::createPaymentGuideService), this));
    registry.registerService(IVideoPlayer.class, "default", BuiltInKt.modularProvider(Ystvideo::createVideoPlayer, this));
    registry.registerService(IInlineAdPlayReport.class, "default", BuiltInKt.modularProvider(BuiltInKt.singletonProvider(Ystvideo::createInlineAdPlayReport), this));
    // The factory names do not follow the service names here. ViewTypeRegistry is served by
    // createVideoService, which builds a DefaultViewTypeRegistry, and HandleVideoBuyService on the
    // next line is served by createVideoBuyService, which builds a BuyResultHandler.
    registry.registerService(ViewTypeRegistry.class, "default", BuiltInKt.modularProvider(Ystvideo::createVideoService, this));
    registry.registerService(HandleVideoBuyService.class, "default", BuiltInKt.modularProvider(Ystvideo::createVideoBuyService, this));
    registry.registerService(ITripleInterface.class, "default", BuiltInKt.modularProvider(BuiltInKt.singletonProvider(Ystvideo::createTripleInterface), this));
    // IQueueHelper and IVideoPlaySecondaryProvider are the only services here whose factories call
    // no constructor. They return whatever QueueHelperProvider.getQueueHelper and
    // SecondaryProviders.secondaryProvider give back.
    registry.registerService(IQueueHelper.class, "default", BuiltInKt.modularProvider(Ystvideo::createQueueHelper, this));
    registry.registerService(IVideoActivityParams.class, "default", BuiltInKt.modularProvider(BuiltInKt.singletonProvider(Ystvideo::createVideoActivityParams), this));
    registry.registerService(IVideoPlaySecondaryProvider.class, "default", BuiltInKt.modularProvider(Ystvideo::createSecondaryProvider, this));
    // The route key is the scheme, "://", the host and the path of the single RouteBean: "yst" +
    // "://" + "com.galrator.tv.yst" + "/testhah". The path carries its own leading slash, so
    // keep the key and the bean in step when renaming. The emptyArrayProvider slot is the one
    // BiliRoomModule fills with its interceptor classes.
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/testhah", new RouteBean[]{new RouteBean(new String[]{"yst"}, "com.galrator.tv.yst", "/testhah")}, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), Ystvideo::getTestActivity, this));
    // This has the same shape as the route above: one RouteBean whose scheme, host and slash-led
    // path spell out the key, no interceptors, the stub launcher, and a target class taken from a
    // method reference.
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/half_screen_jump_phone_activity", new RouteBean[]{new RouteBean(new String[]{"yst"}, "com.galrator.tv.yst", "/half_screen_jump_phone_activity")}, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), Ystvideo::getJumpToPhoneHalfScreenActivity, this));
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/playerLab", new RouteBean[]{new RouteBean(new String[]{"yst"}, "com.galrator.tv.yst", "/playerLab")}, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), Ystvideo::getPlayerDetectionActivity, this));
    // This is the last route. Adding another means a new routesBean call with its key, a RouteBean
    // that matches the key, and a getter that returns the target class.
    registry.registerRoutes(BuiltInKt.routesBean("yst://com.galrator.tv.yst/videoPlay", new RouteBean[]{new RouteBean(new String[]{"yst"}, "com.galrator.tv.yst", "/videoPlay")}, Runtime.NATIVE, BuiltInKt.emptyAttributesArray(), BuiltInKt.emptyArrayProvider(), BuiltInKt.stubLauncherProvider(), Ystvideo::getVideoPlayActivity, this));
  }

  Ystvideo(
  ) {
    // Unlike the containers with opaque identifiers, this one is named "ystvideo"; its other
    // ModuleData arguments (ON_INIT, 0, empty attributes, empty list) match theirs.
    super(new ModuleData("ystvideo", BootStrapMode.ON_INIT, 0, BuiltInKt.emptyAttributesArray(), Collections.emptyList()));
  }

  private static TvChannelImpl createTvChannel(
  ) {
    return new TvChannelImpl();
  }

  private static V2CompatiblePlayer createCompatiblePlayer(
  ) {
    return new V2CompatiblePlayer();
  }

  private static InlineAdPlayReportImpl createInlineAdPlayReport(
  ) {
    return new InlineAdPlayReportImpl();
  }

  private static DefaultViewTypeRegistry createVideoService(
  ) {
    return new DefaultViewTypeRegistry();
  }

  private static BuyResultHandler createVideoBuyService(
  ) {
    return new BuyResultHandler();
  }

  private static TripleConnectManager createTripleInterface(
  ) {
    return new TripleConnectManager();
  }

  /**
   * The declared return type is the interface IQueueHelper rather than a concrete class, because
   * the instance comes from QueueHelperProvider.getQueueHelper instead of a constructor.
   */
  private static IQueueHelper createQueueHelper(
  ) {
    return QueueHelperProvider.getQueueHelper();
  }

  private static VideoActivityParamsImpl createVideoActivityParams(
  ) {
    return new VideoActivityParamsImpl();
  }

  private static IVideoPlaySecondaryProvider createSecondaryProvider(
  ) {
    // Whether the same provider comes back on each call depends on
    // SecondaryProviders.secondaryProvider, since this factory adds no singletonProvider wrapper.
    return SecondaryProviders.secondaryProvider();
  }

  /**
   * This is the target of the "/testhah" route. The getter returns only the class object, so
   * calling it creates no instance.
   */
  private static Class getTestActivity(
  ) {
    return TestActivity.class;
  }

  private static Class getJumpToPhoneHalfScreenActivity(
  ) {
    return JumpToPhoneHalfScreenActivity.class;
  }

  private static Class getPlayerDetectionActivity(
  ) {
    return PlayerDetectionActivity.class;
  }

  private static NormalPlayerController createPlayerController(
  ) {
    return new NormalPlayerController();
  }

  private static Class getVideoPlayActivity(
  ) {
    return VideoPlayActivity.class;
  }

  private static SimplePlayer createSimplePlayer(
  ) {
    return new SimplePlayer();
  }

  private static PageRouteImpl createPageRoute(
  ) {
    return new PageRouteImpl();
  }

  private static DanmakuRelationshipChain createRelationshipChain(
  ) {
    return new DanmakuRelationshipChain();
  }

  private static DanmakuDynamicSwitchImpl createDanmakuDynamicSwitch(
  ) {
    return new DanmakuDynamicSwitchImpl();
  }

  private static DynamicModViewImpl createDynamicModView(
  ) {
    return new DynamicModViewImpl();
  }

  private static PaymentGuideServiceImpl createPaymentGuideService(
  ) {
    return new PaymentGuideServiceImpl();
  }

  /**
   * The factory is registered for IVideoPlayer without a singleton wrapper, and each call builds a
   * new VideoPlayer.
   */
  private static VideoPlayer createVideoPlayer(
  ) {
    return new VideoPlayer();
  }

  /**
   * Returns a new YstVideoModule on each call and does not read central. The containers with
   * opaque identifiers do not override this method.
   */
  @Override
  public ModuleApi constructModule(final ServiceCentral central) {
    return new YstVideoModule();
  }
}
