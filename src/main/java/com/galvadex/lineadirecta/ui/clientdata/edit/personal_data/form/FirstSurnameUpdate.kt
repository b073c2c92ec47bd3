/*
 * Checks a first-surname edit against a character whitelist and stores the text in upper case,
 * together with an error flag that tells whether it is valid.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form

import java.util.Locale

class FirstSurnameUpdate(
    val changed: FirstSurnameChanged,
    val original: ClientDataEditPersonalState
) : Function1<ClientDataEditPersonalState, ClientDataEditPersonalState> {

    override fun invoke(state: ClientDataEditPersonalState): ClientDataEditPersonalState {
        // Letters (including accented ones), dots, whitespace and hyphens
        val surnamePattern = Regex("^([a-zA-Z\u00c0\u00c1\u00c2\u00c3\u00c4\u00c5\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u00d2\u00d3\u00d4\u00d5\u00d6\u00d9\u00da\u00db\u00dc\u00dd\u00e0\u00e1\u00e2\u00e3\u00e4\u00e5\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f0\u00f2\u00f3\u00f4\u00f5\u00f6\u00f9\u00fa\u00fb\u00fc\u00fd\u00ff\u00f1\u00d1\u00ba\u00aa.\\s\\-])+\$")
        // The check runs on the raw input. For example, "Smith-Jones" passes, but "O'Neil" fails
        // because the apostrophe is not in the allowed set, and "" fails as empty.
        val hasError = changed.firstSurname.isEmpty() || !surnamePattern.matches(changed.firstSurname)
        // The text is stored even when hasError is true, so the field keeps what was typed.
        // Locale.ROOT makes the upper-casing the same on every device locale.
        return state.copy(
            firstSurnameError = hasError,
            editPersonalModel = original.editPersonalModel.copy(
                firstSurname = changed.firstSurname.toUpperCase(Locale.ROOT)
            )
        )
    }
}
