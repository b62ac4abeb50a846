/*
 * Groups the presenter lifecycle hooks that the base activities and fragments call.
 */
package com.galrator.tv.yst.ui.base.mvp

interface Contract {
    interface IPresenter<out T> {
        fun onAttach()

        fun onDetach()
    }
}
