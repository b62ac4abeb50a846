/*
 * Wraps a property map with typed read-only accessors for report and focus settings. Values are
 * looked up by fixed keys on each access; nothing is cached. As a value class, it is normally
 * passed as the bare map at runtime.
 */
package app.core

@JvmInline
value class ReportProps(val props: Map<String, Any?>) {

    val progress: Float?
        get() = props.findFloat("progress")

    val tag: String?
        get() = props.findString("tag")

    val reportShowName: String?
        get() = props.findString("report_show_name")

    val reportClickName: String?
        get() = props.findString("report_click_name")

    val source: String?
        get() = props.findString("source")

    /**
     * This raw map value is returned untyped, unlike the string and float accessors.
     */
    val reportShowData: Any?
        get() = props["report_show_data"]

    val reportClickData: Any?
        get() = props["report_click_data"]

    /**
     * The flag is stored as a string and parsed, with false as the fallback; the same applies to
     * duplicateParentState.
     */
    val isFocusable: Boolean
        get() = props.findString("focusable").parseBoolean(false)

    val duplicateParentState: Boolean
        get() = props.findString("duplicateParentState").parseBoolean(false)
}
