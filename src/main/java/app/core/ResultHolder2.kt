/*
 * Bundles a nullable network result with a code, a total count and extra category data.
 */
package app.core

import com.vallevan.lib.network.Result

class ResultHolder2(
    val result: Result<Any>?,
    val code: Int,
    val total: Int,
    val extra: CategoryAdjustViewData?
)
