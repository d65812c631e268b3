/*
 * Checks GameLogic and Rules directly on PetState values, with no activity: blocked interactions,
 * the daily XP cap, sleeping hungry, the choice of ending and the decay on return. Every test uses
 * one fixed clock and a pet from pet(), whose act-1 random events are marked fired.
 */
package com.velsavik.pet

import com.velsavik.pet.data.PetState
import com.velsavik.pet.game.GameLogic
import com.velsavik.pet.game.Rules
import com.velsavik.pet.game.StoryData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The game rules the game screen, endings and return rest on. */
class RulesTest {
    /**
     * A fixed instant keeps the day key and elapsed times the same on every run.
     */
    private val now = 1_800_000_000_000L

    /** A started act-1 pet whose random events have all fired, so results do not depend on the roll. */
    private fun pet() = PetState("小桃", "", lastOpenMs = now, dayKey = Rules.dayKeyOf(now)).also { p ->
        p.eventsFired.addAll(StoryData.eventsOfAct(1).map { it.id })
    }

    @Test
    fun limitsCooldownsAndEmptyEnergyBlockWithoutCost() {
        val p = pet().also { it.dailyTv = 2; it.dailyBookshelf = 3; it.lastSleepMs = now - 60_000; it.energy = 0 }
        assertEquals(StoryData.TV_LIMIT, GameLogic.interact(p, "tv", "noon", now).line)
        assertEquals(StoryData.BOOKSHELF_LIMIT, GameLogic.interact(p, "bookshelf", "noon", now).line)
        assertEquals(StoryData.SLEEP_CD, GameLogic.interact(p, "sleep", "noon", now).line)
        assertEquals(StoryData.STAMINA0, GameLogic.interact(p, "feed", "noon", now).line)
        assertEquals(StoryData.STARGAZE_BLOCKED, GameLogic.interact(p, "stargaze", "night", now).line)
        // Each blocked tap returns its notice line and leaves interactions at 0; chime, not
        // blocked here, counts one.
        assertEquals(0, p.interactions)
        GameLogic.interact(p, "chime", "noon", now)
        assertEquals(1, p.interactions)
    }

    @Test
    fun xpStopsAtTheDailyCapAndLevelsCarryTheRest() {
        // With xp one short of xpNeed, the pet levels once to 2 and keeps 2 XP, so the study tap
        // added 3, which lifts xpToday from 42 to the cap.
        val p = pet().also { it.xpToday = 42; it.xp = it.xpNeed() - 1 }
        GameLogic.interact(p, "study", "noon", now)
        assertEquals(2, p.level)
        assertEquals(2, p.xp)
        assertEquals(Rules.DAILY_XP_CAP, p.xpToday)
        GameLogic.interact(p, "study", "noon", now)
        // At the cap a second study adds nothing.
        assertEquals(2, p.xp)
    }

    @Test
    fun sleepingHungryEmptiesSatietyAndRefillsEnergy() {
        val p = pet().also { it.satiety = 10; it.energy = 0 }
        // Sleeping with satiety 10 plays the warning sound, empties satiety and fills energy to
        // its cap.
        assertEquals("sfx_13_warn", GameLogic.interact(p, "sleep", "night", now).sfx)
        assertEquals(0, p.satiety)
        assertEquals(p.energyCap(), p.energy)
        assertTrue(p.asleep)
    }

    @Test
    fun endingFollowsTheChoiceAndThePromiseAt95() {
        fun ending(chosen: String, lines: String) = GameLogic.decideEnding(pet().also { it.endingChosen = chosen; it.preLinesAt95 = lines })
        // preLinesAt95 is a slash-separated string; with keep, a first number of 65 gives B and 55
        // gives A, while truth with 10 gives C.
        assertEquals("C", ending("truth", "10/0/0"))
        assertEquals("B", ending("keep", "65/0/0"))
        assertEquals("A", ending("keep", "55/0/0"))
    }

    @Test
    fun returningDecaysInWholeStepsAndANewDayClearsTheLimits() {
        val p = pet().also { it.lastOpenMs = now - 10 * 3_600_000L; it.dailyTv = 2; it.dayKey = "old" }
        // Ten hours away with an old day key: onEnter reports a return, satiety and mood fall to
        // 20 and 80, and the TV count resets.
        assertTrue(GameLogic.onEnter(p, now))
        assertEquals(20, p.satiety)
        assertEquals(80, p.mood)
        assertEquals(0, p.dailyTv)
        val back = pet().also { it.lastOpenMs = now + 3_600_000L }
        // A last-open time an hour ahead of now counts as no return and leaves satiety at 80.
        assertFalse(GameLogic.onEnter(back, now))
        assertEquals(80, back.satiety)
    }
}
