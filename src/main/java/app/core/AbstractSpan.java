/*
 * Abstract base type exposing two public, mutable long fields: start and end.
 */
package app.core;

public abstract class AbstractSpan {

  public long start;
  public long end;

}
