package app.core

/** EventBus event: a login flow has finished; subscribers read the account state themselves. */
class LoginResultEvent
