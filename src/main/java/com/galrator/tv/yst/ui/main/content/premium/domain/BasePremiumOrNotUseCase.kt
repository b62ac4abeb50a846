/*
 * Abstracts the isSweepShown flag that DataConvertUseCase reads to choose button text.
 */
package com.galrator.tv.yst.ui.main.content.premium.domain

interface BasePremiumOrNotUseCase {
  fun isSweepShown(): Boolean
}
