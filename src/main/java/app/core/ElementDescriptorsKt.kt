/*
 * Lists a descriptor's element descriptors in index order; empty when elementsCount is 0.
 */
package app.core

internal fun TypeDescriptor.elementDescriptors(): List<TypeDescriptor> = (0 until elementsCount).map { getElementDescriptor(it) }
