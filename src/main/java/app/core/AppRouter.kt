/*
 * Turns route requests, login prompts and VIP panel requests into router calls, and triggers
 * category refreshes. JSON callers enter through routeFromJson or routeToVipHalfScreen. Private
 * helpers pick the target URI and fill the request extras before handing off to BLRouter, or to
 * RouteHelper for one URI shape. Login routing first picks dialog or full-screen paths from an AB
 * flag, then picks the account or the login page from AccountHistory. refreshCategories
 * re-initialises the menu and starts a category refresh whose listener only raises
 * MainFragmentHelper's tab-refresh flag.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.MutableBundleLike
import com.bilibili.lib.blrouter.RouteRequest
import com.google.gson.JsonObject
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.player.menu.v2.MenuV2Manager
import com.galrator.tv.yst.ui.main.MainFragmentHelper
import com.galrator.tv.ystdynamicview.util.dviOptString
import com.vallevan.lib.route.RouteHelper
import java.lang.ref.WeakReference

object AppRouter {

    @JvmStatic
    private fun navigate(context: Context, uri: String, spmId: String, requestCode: Int) {
        if (uri.contains("yst://com.galrator.tv.yst?type=")) {
            RouteHelper(context as Activity).handStrUrl(uri)
        } else {
            BLRouter.routeTo(RouteRequest.Builder(uri).extras {
                putSpmExtras(spmId, this)
            }.requestCode(requestCode).build(), context)
        }
    }

    @JvmStatic
    private fun putSpmExtras(spmId: String, extras: MutableBundleLike) {
        // "from" is always the fixed "barrage" value, whatever spmId the caller passes.
        extras.put("from", "barrage")
        extras.put("spm_id", spmId)
        extras.put("autoFocus", "true")
    }

    private fun routeToLogin(
        context: Context,
        code: Int,
        type: String,
        extra: String = "",
        notShowToast: Boolean = true,
        forWhat: String = "",
        backHome: Boolean = false,
    ) {
        // A missing AB key falls back to false, which selects the full-screen "/account" and
        // "/login" paths.
        val useDialog = ConfigManager.ab()["use_login_dialog"] ?: false
        val accountRoute: String
        val loginRoute: String
        if (useDialog) {
            accountRoute = "/account_dialog"
            loginRoute = "/login_dialog"
        } else {
            accountRoute = "/account"
            loginRoute = "/login"
        }
        // When exitLoginAccount() is true the account route opens, otherwise the login route; both
        // get the same extras keys.
        if (AccountHistory.get(context).exitLoginAccount()) {
            BLRouter.routeTo(RouteRequest.Builder("yst://com.galrator.tv.yst" + accountRoute).requestCode(code).extras {
                putAccountExtras(notShowToast, type, forWhat, backHome, extra, this)
            }.build(), context)
        } else {
            BLRouter.routeTo(RouteRequest.Builder("yst://com.galrator.tv.yst" + loginRoute).requestCode(code).extras {
                putLoginExtras(notShowToast, type, forWhat, backHome, extra, this)
            }.build(), context)
        }
    }

    @JvmStatic
    private fun putAccountExtras(
        notShowToast: Boolean,
        type: String,
        forWhat: String,
        backHome: Boolean,
        extra: String?,
        extras: MutableBundleLike,
    ) {
        // Booleans travel as the strings "true" or "false"; LoginExtra is added only for a
        // non-null, non-empty extra.
        extras.put("notShowSuccessToast", notShowToast.toString())
        extras.put("from", type)
        extras.put("for_what", forWhat)
        extras.put("bundle_back_home", backHome.toString())
        if (!TextUtils.isEmpty(extra)) {
            extras.put("LoginExtra", extra!!)
        }
    }

    @JvmStatic
    private fun putLoginExtras(
        notShowToast: Boolean,
        type: String,
        forWhat: String,
        backHome: Boolean,
        extra: String?,
        extras: MutableBundleLike,
    ) {
        // Puts exactly the same keys and values as putAccountExtras.
        extras.put("notShowSuccessToast", notShowToast.toString())
        extras.put("from", type)
        extras.put("for_what", forWhat)
        extras.put("bundle_back_home", backHome.toString())
        if (!TextUtils.isEmpty(extra)) {
            extras.put("LoginExtra", extra!!)
        }
    }

    /**
     * A JSON of type "1" opens the login flow with spmId passed as the "from" type. For example,
     * {"type":"1","needLoginToast":"1"} gives notShowToast = false. Any other type navigates to a
     * scheme.
     */
    fun routeFromJson(json: JsonObject?, context: Context) {
        if (json == null) return
        val spmId = json["spmid"]?.asString ?: ""
        val type = json["type"]?.asString ?: ""
        // Stays null when the key is absent, and null counts as not "1", so the success toast is
        // suppressed by default.
        val needToast = json["needLoginToast"]?.asString

        if ("1" == type) {
            routeToLogin(context, LOGIN_FOR_BARRAGE_REQUEST, spmId, "", "1" != needToast)
        } else {
            val scheme = json["scheme"]?.asString ?: ""
            val schemeNew = json["schemeNew"]?.asString ?: ""
            // Falls back to -1 when the JSON has no requestCode.
            val requestCode = json["requestCode"]?.asInt ?: -1
            // A non-empty schemeNew wins over scheme. If both are empty, an empty URI is still
            // routed.
            navigate(context, if (schemeNew.isNotEmpty()) schemeNew else scheme, spmId, requestCode)
        }
    }

    fun routeToVipHalfScreen(json: JsonObject?, context: Context) {
        if (json == null) return
        // These values may be null; putVipExtras writes "" in their place, so every VIP key is
        // always present.
        val pid = json["pid"].dviOptString()
        val panelType = json["panelType"].dviOptString()
        val internalTrackId = json["internalTrackId"].dviOptString()

        BLRouter.routeTo(RouteRequest.Builder("yst://com.galrator.tv.yst/$VIP_HALF_SCREEN")
            .extras {
                putVipExtras(pid, panelType, internalTrackId, this)
            }
            .requestCode(VIP_OPEN_REQUEST_CODE)
            .build(), context)
    }

    @JvmStatic
    private fun putVipExtras(pid: String?, panelType: String?, internalTrackId: String?, extras: MutableBundleLike) {
        extras.put("pid", pid ?: "")
        extras.put("panel_type", panelType ?: "")
        // The spmid_from value is fixed and does not come from the JSON.
        extras.put("spmid_from", "ott-platform.dynamicview.0.0.pv")
        extras.put("internal_track_id", internalTrackId ?: "")
    }

    fun refreshCategories(context: Context) {
        // The menu is initialised first. The category refresh then gets only a weak reference, so
        // a pending refresh does not keep the context strongly reachable.
        MenuV2Manager.initMenu()
        CategoryManager.refresh(WeakReference(context), true, CategoryListener())
    }

    class CategoryListener internal constructor() : CategoryManager.UpdateListener {
        override fun onFinished(list: List<CategoryMeta>) {
            // Sets the flag on every completion, even for an empty list; the list contents are
            // never read.
            MainFragmentHelper.needRefreshTab = true
        }
    }

    /**
     * Request codes the caller can match when results come back from the login and VIP routes.
     */
    private const val LOGIN_FOR_BARRAGE_REQUEST = 1001
    private const val VIP_HALF_SCREEN = "paramized_vip_half_screen"
    private const val VIP_OPEN_REQUEST_CODE = 274
}
