/*
 * Lists three render choices: automatic, hardware and software.
 */
package app.core;

public enum RenderMode {
    AUTOMATIC,

    HARDWARE,

    SOFTWARE
}
