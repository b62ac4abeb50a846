package app.core

import android.content.Context
import com.bilibili.cm.protocol.IBCMProvider

/**
 * The app's ad info provider with the network it reports kept current: when the app gives no
 * network type, the SDK's own network monitor answers.
 */
class NetworkAwareProvider(
    private val context: Context,
    private val delegate: IBCMProvider,
    private val networkInfoProvider: ConfigInitializer,
) : IBCMProvider by delegate {

    override fun networkV2(): String? {
        val own = delegate.networkV2()
        return if (own.isNullOrBlank()) networkInfoProvider.getConfig().connectivity.value else own
    }
}
