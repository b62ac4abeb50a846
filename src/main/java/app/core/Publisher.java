/*
 * Generic source that registers an observer of T, or of any supertype, through subscribe.
 */
package app.core;

public interface Publisher<T> {
  void subscribe(ResultObserver<? super T> observer);
}
