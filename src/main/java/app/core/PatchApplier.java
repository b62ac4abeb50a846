/*
 * Contract for writing to os the result of applying a diff stream to oldFile.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface PatchApplier {
  void apply(File oldFile, InputStream diffStream, OutputStream os) throws IOException;
}
