/*
 * Provides a debug settings screen that switches the backend environment and the report
 * environment, and edits assorted switches kept in EnvConfig and in a shared-preferences color
 * key. onCreate looks up views, restores each control from stored state and then attaches most
 * listeners, so restoring usually does not write anything back. Clicks on the environment rows
 * write EnvConfig at once, and refreshEnvSelection redraws the rows from it. onBackPressed
 * compares against values captured when the activity was constructed; on a change it asks for
 * confirmation and then kills the app's processes instead of returning. Several check box groups
 * act as radio groups by unchecking siblings, whose own listeners then clear stale stored values.
 */
package com.galrator.tv.yst.ui.env

import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import app.core.CacheCleaner

import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.R
import com.galrator.tv.yst.databinding.ActivityEnvConfigBinding
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.dialog.YstDialog
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.setVisible

import tv.danmaku.android.log.BLog
import tv.danmaku.app.EnvConfig

class EnvConfigActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Deferred so the preference helper is only fetched on first access, which happens in
     * onCreate, not during construction.
     */
    private val preferencesLazy = lazy {
        TVSharedPreferenceHelper.getInstance().sharedPreferences
    }
    private val preferences: SharedPreferences by preferencesLazy

    /**
     * Captured when the activity object is constructed, before any click can change it;
     * onBackPressed and isEnvChanged treat this as the baseline and the cancel buttons restore it.
     */
    private val initialEnv = EnvConfig.getEnv()
    private val initialReportEnv = EnvConfig.getReportEnv()

    /**
     * Builds the binding from the first child of the content view, so it only resolves after
     * setContentView; callers use it through null-safe calls.
     */
    private val bindingDelegate = ViewBindingBinder(ActivityEnvConfigBinding::class.java) { _: EnvConfigActivity? ->
        findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
    }
    private val binding by bindingDelegate

    private lateinit var llUat: LinearLayout
    private lateinit var llPre: LinearLayout
    private lateinit var llRelease: LinearLayout
    private lateinit var dotUat: ImageView
    private lateinit var dotPre: ImageView
    private lateinit var dotRelease: ImageView
    private lateinit var cbReport: CheckBox
    private lateinit var cbGrpc: CheckBox
    private lateinit var cbDynamicDebug: CheckBox
    private lateinit var etTemplateName: EditText
    private lateinit var etServerIp: EditText
    private lateinit var cbFirstPresetColor: CheckBox
    private lateinit var cbSecondPresetColor: CheckBox
    private lateinit var cbThirdPresetColor: CheckBox
    private lateinit var cbFourthPresetColor: CheckBox
    private lateinit var cbFifthPresetColor: CheckBox
    private lateinit var etBilispyColor: EditText
    private lateinit var cbBilispyColorCustom: CheckBox

    /**
     * Keys are the values written to "uat.color" for each preset box and values are the box ids;
     * any other non-empty stored value is treated as a custom color.
     */
    private val bilispyColorIds: Map<String, Int> = mapOf(
        "tester_a" to R.id.cb_huanglongqin,
        "tester_b" to R.id.cb_chenmeiyu01,
        "tester_c" to R.id.cb_guran,
        "tester_d" to R.id.cb_jianghao08,
        "tester_e" to R.id.cb_suojuncheng,
    )

    companion object {
        // Starts the screen from any context. A non-activity context may need
        // FLAG_ACTIVITY_NEW_TASK, which is not added here.
        fun start(context: Context) {
            context.startActivity(Intent(context, EnvConfigActivity::class.java))
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Passes the incoming base context through Hooks.hookAttachContext before the superclass
        // stores it.
        super.attachBaseContext(Hooks.hookAttachContext(this@EnvConfigActivity, newBase))
    }

    /**
     * Shared click handler for the three environment rows. It marks the clicked row selected,
     * clears the other two and maps the row to an env code: UAT row gives 3, pre row 2, and any
     * other view gives 1.
     */
    override fun onClick(v: View?) {
        if (null == v) return
        v.isSelected = true
        val env = when (v.id) {
            R.id.ll_uat -> {
                llPre.isSelected = false
                llRelease.isSelected = false
                3
            }
            R.id.ll_pre -> {
                llUat.isSelected = false
                llRelease.isSelected = false
                2
            }
            else -> {
                llUat.isSelected = false
                llPre.isSelected = false
                1
            }
        }

        // Writes only on a real change, so clicking the already active row neither logs nor
        // rewrites.
        if (EnvConfig.getEnv() != env) {
            BLog.i("EnvConfigActivity", "change env ${EnvConfig.getEnv()} -> $env")
            EnvConfig.setEnv(env)
        }

        // 刷新切换 UI
        refreshEnvSelection()
    }

    /**
     * Back is intercepted in order: a backend env change first, then a report env change, and only
     * when neither differs from the initial values are the dynamic debug fields saved and the
     * screen closed. Each dialog path returns without calling super, so cancelling leaves the user
     * on this screen.
     */
    override fun onBackPressed() {
        if (EnvConfig.getEnv() != initialEnv) {
            val label = when {
                EnvConfig.isUat() -> "UAT"
                EnvConfig.isPre() -> "预发"
                else -> "生产"
            }
            AlertDialog.Builder(this)
                .setMessage("确定切换到${label}环境吗")
                .setNegativeButton("取消") { dialog, _ ->
                    // 还原环境设置
                    EnvConfig.setEnv(initialEnv)
                    // Cancelling an env switch also rolls back any report env change made in the
                    // same visit.
                    EnvConfig.setReportEnv(initialReportEnv)
                    refreshEnvSelection()
                    dialog.dismiss()
                }
                .setPositiveButton("确定") { dialog, _ ->
                    dialog.dismiss()
                    // Stored env files are deleted only when the switch involves code 3 on either
                    // side (see isEnvChanged); the process kill runs either way.
                    if (isEnvChanged()) {
                        // Both paths hang off the parent of cacheDir, the app's data directory,
                        // and target the shared_prefs XML file and the blkv file named
                        // bili_yst_env.
                        CacheCleaner.clearCache(this@EnvConfigActivity,
                            listOf(
                                cacheDir.parent + "/shared_prefs/bili_yst_env.xml",
                                cacheDir.parent + "/app_blkv/bili_yst_env.blkv",
                            ),
                        )
                    }
                    killAppProcesses()
                }.show()
            return
        }

        // Reached only when the backend env is unchanged; the label reads UAT when isReportUat is
        // true and the production label otherwise.
        if (EnvConfig.getReportEnv() != initialReportEnv) {
            val label = if (EnvConfig.isReportUat()) "UAT" else "生产"
            AlertDialog.Builder(this)
                .setMessage("确定切换上报环境到${label}环境吗")
                .setNegativeButton("取消") { dialog, _ ->
                    EnvConfig.setReportEnv(initialReportEnv)
                    refreshEnvSelection()
                    dialog.dismiss()
                }
                .setPositiveButton("确定") { dialog, _ ->
                    dialog.dismiss()
                    killAppProcesses()
                }.show()
            return
        }

        // Saved only on this final path; if a dialog above kills the process, edits to these
        // fields are not stored.
        val isDynamicDebug = cbDynamicDebug.isChecked
        val templateName = etTemplateName.text.toString().trim()
        val serverIp = etServerIp.text.toString().trim()
        EnvConfig.saveDynamicDebugOptions(isDynamicDebug, templateName, serverIp)

        super.onBackPressed()
    }

    /**
     * Makes the preset color boxes act as a radio group that also excludes the custom box, storing
     * the chosen key in "uat.color".
     */
    private fun bindPresetColorListener(box: CheckBox, colorValue: String) {
        box.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                for ((color, id) in bilispyColorIds) {
                    if (color != colorValue) {
                        findViewById<CheckBox>(id).isChecked = false
                    }
                }
                // Unchecking the custom box runs onBilispyColorChanged with false, which clears a
                // stored custom value; the preset write below must come after these clears or it
                // would be erased.
                cbBilispyColorCustom.isChecked = false
                preferences.edit().putString("uat.color", colorValue).apply()
                BLog.i("EnvConfigActivity", "set bilispy-color = $colorValue")
            } else {
                // On uncheck, the key is cleared only if it still holds this preset, so being
                // unchecked by a sibling after the sibling has written its own value does not wipe
                // it.
                val current = preferences.getString("uat.color", "") ?: ""
                if (current == colorValue) {
                    preferences.edit().putString("uat.color", "").apply()
                }
            }
        }
    }

    /**
     * True only when the env differs from the initial one and either the old or the new code is 3.
     * Example: 2 to 1 gives false, 1 to 3 and 3 to 2 give true.
     */
    private fun isEnvChanged(): Boolean {
        return EnvConfig.getEnv() != initialEnv
            && (EnvConfig.getEnv() == 3 || initialEnv == 3)
    }

    /**
     * Kills every listed running process except the current one, then calls AppExit on the
     * activity stack manager for the current process. If the service or the process list is null,
     * killing is skipped but AppExit still runs.
     */
    private fun killAppProcesses() {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        am?.runningAppProcesses?.forEach { proc ->
            if (proc.pid != android.os.Process.myPid()) {
                BLog.ifmt("KillProc", "envconfigactivity kill proc")
                android.os.Process.killProcess(proc.pid)
            }
        }
        ActivityStackManager.getInstance().AppExit(this)
    }

    /**
     * Refresh the selection indicators to match the current environment.
     */
    private fun refreshEnvSelection() {
        // Resets all three rows and dots first, so if none of isUat, isPre or isRelease is true,
        // nothing stays shown as selected.
        dotUat.visibility = View.GONE
        dotPre.visibility = View.GONE
        dotRelease.visibility = View.GONE
        llUat.isSelected = false
        llPre.isSelected = false
        llRelease.isSelected = false
        // The matching row also takes focus, so key navigation starts from the active environment.
        when {
            EnvConfig.isUat() -> {
                llUat.requestFocus()
                llUat.isSelected = true
                dotUat.visibility = View.VISIBLE
            }
            EnvConfig.isPre() -> {
                llPre.requestFocus()
                llPre.isSelected = true
                dotPre.visibility = View.VISIBLE
            }
            EnvConfig.isRelease() -> {
                llRelease.requestFocus()
                llRelease.isSelected = true
                dotRelease.visibility = View.VISIBLE
            }
        }
        // cbReport's listener is attached before the first call, so a change of checked state here
        // writes through onReportEnvToggled; a setChecked that does not change the state fires
        // nothing.
        cbReport.isChecked = EnvConfig.isReportUat()
    }

    private fun onReportEnvToggled(v: CompoundButton, checked: Boolean) {
        // Checked maps to report env 3 and unchecked to 1; these match what isReportUat is
        // compared against on back.
        EnvConfig.setReportEnv(if (checked) 3 else 1)
    }

    private fun onForceHttpChanged(activity: EnvConfigActivity, v: CompoundButton, checked: Boolean) {
        EnvConfig.setForceHttp(activity.applicationContext, checked)
    }

    /**
     * Handles the custom color box. Checking it with an empty text field unchecks it again, which
     * re-enters this method with false, and stores nothing.
     */
    private fun onBilispyColorChanged(activity: EnvConfigActivity, v: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            val customText = activity.etBilispyColor.text.toString().trim()
            if (customText.isEmpty()) {
                activity.cbBilispyColorCustom.isChecked = false
                return
            }
            // Unchecking every preset lets each preset listener clear its own key first, so the
            // custom text written next is the final value.
            for ((_, id) in activity.bilispyColorIds) {
                activity.findViewById<CheckBox>(id).isChecked = false
            }
            activity.preferences.edit().putString("uat.color", customText).apply()
            BLog.i("EnvConfigActivity", "set bilispy-color(custom) = $customText")
        } else {
            val current = activity.preferences.getString("uat.color", "") ?: ""
            // On uncheck, clears the key only when it holds a custom value, leaving a preset value
            // written by a preset listener untouched.
            if (!activity.bilispyColorIds.containsKey(current) && current.isNotEmpty()) {
                activity.preferences.edit().putString("uat.color", "").apply()
            }
        }
    }

    /**
     * Sets each box from stored state before attaching its listener, so restoring the state does
     * not pop the restart dialog.
     */
    private fun bindEventCheckOptions() {
        binding?.cbCloseEventCheck?.isChecked = EnvConfig.isEventCheckDisabled()
        binding?.cbCloseEventToast?.isChecked = EnvConfig.isEventCheckToastDisabled()
        binding?.cbCloseEventCheck?.setOnCheckedChangeListener { v, checked ->
            EnvConfig.disableEventCheck(checked)
            showRestartDialog()
        }
        binding?.cbCloseEventToast?.setOnCheckedChangeListener { v, checked ->
            EnvConfig.disableEventCheckToast(checked)
            showRestartDialog()
        }
    }

    private fun bindLeakCanaryOption() {
        // The box is forced visible here, whatever its initial visibility in the layout.
        binding?.cbEnableLeakCanary?.let {
            it.setVisible(true)
        }
        // As with the event check boxes, the state is restored before the listener so the restart
        // prompt only follows user changes.
        binding?.cbEnableLeakCanary?.isChecked = EnvConfig.isLeakCanaryEnabled()
        binding?.cbEnableLeakCanary?.setOnCheckedChangeListener { v, checked ->
            EnvConfig.enableLeakCanary(checked)
            showRestartDialog()
        }
    }

    /**
     * Asks whether to kill processes now, since the changed option only takes effect after a cold
     * start; the positive choice runs killAppProcesses.
     */
    private fun showRestartDialog() {
        YstDialog.Builder()
            .setMessage("冷启后生效，是否杀掉进程？")
            .setPositiveButton("是的", { dialog, _ ->
                killAppProcesses()
            })
            .setNegativeButton("不杀了", null)
            .show(supportFragmentManager)
    }

    private fun onLiteAsyncChanged(activity: EnvConfigActivity, v: CompoundButton, checked: Boolean) {
        EnvConfig.saveLiteAsync(activity.applicationContext, checked)
    }

    private fun onLiteFixedDurationChanged(activity: EnvConfigActivity, v: CompoundButton, checked: Boolean) {
        EnvConfig.saveLiteFixedDuration(activity.applicationContext, checked)
    }

    private fun onDynamicDanmakuChanged(activity: EnvConfigActivity, v: CompoundButton, checked: Boolean) {
        EnvConfig.saveDynamicDanmakuSwitch(activity.applicationContext, checked)
    }

    /**
     * The lite, chronos and dfm boxes form a radio group that also allows none, stored as one
     * switch string: "lite", "chronos", "dfm" or an empty string.
     */
    private fun onLiteDanmakuChanged(
        chronosDanmakuBtn: CheckBox,
        dfmDanmakuBtn: CheckBox,
        activity: EnvConfigActivity,
        v: CompoundButton,
        checked: Boolean
    ) {
        // The siblings are unchecked first; their listeners each save an empty string, and this
        // box's value is saved last so it wins.
        if (checked) {
            chronosDanmakuBtn.isChecked = false
            dfmDanmakuBtn.isChecked = false
            EnvConfig.saveDanmakuSwitch(activity.applicationContext, "lite")
        } else {
            EnvConfig.saveDanmakuSwitch(activity.applicationContext, "")
        }
    }

    private fun onChronosDanmakuChanged(
        liteDanmakuBtn: CheckBox,
        dfmDanmakuBtn: CheckBox,
        activity: EnvConfigActivity,
        v: CompoundButton,
        checked: Boolean
    ) {
        // Same ordering as the lite handler: siblings clear the switch first, then "chronos" is
        // saved.
        if (checked) {
            liteDanmakuBtn.isChecked = false
            dfmDanmakuBtn.isChecked = false
            EnvConfig.saveDanmakuSwitch(activity.applicationContext, "chronos")
        } else {
            EnvConfig.saveDanmakuSwitch(activity.applicationContext, "")
        }
    }

    private fun onDfmDanmakuChanged(
        liteDanmakuBtn: CheckBox,
        chronosDanmakuBtn: CheckBox,
        activity: EnvConfigActivity,
        v: CompoundButton,
        checked: Boolean
    ) {
        // Same ordering again: siblings clear the switch first, then "dfm" is saved.
        if (checked) {
            liteDanmakuBtn.isChecked = false
            chronosDanmakuBtn.isChecked = false
            EnvConfig.saveDanmakuSwitch(activity.applicationContext, "dfm")
        } else {
            EnvConfig.saveDanmakuSwitch(activity.applicationContext, "")
        }
    }

    private fun openIoCanary(v: View) {
        // Routes to the "/debug/io" scheme page with no extras, using the clicked view's context.
        val req = RouteRequest.Builder(schemeUri("/debug/io")).extras {
        }.build()
        BLRouter.routeTo(req, v.context)
    }

    /**
     * View lookups must come after setContentView; the lateinit fields are not assigned anywhere
     * else, so any access before this runs throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_env_config)

        llUat = findViewById(R.id.ll_uat)
        llPre = findViewById(R.id.ll_pre)
        llRelease = findViewById(R.id.ll_release)
        dotUat = findViewById(R.id.dot_uat)
        dotPre = findViewById(R.id.dot_pre)
        dotRelease = findViewById(R.id.dot_release)
        cbReport = findViewById(R.id.cb_report)
        cbGrpc = findViewById(R.id.cb_grpc)
        cbDynamicDebug = findViewById(R.id.cb_dynamic_debug)
        etTemplateName = findViewById(R.id.et_template_name)
        etServerIp = findViewById(R.id.et_server_ip)
        cbFirstPresetColor = findViewById(R.id.cb_huanglongqin)
        cbSecondPresetColor = findViewById(R.id.cb_chenmeiyu01)
        cbThirdPresetColor = findViewById(R.id.cb_guran)
        cbFourthPresetColor = findViewById(R.id.cb_jianghao08)
        cbFifthPresetColor = findViewById(R.id.cb_suojuncheng)
        etBilispyColor = findViewById(R.id.et_bilispy_color)
        cbBilispyColorCustom = findViewById(R.id.cb_bilispy_color_custom)

        // Restores the color choice before the color listeners exist: a preset key checks its box,
        // any other non-empty value fills the text field and checks the custom box, and an empty
        // value leaves everything unchecked.
        val current = preferences.getString("uat.color", "") ?: ""
        if (current.isNotEmpty() && bilispyColorIds.containsKey(current)) {
            findViewById<CheckBox>(bilispyColorIds[current]!!).isChecked = true
        } else if (current.isNotEmpty()) {
            etBilispyColor.setText(current)
            cbBilispyColorCustom.isChecked = true
        }

        for ((color, id) in bilispyColorIds) {
            bindPresetColorListener(findViewById<CheckBox>(id), color)
        }

        cbBilispyColorCustom.setOnCheckedChangeListener { v, checked ->
            onBilispyColorChanged(this, v, checked)
        }

        val options = EnvConfig.getDynamicDebugOptions()
        // Comparing to true treats a missing or non-boolean entry as unchecked.
        cbDynamicDebug.isChecked = options["dynamic_debug"] == true
        // A missing or non-string entry gives null through the safe cast.
        etTemplateName.setText(options["dynamic_template_name"] as? String)
        etServerIp.setText(options["dynamic_server_ip"] as? String)

        val liteDanmakuBtn = findViewById<CheckBox>(R.id.lite_danmaku)
        val chronosDanmakuBtn = findViewById<CheckBox>(R.id.chronos_danmaku)
        val dfmDanmakuBtn = findViewById<CheckBox>(R.id.dfm_danmaku)
        val dynamicDanmakuBtn = findViewById<CheckBox>(R.id.dynamic_danmaku)
        val liteAsyncBtn = findViewById<CheckBox>(R.id.lite_async)
        val liteFixedDurationBtn = findViewById<CheckBox>(R.id.lite_fixed_duration)
        val ioCanaryTv = findViewById<TextView>(R.id.ioCanaryTv)

        ioCanaryTv.setOnClickListener { openIoCanary(it) }
        llUat.setOnClickListener(this)
        llPre.setOnClickListener(this)
        llRelease.setOnClickListener(this)
        cbReport.setOnCheckedChangeListener(::onReportEnvToggled)
        cbGrpc.setOnCheckedChangeListener { v, checked -> onForceHttpChanged(this, v, checked) }

        val danmaku = EnvConfig.getDanmakuSwitch(applicationContext)
        // Any switch value other than the three known strings, including an empty one, leaves all
        // three boxes unchecked.
        when (danmaku) {
            "lite" -> liteDanmakuBtn.isChecked = true
            "chronos" -> chronosDanmakuBtn.isChecked = true
            "dfm" -> dfmDanmakuBtn.isChecked = true
        }
        liteAsyncBtn.isChecked = EnvConfig.getLiteAsync(applicationContext)
        liteFixedDurationBtn.isChecked = EnvConfig.getLiteFixedDuration(applicationContext)
        if (EnvConfig.forceHttp(applicationContext)) {
            cbGrpc.isChecked = true
        }
        if (EnvConfig.getDynamicDanmakuSwitch(applicationContext)) {
            dynamicDanmakuBtn.isChecked = true
        }

        // Danmaku listeners are attached after the restore above, so restoring the saved choice
        // does not run the mutual exclusion or re-save.
        liteDanmakuBtn.setOnCheckedChangeListener { v, checked ->
            onLiteDanmakuChanged(chronosDanmakuBtn, dfmDanmakuBtn, this, v, checked)
        }
        chronosDanmakuBtn.setOnCheckedChangeListener { v, checked ->
            onChronosDanmakuChanged(liteDanmakuBtn, dfmDanmakuBtn, this, v, checked)
        }
        dfmDanmakuBtn.setOnCheckedChangeListener { v, checked ->
            onDfmDanmakuChanged(liteDanmakuBtn, chronosDanmakuBtn, this, v, checked)
        }
        liteAsyncBtn.setOnCheckedChangeListener { v, checked -> onLiteAsyncChanged(this, v, checked) }
        liteFixedDurationBtn.setOnCheckedChangeListener { v, checked -> onLiteFixedDurationChanged(this, v, checked) }
        dynamicDanmakuBtn.setOnCheckedChangeListener { v, checked -> onDynamicDanmakuChanged(this, v, checked) }

        BLog.i("EnvConfigActivity", "init env=${EnvConfig.getEnv()}  reportEnv=${EnvConfig.getReportEnv()}")
        // Draws the env rows and sets cbReport from EnvConfig; it runs after all listeners are
        // attached, so the report box's listener may fire here.
        refreshEnvSelection()
        bindEventCheckOptions()
        bindLeakCanaryOption()
    }
}
