/*
 * Joins UPnPService and ServiceController into one type without adding members.
 */
package app.core

import com.bilibili.lib.nirvana.api.ServiceController
import com.bilibili.lib.nirvana.api.UPnPService

interface UpnpController : UPnPService, ServiceController {
}
