package app.core

import com.bilibili.dynamicview2.DynamicViewCoreConfiguration
import java.util.Collections

val interpreters: MutableList<DynamicInterpreter<*>> = Collections.synchronizedList(ArrayList())

/**
 * Appends to a shared synchronized list; the receiver is unused and duplicates are kept.
 */
fun DynamicViewCoreConfiguration.registerInterpreter(interpreter: DynamicInterpreter<*>) {
    interpreters.add(interpreter)
}

/** What NodeViewFactory adds after its built-in interpreters: a copy of the registered ones. */
object InterpreterRegistry {
    fun getInterpreters(): List<DynamicInterpreter<*>> = synchronized(interpreters) { interpreters.toList() }
}
