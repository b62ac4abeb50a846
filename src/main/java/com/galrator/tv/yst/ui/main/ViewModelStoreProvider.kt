/*
 * Returns the activity's ViewModelStore on each call, so ViewModels stored there are scoped to
 * that activity.
 */
package com.galrator.tv.yst.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
