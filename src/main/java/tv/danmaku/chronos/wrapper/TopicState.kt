package tv.danmaku.chronos.wrapper

import com.bilibili.lib.blrouter.ModuleApi
import com.bilibili.lib.blrouter.ModuleDescriptor

/**
 * The "ystchronos" router module's entry, which the generated Ystchronos container constructs; it
 * adds nothing to the module lifecycle, like the other modules' entries (PlayerModule, AccountModule).
 */
@ModuleDescriptor(name = "ystchronos")
class TopicState : ModuleApi()
