package app.core

data class GroupItemViewData2(val text: String?, val id: String?, var indicator: Boolean, val defaultValue: Boolean?) {
    /**
     * Prints the name without the trailing 2, and defaultValue as default.
     */
    override fun toString(): String =
        "GroupItemViewData(text=$text, id=$id, indicator=$indicator, default=$defaultValue)"
}
