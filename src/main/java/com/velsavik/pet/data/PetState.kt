/*
 * Holds the whole save record of a pet game as one mutable object and round-trips it through JSON.
 * toJson writes every field plus a save version, and fromJson reads the same keys back, rejecting
 * any other version and clamping numeric values into fixed ranges. The derived getters hand level
 * and intimacy to Rules, so act, energy cap and the XP requirement are computed on demand rather
 * than stored.
 */
package com.velsavik.pet.data

import com.velsavik.pet.game.Rules
import org.json.JSONArray
import org.json.JSONObject

/**
 * The default parameter values are the starting state used when a JSON key is missing; started
 * stays false until name is non-empty.
 */
data class PetState(
    var name: String = "",
    var promiseAnswer: String = "",
    var level: Int = 1,
    var xp: Int = 0,
    var xpToday: Int = 0,
    var dayKey: String = "",
    var satiety: Int = 80,
    var mood: Int = 80,
    var energy: Int = 5,
    var intimacy: Int = 50,
    var promiseLine: Int = 0,
    var warmthLine: Int = 0,
    var curiosityLine: Int = 0,
    var asleep: Boolean = false,
    var lastOpenMs: Long = 0L,
    var lastSleepMs: Long = 0L,
    var interactions: Int = 0,
    var ended: String = "",
    var endingSeen: Boolean = false,
    var endingChosen: String = "",
    var preLinesAt95: String = "",
    var choices: MutableMap<String, String> = mutableMapOf(),
    var eventsFired: MutableList<String> = mutableListOf(),
    var dailyBookshelf: Int = 0,
    var dailyTv: Int = 0,
    // 上次记录的幕（1..4）
    var lastAct: Int = 1
) {
    /**
     * The key names written here must match those read in fromJson; choices becomes a nested
     * object and eventsFired an array, keeping their order.
     */
    fun toJson(): JSONObject {
        val j = JSONObject()
        j.put("saveVersion", SAVE_VERSION)
        j.put("name", name)
        j.put("promiseAnswer", promiseAnswer)
        j.put("level", level)
        j.put("xp", xp)
        j.put("xpToday", xpToday)
        j.put("dayKey", dayKey)
        j.put("satiety", satiety)
        j.put("mood", mood)
        j.put("energy", energy)
        j.put("intimacy", intimacy)
        j.put("promiseLine", promiseLine)
        j.put("warmthLine", warmthLine)
        j.put("curiosityLine", curiosityLine)
        j.put("asleep", asleep)
        j.put("lastOpenMs", lastOpenMs)
        j.put("lastSleepMs", lastSleepMs)
        j.put("interactions", interactions)
        j.put("ended", ended)
        j.put("endingSeen", endingSeen)
        j.put("endingChosen", endingChosen)
        j.put("preLinesAt95", preLinesAt95)
        val ch = JSONObject()
        choices.forEach { (k, v) -> ch.put(k, v) }
        j.put("choices", ch)
        val ev = JSONArray()
        eventsFired.forEach { ev.put(it) }
        j.put("eventsFired", ev)
        j.put("dailyBookshelf", dailyBookshelf)
        j.put("dailyTv", dailyTv)
        j.put("lastAct", lastAct)
        return j
    }

    /**
     * act is recomputed from level on every read, separately from the stored lastAct.
     */
    val act: Int get() = Rules.actOf(level)
    val maxLevel: Boolean get() = level >= MAX_LEVEL
    val started: Boolean get() = name.isNotEmpty()
    /**
     * Either threshold alone is enough: satiety 29 with mood 90 counts as unwell, while satiety 30
     * with mood 20 does not.
     */
    fun isUnwell(): Boolean = satiety < 30 || mood < 20
    /**
     * Returns an empty string when the pet is awake.
     */
    fun dayPhaseForced(): String = if (asleep) "night" else ""
    fun energyCap(): Int = Rules.energyCapOf(intimacy)
    fun xpNeed(): Int = Rules.xpNeedFor(level)

    companion object {
        // fromJson accepts only this exact value, so a save written with any other version loads
        // as null.
        const val SAVE_VERSION = 3
        const val MAX_LEVEL = 100

        // Returns -1 for null, blank or unparseable text, or when the key is missing.
        fun saveVersionOf(json: String?): Int {
            if (json.isNullOrBlank()) return -1
            return try {
                JSONObject(json).optInt("saveVersion", -1)
            } catch (e: Throwable) {
                -1
            }
        }

        // Parses one save string, returning null on a version mismatch or any parse failure.
        fun fromJson(text: String): PetState? {
            return try {
                val j = JSONObject(text)
                if (j.optInt("saveVersion", -1) != SAVE_VERSION) return null
                val ch = j.optJSONObject("choices") ?: JSONObject()
                val ev = j.optJSONArray("eventsFired") ?: JSONArray()
                // The three line counters and the two timestamps are not clamped, but the other
                // numeric fields are: level 0 becomes 1 and level 150 becomes 100.
                PetState(
                    name = j.optString("name", ""),
                    promiseAnswer = j.optString("promiseAnswer", ""),
                    level = j.optInt("level", 1).coerceIn(1, MAX_LEVEL),
                    xp = j.optInt("xp", 0).coerceAtLeast(0),
                    xpToday = j.optInt("xpToday", 0).coerceAtLeast(0),
                    dayKey = j.optString("dayKey", ""),
                    satiety = j.optInt("satiety", 80).coerceIn(0, 100),
                    mood = j.optInt("mood", 80).coerceIn(0, 100),
                    energy = j.optInt("energy", 5).coerceAtLeast(0),
                    intimacy = j.optInt("intimacy", 50).coerceIn(0, 100),
                    promiseLine = j.optInt("promiseLine", 0),
                    warmthLine = j.optInt("warmthLine", 0),
                    curiosityLine = j.optInt("curiosityLine", 0),
                    asleep = j.optBoolean("asleep", false),
                    lastOpenMs = j.optLong("lastOpenMs", 0L),
                    lastSleepMs = j.optLong("lastSleepMs", 0L),
                    interactions = j.optInt("interactions", 0).coerceAtLeast(0),
                    ended = j.optString("ended", ""),
                    endingSeen = j.optBoolean("endingSeen", false),
                    endingChosen = j.optString("endingChosen", ""),
                    preLinesAt95 = j.optString("preLinesAt95", ""),
                    choices = ch.keys().asSequence().associateWith { ch.optString(it, "") }.toMutableMap(),
                    eventsFired = (0 until ev.length()).map { ev.optString(it, "") }
                        .filter { it.isNotEmpty() }.toMutableList(),
                    dailyBookshelf = j.optInt("dailyBookshelf", 0).coerceIn(0, 3),
                    dailyTv = j.optInt("dailyTv", 0).coerceIn(0, 2),
                    lastAct = j.optInt("lastAct", 1).coerceIn(1, 4)
                )
            } catch (e: Throwable) {
                // Any exception during parsing yields null, the same result as a version mismatch,
                // so callers cannot tell these two cases apart.
                null
            }
        }
    }
}
