/*
 * Declares one method that supplies a TokenParam when called.
 */
package com.bilibili.lib.media.resource;

import com.bilibili.lib.media.resolver.params.TokenParam;

public interface ITokenParamsResolver {
    TokenParam resolve();
}
