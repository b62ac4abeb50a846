/*
 * Declares a single mutable fromOut flag that parameter holders must expose.
 */
package com.galrator.tv.yst.video

public interface IVideoActivityParams {
    public var fromOut: Boolean
}
