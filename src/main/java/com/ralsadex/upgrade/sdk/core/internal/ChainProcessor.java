/*
 * One step in a RequestChain: produce a value, then consume it.
 */
package com.ralsadex.upgrade.sdk.core.internal;

interface ChainProcessor<T> {
    void consume(T t);

    T produce();
}
