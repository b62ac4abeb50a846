/*
 * A gate screen that asks a question and needs the right numeric answer to pass. ChildrenLockModel
 * loads the questions, and one is picked at random to show. Ten digit keys add digits to the
 * answer, and the model checks the text after each press. A right answer returns RESULT_OK and
 * closes the screen; a wrong one clears the input and shows a toast. A text watcher redraws an
 * underscore cursor for the digits still to enter until onDestroy removes it.
 */
package com.galrator.tv.yst.ui.children

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import androidx.activity.viewModels
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.databinding.YstuiActivityChildrenLockBinding
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.widget.FocusBoldTextView
import com.vallevan.lib.base.PageStateActivity
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.route.schemeUri

/**
 * 儿童锁页面
 */
class ChildrenLockActivity : PageStateActivity(), TextWatcher, IPvTracker {
    // 优先使用内容布局，否则取 content 容器的第一个子视图
    private val binding by ViewBindingBinder(YstuiActivityChildrenLockBinding::class.java) { _: Activity? ->
        contentLayout ?: findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
    }
    private val model by viewModels<ChildrenLockModel>()

    companion object {
        fun launch(activity: Activity) {
            // The caller gets the RESULT_OK set in answerRight under request code 1023.
            BLRouter.routeTo(RouteRequest.Builder(schemeUri("/children/lock"))
                .requestCode(1023)
                .build(), activity)

        }
    }


    override fun getPvEventId(): String {
        return "ott-platform.ott-parent-identity.0.0.pv"
    }

    override fun getPvExtra(): Bundle {

        val bundle = Bundle()
        // Each value is sent as a string, and as an empty string when the preference gives null.
        bundle.putString("parent_identity", TvPreferenceHelper.getChildrenVerifyLevel(fapp)?.toString() ?: "")
        bundle.putString("duration_once", TvPreferenceHelper.getChildrenOnceTime(fapp)?.toString() ?: "")
        bundle.putString("duration_day", TvPreferenceHelper.getChildrenDayTime(fapp)?.toString() ?: "")
        return bundle

    }

    override fun getContentLayoutId(): Int = R.layout.ystui_activity_children_lock

    override fun continueCreate(savedInstanceState: Bundle?) {
        // A key whose binding is missing is skipped, not failed on.
        val views = arrayOf(binding?.tvNum0, binding?.tvNum1, binding?.tvNum2, binding?.tvNum3, binding?.tvNum4, binding?.tvNum5, binding?.tvNum6, binding?.tvNum7, binding?.tvNum8, binding?.tvNum9)
        for (digit in views) {
            if (digit == null) {
                continue
            }
            digit.setOnClickListener {
                val answer = binding?.tvAnswer?.text?.toString() ?: ""
                // Setting the text fires beforeTextChanged here, so the cursor is redrawn before
                // the model check runs.
                binding?.tvAnswer?.text = answer + digit.text
                // The whole accumulated text is passed on each press, and the model chooses which
                // callback runs.
                this.model.checkAnswer(binding?.tvAnswer?.text?.toString(), onSuccess = ::answerRight, onError = ::answerError)
            }
        }
        loadQuestion()
        binding?.tvAnswer?.addTextChangedListener(this)
    }

    private fun answerError() {
        // Clearing the text calls beforeTextChanged with after = 0, which resets the cursor to the
        // full answer length.
        binding?.tvAnswer?.text = ""
        TvToastHelper.showToastShort(this@ChildrenLockActivity, "答案错误，请重新输入~")
    }

    private fun answerRight() {
        setResult(RESULT_OK)
        finish()
    }

    private fun loadQuestion() {
        // The trailing lambda is the load-failure callback, and it closes the screen.
        this.model.loadQuestions(onSuccess = {
            model.pickRandomQuestion()?.let {
                binding?.tvQuestion?.text = "${it.question ?: ""}="
                // For example, answer "12" shows "__".
                binding?.tvCursor?.text = cursorPlaceholder(it.answer?.length ?: 0)
            }
        }) {
            TvToastHelper.showToastShort(this@ChildrenLockActivity, "网络异常，请点击重试～")
            finish()
        }
        // Focus is requested at once and does not wait for the questions to load.
        requestDefaultFocus()

    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
        val answerLength = this.model.currentQuestion?.answer?.length ?: 0
        // setText reports after as the new text length. With a three-digit answer and text "1",
        // length is 2 and "__" shows. Longer input gives a negative count, and repeat then yields
        // an empty string.
        val length = answerLength - after
        binding?.tvCursor?.text = cursorPlaceholder(length)
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) = Unit

    override fun afterTextChanged(s: Editable?) {

    }

    override fun requestDefaultFocus(): Boolean {
        binding?.tvNum0?.let {
            // Posting delays requestFocus until the UI thread has finished its current work.
            it.post {
                it.focus()
            }
        }
        return true
    }

    private fun cursorPlaceholder(count: Int): String {
        var placeholder = ""
        repeat(count) {
            placeholder += "_"
        }
        return placeholder
    }

    private fun FocusBoldTextView.focus() {
        requestFocus()
    }

    override fun onDestroy() {
        // The watcher is detached before teardown so text changes during destruction no longer
        // redraw the cursor.
        binding?.tvAnswer?.removeTextChangedListener(this)
        super.onDestroy()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

}
