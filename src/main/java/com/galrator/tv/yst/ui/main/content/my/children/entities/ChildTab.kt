/*
 * Holds one tab's type and name, both mutable and nullable.
 */
package com.galrator.tv.yst.ui.main.content.my.children.entities

data class ChildTab(var type: String?, var name: String?)
