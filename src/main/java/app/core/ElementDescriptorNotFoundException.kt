/*
 * Exception whose message names both the missing index and its origin.
 */
package app.core

import app.core.b35
import app.core.u25

class ElementDescriptorNotFoundException(index: Int, origin: u25) : b35("Element descriptor at index $index has not been found in $origin")
