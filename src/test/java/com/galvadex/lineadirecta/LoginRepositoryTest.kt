package com.galvadex.lineadirecta

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.test.core.app.ApplicationProvider
import com.galvadex.lineadirecta.data.injection.generateDataModule
import com.galvadex.lineadirecta.data.log.TimberLogger
import com.galvadex.lineadirecta.data.manager.AndroidPlatformDataManager
import com.galvadex.lineadirecta.data.manager.ContextNetworkManager
import com.galvadex.lineadirecta.data.manager.FirebaseAnalyticsManager
import com.galvadex.lineadirecta.data.manager.LdaUrlComposerManager
import com.galvadex.lineadirecta.data.net.LdaApiErrorHandler
import com.galvadex.lineadirecta.data.security.KeyEncryptor
import com.galvadex.lineadirecta.domain.exception.InvalidCredentialsException
import com.galvadex.lineadirecta.domain.log.Logger
import com.galvadex.lineadirecta.domain.manager.AnalyticManager
import com.galvadex.lineadirecta.domain.manager.NetworkManager
import com.galvadex.lineadirecta.domain.manager.PlatformDataManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.manager.UrlComposerManager
import com.galvadex.lineadirecta.domain.exception.ErrorHandler
import com.galvadex.lineadirecta.domain.model.RequestLoginModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository
import com.galvadex.lineadirecta.domain.security.Encryptor
import com.galvadex.lineadirecta.domain.usecase.LoginUseCase
import com.galvadex.lineadirecta.manager.ContextResourceManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.Kodein
import org.kodein.di.direct
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Logging in through the app's data layer as DataModule builds it, against the API stand-in. The
 * app-wide managers the data layer needs are bound as the app's own AppModule binds them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginRepositoryTest {

    private fun container(): Kodein {
        AppHost.startServer()
        val app = ApplicationProvider.getApplicationContext<Application>()
        return Kodein {
            import(generateDataModule())
            bind<Context>() with singleton { app }
            bind<Resources>() with singleton { app.resources }
            bind<SharedPreferences>() with singleton { app.getSharedPreferences("APP_LDA_BABEL", 0) }
            bind<Logger>() with singleton { TimberLogger() }
            bind<ResourceManager>() with singleton { ContextResourceManager(app) }
            bind<NetworkManager>() with singleton { ContextNetworkManager(app) }
            bind<ErrorHandler>() with singleton { LdaApiErrorHandler(instance()) }
            bind<PlatformDataManager>() with singleton { AndroidPlatformDataManager() }
            bind<UrlComposerManager>() with singleton { LdaUrlComposerManager() }
            bind<AnalyticManager>() with singleton { FirebaseAnalyticsManager(app, instance()) }
            bind<Encryptor>() with singleton { KeyEncryptor(app) }
        }
    }

    @Test
    fun logInWithStoredUserKeepsTheSession() = runBlocking {
        val kodein = container()
        val login = LoginUseCase(kodein.direct.instance<SessionRepository>(), kodein.direct.instance<LdaRepository>())

        val response = login.execute(RequestLoginModel("12345678Z", "Clave2024"))

        assertTrue(response.token.isNotEmpty())
        val session = kodein.direct.instance<SessionRepository>().getSession()
        assertEquals(response.token, session.token)
        assertEquals("12345678Z", session.document)
    }

    @Test(expected = InvalidCredentialsException::class)
    fun wrongPasswordIsRefused(): Unit = runBlocking {
        val kodein = container()
        LoginUseCase(kodein.direct.instance(), kodein.direct.instance())
            .execute(RequestLoginModel("12345678Z", "wrong"))
    }
}
