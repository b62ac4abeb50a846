package app.core

/**
 * Outcome of PatchManager.patch: code 100 on success, 101 apply/download failure, 102 merged md5
 * mismatch, 103 url transform failure; value is the raw engine or download error code, fileMd5 the
 * patch file's md5 when applying it failed.
 */
data class PatchResult(
    val code: Int,
    val message: String? = null,
    val value: Int? = null,
    val throwable: Throwable? = null,
    val fileMd5: String? = null
)
