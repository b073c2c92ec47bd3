/*
 * Subclassing TypeReference keeps the BaseActivity type available to Kodein at runtime.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.base.BaseActivity
import org.kodein.di.TypeReference

class SumaNavigatorBindingBaseActivityRef : TypeReference<BaseActivity>()
