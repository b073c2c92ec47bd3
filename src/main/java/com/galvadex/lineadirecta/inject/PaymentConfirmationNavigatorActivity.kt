package com.galvadex.lineadirecta.inject

import android.app.Activity
import org.kodein.di.TypeReference

/**
 * Captures the Activity type for the Kodein lookup.
 */
class PaymentConfirmationNavigatorActivity : TypeReference<Activity>()
