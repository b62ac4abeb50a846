/*
 * The presenter is created while the fragment is constructed, before subclass property
 * initializers run. It is attached after super.onAttach, detached after super.onDetach, and reused
 * if the fragment attaches again.
 */
package com.galrator.tv.yst.ui.base.mvp

import android.content.Context

import com.galrator.tv.yst.ui.base.BaseLazyFragment

abstract class BaseMvpFragment<out V : BaseView, P : BasePresenter<out V>> : BaseLazyFragment(), BaseView {
    val presenter: P = createPresenter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.onAttach()
    }

    override fun onDetach() {
        super.onDetach()
        presenter.onDetach()
    }

    abstract fun createPresenter(): P

}
