package com.galvadex.lineadirecta.data.net.model

import android.util.Base64
import android.util.Base64OutputStream
import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject
import com.galvadex.lineadirecta.domain.model.AuthorityTypeModel
import com.galvadex.lineadirecta.domain.model.CheckBoxesTypeModel
import com.galvadex.lineadirecta.domain.model.ContraryModel
import com.galvadex.lineadirecta.domain.model.DamageOptionModel
import com.galvadex.lineadirecta.domain.model.DriverTypeModel
import com.galvadex.lineadirecta.domain.model.FriendlyTypeModel
import com.galvadex.lineadirecta.domain.model.InjuredTypeModel
import com.galvadex.lineadirecta.domain.model.LiableTypeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestOpenReportModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsRefundModel
import com.galvadex.lineadirecta.domain.model.ResponseOpenReportModel
import com.galvadex.lineadirecta.domain.removeLastCharacter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

fun convertImageFileToBase64(imageFile: File): String? {
    // Any failure, such as a missing or unreadable file, returns null instead of throwing.
    return runCatching {
        FileInputStream(imageFile).use { inputStream ->
            ByteArrayOutputStream().use { outputStream ->
                Base64OutputStream(outputStream, Base64.NO_WRAP)
                    .use { base64FilterStream ->
                        inputStream.copyTo(base64FilterStream)
                        // Closing here flushes the final Base64 padding into outputStream before
                        // it is read. The outer use then closes it a second time.
                        base64FilterStream.close()
                        outputStream.toString()
                    }
            }
        }
    }.getOrNull()
}

/**
 * Any code not listed, including one padded differently, gives null.
 */
fun parseTypePolice(value: String): PoliceModel.TypePolice? {
    return when (value) {
        "00000001" -> PoliceModel.TypePolice.CarThirdBasic
        "00000002" -> PoliceModel.TypePolice.CarThirdPlus
        "00000003" -> PoliceModel.TypePolice.CarAllRisk
        "00000004" -> PoliceModel.TypePolice.CarAllRiskFranchise
        "00000005" -> PoliceModel.TypePolice.BikeThirdPlus
        "00000006" -> PoliceModel.TypePolice.CarThirdWindShield
        "00000008" -> PoliceModel.TypePolice.BikeAllRickFranchise
        "00000009" -> PoliceModel.TypePolice.BikeThirdBasicPlus
        else -> null
    }
}

fun RequestOpenReportModel.toDataModel(): RequestOpenReportLdaApi =
    RequestOpenReportLdaApi(
        descPosicion = descPosition,
        descSiniestro = descSinister,
        diaAhoraSiniestro = sinisterDay,
        horaAhoraSiniestro = sinisterHour,
        latitud = latitude,
        longitud = longitude,
        referencia = polRef,
        subtipoSiniestro = sinisterSubtype,
        tipoSiniestro = sinisterType,
        ubicacionSiniestro = sinisterLocation
    )

/**
 * Fills cachedResponse in place and returns the same instance. Lists are only created when null,
 * so each call appends further vehicle, damage and injured entries.
 */
fun HandlerReportObject.toDataModel(cachedResponse: ResponseOpenReportLdaApi): ResponseOpenReportLdaApi {
    cachedResponse.result = true


    // A single-vehicle accident always counts as liable. A null or unrecognised answer gives "No
    // lo sé".
    cachedResponse.beanApertura.infoSiniestro.tuResponsable = if (oneVehicle) {
        "Sí"
    } else {
        selectedLiable?.let {
            when (it) {
                LiableTypeModel.YES -> "Sí"
                LiableTypeModel.NO -> "No"
                else -> "No lo sé"
            }
        } ?: "No lo sé"
    }
    cachedResponse.beanApertura.infoSiniestro.miVehiculoEstaba =
        selectedOptionManoeuvre?.name ?: ""
    cachedResponse.beanApertura.infoSiniestro.vehiculoContrarioEstaba =
        selectedOptionManoeuvreOther?.name ?: ""
    // "Tomador" also applies when driver is null, because only an explicit NO yields "Otro".
    cachedResponse.beanApertura.infoSiniestro.quienConducia =
        if (!oneVehicle && driver != DriverTypeModel.NO) "Tomador" else "Otro"
    cachedResponse.beanApertura.infoSiniestro.rellenasteisParteAmistoso =
        if (!oneVehicle && friendlyPart == FriendlyTypeModel.YES) "Sí" else "No"

    // DATOS VEHÍCULOS IMPLICADOS
    cachedResponse.checkSiniestro = true
    cachedResponse.checkImplicados = !oneVehicle

    if (cachedResponse.beanApertura.resumenImplicados.listaImplicados == null) {
        cachedResponse.beanApertura.resumenImplicados.listaImplicados = arrayListOf()
    }

    if (!oneVehicle) {
        cachedResponse.beanApertura.resumenImplicados.listaImplicados?.add(
            ListaImplicados(
                if (isForeignPlate != true) company else "",
                when (knownCompany) {
                    ContraryModel.KnowCompany.YES -> "Sí"
                    ContraryModel.KnowCompany.NO -> "Desconocida"
                    ContraryModel.KnowCompany.NO_INSURANCE -> "sin seguro"
                    else -> ""
                },
                if (isForeignPlate == true) companyForeign else "",
                false,
                false,
                brand,
                if (isForeignPlate != true) plate else "",
                if (isForeignPlate == true) plate else "",
                selectedModel ?: "",
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                false,
                selectedVehicleType?.code ?: "100",
                isProfessionVehicle ?: false
            )
        )
    }

    // DATOS DEL VEHÍCULO ASEGURADO
    val codeDamages = mutableListOf<DamageOptionModel>()
    codeDamages.addAll(frontList)
    codeDamages.addAll(rearList)
    codeDamages.addAll(otherList)

    // DATOS DEL VEHÍCULO CONTRARIO
    val codeOtherVehicleDamages = mutableListOf<DamageOptionModel>()
    codeOtherVehicleDamages.addAll(frontContraryList)
    codeOtherVehicleDamages.addAll(rearContraryList)
    codeOtherVehicleDamages.addAll(otherContraryList)

    if (cachedResponse.beanApertura.resumenDanyos.beanDanyosPropios == null)
        cachedResponse.beanApertura.resumenDanyos.beanDanyosPropios = BeanDanyosPropios(
            beanAltaModificacionDanyos = BeanAltaModificacionDanyos(""),
            danhosAsegurado = "",
            porcentajePendiente = 0,
            porcentajeSupervision = 0,
            tipo = 0,
            ultimoInfomado = ""
        )

    val hasCommentMyVehicle = comment.isNotEmpty()
    // The generic code 930 is added before switchSinDanhos is computed, so a comment alone with no
    // damage selected still gives "No".
    if (hasCommentMyVehicle) {
        // A written comment is sent as the generic damage code 930
        codeDamages.add(DamageOptionModel(codeGenericOrRight = "930"))
    }
    cachedResponse.beanApertura.resumenDanyos.beanDanyosPropios.danhosAsegurado =
        codeDamages.extractCodes()

    // Motorbike policies get type 240 and every other or null policy gets 100. The same rule
    // applies to the other vehicle.
    cachedResponse.beanApertura.resumenDanyos.beanDanyosPropios.tipo =
        if (police?.type == PoliceModel.Type.MOTORBIKE) "240".toInt() else "100".toInt()
    cachedResponse.beanApertura.resumenDanyos.beanDanyosPropios.beanAltaModificacionDanyos.otrosDanos =
        comment
    // The check counts every item in codeDamages, enabled or not, while extractCodes keeps only
    // enabled ones.
    cachedResponse.beanApertura.resumenDanyos.beanDanyosPropios.switchSinDanhos =
        if (codeDamages.isEmpty()) "Sí" else "No"

    if (cachedResponse.beanApertura.resumenDanyos.listaBeanDanyosContrario == null) {
        cachedResponse.beanApertura.resumenDanyos.listaBeanDanyosContrario = arrayListOf()
    }

    if (!oneVehicle) {
        cachedResponse.beanApertura.resumenDanyos.listaBeanDanyosContrario?.add(
            ListaBeanDanyosContrario(
                beanAltaModificacionDanyos = BeanAltaModificacionDanyosX(""),
                danhosContrario = "",
                tipo = 0,
                porcentajeAdmitido = 0,
                porcentajePendiente = 0,
                porcentajeSupervision = 0,
                switchSinDanhos = ""
            )
        )

        val hasCommentHisVehicle = contraryComment.isNotEmpty()
        if (hasCommentHisVehicle) {
            codeOtherVehicleDamages.add(DamageOptionModel(codeGenericOrRight = "930"))
        }

        // Writes into the first entry of the list, which is the one just added only if the list
        // was empty.
        cachedResponse.beanApertura.resumenDanyos.listaBeanDanyosContrario!![0].danhosContrario =
            codeOtherVehicleDamages.extractCodes()
        cachedResponse.beanApertura.resumenDanyos.listaBeanDanyosContrario!![0].tipo =
            if (police?.type == PoliceModel.Type.MOTORBIKE) "240".toInt() else "100".toInt()
        cachedResponse.beanApertura.resumenDanyos.listaBeanDanyosContrario!![0].beanAltaModificacionDanyos.otrosDanos =
            contraryComment
        cachedResponse.beanApertura.resumenDanyos.listaBeanDanyosContrario!![0].switchSinDanhos =
            if (codeOtherVehicleDamages.isEmpty()) "Sí" else "No"

    }

    // True when any damage code or any comment exists for either vehicle.
    cachedResponse.checkDanos =
        codeDamages.isNotEmpty() || codeOtherVehicleDamages.isNotEmpty() || comment.isNotEmpty() || contraryComment.isNotEmpty()

    // checkLesionados ignores oneVehicle, but hayLesionados is "Sí" only with two vehicles.
    cachedResponse.checkLesionados = selectedInjured == InjuredTypeModel.YES
    cachedResponse.beanApertura.infoSiniestro.hayLesionados =
        if (!oneVehicle && selectedInjured == InjuredTypeModel.YES) "Sí" else "No"
    cachedResponse.beanApertura.infoSiniestro.realizadoAtestado =
        if (selectedAuthority == AuthorityTypeModel.YES) "Sí" else "No"

    if (cachedResponse.beanApertura.resumenLesionados.listaLesionadosMiVehiculo == null) {
        cachedResponse.beanApertura.resumenLesionados.listaLesionadosMiVehiculo = arrayListOf()
    }
    if (cachedResponse.beanApertura.resumenLesionados.listaLesionadosVehiculoContrario == null) {
        cachedResponse.beanApertura.resumenLesionados.listaLesionadosVehiculoContrario =
            arrayListOf()
    }
    // Injured drivers and passengers of the insured vehicle go in the own list as CA/OA, and those
    // of the other vehicle go in the contrary list as CC/OC. Unchecked boxes add nothing.
    if (selectedInjured == InjuredTypeModel.YES) {
        injuredKind.forEach {
            if (it.value) {
                when (it.key) {
                    CheckBoxesTypeModel.DRIVER_INSURED -> cachedResponse.beanApertura.resumenLesionados.listaLesionadosMiVehiculo!!.add(
                        getInjuredModelWithCode("CA")
                    )

                    CheckBoxesTypeModel.PASSENGER_INSURED -> cachedResponse.beanApertura.resumenLesionados.listaLesionadosMiVehiculo!!.add(
                        getInjuredModelWithCode("OA")
                    )

                    CheckBoxesTypeModel.DRIVER_OTHER -> cachedResponse.beanApertura.resumenLesionados.listaLesionadosVehiculoContrario!!.add(
                        getInjuredModelWithCode("CC")
                    )

                    CheckBoxesTypeModel.PASSENGER_OTHER -> cachedResponse.beanApertura.resumenLesionados.listaLesionadosVehiculoContrario!!.add(
                        getInjuredModelWithCode("OC")
                    )

                    else -> {}
                }
            }
        }
    }
    cachedResponse.comentarioFinalizarParte = informationAddedText

    return cachedResponse
}

fun getInjuredModelWithCode(code: String): ListaLesionadosMiVehiculo {
    return ListaLesionadosMiVehiculo(
        apellido1 = "",
        apellido2 = "",
        codcompania = "",
        coddelporque = "",
        codtipolesionado = code,
        codzona = "",
        condiciones = CondicionesXX(),
        dni = "",
        ematricula = "",
        giro = "",
        nivelAsistencia = "",
        nombre = "",
        origen = "",
        puesto = "",
        tipo = 0,
        ultimoActualizadoPorBack = 0,
        ultimoInformado = 0,
        validantesparte = "",
        zona = ""
    )
}

/**
 * Joins enabled codes with commas: LEFT gives codeLeft, RIGHT and NONE give codeGenericOrRight,
 * and any other selection gives both. Example: RIGHT "200" then a both-sides item "300"/"301"
 * gives "200,300,301".
 */
fun List<DamageOptionModel>.extractCodes(): String {
    var codes = ""
    this.forEach {
        if (it.enable) {
            codes += when (it.selection) {
                DamageOptionModel.LaterallySide.LEFT -> {
                    it.codeLeft + ","
                }
                DamageOptionModel.LaterallySide.RIGHT -> {
                    it.codeGenericOrRight + ","
                }
                DamageOptionModel.LaterallySide.NONE ->
                    it.codeGenericOrRight + ","
                else -> {
                    it.codeGenericOrRight + "," + it.codeLeft + ","
                }
            }
        }
    }
    // Drops the trailing comma left by the loop.
    return codes.removeLastCharacter()
}

/**
 * Accepts a null response. With a null response or a null dgs, accidentNumber becomes the text
 * "null" and codRespuesta becomes empty.
 */
fun ResponseOpenReportLdaApi?.toDomainModel(): ResponseOpenReportModel =
    ResponseOpenReportModel(
        codRespuesta = this?.codRespuesta ?: "",
        accidentNumber = this?.beanApertura?.dgs.toString()
    )

fun ResponseListReceiptsLdaApi.toDomainModel(): ResponseListReceiptsRefundModel =
    ResponseListReceiptsRefundModel(
        receipts = this.listaRecibos.toParseData(true),
        warranties = this.listaReembolsos.toParseData(false),
    )
