/*
 * Callback that receives a list iterator over Lottie Content items.
 */
package app.core;

import com.airbnb.lottie.animation.content.Content;

import java.util.ListIterator;

interface ListIteratorConsumer {
  void accept(ListIterator<Content> iterator);
}
