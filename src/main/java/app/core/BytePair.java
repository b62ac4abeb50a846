/*
 * Holds two byte arrays in final fields and hands back the same references it was given.
 */
package app.core;

final class BytePair {
  private final byte[] first;
  private final byte[] second;

  BytePair(byte[] first, byte[] second) {
    this.first = first;
    this.second = second;
  }

  public byte[] getFirst() {
    return first;
  }

  public byte[] getSecond() {
    return second;
  }
}
