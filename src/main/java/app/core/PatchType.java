/*
 * Maps one-byte patch identifiers to enum constants: fromPatchValue returns BSDIFF for 0 and null
 * for any other byte.
 */
package app.core;

public enum PatchType {
  BSDIFF((byte) 0);

  public final byte patchValue;

  PatchType(byte patchValue) {
    this.patchValue = patchValue;
  }

  public static PatchType fromPatchValue(byte patchValue) {
    switch (patchValue) {
      case 0:
        return BSDIFF;
      default:
        return null;
    }
  }
}
