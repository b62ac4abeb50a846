package app.core

/**
 * Sticky event the upgrade screen posts when the user confirms the upgrade; it carries no data.
 */
class UpgradeConfirmEvent
