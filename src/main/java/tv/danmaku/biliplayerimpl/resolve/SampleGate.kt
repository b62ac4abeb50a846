/*
 * Sampling predicate that returns the result of the neuron sample(100) call.
 */
package tv.danmaku.biliplayerimpl.resolve

internal object SampleGate: () -> Boolean {
    override fun invoke(): Boolean = com.bilibili.lib.neuron.util.sample(100)
}
