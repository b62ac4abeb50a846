/*
 * Holds one named group of routes, with an ordinal and attributes. Gson fills it from JSON, and
 * instances are compared by value.
 */
package app.core

import com.bilibili.lib.blrouter.model.RouteBean
import com.google.gson.annotations.SerializedName
import java.util.Arrays

class StubRoutes {
    /**
     * The lateinit fields throw if they are read before deserialization sets them. Their private
     * setters leave only reflection to fill them.
     */
    @SerializedName("routeName")
    lateinit var routeName: String
        private set

    @SerializedName("routes")
    lateinit var routes: Array<RouteBean>
        private set

    @SerializedName("ordinal")
    var ordinal: Int = 0
        private set

    @SerializedName("attributes")
    lateinit var attributes: MutableList<AttributeBean>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as StubRoutes

        if (routeName != other.routeName) return false
        // Arrays.equals compares the elements, whereas == on arrays would compare references.
        if (!Arrays.equals(routes, other.routes)) return false
        if (ordinal != other.ordinal) return false
        // List equality compares the elements in order.
        if (attributes != other.attributes) return false

        return true
    }

    /**
     * Hashes the array by its content to match equals, so equal instances share a hash. Like
     * equals, it throws on an instance whose lateinit fields were never filled.
     */
    override fun hashCode(): Int {
        var result = routeName.hashCode()
        result = 31 * result + Arrays.hashCode(routes)
        result = 31 * result + ordinal
        result = 31 * result + attributes.hashCode()
        return result
    }

    /**
     * Reads every lateinit field, so it also throws on an unfilled instance.
     */
    override fun toString(): String {
        return "StubRoutes(routeName=$routeName, routes=${Arrays.toString(routes)}, oridinal=$ordinal, attributes=$attributes)"
    }
}
