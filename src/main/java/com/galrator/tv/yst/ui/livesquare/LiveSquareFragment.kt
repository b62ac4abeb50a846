/*
 * Runs a two-column live page: a vertical group list, a vertical card list and a player view, all
 * under a top layer that hides itself on a timer so the player can fill the screen. loadIntentArgs
 * reads the intent extras and requests groups. The view model's render states are routed to
 * applyConf, dispatchGroupList and dispatchCardList. Focusing a group requests its cards. Focusing
 * a card makes the card adapter call back into showContent to play it, and into loadNextPage to
 * fetch more. Keys reach delegateKeyEvent, which routes them by whether the top layer is visible,
 * using the shared cardFocused, groupPosition, selectedGroupId and ignoreFocusChange state.
 */
package com.galrator.tv.yst.ui.livesquare

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AutoPlayCardCallback
import app.core.GroupItemViewData
import app.core.IdRes
import app.core.LayoutRes
import app.core.ListState
import app.core.StringCallback
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blconfig.ConfigManager
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.livesquare.Conf
import com.galrator.tv.yst.api.livesquare.GroupItem
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.secondary.ISecondaryController
import com.galrator.tv.yst.player.secondary.IVideoPrimary
import com.galrator.tv.yst.player.secondary.LiveSecondaryController
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.support.thirdparty.PlayControlListener
import com.galrator.tv.yst.support.thirdparty.SwitchListener
import com.galrator.tv.yst.ui.livesquare.adapter.LiveCardListAdapter
import com.galrator.tv.yst.ui.livesquare.adapter.LiveGroupListAdapter
import com.galrator.tv.yst.ui.livesquare.viewmodel.LiveSquareViewModelBaseMvi
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.ILiveStatus
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.LiveStatusHelper
import com.galrator.tv.yst.util.OnItemExposeListener
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.util.visibleOrGone
import com.galrator.tv.yst.util.visibleOrHide
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.safeRequestFocusPosition
import com.galrator.tv.yst.widget.scrollAndFocus
import com.galrator.tv.yst.widget.scrollToPositionCenter
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.galrator.tv.yst.widget.itembinder.utils.add
import com.galrator.tv.yst.widget.unite.IVipPayGuideTimer
import com.galrator.tv.yst.widget.unite.LivePayGuideView
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.base.PageStateFragment
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.lifecycle.ViewModelGenerator
import com.vallevan.lib.route.BackRouteHelper
import com.vallevan.secondary.databinding.FragmentLiveSquareBinding
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager

/**
 * The player and the helpers call back into this fragment through the interfaces it implements,
 * such as playNext, playPrev, liveStop, onInitPlayer and delegateKeyEvent.
 */
class LiveSquareFragment : PageStateFragment(), ILiveStatus, IPlayOwner, IVideoPrimary, PlayerKeyEventDelegate.Callback {

    /**
     * The binding is nullable, so every view access here is null-safe and does nothing when the
     * content view is missing.
     */
    private var mBinding by ViewBindingBinder(FragmentLiveSquareBinding::class.java) { getContentView() }
    private val mViewModel by ViewModelGenerator(null, LiveSquareViewModelBaseMvi::class.java)

    /**
     * Set only in onInitPlayer and null before then; showContent uses that null to spot the first
     * card it plays.
     */
    private var player: ICompatiblePlayer? = null
    /**
     * Both flags are true only when their intent extra equals "1". Either one hides the top layer
     * as soon as the groups arrive, and directPlay also stops onBackBtnPressed from handling back.
     */
    private var fullScreenPlay = false
    private var directPlay = false
    /**
     * Tells where focus logically is: true for the card list, false for the group list or the pay
     * guide. The key handlers branch on it, so every focus move must keep it in step.
     */
    private var cardFocused = false
    private var exposeHelper: RecyclerViewItemExposeHelper? = null

    private var payGuideContainer: View? = null
    private var payGuideView: LivePayGuideView? = null
    /**
     * Built once on the first pay guide and then reused for every later guide window.
     */
    private var countDownCallback: LivePayGuideView.CountDownCallback? = null
    private var vipPayGuideService: UniteTitleCoverLayout.IVipPayGuideService? = null
    /**
     * The last card passed to showContent. showCurrentCard replays it, and showPayGuide checks its
     * type.
     */
    private var currentCard: AutoPlayCard? = null
    // 由播放器设置，决定上报中的 autoPlay 取值
    private var userHandle = false

    override fun getContentLayoutId(): Int = LayoutRes.fragment_live_square

    private var keyEventDelegate: PlayerKeyEventDelegate = PlayerKeyEventDelegate.create(this)
    /**
     * Starts at -1, so the first group selected always counts as a change and requests cards.
     */
    private var groupPosition = -1
    private var selectedGroupId = ""
    /**
     * Set by onBackBtnPressed before focus is restored, so the focus callback that follows is
     * swallowed once. It is also cleared on the next key-down in the top layer.
     */
    private var ignoreFocusChange = false
    override fun getCompactPlayer(): ICompatiblePlayer? {
        return player
    }

    private val statusHelper by lazy {
        LiveStatusHelper(this)
    }

    private var roomId = ""
    private var spmidFrom = ""
    private var groupId = ""
    private var liveType = ""
    private val logTag = "LiveSquareFragment"
    /**
     * When the controller calls back, the cover is hidden, and the player is stopped only when the
     * remote config key reads true; a missing key counts as false.
     */
    private var secondaryController: ISecondaryController = LiveSecondaryController(this, {
        mBinding?.mainPlayView?.hideCover(true)
        if (ConfigManager.ab().get("yst_live_endpage_bugfix") == true) {
            player?.stop()
        }
    })

    /**
     * Any value other than "1" leaves the two play flags false. An absent or empty groupId becomes
     * "0". The loading state is shown before the group request, and the request's result arrives
     * through the render callback set in initData.
     */
    private fun loadIntentArgs() {
        roomId = getRoomId()
        liveType = BundleUtil.getString(activity?.intent?.extras, "liveType", "")
        spmidFrom = BundleUtil.getString(activity?.intent?.extras, "spmid_from", "")
        fullScreenPlay = BundleUtil.getString(activity?.intent?.extras, "fullScreenPlay", "") == "1"
        directPlay = BundleUtil.getString(activity?.intent?.extras, "directPlay") == "1"
        groupId = BundleUtil.getString(activity?.intent?.extras, "groupId").let {
            if (it.isNullOrEmpty()) {
                "0"
            } else {
                it
            }
        }
        showLoading()
        mViewModel?.requestGroups(groupId)
    }

    fun getRoomId(): String {
        return BundleUtil.getString(activity?.intent?.extras, "roomId", "")
    }

    /**
     * Only the group the page was opened with also gets roomId and liveType, so its list can be
     * built around the starting room; other groups are requested by id alone, with null sent as
     * "".
     */
    private fun requestGroupCards(groupId: String?) {
        if (this.groupId == groupId) {
            mViewModel?.requestCardList(this.groupId, roomId, liveType)
        } else {
            mViewModel?.requestCardList(groupId ?: "")
        }

    }

    private fun getCardListAdapter() = mBinding?.mCardListRv?.adapter as? LiveCardListAdapter

    private fun getGroupListAdapter() = mBinding?.mGroupRv?.adapter as? LiveGroupListAdapter

    /**
     * render is registered before loadIntentArgs, so the states produced by the group request are
     * collected.
     */
    override fun initData() {
        mViewModel?.render(lifecycleScope) {
            when(it) {
                is ListState.Config -> applyConf(it.config)
                is ListState.ShowGroupList -> dispatchGroupList(it.items)
                is ListState.ShowCardList -> dispatchCardList(it.isFirstPage, it.items)
            }
        }
        loadIntentArgs()
    }

    /**
     * The group adapter reports the selected id to onGroupSelected, and the card adapter reports
     * the focused card to onCardFocusd. Both item decorations override nothing, so they add no
     * offsets.
     */
    override fun initView() {
        mBinding?.mGroupRv?.apply {
            adapter = LiveGroupListAdapter().apply {
                setListener(object : StringCallback {
                    override fun onValue(value: String?) {
                        onGroupSelected(value)
                    }
                })
            }

            addItemDecoration(object : RecyclerView.ItemDecoration() {})

            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        }

        mBinding?.mCardListRv?.apply {
            adapter = LiveCardListAdapter().apply {
                setListener(object : AutoPlayCardCallback {
                    override fun invoke(card: AutoPlayCard?) {
                        onCardFocusd(card)
                    }
                })
            }

            addItemDecoration(object : RecyclerView.ItemDecoration() {})

            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        // The owner is held through a WeakReference, so the player view does not keep the fragment
        // alive.
        mBinding?.mainPlayView?.apply {
            setPlayOwner(WeakReference(this@LiveSquareFragment))
            setHostFragment(this@LiveSquareFragment)
            setSubTitleMargin(TvUtils.is158LiveStyle())
        }
        // Exposure callbacks for the card list go to itemExposeListener, which checks the index
        // bounds.
        exposeHelper = RecyclerViewItemExposeHelper()
        exposeHelper!!.setRecyclerItemExposeListener(mBinding?.mCardListRv, itemExposeListener)

        statusHelper.bind(this)
    }

    /**
     * A first page replaces the whole list and scrolls to the top. A later page is appended after
     * dropping its first card when that card repeats the current last one: if the last cardId is
     * 42 and the new page is [42, 43, 44], only [43, 44] is added. Only the first element is
     * compared. A later page that is null or empty is ignored.
     */
    private fun dispatchCardList(isFirstPage: Boolean, items: List<AutoPlayCard>?) {
        if (isFirstPage) {
            getCardListAdapter()?.resetLottie()
            getCardListAdapter()?.set(items ?: emptyList())
            mBinding?.mCardListRv?.scrollToPosition(0)

        } else {
            if (!items.isNullOrEmpty()) {
                var newItems: List<AutoPlayCard> = items
                if (getCardListAdapter()?.items?.lastOrNull() is AutoPlayCard) {
                    val lastCard = getCardListAdapter()?.items?.lastOrNull() as AutoPlayCard
                    val firstCard = newItems.first()
                    if (lastCard.cardId == firstCard.cardId) {
                        newItems = newItems.drop(1)
                    }
                }

                if (newItems.isNotEmpty()) {
                    getCardListAdapter()?.add(newItems)
                }
                // After an append, focus is restored to the adapter's current position, so the row
                // keeps focus while the list grows.
                mBinding?.mCardListRv?.scrollAndFocus(getCardItemPos(), true)
            }
        }

        // The adapter reports isFirstLoad, and only then is focus moved to the first card.
        getCardListAdapter()?.apply {
            if (this.isFirstLoad) {
                focusFirstCardItem()
            }
        }
    }

    private fun getCardItemPos(): Int {
        return getCardListAdapter()?.getMCurrentPosition() ?: 0
    }

    /**
     * Does nothing while the group list is empty. If there are cards, card 0 gets focus and the
     * indicator marks groupPosition. With no cards, only cardFocused is set to true.
     */
    private fun focusFirstCardItem() {
        getGroupListAdapter()?.run {
            if (this.items != null && this.items.size > 0) {
                val cardNum = getCardListAdapter()?.items?.size ?: 0
                if (cardNum > 0) {
                    mBinding?.mCardListRv?.safeRequestFocusPosition(0)
                    getGroupListAdapter()?.showIndicator(groupPosition)
                } else {
                    cardFocused = true
                }
            }
        }
    }

    /**
     * A null list skips straight to the top-layer timing. An empty list shows the empty state. A
     * single group hides the group column and requests its cards directly, using "0" when no id is
     * present. With several groups, only focus moves to the default group; no card request is made
     * here.
     */
    private fun dispatchGroupList(items: List<GroupItem>?) {
        if (items != null) {
            val groupVdList = ArrayList<GroupItemViewData>(items.size)
            items.forEach {
                groupVdList.add(GroupItemViewData(it.labelName, it.labelType, false, it.defalut))
            }
            if (groupVdList.isEmpty()) {
                showNothing()
            } else {
                showContent()
                getGroupListAdapter()?.set(groupVdList)
                if (groupVdList.size <= 1) {
                    hideGroupList()
                    selectedGroupId = groupVdList.getOrNull(0)?.id ?: "0"
                    requestGroupCards(selectedGroupId)
                } else {
                    getGroupListAdapter()?.apply {
                        val defaultGroupPosition: Int = this.getDefaultGroupPosition()
                        mBinding?.mGroupRv?.safeRequestFocusPosition(defaultGroupPosition)
                    }
                }
            }
        }

        // This runs for every group result, including null: the top layer hides at once in
        // full-screen or direct play, otherwise after the configured delay.
        if (fullScreenPlay || directPlay) {
            hideTopLayer()
        } else {
            delayHideTopLayer()
        }
    }

    /**
     * The group column and page title are hidden, while the card list title and left spacer are
     * shown to take their place.
     */
    private fun hideGroupList() {
        mBinding?.mGroupRv?.visibleOrGone(false)
        mBinding?.pageTitleTv?.visibleOrGone(false)
        mBinding?.tvCardRvTitle?.visibleOrGone(true)
        mBinding?.leftSpace?.visibleOrGone(true)
    }

    /**
     * Cards are requested only when the selected group's position differs from groupPosition, and
     * the adapter's display id is reset first. Focus always returns to group mode, and the
     * exposure record is cleared so the new list reports its own exposures. Any exception is
     * printed and swallowed.
     */
    private fun onGroupSelected(groupId: String?) {
        try {
            if (ignoreFocusChange) {
                ignoreFocusChange = false
                return
            }
            selectedGroupId = groupId ?: ""
            getGroupListAdapter()?.let { groupAdapter ->
                val groupPos: Int = groupAdapter.getItemPosition(groupId ?: "")
                if (groupPos != groupPosition) {
                    getCardListAdapter()?.resetDisplayId()
                    requestGroupCards(groupId)
                    groupPosition = groupPos
                }
            }
            cardFocused = false
            exposeHelper?.clean()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * focusCardItem receives showContent and loadNextPage as callbacks, so focusing a card can
     * start playback or fetch the next page. The "cs" action entry is set to "1" for every card
     * except card 0 of group 0: group 0 card 2 sets it, and group 1 card 0 sets it. This method
     * never clears the entry.
     */
    private fun onCardFocusd(autoPlayCard: AutoPlayCard?) {
        try {
            if (ignoreFocusChange) {
                ignoreFocusChange = false
                return
            }
            cardFocused = true
            getCardListAdapter()?.focusCardItem(autoPlayCard, ::showContent, ::loadNextPage)
            val cardPos: Int = getCardListAdapter()?.getItemIndex(autoPlayCard) ?: 0
            BLog.i(logTag,"position is: $cardPos")
            BLog.i(logTag,"group position is: $groupPosition")
            if (groupPosition == 0) {
                if (cardPos != 0) {
                    BackRouteHelper.mActionMap["cs"] = "1"
                }
            } else {
                BackRouteHelper.mActionMap["cs"] = "1"
            }
            // Sends the defocusing event with the same parameters used for clicks and exposures.
            reportCardDefocus(cardPos)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun reportCardDefocus(cardPos: Int) {
        val reportParams = buildCardReportParams(cardPos)
        NeuronReportHelper.reportClick("ott-platform.live-square.card.defocusing.click", reportParams)
    }

    /**
     * location is 1-based, so card 0 is reported as "1". Any "|" is removed from the title. ui is
     * "1" while the top layer is visible and "2" otherwise. A card with cardType 4 reports its
     * cardId as room_id, and any other card as avid. When the card is null, the type falls back to
     * 1, so avid is set to the string "null".
     */
    private fun buildCardReportParams(cardPos: Int): MutableMap<String, String> {
        val card: AutoPlayCard? = getCardListAdapter()?.getItem(cardPos)
        val groupTitle: String = getGroupListAdapter()?.getItemText(selectedGroupId) ?: ""

        return mutableMapOf(
                "modular_id" to selectedGroupId,
                "modular_name" to groupTitle,
                "location" to (cardPos + 1).toString(),
                "title" to (card?.title ?: "").replace("|", ""),
                "ui" to if (isTopLayerVisible()) { "1" } else {"2" },
                "card_from" to card?.cardFrom.toString(),
                "card_type" to card?.cardType.toString(),
                "spmid_from" to spmidFrom,
        ).apply {
            if ((card?.cardType ?: 1) == 4) {
                this["room_id"] = card?.cardId.toString()
            } else {
                this["avid"] = card?.cardId.toString()
            }
        }
    }

    /**
     * findViewByPosition returns null for an item that is not laid out, so the shake gets a null
     * view in that case.
     */
    private fun startShakeCard() {
        val focusItemIndex = getCardListAdapter()?.getCurrentItemIndex() ?: 0
        val itemView = mBinding?.mCardListRv?.layoutManager?.findViewByPosition(focusItemIndex)
        ViewUtils.startShakeByPropertyAnim(itemView, 7.0f, 250)
    }

    private fun scrollCardToCenter() {
        mBinding?.mCardListRv?.scrollToPositionCenter(getCardItemPos())
    }

    /**
     * The page number is sent as displayId for the selected group.
     */
    private fun loadNextPage(page: Int) {
        mViewModel?.requestCardList(selectedGroupId, displayId = page)
    }

    /**
     * With a card focused, OK counts as a click and hides the top layer right away; any pending
     * timed hide is cancelled first. Otherwise the event goes to the pay guide.
     */
    private fun onOkKeyEvent(event: KeyEvent) {
        if (cardFocused) {
            reportCardClick(getCardListAdapter()?.getCurrentItemIndex() ?: 0)
            cancelHideTopLayer()
            hideTopLayer()
        } else {
            payGuideView?.dispatchKeyEvent(event)
        }
    }

    /**
     * Key-downs that come too fast are consumed without action. Each accepted key-down restarts
     * the hide timer. LEFT and RIGHT are always consumed. UP, DOWN and BACK return false, so the
     * default focus handling still runs. OK is handled on key-up.
     */
    private fun handleKeyEventByTopLayer(event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            //快速按键不响应
            if (KeyReduceHelper.reduceSpeed(250)) {
                return true
            }

            ignoreFocusChange = false

            delayHideTopLayer()
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (cardFocused) { // 吸顶卡片上移
                        getCardListAdapter()?.focusPrevCardItem(::showContent, ::loadNextPage)
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (cardFocused) { //吸顶卡片下移
                        // At the last card, the item shakes and focusNextCardItem is still called.
                        if (getCardListAdapter()?.isLastOne() == true) {
                            startShakeCard()
                        }

                        getCardListAdapter()?.focusNextCardItem(::showContent, ::loadNextPage)

                    } else {
                        if (getGroupListAdapter()?.isLastOne(selectedGroupId) == true) {
                            shakeCurrentGroup()
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (cardFocused) {
                        // 吸顶卡片左移 恢复推荐位列表焦点
                        mBinding?.mGroupRv?.safeRequestFocusPosition(groupPosition)
                    } else {
                        // LEFT from the pay guide button returns focus to the current card.
                        if (payGuideView?.isBtnFocusd()  == true) {
                            cardFocused = true
                            mBinding?.mCardListRv?.safeRequestFocusPosition(getCardItemPos())
                        }
                    }
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // RIGHT moves into the cards only when no card request is in flight. The
                    // second check runs after the first: if focusFirstCardItem found no cards and
                    // set cardFocused, the flag is cleared again and the pay guide takes focus on
                    // the same press.
                    val cardListRequesting = mViewModel?.isCardListRequesting ?: false
                    if (!cardFocused && !cardListRequesting && payGuideView?.isBtnFocusd() != true) { // 焦点移动到右边的直播列表中
                        focusFirstCardItem()
                    }
                    if (cardFocused) {
                        cardFocused = false
                        payGuideView?.requestFocus()
                    }
                    return true
                }
                // Back is handled on key-down in this mode, but its result is ignored and the key
                // is not consumed.
                KeyEvent.KEYCODE_BACK,
                KeyEvent.KEYCODE_1 -> {
                    onBackBtnPressed()
                }
            }
        } else if (event != null && event.action == KeyEvent.ACTION_UP) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_ENTER,
                KeyEvent.KEYCODE_NUMPAD_ENTER -> {
                    onOkKeyEvent(event)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Cancelling first keeps a single pending hide, so each call restarts the countdown.
     */
    private fun delayHideTopLayer() {
        cancelHideTopLayer()
        HandlerThreads.postDelayed(0, hideTopLayerTask, getHideDelayMillis())
    }

    private fun cancelHideTopLayer() {
        HandlerThreads.remove(0, hideTopLayerTask)
    }

    /**
     * Replays the remembered card at position 0, or does nothing if no card has played yet.
     */
    fun showCurrentCard() {
        currentCard?.let {
            showContent(it, 0)
        }
    }

    /**
     * Holds the fragment through a WeakReference so a pending post does not keep it alive;
     * onDestroy also removes the post.
     */
    private val hideTopLayerTask = HideTopLayerTask(WeakReference(this))

    /**
     * Advances the card, reports a click and marks an exposure for the new current index. playPrev
     * does the same in the other direction.
     */
    override fun playNext(biz: BusinessPerfParams?) {
        getCardListAdapter()?.focusNextCardItem(::showContent, ::loadNextPage)
        reportCardClick(getCardListAdapter()?.getCurrentItemIndex() ?: 0)
        exposeHelper?.add(getCardListAdapter()?.getCurrentItemIndex() ?: 0)
    }

    override fun playPrev(biz: BusinessPerfParams?) {
        getCardListAdapter()?.focusPrevCardItem(::showContent, ::loadNextPage)
        reportCardClick(getCardListAdapter()?.getCurrentItemIndex() ?: 0)
        exposeHelper?.add(getCardListAdapter()?.getCurrentItemIndex() ?: 0)
    }

    /**
     * Does nothing unless the player is playing. Otherwise it shows the end page when the live
     * feature is enabled; if not, it shows either an empty message or the text prefixed with
     * "10000:". The player is stopped in both cases.
     */
    override fun liveStop(message: String, type: Int) {
        if (player?.isPlaying() != true ) return
        if (TvUtils.getLiveFeatureEnable()) {
            player?.handleLiveEndPage(true)
        } else {
            if (message.isBlank()) {
                player?.showLiveMsg("")
            } else {
                player?.showLiveMsg("10000:$message")
            }
        }
        player?.stop()
    }

    override fun livePlay(fromPage: Int, autoPlayCard: AutoPlayCard) {
    }

    /**
     * noPlayerYet is read before the player view's showContent, because that call can create the
     * player. Only then, for a first card played while the top layer is hidden and that passes
     * checkLiveDecoration, is the cover hidden without waiting for the player. The group position
     * stored in the card adapter later lets onBackBtnPressed tell whether the playing card belongs
     * to the group shown.
     */
    private fun showContent(autoPlayCard: AutoPlayCard, position: Int) {
        currentCard = autoPlayCard
        // scmid stays null when the host activity is not a LiveSquareActivity.
        autoPlayCard.scmid = (activity as? LiveSquareActivity)?.getScmid()
        autoPlayCard.fromPage = 32

        hidePayGuide()
        mBinding?.mainPlayView?.apply {
            fromSpmid = spmidFrom
            spmid = "ott-platform.live-square.0.0"

            visibleOrHide(true)

            val noPlayerYet = player == null
            showContent(autoPlayCard, true, true, mBinding?.topLayer)
            // 首张全屏直播卡片不等播放器初始化，直接隐藏封面
            if (noPlayerYet && this@LiveSquareFragment.isHideTopLayer && AutoPlayUtils.checkLiveDecoration(autoPlayCard)) {
                hideCover(true)
            }
        }

        getCardListAdapter()?.setMCurrentGroupPosition(groupPosition)

        statusHelper.onChangePlay(autoPlayCard)
    }

    override fun replayCurrentVideo(flag: Boolean, spmid: String?, position: Int?) {
        player?.replay(flag, position)
    }

    override fun getReportData(): CommonData.ReportData {
        return CommonData.ReportData().apply {
            spmid = "ott-platform.live-square.0.0"
            liveSpmid = spmidFrom
            fromSpmid = spmidFrom
            pageType = "1"
            // autoPlay is "" after a user action and "6" otherwise.
            autoPlay = if (userHandle) {"" } else {"6"}
            userHandle = false
        }
    }

    override fun setUserHandle(isUserHandle: Boolean) {
        userHandle = isUserHandle
    }

    override fun getNeuronMap(): Map<String, String> {
        return emptyMap()
    }

    override fun isRunning(): Boolean {
        return isVisible
    }

    override fun changeVideoEpisode(videoDetail: AutoPlayCard, position: Int) {
    }

    override fun getFrom(): Int {
        return 0
    }

    /**
     * The page counts as full-screen exactly when the top layer is not visible; isHideTopLayer
     * uses the same test.
     */
    override fun inFullPlay(): Boolean {
        return !isTopLayerVisible()
    }

    override fun requestDefaultFocus(triggerSeason: Int): Boolean {
       return true
    }

    override val isHideTopLayer: Boolean get() {
        return !isTopLayerVisible()
    }

    fun isTopLayerVisible(): Boolean {
        return mBinding?.topLayer?.visibility == View.VISIBLE
    }

    /**
     * Runs on the handler posted by delayHideTopLayer and does nothing once the fragment has been
     * collected.
     */
    class HideTopLayerTask(private val wrFrg: WeakReference<LiveSquareFragment>) :
            Runnable {
        override fun run() {
            wrFrg.get()?.hideTopLayer()
        }
    }

    /**
     * 隐藏topLayer上的控件
     */
    private fun hideTopLayer() {
        // The voice manager, the player view and the player's top-layer listener are all told
        // about the change. Focus is then handed to the pay guide, if one exists, and cardFocused
        // is cleared.
        mBinding?.topLayer?.visibleOrHide(false)
        SelsarixVoiceControlManager.isFullScreen = true
        mBinding?.mainPlayView?.notifyContentVisible(View.INVISIBLE)
        player?.getExtraInfoParam()?.playerInTopListener?.dispatchEvent(mBinding?.mainPlayView?.isTitleShow() == true)
        cardFocused = false
        payGuideView?.requestFocus()
    }

    /**
     * A null displayTime gives 10 s, and a displayTime of 5 gives 5000 ms. The field starts at 0,
     * so before any config arrives the hide is posted with no delay.
     */
    private fun getHideDelayMillis(): Long {
        return (displayTime ?: 10) * 1000
    }

    private var displayTime: Long? = 0

    /**
     * A null config leaves displayTime null, which selects the 10-second default.
     */
    private fun applyConf(conf: Conf?) {
        displayTime = conf?.displayTime
        mBinding?.pageTitleTv?.text = conf?.pageTitle
    }

    /**
     * 显示直播付费引导
     */
    fun showPayGuide(window: GuideData.GuideWindow?, liveExt: GuideData.LiveExt?, timer: IVipPayGuideTimer?, listener: LivePayGuideView.PayBtnClickListener?,timerSeconds: Long?) {
        // Acts only when a window is given and the current card is live. The guide view is looked
        // up again after each show, and the countdown uses the window's duration.
        if (window != null && AutoPlayUtils.isLive(currentCard?.cardType)) {
            mBinding?.mainPlayView?.handleTitleVisible(View.GONE)
            //ViewStub 已经 inflate 过就直接显示，否则 inflate 并保存
            if (mBinding?.vsLivePayGuide?.parent == null) {
                payGuideContainer?.visibility = View.VISIBLE
            } else {
                payGuideContainer = mBinding?.vsLivePayGuide?.inflate()
            }

            payGuideView = payGuideContainer?.findViewById(IdRes.livePayGuideView)

            if (countDownCallback == null) {
                countDownCallback = object : LivePayGuideView.CountDownCallback {

                    override fun callback() {

                    }

                    override fun isFullScreenPlay(): Boolean {
                        return !isTopLayerVisible()
                    }
                }
            }

            payGuideView?.setCountDownCallback(window.duration, countDownCallback)
            // The window is changed in place to carry the current room id and this page's spmid
            // values before it is handed to the view.
            window.roomId = AutoPlayUtils.getRoomID(currentCard)
            window.spmid = "ott-platform.live-square.0.0"
            window.spmidFrom = spmidFrom
            payGuideView?.setData(window, liveExt, timer, PayButtonClickAdapter(listener), timerSeconds)

            //全屏状态下，需要将payGuideView请求焦点;
            if (this@LiveSquareFragment.isHideTopLayer) {
                cardFocused = false
                payGuideView?.requestFocus()
            }
        }
    }

    /**
     * Does nothing until the ViewStub has been inflated.
     */
    fun hidePayGuide() {
        payGuideContainer?.visibility = View.GONE
    }

    /**
     * 代理player键盘事件
     */
    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        // In full-screen mode, the key goes first to the player view, then to the pay guide while
        // it is visible, then to keyEventDelegate for switching. After those, back on key-up
        // brings the top layer back. With the top layer visible, handleKeyEventByTopLayer gets the
        // key. Anything unhandled goes to super.
        if (!isTopLayerVisible()) {
            val params = BusinessPerfParams()
            params.keyEventNode.start()
            if (mBinding?.mainPlayView?.dispatchKeyEvent(event) == true) {
                return true
            }

            payGuideView?.also {
                if (payGuideContainer?.visibility == View.VISIBLE && it.dispatchKeyEvent(event)) {
                    return true
                }
            }

            // The perf node is ended only when the delegate handles the key.
            if (keyEventDelegate.dispatchKeyEvent(event, getFrom(), params)) {
                params.keyEventNode.end()
                return  true
            }

            if (event != null && event.action == KeyEvent.ACTION_UP) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_1 -> {
                        delayHideTopLayer()
                        if (onBackBtnPressed()) {
                            return true
                        }
                    }
                }
            }
        } else {
            if (handleKeyEventByTopLayer(event)) {
                return true
            }
        }

        return super.delegateKeyEvent(event)
    }

    /**
     * 处理返回键操作
     */
    private fun onBackBtnPressed(): Boolean {
        // With directPlay set, back is never handled here. When the top layer is hidden, it is
        // shown again, and focus is restored to the card if the playing card's group is the one
        // shown and a card was focused; otherwise focus goes to both lists. With the top layer
        // visible and focus on the groups, focus moves to the cards. With a card focused, false is
        // returned so back can leave the page.
        if (directPlay) {
             return false
         }
         val topLayer = mBinding?.topLayer ?: return false
         if (topLayer.visibility != View.VISIBLE) {//判断是否隐藏列表
             ignoreFocusChange = true
             mBinding?.topLayer?.visibleOrHide(true)
             player?.getExtraInfoParam()?.playerInTopListener?.dispatchEvent(true)
             mBinding?.mainPlayView?.notifyContentVisible(View.VISIBLE)
             SelsarixVoiceControlManager.isFullScreen = false

             if ((getCardListAdapter()?.getMCurrentGroupPosition() ?: 0) == groupPosition && cardFocused) {
                 mBinding?.mCardListRv?.safeRequestFocusPosition(getCardItemPos())
                 // The 200 ms delay lets the focus change settle before the card is centred.
                 mBinding?.mCardListRv?.postDelayed({ scrollCardToCenter() }, 200)
                 getGroupListAdapter()?.showIndicator(groupPosition)
             } else {
                 mBinding?.mGroupRv?.safeRequestFocusPosition(groupPosition)
                 mBinding?.mCardListRv?.safeRequestFocusPosition(getCardItemPos())
                 cardFocused = true
             }
             return true
         } else if (!cardFocused) {
             mBinding?.mCardListRv?.safeRequestFocusPosition(getCardItemPos())
             return true
         }
        return false
    }

    /**
     * The secondary controller sees every result first. For both request codes, 200 is handled
     * like RESULT_OK. For 1004, the card is replayed only if the user is now a TV VIP; otherwise
     * the guide is shown again. For 1016, the progress is divided by 1000 (90500 becomes 90), the
     * media cache is cleared, and the video replays from that point.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        secondaryController.onActResult(requestCode, resultCode, data)
         super.onActivityResult(requestCode, resultCode, data)
         //大会员购买
         if (requestCode == 1004) {
             when (resultCode) {
                 Activity.RESULT_OK, 200 -> {
                     if (TvUtils.isTvVip()) {
                         vipPayGuideService?.release()
                         showCurrentCard()
                     } else {
                         vipPayGuideService?.show()
                     }
                 }
                 Activity.RESULT_CANCELED -> vipPayGuideService?.show()
             }
         } else if (requestCode == 1016) {
             when (resultCode) {
                 Activity.RESULT_OK, 200 -> {
                     vipPayGuideService?.release()

                     val position = (player?.getProgress() ?: 0) / 1000

                     IMediaCacheManager.Factory.INSTANCE.clear()

                     replayCurrentVideo(true, "ott-vip.single-pay.0.0", position)
                 }
                 Activity.RESULT_CANCELED -> vipPayGuideService?.show()
             }
         }

     }

    /**
     * Cancels the pending hide, unbinds the status helper, stops playback while releasing the
     * composing player, and destroys the key delegate.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelHideTopLayer()
        statusHelper.unBind()
        mBinding?.mainPlayView?.stopPlaying(releaseComposingPlayer = true)
        keyEventDelegate.destroy()
    }

    /**
     * vipPayGuideService exists only after this call, so pay-guide calls made earlier do nothing.
     */
    override fun onInitPlayer(player: ICompatiblePlayer) {
        super<IPlayOwner>.onInitPlayer(player)
        this.player = player
        secondaryController.setPlayer(player)
        registerPayGuideCallback()
    }

    private fun registerPayGuideCallback() {
        BLog.d(logTag, "onPlayerInit: player = $player")
        vipPayGuideService = player?.addLivePayGuideCallBack(object: UniteTitleCoverLayout.LivePayGuideCallback {
            override fun hide() {
                BLog.d(logTag, "individurationFragment call showLivePayGuideView.hide()")
                hidePayGuide()
            }

            override fun isFullScreenPlay(): Boolean {
                return !isTopLayerVisible()
            }

            override fun show(data: GuideData?, timer: IVipPayGuideTimer?, listener: LivePayGuideView.PayBtnClickListener?, timerSeconds: Long?) {
                BLog.d(logTag, "individurationFragment call showLivePayGuideView.show()")
                 showPayGuide(data?.guideWindow, data?.liveExt, timer, listener, timerSeconds)
             }

             override fun interLivePayView(): View? {
                 return payGuideView
             }

             // When the countdown ends with a card focused, onPlayNext moves to the next card.
             // Otherwise the top layer is hidden and playNext(null) advances, which also reports a
             // click.
             override fun onCountDownFinish() {
                 BLog.d(logTag, "live square fragment call showLivePayGuideView.onCountDownFinish()")
                 if (cardFocused) {
                     onPlayNext()
                 } else {
                     hideTopLayer()
                     playNext(null)
                 }
             }

             override fun updateCountDownUi(count: Long) {
                 BLog.d(logTag, "live square fragment call showLivePayGuideView.updateCountDownUi() millisUntilFinished = $count")
                 payGuideView?.updateCountDownUi(count)
             }
         })
    }

    /**
     * The voice listeners are registered in onResume and removed in onPause.
     */
    override fun onPause() {
        super.onPause()
        unregisterVoiceListeners()
    }

    /**
     * The next card gets view focus only while the top layer is visible.
     */
    override fun onPlayNext() {
        super<IPlayOwner>.onPlayNext()
        getCardListAdapter()?.focusNextCardItem(::showContent, ::loadNextPage)
        if (isTopLayerVisible()) {
            mBinding?.mCardListRv?.safeRequestFocusPosition(getCardListAdapter()?.getCurrentItemIndex() ?: 0)
        }
    }

    /**
     * Each slot is cleared only if it still holds this fragment's listener, so a listener set by
     * another page is kept.
     */
    private fun unregisterVoiceListeners() {
        if (SelsarixVoiceControlManager.fullScreenListener == fullScreenListener) {
            SelsarixVoiceControlManager.fullScreenListener = null
        }
        if (SelsarixVoiceControlManager.switchListener == switchListener) {
            SelsarixVoiceControlManager.switchListener = null
        }
    }

    override fun onResume() {
        super.onResume()
        registerVoiceListeners()
    }

    private fun registerVoiceListeners() {
        SelsarixVoiceControlManager.fullScreenListener = fullScreenListener
        SelsarixVoiceControlManager.switchListener = switchListener
    }

    /**
     * Full-screen mode means the top layer exists and is not visible. Leaving full-screen reuses
     * the back-press logic and then hides the player's unite widget.
     */
    private val fullScreenListener: PlayControlListener = object : PlayControlListener {

        override fun isFullScreenMode(): Boolean {
            val topLayer = mBinding?.topLayer
            return topLayer != null && topLayer.visibility != View.VISIBLE
        }

        override fun onFullScreen(isFullScreen: Boolean) {
            if (isFullScreen) {
                hideTopLayer()
            } else {
                onBackBtnPressed()
                player?.hideUniteWidget()
            }
        }
    }

    /**
     * Each switch is wrapped in its own perf node, started before the delegate call and ended
     * after it.
     */
    private val switchListener: SwitchListener = object : SwitchListener {

        override fun playNext() {
            val bpp = BusinessPerfParams()
            bpp.keyEventNode.start()
            keyEventDelegate.switchNext(bpp)
            bpp.keyEventNode.end()
        }

        override fun playPrev() {
            val bpp = BusinessPerfParams()
            bpp.keyEventNode.start()
            keyEventDelegate.switchPrev(bpp)
            bpp.keyEventNode.end()
        }
    }

    private fun reportCardClick(cardPos: Int) {
        val reportParams = buildCardReportParams(cardPos)
        NeuronReportHelper.reportClick("ott-platform.live-square.card.all.click", reportParams)
    }

    /**
     * Indexes outside the adapter's current item range are dropped before reporting.
     */
    private val itemExposeListener = OnItemExposeListener { i ->
        val count = getCardListAdapter()?.itemCount ?: 0
        if (i in 0 until count) {
            reportCardItemShow(i)
        }
    }

    private fun reportCardItemShow(cardPos: Int) {
        val reportParams = buildCardReportParams(cardPos)
        NeuronReportHelper.reportExposure("ott-platform.live-square.card.all.show", reportParams)
    }

    /**
     * Falls back to position 0 when the selected group is not found.
     */
    private fun shakeCurrentGroup() {
        val position = getGroupListAdapter()?.getItemPosition(selectedGroupId)?: 0
        val itemView = mBinding?.mGroupRv?.layoutManager?.findViewByPosition(position)
        ViewUtils.startShakeByPropertyAnim(itemView, 7.0f, 250)
    }

    /**
     * 支付按钮点击事件
     * 先处理支付事件，再通知外部
     */
    private open inner class PayButtonClickAdapter(val listener: LivePayGuideView.PayBtnClickListener?) : LivePayGuideView.PayBtnClickListener {

        /**
         * The guide's buttons open the login or payment page themselves (the listener of
         * LivePayGuideService); the click is passed on to the outer listener.
         */
        override fun onClick(guideWindow: GuideData.GuideWindow?) {
            listener?.onClick(guideWindow)
        }
    }

    companion object
}
