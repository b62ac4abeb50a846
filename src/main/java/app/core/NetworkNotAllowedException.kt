package app.core

/**
 * The download may not run on the current network (for example metered data while only Wi-Fi is
 * allowed); code 604, as the task records it.
 */
class NetworkNotAllowedException(message: String? = null) : DownloadException(604, message)
