/*
 * Named type reference used to look up PhoneListManager in the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PhoneListManager

import org.kodein.di.TypeReference

class PhoneListManagerRef : TypeReference<PhoneListManager>()
