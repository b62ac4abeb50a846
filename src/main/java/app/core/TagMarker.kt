package app.core

/**
 * Declares no members, so implementing it adds only this type.
 */
public interface TagMarker
