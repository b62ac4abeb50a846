package app.core

object EmptyArrays {
    /**
     * One shared zero-length array, since it holds no elements a caller could change.
     */
    private val EMPTY_STRINGS = arrayOf<String>()

    /**
     * Called from Java as EmptyArrays.getEmptyStrings() without going through INSTANCE.
     */
    @JvmStatic
    fun getEmptyStrings(): Array<String> {
        return EMPTY_STRINGS
    }

    private val EMPTY_FILES = arrayOf<java.io.File>()

    /** A shared zero-length File array (an empty directory listing). */
    @JvmStatic
    fun emptyFiles(): Array<java.io.File> = EMPTY_FILES
}
