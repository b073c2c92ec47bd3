/*
 * Base builder for push notifications. It wraps the string map in a JSONObject, chooses the
 * drawable icon from isPenelope(), and maps the "screen" value to a navigation target. Subclasses
 * call getNotification here first and then copy in their title, content, type and extras, so the
 * icon and screen chosen here carry through.
 */
package com.galvadex.lineadirecta.manager.notification

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.model.NotificationNavigationModel
import com.galvadex.lineadirecta.domain.model.notification.NotificationModel
import com.galvadex.lineadirecta.domain.model.notification.NotificationType
import com.galvadex.lineadirecta.getOrNull
import org.json.JSONObject

open class NotificationBuilder {

	open fun getNotification(data: Map<String, String>): NotificationModel {
		val notification = getNotificationJson(data)
		val notificationType = NotificationType.UNKNOWN
		val icon: Int = getNotificationIcon()
		val screenTag = notification.getOrNull(SCREEN)
		val screen = getScreenNavigation(screenTag ?: "")
		return NotificationModel(title = "", content = "", type = notificationType, icon = icon, screen = screen)
	}

	fun getNotificationJson(data: Map<String, String>): JSONObject =
		JSONObject(data)

	private fun getNotificationIcon(): Int = if (isPenelope()) {
		R.drawable.ic_ps_notification
	} else {
		R.drawable.ic_lda_notification
	}

	/**
	 * Matching uses substrings, tested in order, and the first hit wins. For example,
	 * "app.multas.listado" yields PENALTIES_LIST_VIEW, while an empty or unmatched tag yields
	 * null.
	 */
	private fun getScreenNavigation(tag: String): NotificationNavigationModel? {
		return when {
			tag.contains(SCREEN_PENALTIES_LIST) -> NotificationNavigationModel.PENALTIES_LIST_VIEW
			tag.contains(SCREEN_RECEIPTS_LIST_VIEW) -> NotificationNavigationModel.RECEIPTS_VIEW
			tag.contains(SCREEN_OPEN_URL) -> NotificationNavigationModel.OPEN_URL
			else -> null
		}
	}

	companion object {
		private const val SCREEN = "screen"
		private const val SCREEN_PENALTIES_LIST = "multas.listado"
		private const val SCREEN_RECEIPTS_LIST_VIEW = "recibos.listado"
		private const val SCREEN_OPEN_URL = "abrirurl"
	}
}
