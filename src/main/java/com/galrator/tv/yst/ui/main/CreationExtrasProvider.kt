/*
 * Supplies ViewModel creation extras, preferring the optional producer and otherwise using the
 * activity's defaults.
 */
package com.galrator.tv.yst.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Falls back when the producer is absent or returns null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
