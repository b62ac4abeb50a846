package com.bilibili.lib.router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A source-level tag for route mappings.
 *
 */
@Deprecated
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface RouteMap {


    /**
     * @return Mapped paths
     */
    String[] value();


    /**
     * @return Description text
     */
    String desc() default "";

}
