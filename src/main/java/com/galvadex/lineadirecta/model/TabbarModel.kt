/*
 * Immutable tab bar state whose selection helpers never modify the instance but return a changed
 * copy, so callers must keep the returned model.
 */
package com.galvadex.lineadirecta.model

import java.io.Serializable

data class TabbarModel (
    val expanded: Boolean = false,
    val visibility: Boolean = true,
    val buttons: List<TabbarButtonModel> = emptyList(),
    val expandedTexts: List<TabbarTextExpandedModel> = emptyList(),
) : Serializable {

    fun findButton(text: String): TabbarButtonModel? {
        return buttons.find { button -> button.text == text }
    }

    fun selectButton(text: String, selected: Boolean): TabbarModel{
        findButton(text)?.let { selectedButton ->
            val selectedButtonIndex = buttons.indexOf(selectedButton)
            // Every other button is deselected, so passing false clears all selection; selecting B
            // in A, B, C gives false, true, false.
            val newList = buttons.mapIndexed { index, button ->
                button.copy(selected = index == selectedButtonIndex && selected)
            }

            return copy(buttons = newList)
        }

        return this
    }

    fun selectButton(index: Int, selected: Boolean): TabbarModel{
        // Unlike the text variant, the other buttons keep their state; an index outside the list
        // throws IndexOutOfBoundsException.
        val selectedButton = this.buttons[index]
        val newList = buttons.map { button ->
            if(selectedButton == button) selectedButton.copy(selected = selected)
            else button
        }

        return copy(buttons = newList)
    }
}
