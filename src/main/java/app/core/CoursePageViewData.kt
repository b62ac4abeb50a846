/*
 * Page view data for a course tab whose equality, hash and string form cover all five constructor
 * fields, including the private name.
 */
package app.core

import com.galrator.tv.yst.api.course.CourseTab
import com.vallevan.lib.tab.activity.BasePageViewData

class CoursePageViewData(
   private val name: String?, val loginText: String?, val showManagement: Boolean, val isDefault: Boolean,val course: CourseTab?
) : BasePageViewData() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoursePageViewData) return false

        if (name != other.name) return false
        if (loginText != other.loginText) return false
        if (showManagement != other.showManagement) return false
        if (isDefault != other.isDefault) return false
        if (course != other.course) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (loginText?.hashCode() ?: 0)
        // Booleans hash to 1231 for true and 1237 for false, so null strings and course with
        // showManagement true and isDefault false give 31*(31*1231+1237) = 1221338.
        result = 31 * result + showManagement.hashCode()
        result = 31 * result + isDefault.hashCode()
        result = 31 * result + (course?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The course field is printed under the label raw.
        return "CoursePageViewData(name=$name, loginText=$loginText, showManagement=$showManagement, isDefault=$isDefault, raw=$course)"
    }
}
