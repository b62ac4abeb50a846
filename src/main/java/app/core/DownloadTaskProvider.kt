/*
 * Implementers supply one Dispatcher2 instance as the downloader.
 */
package app.core

interface DownloadTaskProvider {
    val downloader: com.bilibili.lib.okdownloader.Dispatcher2
}
