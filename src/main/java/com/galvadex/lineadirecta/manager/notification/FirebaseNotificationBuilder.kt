/*
 * Turns a Firebase data payload into a NotificationModel. It takes the base builder's icon and
 * screen and copies in the "title" and "body" values, using empty strings when either is missing,
 * plus the optional "polref" extra. Unlike the Adobe builder, it sets no URL, image or tracking
 * pair, so those keep whatever the base model holds.
 */
package com.galvadex.lineadirecta.manager.notification

import com.galvadex.lineadirecta.domain.model.notification.NotificationModel
import com.galvadex.lineadirecta.domain.model.notification.NotificationType
import com.galvadex.lineadirecta.getOrNull

class FirebaseNotificationBuilder: NotificationBuilder() {

	override fun getNotification(data: Map<String, String>): NotificationModel {
		val notificationData = getNotificationJson(data)
		val title = notificationData.getOrNull(FIREBASE_TITLE) ?: ""
		val body = notificationData.getOrNull(FIREBASE_BODY) ?: ""
		// extraData stays null unless "polref" is present; a present key without a value yields
		// an empty number.
		val policeModelPair: Pair<String, String>? =
			if (notificationData.has(POLICE)){
				val policeNum = notificationData.getOrNull(POLICE) ?: ""
				"notification_intent_police_key" to policeNum
			} else null

		return super.getNotification(data).copy(
			title = title,
			content = body,
			type = NotificationType.FIREBASE,
			extraData = policeModelPair
		)
	}

	companion object {
		private const val FIREBASE_BODY = "body"
		private const val FIREBASE_TITLE = "title"
		private const val POLICE = "polref"
	}
}
