/*
 * A phone-number login panel for a TV screen, inflated as one of two layouts chosen by a styleable
 * attribute. A numeric keypad in a four-column grid feeds digits through the TextChangeListener
 * callbacks either into the phone number text or into a row of six code cells. Whether the
 * verification panel is visible decides which of the two targets each callback uses. The host must
 * call initPhoneLogin first. Once the number is valid, the host is asked for a code; it then calls
 * startAuthCode, which opens the verification panel and starts a 60-second countdown. Filling the
 * last cell triggers authCodeLogin, and stop cancels the countdown.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.DimenRes7
import app.core.LayoutResources
import app.core.ResourceIds
import app.core.StringResources
import app.core.StyleableResources
import app.core.ViewIds

import com.bilibili.droid.StringFormatter
import com.bilibili.droid.ToastHelper
import com.galrator.tv.yst.base.component.NumKeyPadAdapter
import com.galrator.tv.yst.base.component.TextChangeListener
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils

import java.lang.ref.WeakReference

/**
 * Serves as the click listener for both get-code buttons and as the TextChangeListener handed to
 * NumKeyPadAdapter, so every key press lands in onTextAdd, onTextDelete or onTextClear.
 */
class PhoneNumberView : LinearLayout, View.OnClickListener, TextChangeListener {

    enum class ViewType(val type: Int) {
        STYLE_OLD(0),
        STYLE_FULLSCREEN(1);

        companion object {
            fun formatValue(value: Int): ViewType {
                // Unknown attribute values fall back to STYLE_OLD; for example, 5 gives STYLE_OLD.
                return ViewType.values().firstOrNull { it.type == value } ?: STYLE_OLD
            }
        }
    }
    private var llPhoneNumberLogin: View? = null
    private var phoneTabTv: TextView? = null

    private var rvKeyPad: RecyclerView? = null

    private var tvPhone: TextView? = null // 手机号
    private var ivPhone: View? = null // 手机号icon

    private var btGetCode: Button? = null

    private var llVerification: View? = null
    private var rvVerificationKeyPad: RecyclerView? = null
    private var rvAuthCode: LinearLayout? = null
    private var btVerificationGetCode: TextView? = null
    private var tvTip: TextView? = null

    /**
     * Index of the next code cell to fill, from 0 up to the cell count; onTextAdd moves it up,
     * onTextDelete moves it down and onTextClear resets it to 0.
     */
    private var currentIndex: Int = 0
    internal var phoneCode: String? = null

    private lateinit var viewType: ViewType

    /**
     * Set only in initPhoneLogin, so onClick, getAuthCode and the login call in onTextAdd throw if
     * that method has not run.
     */
    private lateinit var phoneNumberListener: PhoneNumberLoginListener
    private var countDownHandler: CountDownHandler? = null
    /**
     * Number captured when the verification panel opens; the hide methods set it to empty, which
     * stops the resend button from doing anything.
     */
    private var phone: String? = null
    private var captchaKey: String? = null

    /**
     * Holds the view weakly so that pending delayed messages do not keep it alive. The message's
     * what field carries the remaining seconds. Each message refreshes the button and reposts what
     * minus 1 after 1000 ms until it reaches 0, so a start of 60 gives refreshes for 60 down to 0.
     */
    class CountDownHandler(private val wr: WeakReference<PhoneNumberView>) :
        Handler() {
        override fun handleMessage(msg: Message) {
            // Once the view has been collected no further message is posted, so the chain ends.
            wr.get()?.let {
                val countDown = msg.what
                it.refreshCountDown(countDown)
                if (countDown > 0) {
                    sendEmptyMessageDelayed(msg.what - 1, 1000)
                }
            }
        }
    }

    /**
     * Bottom spacing between keypad rows in the fullscreen style.
     */
    private val px28 = TvUtils.getDimensionPixelSize(DimenRes7.px_28)
    private val px18 = TvUtils.getDimensionPixelSize(DimenRes7.px_36)

    /**
     * getPhoneAuthCode asks the host to send a code to the number; authCodeLogin passes the joined
     * cell digits with the stored number and captcha key.
     */
    interface PhoneNumberLoginListener {
        fun getPhoneAuthCode(phone: String)

        fun authCodeLogin(phone: String?, verificationCode: String?, captchaKey: String?)
    }

    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * A null context gives a null TypedArray, so the type becomes 0 (STYLE_OLD). The layout is
     * attached to this view, which lets later findViewById calls reach its children; child views
     * are looked up only in initPhoneLogin and initVerification.
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        val typeArray = context?.obtainStyledAttributes(attrs, StyleableResources.PhoneNumberView)
        viewType = ViewType.formatValue(typeArray?.getInt(StyleableResources.PhoneNumberView_phone_view_type, 0) ?: 0)
        typeArray?.recycle()
        val inflate = LayoutInflater.from(context)
        val viewResId = when(viewType) {
            ViewType.STYLE_OLD -> LayoutResources.login_view_phone_number
            ViewType.STYLE_FULLSCREEN -> LayoutResources.login_view_phone_number_fullscreen
        }
        inflate.inflate(viewResId, this, true)
    }

    /**
     * Builds a fresh adapter on every call and attaches it to whichever pad matches the current
     * mode, as decided by the verification panel's visibility. It is called again on every mode
     * switch so the visible pad always has its own adapter.
     */
    private fun initKeyPad() {
        val context = context
        val adapter =
            NumKeyPadAdapter(context, this, viewType == ViewType.STYLE_FULLSCREEN)
        if (isVerificationCodeView()) {
            rvVerificationKeyPad?.layoutManager =
                object : GridLayoutManager(context, 4) {}
            rvVerificationKeyPad?.adapter = adapter
        } else {
            rvKeyPad?.layoutManager =
                object : GridLayoutManager(context, 4) {}
            rvKeyPad?.adapter = adapter
        }
    }

    /**
     * Must run before any other public method. It binds the phone panel views, attaches the keypad
     * and stores the listener.
     */
    fun initPhoneLogin(listener: PhoneNumberLoginListener, phoneTabTv: TextView?) {
        llPhoneNumberLogin = findViewById(ViewIds.ll_phone_number)
        rvKeyPad = findViewById(ViewIds.rv_key_pad)
        tvPhone = findViewById(ViewIds.tv_phone)
        ivPhone = findViewById(ViewIds.iv_phone)
        btGetCode = findViewById(ViewIds.bt_get_code)
        this.phoneTabTv = phoneTabTv
        initKeyPad()
        // In the fullscreen style the verification pad is looked up early, so both pads share one
        // spacing decoration.
        if (viewType == ViewType.STYLE_FULLSCREEN) {
            val divider = object : RecyclerView.ItemDecoration() {

                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    // The first two rows of four keys (positions 0 to 7) get px28 below them, and
                    // later rows get none; for example, position 3 gets px28 and position 9 gets
                    // 0.
                    outRect.bottom = if (parent.getChildAdapterPosition(view) > 7) 0 else px28
                    outRect.left = 0
                    outRect.right = 0
                }
            }

            rvVerificationKeyPad = findViewById(ViewIds.rv_key_verify_pad)
            rvVerificationKeyPad?.addItemDecoration(divider)
            rvKeyPad?.addItemDecoration(divider)

            // Starts unselected and is selected only once 11 digits are typed.
            btGetCode?.isSelected = false
        }

        btGetCode?.setOnClickListener(this)
        phoneNumberListener = listener
    }

    /**
     * The panel is made visible before initKeyPad and onTextClear because both check that
     * visibility; this way the adapter goes to the verification pad and the code cells are cleared
     * with currentIndex reset to 0.
     */
    private fun initVerification(phone: String?, captchaKey: String?) {
        llVerification = findViewById<View>(ViewIds.ll_verify)
        llVerification?.visibility = View.VISIBLE
        rvVerificationKeyPad = findViewById<RecyclerView>(ViewIds.rv_key_verify_pad)
        rvAuthCode = findViewById<LinearLayout>(ViewIds.ll_auth_code)
        btVerificationGetCode = findViewById<TextView>(ViewIds.bt_get_verify_code)
        tvTip = findViewById<TextView>(ViewIds.tv_tip)
        initKeyPad()
        rvVerificationKeyPad?.requestFocus()
        this.phone = phone
        this.captchaKey = captchaKey
        onTextClear()
        if (!TextUtils.isEmpty(this.phone)) {
            // An empty default returns the raw template text, which is then formatted together
            // with the stored number.
            val tip = getString(this@PhoneNumberView, StringResources.message_auth_code_send_tip, "")
            tvTip?.text = StringFormatter.format(tip, this.phone)
        }
        btVerificationGetCode?.setOnClickListener(this)

        // Dropping the old handler's messages before replacing it keeps two countdowns from
        // running at once.
        countDownHandler?.removeCallbacksAndMessages(null)
        countDownHandler = CountDownHandler(WeakReference(this));
        countDownHandler?.sendEmptyMessage(60)

        InfoEyesReportHelper.reportVisit("tv_verificationcode_view", "")
    }

    /**
     * A null or empty default returns the resource text as is; otherwise the default is passed as
     * the single format argument.
     */
    fun getString(view: View, resourceId: Int, defaultValue: String?): String {
        return if (TextUtils.isEmpty(defaultValue)) {
            view.context.getString(resourceId)
        } else {
            view.context.getString(resourceId, defaultValue)
        }
    }

    /**
     * The mode is read before hiding, because afterwards isVerificationCodeView returns false.
     * With both panels hidden, onTextClear takes the phone branch and clears the typed number. The
     * countdown is stopped only if the verification panel was showing.
     */
    fun hidePhoneInputView() {
        val wasVerification = isVerificationCodeView()
        llPhoneNumberLogin?.visibility = View.GONE
        llVerification?.visibility = View.GONE
        phone = ""
        onTextClear()
        if (wasVerification) {
            countDownHandler?.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Hides only the verification panel; onTextClear then clears the phone text rather than the
     * code cells, because the panel is already hidden.
     */
    fun hideVerificationCodeView() {
        val wasVerification = isVerificationCodeView()
        llVerification?.visibility = View.GONE
        phone = ""
        onTextClear()
        if (wasVerification) {
            countDownHandler?.removeCallbacksAndMessages(null)
        }
    }

    fun isFocusBottom(view: View?): Boolean {
        return view == btGetCode || view == btVerificationGetCode
    }

    /**
     * In a four-column grid, positions 0, 4 and 8 start a row; for example, 5 gives false and 8
     * gives true.
     */
    fun isKeyPadFirstColumn(view: View?): Boolean {
        var isFirst = false
        if ((view?.getParent() is RecyclerView)) {
            var index = 0
            if (view.getParent() == rvKeyPad) {
                index = (rvKeyPad!!.layoutManager as LinearLayoutManager).getPosition(view)
            } else if (view.getParent() == rvVerificationKeyPad) {
                index = (rvVerificationKeyPad!!.layoutManager as LinearLayoutManager).getPosition(
                    view
                )
            }
            isFirst = index == 0 || index == 4 || index == 8
        }
        return isFirst
    }

    fun isKeyPadFirstLine(view: View?): Boolean {
        var isFirst = false
        if ((view?.getParent() is RecyclerView)) {
            var index = 0
            if (view.getParent() == rvKeyPad) {
                index = (rvKeyPad!!.layoutManager as LinearLayoutManager).getPosition(view)
            } else if (view.getParent() == rvVerificationKeyPad) {
                index = (rvVerificationKeyPad!!.layoutManager as LinearLayoutManager).getPosition(
                    view
                )
            }
            // The first row holds positions 0 through 3.
            isFirst = index >= 0 && index < 4
        }
        return isFirst
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.bt_get_code -> {
                getAuthCode()
                InfoEyesReportHelper.reportGeneral("tv_message_click", "1")
                val params: MutableMap<String, String> = HashMap()
                params["option"] = "1"
                NeuronReportHelper.reportClick("ott-platform.ott-login.phone-code.all.click", params)
            }

            ViewIds.bt_get_verify_code -> {
                if (!TextUtils.isEmpty(phone)) {
                    val btnTextType = TvUtils.getString(StringResources.get_phone_auth_code)
                    // Resends only when the button shows the plain get-code text, which
                    // refreshCountDown sets when the count reaches 0; during the countdown the
                    // text differs, so clicks are ignored.
                    if (TextUtils.equals(btVerificationGetCode?.text, btnTextType)) {
                        phoneNumberListener.getPhoneAuthCode(phone!!)
                    }
                }
                InfoEyesReportHelper.reportGeneral("tv_verificationcode_click", "3")
            }
        }
    }

    /**
     * Accepts exactly 11 characters with a first character other than '0'; for example,
     * 12345678901 passes, while 01234567890 or a 10-digit entry shows the toast. Other characters
     * are not checked.
     */
    private fun getAuthCode() {
        val phone = getPhoneNumber()
        if (TextUtils.isEmpty(phone) || phone == null || phone.length != 11 || '0' == phone[0]) {
            ToastHelper.showToastShort(context, "请输入正确的手机号码")
        } else {
            phoneNumberListener.getPhoneAuthCode(phone)
        }
    }

    override fun onTextAdd(text: CharSequence) {
        if (!isVerificationCodeView()) {
            // Length is checked before appending, so this matches only the key that makes the 11th
            // digit; for example, 10 digits plus "5" enables the button. Typing beyond 11 digits
            // still appends, and the button goes back to its dimmed state.
            if ((tvPhone != null) && (tvPhone!!.length() + text.length == 11)) {
                btGetCode?.requestFocus()
                if (viewType == ViewType.STYLE_OLD) {
                    btGetCode?.setTextColor(context.resources.getColor(ResourceIds.white))
                } else {
                    btGetCode?.isSelected = true
                }
                ivPhone?.visibility = View.VISIBLE
            } else {
                if (viewType == ViewType.STYLE_OLD) {
                    btGetCode?.setTextColor(context.resources.getColor(ResourceIds.white_40))
                } else {
                    btGetCode?.isSelected = false
                }
                ivPhone?.visibility = View.GONE
            }
            tvPhone?.let {
                val realText = it.text
                val textX = if (TextUtils.isEmpty(realText)) {
                    text.toString()
                } else {
                    "${realText}${text}"
                }
                it.text = textX
            }
        } else {
            // Writes the key into the first child of the cell at currentIndex. Once currentIndex
            // passes the last cell it is out of range, so extra keys are ignored.
            rvAuthCode?.let {
                val maxCount = it.childCount - 1
                if (currentIndex in 0..maxCount) {
                    val groupView = it.getChildAt(currentIndex) as ViewGroup
                    (groupView.getChildAt(0))?.let { child ->
                        (child as? TextView)?.text = text
                    }
                    if (currentIndex == maxCount) {
                        val verifyCode = getVerificationCode()
                        // Six filled cells join into a string of length 6, such as "123456", and
                        // only then is login requested.
                        if (verifyCode.length == 6) {
                            phoneNumberListener.authCodeLogin(phone, verifyCode, captchaKey)
                        }
                    }
                    currentIndex += 1
                }
            }
        }
    }

    /**
     * 删除
     */
    override fun onTextDelete() {
        // Trims one character, then recomputes the button and icon state from the new length.
        if (!isVerificationCodeView()) {
            tvPhone?.let {
                val text = it.text
                if (!TextUtils.isEmpty(text))  {
                    it.text = it.text.subSequence(0, text.length - 1).toString()
                }
            }
            if (tvPhone?.length() == 11) {
                if (viewType == ViewType.STYLE_OLD) {
                    btGetCode?.setTextColor(context.resources.getColor(ResourceIds.white))
                } else {
                    btGetCode?.isSelected = true
                }
                ivPhone?.visibility = View.VISIBLE
            } else {
                if (viewType == ViewType.STYLE_OLD) {
                    btGetCode?.setTextColor(context.resources.getColor(ResourceIds.white_40))
                } else {
                    btGetCode?.isSelected = false
                }
                ivPhone?.visibility = View.GONE
            }
        } else {
            rvAuthCode?.let {
                val maxCount = it.childCount
                // Needs at least one filled cell; for example, after six digits currentIndex is 6,
                // so it steps back to 5 and clears that cell. At 0 nothing happens.
                if (currentIndex in 1..maxCount) {
                    currentIndex -= 1
                    val groupView = it.getChildAt(currentIndex) as ViewGroup
                    (groupView.getChildAt(0))?.let { child ->
                        (child as? TextView)?.text = null
                    }
                }
            }
        }
    }

    override fun onTextClear() {
        if (!isVerificationCodeView()) {
            tvPhone?.text = null
            if (viewType == ViewType.STYLE_OLD) {
                btGetCode?.setTextColor(context.resources.getColor(ResourceIds.white_40))
            } else {
                btGetCode?.isSelected = false
            }
            ivPhone?.visibility = View.GONE
        } else {
            rvAuthCode?.let {
                val maxCount = it.childCount
                for (index in 0 until maxCount) {
                    val groupView = it.getChildAt(index) as ViewGroup
                    (groupView.getChildAt(0))?.let { childView ->
                        (childView as? TextView)?.text = null
                    }
                }
            }
            currentIndex = 0
        }
    }

    /**
     * Posted so it runs after layout. The position counts laid-out children of the phone pad, not
     * adapter positions.
     */
    fun setKeyPadFocus(position: Int) {
        rvKeyPad?.post(Runnable {
            rvKeyPad?.getChildAt(position)?.requestFocus()
        })
    }

    /**
     * Returns false before initVerification has run, because the panel reference is still null.
     */
    fun isVerificationCodeView(): Boolean {
        return llVerification?.visibility == View.VISIBLE
    }

    fun showPhoneInputView() {
        llPhoneNumberLogin?.visibility = View.VISIBLE
        // Runs before the verification panel is hidden, so the new adapter goes to whichever pad
        // matches the mode at this moment.
        initKeyPad()
        hideVerificationCodeView()
    }

    fun getPhoneNumber(): String? {
        // Returns null when the view is missing or its text is not a String; startAuthCode treats
        // null as no number.
        return tvPhone?.text as? String
    }

    /**
     * Concatenates the first TextView of every cell, so empty cells add nothing; it returns an
     * empty string when the cell row is not bound.
     */
    private fun getVerificationCode(): String {
        rvAuthCode?.let { it ->
            val childCount = it.childCount
            val sb = StringBuilder()
            for (index in 0 until childCount) {
                val groupView = it.getChildAt(index) as ViewGroup
                (groupView.getChildAt(0))?.let { childView ->
                    (childView as? TextView)?.let { tvView ->
                        sb.append(tvView.text)
                    }
                }
            }
            return sb.toString()
        }
        return ""
    }

    /**
     * While seconds remain, the button shows a formatted count in a style-specific color. At 0 it
     * shows the plain get-code text and becomes focusable again, and that text is what onClick
     * compares to allow a resend.
     */
    fun refreshCountDown(countDown: Int) {
        val btnText = if (countDown > 0) {
            if (viewType == ViewType.STYLE_OLD) {
                val btnText = getString(this, StringResources.get_phone_auth_code_with_count_down, "")
                btVerificationGetCode?.setTextColor(context.resources.getColor(ResourceIds.white_40))
                StringFormatter.format(btnText, countDown)
            } else {
                val btnText = getString(this, StringResources.get_phone_auth_code_retry, "")
                btVerificationGetCode?.setTextColor(TvUtils.getColorStateList(ResourceIds.focus_text_black_grey20_default_white20))
                StringFormatter.format(btnText, countDown)
            }
        } else {
            val btnText = getString(this, StringResources.get_phone_auth_code, "")
            if (viewType == ViewType.STYLE_OLD) {
                btVerificationGetCode?.setTextColor(context.resources.getColor(ResourceIds.white_40))
            } else {
                btVerificationGetCode?.setTextColor(TvUtils.getColorStateList(ResourceIds.focus_text_color_black_text_white40))
            }
            btVerificationGetCode?.setFocusable(true)
            btVerificationGetCode?.setFocusableInTouchMode(true)
            btnText
        }
        btVerificationGetCode?.text = btnText
    }

    /**
     * Restarts the countdown at 60 and removes focusability from the phone panel's get-code
     * button.
     */
    fun updateRetryResendVerificationCodeStatus() {
        countDownHandler?.sendEmptyMessage(60)
        btGetCode?.setFocusable(false)
        btGetCode?.setFocusableInTouchMode(false)
    }

    /**
     * Called by the host with the captcha key once a code has been requested. It switches to the
     * verification panel only when both the key and the number are non-null, and reports whether
     * the switch happened.
     */
    fun startAuthCode(captchaKey: String?): Boolean {
        val phoneNumber = getPhoneNumber()
        if (captchaKey != null && phoneNumber != null) {
            initVerification(phoneNumber, captchaKey)
            llPhoneNumberLogin?.visibility = View.GONE
            return true
        }
        return false
    }

    /**
     * The handler reposts every second, so this should be called when the view is torn down.
     */
    fun stop() {
        countDownHandler?.removeCallbacksAndMessages(null)
    }
}
