/*
 * Decides which home-screen widget panels to show for the stored session and passes the result to
 * a Widget. showWidgets runs on the main dispatcher: it logs in again with the last saved
 * credentials, then sets the Suma card, tow and report panels in that order, asks the widget to
 * redraw, and logs a pageview. Each lookup that can throw SessionExpiredException catches it and
 * falls back to a default model, so an expired session changes what is shown instead of stopping
 * the chain. The client and Suma models are fetched again by every check that uses them; nothing
 * is cached between steps.
 */
package com.galvadex.lineadirecta.ui.widget.Presenter

import android.content.Context
import android.view.View

import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.exception.session.SessionExpiredException
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestLoginModel
import com.galvadex.lineadirecta.domain.model.SumaAcumulatedDiscountModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetLastSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaCardUseCase
import com.galvadex.lineadirecta.domain.usecase.IsSessionSavedUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.LoginUseCase
import com.galvadex.lineadirecta.domain.usecase.SessionUseCase
import com.galvadex.lineadirecta.ui.widget.View.Widget

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class PresenterWidget(private val context: Context, private var widget: Widget)
    :
    IPresenterWidget, KodeinAware {

    /**
     * Kodein container found from the nearest one reachable through context; every use-case field
     * below is resolved through it.
     */
    override val kodein: Kodein by closestKodein(context)

    private val isSessionSavedUseCase: IsSessionSavedUseCase by instance<IsSessionSavedUseCase>()
    private val getSumaCardUseCase: GetSumaCardUseCase by instance<GetSumaCardUseCase>()
    private val loginUseCase: LoginUseCase by instance<LoginUseCase>()
    private val sessionUseCase: SessionUseCase<Unit, Unit> by instance<SessionUseCase<Unit, Unit>>()
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase by instance<LogAnalyticsEventUseCase>()
    private val getLastSessionUseCase: GetLastSessionUseCase by instance<GetLastSessionUseCase>()
    private val getClientAndUpdateSessionUseCase: GetClientAndUpdateSessionUseCase by instance<GetClientAndUpdateSessionUseCase>()

    override fun showWidgets() {
        // A new scope is built on each call; its handler prints any exception that escapes, which
        // also skips every step after the one that threw. Login runs first so the lookups that
        // follow work with the session it sets up, and updateWidgets comes after all visibility
        // setters.
        CoroutineScope(Dispatchers.Main + CoroutineExceptionHandler { _, e -> println(e) }).launch {
            attemptLogin()
            showSumaWidget()
            showTowWidget()
            showReportWidget()
            widget.updateWidgets()
            val model = AnalyticFeatureFactory.Widget.widgetAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview")
            )
            sendAnalyticEvent(model)
        }

    }


    suspend fun sendAnalyticEvent(analyticEventModel: AnalyticFeatureFactory.AnalyticFeatureModel) {
        // The Mark "PG5" parameter is appended to the caller's model itself before it is logged.
        if (isPenelope()) {
            analyticEventModel.parametersEvent.add(AnalyticParameterModel.Mark("PG5"))
        }
        logAnalyticsEventUseCase.execute(analyticEventModel)
    }

    /**
     * An expired session is only printed; later steps then fall back to default models. Any other
     * exception escapes, cancels the rest of showWidgets and is printed by its scope's handler.
     */
    private suspend fun attemptLogin() {
        try {
            val sessionModel = getLastSessionUseCase.execute(Unit)

            loginUseCase.execute(
                RequestLoginModel(
                    document = sessionModel.document,
                    userPassword = sessionModel.password
                )
            )
        } catch (e: SessionExpiredException) {
            println(e)
        }

    }


    /**
     * The card is shown only when a session is saved and the Suma model reports haveSuma;
     * otherwise it is set to GONE and no amount is fetched.
     */
    private suspend fun showSumaWidget() {
        if (!isRemembered()) {
            widget.setSumaCardViewVisibility(View.GONE)
            return
        }
        if (!isHaveSuma()) {
            widget.setSumaCardViewVisibility(View.GONE)
            return
        }
        // The Suma model is fetched a second time here; when its amount is null the text keeps its
        // previous value but the card is still made visible.
        getDiscountAcumulatedMoney()?.let { widget.setSumaCardText(it) }
        widget.setSumaCardViewVisibility(View.VISIBLE)
    }

    /**
     * This step only ever turns the tow panel on; when the check fails, its visibility stays as
     * the widget had it.
     */
    private suspend fun showTowWidget() {
        if (isHasActiveVehiclePolicies())
            widget.setTowViewVisibility(View.VISIBLE)
    }

    /**
     * Any policy at all shows the report panel and hides login; with none, the report panel goes
     * and login is left as it was.
     */
    private suspend fun showReportWidget() {
        if (isHasPolicies()) {
            widget.setReportViewVisibility(View.VISIBLE)
            hideLogin()
        } else {
            widget.setReportViewVisibility(View.GONE)
        }

    }

    private suspend fun hideLogin() {
        widget.setLoginViewVisibility(View.GONE)
    }

    /**
     * Strips the euro sign and every space, e.g. "12,50 €" becomes "12,50 " and then "12,50"; null
     * when the model has no amount.
     */
    suspend fun getDiscountAcumulatedMoney(): String? {
        return getSumaAccumulatedDiscountModel().discountAcumulatedMoney
            ?.replace("€", "")
            ?.replace(" ", "")

    }

    private suspend fun isHaveSuma() = getSumaAccumulatedDiscountModel().haveSuma

    private suspend fun getSumaAccumulatedDiscountModel() = try {
        getSumaCardUseCase.execute(Unit)
    } catch (e: SessionExpiredException) {
        println(e)
        SumaAcumulatedDiscountModel()
    }

    /**
     * Matches only policies of the current brand's company (PENELOPE when isPenelope, else LDA),
     * so an active CAR policy of the other company returns false. Returns true at the first match.
     */
    private suspend fun isHasActiveVehiclePolicies(): Boolean {
        var company = PoliceModel.Company.LDA

        if (isPenelope()) company = PoliceModel.Company.PENELOPE

        getClientModel().polices.forEach {
            if (it.company == company && (it.type == PoliceModel.Type.CAR || it.type == PoliceModel.Type.MOTORBIKE) && it.stateCode == PoliceModel.StateCode.ACTIVE) {
                return true
            }
        }
        return false
    }


    /**
     * True as soon as any policy is ACTIVE, whatever its company or type.
     */
    private suspend fun isAnyPolicyIsActive(): Boolean {
        getClientModel().polices.forEach {
            if (it.stateCode == PoliceModel.StateCode.ACTIVE)
                return true
        }
        return false
    }

    private suspend fun isHasPolicies(): Boolean {
        return getClientModel().hasPolices()
    }

    /**
     * On an expired session a default ClientModel() is returned, which the policy checks then read
     * in place of real data.
     */
    private suspend fun getClientModel(): ClientModel {
        return try {
            getClientAndUpdateSessionUseCase.execute(Unit)
        } catch (e: SessionExpiredException) {
            println(e)
            return ClientModel()
        }
    }

    override suspend fun isRemembered() = isSessionSavedUseCase.execute(Unit)

}
