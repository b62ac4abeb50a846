// Stand-in for Chromium base's @JNINamespace annotation: names the C++ namespace of a class's native side (read by Chromium's build tools only).
package org.chromium.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface JNINamespace {
}
