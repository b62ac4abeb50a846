/*
 * Recycles Poolable objects through an intrusive singly linked free list. release pushes an
 * element onto head by linking it to the old head. acquire pops from head, or asks the factory for
 * a new element when the list is empty. size counts pooled elements and caps the list at limit.
 * The factory's hooks run on every acquire and release.
 */
package app.core;

class FinitePool<T extends Poolable<T>>
        implements ObjectPool4<T>
{
  private T head;
  private final int limit;
  private final PoolableFactory<T> factory;
  private int size;
  private final boolean unlimited;

  FinitePool(PoolableFactory<T> factory, int limit)
  {
    // The limit must be positive; zero or a negative value throws.
    if (limit <= 0) {
      throw new IllegalArgumentException("The pool limit must be > 0");
    }
    this.factory = factory;
    this.limit = limit;
    this.unlimited = false;
  }

  @Override
  public void release(T element)
  {
    if (element.isPooled())
    {
      System.out.print("[FinitePool] Element is already in pool: " + element);
      return;
    }
    // When the pool is full the element is not stored, yet onReleased below is still called.
    if ((this.unlimited) || (this.size < this.limit))
    {
      this.size += 1;
      element.setNextPoolable(this.head);
      element.setPooled(true);
      this.head = element;
    }
    this.factory.onReleased(element);
  }

  @Override
  public T acquire()
  {
    T element;
    if (this.head != null)
    {
      element = this.head;
      this.head = (T) element.getNextPoolable();
      this.size -= 1;
    }
    else
    {
      element = this.factory.newInstance();
    }
    if (element != null)
    {
      // Clears the link and the pooled flag so a popped element no longer points into the list.
      element.setNextPoolable(null);
      element.setPooled(false);
      this.factory.onAcquired(element);
    }
    return element;
  }
}
