/*
 * Plays short game sound effects through one SoundPool and looping background music through at
 * most two MediaPlayers, crossfading when the track changes. The constructor loads the fifteen
 * effects into the pool by name, and playSfx looks them up. playActBgm, playFinale and stopFinale
 * all go through setBgm, which falls back to ensureBgm or stopAll. bgmRes keeps the chosen track
 * even while music is off, so ensureBgm can rebuild the player later. Failures from the underlying
 * players are swallowed, so callers never see an exception.
 */
package com.velsavik.pet.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.SoundPool

import com.velsavik.pet.R

import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 轻量、稳定的音频层：
 *  - 使用 SoundPool 播放短音效（忽略底层错误）；
 *  - 使用双 MediaPlayer 做 BGM 的淡入淡出切换；
 * 任何底层异常都不会影响游戏主流程。
 */
class AudioController(context: Context) {
    private val appCtx = context.applicationContext
    private val pool: SoundPool

    // 记录当前 BGM 的资源 ID
    private var bgmRes: Int = -1
    /**
     * The track now playing or fading in; setBgm always puts the newest player here.
     */
    private var bgmA: MediaPlayer? = null
    /**
     * The outgoing track during a crossfade; it is set only while the fade runs.
     */
    private var bgmB: MediaPlayer? = null
    /** The running crossfade; stopAll cancels it before releasing the players it sets volumes on. */
    private var fade: Job? = null

    // 用于淡入淡出切换的协程作用域
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Maps effect names to SoundPool sample ids; playSfx ignores any name missing here.
     */
    private val sfxIds = HashMap<String, Int>()
    @Volatile var sfxEnabled: Boolean = true
    @Volatile var bgmEnabled: Boolean = true

    init {
        val attrs = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        // At most four effects sound at once; load returns a sample id before decoding finishes.
        pool = SoundPool.Builder().setMaxStreams(4).setAudioAttributes(attrs).build()
        // 15 条 SFX
        sfxIds["sfx_01_tap"]       = pool.load(appCtx, R.raw.sfx_01_tap, 1)
        sfxIds["sfx_02_fridge"]    = pool.load(appCtx, R.raw.sfx_02_fridge, 1)
        sfxIds["sfx_03_spatula"]   = pool.load(appCtx, R.raw.sfx_03_spatula, 1)
        sfxIds["sfx_04_cushion"]   = pool.load(appCtx, R.raw.sfx_04_cushion, 1)
        sfxIds["sfx_05_remote"]    = pool.load(appCtx, R.raw.sfx_05_remote, 1)
        sfxIds["sfx_06_page"]      = pool.load(appCtx, R.raw.sfx_06_page, 1)
        sfxIds["sfx_07_chime"]     = pool.load(appCtx, R.raw.sfx_07_chime, 1)
        sfxIds["sfx_08_bedpat"]    = pool.load(appCtx, R.raw.sfx_08_bedpat, 1)
        sfxIds["sfx_09_creak"]     = pool.load(appCtx, R.raw.sfx_09_creak, 1)
        sfxIds["sfx_10_pluck"]     = pool.load(appCtx, R.raw.sfx_10_pluck, 1)
        sfxIds["sfx_11_starlight"] = pool.load(appCtx, R.raw.sfx_11_starlight, 1)
        sfxIds["sfx_12_levelup"]   = pool.load(appCtx, R.raw.sfx_12_levelup, 1)
        sfxIds["sfx_13_warn"]      = pool.load(appCtx, R.raw.sfx_13_warn, 1)
        sfxIds["sfx_14_event"]     = pool.load(appCtx, R.raw.sfx_14_event, 1)
        sfxIds["sfx_15_choice"]    = pool.load(appCtx, R.raw.sfx_15_choice, 1)
    }

    // 清理协程与 SoundPool/播放器
    fun release() {
        // The scope is cancelled first, so a running crossfade stops touching players before
        // stopAll releases them.
        runCatching { scope.cancel() }
        runCatching { pool.release() }
        stopAll()
    }

    fun applyBgm(on: Boolean) {
        bgmEnabled = on
        if (on) ensureBgm() else stopAll()
    }

    /**
     * Returns null if create fails or throws, and callers treat null as no music.
     */
    private fun createPlayer(res: Int): MediaPlayer? = try {
        val attrs = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
        MediaPlayer.create(appCtx, res)?.apply {
            isLooping = true
            setAudioAttributes(attrs)
        }
    } catch (_: Exception) { null }

    private fun stopAll() {
        fade?.cancel()
        runCatching { bgmA?.let { if (it.isPlaying) it.stop() } }
        runCatching { bgmA?.release() }
        runCatching { bgmB?.let { if (it.isPlaying) it.stop() } }
        runCatching { bgmB?.release() }
        bgmA = null; bgmB = null
    }

    fun ensureBgm() {
        if (!bgmEnabled) return
        // Resumes bgmA if it has stopped, or builds a new player from bgmRes when there is none.
        bgmA?.let { if (!it.isPlaying) runCatching { it.start() } }
            ?: run { bgmA = createPlayer(bgmRes); runCatching { bgmA?.start() } }
    }

    fun playSfx(name: String) {
        if (!sfxEnabled) return
        val id = sfxIds[name] ?: return
        // Uses volume 0.85 on both channels, priority 1, no loop and normal rate.
        runCatching { pool.play(id, 0.85f, 0.85f, 1, 0, 1f) }
    }

    fun playActBgm(actTotal: Int) = setBgm(bgmResFor(actTotal))
    fun playFinale() = setBgm(R.raw.bgm_finale)
    fun stopFinale() {
        // Leaving the finale returns to act 4's winter track, and from any other track it goes to
        // act 1's track.
        val returnAct = if (bgmRes == R.raw.bgm_finale) 4 else 1
        setBgm(bgmResFor(returnAct))
    }
    /**
     * For example, 3 gives autumn, and any value outside 2 to 4, such as 0, 1 or 5, gives spring.
     */
    fun bgmResFor(actTotal: Int) = when (actTotal) {
        2 -> R.raw.bgm_summer
        3 -> R.raw.bgm_autumn
        4 -> R.raw.bgm_winter
        else -> R.raw.bgm_spring
    }

    // 切换 BGM：新轨渐入，旧轨渐出后释放
    fun setBgm(newRes: Int) {
        // When the same track is asked for again, it is only kept running and not restarted.
        if (newRes == bgmRes) { ensureBgm(); return }
        bgmRes = newRes
        // bgmRes is already updated here, so turning music back on plays the new track.
        if (!bgmEnabled) { stopAll(); return }

        val a = bgmA
        // If the new player can't be made, bgmRes has still changed but the old player keeps
        // going.
        val incoming = createPlayer(newRes) ?: return
        bgmA = incoming   // 语义：A = “正在渐入的新轨”
        incoming.start()

        if (a != null && a.isPlaying) {
            bgmB = a      // B = “正在渐出的旧轨”
            fade = scope.launch {
                val steps = 8
                val interval = 35L
                // There are 8 steps of 35 ms, about 280 ms in all. The old track goes 1.0, 0.875 …
                // 0.125 and the new one goes 0, 0.125 … 0.875 before it is set to full.
                for (i in steps downTo 1) {
                    val v = i / steps.toFloat()
                    a.setVolume(v.coerceIn(0f, 1f), v.coerceIn(0f, 1f))
                    incoming.setVolume((1f - v).coerceIn(0f, 1f), (1f - v).coerceIn(0f, 1f))
                    delay(interval)
                }
                runCatching { a.stop() }
                runCatching { a.release() }
                // bgmB is cleared only if a later switch hasn't already put another player there.
                if (bgmB === a) bgmB = null
                incoming.setVolume(1f, 1f)
            }
        } else {
            // An old player that isn't playing is released at once with no fade.
            a?.let { runCatching { it.release() } }
        }
    }
}
