/*
 * Keeps the current ScopedContext per thread in a ThreadLocal and reports ScopedContext.ROOT when
 * nothing is set. attach stores a context and returns the previous one, which the caller later
 * passes to detach as toRestore. Restoring ROOT clears the slot to null, so ROOT never sits in the
 * ThreadLocal.
 */
package app.core;

import java.util.logging.Level;
import java.util.logging.Logger;

final class ThreadLocalScopeStorage extends ScopedContext.Storage {
   private static final Logger logger = Logger.getLogger(ThreadLocalScopeStorage.class.getName());
   static final ThreadLocal<ScopedContext> current = new ThreadLocal<>();

   @Override
   public ScopedContext getCurrent() {
      ScopedContext context = current.get();
      ScopedContext result = context;
      if (context == null) {
         result = ScopedContext.ROOT;
      }

      return result;
   }

   @Override
   public void detach(ScopedContext toDetach, ScopedContext toRestore) {
      // A detach that does not match the current context is only logged at SEVERE with a stack
      // trace of the call site. toRestore is still applied.
      if (this.getCurrent() != toDetach) {
         Level level = Level.SEVERE;
         Throwable trace = new Throwable().fillInStackTrace();
         logger.log(level, "Context was not attached when detaching", trace);
      }

      if (toRestore != ScopedContext.ROOT) {
         current.set(toRestore);
      } else {
         current.set(null);
      }
   }

   @Override
   public ScopedContext attach(ScopedContext toAttach) {
      // Reading through getCurrent means a thread with nothing attached returns ROOT, not null, as
      // the previous context.
      ScopedContext previous = this.getCurrent();
      current.set(toAttach);
      return previous;
   }
}
