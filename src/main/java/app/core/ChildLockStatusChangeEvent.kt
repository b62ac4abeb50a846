package app.core

/** EventBus event: the child lock status changed (a child-mode password was set). */
class ChildLockStatusChangeEvent
