package app.core

fun Map<String, String>.toRichText(): Map<String, String> {
    return StyleMap.fromMap(this)
}
