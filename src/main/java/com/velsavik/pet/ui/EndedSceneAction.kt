/*
 * Plays the level-up sound, stops the finale, clears the saved state, drops the pet, then calls
 * bump.
 */
package com.velsavik.pet.ui

import com.velsavik.pet.PetApp

internal object EndedSceneAction : () -> Unit {
    override fun invoke() {
        PetApp.audio.playSfx("sfx_12_levelup")
        PetApp.audio.stopFinale()
        PetApp.repo.clearState(); PetApp.pet = null; PetApp.bump()
    }
}
