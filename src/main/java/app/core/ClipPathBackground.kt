package app.core

/**
 * Clips to the rounded path with per-corner radii on the API levels where the outline cannot
 * (21 and 23 to 29); the drawing is ClipBorderDrawable's.
 */
class ClipPathBackground : ClipBorderDrawable()
