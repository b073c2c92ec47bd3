/*
 * Groups the string constants used for document cancellation: one identifier value, three
 * single-letter codes and a set of two-digit state codes.
 */
package com.galvadex.lineadirecta.data.constant

object CancellationState {
    const val DOCUMENT_VALUE_CANCELLATION_ID = "99000030"
    const val DOCUMENT_CANCELLATION_F = "F"
    const val DOCUMENT_CANCELLATION_C = "C"
    const val DOCUMENT_CANCELLATION_R = "R"
    const val DOCUMENT_CANCELLATION_STATE_NO_DOCUMENT = "91"
    const val DOCUMENT_CANCELLATION_STATE_PENDING = "01"
    const val DOCUMENT_CANCELLATION_STATE_CONFIRMED = "02"
    /**
     * The received codes are not in numeric order: _1 is 05, _2 is 06 and _3 is 04, so match them
     * by constant name, not by suffix.
     */
    const val DOCUMENT_CANCELLATION_STATE_RECEIVED = "03"
    const val DOCUMENT_CANCELLATION_STATE_RECEIVED_1 = "05"
    const val DOCUMENT_CANCELLATION_STATE_RECEIVED_2 = "06"
    const val DOCUMENT_CANCELLATION_STATE_RECEIVED_3 = "04"
}
