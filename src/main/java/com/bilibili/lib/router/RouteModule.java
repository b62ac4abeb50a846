package com.bilibili.lib.router;

import app.core.RouteBootstrap;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A source-level tag for a route module.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface RouteModule {

    /**
     * Module name for ident rules
     *
     * @return Name of module
     */
    String value();

    /**
     * Module version.
     *
     * @return Version of module
     */
    int ver() default -1;

    /**
     * @return class that extends {@link RouteBootstrap}
     */
    Class<? extends RouteBootstrap> bootstrap() default RouteBootstrap.class;

    /**
     * Free-form description. With SOURCE retention this annotation is dropped at compile time, so
     * none of its values can be read at runtime.
     */
    String desc() default "";

}
