/*
 * Carries season and video identifiers into a screen that shows the transition layout. The
 * Launcher companion packs the caller's values into string extras, and continueCreate reads them
 * back through readExtras before building a string map from them. Extras should come from
 * createIntent, since readExtras looks up the same snake_case keys.
 */
package com.galrator.tv.yst.ui.remote

import android.content.Context
import android.content.Intent
import android.os.Bundle
import bl.ExceptionLogger
import com.bilibili.droid.ToastHelper
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.base.BaseActivity

class RemoteActivity : BaseActivity() {
    private var accessKey: String? = null
    private var seasonId: String? = null
    private var seasonType: String? = null
    private var index = 0
    private var aid: String? = null
    private var isBangumi: String? = null

    /**
     * Copies each extra as a string; if the intent has no extras at all, the screen shows a
     * not-found toast and finishes.
     */
    private fun readExtras() {
        intent?.extras?.let {
            accessKey = it.getString("access_key")
            seasonId = it.getString("season_id")
            seasonType = it.getString("season_type")
            aid = it.getString("aid")
            isBangumi = it.getString("is_bangumi")
            val indexStr = it.getString("index")
            // A missing index makes the !! throw and a value such as "abc" fails to parse; both
            // are logged and fall back to 0, while "3" gives 3.
            try {
                index = indexStr!!.toInt()
            } catch (e: Exception) {
                ExceptionLogger.log(e)
                index = 0
            }
        } ?: let {
            ToastHelper.showToastShort(this, com.galrator.tv.yst.R.string.bangumi_not_exist)
            finish()
        }
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        readExtras()
        // Absent values become empty strings, so every entry in the map is non-null.
        var params: HashMap<String, String> = hashMapOf<String, String>().apply {
            this["accesskey"] = accessKey ?: ""
            put("seasonId", seasonId ?: "")
            put("seasonType", seasonType ?: "")
            put("aid", aid ?: "")
            put("isBangumi", isBangumi ?: "")
        }
    }

    override fun getContentLayoutId(): Int = com.galrator.tv.yst.R.layout.activity_transition


    companion object Launcher {
        /**
         * Keys absent from params are stored as null extras. The new-task flag lets a non-Activity
         * context start this screen.
         */
        fun createIntent(context: Context, params: HashMap<String, String>): Intent {
            return Intent(context, RemoteActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putString("access_key", params["access_key"])
                bundle.putString("season_id", params["season_id"])
                bundle.putString("season_type", params["season_type"])
                bundle.putString("index", params["index"])
                bundle.putString("aid", params["aid"])
                bundle.putString("is_bangumi", params["is_bangumi"])
                putExtras(bundle)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }

}
