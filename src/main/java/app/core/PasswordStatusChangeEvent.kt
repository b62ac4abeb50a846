package app.core

/** EventBus event: the child-mode password was set or changed. */
class PasswordStatusChangeEvent
