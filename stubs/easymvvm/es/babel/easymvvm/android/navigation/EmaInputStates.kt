// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.android.navigation

import android.os.Bundle
import es.babel.easymvvm.core.state.EmaBaseState
import java.util.UUID

/**
 * Input states travel in fragment arguments as a reference (the state classes need not be
 * serializable): the bundle holds, under the state class name, an id of this in-memory store.
 */
object EmaInputStates {

    private val states = HashMap<String, EmaBaseState>()

    @Synchronized
    fun toBundle(inputState: EmaBaseState): Bundle {
        val id = UUID.randomUUID().toString()
        states[id] = inputState
        return Bundle().apply { putString(inputState.javaClass.name, id) }
    }

    @Synchronized
    fun fromBundle(bundle: Bundle?, key: String?): EmaBaseState? =
        key?.let { bundle?.getString(it) }?.let { states[it] }

    @Synchronized
    fun release(bundle: Bundle?, key: String?) {
        key?.let { bundle?.getString(it) }?.let { states.remove(it) }
    }
}
