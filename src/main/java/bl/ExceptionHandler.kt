package bl

import java.io.Serializable

/** The handler an action (e.g. an OnClickData of the history library) carries for a failure while it runs; it travels with the action. */
interface ExceptionHandler<T> : Serializable
