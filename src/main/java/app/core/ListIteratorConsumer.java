package app.core;

import java.util.ListIterator;

/**
 * Callback that receives a ListIterator over Content2 items.
 */
interface ListIteratorConsumer {
  void accept(ListIterator<Content2> iterator);
}
