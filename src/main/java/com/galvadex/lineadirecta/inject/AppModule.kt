package com.galvadex.lineadirecta.inject

import android.app.Application
import android.content.SharedPreferences
import android.content.res.Resources

import com.galvadex.lineadirecta.data.manager.FirebaseAnalyticsManager
import com.galvadex.lineadirecta.data.utils.isGmsAvailable
import com.galvadex.lineadirecta.domain.usecase.PushNotificationTokenUseCase
import com.galvadex.lineadirecta.manager.ContextResourceManager

import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

/**
 * Bindings are resolved lazily. Their order in this block does not decide construction order,
 * because each factory pulls its dependencies when it is first retrieved. A missing dependency
 * fails at retrieval, not when the module is built. Every factory receives the application and the
 * binding context, so it can resolve further instances from this container.
 */
fun generateAppModule(app: Application) = Kodein.Module(name = "AppModule") {

    // A singleton binding builds its object on first retrieval and returns that same object
    // afterwards.
    bind<Any>() with singleton { appFactory0(app, this) }

    // This returns the same Application that was passed to the module. It never creates a new one.
    bind<Application>() with singleton { app }

    // These Resources come from the Application, so holding them for the container's lifetime
    // keeps no Activity alive.
    bind<Resources>() with singleton { app.resources }

    bind<Any>() with singleton { appFactory3(app, this) }

    bind<Any>() with singleton { appFactory4(app, this) }

    bind<Any>() with singleton { appFactory5(app, this) }

    bind<Any>() with singleton { appFactory6(app, this) }

    bind<Any>() with singleton { appFactory7(app, this) }

    bind<Any>() with singleton { appFactory8(app, this) }

    bind<SharedPreferences>() with singleton {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file. Renaming
        // "APP_LDA_BABEL" opens a different file and leaves earlier saved values behind.
        app.getSharedPreferences("APP_LDA_BABEL", 0)
    }

    bind<Any>() with singleton { appFactory10(app, this) }

    bind<Any>() with singleton { appFactory11(app, this) }

    // It is built with the Application rather than an Activity, so a single shared instance can
    // live as long as the process.
    bind<ContextResourceManager>() with singleton { ContextResourceManager(app) }
    // The second argument comes from this container by its parameter type on first retrieval.
    // After that the one manager is reused.
    bind<FirebaseAnalyticsManager>() with singleton { FirebaseAnalyticsManager(app, instance()) }

    bind<Any>() with singleton { appFactory14(app, this) }

    bind<Any>() with singleton { appFactory15(app, this) }

    bind<Any>() with singleton { appFactory16(app, this) }
    bind<Any>() with singleton { appFactory17(app, this) }
    bind<Any>() with singleton { appFactory18(app, this) }

    // Provider bindings run their factory on every retrieval. Callers get fresh objects and share
    // no state through them.
    bind<Any>() with provider { appFactory19(app, this) }
    bind<Any>() with provider { appFactory20(app, this) }
    bind<Any>() with provider { appFactory21(app, this) }
    bind<Any>() with provider { appFactory22(app, this) }
    bind<Any>() with provider { appFactory23(app, this) }
    bind<Any>() with provider { appFactory24(app, this) }
    bind<Any>() with provider { appFactory25(app, this) }
    bind<Any>() with provider { appFactory26(app, this) }
    bind<Any>() with provider { appFactory27(app, this) }
    bind<Any>() with provider { appFactory28(app, this) }
    bind<Any>() with provider { appFactory29(app, this) }

    bind<Any>() with provider { appFactory30(app, this) }
    bind<Any>() with provider { appFactory31(app, this) }
    bind<Any>() with provider { appFactory32(app, this) }

    bind<Any>() with provider { appFactory33(app, this) }
    bind<Any>() with provider { appFactory34(app, this) }

    bind<Any>() with provider { appFactory35(app, this) }
    bind<Any>() with provider { appFactory36(app, this) }
    bind<Any>() with provider { appFactory37(app, this) }
    bind<Any>() with provider { appFactory38(app, this) }
    bind<Any>() with provider { appFactory39(app, this) }
    bind<Any>() with provider { appFactory40(app, this) }
    bind<Any>() with provider { appFactory41(app, this) }

    // Unlike the providers around them, these are created once and shared by every caller.
    bind<Any>() with singleton { appFactory42(app, this) }
    bind<Any>() with singleton { appFactory43(app, this) }
    bind<Any>() with singleton { appFactory44(app, this) }
    bind<Any>() with singleton { appFactory45(app, this) }

    bind<Any>() with provider { appFactory46(app, this) }
    bind<Any>() with provider { appFactory47(app, this) }
    bind<Any>() with provider { appFactory48(app, this) }
    bind<Any>() with provider { appFactory49(app, this) }
    bind<Any>() with provider { appFactory50(app, this) }
    bind<Any>() with provider { appFactory51(app, this) }
    bind<Any>() with provider { appFactory52(app, this) }
    bind<Any>() with provider { appFactory53(app, this) }
    bind<Any>() with provider { appFactory54(app, this) }
    bind<Any>() with provider { appFactory55(app, this) }
    bind<Any>() with provider { appFactory56(app, this) }
    bind<Any>() with provider { appFactory57(app, this) }
    bind<Any>() with provider { appFactory58(app, this) }
    bind<Any>() with provider { appFactory59(app, this) }

    bind<Any>() with provider { appFactory60(app, this) }
    bind<Any>() with provider { appFactory61(app, this) }
    bind<Any>() with provider { appFactory62(app, this) }
    bind<Any>() with provider { appFactory63(app, this) }
    bind<Any>() with provider { appFactory64(app, this) }
    bind<Any>() with provider { appFactory65(app, this) }
    bind<Any>() with provider { appFactory66(app, this) }
    bind<Any>() with provider { appFactory67(app, this) }
    bind<Any>() with provider { appFactory68(app, this) }
    bind<Any>() with provider { appFactory69(app, this) }
    bind<Any>() with provider { appFactory70(app, this) }
    bind<Any>() with provider { appFactory71(app, this) }
    bind<Any>() with provider { appFactory72(app, this) }
    bind<Any>() with provider { appFactory73(app, this) }
    bind<PushNotificationTokenUseCase>() with provider {
        // The flag is the negation of the availability check, so it is true when Google Play
        // services are not available. Because this is a provider, the check runs again on every
        // retrieval. The two instance() arguments are resolved by parameter type at that moment.
        PushNotificationTokenUseCase(!app.applicationContext.isGmsAvailable(), instance(), instance())
    }

    bind<Any>() with provider { appFactory75(app, this) }
    bind<Any>() with provider { appFactory76(app, this) }
    bind<Any>() with provider { appFactory77(app, this) }
    bind<Any>() with provider { appFactory78(app, this) }
    bind<Any>() with provider { appFactory79(app, this) }
    bind<Any>() with provider { appFactory80(app, this) }
    bind<Any>() with provider { appFactory81(app, this) }
    bind<Any>() with provider { appFactory82(app, this) }
    bind<Any>() with provider { appFactory83(app, this) }
    bind<Any>() with provider { appFactory84(app, this) }
    bind<Any>() with provider { appFactory85(app, this) }
    bind<Any>() with provider { appFactory86(app, this) }
    bind<Any>() with provider { appFactory87(app, this) }
    bind<Any>() with provider { appFactory88(app, this) }
    bind<Any>() with provider { appFactory89(app, this) }
    bind<Any>() with provider { appFactory90(app, this) }
    bind<Any>() with provider { appFactory91(app, this) }
    bind<Any>() with provider { appFactory92(app, this) }
    bind<Any>() with provider { appFactory93(app, this) }
    bind<Any>() with provider { appFactory94(app, this) }
    bind<Any>() with provider { appFactory95(app, this) }
    bind<Any>() with provider { appFactory96(app, this) }
    bind<Any>() with provider { appFactory97(app, this) }
    bind<Any>() with provider { appFactory98(app, this) }
    bind<Any>() with provider { appFactory99(app, this) }
    bind<Any>() with provider { appFactory100(app, this) }
    bind<Any>() with provider { appFactory101(app, this) }
    bind<Any>() with provider { appFactory102(app, this) }
    bind<Any>() with provider { appFactory103(app, this) }
    bind<Any>() with provider { appFactory104(app, this) }
    bind<Any>() with provider { appFactory105(app, this) }
    bind<Any>() with provider { appFactory106(app, this) }
    bind<Any>() with provider { appFactory107(app, this) }
    bind<Any>() with provider { appFactory108(app, this) }
    bind<Any>() with provider { appFactory109(app, this) }
    bind<Any>() with provider { appFactory110(app, this) }
    bind<Any>() with provider { appFactory111(app, this) }
    bind<Any>() with provider { appFactory112(app, this) }
    bind<Any>() with provider { appFactory113(app, this) }
    bind<Any>() with provider { appFactory114(app, this) }
    bind<Any>() with provider { appFactory115(app, this) }
    bind<Any>() with provider { appFactory116(app, this) }
    bind<Any>() with provider { appFactory117(app, this) }
    bind<Any>() with provider { appFactory118(app, this) }
    bind<Any>() with provider { appFactory119(app, this) }
    bind<Any>() with provider { appFactory120(app, this) }
    bind<Any>() with provider { appFactory121(app, this) }
    bind<Any>() with provider { appFactory122(app, this) }
    bind<Any>() with provider { appFactory123(app, this) }
    bind<Any>() with provider { appFactory124(app, this) }
    // This is the only singleton in this run of providers, so one object is shared by all of its
    // callers.
    bind<Any>() with singleton { appFactory125(app, this) }
    bind<Any>() with provider { appFactory126(app, this) }
    bind<Any>() with provider { appFactory127(app, this) }
    bind<Any>() with provider { appFactory128(app, this) }
    bind<Any>() with provider { appFactory129(app, this) }
    bind<Any>() with provider { appFactory130(app, this) }
    bind<Any>() with provider { appFactory131(app, this) }
    bind<Any>() with provider { appFactory132(app, this) }
    bind<Any>() with provider { appFactory133(app, this) }
    bind<Any>() with provider { appFactory134(app, this) }
    bind<Any>() with provider { appFactory135(app, this) }
    bind<Any>() with provider { appFactory136(app, this) }
    bind<Any>() with provider { appFactory137(app, this) }
    // This is a singleton between providers, so state kept here is seen by every caller.
    bind<Any>() with singleton { appFactory138(app, this) }
    bind<Any>() with provider { appFactory139(app, this) }
    bind<Any>() with provider { appFactory140(app, this) }
    bind<Any>() with provider { appFactory141(app, this) }
    bind<Any>() with provider { appFactory142(app, this) }
    bind<Any>() with provider { appFactory143(app, this) }
    bind<Any>() with provider { appFactory144(app, this) }
    bind<Any>() with provider { appFactory145(app, this) }

    // Each of these is built once on first use and reused for the rest of the container's life.
    bind<Any>() with singleton { appFactory146(app, this) }
    bind<Any>() with singleton { appFactory147(app, this) }
    bind<Any>() with singleton { appFactory148(app, this) }
    bind<Any>() with singleton { appFactory149(app, this) }
    bind<Any>() with singleton { appFactory150(app, this) }
    bind<Any>() with singleton { appFactory151(app, this) }
    bind<Any>() with singleton { appFactory152(app, this) }
    bind<Any>() with singleton { appFactory153(app, this) }
    bind<Any>() with singleton { appFactory154(app, this) }

    bind<Any>() with provider { appFactory155(app, this) }
    bind<Any>() with provider { appFactory156(app, this) }
    bind<Any>() with provider { appFactory157(app, this) }
    bind<Any>() with provider { appFactory158(app, this) }
    bind<Any>() with provider { appFactory159(app, this) }
    bind<Any>() with provider { appFactory160(app, this) }
    bind<Any>() with provider { appFactory161(app, this) }
    bind<Any>() with provider { appFactory162(app, this) }
    bind<Any>() with provider { appFactory163(app, this) }
    bind<Any>() with provider { appFactory164(app, this) }
    bind<Any>() with provider { appFactory165(app, this) }
    bind<Any>() with provider { appFactory166(app, this) }
    bind<Any>() with provider { appFactory167(app, this) }
    bind<Any>() with provider { appFactory168(app, this) }
    bind<Any>() with provider { appFactory169(app, this) }
    bind<Any>() with provider { appFactory170(app, this) }
    bind<Any>() with provider { appFactory171(app, this) }
    bind<Any>() with provider { appFactory172(app, this) }
    bind<Any>() with provider { appFactory173(app, this) }
    bind<Any>() with provider { appFactory174(app, this) }
    bind<Any>() with provider { appFactory175(app, this) }
    bind<Any>() with provider { appFactory176(app, this) }
    bind<Any>() with provider { appFactory177(app, this) }

    // This is created once on first retrieval, like the other singletons.
    bind<Any>() with singleton { appFactory178(app, this) }
}
