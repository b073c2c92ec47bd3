package com.galvadex.lineadirecta

import androidx.fragment.app.Fragment

/**
 * It allows retrieving an string argument of the fragment.
 *
 * @param key Fragment argument key
 * @param defaultValue Default value returned in case nothing is in the argument with the passed [key]
 */
fun Fragment.getStringArg(key: String, defaultValue: String = ""): String =
    arguments?.getString(key, defaultValue) ?: defaultValue
