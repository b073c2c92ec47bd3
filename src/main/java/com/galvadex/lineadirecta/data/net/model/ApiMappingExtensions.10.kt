package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.domain.checkNull
import com.galvadex.lineadirecta.domain.model.ConditionalRefund
import com.galvadex.lineadirecta.domain.model.ConditionalRefundType
import com.galvadex.lineadirecta.domain.model.MomentRenewal
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel

// Mapping functions that turn renewal, home-quote, refund and coverage API beans into their domain models.
fun ResponseRenewalApi.toDomainModel() = ResponseRenewalModel(
    beanCotizacionHogar = parseBeanCotizacionHogar(this.beanCotizacionHogar),
    beanListadoRecibos = obtainListReceivesResponse(this.beanListadoRecibos),
    campanaRemb = this.campanaRemb,
    cod3TipoPago = this.cod3TipoPago,
    codCotRenov = this.codCotRenov,
    codigoTratamiento = this.codigoTratamiento,
    descNegParcial = this.descNegParcial,
    descOro = this.descOro,
    descPrimaEsp = this.descPrimaEsp,
    descCod3TipoPago = this.descCod3TipoPago,
    descSuma = this.descSuma,
    estadoRenov = this.estadoRenov,
    fecAlta = this.fecAlta,
    fecVigorRenov = this.fecVigorRenov,
    fechaUltNegoc = this.fechaUltNegoc,
    imptFranquicia = this.imptFranquicia,
    imptPrimaRenovacion = this.imptPrimaRenovacion,
    imptSuplement = this.imptSuplement,
    indB3Online = this.indB3Online,
    indCampanyaECI = this.indCampanyaECI,
    indNegociacionParcialAsumida = this.indNegociacionParcialAsumida,
    indNegociacionParcialPendiente = this.indNegociacionParcialPendiente,
    indPrimerReciboPagado = this.indPrimerReciboPagado,
    indVciAnual = this.indVciAnual,
    indVehiculo = this.indVehiculo,
    negAmazon = this.negAmazon,
    negCepsa = this.negCepsa,
    negECI = this.negECI,
    negSuma = this.negSuma,
    numsecRenov = this.numsecRenov,
    numsecVar = this.numsecVar,
    objDatosCoberturas = parseObjDataCoverages(this.objDatosCoberturas),
    polref = this.polref,
    primaRenovAct = this.primaRenovAct,
    primaRenovAnt = this.primaRenovAnt,
    primaRenovIni = this.primaRenovIni,
    productoContratado = this.productoContratado,
    refPersona = this.refPersona,
    segmentDigit = this.segmentDigit,
    usuarioAceptacion = this.usuarioAceptacion.orEmpty(),
    // Descriptions ending in a period get it dropped from their trimmed text.
    tablaCobReg = this.tablaCobReg.map { itA ->
        com.galvadex.lineadirecta.domain.model.TablaCobReg(
            clvGarReg = itA.clvGarReg,
            descriGarReg = itA.descriGarReg?.takeIf { itB -> itB.trim().isNotEmpty() && itB.trim().takeLast(1) == "." }
                ?.trim()?.dropLast(1) ?: itA.descriGarReg,
            urlHtml = itA.urlHtml
        )
    },
    tablaCobVci = this.tablaCobVci.map { itA ->
        com.galvadex.lineadirecta.domain.model.TablaCobVci(
            clvGarVci = itA.clvGarVci,
            descriGarVci = itA.descriGarVci.takeIf { itB -> itB.trim().isNotEmpty() && itB.trim().takeLast(1) == "." }
                ?.trim()?.dropLast(1) ?: itA.descriGarVci,
            urlHtml = itA.urlHtml
        )
    },
    tablaRecibos = this.tablaRecibos.map { itA ->
        com.galvadex.lineadirecta.domain.model.TablaRecibo(
            fechaVctoR = itA.fechaVctoR,
            imptRecibo = itA.imptRecibo,
        )
    },
    tipoIncentivo = this.tipoIncentivo,
    urlCreatividadEci = this.urlCreatividadEci,
    versionCot = this.versionCot,
    versionOper = this.versionOper,
    descProductoContratado = this.descProductoContratado,
    coberturas = this.coberturas,
    momentRenewal = obtainCurrentMoment(this.estadoRenov),
    isUbicationSent = this.indUbi == "S",
    modelo = this.modelo.checkNull(),
    version = this.version.checkNull(),
    marca = this.marca.checkNull(),
    codVehiculoCat = this.codvcat.checkNull(),
    yearlyToPay = this.yearlySavingAmount?.toDoubleOrNull() ?: 0.0,
    refundCondition = this.devolucionCondicionada?.toDomainModel(),
    importeTransferencia = this.importeTransferencia,
    importeDevolucionCondicionada = this.importeDevolucionCondicionada,
    ibanCode = this.iban.checkNull(),
    numTarjeta = this.numTarjeta.checkNull(),
    isPaymentTypeChangeEnabled = this.paymentTypeChangeEnabled ?: false,
)
/**
 * A null bean gives null instead of an empty model, so callers must handle a renewal with no home
 * quote. Nested product lists keep their order, and an empty list stays empty.
 */
fun parseBeanCotizacionHogar(beanCotizacionHogar: BeanCotizacionHogar?): com.galvadex.lineadirecta.domain.model.BeanCotizacionHogar? =
    beanCotizacionHogar?.run {
        com.galvadex.lineadirecta.domain.model.BeanCotizacionHogar(
            objDatosImportesHO = parseObjDatosImportesHO(this.objDatosImportesHO),
            objDatosObjetosDeclaradosHO = parseObjDatosObjetosDeclaradosHO(this.objDatosObjetosDeclaradosHO),
            objDatosProductoHO = this.objDatosProductoHO.map {
                parseObjDatosProductoHO(it)
            },
        )
    }
/**
 * The footnote is copied as it is. Each sub-guarantee is mapped separately, keeping the order sent
 * by the API.
 */
fun parseObjDatosProductoHO(objDatosProductoHO: ObjDatosProductoHO) =
    with(objDatosProductoHO) {
        com.galvadex.lineadirecta.domain.model.ObjDatosProductoHO(
            notaPieCoberturas = notaPieCoberturas,
            objDatosSubGarantiaHogarWS = objDatosSubGarantiaHogarWS.map {
                parseObjDatosSubGarantiaHogarWS(it)
            },
        )
    }
/**
 * The arguments are positional, so their order must follow the ConditionalRefund constructor.
 * Swapping two neighbouring String values would compile and silently exchange fields such as
 * matricula and estado.
 */
fun BeanConditionalRefundApi.toDomainModel(): ConditionalRefund =
    ConditionalRefund(
        direccion,
        marcaModelo,
        matricula,
        estado,
        fechaCancelacion,
        imptAcum,
        indSalida,
        parseRefundType(indVehiculo)
    )
/**
 * "C" and "M" both map to MOTOR, and "H" maps to HOME. Null, an empty string and any other code
 * all become MULTIPLE, so a missing indicator is treated as a multi-policy refund, not an error.
 */
fun parseRefundType(indVehiculo: String?): ConditionalRefundType = when(indVehiculo) {
    "C", "M" -> { ConditionalRefundType.MOTOR }
    "H" -> { ConditionalRefundType.HOME }
    else -> { ConditionalRefundType.MULTIPLE }
}
/**
 * Copies every field unchanged. The limits list is mapped one element at a time, so its order and
 * size are kept as they are.
 */
fun parseObjDatosSubGarantiaHogarWS(objDatosSubGarantiaHogarWS: ObjDatosSubGarantiaHogarWS) =
    with(objDatosSubGarantiaHogarWS) {
        com.galvadex.lineadirecta.domain.model.ObjDatosSubGarantiaHogarWS(
            bloque = bloque,
            codAccionFranquicia = codAccionFranquicia,
            codAccionPosibleRegalo = codAccionPosibleRegalo,
            codSubgarantia = codSubgarantia,
            descriCobertura = descriCobertura,
            fechaEntradaVigor = fechaEntradaVigor,
            imptCobertura = imptCobertura,
            imptFranquicia = imptFranquicia,
            indExcluida = indExcluida,
            indPosibleRegalo = indPosibleRegalo,
            indPrecioNB = indPrecioNB,
            indPrimaFija = indPrimaFija,
            indRegalada = indRegalada,
            indRestringida = indRestringida,
            indSeleccionada = indSeleccionada,
            indSupervisada = indSupervisada,
            literalFechaEntradaVigor = literalFechaEntradaVigor,
            nivel = nivel,
            tipoAccionFranquicia = tipoAccionFranquicia,
            tipoAccionPosibleRegalo = tipoAccionPosibleRegalo,
            tipoSubgarantia = tipoSubgarantia,
            vectLimitesSubgarantiaHO = vectLimitesSubgarantiaHO.map {
                parseVectLimitesSubgarantiaHO(it)
            },
        )
    }
fun parseVectLimitesSubgarantiaHO(vectLimitesSubgarantiaHO: VectLimitesSubgarantiaHO) =
    with(vectLimitesSubgarantiaHO) {
        com.galvadex.lineadirecta.domain.model.VectLimitesSubgarantiaHO(
            codAccionLimite = codAccionLimite,
            descriLimite = descriLimite,
            indSeleccionado = indSeleccionado,
            tipoAccionLimite = tipoAccionLimite,
            tipoLimite = tipoLimite,
        )
    }
/**
 * The parameter is non-null, so the caller must already have a declared-objects block. It is
 * copied field for field without any defaults.
 */
fun parseObjDatosObjetosDeclaradosHO(objDatosObjetosDeclaradosHO: ObjDatosObjetosDeclaradosHO) =
    with(objDatosObjetosDeclaradosHO) {
        com.galvadex.lineadirecta.domain.model.ObjDatosObjetosDeclaradosHO(
            descripJoyas = descripJoyas,
            descripObjetosValor = descripObjetosValor,
            vehiculos = vehiculos,
        )
    }
/**
 * The amounts are copied unchanged, with no rounding or unit conversion, so the domain model holds
 * the API values exactly as received.
 */
fun parseObjDatosImportesHO(objDatosImportesHO: ObjDatosImportesHO) =
    with(objDatosImportesHO) {
        com.galvadex.lineadirecta.domain.model.ObjDatosImportesHO(
            imptCapitalMinimoMobiliario = imptCapitalMinimoMobiliario,
            imptCapitalMobiliario = imptCapitalMobiliario,
            imptCapitalRecomienMobiliario = imptCapitalRecomienMobiliario,
            imptCapitalRecomienVivienda = imptCapitalRecomienVivienda,
            imptCapitalVivienda = imptCapitalVivienda,
            imptJoyas = imptJoyas,
            imptJoyasCajaFuerte = imptJoyasCajaFuerte,
            imptJoyasNoCajaFuerte = imptJoyasNoCajaFuerte,
            imptObjetosValor = imptObjetosValor,
        )
    }
/**
 * Maps the renewal state code to a moment. Only "RO", "R1" and "R2" are recognised, and "RO" gives
 * the same result as the fallback. Null, an empty string or any other code becomes MOMENT_0, so an
 * unrecognised state reads as the first moment rather than failing.
 */
fun obtainCurrentMoment(response: String?): MomentRenewal = when (response) {
    "RO" -> MomentRenewal.MOMENT_0
    "R1" -> MomentRenewal.MOMENT_1
    "R2" -> MomentRenewal.MOMENT_2
    else -> MomentRenewal.MOMENT_0
}
