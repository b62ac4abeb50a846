/*
 * Lists the service types, each paired with its string id.
 */
package app.core

enum class ServiceType(val id: String) {
    ContactService("contact_service"),
    QaVip("qa_vip")
}
