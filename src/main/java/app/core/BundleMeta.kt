/*
 * Describes one bundle as a record Gson can map to and from JSON. It holds the bundle's name,
 * versions, priority and built-in flag, the router modules, components, features and dependencies
 * it declares, and its package id and activator.
 */
package app.core

import com.bilibili.lib.blrouter.model.StubModuleMeta
import com.google.gson.annotations.SerializedName

/**
 * Each property is a var whose serialized name equals its own name, so the JSON keys match the
 * property names. Only compatibleVersions and activator are nullable.
 */
data class BundleMeta(

    @SerializedName("name")
    var name: String,

    @SerializedName("versionCode")
    var versionCode: Long,

    @SerializedName("versionName")
    var versionName: String,

    @SerializedName("priority")
    var priority: Int,

    @SerializedName("builtIn")
    var builtIn: Boolean,

    @SerializedName("forceDependencyVersion")
    var forceDependencyVersion: Boolean,

    @SerializedName("modules")
    var modules: MutableList<StubModuleMeta>,

    @SerializedName("components")
    var components: MutableList<ComponentInfo>,

    @SerializedName("dataBindingPackages")
    var dataBindingPackages: MutableList<String>,

    @SerializedName("compatibleVersions")
    var compatibleVersions: MutableList<Long>?,

    @SerializedName("dependencies")
    var dependencies: MutableList<DependencyMeta>,

    @SerializedName("packageId")
    var packageId: Int,

    @SerializedName("features")
    var features: MutableList<FeatureMeta>,

    @SerializedName("activator")
    var activator: String?
)
