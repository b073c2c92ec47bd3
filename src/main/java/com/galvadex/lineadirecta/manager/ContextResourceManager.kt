/*
 * Supplies user-facing text, a few drawable ids and one capability flag to code that only knows
 * the ResourceManager interface, so that code never handles an Android Context itself. Most
 * methods resolve one fixed string resource through the injected Context. A few fill format
 * templates, either with String.format under the JVM default locale or with the format arguments
 * of Context.getString. The laterality getters also lowercase their text. Nothing is cached and
 * there is no mutable state, so calls can come in any order and each result follows the context's
 * configuration at the moment of the call.
 */
package com.galvadex.lineadirecta.manager

import android.content.Context
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.data.utils.isGmsAvailable
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import java.util.Locale

/**
 * The suppression is needed because String.toLowerCase(Locale) is deprecated in Kotlin in favour
 * of lowercase(Locale); the laterality getters further down call it, and the annotation covers the
 * whole class.
 */
@Suppress("DEPRECATION")
class ContextResourceManager(private val context: Context) : ResourceManager {


    /**
     * Most no-argument getters go through this helper. Each call asks Context.getString again with
     * no caching, so a configuration change shows up on the next call. Every id comes from the
     * generated R class, so a reference to a missing resource fails at compile time rather than at
     * run time.
     */
    private fun getString(stringId: Int) = context.getString(stringId)

    override fun getSinisterActiveState(): String = ""

    override fun getURLBase(): String = "https://www.insurer.example"


    /**
     * Each maneuver option getter in this run resolves exactly one resource with no formatting.
     * Renaming or rewording an option therefore touches only its R.string reference here and the
     * resource files; nothing in this class orders or groups the options.
     */
    override fun getReportDetailOptionsToChooseSelect(): String =
        getString(R.string.report_detail_options_to_choose_select)

    override fun getReportDetailOptionsToChooseStopped(): String =
        getString(R.string.report_detail_options_to_choose_stopped)

    override fun getReportDetailOptionsToChooseLeavingSpace(): String =
        getString(R.string.report_detail_options_to_choose_leaving_space)

    override fun getReportDetailOptionsToChooseOpenningDor(): String =
        getString(R.string.report_detail_options_to_choose_openning_dor)

    override fun getReportDetailOptionsToChooseParked(): String =
        getString(R.string.report_detail_options_to_choose_parked)

    override fun getReportDetailOptionsToChooseLeavingParking(): String =
        getString(R.string.report_detail_options_to_choose_leaving_parking)

    override fun getReportDetailOptionsToChooseParkingEntrance(): String =
        getString(R.string.report_detail_options_to_choose_parking_entrance)

    override fun getReportDetailOptionsToChooseEnterInRoundabout(): String =
        getString(R.string.report_detail_options_to_choose_enter_in_roundabout)

    override fun getReportDetailOptionsToChooseDrivingRoundabout(): String =
        getString(R.string.report_detail_options_to_choose_driving_roundabout)

    override fun getReportDetailOptionsToChooseHittingBackOfVehicle(): String =
        getString(R.string.report_detail_options_to_choose_hitting_back_of_vehicle)

    override fun getReportDetailOptionsToChooseDrivingOnWay(): String =
        getString(R.string.report_detail_options_to_choose_driving_on_way)

    /**
     * The same-direction and opposite-direction invasion options use two separate resources, so a
     * wording change to one does not carry over to the other.
     */
    override fun getReportDetailOptionsToChooseInvadeOppositeWaySameDirection(): String =
        getString(R.string.report_detail_options_to_choose_invade_opposite_way_same_direction)

    override fun getReportDetailOptionsToChooseInvadeOppositeWayOppositeDirection(): String =
        getString(R.string.report_detail_options_to_choose_invade_opposite_way_opposite_direction)

    override fun getReportDetailOptionsToChooseAdvance(): String =
        getString(R.string.report_detail_options_to_choose_advance)

    /**
     * The turn, advance, reverse and forbidden options are independent lookups like the rest; no
     * option text is derived from another at run time.
     */
    override fun getReportDetailOptionsToChooseTurnRight(): String =
        getString(R.string.report_detail_options_to_choose_turn_right)

    override fun getReportDetailOptionsToChooseTurnLeft(): String =
        getString(R.string.report_detail_options_to_choose_turn_left)

    override fun getReportDetailOptionsToChooseReverse(): String =
        getString(R.string.report_detail_options_to_choose_reverse)

    override fun getReportDetailOptionsToChooseForbidden(): String =
        getString(R.string.report_detail_options_to_choose_forbidden)

    override fun getReportDetailOptionsToChooseNoPreference(): String =
        getString(R.string.report_detail_options_to_choose_no_preference)

    /**
     * The template is filled with String.format under Locale.getDefault(), which is the JVM
     * default and can differ from the locale the context resolved the template in. Given a
     * template with one %s slot, dateToday is inserted verbatim with no date parsing. If the
     * template has no slot, the argument is silently dropped by String.format; if it has more
     * slots than one, MissingFormatArgumentException is thrown.
     */
    override fun getLetterAPrefixForDate(dateToday: String): String =
        String.format(
            Locale.getDefault(),
            getString(R.string.suma_card_date_prefix),
            dateToday
        )

    /**
     * The partner names come from resources rather than literals, so they can be localized or
     * rebranded without code changes; each getter maps to a separate resource.
     */
    override fun getTextProviderCepsa(): String =
        getString(R.string.suma_movements_partner_cepsa)

    override fun getTextProviderMidas(): String =
        getString(R.string.suma_movements_partner_midas)

    override fun getTextProviderNorauto(): String =
        getString(R.string.suma_movements_partner_norauto)

    /**
     * The front-zone car damage labels start here. Each part has its own resource under the
     * car-front prefix, and the rear-zone and other-zone groups further down follow the same
     * one-resource-per-part scheme.
     */
    override fun getDamageFrontBumperText(): String =
        getString(R.string.report_select_damages_car_front_bumper)

    override fun getDamageFrontWingText(): String =
        getString(R.string.report_select_damages_car_front_wing)

    override fun getDamageFrontDoorText(): String =
        getString(R.string.report_select_damages_car_front_door)

    override fun getDamageFrontHoodText(): String =
        getString(R.string.report_select_damages_car_front_hood)

    override fun getDamageFrontHeadlightText(): String =
        getString(R.string.report_select_damages_car_front_headlight)

    override fun getDamageFrontRearviewText(): String =
        getString(R.string.report_select_damages_car_front_rearview)

    override fun getDamageFrontGrillText(): String =
        getString(R.string.report_select_damages_car_front_grill)

    override fun getDamageFrontSkirtText(): String =
        getString(R.string.report_select_damages_car_front_skirt)

    override fun getDamageFrontRimText(): String =
        getString(R.string.report_select_damages_car_front_rim)

    override fun getDamageFrontFlasherText(): String =
        getString(R.string.report_select_damages_car_front_flasher)

    override fun getDamageFrontPlateText(): String =
        getString(R.string.report_select_damages_car_front_plate)

    override fun getDamageFrontTireText(): String =
        getString(R.string.report_select_damages_car_front_tire)

    override fun getDamageFrontLockText(): String =
        getString(R.string.report_select_damages_car_front_lock)

    override fun getDamageFrontAnagramText(): String =
        getString(R.string.report_select_damages_car_front_anagram)

    override fun getDamageFrontUndersText(): String =
        getString(R.string.report_select_damages_car_front_unders)

    override fun getDamageFrontRadiatorText(): String =
        getString(R.string.report_select_damages_car_front_radiator)

    override fun getDamageFrontEngineText(): String =
        getString(R.string.report_select_damages_car_front_engine)

    /**
     * The central flasher and the plain flasher are distinct resources, so they can be labelled
     * differently on the damage selector.
     */
    override fun getDamageFrontCentralFlasherText(): String =
        getString(R.string.report_select_damages_car_front_central_flasher)

    override fun getDamageFrontWindshieldText(): String =
        getString(R.string.report_select_damages_car_front_windshield)

    override fun getDamageFrontGlassText(): String =
        getString(R.string.report_select_damages_car_front_glass)

    override fun getDamageFrontTriangleGlassText(): String =
        getString(R.string.report_select_damages_car_front_triangle_glass)

    /**
     * The motorbike damage labels use their own bike-prefixed resources rather than reusing the
     * car ones, so parts with similar names, such as rearview or headlight, can be worded
     * differently for bikes.
     */
    override fun getDamagesBikeRearview(): String =
        getString(R.string.report_select_damages_bike_rearview)

    override fun getDamagesBikeFlasher(): String =
        getString(R.string.report_select_damages_bike_flasher)

    override fun getDamagesBikePlate(): String =
        getString(R.string.report_select_damages_bike_plate)

    override fun getDamagesBikeExhaustPipe(): String =
        getString(R.string.report_select_damages_bike_exhaust_pipe)

    override fun getDamagesBikeMudguards(): String =
        getString(R.string.report_select_damages_bike_mudguards)

    override fun getDamagesBikeHandlebars(): String =
        getString(R.string.report_select_damages_bike_handlebars)

    override fun getDamagesBikeFork(): String =
        getString(R.string.report_select_damages_bike_fork)

    override fun getDamagesBikeBrake(): String =
        getString(R.string.report_select_damages_bike_brake)

    override fun getDamagesBikeFuel(): String =
        getString(R.string.report_select_damages_bike_fuel)

    override fun getDamagesBikeHeadlight(): String =
        getString(R.string.report_select_damages_bike_headlight)

    override fun getDamagesBikeFootrests(): String =
        getString(R.string.report_select_damages_bike_footrests)

    override fun getDamagesBikeChassis(): String =
        getString(R.string.report_select_damages_bike_chassis)

    override fun getDamagesBikeClutch(): String =
        getString(R.string.report_select_damages_bike_clutch)

    override fun getDamagesBikeFairing(): String =
        getString(R.string.report_select_damages_bike_fairing)

    override fun getDamagesBikeWheelFront(): String =
        getString(R.string.report_select_damages_bike_wheel)

    override fun getDamagesBikeWheelRear(): String =
        getString(R.string.report_select_damages_bike_wheel)

    override fun getDamagesBikeKeys(): String =
        getString(R.string.report_select_damages_bike_keys)

    override fun getDamagesBikeClocks(): String =
        getString(R.string.report_select_damages_bike_clocks)

    override fun getDamagesBikeChange(): String =
        getString(R.string.report_select_damages_bike_change)

    override fun getDamagesBikeWaiver(): String =
        getString(R.string.report_select_damages_bike_waiver)

    override fun getDamagesBikeBags(): String =
        getString(R.string.report_select_damages_bike_bags)

    override fun getDamagesBikeSaddle(): String =
        getString(R.string.report_select_damages_bike_saddle)

    override fun getDamagesBikeSeat(): String =
        getString(R.string.report_select_damages_bike_seat)

    /**
     * The title and exit button for the two-vehicle report flow are plain lookups with no
     * formatting.
     */
    override fun getTextTwoVehiclesToolbarTitle(): String =
        getString(R.string.report_two_vehicles_toolbar_title)

    override fun getTextTwoVehiclesExitButton(): String =
        getString(R.string.report_two_vehicles_exit)

    /**
     * The vehicle button uses a dedicated open-report resource, while the home variant reuses the
     * incident report card title resource. Editing that card title therefore also changes this
     * home button text.
     */
    override fun getButtonOpenReportVehicle(): String =
        getString(R.string.incident_report_insurance_open_report)

    override fun getButtonOpenReportHome(): String =
        getString(R.string.incident_report_insurance_card_title)

    /**
     * The in-process management state is a fixed localized label; no state value is computed here.
     */
    override fun getSinisterManagementState(): String =
        getString(R.string.incident_report_insurance_state_in_process)

    /**
     * The entity and loan labels that follow are one resource each. The public-lessor, active,
     * inactive and uninformed loan cases map to four different resources.
     */
    override fun getPublicEntityText(): String =
        getString(R.string.management_insurance_home_entity)

    override fun getNationalEntityText(): String =
        getString(R.string.management_insurance_home_national_entity)

    override fun getLoanActiveText(): String =
        getString(R.string.management_insurance_home_associate_loan)

    override fun getLoanInactiveText(): String =
        getString(R.string.management_insurance_home_no_associate)

    override fun getLoanLessorText(): String =
        getString(R.string.management_insurance_home_associate_public_lessor)

    override fun getLoanNoInformated(): String =
        getString(R.string.management_insurance_home_uninformed)

    /**
     * The greetings call context.getString directly instead of the helper; for a single id the two
     * are equivalent, so the greeting getters behave like the rest.
     */
    override fun getGoodMorning(): String =
        context.getString(R.string.good_morning)

    override fun getGoodAfternoon(): String =
        context.getString(R.string.good_afternoon)

    override fun getGoodNight(): String =
        context.getString(R.string.good_night)

    /**
     * The currency text is a resource, not a Locale-derived currency symbol, so it does not change
     * with the device region.
     */
    override fun getCoin(): String =
        context.getString(R.string.coin_euro)

    /**
     * Both arguments must be non-null for the personalized title. For example, welcomeMessage
     * "Hola" with name null falls back to the unlogged title. The logged template is filled with
     * String.format under Locale.getDefault(), with welcomeMessage first and name second, so the
     * template's slots must take them in that order.
     */
    override fun getLoginTitle(welcomeMessage: String?, name: String?): String =
        if (welcomeMessage != null && name != null) {
            String.format(
                Locale.getDefault(), getString(R.string.login_title_logged),
                welcomeMessage, name
            )
        } else getString(R.string.login_title_unlogged)


    /**
     * The default and logged access texts are two fixed resources; the caller decides which one
     * applies.
     */
    override fun getLoginAccessTextDefault(): String =
        getString(R.string.login_enter_unlogged)

    override fun getLoginAccessTextLogged(): String =
        getString(R.string.login_enter_logged)

    /**
     * Only null selects the unlogged text. An empty name is non-null, so it is still formatted
     * into the logged template and leaves an empty slot. Formatting uses the JVM default locale,
     * not the context's.
     */
    override fun getLoginFirstTimeText(name: String?): String =
        name?.let {
            String.format(Locale.getDefault(), getString(R.string.login_check_logged), name)
        } ?: getString(R.string.login_check_unlogged)

    override fun getConditionsTitle(conditionsTitle: String?): String =
        getString(R.string.legaladvice_conditions_title)

    override fun getPrivacyTitle(privacyTitle: String?): String =
        getString(R.string.legaladvice_privacy_title)

    /**
     * Uses Context.getString with a format argument, which formats through the context's resources
     * and so follows the context's configured locale. The phone string is inserted unchanged.
     */
    override fun getConditionsMessage(phone: String): String =
        context.getString(R.string.legaladvice_conditions_message, phone)

    override fun getPrivacyMessage(privacyMessage: String?): String =
        getString(R.string.legaladvice_privacy_message)

    /**
     * The tab bar labels resolve their own main_tabbar resources. The documents label is the
     * exception, taking the documents redirect title instead.
     */
    override fun getInitText(): String =
        getString(R.string.main_tabbar_init)

    override fun getReportsText(): String =
        getString(R.string.main_tabbar_parts)

    override fun getCraneText(): String =
        getString(R.string.main_tabbar_crane)

    override fun getDocumentText(): String =
        getString(R.string.documents_redirect_title)

    /**
     * The singular tab bar receipt text shares its resource with getMainTabbarReceipt below, while
     * getReceiptText uses a separate plural resource.
     */
    override fun getReceiptTextTabbar(): String =
        getString(R.string.main_tabbar_receipt)

    override fun getReceiptText(): String =
        getString(R.string.main_tabbar_receipts)

    override fun getHireText(): String =
        getString(R.string.main_tabbar_contract)

    /**
     * The error titles and descriptions from here on map login and access failures to dialog
     * texts. The blocked and need-help descriptions belong to the same resource families as
     * getErrorBlockedTitleLda and getErrorForgetCredentialsTitleLda further down, so their titles
     * and messages are edited as pairs.
     */
    override fun getErrorTitleLda(): String =
        getString(R.string.dialog_simple_title_error_lda)

    override fun getErrorDescriptionMaxTries(): String =
        getString(R.string.dialog_new_error_blocked_message)

    override fun getErrorDescriptionUnauthorized(): String =
        getString(R.string.dialog_new_error_login_message)

    override fun getErrorDescriptionNotAccess(): String =
        getString(R.string.login_deny_message)

    override fun getErrorDescriptionUserProblem(): String =
        getString(R.string.dialog_simple_message_error_access)

    override fun getErrorDescriptionInternalServer(): String =
        getString(R.string.dialog_simple_message_error)

    override fun getErrorDescriptionForgetPassword(): String =
        getString(R.string.dialog_new_error_need_help_message)



    /**
     * The documentation type options start here. The Select entry uses a default-type resource,
     * and the remaining entries each map to one documentation type resource.
     */
    override fun getReportDocumentationOptionsToChooseSelect(): String =
        getString(R.string.report_document_type_default)

    override fun getReportDocumentationOptionsToChooseFriendlyDeclaration(): String =
        getString(R.string.report_sum_documentation_type_friendly_declaration)

    override fun getReportDocumentationOptionsToChooseSinsisterPictures(): String =
        getString(R.string.report_sum_documentation_type_sinister_pics)

    override fun getReportDocumentationOptionsToChooseVehicleDamages(): String =
        getString(R.string.report_sum_documentation_type_vehicle_damages_pics)

    override fun getReportDocumentationOptionsToChoosenoAccidentDeclaration(): String =
        getString(R.string.report_sum_documentation_type_no_existence_accident)

    override fun getReportDocumentationOptionsToChooseCrowded(): String =
        getString(R.string.report_sum_documentation_type_authority_inform)

    override fun getReportDocumentationOptionsToChooseWitnessDeclaration(): String =
        getString(R.string.report_sum_documentation_type_statement_witnesses)

    override fun getReportDocumentationOptionsToChooseComplaint(): String =
        getString(R.string.report_sum_documentation_type_denunciation)

    override fun getReportDocumentationOptionsToChooseCounterComplaint(): String =
        getString(R.string.report_sum_documentation_type_counter_claim)

    override fun getReportDocumentationOptionsToChooseOwnershipProof(): String =
        getString(R.string.report_sum_documentation_type_proof_ownership)

    override fun getReportDocumentationOptionsToChoosePurchasingBudget(): String =
        getString(R.string.report_sum_documentation_type_budget)

    override fun getReportDocumentationOptionsToChooseDrivingLicense(): String =
        getString(R.string.report_sum_documentation_type_drive_permision)

    override fun getReportDocumentationOptionsToChooseBillAccesories(): String =
        getString(R.string.report_sum_documentation_type_invoice_appurtenances)

    /**
     * The bill option is the one documentation entry whose resource uses the label prefix instead
     * of the report_sum prefix; it is still a single plain lookup.
     */
    override fun getReportDocumentationOptionsToChooseBill(): String =
        getString(R.string.label_report_documentation_type_bill)

    override fun getReportDocumentationOptionsToChooseJudicialDocumentation(): String =
        getString(R.string.report_sum_documentation_type_judicial_documentation)

    override fun getReportDocumentationOptionsToChoosePerfomances(): String =
        getString(R.string.report_sum_documentation_type_denunciation_actions)

    override fun getReportDocumentationOptionsToChooseMedicalReport(): String =
        getString(R.string.report_sum_documentation_type_medical_inform)

    override fun getReportDocumentationOptionsToChooseClientInjuries(): String =
        getString(R.string.report_sum_documentation_type_injury_client)

    override fun getReportDocumentationOptionsToChooseOther(): String =
        getString(R.string.report_sum_documentation_type_others)

    /**
     * The involved-vehicle type labels use one resource per type. The Select entry for this picker
     * is declared among them but resolves its own options resource.
     */
    override fun getReportInvolvedVehicleTypePassengerCar(): String =
        getString(R.string.report_involved_vehicle_type_car)

    override fun getRerportInvolvedOptionsToShooseSelect(): String =
        getString(R.string.report_involved_options_to_choose_select)

    override fun getReportInvolvedVehicleTypeBus(): String =
        getString(R.string.report_involved_vehicle_type_bus)

    override fun getReportInvolvedVehicleTypeTruck(): String =
        getString(R.string.report_involved_vehicle_type_truck)

    override fun getReportInvolvedVehicleTypeAllTerrain(): String =
        getString(R.string.report_involved_vehicle_type_all_terrain)

    override fun getReportInvolvedVehicleTypeHeavyTruck(): String =
        getString(R.string.report_involved_vehicle_type_heavy_truck)

    override fun getReportInvolvedVehicleTypeCyclingMotor(): String =
        getString(R.string.report_involved_vehicle_type_smallmoto)

    override fun getReportInvolvedVehicleTypeMicroCar(): String =
        getString(R.string.report_involved_vehicle_type_minicar)

    override fun getReportInvolvedVehicleTypeMotorbike(): String =
        getString(R.string.report_involved_vehicle_type_moto)

    override fun getReportInvolvedVehicleTypeTrailer(): String =
        getString(R.string.report_involved_vehicle_type_trailer)

    override fun getReportInvolvedVehicleTypeIndustrialVehicle(): String =
        getString(R.string.report_involved_vehicle_type_industrial)

    override fun getReportInvolvedVehicleTypeFarmingVehicle(): String =
        getString(R.string.report_involved_vehicle_type_agricultural)

    /**
     * The selector titles differ between vehicle brands and insurance companies. Both headings
     * below, however, resolve the same main-brands resource, so changing it affects both
     * selectors.
     */
    override fun getReportInvolvedSelectorVehicleTitle(): String =
        getString(R.string.report_brand_selector_vehicle)

    override fun getReportInvolvedSelectorCompanyTitle(): String =
        getString(R.string.report_brand_selector_insurance)

    override fun getReportInvolvedSelectorVehicleHeading(): String =
        getString(R.string.report_brand_selector_main_brands)

    override fun getReportInvolvedSelectorCompanyHeading(): String =
        getString(R.string.report_brand_selector_main_brands)

    /**
     * The damage selector titles for the user's vehicle and the reverse view are separate
     * resources. getReportGenericVehicle further down reuses the my-vehicle title resource.
     */
    override fun getReportSelectDamagesMyVehicleTitle(): String =
        getString(R.string.report_select_damages_my_vehicle_title)

    override fun getReportSelectDamagesReverseVehicleTitle(): String =
        getString(R.string.report_select_damages_reverse_vehicle_title)

    /**
     * Formats through the context's resources with hour first and minute second. The strings are
     * inserted as given, so any zero padding must already be applied by the caller.
     */
    override fun getTowReserveTime(hour: String, minute: String): String =
        context.getString(R.string.tow_reserve_time, hour, minute)

    /**
     * The arguments reach the template in day, month, year order, not in the parameter order. The
     * year is passed as an Int while month and day are strings, so the template's slots must match
     * those positions and types.
     */
    override fun getTowReserveDate(year: Int, month: String, day: String): String =
        context.getString(R.string.tow_reserve_date, day, month, year)

    /**
     * Positive, negative and neutral answers to knowing the other party's insurer map to three
     * distinct resources.
     */
    override fun getKnowCompanyYes(): String =
        getString(R.string.report_involved_know_company_title_check_positive)

    override fun getKnowCompanyNo(): String =
        getString(R.string.report_involved_know_company_title_check_negative)

    override fun getKnowCompanyNoCompany(): String =
        getString(R.string.report_involved_know_company_title_check_neutral)

    /**
     * The renewal titles cover paying now, paying on the renewal day and editing the card, one
     * resource each.
     */
    override fun getRenewalPayNowTitle(): String = getString(R.string.renewal_dashboard_pay_now)

    override fun getRenewalPayOnRenewalDayTitle(): String =
        getString(R.string.renewal_pay_on_renewal_day)

    override fun getRenewalCardEditTitle(): String = getString(R.string.renewal_from_card_edit)

    override fun getReportGenericVehicle(): String =
        getString(R.string.report_select_damages_my_vehicle_title)

    /**
     * The car and bike titles differ from the generic title, and the bike front and rear views
     * have their own resources.
     */
    override fun getReportCarVehicle(): String = getString(R.string.report_select_damages_my_car_title)

    override fun getReportBikeVehicle(): String = getString(R.string.report_select_damages_my_bike_title)

    override fun getReportBikeFrontVehicle(): String =
        getString(R.string.report_select_damages_my_bike_front_title)

    override fun getReportBikeRearVehicle(): String =
        getString(R.string.report_select_damages_my_bike_rear_title)

    /**
     * This getter shares the singular tab bar receipt resource with getReceiptTextTabbar, so both
     * return identical text.
     */
    override fun getMainTabbarReceipt(): String = getString(R.string.main_tabbar_receipt)

    override fun getMainReceiptsTitle(): String = getString(R.string.title_your_receipts)

    override fun getMainRefundsTitle(): String = getString(R.string.title_your_refunds)

    override fun getMainReceiptsSingleTitle(): String = getString(R.string.title_your_payments)

    override fun getMainPayWithCardTitle(): String = getString(R.string.receipts_payments_title)

    override fun getClientDataAddPhone(): String = getString(R.string.client_data_add_phone)

    override fun getClientDataAddEmail(): String = getString(R.string.client_data_add_email)

    override fun getClientDataNotInformed(): String = getString(R.string.client_data_not_informed)

    /**
     * The payment method and bank account titles are plain lookups; the successful-add title is
     * separate from the section title.
     */
    override fun getPaymentMethodsTitle(): String =
        getString(R.string.management_insurance_payment_method_title)

    override fun getBankAccountTitle(): String =
        getString(R.string.management_insurance_payment_method_bank_account)

    override fun getBankAccountSuccessfulTitle(): String =
        getString(R.string.add_bank_account_successful_title)

    override fun getManagementCapitalTitle(): String =
        getString(R.string.management_insurance_capital_coverages_capital)

    override fun otherContactDataTitle(): String =
        getString(R.string.confirmation_insurance_other_contact_data)

    /**
     * The colour spinner entries are one resource each, with an Other entry for colours outside
     * the list. The order they appear in is not set here.
     */
    override fun colorSpinnerWhite(): String =
        getString(R.string.edition_insurance_motor_color_white)

    override fun colorSpinnerYellow(): String =
        getString(R.string.edition_insurance_motor_color_yellow)

    override fun colorSpinnerGold(): String =
        getString(R.string.edition_insurance_motor_color_gold)

    override fun colorSpinnerRed(): String =
        getString(R.string.edition_insurance_motor_color_red)

    override fun colorSpinnerGreen(): String =
        getString(R.string.edition_insurance_motor_color_green)

    override fun colorSpinnerBlue(): String =
        getString(R.string.edition_insurance_motor_color_blue)

    override fun colorSpinnerGray(): String =
        getString(R.string.edition_insurance_motor_color_gray)

    override fun colorSpinnerBlack(): String =
        getString(R.string.edition_insurance_motor_color_black)

    override fun colorSpinnerSilver(): String =
        getString(R.string.edition_insurance_motor_color_silver)

    override fun colorSpinnerOther(): String =
        getString(R.string.edition_insurance_motor_color_other)

    /**
     * Three mortgage descriptions cover the linked, linked-public and not-linked cases.
     */
    override fun getMortgageLinkedDesc(): String =
        getString(R.string.mortgage_linked_text)

    override fun getMortgageLinkedPublicDesc(): String =
        getString(R.string.mortgage_linked_public_text)

    override fun getMortgageNotLinkedDesc(): String =
        getString(R.string.mortgage_not_linked_text)

    /**
     * The time interval spinner labels, from monthly through four consecutive periods, are plain
     * lookups; no interval arithmetic happens here.
     */
    override fun dateSpinnerAnnual(): String =
        getString(R.string.time_interval_selector_annual)

    override fun dateSpinnerQuarterly(): String =
        getString(R.string.time_interval_selector_quarterly)

    override fun dateSpinnerBiannual(): String =
        getString(R.string.time_interval_selector_biannual)

    override fun dateSpinnerTwoConsecutive(): String =
        getString(R.string.time_interval_selector_two_consecutive)

    override fun dateSpinnerThreeConsecutive(): String =
        getString(R.string.time_interval_selector_three_consecutive)

    override fun dateSpinnerFourConsecutive(): String =
        getString(R.string.time_interval_selector_four_consecutive)

    override fun dateSpinnerMontly(): String =
        getString(R.string.time_interval_selector_montly)

    override fun getNewBankAccountTitle(): String =
        getString(R.string.new_bank_account_tittle)

    /**
     * The province, town and road labels for the address selector are plain lookups.
     */
    override fun getProvinceText(): String =
        getString(R.string.address_selector_province)

    override fun getTownText(): String =
        getString(R.string.address_selector_city)

    override fun getRoadText(): String =
        getString(R.string.address_selector_road)

    override fun getMortgageDataText(): String =
        getString(R.string.management_insurance_home_loan_data)

    override fun getCapitalsAndCoverageText(): String =
        getString(R.string.management_insurance_capital_coverages_title)

    override fun getNewAddressText(): String =
        getString(R.string.new_address_insurance_title_navbar)

    override fun foreignBankTitle(): String =
        getString(R.string.new_bank_account_foreign_bank)

    override fun getConfirmAddressText(): String =
        getString(R.string.client_data_confirm_address)

    override fun getDamageRightFemale(): String =
        getString(R.string.report_select_damages_literality_right_female).toLowerCase(Locale.getDefault())

    override fun getDamageRightMale(): String =
        getString(R.string.report_select_damages_literality_right_male).toLowerCase(Locale.getDefault())

    override fun getDamageLeftFemale(): String =
        getString(R.string.report_select_damages_literality_left_female).toLowerCase(Locale.getDefault())

    override fun getDamageLeftMale(): String =
        getString(R.string.report_select_damages_literality_left_male).toLowerCase(Locale.getDefault())

    override fun getDamageFrontFemale(): String =
        getString(R.string.report_select_damages_literality_front_female).toLowerCase(Locale.getDefault())

    override fun getDamageFrontMale(): String =
        getString(R.string.report_select_damages_literality_front_male).toLowerCase(Locale.getDefault())

    override fun getDamageRearFemale(): String =
        getString(R.string.report_select_damages_literality_rear_female).toLowerCase(Locale.getDefault())

    override fun getDamageRearMale(): String =
        getString(R.string.report_select_damages_literality_rear_male).toLowerCase(Locale.getDefault())

    /**
     * The other-zone car damage labels, for roof, cabin and equipment parts, each map to one
     * resource.
     */
    override fun getDamageOtherRoofDamage(): String =
        getString(R.string.report_select_damages_car_other_roof_damages)

    override fun getDamageOtherSolarRoof(): String =
        getString(R.string.report_select_damages_car_other_solar_roof)

    override fun getDamageOtherAntennaOutside(): String =
        getString(R.string.report_select_damages_car_other_antenna_outside)

    override fun getDamageOtherAirbagText(): String =
        getString(R.string.report_select_damages_car_other_airbag)

    override fun getDamageOtherWindowWinderText(): String =
        getString(R.string.report_select_damages_car_other_window_winder)

    override fun getDamageOtherSeatText(): String =
        getString(R.string.report_select_damages_car_other_seat)

    override fun getDamageOtherDashboardText(): String =
        getString(R.string.report_select_damages_car_other_dashboard)

    override fun getDamageOtherGloveBoxText(): String =
        getString(R.string.report_select_damages_car_other_glove_box)

    /**
     * The generic other label and the air label call context.getString directly; this is
     * equivalent to the helper used by the surrounding getters.
     */
    override fun getDamageOther(): String =
        context.getString(R.string.report_select_damages_car_other)

    override fun getDamageOtherAirText(): String =
        context.getString(R.string.report_select_damages_car_other_air)

    override fun getDamageOtherSteeringText(): String =
        getString(R.string.report_select_damages_car_other_steering)

    override fun getDamageOtherClausorText(): String =
        getString(R.string.report_select_damages_car_other_clausor)

    override fun getDamageOtherNavigatorText(): String =
        getString(R.string.report_select_damages_car_other_navigator)

    override fun getDamageOtherGearShiftLeverText(): String =
        getString(R.string.report_select_damages_car_other_gear_shift_lever)

    override fun getDamageOtherGearCentralLockingText(): String =
        getString(R.string.report_select_damages_car_other_gear_central_locking)

    override fun getDamageOtherSoundText(): String =
        getString(R.string.report_select_damages_car_other_sound)

    override fun getDamageOtherTrayText(): String =
        getString(R.string.report_select_damages_car_other_tray)

    override fun getDamageOtherMirrorText(): String =
        getString(R.string.report_select_damages_car_other_mirror)

    override fun getDamageOtherPhoneText(): String =
        getString(R.string.report_select_damages_car_other_phone)

    /**
     * The rear-zone car damage labels mirror the front group. Parts found only at the rear, such
     * as the trunk, aileron, tow ball and spare tire, have their own resources.
     */
    override fun getDamageRearBumperText(): String =
        getString(R.string.report_select_damages_car_rear_bumper)

    override fun getDamageRearWingText(): String =
        getString(R.string.report_select_damages_car_rear_wing)

    override fun getDamageRearDoorText(): String =
        getString(R.string.report_select_damages_car_rear_door)

    override fun getDamageRearHeadlightText(): String =
        getString(R.string.report_select_damages_car_rear_headlight)

    override fun getDamageRearPlateText(): String =
        getString(R.string.report_select_damages_car_rear_plate)

    override fun getDamageRearFlasherText(): String =
        getString(R.string.report_select_damages_car_rear_flasher)

    override fun getDamageRearRimText(): String =
        getString(R.string.report_select_damages_car_rear_rim)

    override fun getDamageRearUndersText(): String =
        getString(R.string.report_select_damages_car_rear_unders)

    override fun getDamageRearParkingSensorText(): String =
        getString(R.string.report_select_damages_car_rear_parking_sensor)

    override fun getDamageRearSkirtText(): String =
        getString(R.string.report_select_damages_car_rear_skirt)

    override fun getDamageRearTireText(): String =
        getString(R.string.report_select_damages_car_rear_tire)

    override fun getDamageRearTrunkLockText(): String =
        getString(R.string.report_select_damages_car_rear_trunk_lock)

    override fun getDamageRearTrunkText(): String =
        getString(R.string.report_select_damages_car_rear_trunk)

    override fun getDamageRearAileronText(): String =
        getString(R.string.report_select_damages_car_rear_aileron)

    override fun getDamageRearFuelLockText(): String =
        getString(R.string.report_select_damages_car_rear_fuel_lock)

    override fun getDamageRearBallText(): String =
        getString(R.string.report_select_damages_car_rear_ball)

    override fun getDamageRearLockText(): String =
        getString(R.string.report_select_damages_car_rear_lock)

    override fun getDamageRearAnagramText(): String =
        getString(R.string.report_select_damages_car_rear_anagram)

    override fun getDamageRearExhaustPipeText(): String =
        getString(R.string.report_select_damages_car_rear_exhaust_pipe)

    override fun getDamageRearSpareTireText(): String =
        getString(R.string.report_select_damages_car_rear_spare_tire)

    override fun getDamageRearBackGlassText(): String =
        getString(R.string.report_select_damages_car_rear_back_glass)

    override fun getDamageRearGlassText(): String =
        getString(R.string.report_select_damages_car_rear_glass)

    override fun getDamageRearTriangleGlassText(): String =
        getString(R.string.report_select_damages_car_rear_triangle_glass)

    /**
     * The survey invitation text is taken from the polls title resource.
     */
    override fun helpUsImprove(): String =
        getString(R.string.polls_title)

    /**
     * These titles pair with the blocked and need-help descriptions above, sharing the
     * dialog_new_error resource families with them.
     */
    override fun getErrorBlockedTitleLda(): String =
        getString(R.string.dialog_new_error_blocked_title)

    override fun getErrorForgetCredentialsTitleLda(): String =
        getString(R.string.dialog_new_error_need_help_title)

    /**
     * The renewal section titles, covering amounts and receipts, capital and coverages, and the
     * section label, are distinct resources.
     */
    override fun detailAndReceiptsTitle(): String =
        getString(R.string.my_renewal_amounts_and_receipts_title)

    override fun capitalAndCoverages(): String =
        getString(R.string.my_renovation_capital_coverages_title)

    override fun getMyRenewal(): String =
        getString(R.string.management_insurance_section_my_renewal)

    override fun getConducTopTitle(): String =
        getString(R.string.conducttop_toolbar)

    /**
     * The home security measure labels, such as bars, armoured door, connected alarm and safe, are
     * one resource each. Separate available, unavailable and none texts come after them.
     */
    override fun getBarWindowText(): String =
        getString(R.string.management_insurance_home_bar_window)

    override fun getArmouredDoor(): String =
        getString(R.string.management_insurance_home_armoured_door)

    override fun getConnectedAlarm(): String =
        getString(R.string.management_insurance_home_connected_alarm)

    override fun getSafeDeposit(): String =
        getString(R.string.management_insurance_home_safe_deposit)

    override fun getMyPoliceTitle(): String =
        getString(R.string.police_details_title)

    override fun getInsuredVehicleTitle(): String =
        getString(R.string.management_insurance_motor_vehicle_insured)

    override fun getNoOneText(): String =
        getString(R.string.management_insurance_home_noone)

    override fun getSafeDepositIncluded(): String =
        getString(R.string.management_insurance_home_safe_deposit_available)

    override fun getSafeDepositNotIncluded(): String =
        getString(R.string.management_insurance_home_safe_deposit_unavailable)

    override fun getHomeSecuritiesUnavailable(): String =
        getString(R.string.management_insurance_home_security_measures_unavailable)

    /**
     * This is the one getter returning a Boolean. It passes the held context to isGmsAvailable and
     * returns its answer unchanged, with no caching, so each call checks again.
     */
    override fun getGmsAvailable(): Boolean =
        isGmsAvailable(context)

    /**
     * The picture verification labels cover the four exterior corners, two interior shots and the
     * documentation shots. The driving licence has separate front and back entries.
     */
    override fun getVerificationOutsideFrontRightTitle(): String =
        getString(R.string.picture_verification_outside_form_front_right)

    override fun getVerificationOutsideFrontLeftTitle(): String =
        getString(R.string.picture_verification_outside_form_front_left)

    override fun getVerificationOutsideBackRightTitle(): String =
        getString(R.string.picture_verification_outside_form_back_right)

    override fun getVerificationOutsideBackLeftTitle(): String =
        getString(R.string.picture_verification_outside_form_back_left)

    override fun getVerificationInsideDashboard(): String =
        getString(R.string.picture_verification_inside_form_dashboard)

    override fun getVerificationInsideOdometer(): String =
        getString(R.string.picture_verification_inside_form_odometer)

    override fun getVerificationDocumentationDataSheetFront(): String =
        getString(R.string.picture_verification_documentation_form_data_sheet_front)

    override fun getVerificationDocumentationItv(): String =
        getString(R.string.picture_verification_documentation_form_itv)

    override fun getVerificationDocumentationCirculationPermit(): String =
        getString(R.string.picture_verification_documentation_form_circulation_permit)

    override fun getVerificationDocumentationDrivingLicenseFront(): String =
        getString(R.string.picture_verification_documentation_form_driving_license_front)

    override fun getVerificationDocumentationDrivingLicenseBack(): String =
        getString(R.string.picture_verification_documentation_form_driving_license_back)

    /**
     * The outside, inside and documentation verification forms each have their own toolbar title
     * resource.
     */
    override fun getVerificationFormOutsideToolbarTitle(): String =
        getString(R.string.picture_verification_outside_form_toolbar_title)

    override fun getVerificationFormInsideToolbarTitle(): String =
        getString(R.string.picture_verification_inside_form_toolbar_title)


    /**
     * The client data hint and the edit label are plain lookups through the context.
     */
    override fun getClientDataText(): String =
        context.getString(R.string.client_data_edit_personal_click_on_save)

    override fun getToolbarEditText(): String =
        context.getString(R.string.edit)

    override fun getVerificationFormDocumentationToolbarTitle(): String =
        context.getString(R.string.picture_verification_documentation_form_toolbar_title)

    /**
     * The fractional payment and receipts toolbar titles are plain lookups.
     */
    override fun getFractionalPayment(): String =
        getString(R.string.fractional_payment_toolbar_title)

    override fun getReceipts(): String =
        getString(R.string.receipts_toolbar_title)

    override fun getAccessFirstTimeToolbarTitle(): String =
        context.getString(R.string.access_first_time_title)

    override fun getChangePasswordToolbarTitle(): String =
        context.getString(R.string.change_password_title)

    /**
     * The credentials toolbar title reuses the need-help dialog's primary button resource, so that
     * button label and this title always match.
     */
    override fun getCredentialsToolbarTitle(): String =
        context.getString(R.string.dialog_new_error_need_help_primary_button)

    /**
     * The additional coverage title and the contact data title of the contract summary are
     * separate resources.
     */
    override fun getAdditionalCoveragesTitle(): String =
        getString(R.string.policy_detail_additional_coverage_title)

    override fun getAdditionalCoverageEditData(): String =
        getString(R.string.additional_coverage_contract_resume_contact_data_title)

    /**
     * Shown when a penalty's fact has no specific value; it is a fixed resource.
     */
    override fun getPenaltyFactDefault(): String =
        getString(R.string.penalty_item_list_fact_informed_default)

    /**
     * The phone is formatted through the context's resources into the call template and inserted
     * unchanged.
     */
    override fun getPenaltyCallNumber(phone: String): String =
        context.getString(R.string.penalty_call_number, phone)

    /**
     * The file number is placed into the email subject template through the context's resources;
     * the address comes from its own resource in the next getter.
     */
    override fun getPenaltyEmailSubject(expNum: String): String =
        context.getString(R.string.penalty_email_subject, expNum)

    override fun getPenaltyEmailAddress(): String =
        getString(R.string.penalty_email_address)

    /**
     * The penalty detail title embeds the file number through the same resource formatting.
     */
    override fun getPenaltyDetailTitle(expNum: String): String =
        context.getString(R.string.penalty_item_list_title, expNum)

    /**
     * The tab bar and empty-state toolbar titles for penalties are separate resources.
     */
    override fun getPenaltiesTitle(): String =
        getString(R.string.penalties_tabbar_title)

    override fun getEmptyPenaltiesTitle(): String =
        getString(R.string.penalties_empty_toolbar_title)

    /**
     * The incident report card descriptions for the home case and the empty case are plain
     * lookups.
     */
    override fun getIncidenceReportCardHomeDescription(): String =
        getString(R.string.incident_report_insurance_card_house_description)

    override fun getIncidenceReportCardEmptyDescription(): String =
        getString(R.string.incident_report_insurance_card_empty_description)

    /**
     * The icon getters return drawable resource ids as Int, not loaded drawables. Each id is a
     * compile-time constant from R, and callers must resolve it against a context.
     */
    override fun getCraneIcon(): Int = R.drawable.ic_tabbar_crane

    override fun getHireIcon(): Int = R.drawable.ic_tabbar_hire

    override fun getInitIcon(): Int = R.drawable.ic_tabbar_home

    /**
     * The regular and small notification icons are separate drawables. The receipt tab also has a
     * disabled variant further down.
     */
    override fun getNotificationIcon(): Int = R.drawable.ic_lda_icon

    override fun getNotificationIconSmall(): Int = R.drawable.ic_stat_icon_notification

    override fun getReceiptIcon(): Int = R.drawable.ic_tabbar_receipts

    override fun getReceiptIconDisabled(): Int = R.drawable.ic_tabbar_receipts_disabled

    override fun getReportIcon(): Int = R.drawable.ic_tabbar_parts

    /**
     * The phone is formatted into the generic tow error template through the context's resources.
     * The two getters after it use fixed-phone variants that take no argument.
     */
    override fun getLDAErrorPhone(phone: String): String =
        context.getString(R.string.tow_generic_error_phone, phone)

    override fun getAprecioErrorPhone(): String =
        getString(R.string.tow_generic_error_phone_aprecio)

    override fun getPenelopeErrorPhone(): String =
        getString(R.string.tow_generic_error_phone_penelope)

    /**
     * Returns a format pattern string, not a formatted value; the caller applies it to its own
     * data.
     */
    override fun getAsistanceFormat(): String =
        getString(R.string.suma_movements_renewal_date_format)

    /**
     * The calendar text for the tow reservation dialog is a plain lookup.
     */
    override fun getReserveDialog(): String =
        getString(R.string.tow_reserve_dialog_calendar)

    /**
     * The edit-card title and the save label call context.getString directly, which is equivalent
     * to the helper for a single id.
     */
    override fun getMainEditCardTitle(): String = context.getString(R.string.paymentMethod_edit_credit_card)

    override fun getSave(): String  = context.getString(R.string.save)
}
