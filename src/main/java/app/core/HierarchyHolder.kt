package app.core

/** The drawee holder of Fresco that the image views keep their hierarchy and controller in. */
typealias HierarchyHolder<DH> = com.facebook.drawee.view.DraweeHolder<DH>
