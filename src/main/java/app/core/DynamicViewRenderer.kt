package app.core


/**
 * The renderers' name for a DynamicInterpreter: creates and binds the view of one node type.
 */
typealias DynamicViewRenderer<T> = DynamicInterpreter<T>
