package app.core;

import androidx.annotation.Nullable;

import com.facebook.common.internal.Supplier;

/**
 * Options the legacy ImageLoader is initialised with: the supplier that says whether the disk
 * cache is enabled.
 */
public class ImagePipelineOptions {
    @Nullable
    private final Supplier<Boolean> supplier;

    private ImagePipelineOptions(Builder builder) {
        this.supplier = builder.supplier;
    }

    /** Null when none was given. */
    @Nullable
    public Supplier<Boolean> getSupplier() {
        return supplier;
    }

    public static class Builder {
        @Nullable
        private Supplier<Boolean> supplier;

        public Builder setSupplier(@Nullable Supplier<Boolean> supplier) {
            this.supplier = supplier;
            return this;
        }

        public ImagePipelineOptions build() {
            return new ImagePipelineOptions(this);
        }
    }
}
