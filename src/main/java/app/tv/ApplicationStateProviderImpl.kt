package app.tv

import app.core.ApplicationStateProvider
import com.galrator.tv.yst.util.IApplicationStateProvider

/**
 * The name one of the generated router modules gives the application state provider; the answers
 * come from app.core.ApplicationStateProvider.
 */
class ApplicationStateProviderImpl : IApplicationStateProvider by ApplicationStateProvider()
