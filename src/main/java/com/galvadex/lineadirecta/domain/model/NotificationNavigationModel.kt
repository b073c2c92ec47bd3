/*
 * Six navigation targets for a notification: three login kinds, penalties, receipts and a URL.
 */
package com.galvadex.lineadirecta.domain.model

enum class NotificationNavigationModel {
    LOGIN,
    REMEMBERED_LOGIN,
    LIGHT_LOGIN,
    PENALTIES_LIST_VIEW,
    RECEIPTS_VIEW,
    OPEN_URL
}
