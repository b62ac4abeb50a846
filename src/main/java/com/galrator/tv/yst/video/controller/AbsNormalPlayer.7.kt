package com.galrator.tv.yst.video.controller

import android.view.KeyEvent
import app.core.MediaResolveTaskProvider
import app.core.ShareService
import com.bilibili.lib.blrouter.BLRouter
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.player.quality.PlayerQualityService
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.egLive.LiveRoomClientReceiver
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.controller.broadcast.YstMediaBroadcast
import com.galrator.tv.yst.video.datasource.AutoPlayerDataSource
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.galrator.tv.yst.video.mask.WaterMarkService
import com.galrator.tv.yst.video.other.AutoPlayExitHelper
import com.galrator.tv.yst.video.service.PreviewPopService
import com.galrator.tv.yst.video.service.VideoPlayerService
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy
import com.galrator.tv.yst.video.unite.decoupling.AdPlayerControlWidget
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl

import java.lang.ref.WeakReference

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.ScreenModeType
import tv.danmaku.biliplayerv2.service.IOnInfoObserver
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.chronos.dynamic.DynamicInteractService
import tv.danmaku.videoplayer.core.api.log.PlayerLog

abstract class AbsNormalPlayer : IPlayerController, LiveRoomClientReceiver.IReceiver,
	YstMediaBroadcast.MediaActionListener, LogParamsViewModel.IRegionIdOwner {
	companion object

	private var dataSource: CommonPlayerDataSource? = null
	private var mPlayerContainer: IPlayerContainer? = null
	private var mediaServiceBound: Boolean = false
	private var autoStartEnabled: Boolean = true
	// 画质切换接口
	private val qualityClient: PlayerServiceManager.Client<PlayerQualityService> = PlayerServiceManager.Client()
	private val maskClient = PlayerServiceManager.Client<WaterMarkService>()
	private val dynamicInteractClient = PlayerServiceManager.Client<DynamicInteractService>()
	private val shareServiceClient = PlayerServiceManager.Client<ShareService>()
	private val previewPopClient = PlayerServiceManager.Client<PreviewPopService>()
	private val decouplingClient = PlayerServiceManager.Client<DecouplingPlayerControl>()
	/**
	 * A no-op when there is no container or director service.
	 */
	private fun registerResolveTask(type: BusinessType) {
		PlayerLog.i("AbsNormalPlayer", "registerResolveTask(), type: $type")
		// For auto-play backed by an AutoPlayerDataSource, the business type comes from the card.
		// Any other type or data source keeps the given type.
		val overrideType: BusinessType = if (type == BusinessType.TYPE_AUTOPLAY && this.dataSource is AutoPlayerDataSource
		) {
			val autoPlayCard = (this.dataSource as AutoPlayerDataSource).autoPlayCard
			AutoPlayUtils.transferBussinessType(autoPlayCard)
		} else {
			type
		}
		val containerService: IVideosPlayDirectorService? = this.mPlayerContainer
			?.getVideoPlayDirectorService()
		containerService?.setResolveTaskProvider(MediaResolveTaskProvider(overrideType))
	}

	/**
	 * Returns quietly without a host activity. Any exception in building or routing is logged and
	 * swallowed.
	 */
	override fun openVipPage(requestType: Int, index: Int) {
		try {
			val activity = getHostActivity()
			if (activity == null) return

			// Both observers hold this player only through a WeakReference, so the activity-scoped
			// LiveData does not keep the player alive.
			LogParamsViewModel.Companion.get(activity).regionId
				.observe(activity, LogParamsViewModel.RegionObserver(WeakReference(this)))
			LogParamsViewModel.Companion.get(activity).launchTrackId
				.observe(activity, LogParamsViewModel.RegionObserver(WeakReference(this)))
			val container = getPlayerContainer()
			if (container is PlayerContainer) {
				val params = container.getVideoPlayDirectorService()
					.getCurrentPlayableParamsV2() as? TvPlayableParams
				val route = PlayRouteHelper.buildVipRouteRequest(
					container,
					getRegionId(),
					getLaunchTrackId(),
					sectionId = params?.sectionId,
					from = "3",
					trackId = getLaunchTrackId(),
					extra = null,
				)
					.extras {
						// The same request code 1004 is sent both as an extra string and as the
						// route's request code.
						put("requestCode", "1004")
						put("selected_index", mapErrorCode(index).toString())
						put("spmid_from", "ott-platform.play-control.definition.0.click")
						// A missing fromPage is sent as an empty string rather than omitted.
						put("from_page", params?.fromPage?.toString() ?: "")
					}
					.requestCode(1004)
					.build()
				BLRouter.routeTo(route, activity)
			}
		} catch (e: Exception) {
			PlayerLog.w("AbsNormalPlayer", "routeToVipHalfPage requireActivity error, message: " + e.message)
		}
	}

	override fun addOnInfoObserver(observer: IOnInfoObserver) {
		if (!isReady()) {
			PlayerLog.e("AbsNormalPlayer", "addOnInfoObserver(), player is not ready")
			return
		}
		this.mPlayerContainer?.getPlayerCoreService()?.addOnInfoObserver(observer)
	}

	override fun openLoginPage(index: Int) {
		try {
			val act = getHostActivity()
			if (act == null) return
			// Ids are added only when non-zero, so 0 is treated as absent. The season id, fromPage
			// and cover are added only when non-null.
			val extend = AccountHelper.buildLoginExtend(
				"ott-player.ott-play.ott-player.0.click",
				"80",
			)
			val container = this.mPlayerContainer
			if (container != null) {
				val params = container.getVideoPlayDirectorService()
					?.getCurrentPlayableParamsV2() as? TvPlayableParams
				if (params != null) {
					params.getSeasonId()?.let {
						extend.put("sid", it)
					}
					if (params.getAvid() != 0L) {
						extend.put("avid", params.getAvid().toString())
					}
					if (params.getEpId() != 0L) {
						extend.put("epid", params.getEpId().toString())
					}
					if (params.getCid() != 0L) {
						extend.put("cid", params.getCid().toString())
					}
					params.getFromPage()?.let {
						extend.put("fromPage", it.toInt().toString())
					}
					params.getCover()?.let {
						extend.put("cover", it)
					}
				}
			}
			// The chosen quality index is stored on the current params after the login page is
			// opened, and then playback is resumed. Without params, only the resume happens.
			AccountHelper.login(act, 100, "5", null, extend)
			val params = this.mPlayerContainer?.getVideoPlayDirectorService()
				?.getCurrentPlayableParamsV2() as? TvPlayableParams
			if (params != null) {
				params.setTargetQuality(index)
			}
			this.mPlayerContainer?.getPlayerCoreService()?.resume()
		} catch (e: Exception) {
			PlayerLog.w("AbsNormalPlayer", "routeToLogin requireActivity error, message: " + e.message)
		}
	}

	/**
	 * The user path and the outer path call different switch methods. Both do nothing while the
	 * quality service is not bound.
	 */
	override fun changeQuality(index: Int, isUser: Boolean) {
		if (isUser) {
			val service = this.qualityClient.service
			if (service != null) {
				service.switchQualityByUser(index, "")
			}
		} else {
			val service = this.qualityClient.service
			if (service != null) {
				service.switchQualityOuter(index, "")
			}
		}
	}

	override fun danmakuIsShown(): Boolean {
		if (!isReady()) return false
		return this.mPlayerContainer?.getDanmakuProxyService()?.isDanmakuVisible ?: false
	}

	/**
	 * Power and volume keys skip the interactive layers. A showing dynamic interaction takes
	 * precedence over interactive danmaku. Either layer returns early only when it consumes the
	 * key; otherwise the key still reaches the container.
	 */
	override fun dispatchKeyEvent(keyCode: KeyEvent?): Boolean {
		if (!isReady()) return false
		var handled = false
		if (!TvUtils.isPowerVolumnKey(keyCode)) {
			val interactService = this.dynamicInteractClient.service
			if (interactService != null && interactService.isInteractShowing) {
				PlayerLog.i("AbsNormalPlayer", "dispatchKeyEvent:dynamicInteract")
				if (interactService.dispatchKeyEvent(keyCode)) {
					return true
				}
			} else if (this.mPlayerContainer?.getDanmakuProxyService()?.hasInteractDanmaku() == true) {
				PlayerLog.i("AbsNormalPlayer", "dispatchKeyEvent:chronosInteract")
				if (this.mPlayerContainer?.getDanmakuProxyService()?.dispatchKeyEvent(keyCode) == true) {
					return true
				}
			}
		}
		val container = this.mPlayerContainer
		handled = container?.dispatchKeyEvent(keyCode) ?: false
		// Only D-pad up and down are logged, together with whether the container consumed them.
		if ((keyCode != null && keyCode.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) ||
			(keyCode != null && keyCode.keyCode == KeyEvent.KEYCODE_DPAD_UP)
		) {
			BLog.e(
				"AbsNormalPlayer",
				StringBuilder().append("dispatchKeyEvent keyCode=").append(
					if (keyCode != null) keyCode.keyCode else null,
				).toString() +
					" action=" + (if (keyCode != null) keyCode.action else null) +
					" containerConsumed=" + handled +
					" isReady=" + isReady(),
			)
		}
		if (!handled) {
			val screenMode =
				this.mPlayerContainer?.getControlContainerService()?.getScreenModeType()
			// In THUMB mode an unconsumed key is returned as unhandled, so BACK is not passed to
			// the auto-play exit handling here.
			if (screenMode === ScreenModeType.THUMB) {
				return false
			}
			if (keyCode != null && keyCode.keyCode == KeyEvent.KEYCODE_BACK) {
				// The host activity is passed as a weak reference, which may hold null if no
				// activity is attached.
				handled = AutoPlayExitHelper.handleBackKey(keyCode, WeakReference(getHostActivity()), this.mPlayerContainer)
			}
		}
		return handled
	}

	/**
	 * Only the two known widget types react. Any other widget or an unbound service is ignored.
	 */
	override fun enableSeek(enable: Boolean) {
		val controlService = this.decouplingClient.service
		val controlWidget = if (controlService != null) controlService.getControlWidget() else null
		if (controlWidget is PlayerUniteControlWidget) {
			controlWidget.enableSeek(enable)
		} else if (controlWidget is AdPlayerControlWidget) {
			controlWidget.setSeekTipEnabled(enable)
		}
	}

	override fun focusInEp() {
		if (!isReady()) {
			PlayerLog.e("AbsNormalPlayer", "hideProgressBar(), player is not ready")
			return
		}
		val controlService = this.decouplingClient.service
		val controlWidget =
			if (controlService != null) controlService.getUniteControlWidget() else null
		// Focus moves into the episode list first. Then the unite control widget is hidden under
		// the focus tag.
		controlWidget?.focusInEp()
		val controlService2 = this.decouplingClient.service
		if (controlService2 != null) {
			controlService2.hideUniteControlWidget(PlayerUniteWidgetProxy.getFocusTag())
		}
	}

	/**
	 * Returns null while the player is not ready. The getters below fall back to 0, -1 for quality
	 * or 0f in the same case.
	 */
	override fun getCurrentPlayableParams(): TvPlayableParams? {
		if (!isReady()) return null
		val container = this.mPlayerContainer
		if (container != null) {
			return container.getVideoPlayDirectorService()
				?.getCurrentPlayableParamsV2() as TvPlayableParams?
		}
		return null
	}

	override fun getCurrentPosition(): Int {
		if (!isReady()) return 0
		val container = this.mPlayerContainer
		if (container != null) {
			return container.getPlayerCoreService()?.getCurrentPosition() ?: 0
		}
		return 0
	}

	override fun getCurrentQuality(): Int {
		if (!isReady()) return -1
		val service = this.qualityClient.service
		return if (service != null) service.getCurrentDisplayQuality() else -1
	}

	override fun getCurrentVideo(): Video? {
		if (!isReady()) return null
		val container = this.mPlayerContainer
		if (container != null) {
			return container.getVideoPlayDirectorService()?.getCurrentVideo()
		}
		return null
	}

	override fun getDuration(): Int {
		if (!isReady()) return 0
		val container = this.mPlayerContainer
		if (container != null) {
			return container.getPlayerCoreService()?.getDuration() ?: 0
		}
		return 0
	}

	/**
	 * Unlike the other getters, this one does not check readiness. It returns null whenever the
	 * container, service or main implementation is missing.
	 */
	override fun getFeedSession(): String? {
		val container = this.mPlayerContainer
		if (container != null) {
			val service = container.getPlayerServiceManager()
				?.getService(VideoPlayerService::class.java)
			if (service != null) {
				val mainService = service.getMainImpl()
				if (mainService != null) {
					return mainService.autoPlaySessionId()
				}
			}
		}
		return null
	}

	override fun getPlayerState(): Int {
		if (!isReady()) return 0
		val container = this.mPlayerContainer
		if (container != null) {
			return container.getPlayerCoreService()?.getState() ?: 0
		}
		return 0
	}

	override fun getSpeed(): Float {
		if (!isReady()) return 0f
		val container = this.mPlayerContainer
		if (container != null) {
			return container.getPlayerCoreService()?.getPlaySpeed() ?: 0f
		}
		return 0f
	}
}
