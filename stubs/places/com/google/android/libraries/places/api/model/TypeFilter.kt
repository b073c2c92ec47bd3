// Stand-in for the Google Places SDK (not served by any registry): only the members this app calls.
package com.google.android.libraries.places.api.model

/** Kinds of result an autocomplete search may be limited to. */
enum class TypeFilter { ADDRESS }
