// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.android.navigation

import android.os.Bundle
import es.babel.easymvvm.core.state.EmaBaseState
import java.util.UUID

/**
 * Input states travel in fragment arguments as a reference (a state's fields need not be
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

    /**
     * The input state under [key]; with no key, the one input state the bundle carries.
     */
    @Synchronized
    fun fromBundle(bundle: Bundle?, key: String?): EmaBaseState? = idIn(bundle, key)?.let { states[it] }

    @Synchronized
    fun release(bundle: Bundle?, key: String?) {
        idIn(bundle, key)?.let { states.remove(it) }
    }

    private fun idIn(bundle: Bundle?, key: String?): String? = when {
        bundle == null -> null
        key != null -> bundle.getString(key)
        else -> bundle.keySet().map { bundle.get(it) }.filterIsInstance<String>().firstOrNull { it in states }
    }
}
