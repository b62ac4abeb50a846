/*
 * Task exception with a fixed creation-failure message and no cause.
 */
package app.core

class TaskCreateException : BaseTaskException("Task create error!")
