package app.core

/** The task-based start's name for [XTraceHelper]. */
typealias XTraceIdHolder = XTraceHelper
