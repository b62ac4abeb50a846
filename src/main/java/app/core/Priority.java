/*
 * Three ordered priorities. getHigherPriority returns the one with the larger ordinal, and the
 * second argument on a tie.
 */
package app.core;

public enum Priority {
    LOW, MEDIUM, HIGH;

    public static Priority getHigherPriority(Priority priority1, Priority priority2) {
        return priority1.ordinal() > priority2.ordinal() ? priority1 : priority2;
    }
}
