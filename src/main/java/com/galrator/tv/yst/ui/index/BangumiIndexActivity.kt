/*
 * Hosts an index screen. It reads the category settings from the launch intent, requests the index
 * labels from the API in onPostCreate, then puts a BangumiIndexFragment built from those labels
 * into the fragment container. loadCallback is lateinit and is assigned in initViews, so
 * requestLabels must run after initViews. A search keyboard view sends typed or submitted keywords
 * to the fragment. dispatchKeyEvent changes D-pad and back-key handling so focus moves between the
 * keyboard, a focus placeholder view, a fake view and the fragment's lists.
 */
package com.galrator.tv.yst.ui.index

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import bl.ActivityStack
import bl.AppContextHolder
import com.vallevan.lib.BundleUtil
import bl.PageStatsProvider
import com.bilibili.droid.SoftInputHelper
import com.bilibili.droid.ToastUtil
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.ApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.index.IndexLabel
import com.galrator.tv.yst.api.index.IndexLabelMeta
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.ClockUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ToastHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.main.MainActivity
import com.galrator.tv.yst.ui.search.IndexSearchKeyboardView
import com.galrator.tv.yst.widget.TvRecyclerView
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class BangumiIndexActivity : BaseActivity(), PageStatsProvider {

    private var contentLayout: FrameLayout? = null
    private var searchKeyboardView: IndexSearchKeyboardView? = null
    private var focusHolder: View? = null
    private var fakeView: View? = null
    private var indexLayer: View? = null

    private var catType: Int = 0

    private var category: Int = 0

    private var styleId: Int = 0

    private var backHome: Boolean = false

    private var fragment: BangumiIndexFragment? = null

    private var labels: List<IndexLabel>? = null

    private lateinit var loadCallback: IndexLabelCallback

    /**
     * This holds the time of the last accepted DPAD_LEFT inside a TvRecyclerView. It is compared
     * against the next press to ignore repeats.
     */
    private var lastKeyTime: Long = 0L

    /**
     * The defaults are catType 1, category 1, styleId 0 and backHome false when a key is absent.
     * If there are no extras at all, the method toasts and calls finish, then returns early,
     * leaving the fields at their initial values.
     */
    private fun readIntentExtras() {
        val intent: Intent = intent
        val bundle = intent.extras
        if (bundle == null) {
            ToastHelper.showToast(this, R.string.loading_error)
            finish()
            return
        }
        catType = BundleUtil.getInteger(bundle, "bundle_cat_type", 1)
        category = BundleUtil.getInteger(bundle, "bundle_category", 1)
        styleId = BundleUtil.getInteger(bundle, "bundle_style_id", 0)
        backHome = BundleUtil.getBoolean(bundle, "bundle_back_home", false)
    }

    /**
     * 请求不成功时弹toast、finish()
     */
    private fun finishIfNotReady() {
        // If the activity is already finishing or destroyed, this does nothing, so no second toast
        // or finish call is made.
        if (isFinishing || TvUtils.isActivityDestroy(this)) return
        ToastHelper.showToast(this, R.string.loading_error)
        finish()
    }

    /**
     * This runs from IndexLabelCallback.onSuccess. A null response or null data closes the screen
     * instead of showing an empty index.
     */
    private fun onLabelsLoaded(response: GeneralResponse<List<IndexLabel>>?) {
        if (response == null || response.data == null) {
            finishIfNotReady()
            return
        }
        labels = response.data
        val allLabels = buildLabelList()
        fragment =
                BangumiIndexFragment.newInstance(allLabels, catType, category, styleId)
        // commitAllowingStateLoss lets the transaction go through even if the activity state has
        // already been saved, which can happen because this runs after an asynchronous request.
        fragment?.let { supportFragmentManager.beginTransaction().replace(R.id.fragment_container, it, "BangumiIndexFragment").commitAllowingStateLoss() } ?: finishIfNotReady()
    }

    private fun showLoadError() {
        TvUtils.showErrorDialog(WeakReference(this), true, R.string.loading_error)
    }

    /**
     * Worked example: server labels [A, B, C] give [filter entry, A, local label, B, C]. A null or
     * empty server list gives just [filter entry, local label].
     */
    private fun buildLabelList(): List<IndexLabel> {
        val allLabels = ArrayList<IndexLabel>()
        // 第一个是 “筛选”
        val label1 = IndexLabel()
        label1.labels = ArrayList()
        val searchLabel = IndexLabel.Label()
        searchLabel.name = "筛选"
        searchLabel.orderLabel = 2
        label1.labels.add(searchLabel)
        allLabels.add(label1)
        // 第二个是服务端返回的第一个标签
        if (!labels.isNullOrEmpty()) allLabels.add(labels!![0])
        // 第三个是本地的筛选标签
        val label2 = IndexLabelMeta.getIndexLabel(catType, category)
        allLabels.add(label2)
        // 其余是服务端的筛选条件, 从第二个开始算
        for (i in 1 until (labels?.size ?: 0)) {
            val label = labels?.get(i)
            label?.let {
                allLabels.add(it)
            }
        }
        return allLabels
    }

    private fun isTypeOne(): Boolean {
        return catType == 1
    }

    /**
     * The response goes to loadCallback, so this must not run before initViews has assigned it.
     */
    private fun requestLabels() {
        val service = ServiceGenerator.createService(BiliApiApiService::class.java)
        service.getIndexLabel(catType, category).enqueue(loadCallback)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        readIntentExtras()

        contentLayout = findViewById(R.id.content_layout)
        searchKeyboardView = findViewById(R.id.keyboard_view)

        focusHolder = findViewById(R.id.focus_holder)
        fakeView = findViewById(R.id.fake_view)
        // onTextChanged2 and onTextCleared push every edit to the fragment right away. onSearch
        // rejects an empty word with a toast before calling search.
        searchKeyboardView?.setSearchCallback(object : IndexSearchKeyboardView.SearchCallback {
            override fun onSearch(searchWord: String) {
                if (TextUtils.isEmpty(searchWord)) {
                    ToastUtil.showToast(
                        AppContextHolder.getApplication(),
                        getString(R.string.search_none_word)
                    )
                } else {
                    search(searchWord)
                }
            }

            override fun onTextChanged2(s: String) {
                BLog.d("bangumiIndex", "onInputChange $s")
                fragment?.onKeywordChanged(s)
            }

            override fun onTextCleared() {
                fragment?.onKeywordChanged("")
            }
        })

        indexLayer = findViewById(R.id.index_layer)

        // The callback keeps only a weak reference, so a pending request does not keep the
        // activity alive.
        loadCallback = IndexLabelCallback(WeakReference(this))
    }

    fun getFakeView(): View? {
        return fakeView
    }

    fun getSearchKeyboardView(): IndexSearchKeyboardView? {
        return searchKeyboardView
    }

    /**
     * Only ACTION_DOWN events are intercepted. Key-up events and any key not matched below go to
     * the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (searchKeyboardView == null) {
            return super.dispatchKeyEvent(event)
        }
        val action = event?.action
        val code = event?.keyCode
        if (action != null) {
            if (action == KeyEvent.ACTION_DOWN) {
                val focusView = currentFocus ?: return super.dispatchKeyEvent(event)
                when (code) {
                    // When the focus placeholder has focus, up and down presses are swallowed so
                    // focus stays on it.
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        if (focusView == focusHolder) return true
                    }

                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        // 中间有一个焦点占位, 跳过
                        if (focusView == focusHolder) return true
                        // Down from the search text field goes to keyboard position 1 instead of
                        // the default focus search.
                        if (focusView == searchKeyboardView?.searchText) {
                            searchKeyboardView?.requestFocusAt(1)
                            return true
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        if (focusView == focusHolder) return true
                        if (focusView.parent is TvRecyclerView) {
                            val leftCurrentTime = ClockUtils.getServerTimeMillis()
                            // If the server clock returns -1, the device clock is used instead.
                            // For example, presses at 1000 ms and 1150 ms differ by 150, so the
                            // second press is swallowed.
                            val baseTime = if (leftCurrentTime == -1L) System.currentTimeMillis() else leftCurrentTime
                            if (baseTime - lastKeyTime < 200) {
                                // 这里拦截时间间隔 200ms 内不能连续按两次
                                return true
                            }
                            lastKeyTime = baseTime
                            // The next focus to the left is searched only within contentLayout. If
                            // nothing is found, the event falls through to the default dispatch.
                            val leftView = FocusFinder.getInstance().findNextFocus(contentLayout, focusView, View.FOCUS_LEFT)
                            if (leftView != null) {
                                leftView.requestFocus()
                                return true
                            } else {
                                BLog.i("indextest", "leftView is : $leftView")
                            }
                        }
                        else if (focusView.id == R.id.toogle_bt) {
                            // Focus is moved to keyboard child 18, but the event is not consumed,
                            // so the default dispatch still runs afterwards.
                            searchKeyboardView?.getViewAt(18)?.requestFocus()
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        // 中间有一个焦点占位, 跳过
                        if (focusView == focusHolder) return true
                        val parentView = focusView.parent as? View
                        if (parentView == searchKeyboardView) {
                            // Only direct children of the keyboard match here. For example,
                            // position 12 passes (12 % 6 == 0) and jumps right out of the
                            // keyboard, while position 13 keeps the keyboard's own right movement.
                            val pos = searchKeyboardView?.getChildLayoutPosition(focusView) ?: 0
                            if (pos == 0 || pos % 6 == 0 || pos == 39) {
                                val nextRightView = FocusFinder.getInstance().findNextFocus(contentLayout, focusView, View.FOCUS_RIGHT)
                                if (nextRightView != null) {
                                    nextRightView.requestFocus()
                                } else {
                                    // If nothing lies to the right inside contentLayout, the
                                    // fragment is asked to put focus back itself. Either way the
                                    // event is consumed.
                                    fragment?.restoreFocus()
                                }
                                return true
                            }
                        } else {
                            // 从 search_layout 右移时, 焦点移到键盘第 39 个位置
                            if (TextUtils.equals(parentView?.tag as? CharSequence, "search_layout")) {
                                // If the keyboard has no view at 39, nothing is consumed and the
                                // default dispatch handles the key.
                                searchKeyboardView?.getViewAt(39)?.let {
                                    it.requestFocus()
                                    return true
                                }
                            }
                        }
                    }

                    KeyEvent.KEYCODE_BACK -> {
                        // A focused view with no parent, or one inside search_bar_layout, gets the
                        // normal back behaviour.
                        val parent = focusView.parent ?: return super.dispatchKeyEvent(event)
                        if ((parent as View).id == R.id.search_bar_layout) return super.dispatchKeyEvent(event)

                        // Back from a key with text entered clears the text and returns focus to
                        // position 1 instead of leaving. With empty text the screen handles back
                        // as usual.
                        if (parent == searchKeyboardView) {
                            val text = searchKeyboardView?.searchText?.text
                            if (text.toString().length > 0) {
                                searchKeyboardView?.let {
                                    it.clearSearchText()
                                    it.requestFocusAt(1)
                                }
                                return true
                            }
                        } else {
                            // The fake view takes focus first, so focus has somewhere to go while
                            // the fragment moves it. If handleFocusUp returns false, the back
                            // press continues to the default handling.
                            fakeView?.let {
                                it.isFocusable = true
                                it.requestFocus()
                            }
                            // 回退主动调用设置焦点，需要在这里主动设置 isFocusable 为false
                            if (fragment?.handleFocusUp(focusView) == true) {
                                fakeView?.postDelayed({
                                    fakeView?.isFocusable = false
                                }, 800)
                                return true
                            }
                        }
                    }
                }

            }
        }

        return super.dispatchKeyEvent(event)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bangumi_index
    }

    /**
     * The page-view extra carries the category as "indexid".
     */
    override fun getPvExtra(): Bundle? {
        val params = Bundle()
        params.putString("indexid", category.toString())
        return params
    }

    override fun getPvEventId(): String {
        return "ott-platform.ott-index.0.0.pv"
    }

    override fun onBackPressed() {
        // The default back handling runs first. MainActivity is opened afterwards only when the
        // launch asked for backHome.
        super.onBackPressed()
        if (backHome) {
            MainActivity.start(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing makes the search text field unfocusable.
        searchKeyboardView?.searchText?.isFocusable = false
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The label request starts here, after initViews has run. The page view is reported with
        // the caller's "bundle_from" value.
        requestLabels()
        reportPageView(intent.getStringExtra("bundle_from"))
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.wrapBaseContext(this, newBase))
    }

    private fun reportPageView(from: String?) {
        // The event id depends on the category and on whether catType is 1.
        val type = ReportHelper.buildEventId(category, false, isTypeOne())
        ReportHelper.reportEvent(type, from)
    }
    fun setFakeView(fakeView2: View?) {
        fakeView = fakeView2
    }

    /**
     * A null or empty key is ignored. Otherwise the keyword is shown in the keyboard view and sent
     * to the fragment.
     */
    fun search(key: String?) {
        if(key != null){
            BLog.i("SearchActivity", "search $key")
            if (TextUtils.isEmpty(key)) {
            } else {

                // focusHolder takes focus before searchText is made unfocusable, so focus moves
                // off the text field.
                focusHolder?.isFocusable = true
                focusHolder?.requestFocus()

                searchKeyboardView?.searchText?.isFocusable = false
                searchKeyboardView?.setSearchText(key)

                var focusView: View? = currentFocus

                // If an EditText still has focus, it is cleared and the soft keyboard is hidden.
                if (focusView is EditText) {
                    focusView.clearFocus();
                    SoftInputHelper.hideSoftInput(this)
                }

                fragment?.onKeywordChanged(key)
            }
        }
    }

    fun setFocusHolder(focusHolder2: View?) {
        focusHolder = focusHolder2
    }

    private class IndexLabelCallback(private val activityRef: WeakReference<Activity>) :
        ApiCallback<GeneralResponse<List<IndexLabel>>>() {

        /**
         * The request is reported as cancelled once the activity is gone, finishing or destroyed.
         */
        override fun isCancel(): Boolean {
            val activity = activityRef.get()
            return activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)
        }

        override fun onSuccess(response: GeneralResponse<List<IndexLabel>>?) {
            val activity = activityRef.get()
            // Liveness is checked again because the activity can finish between the request and
            // its result.
            if (activity == null || activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
                return
            }

            if (activity is BangumiIndexActivity) {
                activity.onLabelsLoaded(response)

            }
        }

        override fun onError(t: Throwable?) {
            val activity = activityRef.get()
            if (activity == null || activity!!.isFinishing || TvUtils.isActivityDestroy(activity)) {
                return
            }

            if (activity is BangumiIndexActivity) {
                // A network failure shows an error dialog, unlike empty data, which finishes the
                // screen through onLabelsLoaded.
                activity.showLoadError()
            }
        }
    }

    companion object {

        /**
         * @param reportFrom 上报使用的from
         */
        @JvmStatic
        fun start(context: Context, catType: Int, category: Int, styleId: Int,
                  reportFrom: String, requestCode: Int, backHome: Boolean) {
            // ActivityStack is asked to finish any open BangumiIndexActivity before a new one is
            // started.
            ActivityStack.getInstance().finishActivity(BangumiIndexActivity::class.java)
            val intent = Intent(context, BangumiIndexActivity::class.java)
            intent.putExtra("bundle_cat_type", catType)
            intent.putExtra("bundle_category", category)
            intent.putExtra("bundle_style_id", styleId)
            intent.putExtra("bundle_from", reportFrom)
            intent.putExtra("bundle_back_home", backHome)

            // A result is requested only when requestCode is not -1 and the context is an
            // Activity. Otherwise a plain startActivity is used.
            if (requestCode != -1 && context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }
    }
}
