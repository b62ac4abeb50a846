/*
 * Serves as an RxJava mapping function. It appends each incoming list of Event4 to a list held
 * since construction, then emits that held list as a single-item Observable. The held list is
 * changed in place on every call, so calls keep adding to it and every emission is the same list
 * object.
 */
package app.core;

import java.util.List;

import io.reactivex.Observable;

final class EventMerger implements ThrowingFunction, io.reactivex.functions.Function {
   final List events;

   EventMerger(List events) {
      this.events = events;
   }

   public Observable<List<Event4>> merge(List<Event4> list) {
      StringBuilder message = new StringBuilder();
      int count;
      // A null list is logged as a count of 0 and adds nothing.
      if (list != null) {
         count = list.size();
      } else {
         count = 0;
      }

      message.append("merge events, normal events count: ");
      TraceLogger.info(message.append(count).toString());
      if (list != null && !list.isEmpty()) {
         this.events.addAll(list);
      }

      return Observable.just(this.events);
   }

   @Override
   public Object apply(Object value) {
      return this.merge((List) value);
   }
}
