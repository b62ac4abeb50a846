/*
 * Keeps a continuous-play card source next to a host AutoPlayController. The current card and its
 * continuous-play state are read from the host on each call and are not cached here, while the
 * source is whatever setSource last stored.
 */
package app.core

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ContinuousPlayState
import com.galrator.tv.yst.ui.individuation.continuousplay.engine.ContinuousPlayEvent
import com.galrator.tv.yst.ui.individuation.continuousplay.source.AutoPlayCardSource

class ContinuousPlayController(
    private val host: AutoPlayController,
    private val config: ContinuousPlayConfig,
    private val emit: (ContinuousPlayEvent) -> Unit
) {
    // 保存数据源
    private var source: AutoPlayCardSource? = null

    /**
     * 获取控制器所属的播放場景控制器
     */
    fun getHost(): AutoPlayController = host

    fun getSource(): AutoPlayCardSource? = source

    fun getAutoPlayCard(): AutoPlayCard? = host.getCurrentCard()

    /**
     * 获取當前連播狀態
     */
    fun getContinuousPlayState(): ContinuousPlayState? = host.getCurrentCard()?.continuousPlayState

    /**
     * Replaces any earlier source; passing null clears it, after which getSource returns null.
     */
    fun setSource(source: AutoPlayCardSource?) {
        this.source = source
    }
}
