/*
 * Lets a user fetch a tribe bundle build by name and build number, and stage it to be installed on
 * the next restart, while listing the bundles already present. The install button runs
 * downloadBundle, which checks both inputs, builds the artifact URL and queues an OkHttp call. A
 * successful response is streamed into cacheDir/tribe. installFile then posts a task that copies
 * that file into the stash folder under the app's tribe directory and shows the result in a toast.
 * Network, storage and copy failures each end in a toast.
 */
package com.galrator.tv.yst.ui.tribe

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.base.util.HandlerThreads
import com.bilibili.commons.io.FileUtils
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.okhttp.OkHttpClientWrapper
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.R
import com.vallevan.lib.util.traceReport
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class TribeConfigActivity : AppCompatActivity() {
    private var numberInput: EditText? = null
    private var typeInput: EditText? = null
    private var installButton: Button? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Shared client from the wrapper. Each download is an asynchronous call on it.
     */
    private var client: OkHttpClient = OkHttpClientWrapper.get()

    /**
     * Returns true only when the copy finishes. Any exception is passed to traceReport and gives
     * false. The target is stash/<bundleName>.apk inside the app's tribe directory, so a bundle
     * named live lands at stash/live.apk.
     */
    private fun copyToStash(downloadFile: File, bundleName: String): Boolean {
        // Stage the downloaded bundle in the tribe stash directory
        try {
            val path = File(FoundationAlias.getFapp().getDir("tribe", 0), "stash/$bundleName.apk")
            FileUtils.copyFile(downloadFile, path)
            return true
        } catch (e: Exception) {
            traceReport("component upgrade happen crash: " + e.message)
        }
        return false
    }

    /**
     * Turns the copy result into one of two toasts: on success it asks for a restart to install,
     * on failure it asks the user to try again.
     */
    private fun showPostInstallResult(downloadFile: File, bundleName: String) {
        if (copyToStash(downloadFile, bundleName)) {
            ToastHelper.showToast(this, "下载完成，重启安装", Toast.LENGTH_SHORT)
        } else {
            ToastHelper.showToast(this, "拷贝失败，再试一次", Toast.LENGTH_SHORT)
        }
    }

    /**
     * The checks run in order. A number that does not parse (for example 12a) or a missing input
     * view gives the first toast, a negative number the second, and an empty name the third. Only
     * after all three pass is a request made.
     */
    private fun downloadBundle() {
        val number: Int
        val type: String
        try {
            number = numberInput!!.text.toString().toInt()
            type = typeInput!!.text.toString()
        } catch (e: Exception) {
            ToastHelper.showToast(this, "检查检查你哪里没写对", Toast.LENGTH_SHORT)
            return
        }
        if (number < 0) {
            ToastHelper.showToast(this, "请输入bundle的构件号", Toast.LENGTH_SHORT)
            return
        }
        if (type.isEmpty()) {
            ToastHelper.showToast(this, "请输入bundle的名称", Toast.LENGTH_SHORT)
            return
        }
        // For name live and number 12, the local file is live-12.apk and the URL path ends in
        // live/12/main.apk.
        val targetName = "$type-$number.apk"
        val req: Request = Request.Builder()
                .url("https://artifacts.example/archive/fawkes/tribe/android_tv_yst/$type/$number/main.apk")
                .build()
        client.newCall(req).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                ToastHelper.showToast(this@TribeConfigActivity, "数据拉取失败", Toast.LENGTH_SHORT)
            }

            // A response outside the 2xx range is closed and reported in a toast. Otherwise the
            // body is copied through a 2048-byte buffer into the tribe cache directory, and the
            // file is handed to installFile.
            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                var `is`: InputStream? = null
                var fos: FileOutputStream? = null
                val data = ByteArray(2048)
                val cacheDir = getCacheDirOf(this@TribeConfigActivity)
                try {
                    if (!response.isSuccessful) {
                        response.close()
                        ToastHelper.showToast(this@TribeConfigActivity, "数据拉取失败", Toast.LENGTH_SHORT)
                        return
                    }
                    `is` = response.body()!!.byteStream()
                    fos = FileOutputStream(File(cacheDir, targetName))
                    var srouceLength: Int
                    while (`is`.read(data).also { srouceLength = it } != -1) {
                        fos.write(data, 0, srouceLength)
                    }
                    fos.flush()
                    // getCacheDirOf returns cacheDir/tribe, so this is the same file the loop just
                    // wrote.
                    installFile(this@TribeConfigActivity, File(FoundationAlias.getFapp().cacheDir, "tribe/$targetName"), type)
                } catch (e: Exception) {
                    ToastHelper.showToast(this@TribeConfigActivity, "文件存储失败，重新来一次", Toast.LENGTH_SHORT)
                } finally {
                    `is`?.close()
                    fos?.close()
                }
            }
        })
    }

    /**
     * Makes sure cacheDir/tribe exists on every read and returns its absolute path.
     */
    private val tribeCacheDir: String
        private get() {
            val cacheDir = File(FoundationAlias.getFapp().cacheDir, "tribe")
            if (!cacheDir.mkdirs()) {
                cacheDir.createNewFile()
            }
            return cacheDir.absolutePath
        }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_tribe_config)
        numberInput = findViewById(R.id.tribe_bundle_number)
        typeInput = findViewById(R.id.tribe_bundle_type)
        installButton = findViewById(R.id.tribe_install)
        recyclerView = findViewById(R.id.recycler)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = BundleAdapter(this)
        installButton!!.setOnClickListener { view -> onInstallClick(view) }
    }

    /**
     * Hands the copy and the toast to HandlerThreads handler 2 instead of running them inside the
     * network callback.
     */
    private fun postInstall(file: File, bundleName: String) {
        HandlerThreads.post(2, Runnable { showPostInstallResult(file, bundleName) })
    }

    private fun onInstallClick(view: View?) {
        downloadBundle()
    }

    /**
     * Passes the base context through Hooks.hookAttachContext before the framework attaches it.
     */
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(Hooks.hookAttachContext(this, context))
    }

    /**
     * Entry points that the anonymous OkHttp callback uses to reach this activity's private
     * members.
     */
    companion object {
        fun installFile(activity: TribeConfigActivity, file: File, bundleName: String) {
            activity.postInstall(file, bundleName)
        }

        fun getCacheDirOf(activity: TribeConfigActivity): String {
            return activity.tribeCacheDir
        }
    }
}
