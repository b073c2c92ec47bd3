/*
 * Builds a Kodein module that binds domain interfaces to data-layer implementations, each as a
 * singleton created on first request and then reused. Constructor arguments come from instance(),
 * so those types must be bound elsewhere in the same container. The LdaRepository binding wires a
 * chain of repositories around one shared ApiLdaRepository, and callers receive the outermost
 * wrapper.
 */
package com.galvadex.lineadirecta.data.injection

import android.webkit.SslErrorHandler
import com.galvadex.lineadirecta.data.manager.AppVersionManager
import com.galvadex.lineadirecta.data.manager.ContextLocationManager
import com.galvadex.lineadirecta.data.manager.ContextPreferencesManager
import com.galvadex.lineadirecta.data.repository.ApiLdaRepository
import com.galvadex.lineadirecta.data.repository.ApiPenelopeRepository
import com.galvadex.lineadirecta.data.repository.CacheApiLdaRepository
import com.galvadex.lineadirecta.data.repository.CacheApiPenelopeRepository
import com.galvadex.lineadirecta.data.repository.LdaSessionRepository
import com.galvadex.lineadirecta.domain.manager.LocationManager
import com.galvadex.lineadirecta.domain.manager.PreferencesManager
import com.galvadex.lineadirecta.domain.manager.VersionManager
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository
import es.babel.easymvvm.core.concurrency.AsyncManager
import es.babel.easymvvm.core.concurrency.ConcurrencyManager
import es.babel.easymvvm.core.concurrency.DefaultAsyncManager
import es.babel.easymvvm.core.concurrency.DefaultConcurrencyManager
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

/**
 * Fallback base URL used when the lda.baseUrl system property is absent; it already ends in a
 * slash to match the overridden form.
 */
const val DOMAIN_PRO: String = "https://www.insurer.example/"

fun generateDataModule() = Kodein.Module(name = "DataModule") {

    bind<SessionRepository>() with singleton {
        LdaSessionRepository(encryptor = instance(), sharedPreferences = instance())
    }

    // Untagged String binding, so any untagged String instance() in this container resolves to
    // this base URL.
    bind<String>() with singleton {
        System.getProperty("lda.baseUrl")?.plus("/") ?: DOMAIN_PRO
    }

    bind<LdaRepository>() with singleton {
        // Built once and handed to both the cache wrapper and the Penelope repository, so both
        // delegate to the same instance.
        val apiLdaRepository = ApiLdaRepository(
            context = instance(),
            logger = instance(),
            networkManager = instance(),
            errorHandler = instance(),
            resourceManager = instance(),
            platformDataManager = instance(),
            concurrencyManager = instance(),
            urlComposerManager = instance(),
            analyticManager = instance()

        )
        val cacheApiLdaRepository = CacheApiLdaRepository(
            apiLdaRepository = apiLdaRepository
        )
        val apiPenelopeRepository = ApiPenelopeRepository(
            logger = instance(),
            networkManager = instance(),
            errorHandler = instance(),
            concurrencyManager = instance(),
            analyticManager = instance(),
            apiLdaRepository = apiLdaRepository
        )
        // As the block's last expression, this wrapper is the object returned for every
        // LdaRepository request.
        CacheApiPenelopeRepository(
            apiPenelopeRepository = apiPenelopeRepository,
            cacheApiLdaRepository = cacheApiLdaRepository
        )
    }

    bind<VersionManager>() with singleton {
        AppVersionManager()
    }

    bind<AsyncManager>() with singleton {
        DefaultAsyncManager()
    }

    bind<LocationManager>() with singleton {
        ContextLocationManager(context = instance())
    }

    bind<ConcurrencyManager>() with singleton {
        DefaultConcurrencyManager()
    }

    // Like the other manager bindings, the Context comes from the container rather than being
    // created here.
    bind<PreferencesManager>() with singleton {
        ContextPreferencesManager(context = instance())
    }

    // Default SSL error callback: does nothing with the handler
    bind<(SslErrorHandler) -> Unit>() with singleton {
        { _: SslErrorHandler -> }
    }
}
