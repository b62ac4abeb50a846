package app.core

import com.google.gson.annotations.SerializedName

/**
 * One bundle of the bundle-update answer: the apk to download (url, md5, version) and the patches
 * from an older version, keyed by patch kind (the key is the patch file's suffix). Two items are
 * the same pending download when their names match. The JSON names are the stub server's.
 */
class BBrItem(
    @SerializedName("name")
    var name: String = "",

    @SerializedName("version")
    var version: Long = 0,

    @SerializedName("url")
    var url: String = "",

    @SerializedName("md5")
    var md5: String = "",

    @SerializedName("priority")
    var priority: Int = 0,

    @SerializedName("patches")
    val patches: Map<String, BBrPatch> = emptyMap(),

    @SerializedName("patch_url")
    val patchUrl: String = "",

    @SerializedName("patch_md5")
    val patchMd5: String? = null,

    /** md5 of each file the patch yields, by file name. */
    @SerializedName("headers")
    val headers: Map<String, String>? = null
) {
    override fun equals(other: Any?): Boolean = other is BBrItem && other.name == name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = "BBrItem(name=$name, version=$version, url=$url, md5=$md5, priority=$priority)"
}
