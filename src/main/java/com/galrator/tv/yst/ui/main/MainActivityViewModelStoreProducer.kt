/*
 * Supplies the activity's ViewModelStore on demand, so the ViewModels it holds live as long as the
 * activity's store.
 */
package com.galrator.tv.yst.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivityViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
