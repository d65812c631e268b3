/*
 * Wraps either a random event or a story beat as one type.
 */
package com.velsavik.pet.game

sealed class PetEvent {
    data class Random(val ev: StoryData.REvent) : PetEvent()
    data class Story(val beat: StoryData.Beat) : PetEvent()
}
