/*
 * Three animation lifecycle signals: START, END and CANCEL.
 */
package app.core;

public enum AnimationEvent {
    START, END, CANCEL
}
