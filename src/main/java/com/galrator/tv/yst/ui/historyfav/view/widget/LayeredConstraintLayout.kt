/*
 * Makes a ConstraintLayout act as a two-layer switch. It forwards each show request to an attached
 * LayerAttachable and mirrors the layer that the attachable reports back. Call attach before
 * setOnSwitchListener, because requests and listener registration do nothing while no attachable
 * is set.
 */
package com.galrator.tv.yst.ui.historyfav.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import bl.LayerAttachable
import com.vallevan.lib.util.orFalse

class LayeredConstraintLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context!!,
    attrs,
    defStyleAttr
), LayerSwitch {


    private var attachable: LayerAttachable? = null
    /**
     * Starts at 1 and changes only through the wrapper listener installed by setOnSwitchListener.
     */
    private var layer = 1
    /**
     * 当前层
     */
    val currentLayer: Int
        get() = layer

    private fun syncLayer() {
        if (layer == 1) {
            showFirst(false)
        } else {
            showSecond(false)
        }
    }

    override fun showFirst(animate: Boolean) {
        // A request for the layer already recorded is ignored, and so is a request made while the
        // attachable reports its switch as locked.
        if (layer == 1 || attachable?.isSwitchLocked().orFalse()) return
        attachable?.showFirst(animate)
    }

    override fun showSecond(animate: Boolean) {
        if (layer == 2 || attachable?.isSwitchLocked().orFalse()) return
        attachable?.showSecond(animate)
    }

    fun attach(
        attachable: LayerAttachable,
        layer: Int
    ) {
        this.attachable = attachable
        attachable.bindLayout(this, layer)
        syncLayer()
    }

    override fun isSwitchLocked(): Boolean {
        return attachable?.isSwitchLocked().orFalse()
    }

    override fun setOnSwitchListener(listener: LayerSwitch.OnSwitchListener) {
        attachable?.setOnSwitchListener(object: LayerSwitch.OnSwitchListener {
            override fun onSwitch(
                layer: Int,
                animated: Boolean
            ) {
                // The layer is stored before the caller's listener runs, so currentLayer already
                // returns the new value inside onSwitch.
                this@LayeredConstraintLayout.layer = layer
                listener.onSwitch(
                    layer,
                    animated
                )
            }
        })
    }
}
