/*
 * Callback that receives a possibly null value together with a boolean flag.
 */
package app.core;

import javax.annotation.Nullable;

public interface ValueCallback3 {
    void onChanged(@Nullable Object value, boolean flag);
}
