package app.core

// A Unit value marks a removed entry
fun BlkvValue.removedToNullValue(): Any? = when (val v = value) {
    is kotlin.Unit -> null
    else -> v
}
