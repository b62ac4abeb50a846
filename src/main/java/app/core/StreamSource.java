/*
 * Describes a byte source by its length and an InputStream that can be opened on it.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public interface StreamSource {
  
  long size();
  
  InputStream openStream() throws IOException;
}
