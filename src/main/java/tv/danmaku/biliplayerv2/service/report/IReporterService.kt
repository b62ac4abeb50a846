/*
 * Declares a player service that sends neuron events and exposes a swappable reporter data
 * manager.
 */
package tv.danmaku.biliplayerv2.service.report

import tv.danmaku.biliplayerv2.service.IPlayerService

interface IReporterService : IPlayerService {

    var reporterDataManager: ReporterDataManager

    fun report(event: NeuronsEvents.Event)

    fun resetSession()
}
