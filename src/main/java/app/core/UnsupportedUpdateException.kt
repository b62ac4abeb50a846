/*
 * Exception whose message names the class that cannot be updated.
 */
package app.core

import app.core.b35

class UnsupportedUpdateException(className: String) : b35("Update is not supported for $className")
