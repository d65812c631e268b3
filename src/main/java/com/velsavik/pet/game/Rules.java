/*
 * Holds the game's balance numbers and the small functions that read them: XP per level band,
 * energy cap per proficiency band, star, act and scene unlocks by threshold, and daily, sleep and
 * offline timings. The three attribute lines in PetState are raised through the add methods, which
 * clamp each line to its own cap. The trigger-level lists and maps are built once in static
 * initializers and handed out through getters. backfillUnfired narrows an act's hidden events to
 * those whose id the state has not recorded as fired.
 */
package com.velsavik.pet.game;

import com.velsavik.pet.data.PetState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * 数值集中放一处，方便日后调平衡。
 * ── 精力
 *   <50 精力上限 5，50-79 上限 7，≥80 上限 10。
 */
public final class Rules {
    public static final int $stable = 8;

    public static final Rules INSTANCE = new Rules();

    public static final int MAX_LEVEL = 100;

    /** 单日 XP 封顶。*/
    public static final int DAILY_XP_CAP = 45;

    /** 各等级段升级所需 XP。*/
    public static int xpNeedFor(int level) {
        // Bands are checked from the top and the first match wins, so level 30 fails 76 and 51,
        // hits 26 and needs 12 XP. Anything below 26, including zero or negative, needs 8.
        if (level >= 76) return 20;
        if (level >= 51) return 16;
        if (level >= 26) return 12;
        return 8;
    }

    /** 精力上限按段位 50/80。*/
    public static int energyCapOf(int proficiency) {
        // Proficiency 79 fails the 80 check but passes 50, so its cap is 7.
        if (proficiency >= 80) return 10;
        if (proficiency >= 50) return 7;
        return 5;
    }

    /** 精力恢复间隔（2h）。*/
    public static final long ENERGY_REGEN_MS = 2 * 60L * 60 * 1000;

    /** 各互动获得的 XP。*/
    public static final int XP_FEED = 2;
    public static final int XP_PLAY = 6;
    public static final int XP_NAP = 1;
    public static final int XP_FEAST = 5;
    public static final int XP_TV = 2;
    public static final int XP_STUDY = 8;
    public static final int XP_STARGAZE = 6;
    public static final int XP_EVENT = 3;
    public static final int XP_CHOICE = 10;   // 故事选择

    /** 睡觉相关数值。*/
    public static final int SLEEP_WARMTH = 2;
    public static final int SLEEP_SATIE_PENALTY = 15;
    /**
     * 15 × 60 × 1000 = 900,000 ms, which is 15 minutes; the L suffix makes the product long.
     */
    public static final long SLEEP_CD_MS = 15L * 60 * 1000;

    /** 每日次数上限。*/
    public static final int BOOKSHELF_PER_DAY = 3;
    public static final int TV_PER_DAY = 2;

    /** 星星状态：≥80 为 2，≥40 为 1，否则 0。*/
    public static int starState(int bond) {
        // Bond 80 or more returns 2 before the 40 check is reached, and bond 39 returns 0.
        if (bond >= 80) return 2;
        if (bond >= 40) return 1;
        return 0;
    }

    public static final int C_THRESHOLD = 80;
    public static final int B_PROMISE_THRESHOLD = 60;

    /** 等级 → 幕（1-4）。*/
    public static int actOf(int bond) {
        // Uses the same 26/51/76 bands as xpNeedFor, so 25 is act 1 and 26 is act 2.
        if (bond >= 76) return 4;
        if (bond >= 51) return 3;
        if (bond >= 26) return 2;
        return 1;
    }

    /** 故事选择触发等级。*/
    private static final List<Integer> CHOICE_LEVELS =
            CollectionsKt.listOf(new Integer[]{20, 45, 70, 95});

    /** 幕切换等级。*/
    public static final List<Integer> ACT_CROSS_LEVELS =
            CollectionsKt.listOf(new Integer[]{25, 50, 75});

    public static List<Integer> getCHOICE_LEVELS() {
        return CHOICE_LEVELS;
    }

    public static List<Integer> getACT_CROSS_LEVELS() {
        return ACT_CROSS_LEVELS;
    }

    /** 按幕解锁的场景。*/
    public static List<String> unlockedScenes(int act) {
        // Each act adds one scene to the previous list, from four scenes in act 1 to seven in act
        // 4. An act above 4 gets the full list, and one below 2 gets the base four.
        if (act >= 4) return CollectionsKt.listOf(new String[]{"livingroom", "kitchen", "bedroom", "study", "park", "road", "hill"});
        if (act >= 3) return CollectionsKt.listOf(new String[]{"livingroom", "kitchen", "bedroom", "study", "park", "road"});
        if (act >= 2) return CollectionsKt.listOf(new String[]{"livingroom", "kitchen", "bedroom", "study", "park"});
        return CollectionsKt.listOf(new String[]{"livingroom", "kitchen", "bedroom", "study"});
    }

    /** 各季节点触发等级。*/
    private static final Map<Integer, List<Integer>> SEASON_NODE_LEVELS;
    static {
        // Keyed by act 1–4, and each act's four node levels fall inside that act's actOf band,
        // e.g. act 2 nodes 28–48 sit within 26–50.
        SEASON_NODE_LEVELS = MapsKt.mapOf(new Pair[]{
                new Pair(1, CollectionsKt.listOf(new Integer[]{8, 13, 18, 23})),
                new Pair(2, CollectionsKt.listOf(new Integer[]{28, 34, 40, 48})),
                new Pair(3, CollectionsKt.listOf(new Integer[]{53, 58, 64, 73})),
                new Pair(4, CollectionsKt.listOf(new Integer[]{78, 83, 88, 93}))
        });
    }

    public static Map<Integer, List<Integer>> getSEASON_NODE_LEVELS() {
        return SEASON_NODE_LEVELS;
    }

    /** 等级阈值 → 记忆 key。*/
    private static final Map<Integer, String> MEMORY_LEVELS;
    static {
        // Thresholds 10, 35, 60 and 80 fall one in each act band.
        MEMORY_LEVELS = MapsKt.mapOf(new Pair[]{
                new Pair(10, "memory1"),
                new Pair(35, "memory2"),
                new Pair(60, "memory3"),
                new Pair(80, "memory4")
        });
    }

    public static Map<Integer, String> getMEMORY_LEVELS() {
        return MEMORY_LEVELS;
    }

    /** 三条属性线的上限。*/
    public static final int CAP_WARMTH    = 103;
    public static final int CAP_PROMISE   = 104;
    public static final int CAP_CURIOSITY = 110;

    /** 各属性线增量：*/
    public static final int GAIN_TV_CURIOSITY       = 1;
    public static final int GAIN_SWING_CURIOSITY    = 2;
    public static final int GAIN_SLEEP_WARMTH       = 2;
    public static final int GAIN_BOOKSHELF_PROMISE  = 2;
    public static final int GAIN_NAP_WARMTH         = 3;
    public static final int GAIN_LV95_WARMTH        = 3;
    public static final int GAIN_LV95_PROMISE       = 5;
    public static final int GAIN_CHOICE_CURIOSITY   = 3;
    public static final int GAIN_CHOICE_WARMTH      = 3;
    public static final int GAIN_STARGAZE_PROMISE   = 4;
    public static final int GAIN_STUDY_CURIOSITY    = 3;
    public static final int GAIN_EVENT_HIDDEN       = 4;

    /** 消耗精力的互动 id。*/
    public static boolean consumesEnergy(String hotspot) {
        // Any id not listed costs no energy; a null hotspot throws in a String switch.
        switch (hotspot) {
            case "play": case "feast": case "nap":
            case "stargaze": case "study":
            case "snackbuy": case "flowerpick":
            case "feed":
                return true;
            default: return false;
        }
    }

    /** 第 3 幕起，夜间可观星。*/
    public static boolean canStargaze(PetState s, String dayPhase) {
        // Compares against the literal "night", the same value as DayPhase.NIGHT.
        return s.getAct() >= 3 && "night".equals(dayPhase);
    }

    /** 离线回礼间隔（4h）。*/
    public static final long OFFLINE_RETURN_MS = 4 * 60L * 60 * 1000;
    /** 离线衰减计算的时长上限（24h）。*/
    public static final long OFFLINE_DECAY_CAP_MS = 24 * 60L * 60 * 1000;

    /** 日期 key（yyyy-MM-dd），用于每日重置。*/
    public static String dayKeyOf(long ms) {
        return GameLogicKt.dayKeyOfMs(ms);
    }

    private Rules() {}

    // ================= 增量接口 =================
    public static void addWarmth(PetState s, int n) {
        // Stops early once at or above the cap, otherwise clamps the sum, e.g. warmth 101 plus 3
        // becomes 103. A value already past the cap is left unchanged.
        if (s.getWarmthLine() >= CAP_WARMTH) return;
        s.setWarmthLine(Math.min(CAP_WARMTH, s.getWarmthLine() + n));
    }
    public static void addPromise(PetState s, int n) {
        if (s.getPromiseLine() >= CAP_PROMISE) return;
        s.setPromiseLine(Math.min(CAP_PROMISE, s.getPromiseLine() + n));
    }
    public static void addCuriosity(PetState s, int n) {
        // With a cap of 110, 108 plus 3 stops at 110.
        if (s.getCuriosityLine() >= CAP_CURIOSITY) return;
        s.setCuriosityLine(Math.min(CAP_CURIOSITY, s.getCuriosityLine() + n));
    }
    /**
     * The full checks use >=, which matches the early return in the add methods.
     */
    public static boolean warmthFull(int w)    { return w >= CAP_WARMTH; }
    public static boolean promiseFull(int p)   { return p >= CAP_PROMISE; }
    public static boolean curiosityFull(int c) { return c >= CAP_CURIOSITY; }

    /** 本幕尚未触发的隐藏事件，最多取 2 个。*/
    public static List<StoryData.REvent> backfillUnfired(PetState s, int act) {
        Iterable<StoryData.REvent> pending = StoryData.INSTANCE.hiddenEventsOf(act);
        List<StoryData.REvent> unfired = new ArrayList<>();
        for (StoryData.REvent e : pending) {
            // Keeps events whose id is absent from the fired list, in the order hiddenEventsOf
            // yields them.
            if (!s.getEventsFired().contains(e.getId())) {
                unfired.add(e);
            }
        }
        return CollectionsKt.take(unfired, 2);
    }
}
