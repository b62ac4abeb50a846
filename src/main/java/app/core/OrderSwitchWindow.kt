/*
 * Shows a popup of play-order choices centered above an anchor view, with one row per OrderInfo. A
 * click on an unselected row is sent to the SortHandler, then the click is reported and the popup
 * closes. show() must run first: it sets the lateinit window and module data that later calls
 * touch. It then registers player listeners that close the popup when the video is about to change
 * or the control container hides. Those listeners are removed through the list root's detach
 * callback, which fires once the popup content leaves its window.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.OrderInfo
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.databinding.VideoLayoutOrderSwitchTextBinding
import com.galrator.tv.yst.video.databinding.VideoWindowOrderSwitchBinding
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import com.galrator.tv.yst.video.unite.ui.ModuleDataStore

import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.IVideoItemChangeListener
import tv.danmaku.biliplayerv2.service.Video

/**
 * 列表顺序选择PopupWindow
 */
class OrderSwitchWindow {
    /**
     * This is set by show(), so calling dismiss() before any show throws an uninitialized-property
     * exception.
     */
    private lateinit var playOrderWindow: PopupWindow
    /**
     * This is assigned in show() before any row is bound, because each row's key listener reads
     * player services from it when it is created.
     */
    private lateinit var moduleData: ModuleDataStore
    /**
     * Closes the popup whenever the current video is about to change.
     */
    private val videoItemListener = object : IVideoItemChangeListener {
        override fun onVideoItemWillChange(
            oldVideo: CurrentVideoPointer?,
            newVideo: CurrentVideoPointer,
            video: Video
        ) {
            dismiss()
        }
    }

    /**
     * Closes the popup when the player controls become hidden; a change to visible is ignored.
     */
    private val controlVisibleListener = object : ControlContainerVisibleObserver {
        override fun onControlContainerVisibleChanged(visible: Boolean) {
            if (!visible) {
                dismiss()
            }
        }
    }

    /**
     * Hooked onto the list root. On attach it moves focus to the selected row, and on detach it
     * removes the player listeners that show() registered.
     */
    class AttachStateListener(
        private val view: View?,
        private val window: OrderSwitchWindow
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View?) {
            // The view is null when no row was bound as selected, and then no focus request is
            // made.
            this.view?.requestFocus()
        }

        override fun onViewDetachedFromWindow(view: View?) {
            window.unregisterListeners()
        }
    }

    /**
     * Fills one inflated row from an OrderInfo. The label, check icon and view selected state come
     * from mode.selected, and onItemClicked and addOrderItems later read that selected state back.
     */
    private fun bindOrderItem(
        view: View,
        mode: OrderInfo,
        sortHandler: SortHandler,
        autoPlayCard: AutoPlayCard?
    ) {
        val itemBinding = VideoLayoutOrderSwitchTextBinding.bind(view)
        itemBinding.tvOrder.text = mode.text
        itemBinding.ivSelected.visibility = if (mode.selected) View.VISIBLE else View.GONE
        itemBinding.root.isSelected = mode.selected
        itemBinding.root.setOnClickListener { v ->
            onItemClicked(sortHandler, mode, autoPlayCard, v)
        }
        itemBinding.root.setOnKeyListener(object : View.OnKeyListener {
            // This is set when DPAD_DOWN is pressed on a row with nothing focusable below it, so
            // the key release, not the press, closes the popup.
            private var isShowNextFocusPending = false
            // These player services are looked up once, when the row is bound, not on every key
            // event.
            private val playerCore = moduleData.getDataSource()?.playerContainer?.playerCoreService
            private val decoupling = moduleData.getDataSource()?.playerContainer?.playerServiceManager?.let {
                it.getService(DecouplingPlayerControl::class.java)
            }

            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Each key release asks the decoupling control to hide the unite control widget
                // after the default delay, unless the player core reports the excepted state.
                if (event?.action == KeyEvent.ACTION_UP) {
                    // 5: player state in which the unite control widget is left alone
                    if (playerCore?.getState() != 5) {
                        decoupling?.hideUniteControlWidget(PlayerUniteWidgetProxy.defaultHideDelay())
                    }
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event?.action == KeyEvent.ACTION_DOWN) {
                    if (v?.focusSearch(View.FOCUS_DOWN) == null) {
                        isShowNextFocusPending = true
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event?.action == KeyEvent.ACTION_UP) {
                    if (isShowNextFocusPending) {
                        dismiss()
                    }
                }
                // Returning false leaves every key unconsumed, so normal focus movement and click
                // handling still run.
                return false
            }
        })
    }

    /**
     * Only a row that is not already selected changes the order. It marks the data source as
     * selected and asks the SortHandler for that type. The click is reported and the popup is
     * dismissed either way.
     */
    private fun onItemClicked(
        sortHandler: SortHandler,
        orderButton: OrderInfo,
        autoPlayCard: AutoPlayCard?,
        view: View
    ) {
        if (!view.isSelected) {
            moduleData.getDataSource()?.markSelected(true)
            sortHandler.select(orderButton.type)
        }
        AutoPlayReporter.reportFilterClick(
            moduleData,
            autoPlayCard,
            orderButton.text
        )
        dismiss()
    }

    /**
     * Inflates and adds one row per OrderInfo, in list order, and returns the row bound as
     * selected. If several entries are selected the last one wins, and if none are it returns
     * null.
     */
    private fun addOrderItems(
        context: Context,
        parent: ViewGroup,
        orderButtons: List<OrderInfo>,
        sortHandler: SortHandler,
        autoPlayCard: AutoPlayCard?
    ): View? {
        var selectedView: View? = null
        orderButtons.forEach { mode ->
            val view = inflateItemView(context, parent)
            bindOrderItem(view, mode, sortHandler, autoPlayCard)
            parent.addView(view)
            if (view.isSelected) {
                selectedView = view
            }
        }
        return selectedView
    }

    /**
     * The parent supplies layout params, but attachToRoot is false, so addOrderItems adds the view
     * itself.
     */
    private fun inflateItemView(context: Context, parent: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(LayoutRes.video_layout_order_switch_text, parent, false)
    }

    /**
     * Reverses the two registrations made at the end of show(). Any missing container or service
     * is skipped by the null-safe chain.
     */
    private fun unregisterListeners() {
        val service = moduleData.getDataSource()?.playerContainer
        service?.videoPlayDirectorService?.videoPlayEventCenter
            ?.removeVideoItemChangeListener(videoItemListener)
        service?.controlContainerService
            ?.unregisterControlContainerVisible(controlVisibleListener)
    }

    /**
     * The order of steps matters. The module data is stored before rows are bound, because their
     * key listeners read it, and the content is measured before positioning, because the offsets
     * need its size.
     */
    fun show(
        context: Context?,
        root: View,
        orderButtons: List<OrderInfo>?,
        sortHandler: SortHandler,
        moduleData: ModuleDataStore,
        autoPlayCard: AutoPlayCard?
    ) {
        // With no context, or a null or empty list, nothing is shown and no listener is
        // registered.
        if (context == null) return
        if (orderButtons.isNullOrEmpty()) return
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(LayoutRes.video_window_order_switch, null)
        val window = PopupWindow(
            view,
            TvUtils.getDimensionPixelSize(DimenRes3.px_240),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        playOrderWindow = window
        // An empty BitmapDrawable serves as a non-null background, which PopupWindow uses for
        // outside-touch and back-key dismissal on older platform versions.
        window.setBackgroundDrawable(BitmapDrawable(context.resources, null as Bitmap?))
        this.moduleData = moduleData
        val binding = VideoWindowOrderSwitchBinding.bind(view)
        val selectedView: View? =
            addOrderItems(context, binding.llRoot, orderButtons, sortHandler, autoPlayCard)
        // The popup is made focusable so it receives D-pad key events instead of the player
        // underneath.
        window.isFocusable = true
        // measure(0, 0) passes UNSPECIFIED specs, which gives the content's natural size for the
        // offsets below.
        view.measure(0, 0)
        // showAsDropDown starts the popup at the anchor's bottom. The y offset lifts it by its own
        // height, the anchor height and an 8 px gap, so it sits above the anchor. The x offset
        // centers it: an anchor 300 px wide and content 240 px wide give x = 30.
        window.showAsDropDown(
            root,
            (root.width - view.measuredWidth) / 2,
            -(view.measuredHeight + root.height + TvUtils.getDimensionPixelSize(DimenRes3.px_8))
        )
        // Ties focusing the selected row and removing the listeners to the list root's attach and
        // detach events.
        binding.llRoot.addOnAttachStateChangeListener(AttachStateListener(selectedView, this))
        AutoPlayReporter.reportFilterExposure(moduleData, autoPlayCard)
        // The player listeners are registered last, and they are removed only through the detach
        // callback above.
        val service = moduleData.getDataSource()?.playerContainer
        service?.videoPlayDirectorService?.videoPlayEventCenter
            ?.addVideoItemChangeListener(videoItemListener)
        service?.controlContainerService
            ?.registerControlContainerVisible(controlVisibleListener)
    }

    /**
     * Dismissing detaches the content, which makes AttachStateListener unregister the player
     * listeners.
     */
    private fun dismiss() {
        playOrderWindow.dismiss()
    }
}
