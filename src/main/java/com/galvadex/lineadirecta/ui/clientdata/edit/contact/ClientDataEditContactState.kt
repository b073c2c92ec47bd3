package com.galvadex.lineadirecta.ui.clientdata.edit.contact

/**
 * As a const val, it is inlined into every use site at compile time.
 */
const val ADDRESS_LENGTH: Int = 5
