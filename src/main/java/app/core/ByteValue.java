/*
 * Package-private interface for a value that reports a length and a non-null byte array.
 */
package app.core;

import androidx.annotation.NonNull;

interface ByteValue {

  int getLength();

  @NonNull
  byte[] getBytes();
}
