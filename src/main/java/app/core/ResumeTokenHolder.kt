/*
 * Exposes one shared marker value, RESUME_TOKEN, as a static Java field.
 */
@file:JvmName("ResumeTokenHolder")

package app.core

import kotlin.jvm.JvmField

@JvmField
val resumeToken = MarkerValue("RESUME_TOKEN")
