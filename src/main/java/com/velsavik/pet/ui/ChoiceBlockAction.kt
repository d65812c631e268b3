/*
 * Plays the choice sound, then sends key and the id of opts[i] to PetApp.doChoice, so i must be a
 * valid index into opts.
 */
package com.velsavik.pet.ui

import com.velsavik.pet.PetApp
import com.velsavik.pet.game.StoryData

internal class ChoiceBlockAction(private val key: String, private val opts: List<StoryData.ChoiceOpt>, private val i: Int) : () -> Unit {
    override fun invoke() {
        PetApp.audio.playSfx("sfx_15_choice")
        PetApp.doChoice(key, opts[i].id)
    }
}
