/*
 * An abstract subclass of JobNodeBase that declares no members of its own.
 */
package app.core

abstract class AbstractCoreTask : JobNodeBase()
