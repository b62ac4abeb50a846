/*
 * Empty open base type for the per-page data that builds each page's fragment.
 */
package com.vallevan.lib.tab.activity

open class BasePageViewData {
}
