// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.core.state

/**
 * Marker for the state classes that view models publish.
 */
interface EmaBaseState
