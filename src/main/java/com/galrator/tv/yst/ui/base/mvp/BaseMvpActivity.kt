/*
 * A base activity that creates its presenter and calls onAttach before super.onCreate, so the
 * presenter is ready before the base class's onCreate runs. It calls onDetach before
 * super.onDestroy.
 */
package com.galrator.tv.yst.ui.base.mvp

import android.os.Bundle

import com.galrator.tv.yst.ui.base.BaseActivity

abstract class BaseMvpActivity<out V : BaseView, P : BasePresenter<out V>> : BaseActivity(), BaseView {

    var presenter: P? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        presenter = createPresenter()
        presenter?.onAttach()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        this.presenter?.onDetach()
        super.onDestroy()
    }

    abstract fun createPresenter(): P

}
