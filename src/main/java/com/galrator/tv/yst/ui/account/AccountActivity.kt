/*
 * Lists the saved accounts in a horizontal row and, if the account changed, returns to the main
 * screen with refreshed categories. Creation wires the list to an AccountAdapter. Every onStart
 * loads the account history on a background thread and hands it to the adapter on the UI thread.
 * The adapter then calls back into requestFocusAt. A placeholder view holds focus while no row
 * does: onStop makes it focusable, and focusing a row releases it. The accountChanged flag, set
 * through the adapter's callback, decides what back does.
 */
package com.galrator.tv.yst.ui.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bolts.Task

import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.account.AccountHistory
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.MainActivity
import com.galrator.tv.yst.ui.main.MainFragmentHelper

import java.lang.ref.WeakReference
import java.util.concurrent.Callable

import com.bilibili.lib.account.model.AccountBean

class AccountActivity : BaseActivity(), AccountSwitchListener2 {

    private var recyclerView: RecyclerView? = null
    private var placeholderView: View? = null  //占位view,用于没有选中时候,托管焦点
    private var adapter: AccountAdapter? = null
    private var loadingView: LoadingImageView? = null
    private var accountChanged = false

    /**
     * The lookup is posted through HandlerThreads rather than run at once. If the holder for i is
     * still null, no row takes focus, yet the placeholder is made unfocusable anyway.
     */
    override fun requestFocusAt(i: Int) {
        HandlerThreads.post(0, Runnable {
            val holder = recyclerView?.findViewHolderForAdapterPosition(i)
            holder?.itemView?.requestFocus()
            setPlaceholderFocusable(false)
        })
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_account
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        loadingView = LoadingImageView.attachTo(findViewById<ViewGroup>(R.id.v_root))
        recyclerView = findViewById(R.id.rv)
        placeholderView = findViewById(R.id.v_placeholder)
        recyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adapter = AccountAdapter(this)
        // This callback is the only place accountChanged is set, and it is only ever set to true,
        // so once a change happens every later back press takes the refresh path.
        adapter?.listener = object : AccountChangeCallback {
            override fun onAccountChanged() {
                accountChanged = true
            }

        }
        recyclerView?.adapter = adapter
        // The "from" extra is passed through as is and may be null.
        InfoEyesReportHelper.reportVisit("tv_switchaccount_view", intent?.getStringExtra("from"))
    }

    @Suppress("DEPRECATION", "RedundantSuppression")
    private fun loadAccounts() {
        loadingView?.setRefreshing()
        // The history may come back null or empty; setAccounts turns either case into a list
        // holding only the add item.
        Task.callInBackground(Callable<ArrayList<AccountBean>?> {
            AccountHistory.get(this).getAccountHistory(this)
        }).continueWith(
                { task ->
                    adapter?.setAccounts(task.result)
                    loadingView?.setRefreshComplete()
                }
                , Task.UI_THREAD_EXECUTOR
        )
    }

    @Deprecated("Deprecated in Java", ReplaceWith("super.onActivityResult(requestCode, resultCode, data)", "com.galrator.tv.yst.ui.base.BaseActivity"))
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // An OK result from any request closes this screen and passes OK on to its caller. Any
        // other result leaves the screen open.
        if (Activity.RESULT_OK == resultCode) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * With no change, back behaves normally. Otherwise the screen stays open until the category
     * refresh reports back; only then are the tabs marked for refresh, this screen finished and
     * MainActivity started. Each back press during the wait starts another refresh.
     */
    override fun onBackPressed() {
        if (!accountChanged) {
            super.onBackPressed()
            return
        }
        CategoryManager.refresh(WeakReference(this), true, object : CategoryManager.UpdateListener {
            override fun onFinished(list: List<CategoryMeta>) {
                MainFragmentHelper.setNeedRefreshTab(true)
                finish()
                MainActivity.start(this@AccountActivity)
            }
        })
    }

    /**
     * In delete mode, back restores the add and delete items and is consumed, so it only leaves
     * the screen once those items are shown again.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && adapter?.isAddDeleteHidden() == true) {
            adapter?.showAddDelete()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The list is reloaded on every start, not just on creation, so returning from another screen
     * shows the current history.
     */
    override fun onStart() {
        super.onStart()
        loadAccounts()
    }

    /**
     * Focus moves to the placeholder while the screen is stopped; the next load's requestFocusAt
     * moves it back to a row.
     */
    override fun onStop() {
        super.onStop()
        setPlaceholderFocusable(true)
    }

    private fun setPlaceholderFocusable(focusable: Boolean) {
        placeholderView?.isFocusable = focusable
        placeholderView?.isFocusableInTouchMode = focusable
        if (focusable) {
            placeholderView?.requestFocus()
        }
    }

    companion object
}
