/*
 * Unchecked exception for a named resource that was not found.
 */
package app.core;

import java.util.Arrays;

public class ResourceNotFoundException extends RuntimeException {
	public ResourceNotFoundException(String name, String[] expected, String[] available) {
		// For example, name "a" with expected {"x"} and an empty available array gives "Could not
		// find 'a'. Looked for: [x], but only found: []."; a null array prints as "null".
		super("Could not find '" + name + "'. Looked for: " + Arrays.toString(expected) + ", but only found: " + Arrays.toString(available) + ".");
	}
}
