/*
 * Holds the home-setup state and passes region saves on to the repository. Once a save succeeds,
 * the dialog calls refreshCategories. That method reloads the category list and posts a finish
 * event on the default EventBus. The factory is the only way shown to supply the setup state.
 */
package com.galrator.tv.yst.ui.main.home.prompt.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.HomeSetupState
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.category.RegionGetMessage
import com.galrator.tv.yst.ui.main.home.prompt.source.SaveRegionRepository
import com.vallevan.lib.network.Result
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

class HomeSetupViewModel(
    val homePromptUseCase: HomeSetupState,
    private val saveAsHomeRepo: SaveRegionRepository = SaveRegionRepository(),
) : ViewModel() {

    /**
     * The refresh is passed a weak reference to the application and true. When it finishes, the
     * event is posted no matter what list comes back.
     */
    fun refreshCategories() {
        CategoryManager.refresh(
            WeakReference(FoundationAlias.getFapp()),
            true,
            object : CategoryManager.UpdateListener {
                override fun onFinished(list: List<CategoryMeta>) {
                    val event = RegionGetMessage("com.galrator.tv.yst.REGION_GET_FINISH")
                    EventBus.getDefault().post(event)
                }
            },
        )
    }

    suspend fun saveRegion(regionId: String?): Result<Any> = saveAsHomeRepo.saveRegion(regionId)

    companion object {
        fun newFactory(homePromptUseCase: HomeSetupState): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Always builds a HomeSetupViewModel with the default repository, whatever
                    // modelClass is requested.
                    return HomeSetupViewModel(homePromptUseCase) as T
                }
            }
        }
    }
}
