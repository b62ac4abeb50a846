/*
 * Package-private abstract base that sets both KeyframeAnimation type arguments to T.
 */
package app.core;

import java.util.List;

abstract class ComposedListBase<T> extends KeyframeAnimation<T, T> {
    ComposedListBase(List<? extends Keyframe2<T>> keyframes) {
        super(keyframes);
    }
}
