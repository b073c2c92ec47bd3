/*
 * Turns an Adobe push payload into a NotificationModel. The base builder supplies the icon and
 * screen, and this override copies in the title, body, image, external URL, the message/delivery
 * id pair used for tracking, and the "polRef" extra. A missing title or body becomes an empty
 * string, while the image and URL stay nullable.
 */
package com.galvadex.lineadirecta.manager.notification

import com.galvadex.lineadirecta.domain.model.notification.NotificationModel
import com.galvadex.lineadirecta.domain.model.notification.NotificationType
import com.galvadex.lineadirecta.getOrNull

class AdobeNotificationBuilder: NotificationBuilder() {

	override fun getNotification(data: Map<String, String>): NotificationModel {
		val notificationData = getNotificationJson(data)
		val messageId = data["_mId"]
		val deliveryId = data["_dId"]
		val body = notificationData.getOrNull(ADOBE_BODY) ?: ""
		// Message id comes first and delivery id second, the order ContextNotificationConstructor
		// reads back when tracking. When this builder is chosen there, "_mId" is present, but
		// "_dId" may still be null.
		val trackInfo = Pair(messageId, deliveryId)
		val image = notificationData.getOrNull(ADOBE_IMAGE)
		val title = notificationData.getOrNull(ADOBE_TITLE) ?: ""
		val url = notificationData.getOrNull(ADOBE_URL)
		// The key is "polRef", unlike Firebase's "polref". extraData is always set here, with an
		// empty number when the key is absent.
		val policeNum = notificationData.getOrNull(POLICE) ?: ""
		val policeModelPair = "notification_intent_police_key" to policeNum
		return super.getNotification(data).copy(
			title = title,
			content = body,
			type = NotificationType.ADOBE,
			url = url,
			trackInfo = trackInfo,
			image = image,
			extraData = policeModelPair
		)
	}

	companion object {
		private const val ADOBE_BODY = "_msg"
		private const val ADOBE_TITLE = "title"
		private const val ADOBE_IMAGE = "urlImage"
		private const val ADOBE_URL = "urlExternal"
		private const val POLICE = "polRef"
	}
}
