package com.bilibili.lib.mod.model

import android.app.Application
import android.content.Context.MODE_PRIVATE
import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.core.StringResourceIds2
import bolts.Task
import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.blkv.SharedPrefX
import com.bilibili.lib.foundation.Foundation
import com.bilibili.lib.mod.ModErrorInfo
import com.bilibili.lib.mod.ModProgress
import com.bilibili.lib.mod.ModResource
import com.bilibili.lib.mod.ModResourceClient
import com.bilibili.lib.mod.request.ModUpdateRequest

/**
 * Backs a screen for inspecting, checking, updating and deleting mod resources through
 * ModResourceClient, publishing results as LiveData. The pool and mod text inputs live in
 * SpLiveData, which saves each value as a string in a BLKV preferences namespace and reloads it on
 * creation, so the inputs persist across launches. checkMod runs the check off the main thread and
 * posts a localized message back on the UI thread. updateMod turns every update callback into a
 * fresh ModifyData.
 */
class ModifyViewModel(application: Application) : AndroidViewModel(application) {
    val messages = MutableLiveData<String>()

    val editData = SpLiveData.create<EditData>("key_modify_edit_data")
    val modifyData = MutableLiveData<ModifyData>()
    val deleteEditData = SpLiveData.create<EditData>("key_delete_edit_data")
    val deleteData = MutableLiveData<DeleteData>()
    val checkEditData = SpLiveData.create<EditData>("key_check_edit_data")
    val resourceData = MutableLiveData<ModifyData>()

    /**
     * Each state sets one field and leaves the others null: a loaded or updated resource, an
     * in-flight progress, or a failure.
     */
    data class ModifyData(val resource: ModResource?, val progress: ModProgress?, val errorInfo: ModErrorInfo?)

    data class DeleteData(val pool: String, val mod: String, val errorInfo: ModErrorInfo?)

    fun loadResource(pool: String, mod: String) {
        val resource: ModResource = ModResourceClient.getInstance().get(getApplication<Application>(), pool, mod)
        // Fetches synchronously on the caller's thread, and setValue requires the main thread.
        resourceData.value = ModifyData(resource, null, null)
    }

    private fun checkResource(modResource: ModResource): ModResource.CheckResult {
        return modResource.checkySync()
    }

    fun checkMod(poolName: String, modName: String) {
        val resource: ModResource = ModResourceClient.getInstance().get(getApplication(), poolName, modName)
        // The check runs on a background thread; the continuation runs on the UI thread because
        // assigning messages.value must happen there.
        Task.callInBackground { checkResource(resource) }
            .continueWith({
                // A faulted task, for example when the check throws, has a null result and so
                // yields the generic exception message.
                if (it.result == null) {
                    messages.value = Foundation.instance().app.resources.getString(StringResourceIds2.mod_file_modify_mod_check_exception)
                } else {
                    messages.value = when (it.result!!) {
                        ModResource.CheckResult.SUCCESS -> Foundation.instance().app.resources.getString(StringResourceIds2.mod_file_modify_mod_check_success, resource.getModVersion())
                        ModResource.CheckResult.FAIL -> Foundation.instance().app.resources.getString(StringResourceIds2.mod_file_modify_mod_check_fail, resource.getModVersion())
                        ModResource.CheckResult.MANIFEST_ABSENCE -> Foundation.instance().app.resources.getString(StringResourceIds2.mod_file_modify_mod_check_absence, resource.getModVersion())
                        // Unlike the other three outcomes, this message takes no version argument.
                        ModResource.CheckResult.UNAVAILABLE -> Foundation.instance().app.resources.getString(StringResourceIds2.mod_file_modify_mod_check_unavaiable)
                    }
                }
            }, Task.UI_THREAD_EXECUTOR)
    }

    fun updateMod(request: ModUpdateRequest) {
        ModResourceClient.getInstance().update(getApplication(), request, object : ModResourceClient.OnUpdateCallback {
            override fun onSuccess(mod: ModResource) {
                // Each callback replaces the whole state, so observers see only the latest of
                // success, failure or progress.
                modifyData.value = ModifyData(mod, null, null)
            }

            override fun onFail(request: ModUpdateRequest?, info: ModErrorInfo?) {
                modifyData.value = ModifyData(null, null, info)
            }

            override fun onProgress(request: ModUpdateRequest?, progress: ModProgress?) {
                modifyData.value = ModifyData(null, progress, null)
            }
        })
    }

    fun deleteMod(poolName: String, modName: String) {
        ModResourceClient.getInstance().delete(getApplication(), poolName, modName, object : ModResourceClient.DeleteListener {
        })
    }

    /**
     * Implemented by the stored type itself: create calls deserialize on a throwaway instance, and
     * setValue calls serialize on the value, passing that same value.
     */
    interface Serializer<T> {
        fun serialize(data: T?): String?
        fun deserialize(serialized: String?): T?
    }

    class SpLiveData<T : Serializer<T>>(private val spKey: String, value: T?) : MutableLiveData<T>(value) {
        companion object {
            // Builds the live data with the value last stored under the given key.
            inline fun <reified T : Serializer<T>> create(spKey: String): SpLiveData<T> {
                return try {
                    // newInstance needs a public no-argument constructor, which is what EditData's
                    // @Keep constructor supplies; any failure, including a storage error, starts
                    // the data at null.
                    val initialData: T? = T::class.java.newInstance().deserialize(readString(spKey))
                    SpLiveData<T>(spKey, initialData)
                } catch (t: Throwable) {
                    SpLiveData<T>(spKey, null)
                }
            }

            /**
             * Returns null when opening storage throws, so reads then give null and writes are
             * silently dropped.
             */
            private fun openPrefs(): SharedPrefX? {
                try {
                    return BLKV.getBLSharedPreferences(Foundation.instance().app,
                            "mod_env_sp_livedata_namespace", true, MODE_PRIVATE)
                } catch (t: Throwable) {
                    // just ignore
                }
                return null
            }

            private fun writeSp(key: String, value: String?) {
                openPrefs()?.edit()?.putString(key, value)?.apply()
            }

            @RestrictTo(RestrictTo.Scope.LIBRARY)
            fun readString(key: String): String? {
                openPrefs()?.let { sp ->
                    return sp.getString(key, null)
                }
                return null
            }
        }

        private constructor() : this("", null)

        override fun setValue(value: T?) {
            super.setValue(value)
            // Each set is saved immediately; postValue also ends in setValue on the main thread,
            // so posted values are saved as well.
            writeSp(spKey, value?.serialize(value))
        }
    }

    class EditData(
            val pool: String?, val mod: String?) : Serializer<EditData> {

        @Keep
        constructor() : this(null, null)

        override fun serialize(data: EditData?): String? {
            if (data == null) {
                return null
            }
            // For example, EditData("main", "font") gives "main-*-font", and a null pool gives
            // "null-*-font".
            return "${data.pool ?: "null"}-*-${data.mod ?: "null"}"
        }

        override fun deserialize(serialized: String?): EditData? {
            serialized?.let { data ->
                val split = data.split("-*-")
                // Any other part count, such as a pool containing "-*-", yields null. A literal
                // "null" part reads back as a null field, so a pool actually named "null" does not
                // survive the round trip.
                if (split.size == 2) {
                    return EditData(if (split[0] == "null") null else split[0], if (split[1] == "null") null else split[1])
                }
            }
            return null
        }
    }
}
