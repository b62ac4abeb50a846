/*
 * Holds one page load's state and its timestamps, from page creation through WebView creation,
 * loadUrl and page start to finish or error. Every field defaults to -1, so a -1 means that step
 * was never recorded.
 */
package app.core

class PreloadRecordInfo(
    var loadState: Int = -1,//页面加载状态
    var pageCreate: Long = -1,//页面加载创建信息
    var webViewMakeStart: Long = -1,//webView创建开始时间
    var webViewMakeEnd: Long = -1,//webView创建结束时间
    var loadUrlStartTimeStamp: Long = -1,//loadUrl开始时间
    var loadPageStartTimeStamp: Long = -1,//加载页面开始
    var loadPageFinishedTimeStamp: Long = -1,//加载页面完成
    var loadPageErrorTimeStamp: Long = -1,
) {
    override fun toString(): String {
        return "PreloadRecordInfo(loadState=$loadState, pageCreate=$pageCreate, webViewMakeStart=$webViewMakeStart, webViewMakeEnd=$webViewMakeEnd, loadUrlStartTimeStamp=$loadUrlStartTimeStamp, loadPageStartTimeStamp=$loadPageStartTimeStamp, loadPageFinishedTimeStamp=$loadPageFinishedTimeStamp, loadPageErrorTimeStamp=$loadPageErrorTimeStamp)"
    }
}
