/*
 * A presenter contract that holds its view and gives the lifecycle hooks empty defaults.
 */
package com.galrator.tv.yst.ui.base.mvp

interface BasePresenter<out T : BaseView> : Contract.IPresenter<T> {

    var view: @UnsafeVariance T

    override fun onAttach() {

    }

    override fun onDetach() {

    }

}
