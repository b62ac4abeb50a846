/*
 * Joins three values with commas inside double quotes; for example, a, b and c give "a,b,c" with
 * the quotes included.
 */
package app.core

class DeviceInfo6 constructor(private val name: String, private val address: String, private val hwAddress: String) {
    override fun toString(): String {
        return "\"$name,$address,$hwAddress\""
    }
}
