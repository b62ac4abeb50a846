/*
 * Posts runnables to an Android Handler through wrappers and records each one in a lock-guarded
 * doubly linked list, so a later post can be found and cancelled by identity. Posting creates a
 * node that holds the runnable strongly and a wrapper that holds it weakly. The node is linked
 * before a sentinel head, and the wrapper goes to the handler. The wrapper unlinks its node before
 * running the task.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CallbackPoster
{
    /**
     * Shared by every node so all list changes are serialized; it must be reentrant because
     * unlinkRunnable calls unlink while already holding it.
     */
    private Lock lock = new ReentrantLock();

    @VisibleForTesting
    final CallbackNode head = new CallbackNode( lock, null );

    private final Handler.Callback callback;

    private final CallbackHandler handler;

    public CallbackPoster()
    {
        callback = null;
        // The no-argument Handler constructor binds to the calling thread's Looper, so the poster
        // must be built on a thread that has one.
        handler = new CallbackHandler();
    }

    private RunnableWrapper wrapRunnable( @NonNull Runnable runnable )
    {
        // Rejecting null here keeps nulls out of the list, so removeCallbacks(null) finds nothing.
        if ( runnable == null )
        {
            throw new NullPointerException( "Runnable can't be null" );
        }
        else
        {
            CallbackNode node = new CallbackNode( lock, runnable );
            // Links the node between head.prev and head, so the newest node is always head.prev.
            head.insertAfter( node );
            return node.wrapper;
        }
    }

    public final void removeCallbacks( Runnable runnable )
    {
        // Gets the wrapper of the newest node holding this exact runnable, or null; a runnable
        // posted twice loses only its latest post.
        RunnableWrapper wrapper = head.unlinkRunnable( runnable );
        if ( wrapper != null )
        {
            handler.removeCallbacks( wrapper );
        }

    }

    public final boolean post( @NonNull Runnable runnable )
    {
        return handler.post( wrapRunnable( runnable ) );
    }

    public final boolean postDelayed( Runnable runnable, long delayMillis )
    {
        return handler.postDelayed( wrapRunnable( runnable ), delayMillis );
    }

    public final void removeCallbacksAndMessages( Object token )
    {
        handler.removeCallbacksAndMessages( token );
    }

    static class CallbackNode
    {
        @NonNull
        final Runnable runnable;
        @NonNull
        final RunnableWrapper wrapper;
        @NonNull
        Lock lock;
        @Nullable
        CallbackNode prev;
        @Nullable
        CallbackNode next;

        public CallbackNode( @NonNull Lock lock, @NonNull Runnable runnable )
        {
            this.runnable = runnable;
            this.lock = lock;
            // The wrapper holds only weak references; the runnable stays alive through this node
            // while the node is linked from head.
            this.wrapper = new RunnableWrapper( new WeakReference<Runnable>( runnable ), new WeakReference<CallbackNode>( this ) );
        }

        public void insertAfter( @NonNull CallbackNode anchor )
        {
            this.lock.lock();

            try
            {
                if ( this.prev != null )
                {
                    this.prev.next = anchor;
                }

                anchor.prev = this.prev;
                this.prev = anchor;
                anchor.next = this;
            }
            finally
            {
                this.lock.unlock();
            }
        }

        public RunnableWrapper unlink()
        {
            this.lock.lock();

            try
            {
                // Clearing both links afterwards makes a repeated unlink of the same node a no-op.
                if ( this.next != null )
                {
                    this.next.prev = this.prev;
                }

                if ( this.prev != null )
                {
                    this.prev.next = this.next;
                }

                this.next = null;
                this.prev = null;
            }
            finally
            {
                this.lock.unlock();
            }

            return this.wrapper;
        }

        @Nullable
        public RunnableWrapper unlinkRunnable( Runnable runnable )
        {
            this.lock.lock();

            try
            {
                // Walks from newest to oldest, comparing by reference; starting at head.prev skips
                // the sentinel.
                for ( CallbackNode node = this.prev; node != null; node = node.prev )
                {
                    if ( node.runnable == runnable )
                    {
                        return node.unlink();
                    }
                }

            }
            finally
            {
                this.lock.unlock();
            }

            return null;
        }
    }

    static class RunnableWrapper implements Runnable
    {
        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<CallbackNode> nodeRef;

        RunnableWrapper( WeakReference<Runnable> runnableRef, WeakReference<CallbackNode> nodeRef )
        {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run()
        {
            // Reading the runnable first keeps a strong local reference once unlinking drops the
            // node's hold on it.
            Runnable runnable = this.runnableRef.get();
            CallbackNode node = this.nodeRef.get();
            if ( node != null )
            {
                node.unlink();
            }

            if ( runnable != null )
            {
                runnable.run();
            }

        }
    }

    private static class CallbackHandler extends Handler
    {
        private final WeakReference<Callback> callbackRef;

        CallbackHandler()
        {
            this.callbackRef = null;
        }

        @Override
        public void handleMessage( @NonNull Message message )
        {
            Callback callback = null;
            // A message reaches a callback only when the reference exists and its target is still
            // alive; otherwise it is dropped.
            if ( this.callbackRef == null )
            {
                return;
            }

            if ( ( callback = this.callbackRef.get() ) == null )
            {
                return;
            }

            callback.handleMessage( message );
        }
    }
}
