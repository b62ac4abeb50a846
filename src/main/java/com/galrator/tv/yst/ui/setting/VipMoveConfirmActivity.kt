/*
 * Asks the user to confirm moving a VIP membership. start() launches the dialog for a result,
 * passing a user name and remaining time as extras. continueCreate reads both extras, builds a
 * message in which each value is bold and pink, and puts focus on cancel. Confirm returns
 * RESULT_OK to the caller and finishes. Cancel finishes without setting a result, so the caller
 * gets Android's default canceled result. Focus changes on DrawTextView buttons toggle fake-bold
 * text and setUpEnabled.
 */
package com.galrator.tv.yst.ui.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.widget.DrawTextView
import tv.danmaku.android.log.BLog

class VipMoveConfirmActivity : BaseActivity(), View.OnClickListener, View.OnFocusChangeListener {
    private var username: String = ""
    private var time: String = ""
    private var messageView: TextView? = null
    override fun continueCreate(savedInstanceState: Bundle?) {
        BLog.e("VipMoveConfirmActivity", "continueCreate")
        // Both extras are required: `!!` throws when either one is missing, so this activity
        // depends on being launched through start().
        username = intent.getStringExtra("username")!!
        time = intent.getStringExtra("time")!!
        messageView = findViewById<TextView>(R.id.tv_message)
        val confirmView = findViewById<TextView>(R.id.confirm_view)
        confirmView.setOnClickListener(this)
        val cancelView = findViewById<TextView>(R.id.cancel_view)
        cancelView.setOnClickListener(this)
        findViewById<TextView>(R.id.title).text = getString(R.string.vip_move)
        confirmView.onFocusChangeListener = this
        cancelView.onFocusChangeListener = this
        cancelView.requestFocus()
        BLog.e("VipMoveConfirmActivity", "continueCreate init," + confirmView + "," + cancelView)
        // 转移后账号 <用户名> 超级大会员剩余时长 <时长>
        val spannableStringBuilder = SpannableStringBuilder("转移后账号 ")
        // Each span covers index 0 to the value's own length and is set before appending, so it
        // moves with the text. For example, the name "abc" gets [0,3) and lands at [6,9) after the
        // 6-character prefix. With exclusive-exclusive spans, text appended next to a value does
        // not take its style.
        val spannableStringName = SpannableString(username)
        spannableStringName.setSpan(StyleSpan(Typeface.BOLD), 0, spannableStringName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringName.setSpan(
            ForegroundColorSpan(TvUtils.getColor(R.color.pink)), 0, spannableStringName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val spannableStringTime = SpannableString(time)
        spannableStringTime.setSpan(StyleSpan(Typeface.BOLD), 0, spannableStringTime.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringTime.setSpan(
            ForegroundColorSpan(TvUtils.getColor(R.color.pink)), 0, spannableStringTime.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Final order: prefix, name, " 超级大会员剩余时长", a single space, then the time.
        spannableStringBuilder.append(spannableStringName)
        spannableStringBuilder.append(" 超级大会员剩余时长")
        spannableStringBuilder.append(" ")
        spannableStringBuilder.append(spannableStringTime)
        messageView?.text = spannableStringBuilder
        BLog.e("VipMoveConfirmActivity", "continueCreate,desc:" + spannableStringBuilder)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.dialog_vip_move_confirm
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.confirm_view -> {
                // 通知调用方执行转移逻辑
                setResult(Activity.RESULT_OK)
                // setResult must come before finish so that RESULT_OK reaches the caller's
                // onActivityResult with the request code given to start().
                finish()
            }

            R.id.cancel_view -> {
                // No result is set here, so the caller receives RESULT_CANCELED.
                finish()
            }
        }
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Only DrawTextView buttons react. The focused one is drawn fake-bold and gets
        // setUpEnabled(true), and both revert when focus leaves.
        if (view is DrawTextView) {
            val drawTextView = view
            drawTextView.setUpEnabled(hasFocus)
            val paint = drawTextView.paint
            paint?.isFakeBoldText = hasFocus
        }
    }

    companion object {
        fun start(context: Activity, requestCode: Int, userName: String, time: String) {
            // Any launch exception is logged and swallowed. In that case no dialog appears and the
            // caller never gets a result for requestCode.
            try {
                val intent = Intent(context, VipMoveConfirmActivity::class.java)
                intent.putExtra("username", userName)
                intent.putExtra("time", time)
                context.startActivityForResult(intent, requestCode)
                BLog.e("VipMoveConfirmActivity", "start")

            } catch (e: Exception) {
                e.printStackTrace()
                BLog.e("VipMoveConfirmActivity", "start error:" + e.message)
            }
        }
    }
}
