/*
 * Reads the private version counter of a LiveData by reflection to tell whether a value has ever
 * been set on it.
 */
package app.core

import androidx.lifecycle.LiveData
import java.lang.reflect.Field

object LiveDataConverter {
    fun isVersionSet(liveData: LiveData<*>?): Boolean {
        return try {
            val field: Field = LiveData::class.java.getDeclaredField("mVersion")
            // The field is private in LiveData, so access must be opened before it can be read.
            field.isAccessible = true
            val version: Int? = field.get(liveData) as? Int
            version != null && version > -1
        } catch (e: Exception) {
            e.printStackTrace()
            // A missing field, denied access or a null argument all end here and count as not set;
            // a null argument fails because mVersion is an instance field.
            false
        }
    }
}
