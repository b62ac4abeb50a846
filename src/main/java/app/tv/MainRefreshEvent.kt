package app.tv

/**
 * Posted on the EventBus when the home page asks its tab pages to reload.
 */
class MainRefreshEvent
