/*
 * Builds the premium region view model factory by wiring its dependencies by hand, making a fresh
 * set of objects on every invoke even though the creator is a singleton object. A repository over
 * a ModPageRemoteDataSource feeds the response parser. The factory and the convert use case share
 * one PremiumOrNotUseCase instance. The copy loader, the parser and the factory share one
 * DataConvertUseCase.
 */
package com.galrator.tv.yst.ui.main.content

import androidx.lifecycle.ViewModelProvider
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.ui.main.content.dynamic.page.ModPageRemoteDataSource
import com.galrator.tv.yst.ui.main.content.premium.domain.BannerExposureUseCase
import com.galrator.tv.yst.ui.main.content.premium.domain.DataConvertUseCase
import com.galrator.tv.yst.ui.main.content.premium.domain.LoadCopyUseCase
import com.galrator.tv.yst.ui.main.content.premium.domain.PremiumOrNotUseCase
import com.galrator.tv.yst.ui.main.content.premium.domain.ResponseParseUseCase
import com.galrator.tv.yst.ui.main.content.premium.source.PremiumDataRepository
import com.galrator.tv.yst.ui.main.content.premium.view.PremiumRegionViewModel

internal object PremiumViewModelFactoryCreator : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val remoteDataSource = PremiumDataRepository(ModPageRemoteDataSource())
        // Built first because later use cases take it as a constructor argument, so each object
        // exists before anything that depends on it.
        val premiumOrNotUseCase = PremiumOrNotUseCase()
        val convertUseCase = DataConvertUseCase(premiumOrNotUseCase)
        val loadCopyUseCase = LoadCopyUseCase(convertUseCase)
        val responseParseUseCase =
            ResponseParseUseCase(remoteDataSource, loadCopyUseCase, convertUseCase)
        return PremiumRegionViewModel.newFactory(
            FoundationAlias.getFapp(),
            responseParseUseCase,
            premiumOrNotUseCase,
            convertUseCase,
            loadCopyUseCase,
            BannerExposureUseCase(),
        )
    }
}
