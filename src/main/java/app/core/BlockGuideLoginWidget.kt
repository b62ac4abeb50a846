/*
 * Shows a login prompt over the player and sends the press on its confirm button into a login
 * flow, along with report events. bindPlayerContainer must run first: it keeps a weak reference to
 * the container, binds three player services and subscribes to region and launch-track ids.
 * createContentView then inflates the views and reads the upEvent from the current params through
 * that reference. Each onWidgetShow fills the tip texts from a GuideConfiguration, updates its
 * show count and timestamp, takes key input and reports a show. onWidgetDismiss and onRelease undo
 * the key listener, and onRelease also undoes the bindings.
 */
package app.core

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Cid
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.video.mask.CoverMaskController
import com.galrator.tv.yst.video.unite.endPage.EndPageController
import com.galrator.tv.yst.widget.DrawTextView
import com.galrator.tv.yst.widget.TvTextView
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * The key listener registered in onWidgetShow routes confirm presses here. regionId and
 * launchTrackId are filled by the observers attached in bindPlayerContainer, so they stay null
 * until the view model publishes values.
 */
class BlockGuideLoginWidget(context: Context) : AbsFunctionWidget(context), FunctionWidget, LogParamsViewModel.IRegionIdOwner, PageListShowingListener{

    private var contentView: View? = null
    private var confirmView: DrawTextView? = null    //确认
    private var leftTipView: TvTextView? = null
    private var rightTipView: TvTextView? = null
    private var fromPage:String? = null
    /**
     * Held weakly so the widget does not keep the player alive. Every reader tolerates a cleared
     * reference and quietly does nothing.
     */
    private var playerContainerRef:WeakReference<PlayerContainer>? = null
    private var currentRegionId:String? = null
    private var currentLaunchTrackId:String? = null
    /**
     * Remembers the last GuideConfiguration applied. onWidgetShow uses it even when the current
     * show data is of another type.
     */
    private var guideConfiguration: GuideConfiguration? = null
    private var upEvent:UpEvent? = null
    /**
     * These clients are bound in bindPlayerContainer and unbound in onRelease. Their service is
     * only available in between.
     */
    private val loginServiceClient = PlayerServiceManager.Client<TipService>()
    private val endPageServiceClient = PlayerServiceManager.Client<EndPageController>()
    private val maskServiceClient = PlayerServiceManager.Client<CoverMaskController>()
    override var regionId: String?
        get() = currentRegionId
        set(regionId) {
            this.currentRegionId = regionId
        }

    override var launchTrackId: String?
        get() = currentLaunchTrackId
        set(trackId) {
            this.currentLaunchTrackId = trackId
        }

    override fun getTag(): String {
        return "BlockGuideLoginWidget"
    }


    private fun onConfirmClick(view: View) {
        // Without a live container the click is ignored. Only an AutoPlayCard extra leads to login
        // and reporting.
        val container = playerContainerRef?.get()?:return
        val currentData = playerContainerRef?.get()?.videoPlayDirectorService?.currentVideo?.extra
        if(currentData is AutoPlayCard){
            reportLoginClick(currentData, AutoPlayCardHelper.findCid(container, currentData))
        }
    }

    private fun getContentType():String{
        val currentData = playerContainerRef?.get()?.videoPlayDirectorService?.currentVideo?.extra
        if (currentData !is AutoPlayCard) {
            return "unknown"
        }
        // Checks run in order and the first match wins. A card type that matches none of them is
        // reported as "series".
        return when {
            AutoPlayUtils.isUGC(currentData.cardType) -> "ugc"
            AutoPlayUtils.isOGV(currentData.cardType) -> "ogv"
            AutoPlayUtils.isLive(currentData.cardType) -> "live"
            AutoPlayUtils.isClass(currentData.cardType) -> "pugv"
            else -> "series"
        }
    }

    // Reads the current playable params, failing fast if TvPlayableParams is not a direct Video.PlayableParams subclass
    private fun IVideosPlayDirectorService.currentTvPlayableParams(): TvPlayableParams? {
        // This compares the class hierarchy, not the current instance, so it either fails on every
        // call or on none. When it fails, every caller gets the exception, including
        // bindPlayerContainer and createContentView.
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        // Params of any other runtime type give null rather than an exception.
        return currentPlayableParamsV2 as? TvPlayableParams
    }

    private fun getCurrentTvParams(): TvPlayableParams? {
        return playerContainerRef?.get()?.run {
            videoPlayDirectorService?.currentTvPlayableParams()
        }
    }

    private fun getReportData() : CommonData.ReportData? {
        // Only CommonPlayerDataSource carries report data. Any other source, or a missing
        // container, yields null, and callers turn that into empty spmid values.
        return playerContainerRef?.get()?.videoPlayDirectorService?.playerDataSource?.run {
            if(this is CommonPlayerDataSource){
                this.reportData
            }else{
                null
            }

        }
    }

    private fun reportLoginClick(card: AutoPlayCard,pair:Pair<Cid,Int>){
        val scene = "ott-platform.fullscreen-play.crush-login.0.show"

        var type = 2
        // fromPage holds the text form of the value, so null params give the string "null" here
        // and type stays 2.
        if(fromPage.toString() == "11"){
            type = 1
        }
        val extend = AccountHelper.buildLoginExtend(scene)
        val params = playerContainerRef?.get()?.videoPlayDirectorService?.currentPlayableParamsV2

        // Each missing field becomes an empty string. A UGC video with avid 100 and cid 200 gives
        // the id "7_100_200", and with no params it gives "7__".
        val avid = (params as? TvPlayableParams)?.avid?.toString() ?:""
        val cid = (params as? TvPlayableParams)?.cid?.toString() ?:""
        val epId =  (params as? TvPlayableParams)?.epId?.toString() ?:""
        val seasonId  = (params as? TvPlayableParams)?.seasonId?.toString() ?:""

        // Non-UGC content uses the card id, e.g. card 5 with epId 9 gives "2_5_9".
        val id = if((params as? TvPlayableParams)?.isUgc == true){
            "7_${avid}_${cid}"
        }else{
            "2_${card?.cardId ?: seasonId}_${epId}"
        }
        val regionId = this.regionId

        val  ids = mutableMapOf<String,String>(
            "content_id" to card.cardId.toString(),
            "is_main_recommend" to type.toString(),
            "regionid" to regionId.orEmpty()
        ).apply {
            if(AutoPlayUtils.isSerial(card.cardType)){//分集
                this["is_serial_page"] = "1"
                this["collection_id"] = card.cardId.toString()
            }else{//单集
                this["is_serial_page"] = "0"
            }
            this["from"] = "in"
            this["resource"] = "play"
        }
        // The message is built from the map as it stands here. Keys added below are written only
        // after the login call is made.
        val msg = InfoEyesReportHelper.handleArgs3(ids)
        (mContext as? FragmentActivity)?.let { activity ->
            AccountHelper.login(activity,1015,"ott-player.ott-play.0.0",msg,extend,
                fromSpmid = getReportData()?.fromSpmid.orEmpty(),
                spmid = getReportData()?.spmid.orEmpty(),
                spmId = "ott-platform.fullscreen-play.crush-login.0.click",
                entry = id, card = card
            )
        }
        (mContext as? FragmentActivity)?.let {
            // Stores the second value from AutoPlayCardHelper.findCid as the clicked episode index
            // in the activity's player view model.
            PlayerViewModel.get(it)?.playerDataRepository?.setClickEpIndex(pair.second)
        }

        // The params are read again on each call, so collection_id can be replaced by the current
        // params' cardId rather than the card's.
        if(AutoPlayUtils.isSerial(getCurrentTvParams()?.cardType)){//分集
            ids["collection_id"] = getCurrentTvParams()?.cardId?.toString().orEmpty()
        }
        if(AutoPlayUtils.isClass(getCurrentTvParams()?.cardType)){//课堂
            ids["classroom_id"] = getCurrentTvParams()?.cardId?.toString().orEmpty()
        }
        ids["internal_track_id"] = launchTrackId.orEmpty()

        ids["cid"] = cid
        ids["spmid"] = getReportData()?.spmid.orEmpty()
        ids["from_spmid"] = getReportData()?.fromSpmid.orEmpty()
        ids["content_type"] = getContentType()
        // The click event carries the full map, including cid, spmid and content_type, which the
        // login message did not have.
        PlayerReporter.reportEvent("ott-platform.fullscreen-play.crush-login.0.click",ids,playerContainerRef?.get())
    }

    private fun reportWidgetShow(){
        val container = playerContainerRef?.get() ?: return
        // Stops silently unless there is a container, a current video extra, and that extra is an
        // AutoPlayCard.
        val card = (container.videoPlayDirectorService.currentVideo?.extra ?: return) as? AutoPlayCard ?: return
        var type = 2
        if(fromPage.toString() == "11"){
            type = 1
        }
        val ids = mutableMapOf<String,String>(
            "content_id" to card.cardId.toString(),
            "content_type" to getContentType(),
            "cid" to getCurrentTvParams()?.cid?.toString().orEmpty(),
            "is_main_recommend" to type.toString(),
            "regionid" to regionId.orEmpty(),
            "spmid" to getReportData()?.spmid.orEmpty(),
            "from_spmid" to getReportData()?.fromSpmid.orEmpty()
        ).apply {
            if(AutoPlayUtils.isSerial(card.cardType)){//分集
                this["is_serial_page"] = "1"
                this["collection_id"] = card.cardId.toString()
            }else{//单集
                this["is_serial_page"] = "0"
            }
        }
        ids["internal_track_id"] = launchTrackId.orEmpty()

        // The show event uses the same keys as the click event except for classroom_id.
        PlayerReporter.reportEvent("ott-platform.fullscreen-play.crush-login.0.show",ids,container)

    }

    private fun applyGuideTexts(config: Configuration?) {
        config?.let {
            // Configurations of any other type leave both the texts and guideConfiguration
            // unchanged.
            if(it !is GuideConfiguration){
                return@let
            }
            it.guideData.run {
                this@BlockGuideLoginWidget.guideConfiguration = it
                // A null or empty prefix falls back to the string resource. Without a context the
                // text becomes empty.
                leftTipView?.text = prefixText.takeIf { text -> !text.isNullOrEmpty() }
                    ?: playerContainerRef?.get()?.context?.getString(R.string.player_block_guide_login_left) ?: ""
                rightTipView?.text = suffixText.takeIf { text -> !text.isNullOrEmpty() }
                    ?: playerContainerRef?.get()?.context?.getString(R.string.player_block_guide_login_right) ?: ""
            }

        }
    }
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            // Only the key-up of centre or enter triggers the action, and only while confirm is
            // visible. Key-down passes through unhandled, as do presses while confirm is hidden.
            if (event.action == KeyEvent.ACTION_UP && confirmView?.visibility == View.VISIBLE) {
                // A press within the 400 ms throttle is consumed without clicking, so fast repeats
                // do not start several logins.
                if(KeyReduceHelper.reduceSpeed(400)){
                    return true
                }
                confirmView?.performClick()
            } else {
                return false
            }
            return true
        }
        return false
    }

    class GuideConfiguration(val guideData:GuideData.BufferLoginGuide): Configuration() {
        override fun different(other: Configuration): Boolean {
            // GuideConfiguration does not override equals, so this is a reference comparison. Any
            // other instance, even one with the same guideData, counts as different.
            return this != other
        }

    }
    override fun bindPlayerContainer(container: PlayerContainer) {
        playerContainerRef = WeakReference(container)
        container.playerServiceManager.let {
            it.bindService(PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java), loginServiceClient)
            it.bindService(PlayerServiceManager.ServiceDescriptor.obtain(EndPageController::class.java), endPageServiceClient)
            it.bindService(PlayerServiceManager.ServiceDescriptor.obtain(CoverMaskController::class.java), maskServiceClient)
        }
        // Throws if the class check in currentTvPlayableParams fails. Missing params store the
        // text "null" as fromPage.
        val param = container.videoPlayDirectorService.currentTvPlayableParams()
        fromPage = param?.fromPage.toString()
        ActivityUtils2.findFragmentActivity(container.context)?.let {
            // The observers hold this widget only weakly. They write into regionId and
            // launchTrackId through IRegionIdOwner.
            LogParamsViewModel.get(it).getRegionId().observe(it,
                LogParamsViewModel.RegionObserver(WeakReference(this)))
            LogParamsViewModel.get(it).launchTrackId.observe(it,
                LogParamsViewModel.TrackIdObserver(WeakReference(this)))
        }
    }

    override fun createContentView(context: Context): View {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_block_guide_login, null)
        confirmView = contentView?.findViewById(R.id.confirm_view)
        leftTipView = contentView?.findViewById(R.id.preview_play_tip_left)
        rightTipView = contentView?.findViewById(R.id.preview_play_tip_right)
        confirmView?.setOnClickListener {
            onConfirmClick(it)
        }
        // This only works if bindPlayerContainer ran earlier. Otherwise upEvent stays null and the
        // widget is never added as its observer.
        upEvent = playerContainerRef?.get()
                ?.videoPlayDirectorService
                ?.currentTvPlayableParams()
                ?.extraInfoParam
                ?.playerInTopListener
        upEvent?.addObserver(this)
        // The view was assigned just above from the inflater, so the non-null assertion holds.
        return contentView!!
    }

    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        applyGuideTexts(config)
    }

    override fun onRelease() {
        playerContainerRef?.get()?.playerServiceManager?.let { serviceManager ->
            serviceManager.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java), loginServiceClient)
            serviceManager.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(EndPageController::class.java), endPageServiceClient)
            serviceManager.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(CoverMaskController::class.java), maskServiceClient)
        }
        upEvent?.removeObserver(this)
        // Removes the key listener again in case release happens without a dismiss.
        loginServiceClient.service?.removeKeyListener(this)
    }


    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        // Stops confirm handling while hidden. The listener is added back on the next show.
        loginServiceClient.service?.removeKeyListener(this)
    }

    override fun onWidgetShow(data: Configuration?) {
        super.onWidgetShow(data)
        applyGuideTexts(data)
        guideConfiguration?.let {
            it.guideData?.run {
                // Changes the shared guideData object in place, so every holder of that instance
                // sees the reduced count.
                times -= 1
                //记录弹窗已弹出时间
                playerContainerRef?.get()?.context?.let { context ->
                    val now = (System.currentTimeMillis()/1000)
                    // Saves the show time in seconds under the guide's own key. The write is
                    // asynchronous through apply.
                    TvPreferenceHelper.getInstance(context)?.preferencesCommon?.edit()?.putLong(key,now)?.apply()
                }
            }
        }
        // The key listener is added only after the texts are set, so a confirm press always sees
        // the current configuration.
        loginServiceClient.service?.addKeyListener(this)
        reportWidgetShow()
    }
}
