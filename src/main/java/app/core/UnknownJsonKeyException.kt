/*
 * Exception whose message names the unknown key met in strict JSON mode.
 */
package app.core

class UnknownJsonKeyException(key: String) :
    TvBaseException(
        "Strict JSON encountered unknown key: $key\nYou can disable strict mode to skip unknown keys",
    )
