/*
 * Creates a PopularViewModel over the given repository for any requested class, casting it
 * unchecked to that type.
 */
package com.galrator.tv.yst.ui.popular

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.PopularRepository

class PopularViewModelFactory(
    private val repository: PopularRepository,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PopularViewModel(repository) as T
    }
}
