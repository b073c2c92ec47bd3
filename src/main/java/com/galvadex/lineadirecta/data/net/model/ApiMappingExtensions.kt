/*
 * Converts between network API models and domain models as top-level extension and helper
 * functions covering bank data, covers, policies, insured people, tow assistance, penalties,
 * accident reports, receipts, documentation, client data, renewals, promotions, polls and
 * appointments. Most mappings copy fields one to one, and small parse helpers turn one- or
 * two-letter or numeric server codes into enums, falling back to a fixed default on unknown or
 * null input. A few functions do more: merging accounts with cards, filling a cached open-report
 * response in place, grouping documents into display cells, and rebuilding a route from encoded
 * polylines. @JvmMultifileClass lets these functions join the other files that use the same
 * JvmName in one JVM facade class. The only object that changes across calls is the cached report
 * response, which the caller passes in.
 */
@file:JvmName("ApiMappingExtensionsKt")
@file:JvmMultifileClass

package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.domain.checkNull
import com.galvadex.lineadirecta.domain.model.CoverModel
import com.galvadex.lineadirecta.domain.model.InsuredMotorPersonModel
import com.galvadex.lineadirecta.domain.model.InsuredPersonModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestBrandImageModel
import com.galvadex.lineadirecta.domain.model.Role
import com.galvadex.lineadirecta.domain.model.SumaAcumulatedDiscountModel
import com.galvadex.lineadirecta.domain.model.SumaPlasticStatus
import com.galvadex.lineadirecta.domain.model.VehicleModel
import com.galvadex.lineadirecta.domain.model.bank.HomePoliceBankAccountModel
import com.galvadex.lineadirecta.domain.model.bank.MotorPoliceBankAccountModel
import com.galvadex.lineadirecta.domain.model.bank.PoliceBankAccountModel
import com.galvadex.lineadirecta.domain.toTimeStampFromDDMMYYYY
import kotlin.TypeCastException
import com.galvadex.lineadirecta.data.net.model.client.Polizas
import com.galvadex.lineadirecta.domain.model.AddressModel
import com.galvadex.lineadirecta.domain.model.BankAccountModel
import com.galvadex.lineadirecta.domain.model.C3N3Model
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleMotorbikeModel
import com.galvadex.lineadirecta.domain.toHandleCurrencySymbol
import java.util.Locale
import com.galvadex.lineadirecta.domain.checkIntConversion
import com.galvadex.lineadirecta.domain.fromTimestampToYYMMDD_HHmm
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.LastMessageToTowModel
import com.galvadex.lineadirecta.domain.model.RequestTowModel
import com.galvadex.lineadirecta.domain.model.RequestTowReservationUpdateModel
import com.galvadex.lineadirecta.domain.model.ResponseLoginTowModel
import com.galvadex.lineadirecta.domain.model.ResponsePoliceAssistanceDataModel
import com.galvadex.lineadirecta.domain.model.ResponseSendNewMessageToTowModel
import com.galvadex.lineadirecta.domain.model.ResponseTowModel
import com.galvadex.lineadirecta.domain.model.ResponseTowReservationUpdateModel
import com.galvadex.lineadirecta.domain.model.ResponseTowStateAddressModel
import com.galvadex.lineadirecta.domain.model.ResponseTowStateColaboratorModel
import com.galvadex.lineadirecta.domain.model.ResponseTowStateModel
import com.galvadex.lineadirecta.domain.model.ResponseTowStateVehicleModel
import com.galvadex.lineadirecta.domain.model.TowAssistanceStateModel
import com.galvadex.lineadirecta.domain.model.VerificationModel
import com.galvadex.lineadirecta.domain.toAsistanceFormatFromYYYYMMDD_HHmm
import com.galvadex.lineadirecta.domain.checkFloatConversion
import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.model.GetPenaltiesModel
import com.galvadex.lineadirecta.domain.model.LoanModel
import com.galvadex.lineadirecta.domain.model.ManagementHomeModel.SecurityMeasure
import com.galvadex.lineadirecta.domain.model.PenaltyModel
import com.galvadex.lineadirecta.domain.model.RequestCancelTowModel
import com.galvadex.lineadirecta.domain.model.RequestEfiTrackingModel
import com.galvadex.lineadirecta.domain.model.RequestTowServiceDataModel
import com.galvadex.lineadirecta.domain.model.ResponseCancelTowModel
import com.galvadex.lineadirecta.domain.model.ResponseEfiTrackingModel
import com.galvadex.lineadirecta.domain.model.ResponsePenalties
import com.galvadex.lineadirecta.domain.model.ResponseTowServiceDataModel
import com.galvadex.lineadirecta.domain.model.TowBreakdown
import com.galvadex.lineadirecta.domain.model.TowDriverDataModel
import com.galvadex.lineadirecta.domain.model.TowState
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
import com.galvadex.lineadirecta.domain.model.RequestOpenReportModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsRefundModel
import com.galvadex.lineadirecta.domain.model.ResponseOpenReportModel
import com.galvadex.lineadirecta.domain.removeLastCharacter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import com.galvadex.lineadirecta.domain.model.CellDownload
import com.galvadex.lineadirecta.domain.model.DocumentationDownloadModel
import com.galvadex.lineadirecta.domain.model.ObjDestinoDefectoModel
import com.galvadex.lineadirecta.domain.model.ObjFormaEnvioDefectoModel
import com.galvadex.lineadirecta.domain.model.PhoneModel
import com.galvadex.lineadirecta.domain.model.ReceiptDiscountModel
import com.galvadex.lineadirecta.domain.model.ReceiptRefundCardModel
import com.galvadex.lineadirecta.domain.model.RequestGetReceiptListModel
import com.galvadex.lineadirecta.domain.model.RequestPayWithSavedCardModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
import com.galvadex.lineadirecta.domain.model.ResponsePhoneListModel
import kotlin.math.absoluteValue
import com.galvadex.lineadirecta.domain.model.Cell
import com.galvadex.lineadirecta.domain.model.DocumentationSendModel
import com.galvadex.lineadirecta.domain.model.DocumentoRecibidoFirmaModel
import com.galvadex.lineadirecta.domain.model.ListaEnviadosModel
import com.galvadex.lineadirecta.domain.model.ProvinceModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataAddEmailModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataAddPhoneModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataDeleteEmailModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataDeletePhoneModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdateEmailModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdatePhoneModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataMyPersonalDataModel
import com.galvadex.lineadirecta.domain.model.ResponseProvinceListModel
import com.galvadex.lineadirecta.data.net.model.technical_cancellation.RequestMotorSuperVisionApi
import com.galvadex.lineadirecta.data.net.model.technical_cancellation.RequestTechnicalCancellationAcceptCarApi
import com.galvadex.lineadirecta.data.net.model.technical_cancellation.RequestTechnicalCancellationCarApi
import com.galvadex.lineadirecta.data.net.model.technical_cancellation.RequestTechnicalCancellationMotoApi
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.map.LocationPath
import com.galvadex.lineadirecta.domain.model.LocationModel
import com.galvadex.lineadirecta.domain.model.Polyline
import com.galvadex.lineadirecta.domain.model.RequestGetAddressGoogleModel
import com.galvadex.lineadirecta.domain.model.RequestUpdateHomeManagementModel
import com.galvadex.lineadirecta.domain.model.ResponseGenericSuplementModel
import com.galvadex.lineadirecta.domain.model.ResponseGooglePathModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationAcceptCarModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationCarModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationMotoModel
import com.galvadex.lineadirecta.domain.toDecimalCurrency
import com.google.maps.model.LatLng
import timber.log.Timber
import com.galvadex.lineadirecta.domain.model.BeanBooleanRetornoModel
import com.galvadex.lineadirecta.domain.model.BeanSendCouponEciFromAppModel
import com.galvadex.lineadirecta.domain.model.BeanValidarCampaniaFromAppDataModel
import com.galvadex.lineadirecta.domain.model.BeanValidarCampaniaRetornoModel
import com.galvadex.lineadirecta.domain.model.Consumer
import com.galvadex.lineadirecta.domain.model.HashEmailModel
import com.galvadex.lineadirecta.domain.model.ListResponse
import com.galvadex.lineadirecta.domain.model.PollItems
import com.galvadex.lineadirecta.domain.model.RequestCrossCampaignDomainModel
import com.galvadex.lineadirecta.domain.model.RequestGetInfoRenewalModel
import com.galvadex.lineadirecta.domain.model.RequestGetSumaStatusDomainModel
import com.galvadex.lineadirecta.domain.model.RequestSavePollDataModel
import com.galvadex.lineadirecta.domain.model.RequestShowPollDataModel
import com.galvadex.lineadirecta.domain.model.RequestShowStoreValorationAppDataModel
import com.galvadex.lineadirecta.domain.model.RequestSumaDocuSignDomainModel
import com.galvadex.lineadirecta.domain.model.RequestUpdateSumaStatusDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseCrossCampaignDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseGetPoll
import com.galvadex.lineadirecta.domain.model.ResponseGetSumaStatusDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseGetUpdateVersionApp
import com.galvadex.lineadirecta.domain.model.ResponseSumaDocuSignDomainModel
import com.galvadex.lineadirecta.domain.model.TypeField
import com.galvadex.lineadirecta.domain.model.ConditionalRefund
import com.galvadex.lineadirecta.domain.model.ConditionalRefundType
import com.galvadex.lineadirecta.domain.model.MomentRenewal
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel
import com.galvadex.lineadirecta.domain.getYearOfADate
import com.galvadex.lineadirecta.domain.model.BeanListadoRecibosCampaignModel
import com.galvadex.lineadirecta.domain.model.BeanObtenerPromocionesToAppModel
import com.galvadex.lineadirecta.domain.model.BeanPromocionesFromAppModel
import com.galvadex.lineadirecta.domain.model.ConducTopStatusModel
import com.galvadex.lineadirecta.domain.model.DatosSumaModel
import com.galvadex.lineadirecta.domain.model.ListaRecibosModel
import com.galvadex.lineadirecta.domain.model.ListadoPromocionesModel
import java.util.Calendar
import com.galvadex.lineadirecta.domain.model.BeanReceiptHome
import com.galvadex.lineadirecta.domain.model.BeanReceiptModel
import com.galvadex.lineadirecta.domain.model.BeanTypePayHome
import com.galvadex.lineadirecta.domain.model.BeanTypePayModel
import com.galvadex.lineadirecta.domain.model.PayType
import com.galvadex.lineadirecta.domain.model.RequestAppointmentAvailableDatesDomainModel
import com.galvadex.lineadirecta.domain.model.RequestConditionalRefundDomainModel
import com.galvadex.lineadirecta.domain.model.RequestRefiledAppointmentSearchDomainModel
import com.galvadex.lineadirecta.domain.model.RequestRenewalUpdateHomeDomainModel
import com.galvadex.lineadirecta.domain.model.RequestRenewalUpdateMotorDomainModel
import com.galvadex.lineadirecta.domain.model.RequestRenovationHomeDomainModel
import com.galvadex.lineadirecta.domain.model.RequestRenovationMotorDomainModel
import com.galvadex.lineadirecta.domain.model.RequestUpdateAppointmentDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseBannerCrossSellingModel
import com.galvadex.lineadirecta.domain.model.ResponseCepsaInfoDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRefiledAppointmentSearchDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalUpdateHomeDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalUpdateMotorDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRenovationHomeDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRenovationMotorDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseUpdateAppointmentDomainModel

/**
 * Prefix for card vehicle images in ListaTarjetas.toMotorDomainModel, which puts it in front of
 * imagen directly instead of calling parseUrlImage.
 */
private const val LDA_API_IMAGE_DOMAIN = "https://www.insurer.example"

private const val CONTAINER = "CTE"
private const val CONTENT = "CDO"

private const val OTHERS = "Otros"
private const val OTHERS_PROMOTIONS = "OTROS"

/**
 * Bank api model to domain
 */

internal fun ListaCuentasBancarias.toHomeDomainModel(): HomePoliceBankAccountModel {
    // A home account has no vehicle, so the image URL and the three address lines go straight onto
    // the account model, and the IBAN type marks it as a bank account rather than a card.
    return HomePoliceBankAccountModel(
        number = iban,
        imageUrl = parseUrlImage(imagen),
        accountType = PoliceBankAccountModel.AccountType.IBAN,
        lineAddress1 = linea1Direccion,
        lineAddress2 = linea2Direccion,
        lineAddress3 = linea3Direccion
    )
}

internal fun ListaCuentasBancarias.toMotorDomainModel(type: PoliceModel.Type): MotorPoliceBankAccountModel {
    // The caller picks CAR or MOTORBIKE from indVehiculo, and the vehicle fields are nested in a
    // VehicleModel whose image goes through parseUrlImage.
    return MotorPoliceBankAccountModel(
        type = type,
        number = iban,
        accountType = PoliceBankAccountModel.AccountType.IBAN,
        vehicleModel = VehicleModel(
            brand = marca,
            model = modelo,
            version = version,
            plate = matricula,
            imageUrl = parseUrlImage(imagen)
        )
    )
}

internal fun ListaTarjetas.toMotorDomainModel(type: PoliceModel.Type): MotorPoliceBankAccountModel {
    // Card variant of the motor mapping: tarjetaBancaria becomes the number, and the image URL is
    // a plain template of LDA_API_IMAGE_DOMAIN and imagen, so it skips the null check in
    // parseUrlImage.
    return MotorPoliceBankAccountModel(
        type = type,
        number = tarjetaBancaria,
        accountType = PoliceBankAccountModel.AccountType.CARD,
        vehicleModel = VehicleModel(
            brand = marca,
            model = modelo,
            version = version,
            plate = matricula,
            imageUrl = "$LDA_API_IMAGE_DOMAIN$imagen"
        )
    )
}

internal fun ListaTarjetas.toHomeDomainModel(): HomePoliceBankAccountModel {
    // Card variant of the home mapping, with the same address lines and image handling as the
    // account version but the CARD account type.
    return HomePoliceBankAccountModel(
        number = tarjetaBancaria,
        imageUrl = parseUrlImage(imagen),
        accountType = PoliceBankAccountModel.AccountType.CARD,
        lineAddress1 = linea1Direccion,
        lineAddress2 = linea2Direccion,
        lineAddress3 = linea3Direccion
    )
}

/**
 * Maps accounts first and cards second, choosing the model from indVehiculo: "M" motorbike, "C"
 * car, "H" home. Any other code throws TypeCastException, so one bad entry fails the whole list.
 * union returns a set that keeps first-seen order and drops entries that are equal by
 * equals/hashCode, even within the same list. For example, accounts [A, B] and cards [B2], where
 * B2 equals B, give [A, B].
 */
fun BankDataModelLdaApi.toDomainModel(): List<PoliceBankAccountModel> {
    //2 things to do in this method, it calculates to know which class (home or motor), and motor need again type of vehicle
    //Union set only works over equals or hashcode, we want only get distinct items
    return listaCuentasBancarias.map { bancarias ->
        when (bancarias.indVehiculo) {
            "M" -> bancarias.toMotorDomainModel(PoliceModel.Type.MOTORBIKE)
            "C" -> bancarias.toMotorDomainModel(PoliceModel.Type.CAR)
            "H" -> bancarias.toHomeDomainModel()
            else -> throw TypeCastException()
        }
    }.union(listaTarjetas.map { card ->
        when (card.indVehiculo) {
            "M" -> card.toMotorDomainModel(PoliceModel.Type.MOTORBIKE)
            "C" -> card.toMotorDomainModel(PoliceModel.Type.CAR)
            "H" -> card.toHomeDomainModel()
            else -> throw TypeCastException()

        }
    }).toList()
}

/** Covenants api model to domain */
fun Coberturas.toDomain(): List<CoverModel> {

    // The three cover tables are joined in the order 1, 2, 3, and the returned list keeps that
    // order.
    val allCovers = mutableListOf<TablaCoberturas>().also { list ->
        list.addAll(tablaCoberturas1)
        list.addAll(tablaCoberturas2)
        list.addAll(tablaCoberturas3)
    }

    return allCovers.map { it.toDomain() }
}

/**
 * The entry-into-force text is kept raw in dateDetails and also parsed into a timestamp for date;
 * status depends only on whether that text is present.
 */
fun TablaCoberturas.toDomain(): CoverModel {
    return CoverModel(
        description = descripcionSubgarantia.checkNull(),
        limit1 = descriLimite1.checkNull(),
        limit2 = descriLimite2.checkNull(),
        date = try {
            // A null literal is passed through checkNull before parsing, so the parser always
            // receives a non-null value.
            val date = literalFechaEntradaEnVigor.checkNull()
            date.toTimeStampFromDDMMYYYY()
        } catch (exception: NumberFormatException) {
            // Only NumberFormatException is caught, so unparseable date text gives 0L, while any
            // other exception from the parser propagates to the caller.
            0L
        },
        dateDetails = literalFechaEntradaEnVigor.checkNull(),
        status = when {
            // The check reads the raw nullable field, so both null and "" give ONLY_LIMITS, and
            // any other text, whether or not it parsed, gives DATE_AND_LIMITS.
            literalFechaEntradaEnVigor.isNullOrEmpty().not() -> CoverModel.Status.DATE_AND_LIMITS
            else -> CoverModel.Status.ONLY_LIMITS
        }
    )
}

fun ObjListaCoberturasHogar.toDomain(): CoverModel {

    // limit1 and limit2 take the description of the first CTE and the first CDO limit, or "" when
    // there is none; the status depends on the block number and on how many limits exist, not on
    // their types.
    return CoverModel(
        description = descriCobertura,
        limit1 = vectLimitesSubgarantiaHO.firstOrNull { it.tipoLimite == CONTAINER }?.descriLimite
            ?: "",
        limit2 = vectLimitesSubgarantiaHO.firstOrNull { it.tipoLimite == CONTENT }?.descriLimite
            ?: "",
        status = getCoverModelStatus(bloque, vectLimitesSubgarantiaHO.size),
    )
}

/**
 * The takeIf checks mean size > 0 for block 1 and size == 1 for block 2. Traced: bloque 1 with 2
 * limits gives CONTAINER_AND_CONTINENT_LIMITS, bloque 2 with 1 limit gives ONLY_LIMITS, bloque 2
 * with 2 limits gives NO_LIMITS, and bloque 1 with 0 limits or any other block gives NO_LIMITS.
 */
private fun getCoverModelStatus(bloque: Int, vectLimitesSubgarantiaHOSize: Int): CoverModel.Status {
    return when {
        bloque == 1 && (vectLimitesSubgarantiaHOSize.takeIf { it > 0 } != null) -> CoverModel.Status.CONTAINER_AND_CONTINENT_LIMITS
        bloque == 2 && (vectLimitesSubgarantiaHOSize.takeIf { it == 1 } != null) -> CoverModel.Status.ONLY_LIMITS
        else -> CoverModel.Status.NO_LIMITS
    }
}

/**
 * The policy type is sent as its letter property and the brand is copied unchanged.
 */
fun RequestBrandImageModel.toDataModel() = RequestBrandImageLdaApi(
    type = type.letter,
    brandVehicle = brandVehicle
)

/**
 * The when is exhaustive over PoliceModel.Type with no else, so adding a type breaks compilation
 * here until it gets a code. For these three codes it is the inverse of parsePoliceType.
 */
fun getIndVehicle(type: PoliceModel.Type): String {
    return when (type) {
        PoliceModel.Type.CAR -> "C"
        PoliceModel.Type.MOTORBIKE -> "M"
        PoliceModel.Type.HOME -> "H"
    }
}

/**
 * The extension form compiles to a static method with the same JVM signature as the plain function
 * above, so a distinct JvmName is needed to keep both in one facade class.
 */
@JvmName("getIndVehicleOf")
fun PoliceModel.Type.getIndVehicle(): String = getIndVehicle(this)

/**
 * Unknown codes quietly become CAR here, unlike the bank mapping, which throws on an unknown
 * vehicle code.
 */
internal fun parsePoliceType(indVehicle: String): PoliceModel.Type {
    return when (indVehicle) {
        "M" -> PoliceModel.Type.MOTORBIKE
        "C" -> PoliceModel.Type.CAR
        "H" -> PoliceModel.Type.HOME
        else -> PoliceModel.Type.CAR
    }
}

fun ObjDatosFigurasMotor.toMotorDomainModel(): List<InsuredMotorPersonModel> {
    // The order is fixed as main driver, taker, payer and owner, followed by any secondary drivers
    // in server order. The same person can appear several times under different roles.
    return listOf(
        objDatosConductorPrincipal.toMotorDomainModel(Role.MAIN_DRIVER),
        objDatosTomador.toMotorDomainModel(Role.TAKER),
        objDatosPagador.toMotorDomainModel(Role.PAYER),
        objDatosPropietario.toMotorDomainModel(Role.OWNER)
    ) + vectConductoresSecundarios.map {
        // Every entry in vectConductoresSecundarios becomes a SECONDARY_DRIVER, and an empty
        // vector adds nothing after the four fixed roles.
        it.toMotorDomainModel(Role.SECONDARY_DRIVER)
    }
}

fun ObjDatosPersona.toMotorDomainModel(role: Role): InsuredMotorPersonModel {
    // Fields are copied as they come without checkNull, unlike the home person mappings, so
    // nullability follows the API model.
    return InsuredMotorPersonModel(
        name = nombre,
        surname1 = apellido1,
        surname2 = apellido2,
        document = documento,
        date = fechaNacimiento,
        role = role,
        refPerson = refPersona,
        typeCarnet = tipoCarnet,
        antiquityCarnet = antigCarnet
    )
}

fun ObjDatosAsegurado.toDomainModel(): InsuredPersonModel {
    // Name and document go through checkNull while fechaNacimiento is passed as is, and the role
    // is always INSURED.
    return InsuredPersonModel(
        name = nombre.checkNull(),
        surname1 = apellido1.checkNull(),
        surname2 = apellido2.checkNull(),
        document = documento.checkNull(),
        date = fechaNacimiento,
        role = Role.INSURED,
    )
}

fun ObjDatosFigurasHome.toDomainModel(): List<InsuredPersonModel> {
    // Home policies list the payer before the taker, the reverse of the taker-then-payer order in
    // the motor list.
    return listOf(
        objDatosPagador.toHomeDomainModel(Role.PAYER),
        objDatosTomador.toHomeDomainModel(Role.TAKER),
    )
}

fun ObjDatosPersona.toHomeDomainModel(role: Role): InsuredPersonModel {
    return InsuredPersonModel(
        name = nombre.checkNull(),
        surname1 = apellido1.checkNull(),
        surname2 = apellido2.checkNull(),
        document = documento.checkNull(),
        date = fechaNacimiento,
        role = role,
    )
}

fun RequestSumaCardDataLdaApi.toDomainModel(): SumaAcumulatedDiscountModel {
    // isSignPending is true only when motivoAltaTarjeta is exactly "G"; the have-card flag and the
    // plastic status go through the two parsers below.
    return SumaAcumulatedDiscountModel(
        policeApplied = bienAsegurado,
        discountAcumulatedMoney = descuentoAcumulado,
        numSumaCard = numTarjetaSuma,
        numPolice = numPoliza,
        dateRenovation = fechaRenovacion,
        nameUsualEstablishment = nombreEstablecimientoHabitual,
        addressUsualEstablishment = direccionEstablecimientoHabitual,
        policeType = tipoPoliza,
        haveSuma = parseHaveSuma(tieneSuma),
        isSignPending = motivoAltaTarjeta == "G",
        plasticStatus = parseSumaPlasticStatus(estadoPlastico)
    )
}

/**
 * "E" gives PENDING and "A" gives OLD; null and every other code give UNKNOWN.
 */
private fun parseSumaPlasticStatus(plasticStatus: String?): SumaPlasticStatus {
    return when (plasticStatus) {
        "E" -> SumaPlasticStatus.PENDING
        "A" -> SumaPlasticStatus.OLD
        else -> SumaPlasticStatus.UNKNOWN
    }
}

fun parseHaveSuma(tieneSuma: String?): Boolean {
    // Only an exact uppercase "S" counts, so "s", "N" and null all give false.
    return tieneSuma == "S"
}
/**
 * Prefix that parseUrlImage puts in front of relative image paths.
 */
private const val BASE_HTTP_URL = "https://www.insurer.example"

internal fun Polizas.BeanSuplementoVerificacion.toDomainModel(
    police: Polizas,
    fechaVigor15dias: Boolean,
    maxPendingPhotosCount: Int?
): PoliceModel.SupplementVerification {
    // Same brand, version and model means only the coverage changed
    val supplementType = if (police.refMarca == refMarca && police.refVersion == refVersion && police.refModelo == refModelo) {
        // The three-way equality is on the raw nullable refs, so a null on both sides counts as
        // equal.
        PoliceModel.SupplementType.COVERAGE_CHANGE
    } else {
        // Any difference in brand, version or model, including null against a value, is treated as
        // a change of car.
        PoliceModel.SupplementType.CAR_CHANGE
    }
    // pendingPhotos and claimPhotos fall back to empty lists when beanVerificacion or its lists
    // are null. verificationCode prefers the bean's code, uses the outer code when the bean's is
    // null or blank, and ends as "" when both are missing.
    return PoliceModel.SupplementVerification(
        datePol = fecvigor.checkNull(),
        hourPol = horavigor.checkNull(),
        brand = refMarca.checkNull(),
        model = refModelo.checkNull(),
        plate = refMat.checkNull(),
        version = refVersion.checkNull(),
        carColor = cod3Color.parseCarColor(),
        productDescription = descProducto.checkNull(),
        coverages = coberturas?.filterNotNull(),
        supplementType = supplementType,
        pendingPhotos = beanVerificacion?.fotosPendientesVerif ?: emptyList(),
        claimPhotos = beanVerificacion?.fotosReclamadas2?.map {
            // Each reclaimed photo is mapped to its domain model and the server order is kept.
            it.toDomainModel()
        } ?: emptyList(),
        verificationType = when {
            // The enabled-state set is checked first, so a code in that set never reaches the "03"
            // branch. Within this branch a null beanVerificacion gives NO_VERIFICATION, and
            // otherwise the bean decides using the 15-day flag and the pending-photo limit.
            PoliceModel.SUPPLEMENT_VERIFICATION_ENABLED.contains(estadoVerificacion) -> {
                this@toDomainModel.beanVerificacion?.parseSupplementVerificationType(
                    fechaVigor15dias = fechaVigor15dias,
                    supplementPendingPhotosCount = maxPendingPhotosCount
                ) ?: PoliceModel.VerificationType.NO_VERIFICATION
            }
            // "03" outside the enabled set marks the verification as already successful; any other
            // code or null gives NO_VERIFICATION.
            estadoVerificacion == "03" -> {
                PoliceModel.VerificationType.SUCCESS
            }
            else -> {
                PoliceModel.VerificationType.NO_VERIFICATION
            }
        },
        image = parseUrlImage(urlImagenMarca),
        verificationCode = beanVerificacion
            ?.verificationCode.orEmpty().ifBlank { verificationCode.orEmpty() }
    )
}

/**
 * Both null and unknown codes map to WHITE, the same result as "001", so callers cannot tell a
 * missing color from a white car.
 */
fun String?.parseCarColor(): PoliceModel.CarColor {
    return when (this) {
        "001" -> PoliceModel.CarColor.WHITE
        "002" -> PoliceModel.CarColor.YELLOW
        "003" -> PoliceModel.CarColor.GOLD
        "004" -> PoliceModel.CarColor.RED
        "005" -> PoliceModel.CarColor.GREEN
        "006" -> PoliceModel.CarColor.BLUE
        "007" -> PoliceModel.CarColor.GRAY
        "008" -> PoliceModel.CarColor.SILVER
        "009" -> PoliceModel.CarColor.BLACK
        "099" -> PoliceModel.CarColor.OTHER
        else -> PoliceModel.CarColor.WHITE
    }
}

fun Polizas.toHomeDomainModel(
    company: PoliceModel.Company = PoliceModel.Company.LDA,
    typeOwner: PoliceModel.TypeOwner = PoliceModel.TypeOwner.SELF
): PoliceHomeModel {
    // company and typeOwner default to the main company and SELF when the caller does not pass
    // them. insuranceDate parses fechaVigor as day-month-year, while dateVigor keeps the raw text.
    // numCta fills both the policy number and the account field of BankAccountModel. The "S" flags
    // become booleans, and product is null for codes that parseTypePolice does not know.
    return PoliceHomeModel(
        number = numCta,
        insuranceDate = fechaVigor.toTimeStampFromDDMMYYYY(),
        dateVigor = fechaVigor,
        hourPol = horaVigor,
        dateVencimiento = fechaVencimiento,
        bankAccountModel = BankAccountModel(
            dc = dc,
            bank = banco,
            branch = sucursal,
            account = numCta
        ),
        showPaymentEffectiveDate = mostrarFechVigorFormaPago,
        indRenew = indAvisoRenov == "S",
        state = descEstado,
        stateCode = parseStatePoliceCode(estado),
        stateCodeClean = estado,
        indAvisoRenovacion = indAvisoRenov,
        ref = polRef,
        urlImage = parseUrlImage(urlImagenMarca),
        company = company,
        typeOwner = typeOwner,
        payment = descTipoPago,
        recibosRechazados = recibosRechazados,
        product = parseTypePolice(producto),
        descProduct = descProducto.toHandleCurrencySymbol(),
        address = AddressModel(
            viaType = beanDomicilioInternet.tipoVia,
            name = beanDomicilioInternet.descri50Via,
            number = beanDomicilioInternet.numero,
            floor = beanDomicilioInternet.piso,
            door = beanDomicilioInternet.puerta,
            province = beanDomicilioInternet.descri30Provincia,
            town = beanDomicilioInternet.descri50Poblacion,
            postCode = beanDomicilioInternet.codPostal
        ),
        numsecRenov = numsecRenov,
        numSecVar = numsecVar,
        contract = stContrato.orEmpty(),
        typePay = tipoPago,
        claimPhotos = beanVerificacion?.fotosReclamadas2?.map {
            // Photos come from beanVerificacion, and the list is empty when the bean or its list
            // is null.
            it.toDomainModel()
        } ?: emptyList(),
        userAcceptance = usuarioAceptacion,
        country = countryCode(cod2Idioma),
        noRenewalMark = noRenewalMarkIndex == "S",
        c3n3 = parseC3N3(
            c3n3 = c3n3,
            cancellationIndex = documentCancellationIndex,
            cancellationState = documentCancellationState
        ),
        hasPendingReceipts = hasPendingReceipts == "S"
    )
}

fun Polizas.toMotorbikeDomainModel(
    company: PoliceModel.Company = PoliceModel.Company.LDA,
    typeOwner: PoliceModel.TypeOwner = PoliceModel.TypeOwner.SELF
): PoliceVehicleMotorbikeModel {
    // The vehicle model uses polRef as both id and ref and fills the same bank account, state,
    // renewal, C3N3 and pending-receipt fields as the home mapping, plus brand, model, version and
    // plate.
    return PoliceVehicleMotorbikeModel(
        id = polRef,
        date = fechaVigor.toTimeStampFromDDMMYYYY(),
        dateVencimiento = fechaVencimiento,
        dateVigor = fechaVigor,
        hourPol = horaVigor,
        showPaymentEffectiveDate = mostrarFechVigorFormaPago,
        indRenew = indAvisoRenov == "S",
        brand = refMarca,
        model = refModelo,
        version = refVersion,
        product = parseTypePolice(producto),
        descProduct = descProducto.toHandleCurrencySymbol(),
        plate = refMat,
        ref = polRef,
        company = company,
        state = descEstado,
        stateCode = parseStatePoliceCode(estado),
        stateCodeClean = estado,
        urlImage = parseUrlImage(urlImagenMarca),
        recibosRechazados = recibosRechazados,
        bankAccountModel = BankAccountModel(
            dc = dc,
            bank = banco,
            branch = sucursal,
            account = numCta
        ),
        typeOwner = typeOwner,
        payment = descTipoPago,
        numsecRenov = numsecRenov,
        numSecVar = numsecVar,
        contract = stContrato.orEmpty(),
        typePay = tipoPago,
        indAvisonRenovacion = indAvisoRenov,
        userAcceptance = usuarioAceptacion,
        country = countryCode(cod2Idioma),
        noRenewalMark = noRenewalMarkIndex == "S",
        c3n3 = parseC3N3(
            c3n3 = c3n3,
            cancellationIndex = documentCancellationIndex,
            cancellationState = documentCancellationState
        ),
        hasPendingReceipts = hasPendingReceipts == "S"
    )
}

internal fun parseC3N3(
    c3n3: Polizas.C3N3MessageResponse?,
    cancellationIndex: String?,
    cancellationState: String?
): C3N3Model {
    // Missing message parts become "". The policy counts as cancelled only for index "C", "R" or
    // "F", and the state itself comes from parseCancellationState.
    return C3N3Model(
        title = c3n3?.title.orEmpty(),
        description = c3n3?.description.orEmpty(),
        action = c3n3?.action.orEmpty(),
        state = parseCancellationState(cancellationState),
        cancelled = cancellationIndex == "C" || cancellationIndex == "R" || cancellationIndex == "F"
    )
}

/**
 * A null path gives "" and any other value gets BASE_HTTP_URL in front. An empty path therefore
 * gives the bare prefix, and "a.png" gives the prefix followed by "a.png".
 */
internal fun parseUrlImage(urlImage: String?): String {
    urlImage?.let { return "$BASE_HTTP_URL$it" }
    return ""
}

internal fun countryCode(countryCode: String?): PoliceModel.Country {
    // The comparison lowercases with the default locale, so "ES" and "es" give SPAIN, while null
    // or any other code gives UNKNOWN.
    return if (countryCode?.lowercase(Locale.getDefault()) == "es") PoliceModel.Country.SPAIN
    else PoliceModel.Country.UNKNOWN
}
// Mapping helpers between API models and domain models: login, tow requests,
// tow state, tow reservations, police assistance and verification data, plus
// their parsing helpers.
fun ResponseLoginTowLdaApi.toDomainModel(): ResponseLoginTowModel =
    ResponseLoginTowModel(
        token = this.token.checkNull()
    )

/**
 * Flags and enums are turned into wire formats here. The incident timestamp is formatted by
 * fromTimestampToYYMMDD_HHmm with every "/" replaced by "-", the underground garage flag becomes 1
 * or 0, and the company becomes its numeric assistance code as text, so the company with code 15
 * is sent as "15".
 */
fun RequestTowModel.toDataModel(): RequestTowLdaApi =
    RequestTowLdaApi(
        cod2TipoPoliza = this.cod2TypePolice, //Tipo de poliza
        coordenadaX = this.coordenateX, //coordenada X de latitud de mapa
        coordenadaY = this.coordenateY, //coordenada Y de longitud de mapa
        numsecVar = this.numsecVar,
        numsecRenov = this.numsecRenov,
        direccionCompleta = this.completAddress,
        direccionIp = this.ipAddress,
        documentoIdentidad = this.idDocumentation, // id de la documentacion de la poliza
        fechaPercanceIni = this.dateProbemInit.fromTimestampToYYMMDD_HHmm().replace("/", "-"), // La fecha pasar el formato yymmddhhmm
        garageSubterraneo = if (this.subParking) 1 else 0,
        matricula = this.vehiclePlate,
        negocio = parseCompanyToAssitanceCode(this.bussiness).toString(),
        numeroPoliza = this.policeNumber, // numero poliza
        ocupantes = this.passengers,
        percance = this.problem,
        telefonoContacto = this.contactNumber,
        tipoPercance = this.problemType,
        tipoServicio = this.serviceType,
        urgencia = this.urgence,
        email = this.email,
        breakdownDescription = this.breakdownDescription,
        otherDescription = this.otherDescription,
        complemento = this.addressDescription
    )

private fun getOtherDescription(
    addressDescription: String,
    otherDescription: String
): String {
    val sb = StringBuilder(addressDescription)
    if (sb.toString().isNotBlank()) sb.append("-")
    sb.append(otherDescription)
    return sb.toString()
}

/**
 * The when is exhaustive over PoliceModel.Company with no else, so a new company will not compile
 * until it gets a code. parseAssistanceCompany reverses these three values.
 */
fun parseCompanyToAssitanceCode(bussiness: PoliceModel.Company): Int {
    return when (bussiness) {
        PoliceModel.Company.LDA -> 1
        PoliceModel.Company.PENELOPE -> 15
        PoliceModel.Company.APRECIO -> 37
    }
}

/**
 * The service key is passed through checkNull, since the domain model takes it as non-null.
 */
fun ResponseTowLdaApi.toDomainModel(): ResponseTowModel =
    ResponseTowModel(
        pkService = this.pkServicio.checkNull()
    )

/**
 * The vehicle and state codes go through the string parsers, codRespuesta and negocio are
 * converted to Int before their parsers, and a null result becomes false.
 */
fun ResponsePoliceAssistanceDataLdaApi.toDomainModel(): ResponsePoliceAssistanceDataModel =
    ResponsePoliceAssistanceDataModel(
        policeType = parsePoliceType(this.indVehiculo.checkNull()),
        state = parseStatePoliceCode(this.estado.checkNull()),
        numsecRenov = this.numsecRenov.checkNull(),
        numsecVar = this.numsecVar.checkNull(),
        polRef = this.polRef.checkNull(),
        codResponse = parseCodResponse(this.codRespuesta.checkIntConversion()),
        vehiclePlate = this.matricula.checkNull(),
        company = parseAssistanceCompany(this.negocio.checkIntConversion()),
        result = this.result ?: false,
        tlfNotification = this.tlfNotificacion.checkNull(),
        emailNotification = this.emailNotificacion.checkNull()
    )

/**
 * Codes 1, 15 and 37 round-trip with parseCompanyToAssitanceCode, and any other code falls back to
 * the default company that code 1 maps to.
 */
fun parseAssistanceCompany(code: Int): PoliceModel.Company {
    return when (code) {
        1 -> PoliceModel.Company.LDA
        15 -> PoliceModel.Company.PENELOPE
        37 -> PoliceModel.Company.APRECIO
        else -> PoliceModel.Company.LDA
    }
}

/**
 * The collaborator, address and vehicle blocks are always built. A missing nested object only
 * makes each of its fields pass null through checkNull, and the domain model never receives a null
 * sub-object. The service date is reformatted for display with the resource manager.
 */
fun ResponseTowStateDataLdaApi.toDomainModel(
    resourceManager: ResourceManager
): ResponseTowStateModel =
    ResponseTowStateModel(
        allowFollow = this.permitirSeguimiento ?: false,
        colaborator = ResponseTowStateColaboratorModel(
            id = this.colaborador?.identificador.checkNull(),
            name = this.colaborador?.nombre.checkNull(),
            timeStimateArrive = this.colaborador?.tiempoEstimadoLLegada.checkNull(),
            xml = this.colaborador?.xml.checkNull(),
            phone = this.colaborador?.telefono.checkNull()
        ),
        codService = this.codServicio.checkNull(),
        state = parseAsistanceState(this.estado.checkNull()),
        dateUpService = this.fecAltaServicio.checkNull()
            .toAsistanceFormatFromYYYYMMDD_HHmm(resourceManager),
        problem = this.percance.checkNull(),
        pkServicio = this.pkServicio.checkNull(),
        subProblem = this.subPercance.checkNull(),
        phone = this.telefono.checkNull(),
        police = this.poliza.checkNull(),
        refPerson = this.referenciaPersona.checkNull(),
        address = ResponseTowStateAddressModel(
            coordenateX = this.direccion?.coordenadaX.checkNull(),
            coordenateY = this.direccion?.coordenadaY.checkNull(),
            cp = this.direccion?.cp.checkNull(),
            address = this.direccion?.direccion.checkNull(),
            location = this.direccion?.localidad.checkNull(),
            number = this.direccion?.numero.checkNull(),
            country = this.direccion?.pais.checkNull(),
            province = this.direccion?.provincia.checkNull()
        ),
        acceptForColaborator = this.aceptadoPorColaborador.checkNull(),
        vehicle = ResponseTowStateVehicleModel(
            mark = this.vehiculo?.marca.checkNull(),
            vehiclePlate = this.vehiculo?.matricula.checkNull(),
            model = this.vehiculo?.modelo.checkNull(),
            version = this.vehiculo?.version.checkNull(),
            vehicleType = this.vehiculo?.tipoVehiculo.checkNull()
        ),
        company = this.compania.checkNull(),
        parking = parseParking(this.garage.orEmpty()),
        passengers = this.ocupantes.checkNull(),
        dateIniService = this.fecIniPrestServicio.checkNull(),
        urgency = parseUrgency(this.urgencia.checkIntConversion()),
        datos = this.datos.orEmpty()
    )

/**
 * Only "1" means an underground garage; "0", "" and anything else give false.
 */
fun parseParking(parking: String): Boolean = when (parking) {
    "1" -> true
    "0" -> false
    else -> false
}

/**
 * Only 1 is URGENCY; 2 and every other value, including failed conversions, give RESERVE.
 */
fun parseUrgency(urgency: Int): ResponseTowStateModel.TowStateEmergency = when (urgency) {
    1 -> ResponseTowStateModel.TowStateEmergency.URGENCY
    2 -> ResponseTowStateModel.TowStateEmergency.RESERVE
    else -> ResponseTowStateModel.TowStateEmergency.RESERVE
}

/**
 * "001" gives CLOSED and "002" gives CANCEL, while null or any other code leaves the service in
 * MANAGEMENT.
 */
fun parseAsistanceState(estado: String?): TowAssistanceStateModel = when (estado) {
    "001" -> TowAssistanceStateModel.CLOSED
    "002" -> TowAssistanceStateModel.CANCEL
    else -> TowAssistanceStateModel.MANAGEMENT
}

/**
 * The last message is passed through checkNull so the domain model always gets a value.
 */
fun ResponseLastMessageToTowLdaApi.toDomainModel(): LastMessageToTowModel =
    LastMessageToTowModel(
        message = this.mensaje.checkNull()
    )

/**
 * Service id and new date are copied as they are into the reservation update request.
 */
fun RequestTowReservationUpdateModel.toDataModel(): RequestTowReservationUpdateApi =
    RequestTowReservationUpdateApi(
        serviceId = this.serviceId,
        updatedDate = this.updatedDate
    )

/**
 * A missing service key becomes "" and a missing result becomes false.
 */
fun ResponseTowReservationUpdateApi.toDomainModel(): ResponseTowReservationUpdateModel =
    ResponseTowReservationUpdateModel(
        pkService = this.pkService ?: "",
        result = this.result ?: false
    )

/**
 * The time text is parsed with the day-month-year parser into a timestamp, and the message goes
 * through checkNull.
 */
fun ResponseSendNewMessageToTowLdaApi.toDomainModel(): ResponseSendNewMessageToTowModel =
    ResponseSendNewMessageToTowModel(
        timeTimestamp = this.timeTimestamp.checkNull().toTimeStampFromDDMMYYYY(),
        message = this.message.checkNull()
    )

/**
 * This scheme uses two-digit policy codes, "06" and "08", unlike the numeric assistance codes in
 * parseAssistanceCompany. Every other code gives the default company.
 */
internal fun parseCompany(code: String): PoliceModel.Company {
    return when (code) {
        "06" -> PoliceModel.Company.PENELOPE
        "08" -> PoliceModel.Company.APRECIO
        else -> PoliceModel.Company.LDA
    }
}

/**
 * Only "C" gives COMPANY; "TO" and any other code give SELF.
 */
internal fun parseOwner(code: String): PoliceModel.TypeOwner {
    return when (code) {
        "C" -> PoliceModel.TypeOwner.COMPANY
        "TO" -> PoliceModel.TypeOwner.SELF
        else -> PoliceModel.TypeOwner.SELF
    }
}

/**
 * "C" and any unknown code both give INACTIVE, so an unexpected state shows as an inactive policy.
 */
internal fun parseStatePoliceCode(stateCode: String): PoliceModel.StateCode {
    return when (stateCode) {
        "A" -> PoliceModel.StateCode.ACTIVE
        "P" -> PoliceModel.StateCode.PENDING_EVALUATION
        "PC" -> PoliceModel.StateCode.PENDING_CANCELLATION
        "SV" -> PoliceModel.StateCode.CONTRACTED
        "PD" -> PoliceModel.StateCode.PENDING_DOCUMENTATION
        "C" -> PoliceModel.StateCode.INACTIVE
        else -> PoliceModel.StateCode.INACTIVE
    }
}

/**
 * This reverses the parser above. The else branch covers INACTIVE and any other constant with "C".
 * For example "PD" becomes PENDING_DOCUMENTATION and goes back to "PD", while an unknown "X"
 * becomes INACTIVE and goes back as "C".
 */
fun parseStatePoliceCode(stateCode: PoliceModel.StateCode): String {
    return when (stateCode) {
        PoliceModel.StateCode.ACTIVE -> "A"
        PoliceModel.StateCode.PENDING_EVALUATION -> "P"
        PoliceModel.StateCode.PENDING_CANCELLATION -> "PC"
        PoliceModel.StateCode.CONTRACTED -> "SV"
        PoliceModel.StateCode.PENDING_DOCUMENTATION -> "PD"
        else -> "C"
    }
}

internal fun parseInsuredPersons(
    objDatosAsegurado: ObjDatosAsegurado,
    objDatosFiguras: ObjDatosFigurasHome
): List<InsuredPersonModel> {
    return listOf(objDatosAsegurado.toDomainModel(), *objDatosFiguras.toDomainModel().toTypedArray())
}

/**
 * Only "P" is PENDING; "S" and every other code count as SOLVED.
 */
internal fun parseVerificationState(state: String): VerificationModel.State {
    return when (state) {
        "P" -> VerificationModel.State.PENDING
        "S" -> VerificationModel.State.SOLVED
        else -> VerificationModel.State.SOLVED
    }
}

/**
 * Result codes "14", "15" and "16" name specific verification errors, and anything else is
 * UNKNOWN.
 */
internal fun parseVerificationCodeResult(codeResult: String): VerificationModel.CodeResult {
    return when (codeResult) {
        "14" -> VerificationModel.CodeResult.ERROR_NOT_PENDING
        "15" -> VerificationModel.CodeResult.ERROR_15_DAYS
        "16" -> VerificationModel.CodeResult.ERROR_PRESENTIAL_VERIFICATION
        else -> VerificationModel.CodeResult.UNKNOWN
    }
}
/**
 * PRIVATE FUNCTIONS
 */
internal fun parseSecurityMeasures(
    indVentanaRejas: String,
    indPuertaBlindada: String,
    indAlarmaConectada: String,
    indCajaFuerte: String,
    resourceManager: ResourceManager
): List<SecurityMeasure> = listOf(
    SecurityMeasure(
        name = resourceManager.getBarWindowText(),
        active = parseActiveFeature(indVentanaRejas)
    ),
    SecurityMeasure(
        name = resourceManager.getArmouredDoor(),
        active = parseActiveFeature(indPuertaBlindada)
    ),
    SecurityMeasure(
        name = resourceManager.getConnectedAlarm(),
        active = parseActiveFeature(indAlarmaConectada)
    ),
    SecurityMeasure(
        name = resourceManager.getSafeDeposit(),
        active = parseActiveFeature(indCajaFuerte)
    )
)

/**
 * The mortgage entity type picks the loan model. The active-loan type carries entity name, loan
 * number and an expiry timestamp parsed from day-month-year text, the public-lessor type carries
 * only the lessor name, and the no-loan type and any unknown type give LoanInactiveModel.
 */
internal fun parseLoanType(entityType: DatosViviendaHogar): LoanModel = entityType.let {
    with(
        it
    ) {
        when (tipoEntidad) {
            // Only this branch parses fechaVencimiento, so a parse failure shows up only for
            // active loans.
            SIPRESTA -> LoanModel.LoanActiveModel(
                name = entidadNacional.checkNull(),
                number = numPrestamo.checkNull(),
                expirationDate = fechaVencimiento.toTimeStampFromDDMMYYYY()
            )
            // Only the public lessor name is kept for this loan type.
            ARRENPUB -> LoanModel.LoanLessorModel(
                name = arrendadorPublico.checkNull()
            )
            // An explicit no-loan code and an unknown code both give the inactive object.
            NOPRESTA -> LoanModel.LoanInactiveModel
            else -> LoanModel.LoanInactiveModel
        }
    }
}

/**
 * Only "S" marks a security measure as active; "N" and every other value give false.
 */
private fun parseActiveFeature(value: String): Boolean = when (value) {
    "S" -> true
    "N" -> false
    else -> false
}

// Parses the text as an integer, falling back to 0 when it is null or not a number
internal fun string2Int(string: String?): Int {
    // For example "42" gives 42, while null, "4.2" or " 42" with a space give 0, because
    // runCatching turns the parse failure into null.
    val string2Int = kotlin
        .runCatching { string?.toInt() }
        .getOrNull()

    return string2Int ?: 0
}

/**
 * The three tipoEntidad codes that parseLoanType compares against.
 */
private const val SIPRESTA = "SIPRESTA"
private const val ARRENPUB = "ARRENPUB"
private const val NOPRESTA = "NOPRESTA"

/*
* Api to domain models
* */
fun ResponseTowServiceDataLdaApi.toDomainModel(): ResponseTowServiceDataModel =
    ResponseTowServiceDataModel(
        helperAccepted = parseCollaborator(this),
        showDriverData = parseTowXML(this),
        codeService = codServicio.checkNull(),
        state = parseTowState(estado, urgencia),
        location = parseLocation(this),
        breakdown = parseTowBreakdown(this),
        collaborator = ResponseTowServiceDataModel.TowCollaborator(
            name = colaborador?.nombre.checkNull(),
            timeLeft = colaborador?.tiempoEstimadoLLegada.checkIntConversion().toLong(),
            phone = colaborador?.telefono.checkNull()
        ),
        initServiceDate = this.fecIniPrestServicio ?: "",
        police = this.poliza ?: "",
        subProblem = this.subPercance ?: "",
        plate = vehiculo?.matricula ?: ""
    )

/**
 * True only when aceptadoPorColaborador converts to exactly 1; null or non-numeric text falls back
 * to 0 and gives false.
 */
private fun parseCollaborator(responseTowServiceDataLdaApi: ResponseTowServiceDataLdaApi): Boolean =
    (responseTowServiceDataLdaApi
        .aceptadoPorColaborador
        ?.checkIntConversion(0) ?: 0) == 1

fun parseTowBreakdown(responseTowServiceDataLdaApi: ResponseTowServiceDataLdaApi): TowBreakdown =
    responseTowServiceDataLdaApi.percance.checkNull().let {
        when (it.trim().uppercase(Locale.getDefault())) {
            "ACCIDENTE" -> TowBreakdown.TowBreakdownAccident(description = it)
            else -> TowBreakdown.TowBreakdownOther(description = it)
        }
    }

/**
 * coordenadaY fills the longitude and coordenadaX the latitude, and null or non-numeric
 * coordinates go through checkFloatConversion.
 */
private fun parseLocation(model: ResponseTowServiceDataLdaApi): MapLocation =
    model.direccion.let {
        MapLocation(
            long = it?.coordenadaY.checkFloatConversion().toDouble(),
            lat = it?.coordenadaX.checkFloatConversion().toDouble()
        )
    }

fun parseTowState(
    state: String?,
    urgency: String?
): TowState {
    // The -1 defaults make null or non-numeric state and urgency fall into the else branches, so
    // an unreadable state counts as CLOSED and is never promoted.
    val code = state.checkIntConversion(-1)
    val urgencyCode = urgency.checkIntConversion(-1)
    val towState = when (code) {
        1 -> TowState.CLOSED
        2 -> TowState.CANCELED
        3 -> TowState.RESERVED
        else -> TowState.CLOSED
    }

    // Urgency only upgrades an open state: state "3" with urgency "1" gives MANAGEMENT, while
    // state "1", state "2" or an unrecognised state keeps its value whatever the urgency.
    return if (towState != TowState.CLOSED && towState != TowState.CANCELED && urgencyCode == 1) {
        TowState.MANAGEMENT
    } else {
        towState
    }
}

/**
 * The arrival estimate is converted to Long, a missing geolocation flag becomes false, and the
 * tow's position, driver data and request state come from the helpers below.
 */
fun ResponseEfiTrackingLdaApi.toDomainModel(): ResponseEfiTrackingModel = ResponseEfiTrackingModel(
        timeLeft = tiempoEstimadoLlegada.checkIntConversion().toLong(),
        isTowLocationAvailable = gruaGeolocalizada ?: false,
        location = parseLocation(this),
        driverData = parseTowDriverData(this),
        state = parseEfiState(estadoSolicitudGrua.checkNull())
    )

/**
 * In tracking data posicionXGrua fills the longitude and posicionYGrua the latitude.
 */
private fun parseLocation(model: ResponseEfiTrackingLdaApi): MapLocation = MapLocation(
        long = model.posicionXGrua.checkFloatConversion().toDouble(),
        lat = model.posicionYGrua.checkFloatConversion().toDouble()
    )
private fun parseTowDriverData(responseEfiTrackingLdaApi: ResponseEfiTrackingLdaApi): TowDriverDataModel {
    // Every driver, vehicle and company field is passed through checkNull, so the UI model holds
    // no null values.
    return TowDriverDataModel(
        name = responseEfiTrackingLdaApi.nombreGruista.checkNull(),
        surname1 = responseEfiTrackingLdaApi.apellido1.checkNull(),
        surname2 = responseEfiTrackingLdaApi.apellido2.checkNull(),
        urlImageTowDriver = responseEfiTrackingLdaApi.fotoGruista.checkNull(),
        urlIconVehicle = responseEfiTrackingLdaApi.iconoVehiculo.checkNull(),
        urlTow = responseEfiTrackingLdaApi.iconoGrua.checkNull(),
        urlTowCompany = responseEfiTrackingLdaApi.logoEmpresaGrua.checkNull(),
        document = responseEfiTrackingLdaApi.documentoGruista.checkNull(),
        towPlate = responseEfiTrackingLdaApi.matriculaGrua.checkNull(),
        phoneTow = responseEfiTrackingLdaApi.telefonoGruista.checkNull(),
        phoneEnterprise = responseEfiTrackingLdaApi.telefonoEmpresaGrua.checkNull(),
        enterpriseName = responseEfiTrackingLdaApi.nombreEmpresaGrua.checkNull()
    )
}

/**
 * Only the service primary key is sent.
 */
fun RequestTowServiceDataModel.toDataModel(): RequestTowServiceDataLdaApi =
    RequestTowServiceDataLdaApi(
        pkServicio = this.pkService
    )

/**
 * Only the service code is sent.
 */
fun RequestEfiTrackingModel.toDataModel(): RequestEfiTrackingLdaApi =
    RequestEfiTrackingLdaApi(
        codServicio = this.codService
    )

/**
 * The cancellation sends the service key and the user's cancel reason unchanged.
 */
fun RequestCancelTowModel.toDataModel(): RequestCancelTowLdaApi =
    RequestCancelTowLdaApi (
        pkServicio = pkService,
        motivoAnulacion = cancelReason
    )

/**
 * Any resultado above zero counts as a successful cancellation.
 */
fun ResponseCancelTowLdaApi.toDomainModel(): ResponseCancelTowModel =
    ResponseCancelTowModel (
        message = mensaje.checkNull(),
        result = resultado.checkNull() > 0
    )

private fun parseCodResponse(codResponse: Int): ResponsePoliceAssistanceDataModel.AssistanceCode =
    when (codResponse) {
        16 -> ResponsePoliceAssistanceDataModel.AssistanceCode.NOT_TAKER
        17 -> ResponsePoliceAssistanceDataModel.AssistanceCode.NOT_VIGOUR
        18 -> ResponsePoliceAssistanceDataModel.AssistanceCode.NOT_ACTIVE
        19 -> ResponsePoliceAssistanceDataModel.AssistanceCode.MANAGEMENT
        20 -> ResponsePoliceAssistanceDataModel.AssistanceCode.NOT_CONTRACTED
        21 -> ResponsePoliceAssistanceDataModel.AssistanceCode.LIMIT
        else -> ResponsePoliceAssistanceDataModel.AssistanceCode.NOT_ACTIVE
    }

/**
 * A missing penalty list becomes an empty list, and each penalty gets the resource manager for its
 * default fact text.
 */
fun PenaltyListLdaApi.toDomainModel(resourceManager: ResourceManager): ResponsePenalties =
    ResponsePenalties(
        result = result ?: false,
        codResponse = this.codRespuesta.checkNull(),
        penaltiesList = this.listaMulta?.map { it.toDomainModel(resourceManager) } ?: emptyList()
    )

fun GetPenaltiesModel.toDataModel(): GetPenaltiesLdaApi =
    GetPenaltiesLdaApi(
        refPoliza = refPolice,
        indVehiculo = when (indVehicle) {
            PoliceModel.Type.CAR -> "C"
            PoliceModel.Type.MOTORBIKE -> "M"
            PoliceModel.Type.HOME -> ""
        },
        numsecRenov = numsecRenov,
        numsecVar = numsecVar,
        matricula = plate
    )

fun PenaltyListLdaApi.PenaltyLdaApi.toDomainModel(resourceManager: ResourceManager): PenaltyModel =
    PenaltyModel(
        exp = expediente.checkNull(),
        clientName = nombre_cliente.checkNull(),
        document = dni.checkNull(),
        police = poliza.checkNull(),
        plate = matricula.checkNull(),
        organism = organismo.checkNull(),
        factInformed = hecho_denunciado.takeIf { !it.isNullOrEmpty() } ?: resourceManager.getPenaltyFactDefault(),
        quantity = importe.checkNull(),
        date = fecha.checkNull(),
        questionable = this.consultable ?: false,
        timestampDate = this.timestampFecha ?: 0L,
        points = this.puntos.checkNull(),
        datePrint = this.fecha_impresion.checkNull(),
        notificationType = this.tipo_notificacion.checkNull(),
        dateRecourse = this.fecha_recurso.checkNull(),
        listPenaltiesNotifications = this.notificaciones?.map { it.toDomainModel() } ?: emptyList()
    )

fun PenaltyListLdaApi.PenaltyLdaApi.NotificationLdaApi.toDomainModel(): PenaltyModel.PenaltyNotification =
    PenaltyModel.PenaltyNotification(
        datePrint = this.fecha_impresion.checkNull(),
        notificationType = this.tipo_notificacion.checkNull(),
        dateRecourse = this.fecha_recurso.checkNull()
    )
fun convertImageFileToBase64(imageFile: File?): String? {
    // The whole file is read into memory and encoded as Base64 without line breaks. Any exception
    // while opening, reading or encoding is caught by runCatching and returns null.
    return runCatching {
        FileInputStream(imageFile).use { inputStream ->
            ByteArrayOutputStream().use { outputStream ->
                Base64OutputStream(outputStream, Base64.NO_WRAP)
                    .use { base64FilterStream ->
                        inputStream.copyTo(base64FilterStream)
                        // Closing the Base64 stream writes the last partial group and the padding
                        // into the byte buffer; reading the buffer before this close would lose
                        // the final bytes. The outer use block closes the stream again afterwards.
                        base64FilterStream.close()
                        // Base64 output is plain ASCII, so turning the buffer into a String with
                        // the platform charset keeps the encoded text as it is.
                        outputStream.toString()
                    }
            }
        }
    }.getOrNull()
}

fun parseTypePolice(value: String): PoliceModel.TypePolice? {
    // Only the listed eight-digit product codes have a type; any other code, such as "00000007",
    // or an unlisted one gives null, so callers must handle a missing product type.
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

/**
 * Report opening fields are renamed one to one into the API request.
 */
fun RequestOpenReportModel.toDataModel(): RequestOpenReportLdaApi =
    RequestOpenReportLdaApi(
        descPosicion = descPosition,
        descripcionSiniestro = descSinister,
        diaSiniestro = sinisterDay,
        horaSiniestro = sinisterHour,
        latitud = latitude,
        longitud = longitude,
        polRef = polRef,
        subtipoSiniestro = sinisterSubtype,
        tipoSiniestro = sinisterType,
        ubicacionSiniestro = sinisterLocation
    )

/**
 * Fills in and returns the same cachedResponse object the caller passed, so the caller owns that
 * object and sees every change. Lists are only created when null, so each call on the same object
 * appends the involved vehicle, the contrary damage bean and the injured entries again.
 */
fun HandlerReportObject.toDataModel(cachedResponse: ResponseOpenReportLdaApi): ResponseOpenReportLdaApi {
    // The cached response is marked successful before any section is filled.
    cachedResponse.result = true


    // A single-vehicle accident always records the user as responsible. Otherwise YES and NO map
    // to "Sí" and "No", and any other answer or no answer gives "No lo sé".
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
    // Manoeuvres are stored by enum constant name, and "" is stored when none was chosen.
    cachedResponse.beanApertura.infoSiniestro.miVehiculoEstaba =
        selectedOptionManoeuvre?.name ?: ""
    cachedResponse.beanApertura.infoSiniestro.vehiculoContrarioEstaba =
        selectedOptionManoeuvreOther?.name ?: ""
    // "Tomador" is stored only when more than one vehicle was involved and the driver answer is
    // not NO, so a single-vehicle report always says "Otro".
    cachedResponse.beanApertura.infoSiniestro.quienConducia =
        if (!oneVehicle && driver != DriverTypeModel.NO) "Tomador" else "Otro"
    // The friendly report answer only counts with more than one vehicle, so a single-vehicle
    // report always sends "No".
    cachedResponse.beanApertura.infoSiniestro.rellenasteisParteAmistoso =
        if (!oneVehicle && friendlyPart == FriendlyTypeModel.YES) "Sí" else "No"

    // DATOS VEHÍCULOS IMPLICADOS
    cachedResponse.checkSiniestro = true
    // The involved-vehicles section is flagged only when another vehicle took part.
    cachedResponse.checkImplicados = !oneVehicle

    // The list is created when the cached response has none, so that the add below and later
    // serialisation work on a real list.
    if (cachedResponse.beanApertura.resumenImplicados.listaImplicados == null) {
        cachedResponse.beanApertura.resumenImplicados.listaImplicados = arrayListOf()
    }

    if (!oneVehicle) {
        // The constructor is positional, so the argument order must match ListaImplicados. A
        // foreign plate moves the company and plate into the foreign slots and blanks the local
        // ones, a missing vehicle type sends code "100", and a null professional flag sends false.
        cachedResponse.beanApertura.resumenImplicados.listaImplicados?.add(
            ListaImplicados(
                if (isForeignPlate != true) company else "",
                when (knownCompany) {
                    // The known-company answer becomes "Sí", "Desconocida" or "sin seguro", and no
                    // answer sends "".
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
    // Own-vehicle damages are joined as front, rear and then other, and this order sets the order
    // of codes in the extracted string.
    codeDamages.addAll(frontList)
    codeDamages.addAll(rearList)
    codeDamages.addAll(otherList)

    // DATOS DEL VEHÍCULO CONTRARIO
    val codeOtherVehicleDamages = mutableListOf<DamageOptionModel>()
    // The contrary vehicle's damages are joined in the same front, rear, other order.
    codeOtherVehicleDamages.addAll(frontContraryList)
    codeOtherVehicleDamages.addAll(rearContraryList)
    codeOtherVehicleDamages.addAll(otherContraryList)

    if (cachedResponse.beanApertura.resumenDanyos.beanDanyosPropios == null)
        // A blank own-damage bean is created when missing, because the assignments below write
        // into it directly.
        cachedResponse.beanApertura.resumenDanyos.beanDanyosPropios = BeanDanyosPropios(
            beanAltaModificacionDanyos = BeanAltaModificacionDanyos(""),
            danhosAsegurado = "",
            perspectiva = 0,
            tipoHibrido = 0,
            tipo = 0,
            switchSinDanhos = ""
        )

    val hasCommentMyVehicle = comment.isNotEmpty()
    if (hasCommentMyVehicle) {
        // A written comment is sent as the generic damage code 930
        codeDamages.add(DamageOptionModel(codeGenericOrRight = "930"))
    }
    // The code string also includes the generic comment code when a comment was written.
    cachedResponse.beanApertura.resumenDanyos.beanDanyosPropios.danhosAsegurado =
        codeDamages.extractCodes()

    cachedResponse.beanApertura.resumenDanyos.beanDanyosPropios.tipo =
        if (police?.type == PoliceModel.Type.MOTORBIKE) "240".toInt() else "100".toInt()
    cachedResponse.beanApertura.resumenDanyos.beanDanyosPropios.beanAltaModificacionDanyos.otrosDanos =
        comment
    // With no damage options and no comment the own vehicle is marked undamaged; a comment alone
    // adds a code and so gives "No".
    cachedResponse.beanApertura.resumenDanyos.beanDanyosPropios.switchSinDanhos =
        if (codeDamages.isEmpty()) "Sí" else "No"

    if (cachedResponse.beanApertura.resumenDanyos.listaBeanDanyosContrario == null) {
        // The contrary damage list is created when missing so the add below has a target.
        cachedResponse.beanApertura.resumenDanyos.listaBeanDanyosContrario = arrayListOf()
    }

    if (!oneVehicle) {
        // A blank contrary damage bean is appended, and the following lines then fill element 0,
        // which is that new bean only when the list was empty beforehand.
        cachedResponse.beanApertura.resumenDanyos.listaBeanDanyosContrario?.add(
            ListaBeanDanyosContrario(
                beanAltaModificacionDanyos = BeanAltaModificacionDanyosX(""),
                danhosContrario = "",
                tipo = 0,
                numSecImplicado = 0,
                perspectiva = 0,
                tipoHibrido = 0,
                switchSinDanhos = ""
            )
        )

        val hasCommentHisVehicle = contraryComment.isNotEmpty()
        if (hasCommentHisVehicle) {
            // As with the own vehicle, a written comment adds the generic damage code to the
            // contrary vehicle's codes.
            codeOtherVehicleDamages.add(DamageOptionModel(codeGenericOrRight = "930"))
        }

        cachedResponse.beanApertura.resumenDanyos.listaBeanDanyosContrario!![0].danhosContrario =
            codeOtherVehicleDamages.extractCodes()
        // The contrary vehicle's type follows the insured policy type: 240 for a motorbike,
        // otherwise 100.
        cachedResponse.beanApertura.resumenDanyos.listaBeanDanyosContrario!![0].tipo =
            if (police?.type == PoliceModel.Type.MOTORBIKE) "240".toInt() else "100".toInt()
        cachedResponse.beanApertura.resumenDanyos.listaBeanDanyosContrario!![0].beanAltaModificacionDanyos.otrosDanos =
            contraryComment
        cachedResponse.beanApertura.resumenDanyos.listaBeanDanyosContrario!![0].switchSinDanhos =
            if (codeOtherVehicleDamages.isEmpty()) "Sí" else "No"

    }

    // The damages section is flagged when either vehicle has a code or a comment.
    cachedResponse.checkDanos =
        codeDamages.isNotEmpty() || codeOtherVehicleDamages.isNotEmpty() || comment.isNotEmpty() || contraryComment.isNotEmpty()

    // checkLesionados only follows the injured answer, while hayLesionados below also needs more
    // than one vehicle, so a single-vehicle report with injuries has the section flagged but "No"
    // in the summary.
    cachedResponse.checkLesionados = selectedInjured == InjuredTypeModel.YES
    cachedResponse.beanApertura.infoSiniestro.hayLesionados =
        if (!oneVehicle && selectedInjured == InjuredTypeModel.YES) "Sí" else "No"
    // An official report is recorded as "Sí" only for an explicit YES answer.
    cachedResponse.beanApertura.infoSiniestro.realizadoAtestado =
        if (selectedAuthority == AuthorityTypeModel.YES) "Sí" else "No"

    // Both injured lists are created when missing so the forced non-null adds below cannot fail.
    if (cachedResponse.beanApertura.resumenLesionados.listaLesionadosMiVehiculo == null) {
        cachedResponse.beanApertura.resumenLesionados.listaLesionadosMiVehiculo = arrayListOf()
    }
    if (cachedResponse.beanApertura.resumenLesionados.listaLesionadosVehiculoContrario == null) {
        cachedResponse.beanApertura.resumenLesionados.listaLesionadosVehiculoContrario =
            arrayListOf()
    }
    // Entries are added only when the injured answer is YES, one per checked box. Insured-side
    // boxes go to the own vehicle's list with codes "CA" and "OA", and other-side boxes go to the
    // contrary list with "CC" and "OC". Unchecked boxes and other keys add nothing.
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
    // The free text the user added is stored as the closing comment of the report.
    cachedResponse.comentarioFinalizarParte = informationAddedText

    return cachedResponse
}

fun getInjuredModelWithCode(code: String): ListaLesionadosMiVehiculo {
    // Builds an injured-person entry in which every field is blank or zero except the injured type
    // code.
    return ListaLesionadosMiVehiculo(
        apellido1 = "",
        apellido2 = "",
        completado = "",
        condicion = "",
        claveTipoLesionado = code,
        condicionSeleccionada = "",
        condiciones = CondicionesXX(),
        condicionTitulo = "",
        matricula = "",
        descripcionLesiones = "",
        edad = "",
        nombre = "",
        email = "",
        numSecFigura = "",
        numSecImplicado = 0,
        numSecuencialCiclistaOPeaton = 0,
        numSecuencialVehiculo = 0,
        telefonoContacto = "",
        tipoLesionado = ""
    )
}

/**
 * Joins the codes of enabled options only: LEFT gives codeLeft, RIGHT and NONE give
 * codeGenericOrRight, and any other side gives both, generic first. Each code is followed by a
 * comma, and the last comma is removed. For example, enabled RIGHT "101", a disabled option, and
 * an enabled option with both sides "102" and "103" give "101,102,103".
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
    return codes.removeLastCharacter()
}

/**
 * A null receiver, or a null beanApertura or dgs, gives codeResponse "" and dgs set to the text
 * "null", because toString is called on a nullable value.
 */
fun ResponseOpenReportLdaApi?.toDomainModel(): ResponseOpenReportModel =
    ResponseOpenReportModel(
        codeResponse = this?.codRespuesta ?: "",
        dgs = this?.beanApertura?.dgs.toString()
    )

/**
 * The same item mapper is used for both lists, and the flag tells receipts from refunds, which
 * changes amount signs and card types.
 */
fun ResponseListReceiptsLdaApi.toDomainModel(): ResponseListReceiptsRefundModel =
    ResponseListReceiptsRefundModel(
        receiptList = this.listaRecibos.toParseData(true),
        refundList = this.listaReembolsos.toParseData(false),
    )
/**
 * Items are sorted by orden ascending before mapping, and the sort is stable, so equal orders keep
 * server order.
 */
fun List<ListaRecibos>.toParseData(
    receipt: Boolean
) = sortedBy { it.orden }.map { it.toDomainModel(receipt) }

fun ListaRecibos.toDomainModel(receipt: Boolean): ResponseListReceiptsModel {
    // Refund amounts are made positive and receipt amounts keep their sign, so a refund of -12.5
    // shows as 12.5. Null amounts stay null. Rejected-payment cards get priority 1 and every other
    // card 2.
    return ResponseListReceiptsModel(
        renov = renov,
        polRef = polRef,
        dateSpecialEmission = fechaEmisionEspecial,
        hasDiscounts = tieneDescCampanas,
        hasSumaDiscount = tieneDescTarjOro_Suma,
        partialPay = pagadoParcial,
        typePay = tipoPago,
        order = orden,
        rechargeAmount = importeRecargo,
        stateDescription = descripcionSituacion,
        dateEmission = fechaEmision,
        dateMovement = fechaMovimiento,
        rawAmount = importeBruto.run { if (receipt) this else this?.absoluteValue },
        totalAmount = importeTotal.run { if (receipt) this else this?.absoluteValue },
        listReceiptsDiscounts = listaRecibosDescuentos?.map {
            // A discount with no reason gets "" and one with no amount gets 0.0.
            ReceiptDiscountModel(
                reason = it.motivo.orEmpty(),
                amount = it.importe ?: 0.0
            )
        },
        sequenceNumber = numeroSecuencia,
        state = situacion,
        sumaDiscount = sumaDescuentos,
        refOperation = refOperacion,
        paymentType = descFormaPago,
        primaCero = primaCero,
        typeCard = getTypeReceipt(this, receipt),
        cardNumber = tarjeta?.toString(),
        priority = getTypeReceipt(this, receipt).let {
            // The card type is worked out a second time here only to set the priority.
            if (it == ReceiptRefundCardModel.TypeCard.REJECTED_PAY) 1 else 2
        }
    )
}

fun ResponseGetPaymentCardsLdaApi.toDomainModel(): ResponsePaymentCardsModel {
    // "S" means a card saved but not usable, "N" a usable card, and null or any other value that
    // no card was saved before.
    return ResponsePaymentCardsModel(
        cardNumber = numTarjeta,
        expDate = fecCaducidad,
        idToken = idToken,
        stateCard = when (indAltaTarjLda) {
            "S" -> ResponsePaymentCardsModel.StateCard.SAVED_BUT_CANT_USE
            "N" -> ResponsePaymentCardsModel.StateCard.CAN_USE
            else -> ResponsePaymentCardsModel.StateCard.NOT_PREVIOUS_SAVED
        }
    )
}

fun List<ResponseGetPhonesApi>.toDataModel(): ResponsePhoneListModel {
    // Each phone entry keeps its title and number in server order, wrapped in one list model.
    return map {
        PhoneModel(
            title = it.titulo,
            phone = it.telefono
        )
    }.run {
        ResponsePhoneListModel(
            listPhones = this
        )
    }
}

fun RequestGetReceiptListModel.toDomainModel(): RequestGetReceiptListLdaApi {
    return RequestGetReceiptListLdaApi(
        codidioma = codLanguage,
        indVehiculo = getIndVehicle(vehicleCode!!),
        numsecRenov = numsecRenov,
        numsecVar = numsecVar,
        polRef = polRef
    )
}

fun RequestPayWithSavedCardModel.toDomainModel(): RequestPayWithSavedCardLdaApi {
    // The saved-card payment request renames the receipt keys, token and amount with no
    // conversion.
    return RequestPayWithSavedCardLdaApi(
        polRef = polRef,
        numsecRenov = numsecRenov,
        numsecRecibo = numsecRecibo,
        idToken = idToken,
        importeOperacion = amount
    )
}

/**
 * Receipt states: "J", "I", "R" and "D" are rejected; "T", "M" and "F" are paid, or postponed when
 * the receipt has discounts; "G" is pending send to bank; "P", "X" and "L" are pending send.
 * Refund states: "J", "I", "R" and "D" are refunded by bank; "T", "M" and "F" are refunded; "G",
 * "P", "X" and "L" are future refunds. Any other state hides the card.
 */
private fun getTypeReceipt(model: ListaRecibos, receipt: Boolean): ReceiptRefundCardModel.TypeCard {
    return when (receipt) {
        true -> when (model.situacion) {
            "J" -> ReceiptRefundCardModel.TypeCard.REJECTED_PAY
            "I" -> ReceiptRefundCardModel.TypeCard.REJECTED_PAY
            "T" -> when (model.listaRecibosDescuentos.isNullOrEmpty()) {
                // A non-empty discount list means a postponed payment, and a null or empty list
                // means a plain paid receipt.
                false -> ReceiptRefundCardModel.TypeCard.POSTPONED_PAYMENT
                else -> ReceiptRefundCardModel.TypeCard.PAID
            }
            "M" -> when (model.listaRecibosDescuentos.isNullOrEmpty()) {
                false -> ReceiptRefundCardModel.TypeCard.POSTPONED_PAYMENT
                else -> ReceiptRefundCardModel.TypeCard.PAID
            }
            "G" -> ReceiptRefundCardModel.TypeCard.PENDING_SEND_TO_BANK
            "P" -> ReceiptRefundCardModel.TypeCard.PENDING_SEND
            "R" -> ReceiptRefundCardModel.TypeCard.REJECTED_PAY
            "X" -> ReceiptRefundCardModel.TypeCard.PENDING_SEND
            "F" -> when (model.listaRecibosDescuentos.isNullOrEmpty()) {
                false -> ReceiptRefundCardModel.TypeCard.POSTPONED_PAYMENT
                else -> ReceiptRefundCardModel.TypeCard.PAID
            }
            "L" -> ReceiptRefundCardModel.TypeCard.PENDING_SEND
            "D" -> ReceiptRefundCardModel.TypeCard.REJECTED_PAY
            else -> ReceiptRefundCardModel.TypeCard.DONT_SHOW_CARD
        }
        else -> when (model.situacion) {
            "J" -> ReceiptRefundCardModel.TypeCard.REFUND_BY_BANK
            "I" -> ReceiptRefundCardModel.TypeCard.REFUND_BY_BANK
            "T" -> ReceiptRefundCardModel.TypeCard.REFUND
            "M" -> ReceiptRefundCardModel.TypeCard.REFUND
            "G" -> ReceiptRefundCardModel.TypeCard.REFUND_FUTURE
            "P" -> ReceiptRefundCardModel.TypeCard.REFUND_FUTURE
            "R" -> ReceiptRefundCardModel.TypeCard.REFUND_BY_BANK
            "X" -> ReceiptRefundCardModel.TypeCard.REFUND_FUTURE
            "F" -> ReceiptRefundCardModel.TypeCard.REFUND
            "L" -> ReceiptRefundCardModel.TypeCard.REFUND_FUTURE
            "D" -> ReceiptRefundCardModel.TypeCard.REFUND_BY_BANK
            else -> ReceiptRefundCardModel.TypeCard.DONT_SHOW_CARD
        }
    }
}

internal fun convertLisDocsOtherToDocumentationModel(model: BeanListadosDocumentosDescargaEnvioApi): MutableList<DocumentationDownloadModel> {
    // Cells are added in a fixed order: other documents, green cards near the top, sent documents,
    // signed documents, postal shipments and pending documents. Every source list may be null and
    // then adds nothing.
    val list = mutableListOf<DocumentationDownloadModel>()
    // digital true gives a download cell, and false or null gives a send-home cell.
    model.listaDocsOtros?.forEach {
        list.add(
            DocumentationDownloadModel(
                name = it.name.orEmpty(),
                cellType = if (it.digital == true) CellDownload.DOWNLOAD else CellDownload.SEND_HOME,
                codigoDocumento = it.codigoDocumento.orEmpty(),
                descriDocumento = it.descriDocumento,
                descriDocumentoWeb = it.descriDocumentoWeb,
                digital = it.digital,
                indWeb = it.indWeb,
                objDestinoDefecto = it.objDestinoDefecto?.toDomainModel(),
                objFormaEnvioDefecto = it.objFormaEnvioDefecto?.toDomainModel(),
                processing = it.processing,
                tipoDocumento = it.tipoDocumento
            )
        )
    }
    // Each green card goes to index 1 once the list has entries, so several green cards end up in
    // reverse order. Others [O1, O2] with green cards [G1, G2] give [O1, G2, G1, O2], while with
    // no others they give [G1, G2].
    model.listaDocsCartaVerde?.forEach {
        // Green card documents go to the second position when the list already has entries
        list.add(
            index = if (list.isNotEmpty()) 1 else 0,
            element = DocumentationDownloadModel(
                name = it.name,
                cellType = CellDownload.GREEN_CARD,
                codigoDocumento = it.codigoDocumento,
                descriDocumento = it.descriDocumento,
                descriDocumentoWeb = it.descriDocumentoWeb,
                digital = it.digital,
                indWeb = it.indWeb,
                objDestinoDefecto = ObjDestinoDefectoModel(
                    codDestino = it.objDestinoDefecto?.codDestino,
                    descriDestino = it.objDestinoDefecto?.descriDestino,
                    indSelecionado = it.objDestinoDefecto?.indSelecionado
                ),
                objFormaEnvioDefecto = ObjFormaEnvioDefectoModel(
                    codEnvio = it.objFormaEnvioDefecto?.codDestino,
                    descriEnvio = it.objFormaEnvioDefecto?.descriDestino,
                    indSeleccionado = it.objFormaEnvioDefecto?.indSelecionado
                ),
                processing = it.processing,
                tipoDocumento = it.tipoDocumento
            )
        )
    }
    // Already sent documents become download cells that also carry their full shipment record.
    model.listaEnviados?.forEach {
        list.add(
            DocumentationDownloadModel(
                name = it.name.orEmpty(),
                cellType = CellDownload.DOWNLOAD,
                codigoDocumento = it.codDocumento.orEmpty(),
                digital = it.digital,
                listaEnviadosModel = it.toDomainModel(),
                tipoDocumento = it.tipoDocumento
            )
        )
    }
    // Signed documents use pid as their code and descFormato as the value type, and are always
    // marked digital.
    model.sentSignList?.forEach {
        list.add(
            DocumentationDownloadModel(
                name = it.descDocumento.orEmpty(),
                cellType = CellDownload.SIGNED,
                codigoDocumento = it.pid.orEmpty(),
                valtipoDocumento = it.descFormato.orEmpty(),
                digital = true,
                tipoDocumento = it.tipoDocumentacion
            )
        )
    }
    // Postal shipments carry only their send date.
    model.listaDocsPostal?.forEach {
        list.add(
            DocumentationDownloadModel(
                cellType = CellDownload.SENDED,
                datePostal = it.fechaBDEnvio
            )
        )
    }
    // Pending documents take their description from the document type name and their delivery
    // choice from objFormaEnvio.
    model.listaPendientes?.forEach {
        list.add(
            DocumentationDownloadModel(
                cellType = CellDownload.CONDITIONS_PARTICULARS,
                descriDocumento = it.objTipoDocumento.name,
                datePostal = it.fechaBDEnvio,
                objFormaEnvioDefecto = ObjFormaEnvioDefectoModel(
                    codEnvio = it.objFormaEnvio.codEnvio,
                    descriEnvio = it.objFormaEnvio.descriEnvio,
                    indSeleccionado = it.objFormaEnvio.indSeleccionado
                )
            )
        )
    }
    // The list is returned as a MutableList that the caller may change further.
    return list
}
// --- DOCUMENTATION SEND ---

/**
 * Maps a document code to its [DocumentationSendModel.ValueType]; only "99000030" is a cancellation.
 */
internal fun parseDocumentationValueType(value: String?): DocumentationSendModel.ValueType =
    when (value) {
        "99000030" -> DocumentationSendModel.ValueType.CANCELLATION
        else -> DocumentationSendModel.ValueType.UNKNOWN
    }

/**
 * Converts the complex API response model [BeanListadosDocumentosDescargaEnvioApi]
 * into a list of [DocumentationSendModel] ready to be consumed by the domain layer.
 */
internal fun convertListPosibleSubidasToDocumentationModel(model: BeanListadosDocumentosDescargaEnvioApi): List<DocumentationSendModel> {
    // Cells are added in a fixed order: uploadable documents, then one "Otros" group, then pending
    // uploads, and finally a sent-documents cell that is always present.
    val docList = mutableListOf<DocumentationSendModel>()
    // Upload possible

    model.docsSubidaPosibles?.forEach { posible ->
        val docsHistoric = mutableListOf<DocumentoRecibidoFirmaModel>().also { list ->
            model.docsHistoricoSubida?.forEach { apiItem ->
                list.add(apiItem.toDomainModel())
            }
        }
        // A code ending in "030" is a cancellation upload. Otherwise the cell offers viewing when
        // any upload history exists at all, not only history for this document.
        val cellType = when {
            isCancellationRequest(posible.codigoDoc) -> Cell.ATTACH_CANCELLATION
            docsHistoric.isNotEmpty() -> Cell.ATTACH_AND_SEE
            else -> Cell.ATTACH
        }
        docList.add(
            DocumentationSendModel(
                cellType = cellType,
                codigoDoc = posible.codigoDoc.orEmpty(),
                descTipoDoc = posible.descTipoDoc.orEmpty(),
                subSection = docsHistoric.filter {
                    // History entries are matched on the last three characters of the code. For
                    // example code "12345678" keeps entries whose tipoDocumentacion is "678", and
                    // a null code keeps only entries with a null type.
                    it.tipoDocumentacion == posible.codigoDoc?.takeLast(3)
                },
                valueType = parseDocumentationValueType(null)
            )
        )
    }

    // Upload possible others
    val docTempList = mutableListOf<DocumentationSendModel>().also { list ->
        model.docsSubidaPosiblesOtros?.forEach {
            // Only these entries get a real value type, because their value goes through
            // parseDocumentationValueType and "99000030" marks a cancellation.
            list.add(
                DocumentationSendModel(
                    cellType = Cell.OTHERS,
                    labelPosiblesOtro = it.label,
                    valuePosiblesOtro = it.value,
                    valueType = parseDocumentationValueType(it.value)
                )
            )
        }
    }
    // The others are shown as one grouped "Otros" cell, added only when at least one exists.
    if (docTempList.isNotEmpty()) {
        docList.add(
            DocumentationSendModel(
                cellType = Cell.OTHERS,
                labelPosiblesOtro = "Otros",
                otrosList = docTempList,
                valueType = parseDocumentationValueType(null)
            )
        )
    }

    // Pending upload
    val docPendList = mutableListOf<DocumentationSendModel>()
    // Pending uploads also use the "030" suffix to pick the cancellation attach cell.
    model.docsSubidaPendientes?.forEach {
        val cellType = when {
            isCancellationRequest(it.codigoDoc) -> Cell.ATTACH_CANCELLATION
            docPendList.isNotEmpty() -> Cell.ATTACH_AND_SEE
            else -> Cell.ATTACH
        }
        docList.add(
            DocumentationSendModel(
                cellType = cellType,
                codigoDoc = it.codigoDoc.orEmpty(),
                descTipoDoc = it.descTipoDoc,
                tipoDoc = it.tipoDoc.orEmpty(),
                valueType = parseDocumentationValueType(null)
            )
        )
    }

    // Other documents
    model.listaDocumentosOtros
        ?.groupBy { it.descTipoDoc }
        ?.entries
        ?.forEach {
            // Other documents are grouped by their type description into one entry per group, in
            // first-seen order, with the group's documents as the sub-section.
            docPendList.add(
                DocumentationSendModel(
                    descTipoDoc = it.key,
                    subSection = it.value.map { r ->
                        r.toDomainModel()
                    },
                    valueType = parseDocumentationValueType(null)
                )
            )
        }

    // Sent documents
    docList.add(
        DocumentationSendModel(
            cellType = Cell.SENDED_DOCUMENT,
            otrosList = docPendList,
            valueType = parseDocumentationValueType(null)
        )
    )

    // The sent-documents cell is appended even when no other documents exist, so the result never
    // comes back empty.
    return docList
}

/**
 * A null code is never a cancellation, and any code ending in "030", "99000030" included, is one.
 */
private fun isCancellationRequest(code: String?): Boolean = code != null && code.endsWith("030")
// --- DOCUMENTATION SEND.



/**
 * Converts a list of [ResponseGetProvincesApi] to a [ResponseProvinceListModel].
 */
@JvmName("toDataModel_2")
fun List<ResponseGetProvincesApi>.toDataModel(): ResponseProvinceListModel {
    // The JvmName above is needed because this list extension and the phone-list toDataModel erase
    // to the same JVM signature.
    return ResponseProvinceListModel(map {
        ProvinceModel(
            label = it.label,
            value = it.value,
            validValues = it.validValues
        )
    }.toMutableList())
}

// --- LIST SHIPMENTS

/**
 * Converts an instance of [ListaEnviados] to [ListaEnviadosModel].
 */
fun ListaEnviados.toDomainModel(): ListaEnviadosModel {
    // Every field of the shipment record is copied by name, with no defaults or conversion.
    return ListaEnviadosModel(
        accion = this.accion,
        cod2TipoPoliza = this.cod2TipoPoliza,
        cod3Destino = this.cod3Destino,
        codCotiz = this.codCotiz,
        codDocuGrd = this.codDocuGrd,
        codDocumento = this.codDocumento,
        codigoFormaEnv = this.codigoFormaEnv,
        consumidor = this.consumidor,
        ddSolicitadoMan = this.ddSolicitadoMan,
        digital = this.digital,
        fecaltaTablaDoh = this.fecaltaTablaDoh,
        fecaltaTablaPdf = this.fecaltaTablaPdf,
        fechaDia = this.fechaDia,
        fechabdEnvio = this.fechabdEnvio,
        guardaDocGd = this.guardaDocGd,
        idioma = this.idioma,
        indArquNueva = this.indArquNueva,
        indDisponPdf = this.indDisponPdf,
        indVehiculo = this.indVehiculo,
        jobname = this.jobname,
        mes = this.mes,
        modoEjecucion = this.modoEjecucion,
        name = this.name,
        nomPaqRtdc = this.nomPaqRtdc,
        nomProgGrupo = this.nomProgGrupo,
        numsecDomicilio = this.numsecDomicilio,
        numsecEnv = this.numsecEnv,
        numsecRenov = this.numsecRenov,
        numsecVar = this.numsecVar,
        poliza = this.poliza,
        programa = this.programa,
        refPersona = this.refPersona,
        secDatos = this.secDatos,
        tipoDocumento = this.tipoDocumento,
        usuarioAlta = this.usuarioAlta,
        usuarioSolicitante = this.usuarioSolicitante
    )
}

// --- MY PERSONAL DATA

fun ResponseClientDataMyPersonalDataApi.toDomainModel(): ResponseClientDataMyPersonalDataModel {
    // The notification bean is always built. When the API bean is null every argument is null. The
    // arguments are positional, so their order must match the domain BeanNotificacion constructor.
    // Null contact lists stay null.
    return ResponseClientDataMyPersonalDataModel(
        apellido1 = apellido1,
        apellido2 = apellido2,
        beanNotificacion = com.galvadex.lineadirecta.domain.model.BeanNotificacion(
            beanNotificacion?.codPostal,
            beanNotificacion?.descri30Provincia,
            beanNotificacion?.descri50Complem,
            beanNotificacion?.descri50Poblacion,
            beanNotificacion?.descri50Via,
            beanNotificacion?.email,
            beanNotificacion?.emailNormal,
            beanNotificacion?.emailEstado,
            beanNotificacion?.emailNumSec,
            beanNotificacion?.estadoContacto,
            beanNotificacion?.fijo,
            beanNotificacion?.fijoEstado,
            beanNotificacion?.fijoNumSec,
            beanNotificacion?.indSitu,
            beanNotificacion?.movil,
            beanNotificacion?.movilEstado,
            beanNotificacion?.movilNumSec,
            beanNotificacion?.numSecDomicilio,
            beanNotificacion?.numero,
            beanNotificacion?.piso,
            beanNotificacion?.puerta,
            beanNotificacion?.tipo,
            beanNotificacion?.tipoVia,
            beanNotificacion?.viaCP,
            beanNotificacion?.movilNormal,
            beanNotificacion?.fijoNormal
        ),
        documento = documento,
        fechaNacimiento = fechaNacimiento,
        listaMailsContacto = listaMailsContacto?.map { mailsContact ->
            com.galvadex.lineadirecta.domain.model.ListaMailsContacto(
                email = mailsContact.email,
                estado = mailsContact.estado,
                emailNormal = mailsContact.emailNormal,
                numSecEmail = mailsContact.numSecEmail,
                usuario = mailsContact.usuario
            )
        },
        listaTelefonoContacto = listaTelefonoContacto?.map { phoneContact ->
            com.galvadex.lineadirecta.domain.model.ListaTelefonoContacto(
                cod4PrefijoPais = phoneContact.cod4PrefijoPais,
                estado = phoneContact.estado,
                numSec = phoneContact.numSec,
                tipo = phoneContact.tipo,
                tipoContacto = phoneContact.tipoContacto,
                tipoTlf = phoneContact.tipoTlf,
                valor = phoneContact.valor,
                valorNormal = phoneContact.valorNormal
            )
        },
        nombre = nombre
    )
}

/**
 * Only the mail sequence number is needed to delete an email.
 */
fun RequestClientDataDeleteEmailModel.toDataModel() = RequestClientDataDeleteEmailApi(
    mailNumSec = mailNumSec
)

/**
 * The new email, its sequence, state and user are copied unchanged.
 */
fun RequestClientDataAddEmailModel.toDataModel() =
    RequestClientDataAddEmailApi(
        email = email,
        numSecEmail = numSecEmail,
        estado = estado,
        usuario = usuario
    )

/**
 * Only the phone sequence number is needed to delete a phone.
 */
fun RequestClientDataDeletePhoneModel.toDataModel() = RequestClientDataDeletePhoneApi(
    telefonoNumSec = telefonoNumSec
)

/**
 * Prefix, state, sequence, type fields and value are copied unchanged for a new phone.
 */
fun RequestClientDataAddPhoneModel.toDataModel() = RequestClientDataAddPhoneApi(
    cod4PrefijoPais = cod4PrefijoPais,
    estado = estado,
    numSec = numSec,
    tipo = tipo,
    tipoContacto = tipoContacto,
    tipoTlf = tipoTlf,
    valor = valor
)

/**
 * The domain state and user become the API's estado and usuario.
 */
fun RequestClientDataUpdateEmailModel.toDataModel() = RequestClientDataUpdateEmailApi(
    email = email,
    numSecEmail = numSecEmail,
    estado = state,
    usuario = user
)

/**
 * The arguments are positional, so their order must match the RequestClientDataUpdatePhoneApi
 * constructor; only the phone type is converted.
 */
fun RequestClientDataUpdatePhoneModel.toDataModel() = RequestClientDataUpdatePhoneApi(
    type,
    managePhoneType(typePhone),
    prefixCountry,
    typeContact,
    value,
    state,
    numSec
)

fun managePhoneType(phoneType: RequestClientDataUpdatePhoneModel.PhoneType): String {
    // Only HOME_PHONE_TYPE sends "TE", and every other phone type sends "MO".
    return when (phoneType) {
        RequestClientDataUpdatePhoneModel.PhoneType.HOME_PHONE_TYPE -> "TE"
        else -> "MO"
    }
}
/**
 * The supervision block is always sent as an empty RequestMotorSuperVisionApi, whatever the domain
 * model holds.
 */
fun RequestTechnicalCancellationAcceptCarModel.toDataModel() = RequestTechnicalCancellationAcceptCarApi(
    code = code,
    date = date,
    time = time,
    superVision = RequestMotorSuperVisionApi(),
    renovationNumber = renovationNumber,
    varNumber = varNumber,
    policeReference = policeReference,
    user = user,
    version = version,
    codCot = codCot
)

/**
 * The three booleans are sent as "S" or "N".
 */
fun RequestTechnicalCancellationMotoModel.toDataModel() = RequestTechnicalCancellationMotoApi(
    code = code,
    date = date,
    time = time,
    renovationNumber = renovationNumber,
    varNumber = varNumber,
    policeReference = policeReference,
    user = user,
    paymentIndex = if (indexPayment) "S" else "N",
    indexDate = if (indexDate) "S" else "N",
    indexHour = if (indexHour) "S" else "N"
)

/**
 * The car cancellation request copies the same identifying fields as the motorbike one, without
 * the S/N flags.
 */
fun RequestTechnicalCancellationCarModel.toDataModel() = RequestTechnicalCancellationCarApi(
    code = code,
    date = date,
    time = time,
    renovationNumber = renovationNumber,
    varNumber = varNumber,
    policeReference = policeReference,
    user = user
)

fun ResponseUpdateManagementMotorApi.toDomainModel() =
    ResponseGenericSuplementModel(
        indShowPostal = cotizacionMotor?.indMostrarPostal?.let { it.uppercase() == "S" }
            ?: cotizacionHogar?.indMostrarPostal?.let { it.uppercase() == "S" },
        indShowDigital = cotizacionMotor?.indMostrarDigital?.let { it.uppercase() == "S" }
            ?: cotizacionHogar?.indMostrarDigital?.let { it.uppercase() == "S" },
        codResponse = codRespuesta != "KO",
        receiptList = receiptsDetails?.receiptList?.map { it.toDomainModel() } ?: emptyList(),
        documentationType = parseGenerateDocumentationType(
            cotizacionMotor?.indMostrarDigital?.uppercase(),
            cotizacionMotor?.indMostrarPostal?.uppercase()
        ),
        effectiveDate = cotizacionMotor?.fechaEntradaVigor ?: ""
    )

fun ResponseUpdateManagementHomeApi.toDomainModel() =
    ResponseGenericSuplementModel(
        indShowPostal = cotizacionMotor?.indMostrarPostal?.let { it.uppercase() == "S" }
            ?: cotizacionHogar?.indMostrarPostal?.let { it.uppercase() == "S" },
        indShowDigital = cotizacionMotor?.indMostrarDigital?.let { it.uppercase() == "S" }
            ?: cotizacionHogar?.indMostrarDigital?.let { it.uppercase() == "S" },
        codResponse = codRespuesta != "KO",
        receiptList = receiptsDetails?.receiptList?.map { it.toDomainModel() } ?: emptyList(),
        documentationType = parseGenerateDocumentationType(
            cotizacionHogar?.indMostrarDigital,
            cotizacionHogar?.indMostrarPostal
        ),
        effectiveDate = cotizacionHogar?.fechaVigor ?: ""
    )

fun ReceiptsDetails.Receipt.toDomainModel() =
    ResponseGenericSuplementModel.Receipt(
        date = date ?: "",
        amount = (amount ?: "").toDecimalCurrency(grouped = true),
        finalAmount = (finalAmount ?: "").toDecimalCurrency(grouped = true),
        financialAmount = financialAmount ?: "",
        taxAmount = taxAmount ?: "",
        moduleAmount = (moduleAmount ?: "").toDecimalCurrency(grouped = true),
        netAmount = netAmount ?: "",
        numSecReceipts = numSecReceipts ?: ""
    )

fun parseGenerateDocumentationType(digitalDocument: String?, postalDocument: String?) =
    when {
        digitalDocument == "S" -> ResponseGenericSuplementModel.GenerateDocumentationType.DIGITAL
        postalDocument == "S" -> ResponseGenericSuplementModel.GenerateDocumentationType.POSTAL
        else -> ResponseGenericSuplementModel.GenerateDocumentationType.NONE
    }

/**
 * The single coverage code is wrapped in a one-element list, because the API expects a list.
 */
fun RequestUpdateHomeManagementModel.toDataModel() = RequestUpdateHomeManagementApi(
    polRef = polRef,
    numsecVar = numsecVar,
    numsecRenov = numsecRenov,
    fechaEntradaVigor = fechaEntradaVigor,
    nombreBanco = nombreBanco,
    entidadExtranjera = entidadExtranjera,
    indArrendadorPublico = indArrendadorPublico,
    arrendadorPublico = arrendadorPublico,
    modificarCapitalesYCoberturas = modificarCapitalesYCoberturas,
    impContinenteSeleccionado = impContinenteSeleccionado,
    impContenidoSeleccionado = impContenidoSeleccionado,
    modificarCuentaBancaria = modificarCuentaBancaria,
    beanAnadirCuenta = beanAnadirCuenta,
    modificarDatosHipotecaarios = modificarDatosHipotecaarios,
    indHipoteca = indHipoteca,
    tipoCuenta = tipoCuenta,
    entidadNacional = entidadNacional,
    fechaVencimiento = fechaVencimiento,
    numPrestamo = numPrestamo,
    coverageToContract = listOf(
        RequestUpdateHomeManagementApi.CoverageToContract(
            code = coverageToContract
        )
    ),
    updateCoverage = updateCoverage
)

/**
 * Origin and destination coordinates are renamed for the address lookup request.
 */
fun RequestGetAddressGoogleModel.toDataModel() = RequestGetAddressGoogleApi(
    latOrigen = latOrigin,
    lonOrigen = lonOrigin,
    latDestino = latFinal,
    lonDestino = lonFinal
)

/**
 * Convert [ResponseGooglePathModel] to [LocationPath]
 */
fun ResponseGooglePathModel.toLocationPath(): LocationPath {
    // The path starts with zero seconds and no nodes; durations are added as steps are read, and
    // the nodes are set at the end.
    var path = LocationPath(0L, emptyList())
    val listLatLng = mutableListOf<LatLng>()
    try {
        // Only the first route is read, and all of its legs and steps are used in order.
        if (routes?.size ?: 0 > 0) {
            routes?.get(0)?.legs?.let { legs ->
                for (k in legs.indices) {
                    legs[k].steps?.let { steps ->
                        for (i in steps.indices) {
                            val padre = steps[i]
                            // A step with no sub-steps contributes its own polyline; a step with
                            // sub-steps contributes the polylines of its sub-steps instead of its
                            // own.
                            if (padre.steps == null || 0 == padre.steps?.size ?: 0) {
                                padre.polyline?.let { padrePolyLine ->
                                    for (point in padrePolyLine.decodePath()) {
                                        listLatLng.add(LatLng(point.lat, point.lng))
                                    }
                                    // A leaf step's duration is added only when it has a polyline,
                                    // because the addition sits inside the let.
                                    path =
                                        path.copy(timeLeftSeconds = path.timeLeftSeconds + padre.duration.value)
                                }
                            } else {
                                // Sub-steps with no polyline are skipped.
                                for (j in padre.steps?.indices ?: emptyList<Int>()) {
                                    padre.steps?.get(j)?.polyline?.let { hijosPolyline ->
                                        for (point in hijosPolyline.decodePath()) {
                                            listLatLng.add(LatLng(point.lat, point.lng))
                                        }
                                    }
                                }
                                // The parent step's duration is added once, whatever the number of sub-steps.
                                path =
                                    path.copy(timeLeftSeconds = path.timeLeftSeconds + padre.duration.value)
                            }
                        }
                    }
                }
            }
        }
    } catch (e: Exception) {
        // Any exception while walking the route is logged, and the points and seconds gathered so
        // far are still returned as a partial path.
        Timber.e(
            ResponseGooglePathModel::class.java.name,
            "Error updating parsing data"
        )
    }
    // The collected points are converted to LocationModel in order and replace the empty node
    // list.
    return path.copy(
        nodes = listLatLng.map { point -> LocationModel(point.lat, point.lng) }
    )
}

/**
 * Decodes the encoded points of a [Polyline] from a Google Maps Directions API
 * response into a list of LatLng points.
 */
fun Polyline.decodePath(): List<LatLng> {
    // Each point is stored as two signed deltas, latitude then longitude, in base-64 chunks of
    // five bits. The deltas are added to running totals, and each total is scaled by 1e-5 to give
    // degrees.
    var encoded = points
    val len = encoded.length

    // Preallocate to an upper bound on the final length.
    val path = ArrayList<LatLng>(len / 2)
    // A one-element array holds the read position, which moves forward one character per chunk.
    val index = intArrayOf(0)
    var lat = 0
    var lng = 0
    var result: Int
    var shift: Int
    var b: Int

    while (index[0] < len) {
        shift = 0
        // Starting at 1 and subtracting 64 rather than 63 lets each chunk's continuation bit
        // cancel against the next chunk, so plain addition replaces masking. Traced: a
        // continuation chunk with low bits L0 followed by a final chunk L1 gives 1 + (31 + L0) +
        // ((L1 - 1) shl 5) = L0 + (L1 shl 5).
        result = 1
        do {
            b = encoded[index[0]++].code - 63 - 1
            result += b shl shift
            shift += 5
        } while (b >= 0x1f)
        // The low bit carries the sign. A single "@" gives result 1, which is odd, so the delta is
        // -1; a single "A" gives result 2, which is even, so the delta is +1, which is plus or
        // minus 0.00001 degrees.
        lat += if (result and 1 != 0) (result shr 1).inv() else result shr 1

        shift = 0
        result = 1
        do {
            b = encoded[index[0]++].code - 63 - 1
            result += b shl shift
            shift += 5
        } while (b >= 0x1f)
        lng += if (result and 1 != 0) (result shr 1).inv() else result shr 1

        // Both coordinates are read in every pass, so the encoded text must hold pairs; an odd
        // trailing value runs past the end of the text.
        path.add(LatLng(lat * 1e-5, lng * 1e-5))
    }

    return path
}

fun String.addPromotionParams(): String {
    // Adds the campaign tracking parameters for this screen, whose campaign name depends on
    // isPenelope(). The text starts with "&", so the receiver must already hold a query string.
    val params = if (isPenelope()) {
        "&utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_mis%20promociones"
    } else {
        "&utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_mis%20promociones"
    }
    return this + params
}

fun String.addYourPromotionParams(): String {
    // Adds the tracking parameters for the promotions screen in the same way, with the campaign
    // picked by isPenelope().
    val params = if (isPenelope()) {
        "&utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_tus%20promociones"
    } else {
        "&utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_tus%20promociones"
    }
    return this + params
}

fun String.addChangePassParams(): String {
    // Besides the campaign tag, the password-change parameters add app_client=APP.
    val params = if (isPenelope()) {
        "&utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_Cambio%20contrasenia&app_client=APP"
    } else {
        "&utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_Cambio%20contrasenia&app_client=APP"
    }
    return this + params
}

fun String.webViewQueryParams(): String {
    // Unlike the other helpers this one starts with "?", so the receiver must be a URL without a
    // query string.
    val params = if (isPenelope()) {
        "?utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_coberturas"
    } else {
        "?utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_coberturas"
    }
    return this + params
}
fun PollValorationResponse.toDomainModel() = ResponseGetPoll(
    listPoll = this.pregResp.map {
        // Each question keeps its answer options in order. The type flags are checked with free
        // text first, then stars, then ten-star rating, and a question with none set defaults to
        // IND_RATING_POLL.
        PollItems(
            codAsk = it.codPregunta,
            codResponse = it.codRespuesta,
            listResponse = it.listadoRespuestas.map { answer ->
                ListResponse(
                    label = answer.label,
                    value = answer.value
                )
            },
            response = it.respuestas,
            showTitle = it.mostrarTitulo,
            typeResponse = it.tipoRespuesta,
            classFondo = it.claseFondo,
            ask = it.pregunta,
            textAsk = it.textoPregunta,
            urlImage = it.urlImagen,
            pkService = it.pkServicio,
            indType = when {
                it.indTipoRespuestaTEXTOLIBRE -> TypeField.IND_FREE_TEXT
                it.indTipoRespuestaESTRELLAS ->  TypeField.IND_RATING_POLL
                it.indTipoRespuestaValoracion10ESTRELLAS -> TypeField.IND_RATING_STARTS
                else -> TypeField.IND_RATING_POLL
            }
        )
    }
)

/**
 * A missing poll code or policy date is sent as "".
 */
fun RequestShowPollDataModel.toDomainModel() = RequestShowPollAppApi(
    codEncuesta = this.codEncuesta.orEmpty(),
    fechaVigorPoliza = this.fechaVigorPoliza.orEmpty()
)

/**
 * The three question codes and their three values are sent in matching positions.
 */
fun RequestShowStoreValorationAppDataModel.toDomainModel() = RequestShowStoreValorationAppApi(
    idioma = this.language,
    aplicacion = this.app,
    codEncuesta = this.codPoll,
    codPregunta1 = this.codAsk1,
    codPregunta2 = this.codAsk2,
    codPregunta3 = this.codAsk3,
    valorObtenido1 = this.valueResponse1,
    valorObtenido2 = this.valueResponse2,
    valorObtenido3 = this.valueResponse3
)

/**
 * Each answer keeps its question code and value, in the order given by the app.
 */
fun RequestSavePollDataModel.toDomainModel() = RequestSavePollApi(
    codEncuesta = this.codPoll,
    polRef = this.polRef,
    codAplicacion = this.codApp,
    idioma = this.language,
    indRealizada = this.indDone,
    pkServicio = this.pkService,
    respuestasApp = this.responseApps.map {
        ResponseItem(
            codPregunta = it.codAsk,
            valor = it.value
        )
    }
)

/**
 * The policy keys, vehicle code and business unit are copied unchanged for campaign validation.
 */
fun BeanValidarCampaniaFromAppDataModel.toDataModel() = BeanValidarCampaniaFromAppApi(
    polRef = this.polRef,
    numsecVar = this.numsecVar,
    numsecRenov = this.numsecRenov,
    indVehiculo = this.indVehiculo,
    unidadNegocio = this.unidadNegocio,
)

/**
 * The server's boolean is passed through unchanged.
 */
fun BeanBooleanRetornoApi.toDomainModel() = BeanBooleanRetornoModel(
    bool = this.bool,
)

/**
 * The treatment code, cheque amount and error code are renamed into the domain model.
 */
fun BeanValidarCampaniaRetornoApi.toDomainModel() = BeanValidarCampaniaRetornoModel(
    treatmentCode = this.codigoTratamiento,
    checkAmount = this.importeCheque,
    errorCode = this.codError,
)

/**
 * The app identifier is sent as negocio, and the total amount as importeCheque.
 */
fun BeanSendCouponEciFromAppModel.toDataModel() = BeanSendCouponEciFromAppApi(
    polRef = this.polRef,
    numsecRenov = this.numsecRenov,
    numsecVar = this.numsecVar,
    importeCheque = this.totalAmount,
    negocio = this.currentApp,
    nombre = this.name,
    apellido = this.surname,
    email = this.email,
    codigoTratamiento = this.treatmentCode,
)

/**
 * The signature process id and variation "2" are fixed, and docs, mark and consumer come from
 * RequestSumaDocuSignDataApi's companion values, so only the signer's identity and policy keys
 * vary per call.
 */
fun RequestSumaDocuSignDomainModel.toDataModel() = RequestSumaDocuSignDataApi(
    idProcessSignature = "FD_EMBEBIDA_SUMA",
    insuranceRef = this.insuranceRef,
    renovNumber = this.renovNumber,
    variation = "2",
    email = this.email,
    mobile = this.mobile,
    name = this.name,
    surName1 = this.surName1,
    surName2 = this.surName2,
    docs = RequestSumaDocuSignDataApi.docs,
    mark = RequestSumaDocuSignDataApi.MARK,
    consumer = RequestSumaDocuSignDataApi.CONSUMER,
)


/**
 * The origin is always sent as "APP".
 */
fun RequestCrossCampaignDomainModel.toDataModel() = RequestCrossCampaignApi(
    operatorId = this.operatorId,
    origin = "APP"
)

/**
 * The when is exhaustive over Consumer, and each consumer has its own three-digit code; the same
 * table appears in the update request below.
 */
fun RequestGetSumaStatusDomainModel.toDataModel() = RequestGetSumaStatusApi(
    consumer = when(consumer) {
        Consumer.LDA -> "101"
        Consumer.PG5 -> "102"
    }
)

fun RequestUpdateSumaStatusDomainModel.toDataModel() = RequestUpdateSumaStatusApi(
    consumer = when(consumer) {
        Consumer.LDA -> "101"
        Consumer.PG5 -> "102"
    },
    policyReference = this.policyReference,
)

/**
 * The signing URL is passed through as it comes.
 */
fun ResponseSumaDocuSignDataApi.toDomainModel() = ResponseSumaDocuSignDomainModel(
    url = this.url,
)

// Hay campaña cruzada si alguno de los productos es el 600007
fun ResponseCrossCampaignApi.toDomainModel() = ResponseCrossCampaignDomainModel(
    isPotentialSuma = this.productCross?.any { it.productId == "600007" } ?: false,
)

/**
 * "04" gives SIGNED and "09" gives PENDING, while null or any other code gives UNSIGNED.
 */
fun ResponseGetSumaStatusApi.toDomainModel() = ResponseGetSumaStatusDomainModel(
    status = when(this.status) {
        "04" -> ResponseGetSumaStatusDomainModel.Status.SIGNED
        "09" -> ResponseGetSumaStatusDomainModel.Status.PENDING
        else -> ResponseGetSumaStatusDomainModel.Status.UNSIGNED
    }
)

/**
 * Configuramos los params segun el producto
 */
fun String.addRenewParams() = this + if (isPenelope())
    "&utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_mi%20renovacion"
else
    "&utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_mi%20renovacion"

/**
 * Añadimos los params y la version de la app
 */
fun String.addRenewParamsFromContact(params: String) = this + params + "5.2.0"

/**
 * The new-version and mandatory flags map directly to the update decision.
 */
fun ResponseGetVersionAppApi.toDataModel() = ResponseGetUpdateVersionApp(
    updateReady = this.nuevaVersion,
    forceUpdate = this.obligatoria,

)

/**
 * The hashed email value is copied unchanged.
 */
fun ResponseGetEmailHashApi.toDataModel() = HashEmailModel(
    valor = this.valor
)

/**
 * Adds the forgotten-password campaign tags, picked by isPenelope(), starting with "&".
 */
fun String.addForgetPasswdParams(): String {
    return this + if (isPenelope())
        "&utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_Recuperar%20contrasenia"
    else
        "&utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_Recuperar%20contrasenia"
}

/**
 * The policy type is turned into its one-letter code with getIndVehicle.
 */
fun RequestGetInfoRenewalModel.toDataModel() = RequestRenewalApi(
    polRef = this.polRef,
    indVehiculo = getIndVehicle(this.indVehiculo)
)

/**
 * Kotlin's String(ByteArray) decodes the bytes as UTF-8.
 */
fun ByteArray.toDomainModel() = String(this)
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
    acceptanceUser = this.usuarioAceptacion.orEmpty(),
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
    currentMoment = obtainCurrentMoment(this.estadoRenov),
    indConductTop = this.indUbi == "S",
    model = this.modelo.checkNull(),
    version = this.version.checkNull(),
    brand = this.marca.checkNull(),
    codvcat = this.codvcat.checkNull(),
    yearlySavingAmount = this.yearlySavingAmount?.toDoubleOrNull() ?: 0.0,
    conditionalRefund = this.devolucionCondicionada?.toDomainModel(),
    transferAmount = this.importeTransferencia,
    conditionalRefundAmount = this.importeDevolucionCondicionada,
    iban = this.iban.checkNull(),
    numCard = this.numTarjeta.checkNull(),
    paymentTypeChangeEnabled = this.paymentTypeChangeEnabled ?: false,
)
/**
 * A null quote gives null, and a present one has its amounts, declared objects and each product
 * mapped by the helpers below.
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
 * The coverage footnote is copied, and every sub-guarantee is mapped in order.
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
 * The arguments are positional, so their order must match ConditionalRefund; only the vehicle code
 * is converted.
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
 * "C" and "M" give MOTOR and "H" gives HOME, while null or any other code gives MULTIPLE.
 */
fun parseRefundType(indVehiculo: String?): ConditionalRefundType = when(indVehiculo) {
    "C", "M" -> { ConditionalRefundType.MOTOR }
    "H" -> { ConditionalRefundType.HOME }
    else -> { ConditionalRefundType.MULTIPLE }
}
/**
 * Every sub-guarantee field is copied by name, and its limits are mapped through
 * parseVectLimitesSubgarantiaHO.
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
/**
 * Limit fields are copied one to one.
 */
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
 * Jewellery, valuables and vehicle declarations are copied unchanged.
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
 * The capital and valuables amounts are copied without conversion.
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
 * Only "RO", "R1" and "R2" are matched as written, and every other value, including null, gives
 * MOMENT_0.
 */
fun obtainCurrentMoment(response: String?): MomentRenewal = when (response) {
    "RO" -> MomentRenewal.MOMENT_0
    "R1" -> MomentRenewal.MOMENT_1
    "R2" -> MomentRenewal.MOMENT_2
    else -> MomentRenewal.MOMENT_0
}
fun ResponseConducTopMarkApi.ConductopPoliciesRef.toDomainModel(): ConducTopStatusModel.ConductopPoliciesRef {
	// Only the offered policy reference is carried over.
	return ConducTopStatusModel.ConductopPoliciesRef(
		ofertPolref = this.ofertPolref
	)
}

fun BeanListadoRecibosCampaign.toDomainModel(): BeanListadoRecibosCampaignModel {
	return BeanListadoRecibosCampaignModel(
		campana15Puntos = this.campana15Puntos,
		campanaReembolsoInmediato = this.campanaReembolsoInmediato,
		codError = this.codError,
		controlPago = this.controlPago,
		guardarTarjeta = this.guardarTarjeta,
		listaRecibos = this.listaRecibos?.map { it.toDomainModel() },
		origen = this.origen,
		pagoIniciado = this.pagoIniciado,
		polRef = this.polRef,
		reciboSeleccionado = this.reciboSeleccionado,
		renov = this.renov,
	)
}

fun BeanListadoRecibosCampaignModel.toDataModel(): BeanListadoRecibosCampaign {
	// This reverses the mapping above field by field, mapping receipts back with
	// ListaRecibosModel.toDataModel.
	return BeanListadoRecibosCampaign(
		campana15Puntos = this.campana15Puntos,
		campanaReembolsoInmediato = this.campanaReembolsoInmediato,
		codError = this.codError,
		controlPago = this.controlPago,
		guardarTarjeta = this.guardarTarjeta,
		listaRecibos = this.listaRecibos?.map { it.toDataModel() },
		origen = this.origen,
		pagoIniciado = this.pagoIniciado,
		polRef = this.polRef,
		reciboSeleccionado = this.reciboSeleccionado,
		renov = this.renov,
	)
}

fun ListadoPromociones.toDomainModel(): ListadoPromocionesModel {
	// datePromo is the year taken from fechaPromo, or null without a date, and dateActual is the
	// device's current calendar year at mapping time, so the result depends on the device clock.
	// typeObject comes from the campaign type.
	return ListadoPromocionesModel(
		clvCampana = this.clvCampana,
		importe = this.importe,
		codProveedor= this.codProveedor,
		polRef = this.polRef,
		usuario = this.usuario,
		tipoCampana = this.tipoCampana,
		estadoCampana = this.estadoCampana,
		codigoCheque = this.codigoCheque,
		fechaPromo = this.fechaPromo,
		datePromo = fechaPromo?.getYearOfADate(),
		dateActual = Calendar.getInstance().get(Calendar.YEAR),
		estadoActiva = this.estadoActiva,
		estadoActivaPagado = this.estadoActivaPagado,
		estadoPendiente = this.estadoPendiente,
		estadoPagadaConCheque = this.estadoPagadaConCheque,
		estadActivoPagadoPdte48H = this.estadActivoPagadoPdte48H,
		tipoReembolso = this.tipoReembolso,
		typeObject = this.tipoCampana.parseTypeObject()
	)
}

// Numeric campaign type code: amazon 0, cepsa 1, OTROS 2, anything else (cheque included) 4
fun String?.parseTypeObject() : Int{
	// A null type, or any unlisted one, gives 4.
	return if (this?.lowercase(Locale.getDefault()) == "amazon") 0
	else if (this?.lowercase(Locale.getDefault()) == "cepsa") 1
	else if (this?.lowercase(Locale.getDefault()) == "cheque") 4
	else if (this?.uppercase(Locale.getDefault()) == "OTROS") 2
	else 4
}

fun DatosSuma.toDomainModel(): DatosSumaModel {
	// Every card data field is copied unchanged, including the card breakdown list.
	return DatosSumaModel(
		bienAsegurado =	bienAsegurado,
		descuentoAcumulado = descuentoAcumulado,
		direccionEstablecimientoHabitual = direccionEstablecimientoHabitual,
		estadoPlastico = estadoPlastico,
		fechaRenovacion = fechaRenovacion,
		fechainicio = fechainicio,
		listaDesgloseTarjetas = listaDesgloseTarjetas,
		motivoAltaTarjeta = motivoAltaTarjeta,
		nombreEstablecimientoHabitual = nombreEstablecimientoHabitual,
		numPoliza = numPoliza,
		numTarjetaSuma = numTarjetaSuma,
		tieneOro = tieneOro,
		tieneSuma = tieneSuma,
		tipoPoliza = tipoPoliza,
		tuvoSuma = tuvoSuma
	)
}

fun BeanObtenerPromocionesToApp.toDomainModel(): BeanObtenerPromocionesToAppModel {
	// The nested receipts, card data and promotions are mapped with their own converters, and a
	// missing voucher list becomes empty.
	return BeanObtenerPromocionesToAppModel(
		beanListadoRecibos = this.beanListadoRecibos?.toDomainModel(),
		codigoPassbook = this.codigoPassbook,
		codigoQr = this.codigoQr,
		datosSuma = this.datosSuma?.toDomainModel(),
		email = this.email,
		esTomador = this.esTomador,
		fechaPromo = this.fechaPromo,
		hayRecibosRechazados = this.hayRecibosRechazados,
		listadoPromociones = this.listadoPromociones?.map { it.toDomainModel() },
		numTarjetaSuma = this.numTarjetaSuma,
		pagoTarjeta = this.pagoTarjeta,
		ultimaRenovacion = this.ultimaRenovacion,
		ultimaVariacion = this.ultimaVariacion,
		vouchersList = this.vouchersList?.map { it.toDomainModel() } ?: listOf(),
	)
}

fun BeanObtenerPromocionesToApp.PromotionsCepsaVouchersListData.toDomainModel(): BeanObtenerPromocionesToAppModel.PromotionsCepsaVouchersList {
	// Missing voucher code, amount or expiry date become "".
	return BeanObtenerPromocionesToAppModel.PromotionsCepsaVouchersList(
		voucherCode = this.voucherCode ?: "",
		voucherAmount = this.voucherAmount ?: "",
		voucherExpirationDate = this.voucherExpirationDate ?: ""
	)
}

fun BeanPromocionesFromAppModel.toDataModel(): BeanPromocionesFromAppApi {
	// tipoPoliza is compared with the names of the API Type constants: CAR sends "C", MOTORBIKE
	// "M", HOME "H", and any other text falls back to "C".
	return BeanPromocionesFromAppApi(
		polRef= this.polRef,
		clvCampana= this.clvCampana,
		tipoCampana= this.tipoCampana,
		estadoCampana= this.estadoCampana,
		estadoPlastico = this.estadoPlastico,
		tipoPoliza = if(this.tipoPoliza == BeanPromocionesFromAppApi.Type.CAR.name) { "C"
		} else if (this.tipoPoliza == BeanPromocionesFromAppApi.Type.MOTORBIKE.name) { "M"
		} else if (this.tipoPoliza == BeanPromocionesFromAppApi.Type.HOME.name) { "H"
		} else "C"
	)
}

fun ListaRecibos.toDomainModel(): ListaRecibosModel {
	// Field-by-field copy into the domain model, with only the discount list mapped element by
	// element.
	return ListaRecibosModel(
		descFormaPago = this.descFormaPago,
		descripcionSituacion= this.descripcionSituacion,
		esReciboCombinado= this.esReciboCombinado,
		fechaEmision=this.fechaEmision,
		fechaEmisionEspecial= this.fechaEmisionEspecial,
		fechaMovimiento= this.fechaMovimiento,
		importeBruto= this.importeBruto,
		importeRecargo=this.importeRecargo,
		importeTotal =this.importeTotal,
		listaRecibosCombinados =this.listaRecibosCombinados,
		listaRecibosDescuentos =this.listaRecibosDescuentos?.map { it.toDomainModel() },
		numeroSecuencia =this.numeroSecuencia,
		orden =this.orden,
		pagadoParcial =this.pagadoParcial,
		polRef = this.polRef,
		primaCero= this.primaCero,
		refOperacion =this.refOperacion,
		renov =this.renov,
		situacion =this.situacion,
		sumaDescuentos =this.sumaDescuentos,
		tarjeta= this.tarjeta,
		tieneDescCampanas =this.tieneDescCampanas,
		tieneDescTarjOro_Suma =this.tieneDescTarjOro_Suma,
		tipoPago =this.tipoPago
	)
}

fun ListaRecibosModel.toDataModel(): ListaRecibos {
	return ListaRecibos(
		descFormaPago = this.descFormaPago,
		descripcionSituacion= this.descripcionSituacion,
		esReciboCombinado= this.esReciboCombinado,
		fechaEmision=this.fechaEmision,
		fechaEmisionEspecial= this.fechaEmisionEspecial,
		fechaMovimiento= this.fechaMovimiento,
		importeBruto= this.importeBruto,
		importeRecargo=this.importeRecargo,
		importeTotal =this.importeTotal,
		listaRecibosCombinados =this.listaRecibosCombinados,
		listaRecibosDescuentos =this.listaRecibosDescuentos?.map { it.toDataModel() },
		numeroSecuencia =this.numeroSecuencia,
		orden =this.orden,
		pagadoParcial =this.pagadoParcial,
		polRef = this.polRef,
		primaCero= this.primaCero,
		refOperacion =this.refOperacion,
		renov =this.renov,
		situacion =this.situacion,
		sumaDescuentos =this.sumaDescuentos,
		tarjeta= this.tarjeta,
		tieneDescCampanas =this.tieneDescCampanas,
		tieneDescTarjOro_Suma =this.tieneDescTarjOro_Suma,
		tipoPago =this.tipoPago
	)
}
// region Renewal Motor

fun RequestRenewalUpdateMotorDomainModel.toDataModel() = RequestRenewalUpdateMotorDataModel(
    codCotRenovation = codCotRenovation,
    CodCotRenovationVersion = CodCotRenovationVersion,
    effectiveDate = effectiveDate,
    effectiveHour = effectiveHour,
    cod3TipoPago = cod3TipoPago,
    clvProducto = clvProducto,
    indVehiculo = getIndVehicle(indVehiculo),
    numSecVar = numSecVar,
    numSecRenov = numSecRenov,
    polRef = polRef,
    indRenewal = indRenewal
)

/**
 * A missing boolean counts as a failed renewal update.
 */
fun ResponseRenewalUpdateMotorDataModel.toDomainModel() = ResponseRenewalUpdateMotorDomainModel(
    response = bool ?: false
)

// endregion

// region Appointment

fun RequestAppointmentAvailableDatesDomainModel.toDataModel() =
    RequestAppointmentAvailableDatesDataModel(
        actualAppointmentDate = actualAppointmentDate,
        policyStartDate = policyStartDate,
        marginDaysBefore = marginDaysBefore,
        marginDaysAfter = marginDaysAfter,
        latitude = latitude,
        longitude = longitude,
        idBusiness = "NEG0001",
        idService = "SERV0001"
    )

/**
 * The business and service ids are fixed, and only the chosen slot and location vary.
 */
fun RequestRefiledAppointmentSearchDomainModel.toDataModel() =
    RequestRefiledAppointmentSearchDataModel(
        selectedDate = selectedDate,
        selectedHour = selectedHour,
        latitude = latitude,
        longitude = longitude,
        idBusiness = "NEG0001",
        idService = "SERV0001",
    )

fun ResponseRefiledAppointmentSearchDataModel.toDomainModel() =
    ResponseRefiledAppointmentSearchDomainModel(
        requestStatus = parseRequestAppointmentDateStatus(requestStatus ?: ""),
        messageStatus = messageStatus.orEmpty(),
        dayAppointment = dayAppointment.orEmpty(),
        hourAppointment = hourAppointment.orEmpty(),
        collaborator = collaborator.orEmpty(),
        substituteCollaborator = substituteCollaborator.orEmpty(),
        collaboratorId = collaboratorId.orEmpty(),
        substituteCollaboratorId = substituteCollaboratorId.orEmpty(),
        rateZone = (rateZone ?: "") != "Fuera Zona"
    )

/**
 * Only the exact lowercase "true" is accepted; "TRUE" and "" give false.
 */
fun parseRequestAppointmentDateStatus(requestStatus: String) = when (requestStatus) {
    "true" -> true
    else -> false
}

// endregion

// region Update Appointment
fun RequestUpdateAppointmentDomainModel.toDataModel() = RequestUpdateAppointmentDataModel(
    cod2TipoPoliza = cod2TipoPoliza,
    codCot = codCot,
    codigoVerifica = codigoVerifica,
    estadoVerif = estadoVerif,
    indCotPol = indCotPol,
    indLiquidable = indLiquidable,
    indVehiculo = indVehiculo,
    numsecRenov = numsecRenov,
    numsecVar = numsecVar,
    appointment = appointment.toDataModel(),
    polRef = polRef,
    tipoVerif = tipoVerif,
    versionCot = versionCot
)

/**
 * The appointment and its nested address are mapped through their own toDataModel.
 */
fun RequestUpdateAppointmentDomainModel.Appointment.toDataModel() =
    RequestUpdateAppointmentDataModel.Appointment(
        categoriaVerificador = categoriaVerificador,
        codigoVerificador = codigoVerificador,
        appointmentDirection = appointmentDirection.toDataModel(),
        email = email,
        fechaCita = fechaCita,
        horaApertura = horaApertura,
        horaCierre = horaCierre,
        horaCita = horaCita,
        nombreContacto = nombreContacto,
        telefonoContacto = telefonoContacto,
        telefonoEnvioSms = telefonoEnvioSms
    )

/**
 * Address fields and coordinates are copied by name.
 */
fun RequestUpdateAppointmentDomainModel.Appointment.AppointmentDirection.toDataModel() =
    RequestUpdateAppointmentDataModel.Appointment.AppointmentDirection(
        codPostal = codPostal,
        codProvincia = codProvincia,
        descri30Provincia = descri30Provincia,
        descri50Poblacion = descri50Poblacion,
        descri50Via = descri50Via,
        descriComplem = descriComplem,
        latitud = latitud,
        longitud = longitud,
        numero = numero,
        piso = piso,
        puerta = puerta,
        tipoVia = tipoVia
    )

/**
 * A missing boolean counts as false.
 */
fun ResponseUpdateAppointmentDataModel.toDomainModel() = ResponseUpdateAppointmentDomainModel(
    response = bool ?: false
)
// endregion

// region Renovation Motor

fun RequestRenovationMotorDomainModel.toDataModel() = RequestRenovationMotorDataModel(
    polRef = polRef,
    codCotRenovation = codCotRenovation,
    versionCot = versionCot,
    initialAmount = initialAmount,
)

/**
 * A null list of payment types stays null instead of becoming empty.
 */
fun ResponseRenovationMotorDataModel.toDomainModel() = ResponseRenovationMotorDomainModel(
    listTypePay = listTypePay?.map { it.toDomainModel() }
)

/**
 * The arguments are positional: pay type first, then total amount, difference amount and receipts.
 */
fun BeanTypePayMotorDataModel.toDomainModel() = BeanTypePayModel(
    parsePayType(payType),
    totalAmount,
    differenceAmount,
    receiptList?.map { it.toDomainModel() }
)

/**
 * Each receipt keeps its emission date and amount.
 */
fun BeanReceiptMotorDataModel.toDomainModel() = BeanReceiptModel(
    emissionDate = emissionDate,
    amount = amount
)

// endregion

// region Renovation Home

fun RequestRenovationHomeDomainModel.toDataModel() = RequestRenovationHomeDataModel(
    codCot = codCot,
    versionCot = versionCot,
    date = date,
    initialAmount = initialAmount,
    indRenovation = parseIndRenovation(indRenovation),
    numsecRenov = numsecRenov,
    numsecVar = numsecVar,
    polRef = polRef,
    timestampMtvo = timestampMtvo
)

/**
 * true sends "S" and false sends "", never "N".
 */
fun parseIndRenovation(indRenovation: Boolean) = when {
    indRenovation -> "S"
    else -> ""
}

/**
 * The movement timestamp is kept, and the pay-type list stays null when missing.
 */
fun ResponseRenovationHomeDataModel.toDomainModel() = ResponseRenovationHomeDomainModel(
    timeStampMDato = timeStampMDato,
    payTypeInfoList = payTypeInfoList?.map { it.toDomainModel() }
)

/**
 * The pay-type code is parsed, and the other fields and receipts are copied.
 */
fun BeanTypePayHomeDataModel.toDomainModel() = BeanTypePayHome(
    codPayType = parsePayType(codPayType),
    supervisionWarning = supervisionWarning,
    codConditionSup = codConditionSup,
    impTot = impTot,
    impPri = impPri,
    impSuc = impSuc,
    indOfferable = indOfferable,
    differenceAmount = differenceAmount,
    receiptsList = receiptsList?.map { it.toDomainModel() }
)

/**
 * Each home receipt keeps its emission date and amount.
 */
fun BeanReceiptHomeDataModel.toDomainModel() = BeanReceiptHome(
    emissionDate = emissionDate,
    amount = amount
)

/**
 * The code is compared with each PayType value in declaration order, so the first match wins; null
 * or an unknown code gives ANNUAL.
 */
fun parsePayType(payType: String?) = when (payType) {
    PayType.ANNUAL.value -> PayType.ANNUAL
    PayType.BIANNUAL.value -> PayType.BIANNUAL
    PayType.QUARTERLY.value -> PayType.QUARTERLY
    PayType.TWO_MONTHS.value -> PayType.TWO_MONTHS
    PayType.TWO_CONSECUTIVE.value -> PayType.TWO_CONSECUTIVE
    PayType.THREE_CONSECUTIVE.value -> PayType.THREE_CONSECUTIVE
    PayType.FOUR_CONSECUTIVE.value -> PayType.FOUR_CONSECUTIVE
    PayType.FIVE_CONSECUTIVE.value -> PayType.FIVE_CONSECUTIVE
    PayType.SIX_CONSECUTIVE.value -> PayType.SIX_CONSECUTIVE
    PayType.SEVEN_CONSECUTIVE.value -> PayType.SEVEN_CONSECUTIVE
    PayType.EIGHT_CONSECUTIVE.value -> PayType.EIGHT_CONSECUTIVE
    PayType.NINE_CONSECUTIVE.value -> PayType.NINE_CONSECUTIVE
    PayType.TEN_CONSECUTIVE.value -> PayType.TEN_CONSECUTIVE
    PayType.ELEVEN_CONSECUTIVE.value -> PayType.ELEVEN_CONSECUTIVE
    else -> PayType.ANNUAL
}

/**
 * Renewal home update fields are copied unchanged.
 */
fun RequestRenewalUpdateHomeDomainModel.toDataModel() = RequestRenewalUpdateHomeDataModel(
    supervisionWarning = supervisionWarning,
    codPayType = codPayType,
    codPayTypeOrigin = codPayTypeOrigin,
    dateOrigin = dateOrigin,
    dateRequest = dateRequest,
    numsecVar = numsecVar,
    numsecRenov = numsecRenov,
    polRef = polRef,
    timestampMvto = timestampMvto
)

/**
 * A missing boolean counts as a failed update.
 */
fun ResponseRenewalUpdateHomeDataModel.toDomainModel() = ResponseRenewalUpdateHomeDomainModel(
    response = bool ?: false
)
// endregion

// region Omnicanal API Mapping
fun RequestConditionalRefundDomainModel.toDataModel() = RequestConditionalRefund(
    polref = polref,
    numsecRenov = numsecRenov,
    codIdioma = codLanguage,
)
// endregion

// region Cepsa API Mapping
fun ResponseCepsaInfoDataModel.toDomainModel() = ResponseCepsaInfoDomainModel(
    response = bool ?: false
)
// endregion

// region Banner API Mapping
fun String.toDataModel() = RequestBannerCrossSellingApi(
    screen = this
)

/**
 * Missing url or type become "".
 */
fun ResponseBannerCrossSellingApi.toDomainModel() = ResponseBannerCrossSellingModel(
    url = url ?: "",
    type = type ?: ""
)
// endregion
