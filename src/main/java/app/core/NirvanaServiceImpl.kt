/*
 * Router-registered nirvana service that forwards each call to NirvanaManager: it exposes the
 * manager's DIDL helper, creates media renderers and controllers for a context, and sets the log
 * filter level. It keeps no state of its own.
 */
package app.core

import android.content.Context
import com.bilibili.lib.blrouter.ModuleDescriptor
import com.bilibili.lib.nirvana.api.Didl
import com.bilibili.lib.nirvana.api.NirvanaService
import com.bilibili.lib.nirvana.api.NvaMediaController
import com.bilibili.lib.nirvana.api.NvaMediaRenderer
import com.bilibili.lib.nirvana.core.NirvanaManager

@ModuleDescriptor(name = "nirvana")
class NirvanaServiceImpl : NirvanaService {

    override fun getDidl(): Didl = NirvanaManager.didl

    override fun newMediaRenderer(context: Context, enableHeartBeat: Boolean): NvaMediaRenderer {
        return NirvanaManager.createMediaRenderer(context, enableHeartBeat)
    }

    override fun newMediaController(context: Context): NvaMediaController {
        return NirvanaManager.createMediaController(context)
    }

    override fun setLogFilter(level: Int) {
        return (NirvanaManager.setLogFilter(level))
    }

}
