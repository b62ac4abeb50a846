/*
 * Interface that extends ServiceCentral without adding any members.
 */
package app.core

import com.bilibili.lib.blrouter.internal.ServiceCentral

interface ServiceCentralBridge : ServiceCentral
