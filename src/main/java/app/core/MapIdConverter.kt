/*
 * Translates two known map ids; any other id gives an empty string.
 */
package app.core

object MapIdConverter {
    fun convertMapId(mapId: String): String {
        return when (mapId) {
            "4" -> "1";
            "5" -> "4";
            else -> "";
        }
    }
}
