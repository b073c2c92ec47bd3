/*
 * Holds compile-time constants shared by the domain code: brand strings, relative and absolute
 * URLs, numeric and string status codes, intent and notification keys, time spans in milliseconds,
 * format patterns and plain numbers. Every value is a const val, so it can be used in annotations
 * and as a when branch. Several names share one value, such as SLASH and FILE_SEPARATOR,
 * DOT_SYMBOL and CONST_POINT, or TEL and START_WITH_TEL_WEBVIEW, and a few names alias another
 * constant. Code that matches on the value alone cannot tell those names apart.
 */
package com.galvadex.lineadirecta.domain

const val STRING_EMPTY = ""
const val COMMA_SEPARATOR = ","
const val SLASH = "/"
const val NG_LDA = "LineaDirecta"
const val NG_PG5 = "PenelopeSeguros"
const val SUMA_COLLABORATORS_POLICY_LDA = "L"
const val SUMA_COLLABORATORS_POLICY_PENELOPE = "P"
const val SUMA_EMPTY_ACCUMULATED_MONEY = "0,00 €"
const val INT_ZERO = 0
const val INT_ONE = 1
const val LONG_ZERO = 0L
const val FLOAT_ZERO = 0.0F
const val DOUBLE_ZERO = 0.0
const val SPACE = " "
const val DOUBLE_MINUS_FORTY = -40.0
const val DOUBLE_ONE_SIX_EIGHT = 168.0
const val DOUBLE_SEVENTY_ONE = 71.0
const val DASH = "-"
const val CEPSA = "cepsa"
const val AMAZON = "amazon"
const val STRING_DOCUMENTS = "documentos"
const val STRING_ADD_EMAIL = "añadir"
const val STRING_MODIFY_EMAIL = "modificar"
const val STRING_CONSEGUIR = "conseguir"
const val STRING_SELECT_EMAIL = "seleccionar"
const val STRING_REENVIAR = "reenviar"
const val REFUND = "Reembolso"
const val CHEQUE = "cheque"
const val OTHERS = "otros"
const val HOME_RENOVATION_ERROR_PHONE = "900000001"
const val PS_MOTOR_RENOVATION_ERROR_PHONE = "900000002"
/**
 * This holds the same string as LDA_APPOINTMENT_MANAGEMENT_PHONE. Likewise,
 * PS_MOTOR_RENOVATION_ERROR_PHONE equals PS_APPOINTMENT_MANAGEMENT_PHONE.
 */
const val LDA_MOTOR_RENOVATION_ERROR_PHONE = "900000000"
const val LDA_APPOINTMENT_MANAGEMENT_PHONE = "900000000"
const val PS_APPOINTMENT_MANAGEMENT_PHONE = "900000002"
const val CEPSA_LINK = "Cepsa.es"
const val AMAZON_LINK = "Amazon.es"
/**
 * URL_LDA_PREFIX and URL_PS_PREFIX are identical, so the prefix alone does not distinguish the two
 * brands.
 */
const val URL_LDA_PREFIX = "app/"
const val URL_PS_PREFIX = "app/"
/**
 * These paths start with "/" and have no scheme or host, so they only become full URLs once joined
 * to a base host.
 */
const val URL_QR_CODE = "/enruta/rest/permanente/suma/qr/v1"
const val URL_LOGIN_FEEDBACK = "/clientes/login/FeedbackLogin.faces"
/**
 * This path already carries a query string, so any further parameter must be joined with "&", not
 * "?".
 */
const val URL_LOGIN_FIRST_TIME = "/clientes/login.init.faces?idTransicion=lIrPrimeraVez&app_client=APP"
const val URL_LOGIN_FEEDBACK_ACCEPT_RESOURCES = "/RecursosClientes/LineaDirecta/ES/css/login/acceso.css"
const val URL_LOGIN = "/clientes/login.init.faces"
const val URL_LOGIN_CALL_CONTINUE = "/clientes/login/LlamarContinuar.faces"
const val URL_LOGIN_CHANGED_PASSWORD_FEEDBACK = "/clientes/misdatos/ModificarPasswordFeedback.faces"
/**
 * Everything after "#" is a fragment, so text appended to this value ends up inside the fragment
 * and is not part of the query sent to the server.
 */
const val URL_FORGOTTEN_PASSWORD = "/clientes/login.init.faces?app_client=APP#cmlOlvidoClave"
const val URL_LDA = "https://www.insurer.example"
const val URL_OTHER_INSURANCES = "https://www.insurance-group.example/otros-seguros/marcas2/"
/**
 * This is a bare key=value pair with no leading "?" or "&", so the caller must supply the
 * separator. URL_LOGIN_FIRST_TIME already ends with this same pair.
 */
const val PARAM_APP = "app_client=APP"
const val STRING_PROMO_ACTIVED = "PromocionActivada"
const val STRING_PROMO_PENDING = "PromocionPendiente"
const val FILE_SEPARATOR = "/"
const val FILE_DOMAIN_SEPARATOR = "://"
/**
 * This is a Long, whereas EXCEPTION_CODE_OK is the Int 200. In Kotlin, == between a Long and an
 * Int does not compile, so the two cannot be compared directly.
 */
const val TWO_HUNDRED = 200L
const val COUNTRY_CODE_DEFAULT = "es"
const val LANGUAGE_CODE_DEFAULT = "ES"
const val WWW_CONSTANT = "www"
const val CONSTANT_N = "N"
const val CONSTANT_S = "S"
/**
 * These are zero-padded, eight-character strings, and matching is by string equality, so "9" or
 * the Int 9 never equals "00000009".
 */
const val PENALTIES_ADDITIONAL_COVERAGE = "00000009"
const val PRODUCTO_CONTRATADO_FRANQUICIA = "00000008"
const val ADOBE_DELIVERY_ID = "_dId"
const val ADOBE_MESSAGE_ID = "_mId"
const val APP_ID = "APP_LDA_BABEL"
const val PLATFORM = "ANDROID"
const val CONST_POINT = "."

//HOME WIDGET
const val WIDGET_TOW = "widget_tow"
const val WIDGET_REPORT = "widget_report"
const val WIDGET_SUMA_CARD = "widget_suma_card"
const val WIDGET_INTENT_KEY = "widget_intent_key"

//DATE
const val DATE_SEPARATOR_DEL = "del"
const val DATE_SEPARATOR_DE = "de"

//PHONES
const val PHONE_LDA_IDENTIFIER = NG_LDA
const val PHONE_PS_IDENTIFIER = NG_PG5
const val TEL = "tel:"
const val INCMEN26 = "INCMEN26"

//NUMBERS
const val INT_EIGHT = 8
const val INT_SEVEN = 7
const val INT_SIX = 6
const val INT_FIVE = 5
const val INT_FOUR = 4
const val INT_THREE = 3
const val INT_TWO = 2
const val INT_FOURTEEN = 14
const val INT_TWENTY = 20
const val INT_NINE = 9
const val INT_TEN = 10
const val INT_1024 = 1024

//VEHICLE
const val SPECIAL_VEHICLE = 17

/**
 * 20000 ms, which is 20 seconds.
 */
const val DELAY_WAIT_FOR_LOCATION = 20000L

const val EUROPEAN_PLATE = 16
/**
 * EUROPEAN_PLATE is the Int 16, while this is the String "16". The two never compare equal, so
 * this code must be matched against String values.
 */
const val EXCEPTION_LOGIN_VERIFICATION_PRESENTIAL = "16"

//EXCEPTION CODES
const val EXCEPTION_CODE_BAD_REQUEST = 400
const val EXCEPTION_CODE_MAX_TRIES = 420
const val EXCEPTION_CODE_INTERNAL_SERVER = 500
/**
 * 1000, 1001 and 3000 lie above the HTTP status range of 100 to 599, so they cannot clash with a
 * server status number.
 */
const val EXCEPTION_CODE_DEFAULT = 1000
const val EXCEPTION_CODE_OK = 200
const val EXCEPTION_CODE_CREATED = 201
const val EXCEPTION_USER_PROBLEM = 403
const val EXCEPTION_CODE_UNAUTHORIZED = 401
const val EXCEPTION_CODE_NOT_FOUND = 404
const val EXCEPTION_DB_EXCEPTION = 3000
const val EXCEPTION_CODE_FORGET_PASSWORD = 1001

//LOGIN VERIFICATION
const val EXCEPTION_LOGIN_VERIFICATION_NIF_DUPLICATED = 2001
const val EXCEPTION_LOGIN_VERIFICATION_PERSON_BLOCKED = 2002
const val EXCEPTION_LOGIN_VERIFICATION_PERSON_UNDERAGE = 2003
const val EXCEPTION_LOGIN_VERIFICATION_PLATE_NOT_MATCH = 2004
const val EXCEPTION_LOGIN_VERIFICATION_PLATE_INVALID_FORMAT = 2005
const val EXCEPTION_LOGIN_VERIFICATION_INSURANCE_IN_MANAGEMENT = 2006
const val EXCEPTION_LOGIN_VERIFICATION_NO_PENDING = 2007
const val EXCEPTION_LOGIN_VERIFICATION_PERSON_DUPLICATED = 2008
const val EXCEPTION_LOGIN_VERIFICATION_PERSON_NOT_FOUND = 2000
const val EXCEPTION_CODE_NOT_POLICES = 402
/**
 * These two codes are Strings, unlike the Int codes around them, so a when over an Int cannot
 * match them.
 */
const val EXCEPTION_LOGIN_15_DAYS = "15"
const val EXCEPTION_LOGIN_VERIFICATION_MOTORBIKE = "10"
const val EXCEPTION_LOGIN_VERIFICATION_ACCOUNT_BLOCKED = 2010
const val EXCEPTION_LOGIN_VERIFICATION_INVALID_PASSWORD = 2011
const val EXCEPTION_LOGIN_VERIFICATION_MAX_TRIES = 2012
const val EXCEPTION_LOGIN_VERIFICATION_PERSON_NOT_REGISTERED = 2009

//PROGRESS BAR
const val FLOAT_HUNDRED = 100
/**
 * FLOAT_SEVENTY_PERCENT and FLOAT_THIRTY_PERCENT add up to 1, the same value as FLOAT_100_PERCENT.
 */
const val FLOAT_SEVENTY_PERCENT = 0.7F
const val FLOAT_THIRTY_PERCENT = 0.3F

//LETTER SIZE
const val LETTER_SIZE_MEDIUM = 14F
const val LETTER_SIZE_SEMI_SMALL = 11F

//IMAGE COMPRESS
const val COMPRESS_SUFFIX_IMAGE = "C"

//FORMAT NUMBER
const val ROUND_TWO_DIGITS = "%.2f"
/**
 * With no decimals, rounding is half up: 2.5 gives "3" and 2.4 gives "2".
 */
const val ROUND_ZERO_DIGIT = "%.0f"

//DOUBLE
const val DOUBLE_SIX = 6.0

//INDEX
const val INDEX09 = 9
const val INDEX08 = 8
const val INDEX07 = 7
const val INDEX06 = 6
const val INDEX05 = 5
const val INDEX04 = 4
const val INDEX03 = 3
const val INDEX02 = 2
const val INDEX01 = 1
const val INDEX010 = 10
const val INDEX011 = 11
const val INT_HUNDRED = 100
const val INT_HUNDRED_TEN = 110

//TOP SCREEN ITEMS
const val SCREEN_1 = "01"
const val SCREEN_2 = "02"
const val SCREEN_3 = "03"
const val SCREEN_4 = "04"
const val SCREEN_5 = "05"

//MISC
const val TIME_MINUTES_TO_SECONDS = 60
/**
 * This is about 1/60, the inverse of TIME_MINUTES_TO_SECONDS. For example, 90 seconds times this
 * factor gives 1.5 minutes.
 */
const val FACTOR_SECONDS_TO_MINUTES = 0.016666668F
/**
 * 24 × 60 × 60 × 1000 gives 86,400,000, stored as an Int. Multiplying it by 25 or more overflows
 * Int, because 25 × 86,400,000 exceeds 2,147,483,647.
 */
const val TIME_DAY_MILLIS = 86400000
const val UPLOAD_RATE = 300
const val TOKEN = "1234567890"
const val BREAKDOWN_CANT_START = 12
const val BREAKDOWN_BATTERY = 10
const val BREAKDOWN_OTHER = 26
const val BREAKDOWN_BLOWOUT_NOT_WHEEL = 40
const val BREAKDOWN_BLOWOUT_WHEEL = 13
const val ACCIDENT_CRASH = 1
const val ACCIDENT_OUT_WAY = 2
const val ACCIDENT_OTHER = 3
const val DELAY_SECOND_IN_MILLIS = 1000L
/**
 * This is matched as exact text, so the period and the space after "PDTE" matter.
 */
const val VERIFICATION_PENDING_STATE = "PDTE. VERIFICAR"
const val EIGHTEEN_FLOAT = 18F

//DEEP LINK
const val DEEP_LINK_PASS_SUFFIX = "://pass"
const val NOTIFY_CHANNEL_DESCRIPTION = "notifyChannelDescription"

//DOUBLE DOT
const val DOUBLE_DOT_SYMBOL = ":"


//NUMBERS
const val INT_TWENTY_FIVE = 25
const val INT_THIRTY = 30
const val INT_HUNDRED_FIFTY = 150

//TOW ASSISTANCE LDA
const val START_WITH_TEL_WEBVIEW = "tel:"

/**
 * Tow states are zero-padded strings. Close is "001", cancel is "002" and management is "003",
 * which is not the order in which they are declared.
 */
const val TOW_ASSISTANCE_STATE_CANCEL_LDA = "002"
const val TOW_ASSISTANCE_STATE_CLOSE_LDA = "001"
const val TOW_ASSISTANCE_STATE_MANAGEMENT_LDA = "003"

const val TOW_ROUTING_DEFAULT_RATING = 4.5f
const val TOW_ROUTING_DEFAULT_WAITING_TIME = 35L

//LOGIN
const val THOUSAND_MILLIS = 1000
const val MAX_INVALID_CREDENTIALS = 3

//COMPLEMENTARY ASSITANCE
const val ASSITANCE_OPTION_BATTERY = "BATERIA"
const val ASSITANCE_OPTION_FAILURE = "AVERIA"

const val FIREBASE_TAG = "MyFirebaseMsgService"
const val HUAWEI_TAG = "MyHuaweiMsgService"
const val FIREBASE_NOTIFICATION_PENALTY_TAG = "FIREBASE_NOTIFICATION_PENALTY_TAG"
const val FIREBASE_NOTIFICATION_CHANNEL_PENALTY_ID_TAG = "FIREBASE_NOTIFICATION_CHANNEL_PENALTY_ID_TAG"

//NOTIFICATION
const val NOTIFICATION_INTENT_KEY = "notification_intent_key"
const val NOTIFICATION_INTENT_POLICE_KEY = "notification_intent_police_key"
const val NOTIFICATION_UNPAID_RECEIPTS = "notification_unpaid_receipts"
const val NOTIFICATION_DELIVERY_ID = "notification_delivery_id"
const val NOTIFICATION_MESSAGE_ID = "notification_message_id"

/**
 * Starting the product with 1000L makes it a Long. 365 days is 31,536,000,000 ms, which would
 * overflow if every factor were an Int.
 */
const val ONE_YEAR_MILLIS = 1000L * 60 * 60 * 24 * 365
/**
 * 180 days gives 15,552,000,000 ms. This is also Long because the first factor is 1000L.
 */
const val SIX_MONTHS_MILLIS = 1000L * 60 * 60 * 24 * 180

const val PREFERENCES_SESSION = "PREFERENCES_SESSION"

//LOGIN NEW API
const val SINIESTR = "SINIESTR"
const val ORIGIN_TOW_LOGIN = "LR"
/**
 * These ids run from 1000 to 1010, which overlaps EXCEPTION_CODE_DEFAULT (1000) and
 * EXCEPTION_CODE_FORGET_PASSWORD (1001). A single lookup that mixes ids and exception codes cannot
 * tell them apart.
 */
const val ID_PICTURE_BACK_LEFT = 1000
const val ID_PICTURE_BACK_RIGHT = 1001
const val ID_PICTURE_FRONT_LEFT = 1002
const val ID_PICTURE_FRONT_RIGHT = 1003
const val ID_PICTURE_DASHBOARD = 1004
const val ID_PICTURE_KM_COUNTER = 1005
const val ID_DOCUMENTATION_DRIVING_LICENSE_FRONT = 1006
const val ID_DOCUMENTATION_DRIVING_LICENSE_BACK = 1007
const val ID_DOCUMENTATION_TECH_DATA = 1008
const val ID_DOCUMENTATION_ITV_CARD = 1009
const val ID_DOCUMENTATION_PERMISSION_CIRCULATION = 1010


const val HUAWEI = "HUAWEI"

const val URL_LDA_GENERAL_CONDITIONS = "/condiciones-generales.html"
/**
 * The string template joins two constants, so the result is still a constant:
 * "/suma/condiciones-generales.html".
 */
const val URL_LDA_GENERAL_CONDITIONS_SUMA = "/suma${URL_LDA_GENERAL_CONDITIONS}"
const val URL_MORE_INFO_GREEN = "/doc/LineaDirecta_clausula_ofesauto_es.pdf"
const val URL_MORE_INFO_GREEN_PS = "/doc/PenelopeSeguros_clausula_ofesauto_es.pdf"
/**
 * This resolves to the same path as URL_LDA_GENERAL_CONDITIONS_SUMA.
 */
const val URL_CONDITIONS_PROMOTIONS = "/suma${URL_LDA_GENERAL_CONDITIONS}"
const val URL_POLICY_PROMOTIONS = "/suma/politica-de-privacidad.html"
const val URL_SUMA = "https://www.insurer.example/suma/"
const val URL_SUMA_ADD_YOU_VIDEO_YOUTUBE_ID = "Gdw9vLcfi5E"
const val URL_SUMA_ADD_YOU_VIDEO_YOUTUBE_PENELOPE_ID = "EW817H55zms"
const val URL_SUMA_PENELOPE = "/suma/"
/**
 * This matches runs of characters from the Unicode Combining Diacritical Marks block. Removing
 * these matches from text decomposed with java.text.Normalizer NFD turns "á" into "a".
 */
const val REGEX_UNACCENT = "\\p{InCombiningDiacriticalMarks}+"
const val FLOAT_RENEWAL = 0.85f
const val FLOAT_RENEWAL_PADDING = 0.3f
const val URL_SUMA_COLLABORATORS = "/suma/colaboradores"
const val URL_CARGLASS = "https://www.carglass.es/pide-cita/matricula"

const val URL_SUSTITUTION_VEHICLE = "vehiculo-de-sustitucion-gratuito.html"
/**
 * Each of these ends partway through the utm_campaign value, so any text appended directly becomes
 * part of that value.
 */
const val URL_INSURANCE_CAR = "presupuesto/presupuesto_coches.init.faces?utm_source=enruta&utm_medium=app&utm_content=coche&utm_campaign=app_appenruta_c_"
const val URL_INSURANCE_CAR_PG = "calcular-seguro-coches.html?utm_source=enruta&utm_medium=app&utm_content=coche&utm_campaign=app_appenruta_c_"
/**
 * Unlike the other URL_INSURANCE values, this one is a bare query string that starts with "?" and
 * has no path.
 */
const val URL_INSURANCE_HEALTH = "?utm_source=enruta&utm_medium=app&utm_content=salud&utm_campaign=app_appenruta_s_"
const val URL_INSURANCE_HOME = "presupuesto/presupuesto_hogar.init.faces?utm_source=enruta&utm_medium=app&utm_content=hogar&utm_campaign=app_appenruta_h_"
const val URL_INSURANCE_MOTO = "calcular-seguro-motos.html?utm_source=enruta&utm_medium=app&utm_content=moto&utm_campaign=app_appenruta_m_"
const val URL_INSURANCE_SAFE_AND_GO = "safe-and-go?utm_source=enruta&utm_medium=app&utm_content=hogar&utm_campaign=app_appenruta_x_"
const val CAMPAIGN_STATE = "ri"

//VALUES
const val TIP_NUMBER_HEX = 5.0E-5 / 5

/**
 * SUBTYPE_VALUE_THIRD_WITH_THEFT and SUBTYPE_VALUE_ALL_RISK are both "2", so a subtype only
 * identifies a product together with its type.
 */
const val SUBTYPE_VALUE_TWO_VEHICLES = "9"
const val TYPE_VALUE_TWO_VEHICLES = "0"

const val SUBTYPE_VALUE_THIRD_WITH_THEFT = "2"
const val TYPE_VALUE_THIRD_WITH_THEFT = "3"

const val SUBTYPE_VALUE_ALL_RISK = "2"
const val TYPE_VALUE_ALL_RISK = "7"

const val MARK_DEFAULT = NG_PG5

//UI
const val FLOAT_POLY_LINE = 7.5f

//DELAY
const val DELAY_TOW_SERVICE_RETRY_MS = 30 * 1000L
const val ROTATE_FLOAT = 180f
const val RESULT_BACK_TO_HOME = 891


//reservation
const val INT_TWENTY_FOUR = 24
const val INT_TWENTY_THREE = 23
const val INT_FIFTY_SEVEN = 57
const val INT_FIFTY = 50

const val INT_ELEVEN = 11

//accidents follow up
const val ALREADY_WORKING_VAL = 2
const val ASSISTANCE_NOT_NEED_VAL = 1
const val OTHER_TOW_VAL = 3

//URL
const val URL_FIRST_TIME = "https://www.insurer.example/clientes/login.init.faces?idTransicion=lIrPrimeraVez"

//CONVERT
const val NON_DIGITS_REGEX = "[^\\d.]"

const val URL_26_YEARS = "conductor-menor-de-26-anyos.html"
const val URL_SAVE_POLICE = "este-anyo-ahorras-en-tu-poliza.html"

const val R2 = "R2"

const val SPECIAL_VEHICLE_AND_TRACTOR = 4
const val INT_THIRTY_TWO = 32
const val INT_FIFTY_SIX = 56
const val INT_SIXTY_SEVEN = 67
const val INT_SEVENTY_FIVE = 75
const val INT_FIFTY_ONE = 51
const val INT_THIRTY_FIVE = 35
const val INT_FIFTEEN = 15
const val INT_NINETY_THREE = 93
const val INT_TWELVE = 12
const val INT_THIRTEEN = 13
const val INT_FORTY_SEVEN = 47
const val INT_NINETY_FIVE = 95
const val INT_FOURTY_TWO = 42
const val INT_NINETY = 90
const val INT_FOURTY_EIGHT = 48
const val INT_FORTY_FIVE = 45
const val INT_SIXTY_FOUR = 64
const val INT_EIGHTY_FIVE = 85
const val INT_TWENTY_TWO = 22
const val INT_NINETY_ONE = 91
const val INT_NINETY_TWO = 92
const val INT_SEVENTY_SIX = 76
const val INT_SEVENTY_EIGHT = 78

const val DOUBLE_MINUS_ONE_SIX_EIGHT = -168.0

const val INT_NEGATIVE = -1

//DEFAULT LOCATION
const val DEFAULT_LAT_MADRID = 40.415363
const val DEFAULT_LNG_MADRID = -3.707398
const val DEFAULT_ZOOM = 5.1F

//COORDINATES
const val POINTS_COORDINATES_VALUE = 0x3F

const val FLOAT_100_PERCENT = 1F
const val LINE_BREAK = "\n"

//EMAIL VALID SIGNS
const val ADDRESS_SEPARATOR = "|"
const val DOT_SYMBOL = "."

//UNIT SEPARATOR
const val UNIT_SEPARATOR_VALUE = 0x1f

const val DOMAIN_POLICE_TYPE_MOTO = "M"
const val DOMAIN_POLICE_TYPE_HOME = "H"
const val DOMAIN_POLICE_TYPE_CAR = "C"
const val DOMAIN_PARAM_APP_IDENTIFIER = "LDA"
const val DOMAIN_PARAM_APP_IDENTIFIER_PS = "PS"

/**
 * This is a six-character, zero-padded code, compared as a string.
 */
const val COD_ENVIO_ORDINARIO = "000002"
const val ADDITIONAL_COVERAGE_DOCUMENT = "S"

//RANDOM
const val RANDOM_MAX_ID_NOTIFICATION = 60 * 1000

//TROWER CALL
const val THIRTY_THOUSAND = 30 * THOUSAND_MILLIS.toLong()
