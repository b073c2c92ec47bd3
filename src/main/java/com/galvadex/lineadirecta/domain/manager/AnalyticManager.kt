/*
 * Analytics contract in which the token is delivered to a listener instead of being returned,
 * while events and user properties are each passed in as a model.
 */
package com.galvadex.lineadirecta.domain.manager

import com.galvadex.lineadirecta.domain.model.analytics.AnalyticModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticTokenModel
import com.galvadex.lineadirecta.domain.model.analytics.UserPropertyAnalyticModel

interface AnalyticManager {
    fun getToken(tokenListener: (AnalyticTokenModel) -> Unit)
    fun launchAnalytics(analyticModel: AnalyticModel)
    fun setAnalyticProperty(userPropertyAnalyticModel: UserPropertyAnalyticModel)
}
