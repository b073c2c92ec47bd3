/*
 * Implements the notification contract on the Adobe Mobile SDK. configureAppId attaches the
 * Application and registers the Campaign Classic, Lifecycle, Signal and UserProfile extensions,
 * then sets the app ID once registration calls back. registerDevice waits for a token from
 * AnalyticManager before registering with Campaign Classic. The two tracking methods forward
 * message and delivery IDs only when both are present.
 */
package com.galvadex.lineadirecta.data.manager

import android.app.Application
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.CampaignClassic
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.manager.AnalyticManager

class AdobeNotificationServiceManager(
    private val analyticManager: AnalyticManager,
) : AdobeNotificationManager {

    override fun configureAppId(application: Application) {
        MobileCore.setApplication(application)
        MobileCore.registerExtensions(
            listOf(
                CampaignClassic.EXTENSION, Lifecycle.EXTENSION, Signal.EXTENSION, UserProfile.EXTENSION,
            ),
            AdobeCallback<Any> {
                // Runs only after extension registration completes; isPenelope() selects which of
                // the two app ID strings is applied.
                MobileCore.configureWithAppID(
                    if (isPenelope()) {
                        "ADOBE_APP_ID_PENELOPE_PLACEHOLDER"
                    } else {
                        "ADOBE_APP_ID_PLACEHOLDER"
                    }
                )
            }
        )
    }

    override fun registerDevice(refPerson: String) {
        // Registration happens inside the token callback, so nothing is sent until AnalyticManager
        // supplies a token; refPerson is captured for that later call.
        analyticManager.getToken {
            val additionalData = HashMap<String, Any>()
            // Version and language are fixed literals, sent alongside the token under the
            // companion object's keys.
            additionalData[VERSION_APP] = "5.2.0"
            additionalData[LANGUAGE_APP] = "ES"

            CampaignClassic.registerDevice(
                it.token,
                refPerson,
                additionalData,
            )
        }
    }

    override fun trackNotificationReceiver(messageId: String?, deliveryId: String?) {
        // If either ID is null, the event is dropped without notice; otherwise both are sent under
        // the _mId and _dId keys.
        if (messageId != null && deliveryId != null) {
            val trackInfo = HashMap<String, String>()
            trackInfo["_mId"] = messageId
            trackInfo["_dId"] = deliveryId
            CampaignClassic.trackNotificationReceive(trackInfo)
        }
    }

    /**
     * Same null rule and keys as trackNotificationReceiver, but reported to Campaign Classic as a
     * click.
     */
    override fun trackNotificationClick(messageId: String?, deliveryId: String?) {
        if (messageId != null && deliveryId != null) {
            val trackInfo = HashMap<String, String>()
            trackInfo["_mId"] = messageId
            trackInfo["_dId"] = deliveryId
            CampaignClassic.trackNotificationClick(trackInfo)
        }
    }

    companion object {
        private const val VERSION_APP = "versionApp"
        private const val LANGUAGE_APP = "idioma"
    }
}
