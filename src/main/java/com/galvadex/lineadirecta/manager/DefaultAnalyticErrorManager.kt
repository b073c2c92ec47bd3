/*
 * Turns an error raised on a screen into a server-error analytics model. Known exception types map
 * to fixed labels, and any other error maps to a short code-and-message string. The label is
 * prefixed with "Error_servidor_" and handed to AnalyticFeatureFactory together with the screen
 * name. The class keeps no state, so each call stands alone.
 */
package com.galvadex.lineadirecta.manager

import com.galvadex.lineadirecta.domain.exception.BaseException
import com.galvadex.lineadirecta.domain.exception.CredentialsEmptyException
import com.galvadex.lineadirecta.domain.exception.DontFollowTowException
import com.galvadex.lineadirecta.domain.exception.InvalidCredentialsException
import com.galvadex.lineadirecta.domain.exception.InvalidCredentialsTowException
import com.galvadex.lineadirecta.domain.exception.NoInternetException
import com.galvadex.lineadirecta.domain.exception.PasswordEmptyException
import com.galvadex.lineadirecta.domain.exception.PoliceNotAssistanceContratedException
import com.galvadex.lineadirecta.domain.exception.PoliceNotValidException
import com.galvadex.lineadirecta.domain.exception.TimeoutException
import com.galvadex.lineadirecta.domain.exception.UserCredentialEmptyException
import com.galvadex.lineadirecta.domain.exception.UserEmptyException
import com.galvadex.lineadirecta.domain.exception.VehiclePlateEmptyException
import com.galvadex.lineadirecta.domain.manager.AnalyticErrorManager
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory

private const val ANALYTIC_ERROR_NO_INTERNET_CONNECTION = "no_conexión_internet"
private const val ANALYTIC_ERROR_EMPTY_CREDENTIALS = "credenciales_vacias"
private const val ANALYTIC_ERROR_EMPTY_DOCUMENT = "documento_identificacion_vacio"
private const val ANALYTIC_ERROR_EMPTY_PASSWORD = "contrasena_vacia"
private const val ANALYTIC_ERROR_INVALID_CREDENTIALS = "credenciales_invalidas"
private const val ANALYTIC_ERROR_EMPTY_PLATE = "matricula_vehiculo_vacia"
private const val ANALYTIC_ERROR_INVALID_POLICE = "poliza_no_valida"
private const val ANALYTIC_ERROR_NO_ASSISTANCE = "asistencia_no_contratada"
private const val ANALYTIC_ERROR_TOW_LOGIN_TRACKING = "seguimiento_grua_login"
private const val SEPARATOR = "_"
/**
 * Upper bound, in characters, on the label built for unmapped errors.
 */
private const val MAX_COUNT_ERROR = 25

class DefaultAnalyticErrorManager : AnalyticErrorManager {
    override fun getErrorAnalytic(screenName: String, error: Throwable): AnalyticFeatureFactory.AnalyticFeatureModel {
        // Branches are tested top to bottom and the first matching type wins. NoInternetException
        // and TimeoutException share one label, as do the two user-empty and the two
        // invalid-credential types.
        val analyticMessage = when (error) {
            is NoInternetException, is TimeoutException -> ANALYTIC_ERROR_NO_INTERNET_CONNECTION
            is CredentialsEmptyException -> ANALYTIC_ERROR_EMPTY_CREDENTIALS
            is UserEmptyException, is UserCredentialEmptyException -> ANALYTIC_ERROR_EMPTY_DOCUMENT
            is VehiclePlateEmptyException -> ANALYTIC_ERROR_EMPTY_PLATE
            is PoliceNotValidException -> ANALYTIC_ERROR_INVALID_POLICE
            is PoliceNotAssistanceContratedException -> ANALYTIC_ERROR_NO_ASSISTANCE
            is InvalidCredentialsException, is InvalidCredentialsTowException ->
                ANALYTIC_ERROR_INVALID_CREDENTIALS
            is DontFollowTowException -> ANALYTIC_ERROR_TOW_LOGIN_TRACKING
            is PasswordEmptyException -> ANALYTIC_ERROR_EMPTY_PASSWORD
            else -> getUnknownErrorAnalytic(error)
        }
        // For example, PasswordEmptyException yields "Error_servidor_contrasena_vacia".
        return AnalyticFeatureFactory.ServerError
            .generateCustomServerErrorAnalytic(screenName, "Error_servidor_$analyticMessage")
    }

    // Builds "<code>_<message>" without spaces, cut to MAX_COUNT_ERROR characters
    private fun getUnknownErrorAnalytic(error: Throwable): String {
        // Only BaseException carries a code; any other throwable contributes an empty code.
        val errorCode = (error as? BaseException)?.let { it.code.toString() } ?: ""
        // Spaces are removed, not replaced, and a null message becomes empty.
        val errorMessage = error.message?.replace(" ", "") ?: ""
        val data = StringBuilder()
            .append(errorCode)

        // The separator is added only with a message. A BaseException with code 500 and no message
        // gives "500", while a plain exception with message "Bad gateway" gives "_Badgateway".
        if (errorMessage.isNotEmpty()) {
            data.append(SEPARATOR).append(errorMessage)
        }

        // For example, code 500 with message "Internal server error occurred" gives the 31
        // characters "500_Internalservererroroccurred", which is cut to
        // "500_Internalservererroroc".
        return if (data.length > MAX_COUNT_ERROR) {
            // until excludes its end, so the result is exactly MAX_COUNT_ERROR characters long.
            data.toString().substring(0 until MAX_COUNT_ERROR)
        } else {
            data.toString()
        }
    }
}
