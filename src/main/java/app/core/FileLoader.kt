/*
 * Declares an asynchronous file load: a request carries a context and a file path, and the result
 * comes back through onSuccess with a URL or onFailure with a code and message.
 */
package app.core

import android.content.Context

interface FileLoader {
    fun load(request: Request, callback: Callback)

    interface Callback {
        fun onSuccess(url: String)

        fun onFailure(code: Int, message: String)
    }

    /**
     * @param context 上下文环境
     *
     * @param filePath 文件路径
     */
    class Request(private val context: Context, private val filePath: String) {
        override fun toString(): String = "Request(context=$context, filePath='$filePath')"
    }
}
