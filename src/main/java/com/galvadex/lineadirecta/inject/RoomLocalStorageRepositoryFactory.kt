/*
 * Builds RoomLocalStorageRepository for Kodein from three container lookups: an Android Context, a
 * PlatformDataManager and a Logger. Each is resolved without a tag and then passed by name to the
 * constructor.
 */
package com.galvadex.lineadirecta.inject

import android.content.Context
import com.galvadex.lineadirecta.data.repository.RoomLocalStorageRepository
import com.galvadex.lineadirecta.domain.log.Logger
import com.galvadex.lineadirecta.domain.manager.PlatformDataManager
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Unlike the use case factories alongside it, this factory takes a NoArgSimpleBindingKodein
 * receiver. It therefore only fits Kodein bindings whose body receives that context type.
 */
internal object RoomLocalStorageRepositoryFactory :
    (NoArgSimpleBindingKodein<out Any>) -> RoomLocalStorageRepository {

    override fun invoke(kodein: NoArgSimpleBindingKodein<out Any>): RoomLocalStorageRepository {
        // The lookups run in the order Context, PlatformDataManager, Logger. The first binding
        // that is missing aborts construction, and no repository is created.
        val context: Context = (kodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<Context>() {}), null)
        val platformDataManager: PlatformDataManager = (kodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<PlatformDataManager>() {}), null)
        val logger: Logger = (kodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<Logger>() {}), null)
        return RoomLocalStorageRepository(
            context = context,
            platformDataManager = platformDataManager,
            logger = logger
        )
    }
}
