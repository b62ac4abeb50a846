/*
 * Fetches a classification index on a background thread and publishes it through three LiveData:
 * classifications, filter label rows and errors. loadClassIndex builds two sort rows, attaches a
 * row of sub-entries to each classification, and puts the selected classification's row first.
 * selectedIndex is set only there, just before the classifications are posted.
 */
package com.galrator.tv.yst.ui.index.classindex

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import bolts.Task
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.api.classindex.Classification
import com.galrator.tv.yst.api.zone.IndexLabel
import com.galrator.tv.yst.api.zone.Label
import com.vallevan.lib.util.nullOr

class ClassViewModel : ViewModel() {

    var selectedIndex = 0
        private set
    val classificationLiveData = MutableLiveData<List<Classification>>()
    val indexLabelLiveData = MutableLiveData<List<IndexLabel>>()
    val errorLiveData = MutableLiveData<Exception>()

    /**
     * Finds the first classification whose id or any sub id equals selectedKeyword. A miss gives
     * -1, which becomes null and is passed to nullOr with 0.
     */
    private fun findSelectedIndex(list: List<Classification>, selectedKeyword: String?): Int {
        val index = list.indexOfFirst { classification ->
            classification.id == selectedKeyword || classification.subList?.any {
                it.id == selectedKeyword
            } == true
        }
        return nullOr(if (index < 0) null else index, 0)
    }

    fun loadClassIndex(areaId: String?, keyword: String?, selectedSort: String?) {
        // The call runs synchronously, and the continuation stays on the background executor, so
        // every result is published with postValue.
        Task.callInBackground {
            ServiceGenerator.createService(YstSecondaryApiService::class.java)
                .getClassIndex(areaId).execute()
        }.continueWith<Unit>({ task ->
            if (task.isFaulted || !task.result.isSuccessful) {
                errorLiveData.postValue(
                    task.error ?: Exception(task.result.message())
                )
                return@continueWith
            } else {
                val result = task.result ?: return@continueWith
                if (result.isSuccessful) {
                    // A missing body or data ends the load without posting anything.
                    val body = result.body() ?: return@continueWith
                    val data = body.data ?: return@continueWith
                    val labelList = mutableListOf<IndexLabel>()
                    // The first row holds condition types as type 3 labels with no preselection.
                    val sort1 = IndexLabel().apply {
                        field = "sort"
                        values = arrayListOf()
                        data.seasonSearchCondTypeList?.forEach {
                            (values as? MutableList<Label>)?.add(
                                Label(name = it.title, keyword = it.id, type = 3).apply { sort = 1 }
                            )
                        }
                    }
                    val sort2 = IndexLabel().apply {
                        field = "sort"
                        values = arrayListOf()
                        // Preselects the sort type matching selectedSort; as above, -1 becomes
                        // null for nullOr with 0.
                        selectedPosition =
                            nullOr(data.seasonSearchSortTypeList?.indexOfFirst { it.id == selectedSort }?.takeIf { it >= 0 }, 0)
                        data.seasonSearchSortTypeList?.forEach {
                            (values as? MutableList<Label>)?.add(
                                Label(name = it.title, keyword = it.id, type = 4).apply { sort = 1 }
                            )
                        }
                    }
                    labelList.add(sort1)
                    labelList.add(sort2)
                    // Each classification gets a type 2 row of its subs, keyed by its id, with the
                    // sub matching the keyword argument preselected.
                    data.classificationList?.forEach { classification ->
                        val indexLabel = IndexLabel().apply {
                            field = "sort"
                            type = 2
                            values = arrayListOf()
                            this.keyword = classification.id
                            selectedPosition =
                                nullOr(classification.subList?.indexOfFirst { it.id == keyword }?.takeIf { it >= 0 }, 0)
                            classification.subList?.forEach { sub ->
                                (values as? MutableList<Label>)?.add(
                                    Label(name = sub.name, keyword = sub.id, type = 2).apply { sort = 1 }
                                )
                            }
                        }
                        classification.indexLabel = indexLabel
                    }

                    // With a non-empty list, a keyword matching the second classification gives
                    // selectedIndex 1 and rows [its row, sort1, sort2].
                    data.classificationList?.takeIf { it.isNotEmpty() }?.let { classifications ->
                        selectedIndex = findSelectedIndex(classifications, keyword)
                        classificationLiveData.postValue(classifications)
                        classifications.getOrNull(selectedIndex)?.takeIf { it.indexLabel != null }?.indexLabel?.let { labelList.add(0, it) }
                    }
                    // The rows are posted even when there are no classifications, and then hold
                    // just the two sort rows.
                    indexLabelLiveData.postValue(labelList)
                    return@continueWith
                } else {
                    return@continueWith
                }
            }
        }, Task.BACKGROUND_EXECUTOR)
    }

    companion object {
        @JvmStatic
        fun obtain(activity: FragmentActivity): ClassViewModel {
            return ViewModelProvider(activity,
                ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application))
                .get(ClassViewModel::class.java)
        }
    }
}
