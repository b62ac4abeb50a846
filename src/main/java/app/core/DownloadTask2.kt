/*
 * Joins the lifecycle and boolean task contracts into a single download task type.
 */
package app.core

interface DownloadTask2 : TaskLifecycle, BooleanTask
