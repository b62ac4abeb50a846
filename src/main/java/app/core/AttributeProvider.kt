/*
 * Exposes one read-only AttributeContainer that callers read attributes from.
 */
package app.core

/**
 * 属性提供者接口，任何有属性的地方都应该实现这个接口
 */
interface AttributeProvider {
    val attributes: AttributeContainer
}
