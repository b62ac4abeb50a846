/*
 * Declares an empty router module registered under the name account.
 */
package app.core

import com.bilibili.lib.blrouter.ModuleApi
import com.bilibili.lib.blrouter.ModuleDescriptor

@ModuleDescriptor(name = "account")
class AccountModule : ModuleApi()
