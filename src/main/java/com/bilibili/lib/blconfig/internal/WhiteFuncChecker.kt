package com.bilibili.lib.blconfig.internal

internal class WhiteFuncChecker(
    private val node: ABNode,
    private val blackChecks: List<() -> Boolean>,
    private val globalWhite: Set<String>
) : () -> Boolean {
    private val blackFunc: () -> Boolean = { blackChecks.any { it() } }
    /**
     * Fixed at construction; the id round-trips through Long, so "007" matches a listed "7".
     */
    private val whitelisted: Boolean = ConfigEnv.account.userId()?.toLong()?.toString()?.let { mid ->
        globalWhite.contains(mid) || node.whitelist?.split(',')?.contains(mid) ?: false
    } ?: false
    /**
     * Evaluated on first need; skipped while a black tree matches or the user is whitelisted.
     */
    val whiteFunc by lazy {
        node.tree.evaluate()
    }

    // A matching black tree always wins; otherwise whitelisted users pass, the rest go through the decision tree.
    override fun invoke(): Boolean = try {
        !blackFunc() && (whitelisted || whiteFunc())
    } catch (ex: RuntimeException) {
        ConfigReporter.getInstance().reportError(ex, "Illegal")
        false
    }
}
