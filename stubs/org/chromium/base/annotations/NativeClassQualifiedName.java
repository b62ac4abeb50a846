// Stand-in for Chromium base's @NativeClassQualifiedName annotation: names the C++ class a native method's handle points to (read by Chromium's build tools only).
package org.chromium.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface NativeClassQualifiedName {
}
