package tv.danmaku.biliplayerv2.collection;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Observer lists for the player: a list that may be changed while it is walked.
 */
public final class Collections {

    private Collections() {
    }

    /**
     * What to do with each element.
     */
    public interface IteratorAction<E> {
        void run(E e);
    }

    /**
     * Wraps the list; the caller hands it over and uses only the wrapper from then on.
     */
    @NonNull
    public static <E> SafeIteratorList<E> safeIteratorList(@NonNull List<E> list) {
        return new SafeIteratorList<>(list);
    }

    /**
     * A list walked over a copy: elements added or removed during forEach take effect for the
     * next walk, not the running one. Each element is held at most once.
     */
    public static final class SafeIteratorList<E> {
        private final List<E> list;

        SafeIteratorList(@NonNull List<E> list) {
            this.list = list;
        }

        public synchronized boolean add(E e) {
            if (list.contains(e)) {
                return false;
            }
            return list.add(e);
        }

        public synchronized boolean remove(E e) {
            return list.remove(e);
        }

        public synchronized boolean contains(E e) {
            return list.contains(e);
        }

        public synchronized boolean isEmpty() {
            return list.isEmpty();
        }

        public synchronized int size() {
            return list.size();
        }

        public synchronized void clear() {
            list.clear();
        }

        public void forEach(@NonNull IteratorAction<E> action) {
            List<E> snapshot;
            synchronized (this) {
                snapshot = new ArrayList<>(list);
            }
            for (E e : snapshot) {
                action.run(e);
            }
        }
    }
}
