package app.core;

import io.grpc.CallOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Call-option keys for attaching annotations to a gRPC call.
 */
public final class CronetAnnotations {
    /**
     * Holds a single annotation. withAnnotation uses the collection key below, not this one.
     */
    @Deprecated
    public static final CallOptions.Key<Object> annotationKey =
            CallOptions.Key.create("cronet-annotation");

    /**
     * A Collection<Object> containing annotations for current call. Entries added using {@link
     * #withAnnotation withAnnotation} method.
     */
    static final CallOptions.Key<Collection<Object>> annotationsKey =
            CallOptions.Key.create("cronet-annotations");

    /**
     * Adds given annotation to call options.
     *
     * @param annotation an annotation to add to the request
     */
    public static CallOptions withAnnotation(CallOptions callOptions, Object annotation) {
        // Copy-on-write. The existing collection is never mutated, so CallOptions instances
        // derived earlier keep their own annotation lists. The result is wrapped unmodifiable so
        // later callers must copy too.
        Collection<Object> existing = callOptions.getOption(annotationsKey);
        ArrayList<Object> annotations;
        if (existing == null) {
            annotations = new ArrayList<>();
        } else {
            annotations = new ArrayList<>(existing);
        }
        annotations.add(annotation);
        return callOptions.withOption(annotationsKey, Collections.unmodifiableList(annotations));
    }
}
