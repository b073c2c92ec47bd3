/*
 * Converts domain models into the presentation models, display strings, resource ids and colour
 * values that the screens consume, using top-level extension and helper functions with no shared
 * state. Polymorphic policy models go through dispatchers that read the `type` field and cast to
 * the concrete car, motorbike or home model before calling that type's own mapper. Text that
 * depends on locale or wording comes either from `ResourceManager` or from `Context.getString`, so
 * those mappers need a caller that supplies one. Nested renewal data is copied level by level
 * through `parse*` and `obtain*` helpers that keep missing branches null.
 */
package com.galvadex.lineadirecta.model

import android.content.Context
import android.graphics.Color
import android.net.Uri
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.fromDateTimeOneLineToDateTimeTwoLines
import com.galvadex.lineadirecta.domain.toFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.toFormatMMYY
import com.galvadex.lineadirecta.domain.toYearFromTimeStamp
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.map.LocationPath
import com.galvadex.lineadirecta.domain.model.BeanObtenerPromocionesToAppModel
import com.galvadex.lineadirecta.domain.model.CapitalModel
import com.galvadex.lineadirecta.domain.model.ClientDataAddressSelectorItemModel
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.CoverModel
import com.galvadex.lineadirecta.domain.model.DamageOptionModel
import com.galvadex.lineadirecta.domain.model.ExpandedStateModel
import com.galvadex.lineadirecta.domain.model.InsuredMotorPersonModel
import com.galvadex.lineadirecta.domain.model.InsuredPersonModel
import com.galvadex.lineadirecta.domain.model.LoanModel
import com.galvadex.lineadirecta.domain.model.ManagementBankModel
import com.galvadex.lineadirecta.domain.model.ManagementHomeModel
import com.galvadex.lineadirecta.domain.model.ManagementMotorModel
import com.galvadex.lineadirecta.domain.model.NewBankAccountsList
import com.galvadex.lineadirecta.domain.model.NumCuentaDatosBancarios
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleCarModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleMotorbikeModel
import com.galvadex.lineadirecta.domain.model.ReportInvolvedSelectorItemModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel
import com.galvadex.lineadirecta.domain.model.SinisterModel
import com.galvadex.lineadirecta.domain.model.SinisterState
import com.galvadex.lineadirecta.domain.model.TowBreakdown
import com.galvadex.lineadirecta.domain.model.TowRoutingModel
import com.galvadex.lineadirecta.domain.model.VerificationImageUploadModel
import com.galvadex.lineadirecta.ui.reports.damages.frontrear.Position
import com.galvadex.lineadirecta.widget.pictureverification.UploadImageWidgetModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.roundToInt

/**
 * Chooses the detail mapper from the `type` field rather than the runtime class, so `type` must
 * match the concrete subclass. A mismatch makes the cast throw `ClassCastException`.
 */
@Suppress("USELESS_CAST")
fun PoliceModel.toPresentationModel(): PoliceDetailPresModel =
    when (type) {
        PoliceModel.Type.CAR -> (this as PoliceVehicleCarModel).toPresentationModel()
        PoliceModel.Type.MOTORBIKE -> (this as PoliceVehicleMotorbikeModel).toPresentationModel()
        PoliceModel.Type.HOME -> (this as PoliceHomeModel).toPresentationModel()
    }

/**
 * Dispatches on `type` the same way as the detail mapper above. The same cast requirement applies.
 */
@Suppress("USELESS_CAST")
fun PoliceModel.toSelectorPresentationModel(): SelectorPresModel =
    when (type) {
        PoliceModel.Type.CAR -> (this as PoliceVehicleCarModel).toSelectorPresentationModel()
        PoliceModel.Type.MOTORBIKE -> (this as PoliceVehicleMotorbikeModel).toSelectorPresentationModel()
        PoliceModel.Type.HOME -> (this as PoliceHomeModel).toSelectorPresentationModel()
    }

/**
 * Gives each policy kind a one-letter code: "C" for car, "M" for motorbike and "H" for home. The
 * `when` has no `else` branch, so a new `Type` value will not compile until it gets a code here.
 */
fun PoliceModel.toCodePolice(): String =
    when (type) {
        PoliceModel.Type.CAR -> "C"
        PoliceModel.Type.MOTORBIKE -> "M"
        PoliceModel.Type.HOME -> "H"
    }

/**
 * Dispatches on `type` to the vehicle or home selector mapper. The cast requirement is the same as
 * for the other dispatchers.
 */
@Suppress("USELESS_CAST")
fun PoliceModel.toPoliceSelectorPresentationModel(): PoliceSelectorPresModel =
    when (type) {
        PoliceModel.Type.CAR -> (this as PoliceVehicleCarModel).toPoliceSelectorPresentationModel()
        PoliceModel.Type.MOTORBIKE -> (this as PoliceVehicleMotorbikeModel).toPoliceSelectorPresentationModel()
        PoliceModel.Type.HOME -> (this as PoliceHomeModel).toPoliceSelectorPresentationModel()
    }

/**
 * Fits a home policy into the vehicle-shaped selector model. The address name goes into `brand`,
 * `model` is left empty, and the full address string goes into `plate`.
 */
fun PoliceHomeModel.toPoliceSelectorPresentationModel() =
    PoliceSelectorPresModel(
        brand = address.name,
        model = "",
        plate = address.toFullAddress(),
        imageUrl = urlImage
    )

/**
 * Titles the selector entry with the address name and uses the full address as the subtitle.
 */
fun PoliceHomeModel.toSelectorPresentationModel() =
    SelectorPresModel(
        title = address.name,
        subtitle = address.toFullAddress(),
        imageUrl = urlImage
    )

/**
 * Joins brand and model with a single space to form the title, and shows the plate underneath.
 */
fun PoliceVehicleModel.toSelectorPresentationModel() =
    SelectorPresModel(
        title = "$brand $model",
        subtitle = plate,
        imageUrl = urlImage
    )

/**
 * Shared by car and motorbike policies through their common `PoliceVehicleModel` supertype. Brand,
 * model and plate are passed through `toString()` before storing.
 */
fun PoliceVehicleModel.toPoliceSelectorPresentationModel() =
    PoliceSelectorPresModel(
        brand = brand.toString(),
        model = model.toString(),
        plate = plate.toString(),
        imageUrl = urlImage
    )

/**
 * The car mapper is the only policy mapper here that sets `model` and `supplementVerification`.
 * The date is reformatted as day/month/year, and `model` is written to both `model` and
 * `nameModel`.
 */
fun PoliceVehicleCarModel.toPresentationModel() =
    PoliceDetailMotorPresModel(
        title = brand,
        model = model,
        subtitle = version,
        product = product,
        descProduct = descProduct,
        date = date.toFormatDDMMYYYY(),
        showPaymentEffectiveDate = showPaymentEffectiveDate,
        payment = payment,
        ref = ref,
        stateCode = stateCode,
        state = state,
        urlImgBrand = urlImage,
        nameModel = model,
        carPlate = plate,
        type = type,
        supplementVerification = supplementVerification
    )

/**
 * Builds the base insured-person model first. Only when the receiver is an
 * `InsuredMotorPersonModel` does it copy in the licence type and licence age.
 */
fun InsuredPersonModel.toPresentationModel(
    title: String,
    carnetVisibility: Boolean
): InsuredPersonPresModel {
    var model = InsuredPersonPresModel(
        title = title,
        userName = name,
        userSurname1 = surname1,
        userSurname2 = surname2,
        userDocument = document,
        userBirthdate = date,
        carnetVisibility = carnetVisibility
    )
    // The smart cast inside this `if` makes the motor-only fields `typeCarnet` and
    // `antiquityCarnet` readable. Other persons keep the constructor defaults for those two
    // fields.
    if (this is InsuredMotorPersonModel) {
        model = model.copy(
            userCarnetType = typeCarnet,
            userCarnetAntiquity = antiquityCarnet
        )
    }
    return model
}

/**
 * Parses the stored image string into a `Uri` for the upload widget, and passes title and progress
 * through unchanged.
 */
fun VerificationImageUploadModel.toPresentationModel() =
    UploadImageWidgetModel(
        title = title,
        uploadProgress = uploadProgress,
        imageUri = Uri.parse(image)
    )

/**
 * Maps the same fields as the car mapper, except `model` and `supplementVerification`. Those two
 * are not passed, so they take the constructor's defaults.
 */
fun PoliceVehicleMotorbikeModel.toPresentationModel(): PoliceDetailMotorPresModel =
    PoliceDetailMotorPresModel(
        title = brand,
        subtitle = version,
        product = product,
        descProduct = descProduct,
        date = date.toFormatDDMMYYYY(),
        showPaymentEffectiveDate = showPaymentEffectiveDate,
        payment = payment,
        ref = ref,
        stateCode = stateCode,
        state = state,
        urlImgBrand = urlImage,
        nameModel = model,
        carPlate = plate,
        type = type
    )

/**
 * The home detail model always has an empty subtitle and a fixed `HOME` type. The address is
 * converted to its contact form.
 */
fun PoliceHomeModel.toPresentationModel() =
    PoliceDetailHomePresModel(
        title = address.name,
        subtitle = "",
        product = product,
        descProduct = descProduct,
        date = date.toFormatDDMMYYYY(),
        showPaymentEffectiveDate = showPaymentEffectiveDate,
        payment = payment,
        ref = ref,
        stateCode = stateCode,
        state = state,
        type = PoliceModel.Type.HOME,
        address = address.toContactAddress()
    )

/**
 * Takes identity data such as brand, model, version and plate from the separate vehicle policy.
 * Only the colour description comes from the management model's own vehicle data.
 */
fun ManagementMotorModel.toPresentationModel(policeVehicleModel: PoliceVehicleModel) =
    MotorManagementPresModel(
        brand = policeVehicleModel.brand,
        model = policeVehicleModel.model,
        version = policeVehicleModel.version,
        carplate = policeVehicleModel.plate,
        color = vehicleData.descColor
    )

/**
 * Produces a card model only when `bankCard` is present, so `cardModel` is null for clients
 * without a card. The account model is always built.
 */
fun ManagementBankModel.toPresentationModel(): ManagementBankPresModel {
    val bankCardModel = bankCard?.let {
        // The expiry date is reformatted as month/year, and the CVV is always shown as the fixed
        // mask "***", whatever the card holds.
        ManagementBankCardPresModel(
            number = it.number,
            expiredDate = it.expiredDate.toFormatMMYY(),
            cvv = "***"
        )
    }

    // Carries both the masked IBAN and the plain IBAN, so the screen can choose which one to show.
    val bankAccountModel = ManagementBankAccountPresModel(
        iban = bankAccount.iban,
        ibanNotOfuscated = bankAccount.ibanNotOfuscated,
        entity = bankAccount.entity
    )
    return ManagementBankPresModel(cardModel = bankCardModel, accountModel = bankAccountModel)
}

/**
 * Translates a `BottomSheetBehavior` state constant into the app's enum. Any other state, such as
 * dragging or settling, becomes `OTHER`.
 */
fun Int.toExpandedStateModel(): ExpandedStateModel =
    when (this) {
        BottomSheetBehavior.STATE_EXPANDED -> ExpandedStateModel.EXPANDED
        BottomSheetBehavior.STATE_COLLAPSED -> ExpandedStateModel.COLLAPSED
        BottomSheetBehavior.STATE_HIDDEN -> ExpandedStateModel.HIDDEN
        BottomSheetBehavior.STATE_HALF_EXPANDED -> ExpandedStateModel.MEDIUM_EXPANDED
        else -> ExpandedStateModel.OTHER
    }

/**
 * Reverse of `toExpandedStateModel`, but not a full round trip. For example, `STATE_DRAGGING` maps
 * to `OTHER`, and `OTHER` maps back to `STATE_SETTLING`.
 */
fun ExpandedStateModel.toBottomSheetState(): Int =
    when (this) {
        ExpandedStateModel.EXPANDED -> BottomSheetBehavior.STATE_EXPANDED
        ExpandedStateModel.MEDIUM_EXPANDED -> BottomSheetBehavior.STATE_HALF_EXPANDED
        ExpandedStateModel.COLLAPSED -> BottomSheetBehavior.STATE_COLLAPSED
        ExpandedStateModel.HIDDEN -> BottomSheetBehavior.STATE_HIDDEN
        else -> BottomSheetBehavior.STATE_SETTLING
    }

/**
 * Builds the home management screen model. Counts, flags and loan data are turned into display
 * text, using a "-" placeholder when something does not apply. Some fields are treated differently
 * when `isNGP` is set.
 */
fun ManagementHomeModel.toPresentationModel(resourceManager: ResourceManager): HomeManagementPresModel {
    val dashLine = "-"
    // Minors text: a count of 1 or more is shown as a number, for example 2 becomes "2". A count
    // of 0 shows the "no one" text for NGP homes and "-" otherwise.
    val minorsText = when {
        this.underageChildren >= 1 -> this.underageChildren.toString()
        this.isNGP -> resourceManager.getNoOneText()
        else -> dashLine
    }

    // The safe-deposit measure is recognised by comparing names with this localised string, so a
    // measure named differently will not match.
    val safeDeposit = resourceManager.getSafeDeposit()

    // Uses the first measure whose name matches. If no measure matches, it counts as not active.
    val securitySafeActive = this.securityMeasures.firstOrNull {
        it.name == safeDeposit
    }?.active ?: false

    // Only NGP homes say whether a safe is included; every other home shows "-".
    val safeDepositText = when {
        this.isNGP -> if (securitySafeActive) resourceManager.getSafeDepositIncluded() else resourceManager.getSafeDepositNotIncluded()
        else -> dashLine
    }

    // Lists the active measures other than the safe, one per line. For example, active "Alarm" and
    // "Grille" give "- Alarm\n- Grille", because the final newline is removed.
    val securitySystemsText = this.securityMeasures.filter { sm ->
        sm.name != safeDeposit
    }.filter { security ->
        security.active
    }.map {
        "- ${it.name}\n"
    }.fold("") { acc, item ->
        acc + item
    }.removeSuffix("\n")

    // When no measure qualifies, NGP homes show the "unavailable" text and other homes show "-".
    val securitySystems =
        securitySystemsText.ifEmpty { if (this.isNGP) resourceManager.getHomeSecuritiesUnavailable() else dashLine }

    // The loan fields stay empty unless a loan branch below fills them. The lessor branch leaves
    // number and date empty, and the inactive branch fills only the state and description.
    var loanState = ""
    var publicDesc = ""
    var delegation = ""
    var entity = ""
    var loanNum = ""
    var loanDate = ""

    // The `else` branch covers any other loan value, such as null, and leaves every loan field
    // empty.
    when (this.loan) {
        is LoanModel.LoanLessorModel -> {
            // For a lessor loan, the lessor name goes into `delegation`. An empty name becomes the
            // "not informed" text.
            delegation = checkEmptyLoanText(this.loan.name, resourceManager)
            entity = resourceManager.getPublicEntityText()
            loanState = resourceManager.getLoanLessorText()
            publicDesc = resourceManager.getMortgageLinkedPublicDesc()
        }
        is LoanModel.LoanActiveModel -> {
            // Copied to a local value so the activeLoan-only fields `number` and `expirationDate`
            // are read from it below.
            val activeLoan = this.loan

            // A non-empty national entity description means the loan is with a national entity,
            // and the loan name is shown. Otherwise the foreign entity description is shown under
            // the foreign-bank title.
            if (this.descEntidadNacional.isNotEmpty()) {
                delegation = checkEmptyLoanText(activeLoan.name, resourceManager)
                entity = resourceManager.getNationalEntityText()
            } else {
                delegation = checkEmptyLoanText(this.descEntidadExtranjera, resourceManager)
                entity = resourceManager.foreignBankTitle()
            }

            // The number and the formatted expiry date each fall back to the "not informed" text
            // when empty.
            loanNum = checkEmptyLoanText(activeLoan.number, resourceManager)
            loanDate = checkEmptyLoanText(activeLoan.expirationDate.toFormatDDMMYYYY(), resourceManager)
            loanState = resourceManager.getLoanActiveText()
            publicDesc = resourceManager.getMortgageLinkedDesc()
        }
        is LoanModel.LoanInactiveModel -> {
            loanState = resourceManager.getLoanInactiveText()
            publicDesc = resourceManager.getMortgageNotLinkedDesc()
        }
        else -> {
        }
    }

    // `delegation` (the entity's name) is passed as `entity`, and `entity` (the kind-of-entity
    // label) is passed as `entityTitle`.
    return HomeManagementPresModel(
        use = use,
        type = type,
        situation = situation,
        surface = surface.toString(),
        modality = this.modality,
        userType = this.userType,
        buildYear = this.buildTime.toYearFromTimeStamp().toString(),
        underage = minorsText,
        safeBox = safeDepositText,
        securityMeasures = securitySystems,
        airConditioner = this.airConditioner,
        roomsNumber = this.rooms,
        heating = this.heating,
        associate = loanState,
        mortgageDataDesc = publicDesc,
        entity = delegation,
        entityTitle = entity,
        number = loanNum,
        expirationDate = loanDate
    )
}

/**
 * Returns the text unchanged, or the localised "not informed" string when it is empty.
 */
fun checkEmptyLoanText(text: String, resourceManager: ResourceManager): String =
    text.ifEmpty { resourceManager.getLoanNoInformated() }

/**
 * Each capital amount falls back to "0,00 €" when its text representation is empty. The two
 * description fields pass through unchanged.
 */
fun CapitalModel.toPresentationModel() =
    CapitalPresModel(
        isNGP = this.isNGP,
        home = checkCapitalEmpty(this.home.valueRepresentation),
        furniture = checkCapitalEmpty(this.furniture.valueRepresentation),
        jewellerySafeDeposit = checkCapitalEmpty(this.jewellerySafeDeposit.valueRepresentation),
        jewelleryUnsafeDeposit = checkCapitalEmpty(this.jewelleryUnsafeDeposit.valueRepresentation),
        jewelleryCapital = checkCapitalEmpty(this.jewelleryCapital.valueRepresentation),
        valuableObjects = checkCapitalEmpty(this.valuableObjects.valueRepresentation),
        jewelleryDescription = this.jewelleryDescription,
        valuableObjectsDescription = this.valuableObjectsDescription
    )

/**
 * The fallback is a fixed euro string written with a decimal comma, not a localised value.
 */
private fun checkCapitalEmpty(value: String) = value.ifEmpty { "0,00 €" }

/**
 * Builds the home header. An empty name gives empty initials, and the budget always gets the
 * currency text appended after a space.
 */
fun ClientModel.toPresentationModel(resourceManager: ResourceManager): UserHomeModel {
    val firstLetter = if (name.isEmpty()) {
        ""
    } else {
        // Takes only the first character of the name. For example, "Lucía" gives "L".
        name[0].toString()
    }

    return UserHomeModel(
        initialsName = firstLetter,
        fullName = name,
        budget = "$budget ${resourceManager.getCoin()}",
    )
}

/**
 * Maps a cover for the home screen, deriving the label text and visibility of each limit from
 * whether the limits are empty or "-".
 */
fun CoverModel.toPresentationHomeModel(): CoverHomePresModel {
    val cover = this
    return CoverHomePresModel(
        description = cover.description,
        date = if (cover.dateDetails.isEmpty()) cover.date.toFormatDDMMYYYY() else cover.dateDetails,
        limit1 = cover.limit1,
        limit2 = cover.limit2,
        limit1Visibility = cover.limit1.isNotEmpty() && cover.limit1 != "-",
        limit2Visibility = cover.limit2.isNotEmpty() && cover.limit2 != "-",
        limit1Label = if (cover.limit2.isEmpty()) "Límites: " else "Límite continente: ",
        limit2Label = if (cover.limit1.isNotEmpty()) "Límite contenido: " else "Límites: ",
        status = coverModelStatusToPresentationHomeModel(cover.status)
    )
}

/**
 * A one-to-one mapping with no `else` branch, so adding a `CoverModel.Status` value requires a new
 * branch here.
 */
private fun coverModelStatusToPresentationHomeModel(status: CoverModel.Status): CoverHomePresModel.Status =
    when (status) {
        CoverModel.Status.NO_LIMITS -> CoverHomePresModel.Status.SHOW_NO_LIMITS
        CoverModel.Status.DATE_AND_LIMITS -> CoverHomePresModel.Status.SHOW_DATE_AND_LIMITS
        CoverModel.Status.ONLY_LIMITS -> CoverHomePresModel.Status.SHOW_ONLY_LIMITS
        CoverModel.Status.CONTAINER_AND_CONTINENT_LIMITS -> CoverHomePresModel.Status.SHOW_CONTAINER_AND_CONTINENT_LIMITS
    }

/**
 * The motor cover keeps only the description.
 */
fun CoverModel.toPresentationMotorModel() =
    CoverMotorPresModel(
        description = this.description
    )

/**
 * With a `LocationPath`, the minutes and route nodes come from the live path. Without one, the
 * nodes list is empty and the model's own `timeLeft` is used.
 */
fun TowRoutingModel.toPresentationModel(locationPath: LocationPath? = null): TowRoutePresModel {
    val nodes = locationPath?.nodes.orEmpty()
    // Seconds left on the route, shown in minutes
    val timeLeft = locationPath?.let {
        // The seconds are multiplied by 1/60 and rounded to the nearest minute. For example, 125
        // seconds gives 2.08, which rounds to "2".
        it.timeLeftSeconds.times((1 / 60f)).roundToInt().toString()
    } ?: this.timeLeft.toString()

    val towRating = 4.5f

    // The enterprise phone prefers the driver data and falls back to the model's `phone`. The
    // driver name, phone and image become empty strings when there is no driver data.
    return TowRoutePresModel(
        timeLeftMinutes = timeLeft,
        state = this.state,
        accident = this.breakdown is TowBreakdown.TowBreakdownAccident,
        userLocation = this.userLocation,
        towLocation = this.towLocation,
        towEnterprise = this.towProvider,
        towEnterprisePhone = this.driverData?.towEnterprisePhone ?: this.phone,
        towDriver = this.driverData?.let { "${it.name} ${it.surname1} ${it.surname2}" }
            ?: "",
        towDriverPhone = this.driverData?.towDriverPhone ?: "",
        towDriverImage = this.driverData?.urlImage ?: "",
        rating = towRating,
        path = nodes
    )
}

/**
 * Splits the one-line date-time into two lines and upper-cases the localised state text.
 */
fun SinisterModel.toPresentationModel(resourceManager: ResourceManager) =
    SinisterDetailPresModel(
        reportName = this.reportName,
        statementNumber = this.statementNumber,
        dateTime = this.date.fromDateTimeOneLineToDateTimeTwoLines(),
        state = parseState(resourceManager, this.state).toUpperCase()
    )

/**
 * Has no `else` branch, so every `SinisterState` needs a localised string here.
 */
fun parseState(resourceManager: ResourceManager, state: SinisterState): String =
    when (state) {
        SinisterState.ACTIVE -> resourceManager.getSinisterActiveState()
        SinisterState.MANAGEMENT -> resourceManager.getSinisterManagementState()
    }

/**
 * A straight field copy, with the icon taken from `image` and the text taken from `name`.
 */
fun ReportInvolvedSelectorItemModel.toPresentationModel() =
    ReportInvolvedSelectorItemPresModel(
        icon = this.image,
        code = this.code,
        text = this.name
    )

/**
 * `name` is copied twice: once as `name` and again as the display `text`.
 */
fun ClientDataAddressSelectorItemModel.toPresentationModel() =
    ClientDataAddressSelectorItemPresModel(
        roadType = this.roadType,
        code = this.code,
        name = this.name,
        zipCode = this.zipCode,
        number = this.number,
        label = this.label,
        value = this.value,
        text = this.name
    )

/**
 * Returns a list of display strings, not a presentation model. Disabled options are dropped first.
 */
@Suppress("UNUSED")
fun List<DamageOptionModel>.toPresentationModel(
    resourceManager: ResourceManager,
    position: Position
) = with(resourceManager) {

    // Four localised side suffixes, one for each combination of right/left and grammatical gender,
    // are read once and reused in the loop below.
    val rightMale = getDamageRightMale()
    val leftMale = getDamageLeftMale()

    val rightFemale = getDamageRightFemale()
    val leftFemale = getDamageLeftFemale()

    // Options affecting both sides are split into a right and a left entry
    val list: MutableList<DamageOptionModel> = mutableListOf()
    // An option covering both sides becomes two entries in the list, right first and then left.
    // The other options keep their original order.
    this@toPresentationModel.filter { it.enable }.forEach {
        if (it.laterallySide == DamageOptionModel.LaterallySide.BOTH) {
            list.add(it.copy(laterallySide = DamageOptionModel.LaterallySide.RIGHT))
            list.add(it.copy(laterallySide = DamageOptionModel.LaterallySide.LEFT))
        } else {
            list.add(it)
        }
    }

    list.map {
        // The suffix is chosen by side and gender. Any other combination gets no suffix.
        val sideSuffix = when {
            it.laterallySide == DamageOptionModel.LaterallySide.RIGHT && DamageOptionModel.Genre.MALE == it.genre -> rightMale
            it.laterallySide == DamageOptionModel.LaterallySide.LEFT && DamageOptionModel.Genre.MALE == it.genre -> leftMale
            it.laterallySide == DamageOptionModel.LaterallySide.RIGHT && DamageOptionModel.Genre.FEMALE == it.genre -> rightFemale
            it.laterallySide == DamageOptionModel.LaterallySide.LEFT && DamageOptionModel.Genre.FEMALE == it.genre -> leftFemale
            else -> ""
        }

        // `trimEnd` applies only to the " suffix" part, so an empty suffix adds nothing and the
        // text is left unchanged.
        it.text + " $sideSuffix".trimEnd()
    }
}

/**
 * A null receiver gives an empty list. Each item copies `id` and `bic`, and its `account` becomes
 * `cuenta`.
 */
fun List<NewBankAccountsList>?.toBankAccountList(): List<NumCuentaDatosBancarios> {
    return this?.map {
        NumCuentaDatosBancarios(
            id = it.id,
            bic = it.bic,
            cuenta = it.account
        )
    } ?: mutableListOf()
}

/**
 * Copies the renewal response field by field. Nested beans, coverage data and receipt lists go
 * through the helpers below, and the renewal moment is derived from `estadoRenov`.
 */
fun ResponseRenewalModel.toPresentationModel() =
    RenewalPresModel(
        beanCotizacionHogar = parseBeanCotizacionHogar(this.beanCotizacionHogar),
        beanListadoRecibos = obtainListReceivesResponse(this.beanListadoRecibos),
        campanaRemb = this.campanaRemb,
        cod3TipoPago = this.cod3TipoPago,
        codCotRenov = this.codCotRenov,
        codigoTratamiento = this.codigoTratamiento,
        descNegParcial = this.descNegParcial,
        descOro = this.descOro,
        descPrimaEsp = this.descPrimaEsp,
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
        objDatosCoberturas = parseObjDomainCoverages(this.objDatosCoberturas),
        polref = this.polref,
        primaRenovAct = this.primaRenovAct,
        primaRenovAnt = this.primaRenovAnt,
        primaRenovIni = this.primaRenovIni,
        productoContratado = this.productoContratado,
        refPersona = this.refPersona,
        segmentDigit = this.segmentDigit,
        tablaCobReg = this.tablaCobReg,
        tablaCobVci = this.tablaCobVci?.map {
            // The coverage table stays null when the source table is null; otherwise each row is
            // copied.
            TablaCobVci(clvGarVci = it.clvGarVci, descriGarVci = it.descriGarVci)
        },
        tablaRecibos = this.tablaRecibos?.map {
            // Receipt rows are copied into a mutable list. A null source stays null.
            TablaRecibo(fechaVctoR = it.fechaVctoR, imptRecibo = it.imptRecibo)
        }?.toMutableList(),
        tipoIncentivo = this.tipoIncentivo,
        urlCreatividadEci = this.urlCreatividadEci,
        versionCot = this.versionCot,
        versionOper = this.versionOper,
        currentMoment = obtainCurrentMoment(this),
        descProductoContratado = this.descProductoContratado,
        coberturas = this.coberturas
    )

/**
 * Returns null for a null bean. Otherwise the amounts, declared objects and product lists are
 * converted one level at a time.
 */
fun parseBeanCotizacionHogar(
    beanCotizacionHogar: com.galvadex.lineadirecta.domain.model.BeanCotizacionHogar?
): BeanCotizacionHogar? {
    return beanCotizacionHogar?.let {
        BeanCotizacionHogar(
            objDatosImportesHO = parseObjDatosImportesHO(it.objDatosImportesHO),
            objDatosObjetosDeclaradosHO = parseObjDatosObjetosDeclaradosHO(it.objDatosObjetosDeclaradosHO),
            objDatosProductoHO = it.objDatosProductoHO?.map { model ->
                parseObjDatosProductoHO(model)
            }
        )
    }
}

/**
 * Converts one product entry. Its sub-guarantee list stays null when the source list is null.
 */
fun parseObjDatosProductoHO(
    objDatosProductoHO: com.galvadex.lineadirecta.domain.model.ObjDatosProductoHO
): ObjDatosProductoHO = with(objDatosProductoHO) {
    ObjDatosProductoHO(
        notaPieCoberturas = this.notaPieCoberturas,
        objDatosSubGarantiaHogarWS = this.objDatosSubGarantiaHogarWS?.map {
            parseObjDatosSubGarantiaHogarWS(it)
        }
    )
}

/**
 * A field-by-field copy of one sub-guarantee. Its limit list is converted item by item and stays
 * null when absent.
 */
fun parseObjDatosSubGarantiaHogarWS(
    objDatosSubGarantiaHogarWS: com.galvadex.lineadirecta.domain.model.ObjDatosSubGarantiaHogarWS
): ObjDatosSubGarantiaHogarWS = with(objDatosSubGarantiaHogarWS) {
    ObjDatosSubGarantiaHogarWS(
        bloque = this.bloque,
        codAccionFranquicia = this.codAccionFranquicia,
        codAccionPosibleRegalo = this.codAccionPosibleRegalo,
        codSubgarantia = this.codSubgarantia,
        descriCobertura = this.descriCobertura,
        fechaEntradaVigor = this.fechaEntradaVigor,
        imptCobertura = this.imptCobertura,
        imptFranquicia = this.imptFranquicia,
        indExcluida = this.indExcluida,
        indPosibleRegalo = this.indPosibleRegalo,
        indPrecioNB = this.indPrecioNB,
        indPrimaFija = this.indPrimaFija,
        indRegalada = this.indRegalada,
        indRestringida = this.indRestringida,
        indSeleccionada = this.indSeleccionada,
        indSupervisada = this.indSupervisada,
        literalFechaEntradaVigor = this.literalFechaEntradaVigor,
        nivel = this.nivel,
        tipoAccionFranquicia = this.tipoAccionFranquicia,
        tipoAccionPosibleRegalo = this.tipoAccionPosibleRegalo,
        tipoSubgarantia = this.tipoSubgarantia,
        vectLimitesSubgarantiaHO = this.vectLimitesSubgarantiaHO?.map {
            parseVectLimitesSubgarantiaHO(it)
        },
    )
}

/**
 * A plain copy of the five limit fields.
 */
fun parseVectLimitesSubgarantiaHO(
    vectLimitesSubgarantiaHO: com.galvadex.lineadirecta.domain.model.VectLimitesSubgarantiaHO
): VectLimitesSubgarantiaHO = with(vectLimitesSubgarantiaHO) {
    VectLimitesSubgarantiaHO(
        codAccionLimite = this.codAccionLimite,
        descriLimite = this.descriLimite,
        indSeleccionado = this.indSeleccionado,
        tipoAccionLimite = this.tipoAccionLimite,
        tipoLimite = this.tipoLimite
    )
}

/**
 * Unlike the bean parser, this one never returns null. A null input gives an object whose fields
 * are all null.
 */
fun parseObjDatosObjetosDeclaradosHO(
    objDatosObjetosDeclaradosHO: com.galvadex.lineadirecta.domain.model.ObjDatosObjetosDeclaradosHO?
): ObjDatosObjetosDeclaradosHO = with(objDatosObjetosDeclaradosHO) {
    ObjDatosObjetosDeclaradosHO(
        descripJoyas = this?.descripJoyas,
        descripObjetosValor = this?.descripObjetosValor,
        vehiculos = this?.vehiculos
    )
}

/**
 * Also never returns null. A null input gives an object with every amount set to null.
 */
fun parseObjDatosImportesHO(
    objDatosImportesHO: com.galvadex.lineadirecta.domain.model.ObjDatosImportesHO?
): ObjDatosImportesHO = with(objDatosImportesHO) {
    ObjDatosImportesHO(
        imptCapitalMinimoMobiliario = this?.imptCapitalMinimoMobiliario,
        imptCapitalMobiliario = this?.imptCapitalMobiliario,
        imptCapitalRecomienMobiliario = this?.imptCapitalRecomienMobiliario,
        imptCapitalRecomienVivienda = this?.imptCapitalRecomienVivienda,
        imptCapitalVivienda = this?.imptCapitalVivienda,
        imptJoyas = this?.imptJoyas,
        imptJoyasCajaFuerte = this?.imptJoyasCajaFuerte,
        imptJoyasNoCajaFuerte = this?.imptJoyasNoCajaFuerte,
        imptObjetosValor = this?.imptObjetosValor
    )
}

/**
 * Maps the renewal status codes "RO", "R1" and "R2" to moments 0, 1 and 2. Any other value,
 * including null, falls back to `MOMENT_0`.
 */
fun obtainCurrentMoment(response: ResponseRenewalModel): MomentRenewal {
    return when (response.estadoRenov) {
        "RO" -> MomentRenewal.MOMENT_0
        "R1" -> MomentRenewal.MOMENT_1
        "R2" -> MomentRenewal.MOMENT_2
        else -> MomentRenewal.MOMENT_0
    }
}

/**
 * Returns null for a null input; otherwise copies every coverage field unchanged.
 */
fun parseObjDomainCoverages(
    response: com.galvadex.lineadirecta.domain.model.ObjDataCoverages?
): ObjDataCoverages? = response?.run {
    ObjDataCoverages(
        aja = this.aja,
        asipers = this.asipers,
        asistMed = this.asistMed,
        asiurb = this.asiurb,
        asivia = this.asivia,
        asivip = this.asivip,
        ayudaMantVh = this.ayudaMantVh,
        deyre = this.deyre,
        equipacionTecnica = this.equipacionTecnica,
        hospitalizacion = this.hospitalizacion,
        impt9AsistMed = this.impt9AsistMed,
        impt9CapAseg = this.impt9CapAseg,
        llaves = this.llaves,
        mascotas = this.mascotas,
        mecanicoLinea = this.mecanicoLinea,
        moviles = this.moviles,
        multas = this.multas,
        neumaticos = this.neumaticos,
        ocupa = this.ocupa,
        ocupaAmpl = this.ocupaAmpl,
        remolc = this.remolc,
        remolcAmpl = this.remolcAmpl,
        roboBolsoPlus = this.roboBolsoPlus,
        sdirect = this.sdirect,
        segCineg = this.segCineg,
        superterceros = this.superterceros,
        tipoAsistencia = this.tipoAsistencia,
        topping = this.topping,
        vsusti = this.vsusti,
        vsustiAveriaExp = this.vsustiAveriaExp
    )
}

/**
 * Returns null for a null input. The receipt list stays null when absent, and each receipt is
 * copied field by field.
 */
fun obtainListReceivesResponse(
    response: com.galvadex.lineadirecta.domain.model.ListRecievesResponse?
): ListRecievesResponse? =
    response?.let {
        ListRecievesResponse(
            campana15Puntos = it.campana15Puntos,
            campanaReembolsoInmediato = it.campanaReembolsoInmediato,
            guardarTarjeta = it.guardarTarjeta,
            listaRecibos = it.listaRecibos?.map { listR ->
                ListRecieves(
                    descFormaPago = listR.descFormaPago,
                    descripcionSituacion = listR.descripcionSituacion,
                    esReciboCombinado = listR.esReciboCombinado,
                    fechaEmision = listR.fechaEmision,
                    fechaEmisionEspecial = listR.fechaEmisionEspecial,
                    fechaMovimiento = listR.fechaMovimiento,
                    importeBruto = listR.importeBruto,
                    importeRecargo = listR.importeRecargo,
                    importeTotal = listR.importeTotal,
                    listaRecibosCombinados = listR.listaRecibosCombinados,
                    listaRecibosDescuentos = listR.listaRecibosDescuentos,
                    numeroSecuencia = listR.numeroSecuencia,
                    orden = listR.orden,
                    pagadoParcial = listR.pagadoParcial,
                    polRef = listR.polRef,
                    primaCero = listR.primaCero,
                    refOperacion = listR.refOperacion,
                    renov = listR.renov,
                    situacion = listR.situacion,
                    sumaDescuentos = listR.sumaDescuentos,
                    tarjeta = listR.tarjeta,
                    tieneDescCampanas = listR.tieneDescCampanas,
                    tieneDescTarjOro_Suma = listR.tieneDescTarjOro_Suma,
                    tipoPago = listR.tipoPago
                )
            },
            polRef = it.polRef,
            renov = it.renov
        )
    }

/**
 * Resolves each occupation to its localised spinner text. Adding an enum value requires a new
 * branch here.
 */
fun ClientModel.Occupation.toPresentationModel(context: Context) =
    when (this) {
        ClientModel.Occupation.OTHERS_JOB -> context.getString(R.string.client_data_edit_personal_spinner_others_job)
        ClientModel.Occupation.ADMINISTRATION_JOB -> context.getString(R.string.client_data_edit_personal_spinner_administration_job)
        ClientModel.Occupation.OWN_JOB -> context.getString(R.string.client_data_edit_personal_spinner_own_job)
        ClientModel.Occupation.OTHER_SITUATION -> context.getString(R.string.client_data_edit_personal_spinner_other_situation)
        ClientModel.Occupation.NOT_INFORMED -> context.getString(R.string.client_data_edit_personal_spinner_not_informed_situation)
    }

/**
 * Several jobs share one localised text. For example, `DIRECTIVE_ADMINISTRATION`,
 * `DIRECTIVE_OTHERS_JOB` and `DIRECTIVE_OWN_JOB` all show the directive text.
 */
fun ClientModel.Job.toPresentationModel(context: Context) =
    when (this) {
        ClientModel.Job.ADMINISTRATIVE_ADMINISTRATION,
        ClientModel.Job.ADMINISTRATIVE_OTHERS_JOB -> context.getString(R.string.client_data_edit_personal_administrative)

        ClientModel.Job.DIRECTIVE_ADMINISTRATION,
        ClientModel.Job.DIRECTIVE_OTHERS_JOB,
        ClientModel.Job.DIRECTIVE_OWN_JOB -> context.getString(R.string.client_data_edit_personal_directive)

        ClientModel.Job.NOT_ADMINISTRATIVE_ADMINISTRATION,
        ClientModel.Job.NOT_ADMINISTRATIVE_OTHERS_JOB,
        ClientModel.Job.NOT_ADMINISTRATIVE_OWN_JOB -> context.getString(R.string.client_data_edit_personal_not_administrative)

        ClientModel.Job.HOSTELRY_OTHERS_JOB,
        ClientModel.Job.HOSTELRY_OWN_JOB -> context.getString(R.string.client_data_edit_personal_hostelry)

        ClientModel.Job.COMMERCIAL_OTHERS_JOB,
        ClientModel.Job.COMMERCIAL_OWN_JOB -> context.getString(R.string.client_data_edit_personal_commercial)

        ClientModel.Job.OPERATOR_OTHERS_JOB -> context.getString(R.string.client_data_edit_personal_operator)

        ClientModel.Job.HIGHER_EDUCATION_OTHERS_JOB,
        ClientModel.Job.HIGHER_EDUCATION_OWN_JOB -> context.getString(R.string.client_data_edit_personal_higher_education)

        ClientModel.Job.BUSINESSMAN_OWN_JOB -> context.getString(R.string.client_data_edit_personal_businessman)

        ClientModel.Job.PEDDLING_OWN_JOB -> context.getString(R.string.client_data_edit_personal_peddling)

        ClientModel.Job.ART_CULTURE_SPORTS -> context.getString(R.string.client_data_edit_personal_art_culture_sports)

        ClientModel.Job.UNEMPLOYED -> context.getString(R.string.client_data_edit_personal_unemployed)

        ClientModel.Job.STUDENT -> context.getString(R.string.client_data_edit_personal_student)

        ClientModel.Job.UNIVERSITY_STUDENT -> context.getString(R.string.client_data_edit_personal_university_student)

        ClientModel.Job.PASTORAL_ACTIVITIES -> context.getString(R.string.client_data_edit_personal_pastoral_activities)

        ClientModel.Job.HOUSE_JOB -> context.getString(R.string.client_data_edit_personal_house_job)

        ClientModel.Job.RETIRED -> context.getString(R.string.client_data_edit_personal_retired)

        // An uninformed job reuses the occupation spinner's "not informed" string.
        ClientModel.Job.NOT_INFORMED_JOB -> context.getString(R.string.client_data_edit_personal_spinner_not_informed_situation)
    }

/**
 * Resolves each civil status to its localised text; every value has its own branch.
 */
fun ClientModel.CivilStatus.toPresentationModel(context: Context) =
    when (this) {
        ClientModel.CivilStatus.MARRIED -> context.getString(R.string.client_data_edit_personal_married)
        ClientModel.CivilStatus.DIVORCED -> context.getString(R.string.client_data_edit_personal_divorced)
        ClientModel.CivilStatus.SEPARATED -> context.getString(R.string.client_data_edit_personal_separated)
        ClientModel.CivilStatus.SINGLE -> context.getString(R.string.client_data_edit_personal_single)
        ClientModel.CivilStatus.WIDOWER -> context.getString(R.string.client_data_edit_personal_widower)
        ClientModel.CivilStatus.COMMON_LAW -> context.getString(R.string.client_data_edit_personal_common_law)
    }

/**
 * Resolves the years-count enum, from zero up to "ten or more", to localised text.
 */
fun ClientModel.Year.toPresentationModel(context: Context) =
    when (this) {
        ClientModel.Year.YEAR_ZERO -> context.getString(R.string.client_data_edit_personal_year_zero)
        ClientModel.Year.YEAR_ONE -> context.getString(R.string.client_data_edit_personal_year_one)
        ClientModel.Year.YEAR_TWO -> context.getString(R.string.client_data_edit_personal_year_two)
        ClientModel.Year.YEAR_THREE -> context.getString(R.string.client_data_edit_personal_year_three)
        ClientModel.Year.YEAR_FOUR -> context.getString(R.string.client_data_edit_personal_year_four)
        ClientModel.Year.YEAR_FIVE -> context.getString(R.string.client_data_edit_personal_year_five)
        ClientModel.Year.YEAR_SIX -> context.getString(R.string.client_data_edit_personal_year_six)
        ClientModel.Year.YEAR_SEVEN -> context.getString(R.string.client_data_edit_personal_year_seven)
        ClientModel.Year.YEAR_EIGHT -> context.getString(R.string.client_data_edit_personal_year_eight)
        ClientModel.Year.YEAR_NINE -> context.getString(R.string.client_data_edit_personal_year_nine)
        ClientModel.Year.YEAR_TEN_OR_MORE -> context.getString(R.string.client_data_edit_personal_year_ten_or_more)
    }

/**
 * Only `FEMALE` gets the female text; every other value shows the male text.
 */
fun ClientModel.Gender.toPresentationModel(context: Context) =
    when (this) {
        ClientModel.Gender.FEMALE -> context.getString(R.string.client_data_edit_personal_gender_female)
        else -> context.getString(R.string.client_data_edit_personal_gender_male)
    }

/**
 * The quote's total amount is stored as `amountDifference`, and every receipt is mapped with the
 * receipt mapper below.
 */
fun com.galvadex.lineadirecta.domain.model.BonusModel.QuoteDomainModel.toPresentationModel(): BonusModel.QuotePresentationModel =
    BonusModel.QuotePresentationModel(
        policeRef = this.policeRef,
        policeName = this.policeName,
        policeDescription = this.policeDescription,
        amountDifference = this.totalAmount,
        imageUrl = this.imageUrl,
        receipts = this.receipts.map { it.toPresentationModel() },
        renewalDate = this.renewalDate,
        policeType = policeType
    )

/**
 * A plain copy of the account, the initial, difference and final amounts, and the date.
 */
fun com.galvadex.lineadirecta.domain.model.BonusModel.QuoteDomainModel.ReceiptModel.toPresentationModel(): BonusModel.QuotePresentationModel.ReceiptPresentationModel =
    BonusModel.QuotePresentationModel.ReceiptPresentationModel(
        bankAccount = this.bankAccount,
        initialAmount = this.initialAmount,
        amountDifference = this.amountDifference,
        finalAmount = this.finalAmount,
        date = this.date
    )

/**
 * Returns a string resource id, not text, so the caller resolves it with a `Context`.
 */
fun PoliceModel.CarColor.toPresentationModel(): Int {
    return when (this) {
        PoliceModel.CarColor.WHITE -> R.string.edition_insurance_motor_color_white
        PoliceModel.CarColor.YELLOW -> R.string.edition_insurance_motor_color_yellow
        PoliceModel.CarColor.GOLD -> R.string.edition_insurance_motor_color_gold
        PoliceModel.CarColor.RED -> R.string.edition_insurance_motor_color_red
        PoliceModel.CarColor.GREEN -> R.string.edition_insurance_motor_color_green
        PoliceModel.CarColor.BLUE -> R.string.edition_insurance_motor_color_blue
        PoliceModel.CarColor.GRAY -> R.string.edition_insurance_motor_color_gray
        PoliceModel.CarColor.SILVER -> R.string.edition_insurance_motor_color_silver
        PoliceModel.CarColor.BLACK -> R.string.edition_insurance_motor_color_black
        PoliceModel.CarColor.OTHER -> R.string.edition_insurance_motor_color_other
    }
}

/**
 * Returns a platform `Color` int. Gold reuses yellow, silver uses light grey, and `OTHER` falls
 * back to white.
 */
fun PoliceModel.CarColor.toColorPresentationModel(): Int {
    return when (this) {
        PoliceModel.CarColor.WHITE -> Color.WHITE
        PoliceModel.CarColor.YELLOW -> Color.YELLOW
        PoliceModel.CarColor.GOLD -> Color.YELLOW
        PoliceModel.CarColor.RED -> Color.RED
        PoliceModel.CarColor.GREEN -> Color.GREEN
        PoliceModel.CarColor.BLUE -> Color.BLUE
        PoliceModel.CarColor.GRAY -> Color.GRAY
        PoliceModel.CarColor.SILVER -> Color.LTGRAY
        PoliceModel.CarColor.BLACK -> Color.BLACK
        PoliceModel.CarColor.OTHER -> Color.WHITE
    }
}

/**
 * Maps every voucher in order, keeping the list's size and sequence.
 */
fun BeanObtenerPromocionesToAppModel.toPresentationModel(): PromotionsCepsaVouchersPresModel =
    PromotionsCepsaVouchersPresModel(vouchersList.map { it.toPresentationModel() })

/**
 * Copies the voucher's code, amount and expiry date unchanged.
 */
fun BeanObtenerPromocionesToAppModel.PromotionsCepsaVouchersList.toPresentationModel(): PromotionsCepsaVouchersPresModel.PromotionsCepsaVouchers =
    PromotionsCepsaVouchersPresModel.PromotionsCepsaVouchers(
        voucherCode = voucherCode,
        voucherAmount = voucherAmount,
        voucherExpirationDate = voucherExpirationDate
    )
