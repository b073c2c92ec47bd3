/*
 * Holds the format pattern that PhoneIntent fills with the number to build the dialer's tel URI.
 */
@file:JvmName("ContextPhoneManagerKt")

package com.galvadex.lineadirecta.data.manager

const val PHONE_DATA = "tel:%s"
