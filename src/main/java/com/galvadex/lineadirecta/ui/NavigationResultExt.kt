package com.galvadex.lineadirecta.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/**
 * 1 -> Find the destination navigation controller
 * 2 -> Set the result to the saved state handle
 * 3 -> Move to next backstack destination
 */
fun <T> Fragment.setNavigationResult(key: String, value: T) {
    findNavController().apply {
        // The value is written to the previous entry before popping. With no previous entry it is
        // dropped, but the pop still happens.
        previousBackStackEntry?.savedStateHandle?.set(key, value)
        popBackStack()
    }
}

/**
 * 1 -> Get the current backstack entry
 * andThen
 * 2 -> Listen for lifecycle event where the fragment/destination is RESUMED and we can access of the component New States
 * 3 -> Process code so you can use your stuff
 */
fun <T> Fragment.getNavigationResult(id: Int, key: String, onResult: (T) -> Unit) {
    // getBackStackEntry throws IllegalArgumentException when the id is not on the back stack, so
    // the destination must already be there.
    findNavController().getBackStackEntry(id).also { navBackStackEntry ->
        LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && navBackStackEntry.savedStateHandle.contains(
                    key
                )
            ) {
                // A stored null never reaches onResult, but the key is still removed below.
                navBackStackEntry.savedStateHandle.get<T>(key)?.apply {
                    onResult(this)
                }
                // Removing the key means each result is delivered once, not again on every later
                // resume.
                navBackStackEntry.savedStateHandle.remove<T>(key)
            }
        }.apply {
            navBackStackEntry.lifecycle.addObserver(this)
        }
    }
}

/**
 * 1 -> The destination id
 * 2 -> when require something related to the destination (navigate, ...) and
 *      the result is a IllegalArgumentException it means that the destination is out of the BackStack
 */
fun NavController.isFragmentInBackStack(destinationId: Int) = try {
    // Used only for its exception. Any Throwable is read as "not in the back stack".
    getBackStackEntry(destinationId)
    true
} catch (e: Throwable) {
    false
}
