/*
 * A marker type that bounds the view side of each presenter.
 */
package com.galrator.tv.yst.ui.base.mvp

interface BaseView
