/*
 * Drives a settings list for the dm_command option. Received entries are kept in datas. At bind
 * time, a row is marked focused when its position matches the stored interaction state. A click on
 * a row saves that row's extra value as the state and posts it to the server. The clicked
 * SettingItem is remembered in selectedItem so that the previous highlight can be cleared. The
 * submission is enqueued with DmCommandSubmitCallback.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.ui.settingsecondary.SettingItem
import com.galrator.tv.yst.ui.settingsecondary.config.BaseConfigRecycler
import com.galrator.tv.yst.ui.settingsecondary.lab.PlayerLabSubmitData
import com.galrator.tv.yst.ui.settingsecondary.lab.PlayerLabSubmitRequest
import okhttp3.MediaType
import okhttp3.RequestBody

class DmCommandConfigRecycler :
    BaseConfigRecycler<ConfigContent>() {
    override fun initialize() {
    }

    /**
     * Wraps the value as a single dm_command entry in a JSON settings list and posts it with the
     * account access key, tourist access key and app key; enqueue makes the call asynchronous, so
     * the click handler does not wait for it.
     */
    private fun submitDmCommand(dmCommand: Int) {
        val content = JSON.toJSONString(
            PlayerLabSubmitRequest(
                settings = arrayListOf(
                    PlayerLabSubmitData("dm_command", dmCommand)
                )
            )
        )
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            content
        )
        ServiceGenerator.createService(YstSecondaryApiService::class.java)
            .submitPrivacySettings(
                body,
                BiliAccount.get(FoundationAlias.getFapp()).getAccessKey(),
                BiliConfig.touristAccessKey,
                BiliConfig.getAppKey()
            ).enqueue(
                DmCommandSubmitCallback()
            )
    }

    override fun onDatasReceived(list: List<ConfigContent>?) {
        super.onDatasReceived(list)
        // A null list adds nothing; otherwise entries are appended to datas after the base
        // handling.
        list?.let { datas.addAll(it) }
    }

    override fun onItemClick(parent: ViewGroup?, view: View?, position: Int) {
        // Clicking the row that is already selected returns early, so the setting is neither saved
        // nor resubmitted.
        if (selectedItem == view) {
            return
        }

        selectPosition(datas, position)
        // Only SettingItem views update the highlight, the stored state and the server;
        // selectPosition above runs for any view.
        if (view is SettingItem) {
            selectedItem?.isSelected = false
            view.isSelected = true
            selectedItem = view
            // The value is stored locally before the network call, so the stored state does not
            // depend on the submission succeeding.
            TvPreferenceHelper.setInteractionState(context, datas[position].extra)
            submitDmCommand(datas[position].extra)
        }
    }

    override fun onPreBind(data: ConfigContent, position: Int) {
        val state = TvPreferenceHelper.getInteractionState(context)
        // Maps the stored state to a row index: 1 selects row 1, while 0 and any other value
        // select row 0. For example, state 5 gives 0, so only the item at position 0 gets isFocus
        // true.
        data.isFocus = when (state) {
            0 -> 0

            1 -> 1

            else -> {
                0
            }
        } == position
    }

    override fun getSettingType(): Any {
        return 3
    }
}
