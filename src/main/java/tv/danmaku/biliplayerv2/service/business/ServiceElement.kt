/*
 * Pairs a player service descriptor with the start mode to use, which is Normal unless one is
 * given.
 */
package tv.danmaku.biliplayerv2.service.business

import tv.danmaku.biliplayerv2.service.PlayerServiceManager

class ServiceElement(val descriptor: PlayerServiceManager.ServiceDescriptor<*>,
                     val startMode: StartMode = StartMode.Normal)
