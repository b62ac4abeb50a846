/*
 * Produces a DataSource2 on demand; create may return null, so callers must check.
 */
package app.core;

import androidx.annotation.Nullable;

public interface DataSourceFactory {
    @Nullable
    DataSource2 create();
}
