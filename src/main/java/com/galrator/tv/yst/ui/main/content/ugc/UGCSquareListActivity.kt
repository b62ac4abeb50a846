package com.galrator.tv.yst.ui.main.content.ugc

/**
 * Top-level and mutable, so one value is shared across the process and the last write wins.
 */
var sFromSpmid: String = ""
