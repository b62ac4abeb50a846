package app.core

/** One camera as the fingerprint describes it: its sensor's pixel height and width, and its focal length. */
data class CameraSpec(val height: Int, val width: Int, val focalLength: Float)
