/*
 * Builds a DraweeController; setOldController returns the builder, so a prior controller can be
 * set in a chain before build.
 */
package app.core;

import com.facebook.drawee.interfaces.DraweeController;

import javax.annotation.Nullable;

public interface ControllerBuilder {
    DraweeController build();

    ControllerBuilder setOldController(@Nullable DraweeController oldController);
}
