package app.core;

/**
 * The parameters one third-party launcher broadcast carries (for example TclParam), built from
 * EntireVideoParams for that vendor's receiver.
 */
public interface BroadcastResult {
}
