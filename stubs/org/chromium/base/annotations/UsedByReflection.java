// Stand-in for Chromium base's @UsedByReflection annotation: marks code reached only by reflection, to keep it (read by Chromium's build tools only).
package org.chromium.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE,ElementType.METHOD,ElementType.CONSTRUCTOR,ElementType.FIELD})
@Retention(RetentionPolicy.CLASS)
public @interface UsedByReflection {
}
