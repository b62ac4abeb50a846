/*
 * A ModPageRepository built from the given data source, adding no behaviour of its own.
 */
package app.core

import com.galrator.tv.yst.ui.main.content.dynamic.page.ModPageDataSource
import com.galrator.tv.yst.ui.main.content.dynamic.page.ModPageRepository

class RemoteModPageRepository(remoteSource: ModPageDataSource) :
    ModPageRepository(remoteSource)
