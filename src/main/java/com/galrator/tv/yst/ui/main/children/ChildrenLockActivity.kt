/*
 * Gates a parent-only action behind an arithmetic question: digits tapped on on-screen number
 * buttons build an answer, which the model checks after every tap, and a right answer finishes
 * with RESULT_OK. Questions load asynchronously. On success a random question, an underscore
 * placeholder sized to its answer and a level tip are shown. On failure the screen closes. A text
 * watcher on the answer field shortens the placeholder as digits arrive and is removed in
 * onDestroy.
 */
package com.galrator.tv.yst.ui.main.children

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import androidx.activity.viewModels
import app.core.LayoutIds
import app.core.StringResources3
import com.bilibili.api.BiliConfig
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.base.PageStateActivity
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.tab.databinding.YsttabActivityChildrenLockBinding

class ChildrenLockActivity : PageStateActivity(), IPvTracker, TextWatcher {
    companion object {
        /**
         * Result set instead of a toast when questions fail to load in child mode and the intent
         * extra showExitDialog is "1".
         */
        const val RESULT_EXIT_CHILD_MODE = 1001
    }
    private val binding by ViewBindingBinder (YsttabActivityChildrenLockBinding::class.java) {
        // Binds to contentLayout when present, otherwise to the first child of the window's
        // content view.
        contentLayout ?: findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
    }
    private val model by viewModels<ChildrenLockModel>()
    private var fromSpmid = ""
    private var triggerType = ""

    override fun getContentLayoutId(): Int = LayoutIds.ysttab_activity_children_lock

    override fun continueCreate(savedInstanceState: Bundle?) {
        // 为数字按钮设置点击事件
        listOf(
            binding?.tvNum0, binding?.tvNum1, binding?.tvNum2, binding?.tvNum3, binding?.tvNum4,
            binding?.tvNum5, binding?.tvNum6, binding?.tvNum7, binding?.tvNum8, binding?.tvNum9
        ).forEach { view ->
            view?.setOnClickListener {
                // Appends the tapped digit to the existing text, so taps on 1 then 2 give "12",
                // and the whole string goes to the model with both callbacks.
                val newText = (binding?.tvAnswer?.text?.toString().orEmpty()) + view.text
                binding?.tvAnswer?.setText(newText)
                model.checkAnswer(
                    binding?.tvAnswer?.text?.toString(),
                    this::answerRight,
                    this::answerError
                )
            }
        }
        bindQuestion()
        binding?.tvAnswer?.addTextChangedListener(this)
        // These extras must be read before reportMathExposure, which sends triggerType.
        fromSpmid = BundleUtil.getString(intent.extras, "from_spmid", "")
        triggerType = BundleUtil.getString(intent.extras, "triggerType", "")
        reportMathExposure()
    }

    private fun bindQuestion() {
        model.loadQuestions(
            {
                val item = model.pickRandomQuestion()
                if (item != null) {
                    binding?.tvQuestion?.setText("${item.question ?: ""}=")
                    // One underscore per answer character, so answer "12" shows "__"; a null
                    // answer shows nothing.
                    binding?.tvCursor?.setText(buildCursor(item.answer?.length ?: 0))
                }
                model.getDialogTextForLevel()?.let { binding?.tvBottomTip?.setText(it) }
            },
            {
                if (BiliConfig.isChildMode()) {
                    // Extras.get returns an untyped value, so only the string "1" matches, not the
                    // number 1.
                    val showExitDialog = intent.extras?.get("showExitDialog") == "1"
                    if (showExitDialog) {
                        setResult(RESULT_EXIT_CHILD_MODE)
                    } else {
                        TvToastHelper.showToastShort(this, "网络异常，请点击重试～")
                    }
                } else {
                    TvToastHelper.showToastShort(this, "网络异常，请点击重试～")
                }
                // Runs on every failure; outside the exit-dialog case no result is set, so the
                // caller gets the default.
                finish()
            }
        )
        requestDefaultFocus()
    }

    private fun buildCursor(count: Int): String {
        var s = ""
        for (i in 0 until count) s += "_"
        return s
    }

    override fun requestDefaultFocus(type: Int): Boolean {
        val firstNum = binding?.tvNum0
        // Posting defers the focus request until the view can take it, so D-pad input starts on
        // the keypad.
        firstNum?.post { firstNum.requestFocus() }
        return true
    }

    private fun answerError() {
        // Clearing the field fires beforeTextChanged with after equal to 0, which restores the
        // full placeholder.
        binding?.tvAnswer?.setText("")
        TvToastHelper.showToastShort(this, "答案错误，请重新输入~")
    }

    private fun answerRight() {
        setResult(RESULT_OK)
        TvToastHelper.showToastShort(this, StringResources3.tab_verify_ok)
        finish()
    }

    override fun getPvEventId(): String = "ott-platform.ott-parent-identity.0.0.pv"
    override fun getPvExtra(): Bundle = Bundle().apply {
        // Any missing preference is reported as an empty string.
        putString("parent_identity", TvPreferenceHelper.getChildrenVerifyLevel(FoundationAlias.getFapp())?.toString() ?: "")
        putString("duration_once", TvPreferenceHelper.getChildrenOnceTime(FoundationAlias.getFapp())?.toString() ?: "")
        putString("duration_day", TvPreferenceHelper.getChildrenDayTime(FoundationAlias.getFapp())?.toString() ?: "")
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // 动态根据答案长度盖线
        val ans = model.getCurrentQuestion()?.answer ?: ""
        // For a whole-text setText, after is the new text length: with answer "15" and new text
        // "1" this is 1, leaving "_". Input longer than the answer gives a negative count, and
        // buildCursor then returns an empty string.
        val lineSpace = ans.length - after
        binding?.tvCursor?.setText(buildCursor(lineSpace))
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {}

    override fun onDestroy() {
        binding?.tvAnswer?.removeTextChangedListener(this)
        super.onDestroy()
    }

    override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, context))
    }
    private fun reportMathExposure() {
        if (!BiliConfig.isChildMode()) {
            return
        }
        // Verify levels 1 to 3 map to report keys; any other value is sent as an empty key.
        val levelKey = when (model.getVerifyLevel()) {
            "1" -> "add"
            "2" -> "mul"
            "3" -> "mix"
            else -> ""
        }
        val extras = mapOf(
            "trigger_scene" to triggerType,
            "math_level" to levelKey
        )
        NeuronReportHelper.reportExposure("ott-platform.kid-homepage.parent-verify-math.all.show", extras)
    }
}
