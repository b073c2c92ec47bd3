/*
 * Holds the immutable state of a screen that groups vehicle photos into outside, inside and
 * documentation sections, along with claim photos and police data. Each photo kind is an enum
 * constant implementing Type. The title strings of those constants are what pendingPhotos entries
 * are matched against to decide which section still has pending photos. A section counts as
 * pending only when the pending list is non-empty and its size differs from
 * maxPendingVerificationPhotoCount.
 */
package com.galvadex.lineadirecta.ui.verification.distributor

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.VerificationVehiclePoliceModel
import es.babel.easymvvm.core.state.EmaBaseState

data class VerificationDistributorState(
    val screenCompleted: Boolean = false,
    val outsidePhotoList: VerificationSectionPhotoModel = VerificationSectionPhotoModel(),
    val insidePhotoList: VerificationSectionPhotoModel = VerificationSectionPhotoModel(),
    val documentPhotoList: VerificationSectionPhotoModel = VerificationSectionPhotoModel(),
    val verificationPoliceModel: VerificationVehiclePoliceModel = VerificationVehiclePoliceModel(),
    val claimPhotos: List<PoliceModel.ClaimPhotos> = emptyList(),
    val policeModel: PoliceModel? = null,
    val pendingPhotos: List<String> = emptyList(),
    val flowType: FlowType = FlowType.VERIFICATION,
    val isFromLogin: Boolean = false,
    val maxPendingVerificationPhotoCount: Int = 0,
    val activeModel: Boolean = false,
    val activeModelTries: Int = 0
) : EmaBaseState {

    data class VerificationSectionPhotoModel(
        val photoList: List<VerificationPhotoModel> = emptyList()
    ) : EmaBaseState

    /**
     * maxIntents is the only var here, so it can be changed in place without copying the model.
     */
    data class VerificationPhotoModel(
        val label: String = "",
        val icon: Int = 0,
        val type: Type,
        val image: String? = null,
        val intents: Int = 0,
        var maxIntents: Int = 0,
        val result: Boolean = true
    ) : EmaBaseState {

        /**
         * A Type implemented outside the three enums below falls to the else branch and yields an
         * empty string.
         */
        fun getAnalyticType(): String {
            return when (type) {
                Outside.FRONT_RIGHT -> "DelanteraDerecha"
                Outside.FRONT_LEFT -> "DelanteraIzquierda"
                Outside.BACK_RIGHT -> "TraseraDerecha"
                Outside.BACK_LEFT -> "TraseraIzquierda"
                Inside.DASHBOARD -> "Salpicadero"
                Inside.ODOMETER -> "Cuentakilometros"
                Documentation.DATA_SHEET_FRONT -> "FichaTecnica"
                Documentation.ITV -> "TarjetaITV"
                Documentation.CIRCULATION_PERMIT -> "PermisoCirculacion"
                Documentation.DRIVING_LICENSE_FRONT -> "CarnetConducirAnverso"
                Documentation.DRIVING_LICENSE_BACK -> "CarnetConducirReverso"
                else -> ""
            }
        }

        /**
         * side runs from 0 to 10 across all three enums, so it is unique overall. positionNumber
         * restarts in each enum, so FRONT_RIGHT and DASHBOARD share "01".
         */
        interface Type {
            val side: Int
            val title: String
            val positionNumber: String
        }

        enum class Outside(override val side: Int, override val title: String, override val positionNumber: String) : Type {
            FRONT_RIGHT(0, "FRONTAL_DERECHO", "01"),
            FRONT_LEFT(1, "FRONTAL_IZQUIERDO", "02"),
            BACK_RIGHT(2, "TRASERA_DERECHA", "03"),
            BACK_LEFT(3, "TRASERA_IZQUIERDA", "04")
        }

        enum class Inside(override val side: Int, override val title: String, override val positionNumber: String) : Type {
            DASHBOARD(4, "INTERIOR", "01"),
            ODOMETER(5, "KILOMETROS_VEHICULO", "02")
        }

        enum class Documentation(override val side: Int, override val title: String, override val positionNumber: String) : Type {
            DATA_SHEET_FRONT(6, "FICHA_TECNICA", "01"),
            ITV(7, "TARJETA_ITV", "02"),
            CIRCULATION_PERMIT(8, "PERMISO_CIRCULACION", "03"),
            DRIVING_LICENSE_FRONT(9, "PERMISO_CONDUCIR_ANVERSO", "04"),
            DRIVING_LICENSE_BACK(10, "PERMISO_CONDUCIR_REVERSO", "05")
        }
    }

    /**
     * VERIFICATION is the default in the state constructor.
     */
    enum class FlowType {
        VERIFICATION, CLAIM
    }

    /**
     * With maxPendingVerificationPhotoCount 11, pendingPhotos ["INTERIOR"] makes this false and
     * hasInsidePendingPhotos true. Eleven pending entries make all three section checks false.
     * With the default count of 0, any non-empty list passes the size check.
     */
    fun hasOutsidePendingPhotos() =
        hasPendingPhotos() && pendingPhotos.any { it in getOutsidePhotosConstants() }

    fun hasInsidePendingPhotos() =
        hasPendingPhotos() && pendingPhotos.any { it in getInsidePhotosConstants() }

    fun hasDocumentationPendingPhotos() =
        hasPendingPhotos() && pendingPhotos.any { it in getDocumentationPhotosConstants() }

    /**
     * Built anew from the enum values on each call. Only titles are compared, so a pending string
     * must equal a title exactly.
     */
    private fun getOutsidePhotosConstants(): List<String> =
        VerificationPhotoModel.Outside.values().map { it.title }

    private fun getInsidePhotosConstants(): List<String> =
        VerificationPhotoModel.Inside.values().map { it.title }

    private fun getDocumentationPhotosConstants(): List<String> =
        VerificationPhotoModel.Documentation.values().map { it.title }

    // Some photos are pending, but not all of them
    private fun hasPendingPhotos() =
        pendingPhotos.isNotEmpty() && pendingPhotos.size != maxPendingVerificationPhotoCount
}
