/*
 * Base fragment that, once its view exists, finds the required toolbar, gives it a gray-tinted
 * back arrow and sends navigation clicks to the activity's back press. Subclasses must call
 * super.onViewCreated before they use getToolbar or setToolbarTitle, because the toolbar field is
 * set only there.
 */
package com.bilibili.lib.mod

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.core.ColorResources3
import app.core.IdRes8
import app.core.ResourceIds3

abstract class BaseToolbarFragment : Fragment() {
    private var toolbar: Toolbar? = null

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the layout has no view with the nav_top_bar id, so each subclass layout must
        // include one.
        val toolbar =
            view.findViewById<Toolbar>(IdRes8.nav_top_bar)
                ?: throw IllegalArgumentException("no toolbar in layout")
        this.toolbar = toolbar
        toolbar.setContentInsetsAbsolute(0, 0)
        val d = VectorDrawableCompat.create(resources, ResourceIds3.ic_back_arrorw, null)
        // mutate() keeps the tint from reaching other users of the same drawable; the !! fails if
        // the vector resource cannot be created.
        val compatD = DrawableCompat.wrap(d!!.mutate())
        DrawableCompat.setTint(compatD, resources.getColor(ColorResources3.gray_dark))
        toolbar.navigationIcon = compatD
        toolbar.setNavigationOnClickListener { v: View ->
            onNavigationClick(
                v,
            )
        }
    }

    private fun onNavigationClick(view: View) {
        if (activityDie()) return

        activity?.onBackPressed()
    }

    private fun activityDie(): Boolean {
        // Checks activity for null first, so requireActivity cannot throw here.
        return activity == null || requireActivity().isFinishing || parentFragmentManager.isDestroyed
    }

    protected fun getToolbar(): Toolbar? {
        return toolbar
    }

    protected fun setToolbarTitle(title: String?) {
        toolbar?.title = title ?: ""
    }
}
