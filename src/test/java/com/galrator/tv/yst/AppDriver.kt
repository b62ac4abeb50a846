package com.galrator.tv.yst

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.res.Resources
import android.media.tv.TvContract
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.InputEvent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import app.core.FawkesResource
import com.bilibili.api.BiliConfig
import com.bilibili.lib.blconfig.internal.ABBean
import com.bilibili.lib.blconfig.internal.ABNode
import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.foundation.util.Objects
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import localserver.LocalServer
import localtv.TvProviderStandIn
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowResources
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.io.File
import java.time.Duration

/**
 * Test helper: runs the app from its launcher activity against the local server, as a user with a remote does.
 * Call [start] before anything touches the application (the tests run with a lazy application).
 */
class AppDriver {
    val server = LocalServer()
    /** The activities opened so far, the launcher's first; the app's pop-ups are answered and closed on the way. */
    val activities = mutableListOf<Activity>()
    /** Class names of the app's activities that were started, in order. */
    val started = mutableListOf<String>()
    /** Class names of pop-ups that [start] leaves open for the test to answer (it agrees to the others). */
    val unanswered = mutableSetOf<String>()
    /** Whether [start] agrees to the pop-ups at all (the start command leaves them to its keys). */
    var agree = true
    /** The intents the app started for the system's activities (no component: the installer, the settings), in order. */
    val system = mutableListOf<Intent>()
    /** The device's TV provider (the launcher's channels and programs). */
    val tv = TvProviderStandIn()
    /** What the device is beyond the emulated one (its display, its decoders): set up by [start] once the app is loaded. */
    var device: () -> Unit = {}

    /**
     * Starts the server and the launcher activity (or the app from another app's [link], as the launcher's channel row
     * opens it), agrees to the pop-ups that come first, and returns the first activity.
     */
    @JvmOverloads
    fun start(link: String? = null): Activity {
        System.setProperty(BiliConfig.HOST_OVERRIDE_PROPERTY, server.start())
        System.setProperty(TUNNEL_OVERRIDE, server.tunnelAddress())
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5e1d0c7a9b3f2e41")
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false)
        val app = RuntimeEnvironment.getApplication()
        // Android creates the manifest's content providers as the app's process starts; Robolectric only one that is
        // queried, and nothing queries androidx.startup's (its initializers: the process lifecycle)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        tv.attachInfo(app, ProviderInfo().apply { authority = TvContract.AUTHORITY })
        ShadowContentResolver.registerProviderInternal(TvContract.AUTHORITY, tv)
        // Android grants the manifest's normal permissions (INTERNET: the moss channel checks it) at install
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET)
        declaredOnly(app)
        permissionScreen(app)
        bindAppServices()
        device()
        if (link == null) launch() else open(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName))
        follow(agree)
        return activities.first()
    }

    /**
     * Before [start]: the device ran the app before and keeps the A/B flags the server sent then, as
     * com.bilibili.lib.blconfig keeps what it fetched (ConfigPatcher, AbConfigLoader): each flag in blconfig/ab.sp,
     * the header and data versions in blconfig/common.sp. Then, one header version before the server's flags, the
     * server had the flags named in [off] off besides its own (off as its own off flags are: "av" lt 0). The app
     * decides some things once, at start, from the flags it keeps (the moss broadcast: BroadcastManager), and fetches
     * the server's newer flags once it runs.
     */
    fun storeFlags(vararg off: String) {
        val (version, json) = server.fawkesFlags()
        val flags = Objects.sGlobalGson.fromJson(json, ABBean::class.java)
        val then = flags.abList.filter { it.name !in off } +
            off.map { Objects.sGlobalGson.fromJson("""{"n":"$it","tree":{"prop":"av","op":"lt","val":"0"}}""", ABNode::class.java) }
        // the app's files dir (Robolectric's <package>-dataDir), Env.PROD.foundationDir/blconfig
        val data = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.galrator.tv.yst-dataDir").toFile()
        val dir = File(data, "app_foundation/prod/blconfig").apply { mkdirs() }
        val ab = BLKV.toKvs(File(dir, FawkesResource.AB.dataSpName), true)
        then.forEach { ab.putString(it.name, Objects.toJsonString(it)) }
        flags.whiteList?.let { ab.putString("__global_white_list__", it) }
        val common = BLKV.toKvs(File(dir, "common.sp"), true)
        common.putLong(FawkesResource.AB.headerVersionNameInSp, flags.headerVer - 1)
        common.putString(FawkesResource.AB.versionNameInSp, "$version-then")
    }

    /** Leaves the app (its activities finish) and starts it again from the launcher: the user's next start. Returns the home activity. */
    fun restart(): Activity {
        activities.filter { !it.isFinishing }.forEach { it.finish() }
        settle()
        val home = launch()
        follow()
        return home
    }

    private fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        return open(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName))
    }

    fun stop() {
        server.stop()
        System.clearProperty(BiliConfig.HOST_OVERRIDE_PROPERTY)
        System.clearProperty(TUNNEL_OVERRIDE)
    }

    /** The activity on top that is not finishing. */
    fun top(): Activity = activities.last { !it.isFinishing && !it.isDestroyed }

    /** Opens the activities the app started since the last call; with [agree], OK answers each (the policy pop-ups). */
    fun follow(agree: Boolean = false) {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            // started for a result (a request code; Robolectric lists it for all activities): the activity on top asked for it
            val code = shadowOf(activities.last()).nextStartedActivityForResult?.requestCode ?: -1
            val asker = activities.lastOrNull { !it.isFinishing && !it.isDestroyed }?.takeIf { code >= 0 }?.let { it to next }
            // the system's permission dialog is not the app's: it answers nothing here, until the user does ([allow])
            if (next.component == null) {
                system += next
                asker?.let { askers[next] = it }
                continue
            }
            started += next.component!!.className
            val activity = open(next)
            asker?.let { askers[activity] = it }
            if (agree && next.component!!.className !in unanswered) press(KeyEvent.KEYCODE_DPAD_CENTER, to = activity)
        }
    }

    /** The user answers 允许 on the system's permission dialog: Android grants what was asked and hands the answer to the activity that asked (onRequestPermissionsResult). */
    fun allow() {
        val ask = system.last { it.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
        val names = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*names)
        val answer = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED })
        shadowOf(askers.remove(ask)!!.first).receiveResult(ask, Activity.RESULT_OK, answer)
        settle()
        follow()
    }

    /** Routes to [uri] from the top activity, the way the app's own buttons do, and opens what it starts. */
    fun route(uri: String) {
        BLRouter.routeTo(RouteRequest.Builder(uri).build(), top())
        settle()
        follow()
    }

    /** Opens [uri] as another app's link does (a view intent that the manifest resolves), and what it starts. */
    fun link(uri: String) {
        val app = RuntimeEnvironment.getApplication()
        open(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.packageName))
        follow()
    }

    /**
     * Presses each key on the remote (down and up) into the top activity's window, as the device does, and opens what it
     * starts. HOME is the system's: it never reaches the app; the device's launcher comes to the front, over the app.
     */
    fun press(vararg codes: Int, to: Activity? = null) {
        for (code in codes) {
            if (code == KeyEvent.KEYCODE_HOME) {
                home = true
                settle()
                continue
            }
            val decor = (to ?: top()).window.decorView
            val root = View::class.java.getMethod("getViewRootImpl").invoke(decor)
            val dispatch = root.javaClass.getMethod("dispatchInputEvent", InputEvent::class.java)
            dispatch.invoke(root, KeyEvent(KeyEvent.ACTION_DOWN, code))
            dispatch.invoke(root, KeyEvent(KeyEvent.ACTION_UP, code))
            settle()
            if (to == null) follow()
        }
    }

    /** The top bar's "我的" (UP to the tabs, UP to the bar, RIGHT twice, OK) opens the my page, on 立即登录. */
    fun myPage() {
        press(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP)
        await { "我的" in texts() && focused() == listOf("搜索") }
        press(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)
        await { focused() == listOf("立即登录") }
    }

    /**
     * The home's tab [name] (its [nth] in the server's list, which names some twice): once the server's tabs show and the
     * focus is on the feed's first card, UP to 推荐, then RIGHT one tab at a time, each once the focus is on the next.
     * Gives the tabs the focus was on, from 推荐.
     */
    fun tab(name: String, nth: Int = 1): List<String> {
        await { "生活" in texts() && focused() == listOf("阳台种菜一年记") }
        press(KeyEvent.KEYCODE_DPAD_UP)
        await { focused() == listOf("推荐") }
        val tabs = mutableListOf(focused().joinToString(" "))
        repeat(40) {
            if (tabs.count { it == name } < nth) {
                press(KeyEvent.KEYCODE_DPAD_RIGHT)
                await { focused().let { it.isNotEmpty() && it.joinToString(" ") != tabs.last() } }
                tabs += focused().joinToString(" ")
            }
        }
        return tabs
    }

    /** The shown, non-blank texts of the top activity's focused view (none while no view has the focus). */
    fun focused(): List<String> = top().currentFocus?.let { texts(it) }.orEmpty().filter { it.isNotBlank() }

    /** The pop-up (a Dialog or DialogFragment) the app showed last, while it shows: it has a window of its own. */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Presses each key on the remote into the showing pop-up's window, which has the focus on the device, and opens what it starts. */
    fun pressInDialog(vararg codes: Int) {
        for (code in codes) {
            val root = View::class.java.getMethod("getViewRootImpl").invoke(dialog()!!.window!!.decorView)
            // keys into a window without the focus are dropped
            root.javaClass.getMethod("windowFocusChanged", Boolean::class.javaPrimitiveType).invoke(root, true)
            shadowOf(Looper.getMainLooper()).idle()
            val dispatch = root.javaClass.getMethod("dispatchInputEvent", InputEvent::class.java)
            dispatch.invoke(root, KeyEvent(KeyEvent.ACTION_DOWN, code))
            dispatch.invoke(root, KeyEvent(KeyEvent.ACTION_UP, code))
            settle()
            follow()
        }
    }

    /** The texts shown on the top activity's window. */
    fun texts(view: View = top().window.decorView): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())

    /** The texts of the toast shown last (its own view, not in the activity's window). */
    fun toast(view: View? = ShadowToast.getLatestToast()?.view): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { toast(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /** Runs the main looper on for two seconds of its clock, giving the server's answers (other threads) time to come in. */
    fun settle() {
        repeat(10) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            lifecycle()
        }
    }

    /** Each open activity's controller, and the activities stopped (no longer seen) and the one resumed, as Android keeps them. */
    private val controllers = mutableMapOf<Activity, ActivityController<out Activity>>()
    private val stopped = mutableSetOf<Activity>()
    /** The activity that asked for each result, and its intent: by the activity opened for it, or the system's intent. */
    private val askers = mutableMapOf<Any, Pair<Activity, Intent>>()
    private var resumed: Activity? = null
    /** The device's launcher is in front (HOME pressed): none of the app's activities is seen, until the app opens one. */
    private var home = false

    /**
     * Moves the activities through their lifecycle as Android does once the top changed (an activity started or
     * finished): the one that was on top pauses, the new top resumes, those no longer seen stop (an activity under
     * a translucent or floating one is still seen), and the finished ones are destroyed.
     */
    private fun lifecycle() {
        // a finished activity started for a result pauses, then hands its result to the one that asked, before that one resumes
        activities.filter { it.isFinishing && it in askers }.forEach { done ->
            if (done == resumed) pause(done).also { resumed = null }
            val (asker, intent) = askers.remove(done)!!
            shadowOf(asker).receiveResult(intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        }
        val open = activities.filter { !it.isDestroyed }
        val shown = open.filter { !it.isFinishing && !home }
        val top = shown.lastOrNull()
        val seen = shown.reversed().let { down -> down.take(down.indexOfFirst { !seeThrough(it) } + 1).ifEmpty { down } }
        resumed?.takeIf { it != top }?.let { pause(it) }
        if (top != null && top != resumed) {
            if (stopped.remove(top)) controllers.getValue(top).restart()
            controllers.getValue(top).resume().topActivityResumed(true).windowFocusChanged(true)
        }
        resumed = top
        open.filter { it in seen && stopped.remove(it) }.forEach { controllers.getValue(it).restart() }
        open.filter { it !in seen && stopped.add(it) }.forEach { controllers.getValue(it).stop() }
        open.filter { it.isFinishing }.forEach { controllers.remove(it)!!.destroy(); stopped.remove(it) }
    }

    /** The activity on top loses its window focus and pauses. */
    private fun pause(activity: Activity) {
        controllers.getValue(activity).topActivityResumed(false).windowFocusChanged(false).pause()
    }

    /** The activities beneath one with a translucent or floating window (a dialog's theme) stay seen. */
    private fun seeThrough(activity: Activity): Boolean =
        listOf(android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating).any { attr ->
            activity.theme.obtainStyledAttributes(intArrayOf(attr)).run { getBoolean(0, false).also { recycle() } }
        }

    /** Draws a frame of the top window as the device's screen does: the window's draw listeners run (this host draws none). */
    fun drawFrame() {
        top().window.decorView.viewTreeObserver.dispatchOnDraw()
        settle()
    }

    /** The app's started services that run, by class name: Android keeps one instance of each. */
    val services = mutableMapOf<String, Service>()

    /**
     * Hands each service intent the app started since the last call to its service, as Android does: only a service
     * the manifest declares, created on its first start; then runs the clock on.
     */
    @Suppress("UNCHECKED_CAST")
    fun runServices() {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val name = app.packageManager.resolveService(intent, 0)?.serviceInfo?.name ?: continue
            val service = services.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create().get() }
            service.onStartCommand(intent, 0, services.size)
            settle()
        }
    }

    /** Runs the clock on until [done] holds, at most 50 rounds: the server answers on other threads, on the wall clock. */
    fun await(done: () -> Boolean) {
        repeat(50) {
            if (done()) return
            Thread.sleep(100)
            settle()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity {
        val app = RuntimeEnvironment.getApplication()
        val cls = Class.forName(declared(app, intent).also { intent.setClassName(app, it) }) as Class<Activity>
        home = false
        // the one on top pauses before the new one is created; it stops once the new one shows
        resumed?.let { pause(it) }
        val controller = Robolectric.buildActivity(cls, intent).setup()
        // where the screen's frames come one vsync apart as the clock runs, the window is laid out on the next frame, then gets the focus
        if (ShadowChoreographer.isPaused()) shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay())
        controller.windowFocusChanged(true)
        val activity = controller.get()
        activities += activity
        controllers[activity] = controller
        resumed = activity
        lifecycle()
        settle()
        return activity
    }

    companion object {
        /** The broadcast tunnel's stream host (Dev.h2SteamHost: grpc.broadcast_stream_host's default) goes to the tunnel's stand-in. */
        private const val TUNNEL_OVERRIDE = "${BiliConfig.GRPC_OVERRIDE_PROPERTY}.push-service.tvapp.example"

        /** As on the device, an activity that the manifest doesn't declare can't be started: startActivity throws. */
        fun declaredOnly(app: Application) = shadowOf(app).checkActivities(true)

        /** The system's permission screen (its permission controller's), which Activity.requestPermissions starts: the device has it, not the app's manifest. */
        fun permissionScreen(app: Application) {
            val screen = ComponentName(app.packageManager.permissionControllerPackageName, "GrantPermissionsActivity")
            shadowOf(app.packageManager).addActivityIfNotPresent(screen)
            shadowOf(app.packageManager).addIntentFilterForActivity(screen, IntentFilter(PackageManager.ACTION_REQUEST_PERMISSIONS).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }

        /** The activity that the manifest declares for [intent]; fails as the device does when there is none. */
        fun declared(app: Application, intent: Intent): String =
            app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
                ?: throw android.content.ActivityNotFoundException("no activity in the manifest answers $intent")

        /**
         * Android creates a service that the app binds (BIND_AUTO_CREATE, on the main thread, before the app is told of
         * the binding) and hands the app the service's own binder; Robolectric does so when told to bind real services.
         * The cast receiver's native renderer is a stand-in ([NirvanaRenderer]).
         */
        fun bindAppServices() {
            System.setProperty("robolectric.bindRealServices", "true")
        }
    }

    /** A TV is never in touch mode: its config_defaultInTouchMode is false (views not yet attached read it). */
    @Implements(Resources::class)
    class TvResources : ShadowResources() {
        @RealObject lateinit var res: Resources

        @Implementation
        fun getBoolean(id: Int): Boolean =
            id != Resources.getSystem().getIdentifier("config_defaultInTouchMode", "bool", "android") &&
                reflector(Real::class.java, res).getBoolean(id)

        @ForType(Resources::class)
        interface Real {
            @Direct fun getBoolean(id: Int): Boolean
        }
    }

    /** An activity's focused view is its window's, as on the device (Robolectric's shadow answers only what it was set). */
    @Implements(Activity::class)
    class WindowFocus : ShadowActivity() {
        @Implementation
        override fun getCurrentFocus(): View? = realActivity.window?.peekDecorView()?.findFocus()
    }
}
