/*
 * A sort option with a fixed title and order, and a mutable selected flag.
 */
package app.core

class SortItem(val title: String, var selected: Boolean, val order: String)
