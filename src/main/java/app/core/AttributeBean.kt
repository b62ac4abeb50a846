/*
 * Name/value string pair that Gson maps to the JSON keys name and value.
 */
package app.core

import com.google.gson.annotations.SerializedName

data class AttributeBean(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String
    )
