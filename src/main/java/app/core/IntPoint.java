/*
 * A mutable pair of integer x and y coordinates, both starting at zero.
 */
package app.core;

public class IntPoint {
  public int x;
  public int y;
}
