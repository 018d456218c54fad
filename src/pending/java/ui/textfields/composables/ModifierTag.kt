/*
 * Appends an integer tag element to a modifier chain through ModifierChains.append.
 */
package ui.textfields.composables

import modifiers.ModifierChain
import modifiers.ModifierChains

fun ModifierChain.withTag(tag: Int): ModifierChain = ModifierChains.append(this, ModifierTagElement(tag))
