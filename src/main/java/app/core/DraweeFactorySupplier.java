/*
 * Supplies DraweeControllerProvider objects that all share one pipeline controller factory, built
 * at construction. The constructors chain down to the three-argument form, defaulting to the
 * global ImagePipelineFactory instance and a null listener set. That form takes the image pipeline
 * and an animated drawable factory from the pipeline factory and initializes the controller
 * factory once. Each get() call then wraps that same factory, pipeline, context and listener set
 * in a new provider.
 */
package app.core;

import android.content.Context;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.internal.Supplier;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerFactory;
import com.facebook.drawee.components.DeferredReleaser;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.drawable.DrawableFactory;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

import java.util.Set;

public class DraweeFactorySupplier implements Supplier<DraweeControllerProvider> {

  private final ImagePipeline imagePipeline;
  private final Context context;
  private final PipelineDraweeControllerFactory controllerBuilder;
  private final Set<ControllerListener> controllerListeners;

  public DraweeFactorySupplier(final Context context) {
    this(context, ImagePipelineFactory.getInstance());
  }

  public DraweeFactorySupplier(
      final Context context, final ImagePipelineFactory imagePipelineFactory) {
    this(context, imagePipelineFactory, null);
  }

  public DraweeFactorySupplier(
      final Context context,
      final ImagePipelineFactory imagePipelineFactory,
      Set<ControllerListener> controllerListeners) {
    this.context = context;
    imagePipeline = imagePipelineFactory.getImagePipeline();
    final DrawableFactory animatedDrawableFactory =
        imagePipelineFactory.getAnimatedDrawableFactory(context);
    controllerBuilder = new PipelineDraweeControllerFactory();
    // Initialized with the context's resources, the shared deferred releaser, the animated
    // drawable factory, an executor that runs on the UI thread, and the pipeline's bitmap memory
    // cache. The last two arguments are passed as null.
    controllerBuilder.init(
            context.getResources(),
            DeferredReleaser.getInstance(),
            animatedDrawableFactory,
            UiThreadImmediateExecutorService.getInstance(),
            imagePipeline.getBitmapMemoryCache(),
            null,
            null);

    // This is null when the object is built through the shorter constructors, and it is handed to
    // each provider unchanged.
    this.controllerListeners = controllerListeners;
  }

  @Override
  public DraweeControllerProvider get() {
    return new DraweeControllerProvider(
        context, controllerBuilder, imagePipeline, controllerListeners);
  }
}
