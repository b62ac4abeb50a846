/*
 * Immutable holder of optional texts plus enabled and visibility flags.
 */
package app.core

public class DisplayInfo(
    public val title: String?,
    public val description: String?,
    public val label: String?,
    public val enabled: Boolean,
    public val visible: Boolean
)
