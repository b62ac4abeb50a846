/*
 * Implements each ImageRequestListener callback with an empty body, so it can be passed wherever a
 * listener is required but no reaction is wanted.
 */
package app.core;

import javax.annotation.Nullable;

public class NoOpListener2<INFO> implements ImageRequestListener<INFO> {

    /**
     * A single stateless instance, raw-typed so that it fits any INFO type.
     */
    private static final ImageRequestListener NO_OP = new NoOpListener2<>();

    @Override
    public void onRelease(String id) {
    }

    @Override
    public void onCancellation(String requestId, @Nullable RequestExtras extras) {
    }

    @Override
    public void onFailure(String id, @Nullable Throwable throwable, @Nullable RequestExtras extras) {
    }


    @Override
    public void onSuccess(String id, @Nullable Object arg1, @Nullable RequestExtras extras) {
    }


    @Override
    public void onFinalImageSet(String id, @Nullable INFO info, @Nullable RequestExtras extras) {

    }

    @Override
    public void onIntermediateImageSet(String id, @Nullable INFO info) {
    }

}
