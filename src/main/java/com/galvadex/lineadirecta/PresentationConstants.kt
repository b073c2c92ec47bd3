/*
 * Compile-time constants shared by the presentation code: input and length limits, dialog size
 * proportions, animation timings, alpha levels, poll, bank and category codes, resource-name
 * prefixes, injection tags and argument keys. Because each is a const val, its literal is inlined
 * wherever it is read, so callers compare against or format with these exact values.
 */
package com.galvadex.lineadirecta

/**
 * 500 equals the HTTP status code for an internal server error.
 */
const val SERVER_KO_CODE = 500
const val STRING_DOUBLE_ZERO = "00"
const val MINUS_SIMBOL = "-"
const val SIMBOL_EURO = "€"
const val MAX_PASSENGERS_CAR = 7
const val MAX_PASSENGERS_BIKE = 3
const val STRING_ONE = "1"
const val STRING_TWO = "2"
const val FORMAT_CVV = "***"
const val FOREIGN_BANK = "EXT"
const val GAP = " "
const val HOUR_STRING = "h"
/**
 * The two type numbers must stay distinct, since a single Int tells an accident from a breakdown.
 */
const val ACCIDENT_TYPE = 1
const val BREAKDOWN_TYPE = 2
const val IMAGE_SIZE_STORAGE = 80
const val MAX_LENGTH_CHARACTERS_MESSAGE = 250
const val MAX_DAYS_RESERVE = 3
const val MAX_LENGTH_CHARACTERS_FINAL_REPORT_MESSAGE = 300
const val MAX_LENGTH_CHARACTERS_REPORT_MESSAGE = 300
/**
 * Dialog proportions here are fractions of the screen dimension, e.g. 0.95f keeps the selector at
 * 95 percent of the width.
 */
const val PROPORTION_DIALOG_SELECTOR_WIDTH = 0.95f
const val NOT_ENOUGH_LENGTH_USER_PHONE = 8
const val COMMA_PLUS_SPACE = ", "
const val MAX_LENGTH_PERSONAL_DATA_INPUT = 20
const val MAX_LENGTH_LOCATION = 200
/**
 * Each poll code has a twin that is the same string with PS appended, as APPAPERT and APPAPERTPS.
 */
const val POLL_LDA_OPEN_REPORT = "APPAPERT"
const val POLL_PS_OPEN_REPORT = "APPAPERTPS"
const val POLL_LDA_CLOSE_SESSION = "APPASCS"
const val POLL_PS_CLOSE_SESSION = "APPASCSPS"
const val POLL_LDA_PHOTO_VERIFICATION = "APPFOTOV"
const val POLL_PS_PHOTO_VERIFICATION = "APPFOTOVPS"
/**
 * Single-letter poll statuses; the finished and unfinished values must differ.
 */
const val POLL_FINISH = "S"
const val POLL_NOT_FINISH = "R"
const val BUILD_VARIANT_PENELOPE = "penelope.app"
const val BUILD_VARIANT_LINEA_DIRECTA = "linea.directa"
const val SERVER_KO_MESSAGE = "excepcion"
const val DEF_TYPE_DRAWABLE = "drawable"
/**
 * Uses a comma as decimal separator, then a space and the same euro sign as SIMBOL_EURO.
 */
const val CAPITAL_EMPTY = "0,00 €"
const val ANIMATION_DURATION_FAST: Long = 250
const val ANIMATION_MENU_HOME: Long = 560
/**
 * 90 * 60 * 1000 evaluates to 5,400,000, ninety minutes counted in milliseconds, well inside Int
 * range.
 */
const val MIN_MARGIN_BETWEEN_TIME_TOW_RESERVE = 90 * 60 * 1000
const val CEPSA_NAME = "Cepsa"
const val DEFAULT_CLICK_LISTENER_THRESHOLD: Long = 500
const val ASTERISK_SYMBOL = "*"
const val PROPORTION_DIALOG_WIDTH_DEFAULT = 0.7f
const val PROPORTION_DIALOG_HEIGHT_TUTORIAL = 0.8f
const val PROPORTION_DIALOG_WIDTH_TUTORIAL = 0.9f
const val PROPORTION_DIALOG_WIDTH_ACCOUNT = 0.8f
const val ANIMATION_DURATION_VERY_FAST: Long = 100
const val ALPHA_OPAQUE = 1.0f
const val ALPHA_SEMITRANSPARENT_25 = 0.25f
const val URL_BASE_PENELOPE = "https://www.insurer-one.example"
const val URL_BASE_VIVAZ = "https://www.insurer-two.example"
const val LDA_APP_CODE_POLL = "AS"
const val PS_APP_CODE_POLL = "PG5"
/**
 * Drawable name prefixes end in an underscore, so a suffix can be appended directly.
 */
const val VEHICLE_BRAND_LOGO_PREFIX = "logo_marcas_coche_"
const val ELECTRODOMESTICOS_CODE = "000014"
const val MANTENIMIENTO_CODE = "000006"
const val MOTORBIKE_BRAND_LOGO_PREFIX = "logo_marcas_moto_"
const val COMPANY_LOGO_PREFIX = "logo_marcas_aseguradores_"
/**
 * Each tag's value equals its own name, so the tags stay unique as long as the names do.
 */
const val KODEIN_TAG_DIALOG_TIMEOUT = "KODEIN_TAG_DIALOG_TIMEOUT"
const val KODEIN_TAG_DIALOG_LOADING = "KODEIN_TAG_DIALOG_LOADING"
const val KODEIN_TAG_DIALOG_PAYMENT = "KODEIN_TAG_DIALOG_PAYMENT"
const val KODEIN_TAG_DIALOG_DIGITAL_SIGN = "KODEIN_TAG_DIALOG_DIGITAL_SIGN"
const val KODEIN_TAG_DIALOG_INFO = "KODEIN_TAG_DIALOG_INFO"
const val KODEIN_TAG_DIALOG_LOCATION = "KODEIN_TAG_DIALOG_LOCATION"
const val KODEIN_TAG_DIALOG_PHONE_SUPLEMENTS = "KODEIN_TAG_DIALOG_PHONE_SUPLEMENTS"
const val KODEIN_TAG_DIALOG_ACCEPT = "KODEIN_TAG_DIALOG_ACCEPT"
const val KODEIN_TAG_DIALOG_PHONE = "KODEIN_TAG_DIALOG_PHONE"
const val KODEIN_TAG_DIALOG_ATTENTION = "KODEIN_TAG_DIALOG_ATTENTION"
const val KODEIN_TAG_DIALOG_LEGAD_ADVICE = "KODEIN_TAG_DIALOG_LEGAD_ADVICE"
const val KODEIN_TAG_DIALOG_SUMA = "KODEIN_TAG_DIALOG_SUMA"
const val KODEIN_TAG_DIALOG_SIMPLE = "KODEIN_TAG_DIALOG_SIMPLE"
const val KODEIN_TAG_DIALOG_CEPSA = "KODEIN_TAG_DIALOG_CEPSA"
const val KODEIN_TAG_DIALOG_SELECTOR = "KODEIN_TAG_DIALOG_SELECTOR"
const val KODEIN_TAG_DIALOG_REPORT = "KODEIN_TAG_DIALOG_REPORT"
const val NATIONAL_BANK = "NAL"
const val SPLASH_DELAY: Long = 3000
const val MAX_LENGTH_USER_PHONE = 9
const val MAX_LENGTH_USER_PHONE_ET = 11
const val ARG_HOME_INSURANCE_DATA = "ARG_HOME_INSURANCE_DATA"
const val ARG_TUTORIAL_IMAGE = "ARG_TUTORIAL_IMAGE"
const val ARG_VERIFICATION_TUTORIAL_DATA = "ARG_VERIFICATION_TUTORIAL_DATA"
const val MANITAS_CODE = "7"
const val DATE_FORMAT_DOCUMENTATION = "dd/MM/yyyy"
const val REPORT_DOCUMENTATION_ZERO_DOT_FIVE = 0.5
const val REPORT_DOCUMENTATION_COLUM_WIDTH = 100f
/**
 * Declared as a Char, unlike the String symbol constants such as ASTERISK_SYMBOL.
 */
const val REPORT_SUMMARY_QUESTION = '?'
