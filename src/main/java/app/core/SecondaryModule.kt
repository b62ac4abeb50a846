/*
 * Registers the router module "secondary", which refreshes every dynamic view after the base
 * post-create step has run.
 */
package app.core

import com.bilibili.lib.blrouter.ModuleApi
import com.bilibili.lib.blrouter.ModuleDescriptor

@ModuleDescriptor(name = "secondary")
class SecondaryModule: ModuleApi() {
    override fun onPostCreate() {
        super.onPostCreate()
        DynamicViewRefresher.refreshAll()
    }
}
