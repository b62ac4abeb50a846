package app.core

/**
 * The broadcast server refused the connection's authentication: the session on that node ends and
 * the client goes on to the next node.
 */
class AuthException @JvmOverloads constructor(message: String? = null) : AppException(message)
