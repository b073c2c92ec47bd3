package com.galvadex.lineadirecta.domain.manager

import com.galvadex.lineadirecta.domain.model.PoliceModel

/**
 * Gets phone number to call for help, depending on the insured incident type (home or vehicle).
 *
 * @param isPenelope true to use the Penelope phones, or false to use the LdA ones
 */
open class SupportPhoneManager(val isPenelope: Boolean) {
    /**
     * Returns the phone reference number for help according to the insured right
     *
     * @param police Police data
     * @return [String] Returns a string with the phone number for the claim type (Home or Motor).
     */
    open fun getPhone(police: PoliceModel): String {
        // Any policy whose isHome is false gets the motor phone.
        return if (police.isHome()) getHomePhone() else getMotorPhone()
    }

    open fun getMotorPhone(): String {
        // isPenelope is fixed at construction, so one instance always answers from the same phone
        // set.
        return if (isPenelope) getPenelopeMotorPhone() else getLdaMotorPhone()
    }

    open fun getHomePhone(): String {
        return if (isPenelope) getPenelopeHomePhone() else getLdaHomePhone()
    }

    /**
     * Each number has its own open getter, so a subclass can replace one number without touching
     * the selection logic.
     */
    open fun getLdaHomePhone(): String {
        return SUPPORT_PHONE_LDA_HOME
    }

    open fun getLdaMotorPhone(): String {
        return SUPPORT_PHONE_LDA_MOTOR
    }

    open fun getPenelopeHomePhone(): String {
        return SUPPORT_PHONE_PENELOPE_HOME
    }

    open fun getPenelopeMotorPhone(): String {
        return SUPPORT_PHONE_PENELOPE_MOTOR
    }

    companion object {
        /**
         * The Penelope motor and home numbers are equal, so with isPenelope true isHome does not
         * change the result.
         */
        private const val SUPPORT_PHONE_PENELOPE_MOTOR = "900 000 003"
        private const val SUPPORT_PHONE_PENELOPE_HOME = "900 000 003"
        private const val SUPPORT_PHONE_LDA_MOTOR = "900 000 002"
        private const val SUPPORT_PHONE_LDA_HOME = "900 000 001"
    }
}
