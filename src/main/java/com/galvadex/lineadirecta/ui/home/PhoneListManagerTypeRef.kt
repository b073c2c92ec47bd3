/*
 * Captures PhoneListManager as a Kodein TypeReference subclass, usable as a binding or lookup key.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.manager.PhoneListManager

import org.kodein.di.TypeReference

class PhoneListManagerTypeRef : TypeReference<PhoneListManager>()
