/*
 * Turns scene ids and day-phase strings into hotspots, icons, labels, costumes and drawable
 * resource ids, all keyed by plain string comparison. costumeFor picks a costume from scene
 * position, phase and scene. moodFallback moves a requested mood onto one drawn for that costume.
 * portraitResFor turns costume and mood into a drawable, and expressionStrip pairs each drawn mood
 * with its portrait. Unknown strings never throw: they give empty lists or strings, or a default
 * drawable.
 */
package com.velsavik.pet.game

import com.velsavik.pet.R

/**
 * Scene / phase / hotspot maps + asset resource lookups (portraits and backgrounds).
 */
object Scenes {

    /**
     * Order matters if callers take sceneIdx from positions here: indexes 4 to 6 are park, road
     * and hill, the scenes costumeFor's >= 4 test would then cover.
     */
    val ALL = listOf("livingroom", "kitchen", "bedroom", "study", "park", "road", "hill")

    /**
     * Ids are unique within a scene but not across the app ("study" is also a scene id), and sfx
     * names may repeat, as sfx_07_chime serves both study and road.
     */
    data class Hotspot(val id: String, val label: String, val sfx: String)

    /**
     * Hill and road offer one hotspot each, and an unrecognised scene gets an empty list, so
     * callers simply show no hotspots.
     */
    fun hotspots(scene: String): List<Hotspot> = when (scene) {
        "livingroom" -> listOf(Hotspot("nap", "沙发小憩", "sfx_04_cushion"), Hotspot("tv", "看电视", "sfx_05_remote"))
        "kitchen" -> listOf(Hotspot("feed", "冰箱喂食", "sfx_02_fridge"), Hotspot("feast", "灶台大餐", "sfx_03_spatula"))
        "bedroom" -> listOf(Hotspot("sleep", "上床睡觉", "sfx_08_bedpat"), Hotspot("bookshelf", "书架讲故事", "sfx_06_page"))
        "study" -> listOf(Hotspot("study", "书桌学习", "sfx_06_page"), Hotspot("chime", "窗前风铃", "sfx_07_chime"))
        "park" -> listOf(Hotspot("play", "秋千玩耍", "sfx_09_creak"), Hotspot("flowerpick", "花坛采花", "sfx_10_pluck"))
        "hill" -> listOf(Hotspot("stargaze", "山丘观星", "sfx_11_starlight"))
        "road" -> listOf(Hotspot("snackbuy", "小店买零食", "sfx_07_chime"))
        else -> emptyList()
    }

    /**
     * Unrecognised scenes give an empty string rather than null, so callers can concatenate
     * without checks.
     */
    fun icon(scene: String): String = when (scene) {
        "kitchen" -> "🍳"; "bedroom" -> "🛏️"; "hill" -> "✨"; "park" -> "🌳"
        "road" -> "🏮"; "study" -> "📖"; "livingroom" -> "🛋️"; else -> ""
    }

    fun label(scene: String): String = when (scene) {
        "kitchen" -> "厨房"; "bedroom" -> "卧室"; "hill" -> "星空山丘"; "park" -> "公园"
        "road" -> "街道"; "study" -> "书房"; "livingroom" -> "客厅"; else -> ""
    }

    // Scene ids.
    const val LIVINGROOM = "livingroom"; const val KITCHEN = "kitchen"; const val BEDROOM = "bedroom"
    /**
     * These constants repeat the literals matched in hotspots, icon, label and bgResFor, so
     * renaming a scene means editing both.
     */
    const val STUDY = "study"; const val PARK = "park"; const val ROAD = "road"; const val HILL = "hill"

    /** Costume ids: star (index >= 4 at night) / pj (bedroom at night) / daily. */
    const val COSTUME_DAILY = "daily"; const val COSTUME_STAR = "star"; const val COSTUME_PJ = "pj"

    /**
     * The star test runs first and wins. Sceneidx 5 in bedroom at night gives star, sceneIdx 2 in
     * bedroom at night gives pj, and any non-"night" phase gives daily.
     */
    fun costumeFor(sceneIdx: Int, phase: String, scene: String): String {
        if (sceneIdx >= 4 && phase == "night") return COSTUME_STAR
        if (phase == "night" && scene == "bedroom") return COSTUME_PJ
        return COSTUME_DAILY
    }

    /** Per-costume expression strip: each drawn mood paired with its portrait drawable. */
    fun expressionStrip(costume: String): List<Pair<String, Int>> {
        // Only these moods have art in each costume: six for daily and four each for pj and star.
        // Star uses "sadtears" in place of "sad".
        val moods = when (costume) {
            COSTUME_PJ -> listOf("neutral", "happy", "shy", "sad")
            COSTUME_STAR -> listOf("neutral", "happy", "surprised", "sadtears")
            else -> listOf("neutral", "happy", "sad", "angry", "shy", "surprised")
        }
        // Each drawable comes from portraitResFor. "neutral" has no branch of its own there and
        // reaches it through the else case.
        return moods.map { Pair(it, portraitResFor(costume, it)) }
    }

    /** Mood that isn't drawn in a costume → which drawn mood to map to. */
    fun moodFallback(costume: String, mood: String): String = when (costume) {
        // "sad" passes through unchanged, but portraitResFor already sends star "sad" to the
        // sadtears drawable.
        COSTUME_STAR -> when (mood) { "angry" -> "sadtears"; "shy" -> "neutral"; else -> mood }
        // A mood not listed anywhere, such as "sleepy", also passes through unchanged, and
        // portraitResFor then falls back to the pj neutral drawable.
        COSTUME_PJ -> when (mood) { "angry" -> "sad"; "surprised" -> "neutral"; else -> mood }
        else -> mood
    }

    /** costume × mood → drawable; unknown costumes fall back to the daily neutral portrait. */
    fun portraitResFor(costume: String, mood: String): Int = when (costume) {
        // "sad" and "sadtears" share one drawable, so either name works for star.
        COSTUME_STAR -> when (mood) {
            "sad" -> R.drawable.pet_star_sadtears; "sadtears" -> R.drawable.pet_star_sadtears
            "happy" -> R.drawable.pet_star_happy; "surprised" -> R.drawable.pet_star_surprised
            else -> R.drawable.pet_star_neutral
        }
        // "surprised" and "angry" have no pj art and land on neutral here unless moodFallback has
        // already remapped them.
        COSTUME_PJ -> when (mood) {
            "sad" -> R.drawable.pet_pj_sad; "shy" -> R.drawable.pet_pj_shy
            "happy" -> R.drawable.pet_pj_happy; else -> R.drawable.pet_pj_neutral
        }
        // This is the only costume with an angry and a surprised portrait. Every other mood string
        // resolves to daily neutral.
        COSTUME_DAILY -> when (mood) {
            "sad" -> R.drawable.pet_daily_sad; "angry" -> R.drawable.pet_daily_angry
            "shy" -> R.drawable.pet_daily_shy; "happy" -> R.drawable.pet_daily_happy
            "surprised" -> R.drawable.pet_daily_surprised; else -> R.drawable.pet_daily_neutral
        }
        else -> R.drawable.pet_daily_neutral
    }

    /** scene × phase → background drawable; unknown scenes fall back to the living-room morning. */
    fun bgResFor(scene: String, phase: String): Int = when (scene) {
        "livingroom" -> when (phase) {
            "morning" -> R.drawable.bg_livingroom_morning
            "noon" -> R.drawable.bg_livingroom_noon
            "afternoon" -> R.drawable.bg_livingroom_afternoon
            else -> R.drawable.bg_livingroom_night
        }
        "kitchen" -> when (phase) {
            "morning" -> R.drawable.bg_kitchen_morning
            "noon" -> R.drawable.bg_kitchen_noon
            "afternoon" -> R.drawable.bg_kitchen_afternoon
            else -> R.drawable.bg_kitchen_night
        }
        "bedroom" -> when (phase) {
            "morning" -> R.drawable.bg_bedroom_morning
            "noon" -> R.drawable.bg_bedroom_noon
            "afternoon" -> R.drawable.bg_bedroom_afternoon
            else -> R.drawable.bg_bedroom_night
        }
        "study" -> when (phase) {
            "morning" -> R.drawable.bg_study_morning
            "noon" -> R.drawable.bg_study_noon
            "afternoon" -> R.drawable.bg_study_afternoon
            else -> R.drawable.bg_study_night
        }
        "park" -> when (phase) {
            "morning" -> R.drawable.bg_park_morning
            "noon" -> R.drawable.bg_park_noon
            "afternoon" -> R.drawable.bg_park_afternoon
            else -> R.drawable.bg_park_night
        }
        "road" -> when (phase) {
            "morning" -> R.drawable.bg_road_morning
            "noon" -> R.drawable.bg_road_noon
            "afternoon" -> R.drawable.bg_road_afternoon
            else -> R.drawable.bg_road_night
        }
        "hill" -> when (phase) {
            "morning" -> R.drawable.bg_hill_morning
            "noon" -> R.drawable.bg_hill_noon
            "afternoon" -> R.drawable.bg_hill_afternoon
            else -> R.drawable.bg_hill_night
        }
        else -> R.drawable.bg_livingroom_morning
    }
}
