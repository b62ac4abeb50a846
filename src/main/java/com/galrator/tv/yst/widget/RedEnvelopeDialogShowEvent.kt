/*
 * Empty class with no fields or methods; its instances differ only by identity.
 */
package com.galrator.tv.yst.widget

class RedEnvelopeDialogShowEvent
