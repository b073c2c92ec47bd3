/*
 * Kodein type token whose superclass type argument captures BaseActivity for lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.base.BaseActivity

import org.kodein.di.TypeReference

class BaseActivityTypeRef : TypeReference<BaseActivity>()
