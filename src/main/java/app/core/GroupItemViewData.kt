package app.core

data class GroupItemViewData(val text: String?, val id: String?, var indicator: Boolean, val defaultValue: Boolean?) {
    /**
     * Prints defaultValue as default.
     */
    override fun toString(): String =
        "GroupItemViewData(text=$text, id=$id, indicator=$indicator, default=$defaultValue)"
}
