package com.galvadex.lineadirecta.data.net.model

import android.content.Context
import android.net.Uri
import com.galvadex.lineadirecta.data.net.ProgressRequestBody
import com.galvadex.lineadirecta.data.net.model.client.Carnet
import com.galvadex.lineadirecta.data.net.model.client.ClientModelLdaApi
import com.galvadex.lineadirecta.data.net.model.client.Polizas
import com.galvadex.lineadirecta.data.utils.FileUtils
import com.galvadex.lineadirecta.data.utils.getImageWithSuffixBeforeExtension
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.data.utils.toBase64
import com.galvadex.lineadirecta.domain.checkNull
import com.galvadex.lineadirecta.domain.toTimeStampFromDDMMYYYY
import com.galvadex.lineadirecta.domain.manager.PlatformDataManager
import com.galvadex.lineadirecta.domain.model.AddressModel
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.ContactModel
import com.galvadex.lineadirecta.domain.model.LicenseModel
import com.galvadex.lineadirecta.domain.model.PhotoVerificationState
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestLoginModel
import com.galvadex.lineadirecta.domain.model.RequestLoginTowModel
import com.galvadex.lineadirecta.domain.model.RequestLoginVerificationModel
import com.galvadex.lineadirecta.domain.model.RequestOpenExpedientModel
import com.galvadex.lineadirecta.domain.model.RequestUploadPenaltyDetailImageModel
import com.galvadex.lineadirecta.domain.model.RequestUploadPenaltyImageModel
import com.galvadex.lineadirecta.domain.model.RequestUploadVerificationImageModel
import com.galvadex.lineadirecta.domain.model.Role
import com.galvadex.lineadirecta.domain.model.UploadProgressListener
import com.galvadex.lineadirecta.domain.model.VerificationModel
import java.io.File
import java.net.URI

fun ClientModelLdaApi.toDomainModel(): ClientModel {
    // Missing text fields become empty strings. A missing birth date falls back to the current
    // time, not to null.
    return ClientModel(
        role = when (rolePrincipal) {
            "TO" -> Role.TAKER
            else -> Role.OTHER
        },
        birthName = nombre ?: "",
        familyName1 = apellido1 ?: "",
        familyName2 = apellido2 ?: "",
        document = refPersona ?: "",
        documentType = indDocumento ?: "",
        documentNumber = documento ?: "",
        birthday = fechaNacimiento?.toTimeStampFromDDMMYYYY() ?: System.currentTimeMillis(),
        addressModel = AddressModel(
            streetType = beanNotificacion?.tipoVia ?: "",
            streetName = beanNotificacion?.descri50Via ?: "",
            number = beanNotificacion?.numero ?: "",
            province = beanNotificacion?.descri30Provincia ?: "",
            municipio = beanNotificacion?.descri50Poblacion ?: "",
            postalCode = beanNotificacion?.codPostal ?: ""
        ),
        contactModel = ContactModel(
            email = beanNotificacion?.email ?: "",
            mobilePhone = beanNotificacion?.movil ?: "",
            mobileNormalPhone = beanNotificacion?.movilNormal ?: "",
            homePhone = beanNotificacion?.fijo ?: ""
        ),
        policies = mutableListOf<PoliceModel>().apply {
            // Only indVehiculo values "C", "H" and "M" become policies, in the order received. Any
            // other value, and a null list, adds nothing.
            polizas?.forEach { polizas ->
                when (polizas.indVehiculo) {
                    "C" -> add(polizas.toCarDomainModel(parseCompany(polizas.tipoPoliza), parseOwner(polizas.roleFigura)))
                    "H" -> add(polizas.toHomeDomainModel(parseCompany(polizas.tipoPoliza), parseOwner(polizas.roleFigura)))
                    "M" -> add(polizas.toMotorbikeDomainModel(parseCompany(polizas.tipoPoliza), parseOwner(polizas.roleFigura)))
                }
            }
        }.toList(),

        license = parseEditable(salIndCondTom),
        gender = salIndSexo.parseGender(),
        occupationModel = parseOccupationType(salTipoOcupacion),
        jobModel = parseJob(salCodOcupacion),
        civilStatusModel = parseCivilStatus(salTipoEstado),
        licenses = salListadoCarnet?.map(Carnet::toDomainModel) ?: emptyList()
    )
}

/**
 * licenseDate and cetDate are both parsed from salFechaCet, and obtainingDate keeps the same value
 * as raw text. A null salFechaCet leaves both dates null and obtainingDate empty.
 */
fun Carnet.toDomainModel(): LicenseModel {
    return LicenseModel(
        license = parseLicenseType(salTipoCarnet),
        licenseDate = salFechaCet?.let { parseLicenseDate(it) },
        cetDate = salFechaCet?.let { parseLicenseDate(it) },
        code = salCod3Pais ?: "",
        typeAcceptance = salIndAcept ?: "",
        obtainingDate = salFechaCet ?: "",
        exchangeDate = salFechaCanje ?: "",
        otherLicense = salIndCanje ?: "",
        country = antigCarnet ?: "",
        cetCode = salIndCet ?: "",
    )
}

// "H" maps to male, "M" to female; any other value falls back to male.
fun String?.parseGender(): ClientModel.Gender {
    return when (this) {
        "H" -> ClientModel.Gender.MALE
        "M" -> ClientModel.Gender.FEMALE
        else -> ClientModel.Gender.MALE
    }
}

/*region IN MODELS*/

fun RequestLoginModel.toDataModel(): RequestLoginModelApi {
    // Both fields are trimmed before the password is Base64-encoded, so padded input gives the
    // same credentials as clean input. The app id depends on the build flavour, and guest is
    // always sent as true.
    return RequestLoginModelApi(
        document = document.trim(),
        userPassword = userPassword.trim().toBase64(),
        app = if (isPenelope()) "PG5" else "ENRUTA",
        guest = true
    )
}

fun RequestLoginVerificationModel.toDataModel(): RequestLoginVerificationLdaApi {
    return RequestLoginVerificationLdaApi(
        plateIn = plate,
        idInsuredIn = document
    )
}

fun RequestLoginTowModel.toDataModel(): RequestLoginTowLdaApi = RequestLoginTowLdaApi(
    matDDPP = vehiclePlate,
    idDatiGrua = document,
)

fun RequestUploadVerificationImageModel.toDataModel(
    context: Context,
    platformDataManager: PlatformDataManager
): RequestUploadPictureVerificationLdaApi {
    // Fails with a NullPointerException when model is null. The stored value is looked up by the
    // model's type and cast to a nullable Uri.
    val uri = platformDataManager.getData(model!!.type) as Uri?
    val fileModel: File = if (uri.toString().contains("content")) {
        getImageWithSuffixBeforeExtension(FileUtils.getFileFromUri(context, uri!!), "C")
    } else {
        File(URI.create(Uri.parse(uri.toString()).toString()).path)
    }
    // Claimed photos are sent with a "RECLAMADA_" prefix on the name, so a claimed photo named X
    // is described as RECLAMADA_X.
    val photoDateName = if (this.isClaimPhotos) "RECLAMADA_${this.name}" else this.name
    // idSituacionSalida is OK only when resultBackend is exactly true. A null model or a null
    // result counts as NO_OK.
    return RequestUploadPictureVerificationLdaApi(
        plate = this.plate,
        description = photoDateName,
        latitude = "${this.latitude}",
        longitude = "${this.longitude}",
        idSituacionSalida = (if (this.model?.resultBackend == true) PhotoVerificationState.OK.value else PhotoVerificationState.NO_OK.value),
        tipoImperfeccion = "${model?.intents}",
        fileModel = fileModel,
        listener = object : ProgressRequestBody.ProgressListener {
            // These callbacks pass upload events through to the request's own listener. When that
            // listener is null, the events are dropped without error.
            override fun onProgress(progress: Long, fileContentSize: Long) {
                this@toDataModel.uploadProgressListener?.onProgress(progress, fileContentSize)
            }

            override fun onSuccess() {
                this@toDataModel.uploadProgressListener?.onSuccess()
            }

            override fun onFail(exception: Exception) {
                this@toDataModel.uploadProgressListener?.onFail(exception)
            }
        }
    )
}

fun RequestUploadPenaltyImageModel.toDataModel(context: Context): RequestUploadPicturePenaltyLdaApi {
    // document is expected to hold a URI string, which FileUtils resolves to a file.
    val uri = Uri.parse(this.document)
    val fileModel = FileUtils.getFileFromUri(context, uri)
    return RequestUploadPicturePenaltyLdaApi(
        referencePolice = this.refPolice,
        fileModel = fileModel,
        listener = object : ProgressRequestBody.ProgressListener {
            override fun onProgress(progress: Long, fileContentSize: Long) {
                this@toDataModel.uploadProgressListener?.onProgress(progress, fileContentSize)
            }

            override fun onSuccess() {
                this@toDataModel.uploadProgressListener?.onSuccess()
            }

            override fun onFail(exception: Exception) {
                this@toDataModel.uploadProgressListener?.onFail(exception)
            }
        })
}

fun RequestUploadPenaltyDetailImageModel.toDataModel(context: Context): RequestUploadPenaltyDetailImageLdaApi {
    val uri = Uri.parse(this.document)
    val fileModel = FileUtils.getFileFromUri(context, uri)
    return RequestUploadPenaltyDetailImageLdaApi(
        expNumber = this.expNumber,
        fileModel = fileModel,
        listener = object : ProgressRequestBody.ProgressListener {
            override fun onProgress(progress: Long, fileContentSize: Long) {
                this@toDataModel.uploadProgressListener?.onProgress(progress, fileContentSize)
            }

            override fun onSuccess() {
                this@toDataModel.uploadProgressListener?.onSuccess()
            }

            override fun onFail(exception: Exception) {
                this@toDataModel.uploadProgressListener?.onFail(exception)
            }
        })
}

/**
 * The API takes the claim flag as "S" or "N", not as a boolean.
 */
fun RequestOpenExpedientModel.toDataModel(): RequestOpenExpedientLdaApi = RequestOpenExpedientLdaApi(
    plateIn = plate,
    idInsuredIn = document,
    indClaim = if (indClaim) "S" else "N"
)

/*endregion*/

/*region OUT MODELS*/

fun ResponseLoginVerificationLoginLdaApi.toDomainModel(): VerificationModel {
    // A null result counts as success, because only an explicit false fails. A missing
    // codRespuesta is read as "0", and a missing pending count as 0. stickerStatus is always empty
    // here.
    val indVehicle = indVehiculo.checkNull()
    return VerificationModel(
        partesGestion = numPartesGestion.checkNull(),
        policeCompany = parseCompany(tipoPoliza.checkNull()),
        verificationState = parseVerificationState(stVerificacion.checkNull()),
        refPolicy = polRef.checkNull(),
        stickerStatus = "",
        plate = matricula.checkNull(),
        statePoliceCode = parseStatePoliceCode(estado.checkNull()),
        result = result != false,
        codeResult = parseVerificationCodeResult(codRespuesta.checkNull("0")),
        typePolice = parsePoliceType(indVehicle),
        claimPhotos = fotosReclamadas2.map(Polizas.BeanVerificacion.BeanClaimedPhoto::toDomainModel),
        concurrentPhotos = fotosPendientesVerif,
        accessDate = fechaAccesoTunelFotoverificacion.checkNull(),
        tunelPhotosRemaining = maxPendingPhotosCount ?: 0
    )
}

/*endregion*/
