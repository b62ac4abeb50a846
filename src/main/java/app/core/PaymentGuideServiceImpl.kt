package app.core

import com.galrator.tv.yst.video.IPaymentGuideService
import javax.inject.Singleton

@Singleton
class PaymentGuideServiceImpl : IPaymentGuideService {

    /**
     * This service holds no state of its own. Clearing it resets the shared
     * CounterRegistry (the guide show counts).
     */
    override fun clear() {
        CounterRegistry.clear()
    }
}
