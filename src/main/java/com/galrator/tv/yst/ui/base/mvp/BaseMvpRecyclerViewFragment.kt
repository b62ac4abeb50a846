/*
 * A recycler-view fragment base that creates a new presenter on every attach and sets it to null
 * after detach, so presenter is null whenever the fragment is not attached, and createPresenter
 * may also return null.
 */
package com.galrator.tv.yst.ui.base.mvp

import android.content.Context

import com.galrator.tv.yst.ui.base.BaseRecyclerViewFragment

abstract class BaseMvpRecyclerViewFragment<out V : BaseView, P : BasePresenter<out V>> : BaseRecyclerViewFragment(), BaseView {

    var presenter: P? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = createPresenter()
        presenter?.onAttach()
    }

    override fun onDetach() {
        super.onDetach()
        this.presenter?.onDetach()
        presenter = null
    }

    abstract fun createPresenter(): P?

}
