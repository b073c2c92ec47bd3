package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.domain.checkNull
import com.galvadex.lineadirecta.domain.fromYearToTimestamp
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.BankAccountsList
import com.galvadex.lineadirecta.domain.model.CapitalModel
import com.galvadex.lineadirecta.domain.model.CoverModel
import com.galvadex.lineadirecta.domain.model.ManagementBankAccountModel
import com.galvadex.lineadirecta.domain.model.ManagementBankModel
import com.galvadex.lineadirecta.domain.model.ManagementCardAccountModel
import com.galvadex.lineadirecta.domain.model.ManagementHomeModel
import com.galvadex.lineadirecta.domain.model.ManagementMotorModel
import com.galvadex.lineadirecta.domain.model.MotorInsuranceManagementVehicleModel
import com.galvadex.lineadirecta.domain.model.NewBankAccountsList
import com.galvadex.lineadirecta.domain.model.RequestClientDataRoadsModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataTownsModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdateAddressModel
import com.galvadex.lineadirecta.domain.model.RequestManagementHomeModel
import com.galvadex.lineadirecta.domain.model.RequestManagementMotorModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataRoadsModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataTownsModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataUpdateAddressModel
import com.galvadex.lineadirecta.domain.model.RoadModel
import com.galvadex.lineadirecta.domain.model.SuggestedAddressModel
import com.galvadex.lineadirecta.domain.model.TownModel
import com.galvadex.lineadirecta.domain.toFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.toTimeStampFromMMYY

fun RequestClientDataUpdateAddressModel.toDataModel() = RequestClientDataUpdateAddressApi(beanAptdoApp = beanAptdoApp,
    beanDireccionApp = beanDireccionApp,
    checkAptdo = checkAptdo,
    negocio = negocio)

fun RequestClientDataTownsModel.toDataModel() = RequestClientDataTownsApi(codProvincia = codProvincia,
    poblacion = poblacion)

fun RequestClientDataRoadsModel.toDataModel() = RequestClientDataRoadsApi(codProvincia = codProvincia,
    codPoblacion = codPoblacion,
    via = via)

/**
 * Each town's mun value fills the provincia field. An empty list from the service gives an empty
 * domain list.
 */
fun ResponseGetClientDataTownsApi.toDomainModel() =
    ResponseClientDataTownsModel(poblaciones = poblaciones.map { TownModel(codigo = it.cod, nombre = it.nom, provincia = it.mun) })

fun ResponseClientDataRoadsApi.toDomainModel() =
    ResponseClientDataRoadsModel(vias = vias.map { RoadModel(tipoVia = it.tv, codigo = it.cod, nombre = it.nom, codPostal = it.cp) })

/**
 * A missing response code becomes "" and a missing result becomes false. The suggested address
 * stays null when the service sends none, so callers must check it before use.
 */
fun ResponseClientDataUpdateAddressApi.toDomainModel() = ResponseClientDataUpdateAddressModel(codRespuesta = codRespuesta ?: "",
    result = result ?: false,
    beanDireccionSugeridaApp = beanDireccionSugeridaApp?.let { SuggestedAddressModel(codigoPostalSugerido = it.codigoPostalSugerido,
        complementoSugerido = it.complementoSugerido,
        lineaDosSugerida = it.lineaDosSugerida,
        lineaUnoSugerida = it.lineaUnoSugerida,
        numeroSugerido = it.numeroSugerido,
        pisoSugerido = it.pisoSugerido,
        poblacionSugerida = it.poblacionSugerida,
        provinciaSugerida = it.provinciaSugerida,
        puertaSugerida = it.puertaSugerida,
        tipoViaSugerida = it.tipoViaSugerida,
        viaCompletaSugerida = it.viaCompletaSugerida,
        viaNomSugerida = it.viaNomSugerida) })

/**
 * Arguments are positional and must keep the request's constructor order. The session date is sent
 * as day-month-year text.
 */
fun RequestManagementHomeModel.toDataModel() = RequestHomeInsuranceManagementApi(sessionDate.toFormatDDMMYYYY(),
    numsecRenov,
    numsecVar,
    refInsurance)

/**
 * Arguments are positional and must keep the request's constructor order. The vehicle type is sent
 * as the indicator that getIndVehicle returns, and the session date as day-month-year text.
 */
fun RequestManagementMotorModel.toDataModel() =
    RequestMotorInsuranceManagementApi(sessionDate.toFormatDDMMYYYY(), language, getIndVehicle(type), numsecRenov, numsecVar, refInsurance, contract)

/**
 * A debit card is built only when the card object exists and has an expiry date or a card number,
 * so a card object with both fields empty yields null. The new-accounts list is copied into a
 * mutable list so the policy's own account can be inserted at the front below; with no listing,
 * that account is the only entry.
 */
fun ObjDatosNumCuenta.toDomainModel(listadoCuentasBancarias: List<BankAccountDataModel>? = null) =
    ManagementBankModel(account = ManagementBankAccountModel(entity = nombreEntidad,
        iban = iban,
        account = checkNull(ibanAsteriscado)),
        debitCard = if (objDatosTarjetaBancaria != null &&
            (objDatosTarjetaBancaria.fecCaducidad.isNotEmpty() || objDatosTarjetaBancaria.numTarjeta.isNotEmpty())
        )
            ManagementCardAccountModel(cardNumber = objDatosTarjetaBancaria.numTarjeta,
                expirationDate = objDatosTarjetaBancaria.fecCaducidad.toTimeStampFromMMYY(),
                0) else
            null,
        accounts = objDatosTarjetaBancaria?.vectCuentasBancarias?.map { BankAccountsList(it) } ?: mutableListOf(),
        newAccounts = listadoCuentasBancarias?.map { NewBankAccountsList(id = it.id, cuenta = it.cuenta, bic = it.bic) }?.toMutableList() ?: mutableListOf())
        .apply {
            // The policy's own account always comes first, with an empty id
            newAccounts.add(0,
                NewBankAccountsList("",
                    ibanAsteriscado,
                    bic))
        }


/**
 * Arguments are positional, so their order must follow the ManagementHomeModel constructor.
 * Surface and minors default to "0" before parsing, but age is parsed as it comes. The cover list
 * comes from coberturas when indNGP is set, otherwise from the per-cover list inside
 * capitalesYCoberturas.
 */
fun ResponseHomeInsuranceManagementLdaApi.toDomainModel(resourceManager: ResourceManager) =
    ManagementHomeModel(indNGP,
        checkNull(datosViviendaHogar.descUso),
        checkNull(datosViviendaHogar.descTipo),
        checkNull(datosViviendaHogar.descSituacion),
        string2Int(checkNull(datosViviendaHogar.superficieConstruida, "0")),
        checkNull(datosViviendaHogar.descModalidadSeguro),
        checkNull(datosViviendaHogar.descRegimen),
        fromYearToTimestamp(string2Int(datosViviendaHogar.antiguedad)),
        string2Int(checkNull(datosViviendaHogar.descNumMenores, "0")),
        parseSecurityMeasures(datosViviendaHogar.indVentanaRejas,
            datosViviendaHogar.indPuertaBlindada,
            datosViviendaHogar.indAlarmaConectada,
            datosViviendaHogar.indCajaFuerte,
            resourceManager),
        checkNull(datosViviendaHogar.descNumEstancias),
        checkNull(datosViviendaHogar.descCalefaccion),
        feedback35dias,
        tomadorPagador,
        parseLoanType(this@toDomainModel.datosViviendaHogar),
        CapitalModel(indNGP,
            CapitalModel.CapitalRepresentationModel(capitalesYCoberturas.imptCapitalVivienda.toFloat(),
                checkNull(capitalVivienda)),
            CapitalModel.CapitalRepresentationModel(capitalesYCoberturas.imptCapitalMobiliario.toFloat(),
                checkNull(capitalMuebles)),
            CapitalModel.CapitalRepresentationModel(string2Int(capitalesYCoberturas.imptJoyasCajaFuerte).toFloat(),
                checkNull(imptJoyasCajaFuerte)),
            CapitalModel.CapitalRepresentationModel(string2Int(capitalesYCoberturas.imptJoyasNoCajaFuerte).toFloat(),
                checkNull(imptJoyasNoCajaFuerte)),
            CapitalModel.CapitalRepresentationModel(string2Int(capitalesYCoberturas.imptJoyas).toFloat(),
                checkNull(imptJoyas)),
            CapitalModel.CapitalRepresentationModel(string2Int(capitalesYCoberturas.imptObjetosValor).toFloat(),
                checkNull(imptObjetosValor)),
            descripObjetosValor,
            descripJoyas),
        if (indNGP) coberturas.toDomain() else capitalesYCoberturas.objListaCoberturasHogar.map { it.toDomain() },
        objDatosNumCuenta.toDomainModel(listadoCuentasBancarias),
        parseInsuredPersons(objDatosAsegurado, objDatosFiguras),
        indValidacionesDatosBancarios,
        indValidaciones,
        indValDatosHipotecarios,
        indPeriodoRenovacion,
        checkNull(datosViviendaHogar.descEntidadNacional),
        indRenovacion,
        checkNull(datosViviendaHogar.descEntidadExtranjera),
        checkNull(datosViviendaHogar.descAireAcondicionado),
        fechaAceptacion)

/**
 * Every cover name becomes a CoverModel holding only that name. Bank data goes through the same
 * mapping as home policies, so the policy's own account is again first in newAccounts.
 */
fun ResponseMotorInsuranceManagementLdaApi.toDomainModel() = ManagementMotorModel(coberturas.map { CoverModel(name = it) },
    MotorInsuranceManagementVehicleModel(color = objDatosVehiculo.descColor,
        licensePlate = objDatosVehiculo.ref12Mat,
        updateIssued = indRenovacion,
        validData = indValidaciones,
        validLicensePlate = indValidacionesMatricula,
        validAccountData = indValidacionesDatosBancarios,
        updatePeriod = indPeriodoRenovacion,
        isAtv = esQuadyAtv),
    objDatosFiguras.toMotorDomainModel(),
    objDatosNumCuenta.toDomainModel(listadoCuentasBancarias),
    feedback35dias,
    tomadorPagador,
    fechaAceptacion)
