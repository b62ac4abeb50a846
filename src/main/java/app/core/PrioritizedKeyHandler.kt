package app.core

/** The widgets' name for [FunctionWidget], a key listener of [TipService] with a priority. */
typealias PrioritizedKeyHandler = FunctionWidget
