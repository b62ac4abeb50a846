/*
 * A bare IOException subtype with no message or cause, which callers can catch on its own.
 */
package app.core

import java.io.IOException

class ExtractionException : IOException()
