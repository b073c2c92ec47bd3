// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.core.state

import java.io.Serializable

/**
 * Marker for the state classes that view models publish. A state is Serializable: the app hands a
 * whole state on as a result cast to Serializable.
 */
interface EmaBaseState : Serializable
