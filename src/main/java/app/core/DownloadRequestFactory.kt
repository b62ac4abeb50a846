package app.core

/**
 * Starts download requests. The three kinds are the task types a saved task keeps
 * (TaskSpec.taskType), so a restored task is rebuilt by the same kind: 0 a single-connection
 * download, 1 a multi-part download, 2 the third kind of the builder.
 */
interface DownloadRequestFactory {
    /** Task type 0. */
    fun newTask(url: String): DownloadTaskBuilder

    /** Task type 1 (multi-part). */
    fun createHttp(url: String): DownloadTaskBuilder

    /** Task type 2. */
    fun createBts(url: String): DownloadTaskBuilder
}
