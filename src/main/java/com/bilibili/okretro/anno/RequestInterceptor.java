package com.bilibili.okretro.anno;

import com.bilibili.okretro.interceptor.IRequestInterceptor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The interceptor that adds headers, common parameters and the signature to this method's
 * requests, in place of the default one. The class needs a public no-argument constructor.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestInterceptor {
    Class<? extends IRequestInterceptor> value();
}
