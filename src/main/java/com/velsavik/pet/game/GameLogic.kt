/*
 * Applies pet interactions and story choices to a mutable PetState, then runs a level sweep that
 * gathers story beats, act-crossing backfill events and, at level 100, the ending. interact and
 * applyChoice both change stats first, add XP, then call sweepLevels and repack its SweepRes into
 * an ActionRes. onEnter is meant to run on each open: it resets daily counters on a new day key
 * and applies offline decay and energy regeneration before stamping lastOpenMs. decideEnding reads
 * the line snapshot that applyChoice stores when choice "95" is made.
 */
package com.velsavik.pet.game

import com.velsavik.pet.data.PetState
import kotlin.random.Random

/**
 * Core game rules: interaction limits, cooldowns and XP, level sweeps,
 * random events, choices and the ending decision.
 */
object GameLogic {

    // Grants XP limited by the remaining daily allowance (45 per day); returns the amount granted.
    private fun grantCappedXp(state: PetState, amount: Int): Int {
        // Room is floored at 0, so once xpToday reaches 45 nothing more is granted; e.g. xpToday
        // 42 and amount 8 gives room 3 and grants 3. XP added elsewhere by direct xp += does not
        // count toward xpToday.
        val room = (Rules.DAILY_XP_CAP - state.xpToday).coerceAtLeast(0)
        val capped = amount.coerceAtMost(room).coerceAtLeast(0)
        state.xp += capped
        state.xpToday += capped
        return capped
    }

    /**
     * leveledUpTo is the last level reached in the sweep (0 if none), ended is the ending letter
     * or empty, notifyAct is the act-crossing level (0 if none).
     */
    data class SweepRes(
        val leveledUpTo: Int,
        val beats: List<StoryData.Beat>,
        val backfill: List<StoryData.REvent>,
        val ended: String,
        val notifyAct: Int,
    )

    fun canTruth(s: PetState): Boolean =
        s.promiseLine >= Rules.C_THRESHOLD && s.warmthLine >= Rules.C_THRESHOLD && s.curiosityLine >= Rules.C_THRESHOLD

    fun rollRandomEvent(s: PetState): StoryData.REvent? {
        val candidates = StoryData.eventsOfAct(s.act).filter { it.id !in s.eventsFired }
        // An empty candidate list returns null before rolling; otherwise the 15% roll passes on
        // values 0..14.
        if (candidates.isEmpty() || Random.nextInt(100) >= 15) return null
        val ev = candidates[Random.nextInt(candidates.size)]
        // Recording the id means each event fires at most once per save.
        s.eventsFired.add(ev.id)
        return ev
    }

    private fun applyHiddenGain(s: PetState, ev: StoryData.REvent) {
        val hidden = ev.hidden ?: return
        // Hidden values other than these three grant nothing.
        when (hidden) {
            "promise" -> Rules.addPromise(s, Rules.GAIN_EVENT_HIDDEN)
            "warmth" -> Rules.addWarmth(s, Rules.GAIN_EVENT_HIDDEN)
            "curiosity" -> Rules.addCuriosity(s, Rules.GAIN_EVENT_HIDDEN)
        }
    }

    fun applyChoice(s: PetState, key: String, optId: String): ActionRes {
        val c = StoryData.choiceByKey(key)
        // An unknown option id returns an empty result and records nothing.
        val opt = c.options.find { it.id == optId } ?: return ActionRes(null)
        s.choices[key] = optId
        if (key == "95") {
            // The snapshot is taken before this choice's own bonus is applied, as
            // "promise/warmth/curiosity".
            s.preLinesAt95 = "${s.promiseLine}/${s.warmthLine}/${s.curiosityLine}"
            s.endingChosen = optId
            if (optId == "keep") Rules.addPromise(s, Rules.GAIN_LV95_PROMISE) else Rules.addWarmth(s, Rules.GAIN_LV95_WARMTH)
        } else if (opt.effect == "warmth") {
            Rules.addWarmth(s, Rules.GAIN_CHOICE_WARMTH)
        } else if (opt.effect == "curiosity") {
            Rules.addCuriosity(s, Rules.GAIN_CHOICE_CURIOSITY)
        }
        // This flat 10 XP bypasses the daily cap in grantCappedXp.
        s.xp += Rules.XP_CHOICE
        val sw = sweepLevels(s, 0, System.currentTimeMillis())
        return ActionRes(
            line = opt.result, sfx = "sfx_15_choice",
            leveledUpTo = sw.leveledUpTo, beats = sw.beats, backfill = sw.backfill,
            ended = sw.ended, notifyLevel = sw.leveledUpTo, notifyAct = sw.notifyAct,
        )
    }

    /**
     * Example: "truth" gives C whatever the lines; "keep" with snapshot promise 65 gives B, with
     * 55 gives A; any other option gives A.
     */
    fun decideEnding(s: PetState): String {
        // Parts that fail to parse become 0.
        val parts = s.preLinesAt95.split("/").map { it.toIntOrNull() ?: 0 }
        val p = parts.firstOrNull() ?: s.promiseLine
        val ending = when {
            s.endingChosen == "truth" -> "C"
            s.endingChosen == "keep" && p >= Rules.B_PROMISE_THRESHOLD -> "B"
            else -> "A"
        }
        // Storing the ending stops later sweeps from deciding again and makes interact return
        // early.
        s.ended = ending
        return ending
    }

    // Returns true when the player comes back after more than 4 hours away.
    fun onEnter(s: PetState, nowMs: Long): Boolean {
        // Uses the raw gap, so it is true only beyond 14,400,000 ms (4 hours) and only for a
        // started, unended game.
        val longAway = s.started && s.lastOpenMs > 0L && nowMs - s.lastOpenMs > Rules.OFFLINE_RETURN_MS && s.ended.isEmpty()
        val day = Rules.dayKeyOf(nowMs)
        // A changed day key clears the daily XP allowance and the bookshelf and TV limits.
        if (s.dayKey != day) { s.dayKey = day; s.xpToday = 0; s.dailyBookshelf = 0; s.dailyTv = 0 }
        if (s.started && s.lastOpenMs > 0L && s.ended.isEmpty()) {
            // Clamped to 24 hours so long absences cost at most one day, and a clock set backwards
            // gives 0.
            val elapsed = (nowMs - s.lastOpenMs).coerceIn(0L, Rules.OFFLINE_DECAY_CAP_MS)
            val hours = elapsed / 3_600_000L
            // Decay comes in whole steps: each full 4 hours costs 30 satiety, each full 12 hours
            // 20 mood; 10 hours away costs 60 satiety and no mood.
            s.satiety = (s.satiety - (hours / 4L * 30L).toInt()).coerceIn(0, 100)
            s.mood = (s.mood - (hours / 12L * 20L).toInt()).coerceIn(0, 100)
            // one energy point back per 2 hours offline
            s.energy = (s.energy + (elapsed / Rules.ENERGY_REGEN_MS).toInt().coerceIn(0, s.energyCap() - s.energy).coerceAtLeast(0))
                .coerceAtMost(s.energyCap())
        }
        // Stamped after decay so the next open measures from now.
        s.lastOpenMs = nowMs
        return longAway
    }

    /**
     * Order is the ended check, per-hotspot limits and cooldowns, the energy gate, effects, capped
     * XP, the random event, the level sweep, then line choice.
     */
    fun interact(s: PetState, hotspot: String, dayPhase: String, nowMs: Long): ActionRes {
        if (s.ended.isNotEmpty()) return ActionRes(null, "sfx_01_tap")
        // hard limits / cooldowns (no energy, no XP)
        when {
            hotspot == "stargaze" && !Rules.canStargaze(s, dayPhase) ->
                return ActionRes(StoryData.STARGAZE_BLOCKED, "sfx_01_tap")
            hotspot == "bookshelf" && s.dailyBookshelf >= Rules.BOOKSHELF_PER_DAY ->
                return ActionRes(StoryData.BOOKSHELF_LIMIT, "sfx_06_page")
            hotspot == "tv" && s.dailyTv >= Rules.TV_PER_DAY ->
                return ActionRes(StoryData.TV_LIMIT, "sfx_05_remote")
            // The sleep cooldown is 900,000 ms, 15 minutes since the last sleep.
            hotspot == "sleep" && nowMs - s.lastSleepMs < Rules.SLEEP_CD_MS ->
                return ActionRes(StoryData.SLEEP_CD, "sfx_08_bedpat")
        }
        // actions that cost energy are blocked at 0 energy
        if (Rules.consumesEnergy(hotspot) && s.energy <= 0) {
            return ActionRes(StoryData.STAMINA0, "sfx_13_warn")
        }
        var sfx = "sfx_08_bedpat"
        var xpGain = 0
        when (hotspot) {
            "nap" -> { s.energy -= 1; s.mood = (s.mood + 8).coerceIn(0, 100); Rules.addWarmth(s, Rules.GAIN_NAP_WARMTH); s.intimacy = (s.intimacy + 1).coerceIn(0, 100); xpGain = Rules.XP_NAP; sfx = "sfx_04_cushion" }
            "feed" -> { s.energy -= 1; s.satiety = (s.satiety + 15).coerceIn(0, 100); xpGain = Rules.XP_FEED; sfx = "sfx_02_fridge" }
            "play" -> { s.energy -= 1; Rules.addCuriosity(s, Rules.GAIN_SWING_CURIOSITY); s.mood = (s.mood + 6).coerceIn(0, 100); s.intimacy = (s.intimacy + 1).coerceIn(0, 100); xpGain = Rules.XP_PLAY; sfx = "sfx_09_creak" }
            "chime" -> { s.mood = (s.mood + 3).coerceIn(0, 100); sfx = "sfx_07_chime" }
            "flowerpick" -> { s.energy -= 1; s.mood = (s.mood + 5).coerceIn(0, 100); s.intimacy = (s.intimacy + 1).coerceIn(0, 100); sfx = "sfx_10_pluck" }
            "snackbuy" -> { s.energy -= 1; s.satiety = (s.satiety + 10).coerceIn(0, 100); s.mood = (s.mood + 3).coerceIn(0, 100); s.intimacy = (s.intimacy + 1).coerceIn(0, 100); sfx = "sfx_07_chime" }
            "feast" -> { s.energy -= 1; s.satiety = (s.satiety + 30).coerceIn(0, 100); s.mood = (s.mood + 5).coerceIn(0, 100); xpGain = Rules.XP_FEAST; sfx = "sfx_03_spatula" }
            "tv" -> { s.dailyTv += 1; Rules.addCuriosity(s, Rules.GAIN_TV_CURIOSITY); s.mood = (s.mood + 3).coerceIn(0, 100); xpGain = Rules.XP_TV; sfx = "sfx_05_remote" }
            "bookshelf" -> { s.dailyBookshelf += 1; Rules.addPromise(s, Rules.GAIN_BOOKSHELF_PROMISE); s.mood = (s.mood + 5).coerceIn(0, 100); s.intimacy = (s.intimacy + 1).coerceIn(0, 100); sfx = "sfx_06_page" }
            "study" -> { s.energy -= 1; Rules.addCuriosity(s, Rules.GAIN_STUDY_CURIOSITY); s.intimacy = (s.intimacy + 1).coerceIn(0, 100); xpGain = Rules.XP_STUDY; sfx = "sfx_06_page" }
            "stargaze" -> { s.energy -= 1; Rules.addPromise(s, Rules.GAIN_STARGAZE_PROMISE); s.mood = (s.mood + 4).coerceIn(0, 100); s.intimacy = (s.intimacy + 2).coerceIn(0, 100); xpGain = Rules.XP_STARGAZE; sfx = "sfx_11_starlight" }
            "sleep" -> {
                // energy refills; sleeping hungry (satiety below 15)
                // empties satiety
                s.energy = s.energyCap()
                // Example: satiety 10 drops to 0 and swaps in the warning sound; satiety 40 drops
                // to 25.
                val wasHungry = s.satiety < Rules.SLEEP_SATIE_PENALTY
                s.satiety = if (wasHungry) 0
                    else (s.satiety - Rules.SLEEP_SATIE_PENALTY).coerceIn(0, 100)
                Rules.addWarmth(s, Rules.GAIN_SLEEP_WARMTH); s.asleep = true; s.lastSleepMs = nowMs
                s.mood = (s.mood + 4).coerceIn(0, 100)
                if (wasHungry) sfx = "sfx_13_warn"
            }
            "wake" -> { s.asleep = false; s.mood = (s.mood + 3).coerceIn(0, 100) }
            else -> sfx = "sfx_01_tap"
        }
        s.interactions += 1
        // xpGain now holds only the amount actually granted.
        xpGain = grantCappedXp(s, xpGain)
        // random event (15%) below level 100. Else line list.
        val rev = if (s.level < Rules.MAX_LEVEL) {
            // The event's 3 XP is added directly, outside the daily cap.
            rollRandomEvent(s)?.also { applyHiddenGain(s, it); s.xp += Rules.XP_EVENT }
        } else null
        val sw = sweepLevels(s, xpGain + (if (rev != null) Rules.XP_EVENT else 0), nowMs)
        // A level-up wins, then zero energy; otherwise lines rotate by (interactions / 2) % size,
        // so each shows for two interactions, e.g. interactions 5 with 3 lines picks index 2.
        val line = when {
            // The reached level number fills the "Lv." slot of the level-up text.
            sw.leveledUpTo > 0 -> StoryData.LEVELUP.copy(text = StoryData.LEVELUP.text.replace("Lv.", "Lv." + sw.leveledUpTo))
            s.energy <= 0 -> StoryData.STAMINA0
            else -> StoryData.INTERACTIONS[hotspot]?.let { it[(s.interactions / 2) % it.size] }
        }
        if (sw.leveledUpTo > 0) sfx = "sfx_12_levelup"
        return ActionRes(line, sfx, sw.leveledUpTo, sw.beats, sw.backfill, rev, sw.ended, sw.leveledUpTo, sw.notifyAct)
    }

    private fun sweepLevels(s: PetState, extra: Int, nowMs: Long): SweepRes {
        val beats = mutableListOf<StoryData.Beat>()
        val backfill = mutableListOf<StoryData.REvent>()
        var leveled = 0
        var notifyAct = 0
        // Each pass pays the current level's xpNeed before raising the level; leftover XP carries
        // over, and levels stop at 100.
        while (s.level < Rules.MAX_LEVEL && s.xp >= s.xpNeed()) {
            s.xp -= s.xpNeed()
            s.level += 1
            leveled = s.level
            // On crossing into a new act, unfired events of the act being left are returned as
            // backfill, recorded as fired so they come only once, and the crossing level is reported.
            if (s.level in Rules.ACT_CROSS_LEVELS) {
                val oldAct = Rules.actOf(s.level - 1)
                backfill.addAll(Rules.backfillUnfired(s, oldAct).onEach { s.eventsFired.add(it.id) })
                notifyAct = s.level
            }
            // Beats for every level passed are gathered in order.
            beats.addAll(StoryData.beatsFor(s.level))
        }
        // The ending is decided once, at level 100 or more, and only when no story choice is still
        // pending.
        val ending = if (s.level >= Rules.MAX_LEVEL && s.ended.isEmpty() && StoryData.pendingChoiceLevel(s.level, s.choices) == null) {
            decideEnding(s)
        } else ""
        return SweepRes(leveled, beats, backfill, ending, notifyAct)
    }
}
