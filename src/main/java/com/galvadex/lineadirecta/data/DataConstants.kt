/*
 * Holds the fixed codes, labels, keys and URL fragments that the app compares against server data
 * or joins into requests, all as top-level compile-time constants. Because each is a const val,
 * its value is copied into every call site at compile time, so changing one needs a rebuild of
 * every module that reads it. Most codes are Strings rather than Ints so that leading zeros such
 * as "082" survive. Many different names share one value, so what a code means depends on the
 * field it is compared with. No state is kept and no call order applies.
 */
package com.galvadex.lineadirecta.data

const val CONDITIONAL_REFUND = "DEV"
/**
 * HAVE_SUMA, RENEWAL_PAID and FEATURE_ACTIVE are all "S", and DONT_HAVE_SUMA, RENEWAL_NOT_PAID,
 * FEATURE_NO and FEATURE_UNACTIVE are all "N". As plain Strings nothing keeps these groups apart,
 * so using one name where another is meant still compiles and still compares equal.
 */
const val DONT_HAVE_SUMA = "N"
const val HAVE_SUMA = "S"
/**
 * The receipt paid types use the same letters, T, F and M, as the complete-refund types below, so
 * a letter alone does not say which list it came from.
 */
const val RECEIPT_PAID_TYPE_T = "T"
const val RECEIPT_PAID_TYPE_F = "F"
const val RECEIPT_PAID_TYPE_M = "M"
const val REFUND_COMPLETE_REFUND_TYPE_F = "F"
const val REFUND_COMPLETE_REFUND_TYPE_M = "M"
const val REFUND_COMPLETE_REFUND_TYPE_T = "T"
const val PENDING_SUMA_SIGN = "G"
const val RENEWAL_PAID = "S"
const val RENEWAL_NOT_PAID = "N"
const val RENEWAL_STATE_MOMENT_0 = "RO"
const val RENEWAL_STATE_MOMENT_1 = "R1"
const val RENEWAL_STATE_MOMENT_2 = "R2"
/**
 * These are full words, some with accents such as "Sí", and String equality is exact and
 * case-sensitive, so "si" or "Si" would not match SUMMARY_NAME_YES.
 */
const val REPORT_WHO_DRIVE_OWNER = "Tomador"
const val REPORT_WHO_DRIVE_OTHER = "Otro"
const val SUMMARY_NAME_YES = "Sí"
const val SUMMARY_NAME_NO = "No"
const val SUMMARY_NAME_NOT_NOW = "No lo sé"
const val REPORT_MANAGEMENT_MORE_INVOLVED_YES = "Sí"
const val REPORT_MANAGEMENT_MORE_INVOLVED_NO = "No"
/**
 * The open-report errors "01" to "03" are the same strings as the first ERROR_LOGIN_VERIFICATION_*
 * codes, and "01" is also DOCUMENT_CANCELLATION_STATE_SENT, so a response code must be checked
 * against the list that belongs to the call that returned it.
 */
const val OPEN_REPORT_GENERIC_ERROR = "01"
const val OPEN_REPORT_NOT_ALLOWED_TYPE_ERROR = "02"
const val OPEN_REPORT_NOT_PAID_ERROR = "03"
/**
 * Features have two yes/no pairs: FEATURE_YES is "Y" while FEATURE_ACTIVE is "S", and both
 * negatives are "N", so a check for "N" cannot tell which pair a value belongs to.
 */
const val FEATURE_YES = "Y"
const val FEATURE_NO = "N"
const val FEATURE_ACTIVE = "S"
const val FEATURE_UNACTIVE = "N"
/**
 * Coverage codes are eight-character zero-padded Strings; turning one into an Int drops the zeros,
 * so "00000009" becomes 9 and no longer equals the constant.
 */
const val BIKE_THIRD_BASIC_PLUS = "00000009"
const val BIKE_THIRD_PLUS = "00000005"
const val BIKE_THIRD_FRANCHISE = "00000008"
const val CAR_ALL_RISK = "00000003"
const val CAR_ALL_RISK_FRANCHISE = "00000004"
const val CAR_THIRD_BASIC = "00000001"
const val CAR_THIRD_PLUS = "00000002"
const val CAR_THIRD_WINDSHIELD = "00000006"
/**
 * Tow values are Ints, not Strings, and six of them share the value 1 (TOW_ACCEPTED_COLLABORATOR,
 * TOW_ASSISTANCE_COMPANY_LDA, TOW_URGENCY, TOW_STATE_CLOSED, TOW_XML_SHOW_PERSONAL_DATA and
 * TOW_URGENCY_ACTIVE), so which meaning applies depends on the field being read.
 */
const val TOW_ACCEPTED_COLLABORATOR = 1
const val TOW_ASSISTANCE_COMPANY_LDA = 1
const val TOW_ASSISTANCE_COMPANY_APRECIO = 37
const val TOW_ASSISTANCE_NOT_CONTRACTED = 20
const val TOW_ASSISTANCE_NOT_ACTIVE = 18
const val TOW_ASSISTANCE_NOT_TAKER = 16
const val TOW_ASSISTANCE_NOT_VIGOUR = 17
const val TOW_ASSISTANCE_MANAGEMENT = 19
const val TOW_ASSISTANCE_LIMIT = 21
const val TOW_URGENCY_RESERVE = 2
const val TOW_URGENCY = 1
const val TOW_STATE_RESERVED = 3
const val TOW_STATE_CANCELED = 2
const val TOW_STATE_CLOSED = 1
const val TOW_XML_SHOW_PERSONAL_DATA = 1
/**
 * Breakdown labels are uppercase phrases matched by exact text. TOW_BREAKDOWN_ACCIDENTE holds the
 * same text as ASSITANCE_OPTION_ACCIDENT.
 */
const val TOW_BREAKDOWN_STOP = "SE HA PARADO"
const val TOW_BREAKDOWN_ACCIDENTE = "ACCIDENTE"
const val TOW_BREAKDOWN_OTHER = "OTROS"
/**
 * The separator is a one-character String, not a Char, so it fits String.split and
 * joinToString(separator = ...) directly, unlike the Char constants UNDERSCORE and DOT.
 */
const val TOW_REQUEST_BREAKDOWN_SEPARATOR = "-"
const val TOW_URGENCY_ACTIVE = 1
const val COD_CEPSA = "CEP"
const val COD_NORAUTO = "NOR"
const val COD_MIDAS = "MID"
/**
 * CODE_SUCCESS_SERVICE and DOCUMENT_SIGN_SENT_SUCCESS_RESPONSE are both "OK", so either name
 * matches the same response text.
 */
const val CODE_FAILURE_SERVICE = "KO"
const val CODE_SUCCESS_SERVICE = "OK"
const val CODE_SEDA_LOGIN = "10"
/**
 * Payment-frequency codes share the zero-padded form of the colour codes. CODE_SPINNER_ANNUAL,
 * CODE_SPINNER_BIANNUAL and CODE_SPINNER_QUARTERLY equal CODE_SPINNER_WHITE, CODE_SPINNER_YELLOW
 * and CODE_SPINNER_RED ("001", "002", "004"), so the spinner being read decides whether "002" is a
 * frequency or a colour. The consecutive-payment codes carry an E prefix and cannot collide with
 * them.
 */
const val CODE_SPINNER_ANNUAL = "001"
const val CODE_SPINNER_BIANNUAL = "002"
const val CODE_SPINNER_QUARTERLY = "004"
const val CODE_SPINNER_TWO_CONSECUTIVE = "E02"
const val CODE_SPINNER_THREE_CONSECUTIVE = "E03"
const val CODE_SPINNER_FOUR_CONSECUTIVE = "E04"
const val CODE_SPINNER_MONTLY= "012"
/**
 * CODE_SPINNER_WHITE to CODE_SPINNER_OTHER repeat CODE_COLOR_WHITE to CODE_COLOR_OTHER value for
 * value, "001" to "009" plus "099"; editing one list without the other makes a colour picked in a
 * spinner stop matching its colour code.
 */
const val CODE_SPINNER_WHITE = "001"
const val CODE_SPINNER_YELLOW = "002"
const val CODE_SPINNER_GOLD = "003"
const val CODE_SPINNER_RED = "004"
const val CODE_SPINNER_GREEN = "005"
const val CODE_SPINNER_BLUE = "006"
const val CODE_SPINNER_GRAY = "007"
const val CODE_SPINNER_SILVER = "008"
const val CODE_SPINNER_BLACK = "009"
const val CODE_SPINNER_OTHER = "099"
const val CODE_COLOR_WHITE = "001"
const val CODE_COLOR_YELLOW = "002"
const val CODE_COLOR_GOLD = "003"
const val CODE_COLOR_RED = "004"
const val CODE_COLOR_GREEN = "005"
const val CODE_COLOR_BLUE = "006"
const val CODE_COLOR_GRAY = "007"
const val CODE_COLOR_SILVER = "008"
const val CODE_COLOR_BLACK = "009"
const val CODE_COLOR_OTHER = "099"
const val CODE_INJURED_DRIVER = "CA"
const val CODE_INJURED_PASSENGER = "OA"
const val CODE_INJURED_CONTRARY_DRIVER = "CC"
const val CODE_INJURED_CONTRARY_PASSENGER = "OC"
const val CODE_OTHER_DAMAGE_CODE = "930"
/**
 * Damage part codes are three-digit zero-padded Strings. Some are shared between bike and car, and
 * even between car sides: rearview mirrors "082"/"081", rear flashers "113"/"112", exhaust pipe
 * "168", plate "170", and the front and rear car skirts both use "091"/"090". Going from a code
 * back to a part therefore needs the vehicle type and still cannot tell a front skirt from a rear
 * one.
 */
const val CODE_REPORT_SELECT_DAMAGES_BIKE_BAGS = "191"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_BRAKE = "198"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_CHANGE = "938"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_CHASSIS = "197"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_CLOCKS = "921"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_CLUTCH = "199"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_EXHAUST_PIPE = "168"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_FAIRING = "173"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_FOOTRESTS = "927"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_FORK = "192"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_FRONT_FLASHER_LEFT = "111"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_FRONT_FLASHER_RIGHT = "110"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_FRONT_HEADLIGH = "174"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_FRONT_MUDGUARDS = "919"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_FUEL = "179"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_HANDLEBARS = "171"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_KEYS = "929"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_PLATE = "170"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_REARVIEW_LEFT = "082"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_REARVIEW_RIGHT = "081"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_REAR_FLASHER_LEFT = "113"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_REAR_FLASHER_RIGHT = "112"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_REAR_HEADLIGH = "966"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_REAR_MUDGUARDS = "920"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_SADDLE = "175"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_SEAT = "050"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_WAIVER = "917"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_WHEEL_FRONT = "189"
const val CODE_REPORT_SELECT_DAMAGES_BIKE_WHEEL_REAR = "190"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_ANAGRAM = "042"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_BUMPER = "141"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_CENTRAL_FLASHER_LEFT = "943"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_CENTRAL_FLASHER_RIGHT = "944"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_DOOR_LEFT = "144"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_DOOR_RIGHT = "143"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_ENGINE = "172"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_GLASS_LEFT = "003"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_GLASS_RIGHT = "002"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_GRILL = "148"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_HEADLIGHT_LEFT = "074"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_HEADLIGHT_RIGHT = "059"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_HOOD = "063"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_LOCK_LEFT = "057"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_LOCK_RIGHT = "056"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_PLATE = "964"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_RADIATOR = "147"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_REARVIEW_LEFT = "082"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_REARVIEW_RIGHT = "081"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_RIM_LEFT = "119"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_RIM_RIGHT = "118"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_SKIRT_LEFT = "091"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_SKIRT_RIGHT = "090"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_TIRE_LEFT = "012"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_TIRE_RIGHT = "011"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_TRIANGLE_GLASS_LEFT = "008"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_TRIANGLE_GLASS_RIGHT = "007"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_UNDERS = "054"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_WINDSHIELD = "001"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_WING_LEFT = "028"
const val CODE_REPORT_SELECT_DAMAGES_CAR_FRONT_WING_RIGHT = "027"
const val CODE_REPORT_SELECT_DAMAGES_CAR_OTHER_AIR = "901"
const val CODE_REPORT_SELECT_DAMAGES_CAR_OTHER_AIRBAG = "902"
const val CODE_REPORT_SELECT_DAMAGES_CAR_OTHER_ANTENNA_OUTSIDE = "046"
const val CODE_REPORT_SELECT_DAMAGES_CAR_OTHER_CLAUSOR = "942"
const val CODE_REPORT_SELECT_DAMAGES_CAR_OTHER_DASHBOARD = "149"
const val CODE_REPORT_SELECT_DAMAGES_CAR_OTHER_GEAR_CENTRAL_LOCKING = "905"
const val CODE_REPORT_SELECT_DAMAGES_CAR_OTHER_GEAR_SHIFT_LEVER = "135"
const val CODE_REPORT_SELECT_DAMAGES_CAR_OTHER_GLOVE_BOX = "107"
const val CODE_REPORT_SELECT_DAMAGES_CAR_OTHER_MIRROR = "083"
const val CODE_REPORT_SELECT_DAMAGES_CAR_OTHER_NAVIGATOR = "908"
const val CODE_REPORT_SELECT_DAMAGES_CAR_OTHER_PHONE = "914"
const val CODE_REPORT_SELECT_DAMAGES_CAR_OTHER_ROOF_DAMAGES = "162"
const val CODE_REPORT_SELECT_DAMAGES_CAR_OTHER_SEAT = "049"
const val CODE_REPORT_SELECT_DAMAGES_CAR_OTHER_SOLAR_ROOF = "916"
const val CODE_REPORT_SELECT_DAMAGES_CAR_OTHER_SOUND = "912"
const val CODE_REPORT_SELECT_DAMAGES_CAR_OTHER_STEERING = "169"
const val CODE_REPORT_SELECT_DAMAGES_CAR_OTHER_TRAY = "055"
const val CODE_REPORT_SELECT_DAMAGES_CAR_OTHER_WINDOW_WINDER = "181"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_AILERON = "026"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_ANAGRAM = "043"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_BACK_GLASS = "004"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_BALL = "180"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_BUMPER = "142"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_DOOR_LEFT = "146"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_DOOR_RIGHT = "145"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_EXHAUST_PIPE = "168"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_FLASHER_LEFT = "113"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_FLASHER_RIGHT = "112"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_FUEL_LOCK = "058"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_GLASS_LEFT = "006"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_GLASS_RIGHT = "005"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_HEADLIGHT_LEFT = "093"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_HEADLIGHT_RIGHT = "092"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_LOCK_LEFT = "022"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_LOCK_RIGHT = "021"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_PARKING_SENSOR = "949"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_PLATE = "170"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_RIM_LEFT = "122"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_RIM_RIGHT = "121"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_SKIRT_LEFT = "091"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_SKIRT_RIGHT = "090"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_SPARE_TIRE = "020"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_TIRE_LEFT = "014"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_TIRE_RIGHT = "013"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_TRIANGLE_GLASS_LEFT = "010"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_TRIANGLE_GLASS_RIGHT = "009"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_TRUNK = "123"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_TRUNK_LOCK = "023"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_UNDERS = "053"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_WING_LEFT = "030"
const val CODE_REPORT_SELECT_DAMAGES_CAR_REAR_WING_RIGHT = "029"
/**
 * Typed Long so it can go straight to APIs that take milliseconds as a Long, such as coroutine
 * delay; 3000L is 3 × 1000 ms.
 */
const val DELAY_THREE_SECOND_IN_MILLIS = 3000L
const val APPOINTMENT_ID_SERVICE  = "SERV0001"
const val APPOINTMENT_ID_BUSINESS = "NEG0001"
const val PAYMENT_TYPE_ANUAL = "ANUAL"
const val ASSITANCE_OPTION_ACCIDENT = "ACCIDENTE"
const val ASSITANCE_OPTION_FAILURE = "AVERIA"
/**
 * Involved-vehicle types are three-digit Strings; "095" keeps its leading zero only because it is
 * not an Int.
 */
const val REPORT_INVOLVED_VEHICLE_TYPE_CAR = "100"
const val REPORT_INVOLVED_VEHICLE_TYPE_MINICAR = "095"
const val REPORT_INVOLVED_VEHICLE_TYPE_MOTO = "240"
const val REPORT_INVOLVED_VEHICLE_TYPE_SMALLMOTO = "280"
const val REPORT_INVOLVED_VEHICLE_TYPE_AGRICULTURAL = "470"
const val REPORT_INVOLVED_VEHICLE_TYPE_ALL_TERRAIN = "150"
const val REPORT_INVOLVED_VEHICLE_TYPE_BUS = "430"
const val REPORT_INVOLVED_VEHICLE_TYPE_HEAVY_TRUCK = "350"
const val REPORT_INVOLVED_VEHICLE_TYPE_INDUSTRIAL = "600"
const val REPORT_INVOLVED_VEHICLE_TYPE_TRAILER = "700"
const val REPORT_INVOLVED_VEHICLE_TYPE_TRUCK = "400"
/**
 * VEHICLE_TYPE_CAR and VEHICLE_TYPE_MOTO have the same letters as POLICE_TYPE_CAR and
 * POLICE_TYPE_MOTO, so a value read as a policy type also equals the matching vehicle type.
 */
const val VEHICLE_TYPE_CAR = "C"
const val VEHICLE_TYPE_MOTO = "M"
/**
 * Each documentation option equals the DOC_TYPE_* constant of the same meaning below, value for
 * value. The BILL, ACCESORIES_BILL and OWNERSHIP_PROOF options are all "046", like DOC_TYPE_BILL,
 * so once one of those three is turned into its code, which of them was chosen cannot be
 * recovered.
 */
const val REPORT_DOCUMENTATION_OPTIONS_TO_CHOOSE_BILL = "046"
const val REPORT_DOCUMENTATION_OPTIONS_TO_CHOOSE_COMPLAINT = "372"
const val REPORT_DOCUMENTATION_OPTIONS_TO_CHOOSE_COUNTER_COMPLAINT = "373"
const val REPORT_DOCUMENTATION_OPTIONS_TO_CHOOSE_CROWDED = "015"
const val REPORT_DOCUMENTATION_OPTIONS_TO_CHOOSE_DRIVING_LICENSE = "004"
const val REPORT_DOCUMENTATION_OPTIONS_TO_CHOOSE_FRIENDLY_DECLARATION = "014"
const val REPORT_DOCUMENTATION_OPTIONS_TO_CHOOSE_SINISTER_PICTURES = "145"
const val REPORT_DOCUMENTATION_OPTIONS_TO_CHOOSE_CLIENT_INJURIES = "246"
const val REPORT_DOCUMENTATION_OPTIONS_TO_CHOOSE_VEHICLE_DAMAGES = "332"
const val REPORT_DOCUMENTATION_OPTIONS_TO_CHOOSE_WITNESS_DECLARATION = "127"
const val REPORT_DOCUMENTATION_OPTIONS_TO_CHOOSE_MEDICAL_REPORT = "017"
const val REPORT_DOCUMENTATION_OPTIONS_TO_CHOOSE_ACCIDENT_DECLARATION = "075"
const val REPORT_DOCUMENTATION_OPTIONS_TO_CHOOSE_PERFOMANCES = "227"
const val REPORT_DOCUMENTATION_OPTIONS_TO_CHOOSE_PURCHASING_BUDGET = "189"
const val REPORT_DOCUMENTATION_OPTIONS_TO_CHOOSE_OTHER = "245"
const val REPORT_DOCUMENTATION_OPTIONS_TO_CHOOSE_ACCESORIES_BILL = "046"
const val REPORT_DOCUMENTATION_OPTIONS_TO_CHOOSE_OWNERSHIP_PROOF = "046"
const val REPORT_DOCUMENTATION_OPTIONS_TO_CHOOSE_JUDICIAL_DOCUMENTATION = "048"
/**
 * DOC_CODE_CANCELLATION "030" matches none of the DOC_TYPE_* values that follow.
 */
const val DOC_CODE_CANCELLATION = "030"
const val DOC_TYPE_BILL = "046"
const val DOC_TYPE_COUNTER_COMPLAINT = "373"
const val DOC_TYPE_CROWDED = "015"
const val DOC_TYPE_FRIENDLY_DECLARATION = "014"
const val DOC_TYPE_CLIENT_INJURIES = "246"
const val DOC_TYPE_VEHICLE_DAMAGES = "332"
const val DOC_TYPE_WITNESS_DECLARATION = "127"
const val DOC_TYPE_MEDICAL_REPORT = "017"
const val DOC_TYPE_PERFOMANCES = "227"
const val DOC_TYPE_PURCHASING_BUDGET = "189"
const val DOC_TYPE_OTHER = "245"
const val DOC_TYPE_ACCIDENT_DECLARATION = "075"
const val DOC_TYPE_COMPLAINT = "372"
const val DOC_TYPE_DRIVING_LICENSE = "004"
const val DOC_TYPE_JUDICIAL_DOCUMENTATION = "048"
const val DOC_TYPE_SINISTER_PICTURES = "145"
const val FEATURE_PAY = "V"
const val FEATURE_CANCEL_CARD = "B"
const val FEATURE_PAYMENT_METHOD = "T"
const val LOAN_ACTIVE = "SIPRESTA"
const val LOAN_INACTIVE = "NOPRESTA"
const val LOAN_LESSOR = "ARRENPUB"
/**
 * These are digit Strings: Kotlin rejects == between a String and an Int at compile time, so
 * comparing STRING_ONE with an Int tow constant such as TOW_URGENCY needs a conversion first.
 */
const val STRING_ZERO = "0"
const val STRING_ONE = "1"
const val POLICE_COMPANY_APRECIO = "08"
const val POLICE_COMPANY_PENELOPE = "06"
/**
 * These are short identifiers, not full addresses: none has a scheme or host.
 */
const val CONSTANT_RENEW_URL = "lMiRenovacion"
const val CONSTANT_PARTES_URL = "lPartes"
const val CONSTANT_MY_DATA_URL = "lInicioMisDatos"
const val CONSTANT_HOME_HIRE_URL = "lCotiHogar"
const val CONSTANT_CAR_HIRE_URL = "lCotiCoches"
const val CONSTANT_MOTO_HIRE_URL = "lCotiMotos"
const val CONSTANT_RECIEVES_URL = "lRecibos"
const val TOKEN_WEB_URL = "tokenWeb"
const val ID_TRANSICTION_URL = "idTransicion"
const val DOCUMENT_DATA_STRING = "documento"
const val PICTURE_DATA_STRING = "foto"
const val DOCUMENT_SIGN_SENT_SUCCESS_RESPONSE = "OK"
const val HOME_PHONE_TYPE = "TE"
const val MOBILE_PHONE_TYPE = "MO"
/**
 * Single letters are reused across fields: POLICE_TYPE_HEALTH "S" is also HAVE_SUMA, and
 * POLICE_TYPE_CAR "C" also equals POLICE_STATE_INACTIVE, POLICE_OWNER_COMPANY and
 * DOCUMENT_CANCELLATION_C, so type, state and owner must each be read from their own field.
 */
const val POLICE_TYPE_HEALTH = "S"
const val DOCUMENT_CANCELLATION_C = "C"
const val TECHNICAL_CANCELLATION_CP = "CP"
const val PLASTIC_STATE_OLD = "A"
const val PLASTIC_STATE_PENDING = "E"
/**
 * Policy states mix one and two letters ("P", "PD", "PC", "SV"), so checks must compare whole
 * strings; startsWith("P") would match "P", "PD" and "PC" alike.
 */
const val POLICE_STATE_PENDING_EVAL = "P"
const val POLICE_STATE_CONTRACTED = "SV"
const val POLICE_STATE_INACTIVE = "C"
const val POLICE_STATE_ACTIVE = "A"
const val POLICE_STATE_PENDING_DOC = "PD"
const val POLICE_TYPE_HOME = "H"
const val POLICE_TYPE_MOTO = "M"
const val POLICE_TYPE_CAR = "C"
const val POLICE_TYPE_SAFE_AND_GO = "X"
const val POLICE_URL = "poliza"
const val DOCUMENT_CANCELLATION_STATE_SENT = "01"
const val DOCUMENT_CANCELLATION_STATE_NO_DOCUMENT = "91"
const val POLICE_OWNER_COMPANY = "C"
/**
 * POLICE_OWNER_SELF and ROLE_TAKER are both "TO".
 */
const val POLICE_OWNER_SELF = "TO"
const val ROLE_TAKER = "TO"
const val POLICE_STATE_PENDING_CANC = "PC"
const val DATA_UNKNOWN = "Desconocida"
/**
 * The f suffix makes these Floats, so they can be passed to Float parameters without conversion;
 * 14.5f is a fractional value.
 */
const val USER_ZOOM = 14.5f
const val MAP_PADDING = 50.0f
const val TOW_ASSISTANCE_COMPANY_PENELOPE = 15
const val VERIFICATION_STATE_PENDING = "P"
const val VERIFICATION_STATE_SOLVED = "S"
/**
 * Login verification errors are the two-digit Strings "01" to "09" and "11" to "16".
 * ERROR_LOGIN_VERIFICATION_NO_PENDING and VERIFICATION_ERROR_NOT_PENDING are both "14", so either
 * name matches the same response.
 */
const val ERROR_LOGIN_VERIFICATION_PERSON_NOT_REGISTERED = "01"
const val ERROR_LOGIN_VERIFICATION_ACCOUNT_BLOCKED = "02"
const val ERROR_LOGIN_VERIFICATION_INVALID_PASSWORD = "03"
const val ERROR_LOGIN_VERIFICATION_MAX_TRIES = "04"
const val ERROR_LOGIN_VERIFICATION_PERSON_DUPLICATE = "05"
const val ERROR_LOGIN_VERIFICATION_PERSON_NOT_FOUND = "06"
const val ERROR_LOGIN_VERIFICATION_NIF_DUPLICATED = "07"
const val ERROR_LOGIN_VERIFICATION_PERSON_BLOCKED = "08"
const val ERROR_LOGIN_VERIFICATION_PERSON_UNDERAGE = "09"
const val ERROR_LOGIN_VERIFICATION_PLATE_NOT_MATCH = "11"
const val ERROR_LOGIN_VERIFICATION_PLATE_INVALID_FORMAT = "12"
const val ERROR_LOGIN_VERIFICATION_INSURANCE_IN_MANAGEMENT = "13"
const val ERROR_LOGIN_VERIFICATION_NO_PENDING = "14"
const val VERIFICATION_ERROR_NOT_PENDING = "14"
const val VERIFICATION_ERROR_15_DAYS = "15"
const val VERIFICATION_ERROR_PRESENTIAL_VERIFICATION = "16"
/**
 * Putting this prefix before the Base64 text of PNG bytes forms a data: URI; the prefix declares
 * PNG whatever bytes follow it.
 */
const val BASE46_PREFIX = "data:image/png;base64,"

/*************************** TECHNICAL CONSTANTS **************************************************/

const val TRUE_STRING = "true"
const val EFI_STATE_STARTED = "INICIADO"
const val EFI_STATE_CLOSED = "CERRADO"
/**
 * The euro sign is not ASCII, so this source must stay UTF-8 encoded, which is the Kotlin
 * compiler's default.
 */
const val EURO_SYMBOLE = "€"
const val DATA_NO_POLICE = "sin seguro"
/**
 * PACKAGE_LINEA_DIRECTA has the same text as BUILD_VARIANT_LINEA_DIRECTA, while PACKAGE_PENELOPE
 * and BUILD_VARIANT_PENELOPE differ, so a package name and a variant name cannot always stand in
 * for each other.
 */
const val PACKAGE_PENELOPE = "es.babel.penelope"
const val PACKAGE_LINEA_DIRECTA = "linea.directa"
/**
 * These are MIME strings in type/subtype form; TYPE_DATA_TO_SEND later holds the same text/plain
 * value as MEDIA_TYPE_TEXT_PLAIN.
 */
const val MEDIA_TYPE_IMAGE = "image/jpeg"
const val MEDIA_TYPE_TEXT_PLAIN = "text/plain"
const val HEADER_AUTHORIZATION = "Authorization"
/**
 * This is the boundary between success and error statuses. With a code >= 300 check, 200 and 299
 * count as success, while 300, 404 and 500 count as errors, so 3xx redirects fall on the error
 * side.
 */
const val HTTP_ERROR_CODES_START = 300
/**
 * Upload names are uppercase labels. UPLOAD_NAME_CLAIM ends with an underscore, so it forms a full
 * name only once something is appended to it.
 */
const val UPLOAD_NAME_FRONT_RIGHT = "FRONTAL_DERECHO"
const val UPLOAD_NAME_ITV = "TARJETA_ITV"
const val UPLOAD_NAME_PERMISSION = "PERMISO_CIRCULACION"
const val UPLOAD_NAME_TECHNICAL_SHEET = "FICHA_TECNICA"
const val UPLOAD_NAME_DOCUMENTATION_BACK = "PERMISO_CONDUCIR_REVERSO"
const val UPLOAD_NAME_DOCUMENTATION_FRONT = "PERMISO_CONDUCIR_ANVERSO"
const val UPLOAD_NAME_DASHBOARD = "INTERIOR"
const val UPLOAD_NAME_KM_COUNTER = "KILOMETROS_VEHICULO"
const val UPLOAD_NAME_CLAIM = "RECLAMADA_"
const val UPLOAD_NAME_FRONT_LEFT = "FRONTAL_IZQUIERDO"
const val UPLOAD_NAME_BACK_LEFT = "TRASERA_IZQUIERDA"
const val UPLOAD_NAME_BACK_RIGHT = "TRASERA_DERECHA"
const val UPLOAD_NAME_ERROR = "ERROR_NOMBRANDO_IMAGEN"
const val URL_LDA_PROTOCOL_SECURE = "https"
const val URL_LDA_PROTOCOL_NOT_SECURE = "https"
/**
 * This is a path with no leading slash, so joining it to a host needs a "/" between them.
 */
const val URL_LOGIN_INCIDENCE_REPORT_SUBDOMAIN = "clientes/login.init.faces"
const val SUPPORT_EMAIL = "support@insurer.example"
/**
 * UNDERSCORE and DOT are Chars, so they suit Char overloads such as replace(Char, Char) and
 * split(Char), and == against a String does not compile.
 */
const val UNDERSCORE = '_'
const val DOT = '.'
/**
 * The letters L, P and X appear in both the pending-send and pending-refund lists, and G appears
 * in PENDING_SUMA_SIGN and in two refund constants, so one letter means different things in
 * different fields.
 */
const val RECEIPT_PENDING_SEND_TYPE_L = "L"
const val RECEIPT_PENDING_SEND_TYPE_P = "P"
const val RECEIPT_PENDING_SEND_TYPE_X = "X"
const val RECEIPT_PENDING_REFUND_SEND_TYPE_G = "G"
const val REFUND_PENDING_REFUND_TYPE_L = "L"
const val REFUND_PENDING_REFUND_TYPE_P = "P"
const val REFUND_PENDING_REFUND_TYPE_H = "H"
const val REFUND_PENDING_REFUND_TYPE_X = "X"
const val REFUND_PENDING_REFUND_TYPE_G = "G"
const val REFUND_IN_PROGRESS_TYPE_J = "J"
const val REFUND_IN_PROGRESS_TYPE_R = "R"
const val REFUND_IN_PROGRESS_TYPE_I = "I"
const val REFUND_IN_PROGRESS_TYPE_D = "D"
const val RECEIPT_RETURN_PAID_TYPE_J = "J"
const val RECEIPT_RETURN_PAID_TYPE_R = "R"
const val RECEIPT_RETURN_PAID_TYPE_I = "I"
const val RECEIPT_RETURN_PAID_TYPE_D = "D"
const val TYPE_DATA_TO_SEND = "text/plain"
/**
 * Each store link ends where an id must be appended: "id=" for the two Play forms and a trailing
 * "C" for the gallery link. The market: scheme is resolved by Android to an installed store app,
 * while the https forms are ordinary web links.
 */
const val GOOGLEPLAY_REDIRECT_URL = "https://play.google.com/store/apps/details?id="
const val APP_GALLERY_REDIRECT_URL = "https://appgallery.cloud.huawei.com/marketshare/app/C"
const val MARKET_REDIRECT_URL = "market://details?id="
/**
 * The first character decides where a parameter string can go. Strings starting with & extend a
 * URL that already has a query, and those starting with ? begin one. INIT_DEFAULT_PARAM and
 * INIT_DEFAULT_PARAM_MORE_INFO differ only in that character. Values ending in "=" or "_" are left
 * open for a campaign suffix.
 */
const val INIT_DEFAULT_PARAM = "&utm_source=digitalizacion&utm_medium=app&utm_campaign="
const val INIT_DEFAULT_PARAM_MORE_INFO = "?utm_source=digitalizacion&utm_medium=app&utm_campaign="
const val INIT_DEFAULT_QUOTE_CAR_PARAM = "&utm_source=enruta&utm_medium=app&utm_content=coche&app_client=APP&utm_campaign=app_appenruta_c_"
const val INIT_DEFAULT_QUOTE_HOME_PARAM = "&utm_source=enruta&utm_medium=app&utm_content=hogar&app_client=APP&utm_campaign=app_appenruta_h_"
const val INIT_DEFAULT_QUOTE_MOTO_PARAM = "&utm_source=enruta&utm_medium=app&utm_content=moto&app_client=APP&utm_campaign=app_appenruta_m_"
/**
 * %20 is a percent-encoded space, so the campaign reads with spaces once the query is decoded.
 */
const val PARAM_PARTE_MANAGE_MOTOR_LDA = "?utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_Gestionar%20parte%20motor"
const val PARAM_PARTE_MANAGE_MOTOR_PS = "?utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_Gestionar%20parte%20motor"
const val PARAM_PARTE_OPEN_HOME = "?utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_Abrir%20parte%20hogar"
const val PARAM_PARTE_OPEN_MOTOR_LDA = "?utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_Abrir%20parte%20motor"
const val PARAM_PARTE_OPEN_MOTOR_PS = "?utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_Abrir%20parte%20motor"
const val PARAM_FORGETPASS_LDA = "&utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_Recuperar%20contrasenia"
const val PARAM_CHANGEPASS_LDA = "&utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_Cambio%20contrasenia&app_client=APP"
const val PARAM_CHANGEPASS_PS = "&utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_Cambio%20contrasenia&app_client=APP"
const val PARAM_FORGETPASS_PS = "&utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_Recuperar%20contrasenia"
const val PARAM_RENEW_LDA = "&utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_mi%20renovacion"
const val PARAM_RENEW_PS = "&utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_mi%20renovacion"
const val PARAM_PROMOTION_LDA = "&utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_mis%20promociones"
const val PARAM_PROMOTION_PS = "&utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_mis%20promociones"
const val PARAM_YOUR_PROMOTION_LDA = "&utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_tus%20promociones"
const val PARAM_YOUR_PROMOTION_PS = "&utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_tus%20promociones"
const val PARAM_QUERY_WEBVIEW_LDA = "?utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_coberturas"
const val PARAM_QUERY_WEBVIEW_PS = "?utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_coberturas"
/**
 * 2 * 1024 * 1024 = 2,097,152 bytes, held as an Int.
 */
const val IMAGE_UPLOAD_MAX_SIZE_BYTES = 2 * 1024 * 1024
/**
 * The extension is uppercase, and endsWith is case-sensitive unless ignoreCase = true is passed,
 * so "photo.jpg" does not end with it.
 */
const val IMAGE_EXTENSION = ".JPG"
/**
 * This is a charset name in the form Charset.forName and URLEncoder.encode(String, String) accept.
 */
const val UTF_8 = "UTF-8"
/**
 * The referrer value is encoded one level deeper than a plain query: %3D and %26 decode to = and &
 * inside the referrer, and %2520 decodes first to %20 and only on a second pass to a space.
 */
const val GOOGLEPLAY_PARAMS_ANALYTICS_LDA = "&referrer=utm_source%3Ddigitalizacion%26utm_medium%3Dapp%26utm_campaign%3Dlda_app_Poliza%2520pg5"
const val GOOGLEPLAY_PARAMS_ANALYTICS_PG5 = "&referrer=utm_source%3Ddigitalizacion%26utm_medium%3Dapp%26utm_campaign%3Dpg5_app_Poliza%2520lda"
/**
 * This is an Android intent action string; if no activity on the device handles it, startActivity
 * throws ActivityNotFoundException.
 */
const val SETTINGS_UPDATE_PAGE = "android.settings.SYSTEM_UPDATE_SETTINGS"
/**
 * It begins with a dot, so it is a suffix joined onto another name. TYPE_PROVIDER below is the
 * application/pkpass MIME type.
 */
const val EXTENSION_PROVIDER = ".provider"
const val TYPE_PROVIDER = "application/pkpass"
const val TITLE_OPEN_FILE = "Wallet"
/**
 * The constant has no unit in its type; the unit comes from the call it is passed to.
 */
const val TIMEOUT_RETROFIT = 90L
/**
 * 86,400,000 is 24 × 60 × 60 × 1000 and fits in an Int, but multiplying it by 25 days or more
 * overflows Int: 25 × 86,400,000 = 2,160,000,000, which is above 2,147,483,647. Converting to Long
 * first avoids this.
 */
const val TIME_DAY_MILLIS = 86400000
const val BUILD_VARIANT_LINEA_DIRECTA = "linea.directa"
const val BUILD_VARIANT_PENELOPE = "penelope.app"
const val LOGIN_CONFIG_PENELOPE = "PG5"
const val LOGIN_CONFIG = "ENRUTA"
const val ANDROID_PLATFORM = "ANDROID"
const val CONTENT = "CDO"
const val EXPIRED_DOCUMENT_CONSUMER = "004"
/**
 * Each Kodein tag equals its own name, so every tag here is distinct. A binding declared with a
 * tag is found only by a lookup that uses the same tag, and two bindings of one type need
 * different tags.
 */
const val KODEIN_TAG_DIALOG_LOADING = "KODEIN_TAG_DIALOG_LOADING"
const val KODEIN_TAG_DIALOG_CANCEL_COVERAGE = "KODEIN_TAG_DIALOG_CANCEL_COVERAGE"
const val KODEIN_TAG_DIALOG_CHANGE_APP = "KODEIN_TAG_DIALOG_CHANGE_APP"
const val KODEIN_TAG_DIALOG_VERIFICATION = "KODEIN_TAG_DIALOG_VERIFICATION"
const val KODEIN_TAG_DIALOG_ATTENTION = "KODEIN_TAG_DIALOG_ATTENTION"
const val KODEIN_TAG_DIALOG_ACCEPT = "KODEIN_TAG_DIALOG_ACCEPT"
const val KODEIN_TAG_DIALOG_DELETE_CREDIT_CARD = "KODEIN_TAG_DIALOG_DELETE_CREDIT_CARD"
const val KODEIN_TAG_DIALOG_ACCEPT_DOCUMENTATION = "KODEIN_TAG_DIALOG_ACCEPT_DOCUMENTATION"
const val KODEIN_TAG_DIALOG_TOW_CHANGE_BATTERY = "KODEIN_TAG_DIALOG_TOW_CHANGE_BATTERY"
const val KODEIN_TAG_DIALOG_TOW_HOW_TO_CHANGE = "KODEIN_TAG_DIALOG_TOW_HOW_TO_CHANGE"
const val KODEIN_TAG_DIALOG_TOW_CHOOSE_WORKSHOP = "KODEIN_TAG_DIALOG_TOW_CHOOSE_WORKSHOP"
const val KODEIN_TAG_DIALOG_SLIDER = "KODEIN_TAG_DIALOG_SLIDER"
const val KODEIN_TAG_DIALOG_FINGERPRINT = "KODEIN_TAG_DIALOG_FINGERPRINT"
const val KODEIN_TAG_DIALOG_PAYCHECK = "KODEIN_TAG_DIALOG_PAYCHECK"
const val KODEIN_TAG_DIALOG_SELECTOR = "KODEIN_TAG_DIALOG_SELECTOR"
const val KODEIN_TAG_DIALOG_RENEWAL = "KODEIN_TAG_DIALOG_RENEWAL"
const val KODEIN_TAG_DIALOG_PROMOTIONS = "KODEIN_TAG_DIALOG_PROMOTIONS"
const val KODEIN_TAG_DIALOG_SIMPLE = "KODEIN_TAG_DIALOG_SIMPLE"
const val KODEIN_TAG_DIALOG_SIMPLE_VERTICAL = "KODEIN_TAG_DIALOG_SIMPLE_VERTICAL"
const val KODEIN_TAG_DIALOG_INFO = "KODEIN_TAG_DIALOG_INFO"
const val KODEIN_TAG_DIALOG_UNKNOWN_ERROR = "KODEIN_TAG_DIALOG_UNKNOWN_ERROR"
const val KODEIN_TAG_DIALOG_ATTACH_PHOTO = "KODEIN_TAG_DIALOG_ATTACH_PHOTO"
const val KODEIN_TAG_DIALOG_CEPSA = "KODEIN_TAG_DIALOG_CEPSA"
const val DOCUMENT_VALUE_CANCELLATION_ID = "99000030" 
/**
 * Discount reasons are matched as exact uppercase text, including the space, so "Tarjeta oro"
 * would not equal REASON_DISCOUNT_GOLD_CARD.
 */
const val REASON_DISCOUNT_GOLD_CARD = "TARJETA ORO" 
const val REASON_DISCOUNT_SUMA_CARD = "TARJETA SUMA"
