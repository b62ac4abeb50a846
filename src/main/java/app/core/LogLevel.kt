/*
 * Declares five log levels as enum constants, in declaration order.
 */
package app.core

enum class LogLevel {
    OS_DEBUG,
    OS_TRACE,
    B_TRACE,
    B_NEURON,
    LOG_CONSOLE;
}
