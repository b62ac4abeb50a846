package app.core

/**
 * The renderer of one node: its view tree (rootView), the host that wraps it (nodeContainer) and
 * the node bound last (sapNode). Callers name it NodeView; it is [SapNodeRenderer].
 */
typealias NodeView<T> = SapNodeRenderer<T>
