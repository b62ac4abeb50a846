/*
 * Lists the saved accounts in a horizontal row and decides how the screen closes. On each onStart
 * the account history is read on a background thread and given to AccountAdapter on the UI thread.
 * The adapter reports which row should hold focus through onIndexChanged, and its actionListener
 * records that the login changed. That flag decides whether back closes the screen directly or
 * first refreshes categories and routes to the main page. A placeholder view holds focus while the
 * screen is stopped and gives it up once a row is focused.
 */
package com.galrator.tv.yst.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.IndexListener
import app.core.LayoutResources
import app.core.Releasable
import app.core.ViewIds
import bolts.Task
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.account.model.AccountBean
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.MainFragmentHelper
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference

class AccountActivity : BaseActivity(), IndexListener {

    private var recyclerView: RecyclerView? = null
    private var placeholderView: View? = null
    private var adapter: AccountAdapter? = null
    private var loadingView: LoadingImageView? = null

    /**
     * Set only by the adapter's actionListener and never cleared, so after one account action
     * every later back press goes through the category refresh.
     */
    private var loginChanged = false

    override fun getContentLayoutId(): Int {
        return LayoutResources.activity_account
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        loadingView = findViewById<ViewGroup>(ViewIds.v_root).let {
            LoadingImageView.attachTo(it)
        }

        recyclerView = findViewById(ViewIds.rv)
        placeholderView = findViewById(ViewIds.v_placeholder)
        recyclerView?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adapter = AccountAdapter(this)
        // Records the change and presets a canceled result carrying is_login_status_change=true;
        // that result stands unless onActivityResult later replaces it with RESULT_OK.
        adapter?.actionListener = object : Releasable {
            override fun release() {
                loginChanged = true
                setResult(
                    RESULT_CANCELED, Intent().putExtra(
                        "is_login_status_change",
                        true
                    )
                )
            }
        }
        recyclerView?.adapter = adapter

        InfoEyesReportHelper.reportVisit("tv_switchaccount_view", intent?.getStringExtra("from"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // An activity started from here that returns RESULT_OK closes this screen too and passes
        // RESULT_OK back, replacing any canceled result set earlier.
        if (RESULT_OK == resultCode) {
            setResult(RESULT_OK)
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        when (loginChanged) {
            true -> {
                // Finishing waits for the refresh: finish and the route to /main run only inside
                // onFinished.
                CategoryManager.refresh(
                    WeakReference<Context>(this@AccountActivity),
                    true,
                    object : CategoryManager.UpdateListener {
                        override fun onFinished(categories: List<CategoryMeta>) {
                            MainFragmentHelper.setNeedRefreshTab(true)
                            this@AccountActivity.finish()
                            BLRouter.routeTo(
                                RouteRequest.Builder(schemeUri("/main"))
                                    .build()
                            )
                        }
                    })
            }

            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // While the adapter is editing, back puts the add and delete items back and
                // returns true without calling super, so one press leaves editing mode rather than
                // the screen.
                if (adapter?.isEditing == true) {
                    adapter?.addActionItems()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        super.onStart()
        // Reloaded on every start, so the list reflects any change made while the screen was
        // stopped.
        loadAccounts()
    }

    override fun onStop() {
        super.onStop()
        // The placeholder takes focus while stopped and stays focusable until focusItemAt runs
        // again.
        setPlaceholderFocusable(true)
    }

    fun loadAccounts() {
        loadingView?.setRefreshing()
        // The continuation runs on the UI thread because it touches the adapter and the loading
        // view.
        Task.callInBackground { fetchAccounts() }
            .continueWith(
                { handleAccountsLoaded(it) },
                Task.UI_THREAD_EXECUTOR
            )
    }

    private fun fetchAccounts(): ArrayList<AccountBean> {
        return AccountHistory.get(this).getAccountHistory(this)
    }

    private fun handleAccountsLoaded(task: Task<ArrayList<AccountBean>>) {
        // task.result is null when the fetch failed, and setData treats null like an empty
        // history, showing only the add item.
        val accountBeans = task.result
        adapter?.setData(accountBeans)
        loadingView?.setRefreshComplete()
    }

    override fun onIndexChanged(index: Int) {
        // Posted rather than run inline because the adapter calls this right after
        // notifyDataSetChanged, before rows for the new data are laid out.
        HandlerThreads.post(0) {
            focusItemAt(index)
        }
    }

    private fun focusItemAt(index: Int) {
        // If no holder is bound at that position, nothing gets focus, yet the placeholder still
        // becomes unfocusable.
        recyclerView?.findViewHolderForAdapterPosition(index)?.itemView?.requestFocus()
        setPlaceholderFocusable(false)
    }

    private fun setPlaceholderFocusable(focusable: Boolean) {
        placeholderView?.isFocusable = focusable
        placeholderView?.isFocusableInTouchMode = focusable

        if (focusable) {
            placeholderView?.requestFocus()
        }
    }

    companion object {

    }
}
