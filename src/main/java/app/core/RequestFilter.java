/*
 * Response callback that also decides, from optional resize options, whether to accept.
 */
package app.core;

import javax.annotation.Nullable;

public interface RequestFilter<T> extends ResponseCallback2<T> {

    boolean accept(@Nullable ResizeOptions resizeOptions);
}
