/*
 * Keeps app-wide game state as one shared object for all screens. init sets up the save
 * repository, API client, audio and notifier, loads the saved pet and starts an update check.
 * Gameplay calls change the PetState through GameLogic, save it at once, play sounds and pass the
 * resulting story and random events to a one-at-a-time popup: pendingEvent holds the visible event
 * and eventQueue holds the rest until dismissEvent advances. The pet's own fields are not
 * observable, so most calls end with bump(), which increments tick and makes readers recompose.
 */
package com.velsavik.pet

import android.app.Activity
import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

import com.velsavik.pet.audio.AudioController
import com.velsavik.pet.data.Notifier
import com.velsavik.pet.data.PetState
import com.velsavik.pet.data.SaveRepository
import com.velsavik.pet.data.SupabaseApi
import com.velsavik.pet.data.Updater
import com.velsavik.pet.game.DayPhase
import com.velsavik.pet.game.GameLogic
import com.velsavik.pet.game.PetEvent
import com.velsavik.pet.game.Rules
import com.velsavik.pet.game.StoryData

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** 全局单例：跨页面共享状态、音频、剧情事件。 */
object PetApp {
    /**
     * Assigned only in init. Reading these lateinit fields before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repo: SaveRepository
    lateinit var api: SupabaseApi
    lateinit var audio: AudioController

    /**
     * Stays null until a save is loaded or startGame creates a pet. Gameplay calls return early
     * while it is null.
     */
    var pet: PetState? = null

    /**
     * Every assignment plays the tap sound, even if the screen does not change, so audio must be
     * initialized first. The initial value does not run the setter.
     */
    var screen: Screen = Screen.Start
        set(v) { field = v; audio.playSfx("sfx_01_tap"); bump() }

    /** 当前弹出的剧情/随机事件（同一时刻只弹一个，后续排队）。 */
    val pendingEvent = mutableStateOf<PetEvent?>(null)
    /** 久别重逢标记：进入应用时置 true，被页面消费后置 false。 */
    val warmReturnPending = mutableStateOf(false)
    /** 重逢是否已展示过。 */
    val warmShown = mutableStateOf(false)
    /** 最近一次升级到的等级（>0 表示刚升级）。 */
    val lastLevelUp = mutableIntStateOf(0)
    /** 最近一次交互/选择的台词：游戏页显示，其心情决定立绘表情。 */
    val lastLine = mutableStateOf<StoryData.Line?>(null)

    /** 已检测到的可用更新（null=无）。 */
    val updateInfo = mutableStateOf<Updater.UpdateInfo?>(null)
    /** 正在检测 / 正在下载。 */
    val updateChecking = mutableStateOf(false)
    /**
     * Guards downloadUpdate against a second download running at the same time.
     */
    val downloading = mutableStateOf(false)
    /**
     * Written from the Updater progress callback as a fraction from 0 to 1, which the update
     * banner shows as a percent.
     */
    val downloadProgress = mutableFloatStateOf(0f)
    /** 下载完成的安装包本地路径（非空=可一键安装）。 */
    val downloadedApk = mutableStateOf<String?>(null)
    /** 更新状态提示。 */
    val updateMsg = mutableStateOf<String?>(null)
    /** 底栏「音乐」开关（null=未点过）。 */
    val showMusic = mutableStateOf<Boolean?>(null)
    /** 关键交互后自增，驱动 Compose 读取 pet 内部字段重组。 */
    val tick = mutableIntStateOf(0)

    /** 当前 App 版本（用于判断是否需要更新；由构建号驱动，非展示名）。 */
    const val CURRENT_VERSION_NAME = "1.3.0"  // 展示名
    /**
     * Passed to Updater.checkUpdate as the local build number to compare against the cloud
     * version.
     */
    const val CURRENT_VERSION_CODE = 4        // 构建号（更新检测用，必须递增）

    /**
     * Uses the Main dispatcher, so Compose state written inside launch stays on the main thread.
     * SupervisorJob keeps one failed launch from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * FIFO overflow for events that arrive while one is already showing. Only dismissEvent drains
     * it.
     */
    private val eventQueue = ArrayDeque<PetEvent>()

    fun init(context: Context) {
        // A repeated call (a new activity after MainActivity.onDestroy released the audio) only
        // builds the audio again and returns, so an existing pet is not reloaded over the one in memory.
        val again = ::repo.isInitialized
        if (!again) { repo = SaveRepository(context); api = SupabaseApi() }
        audio = AudioController(context)
        audio.sfxEnabled = repo.sfxOn()
        audio.bgmEnabled = repo.bgmOn()
        if (again) return
        Notifier.init(context)
        pet = repo.loadState()
        // Must be set before the update check below, because a found update calls appContext().
        _appCtx.value = context.applicationContext
        // 启动后自动检测一次更新
        scope.launch { checkForUpdate() }
    }

    /** 首次进入：起名+选约定后，立刻进入游戏页并推送序章。 */
    fun startGame(name: String, promise: String) {
        // dayKey is derived from the same creation timestamp stored in lastOpenMs.
        pet = PetState(name, promise, lastOpenMs = System.currentTimeMillis()).also {
            it.dayKey = Rules.dayKeyOf(it.lastOpenMs)
        }
        // Saved before the screen switch, so the new pet is saved before the game screen shows.
        repo.saveState(pet!!)
        lastLine.value = null
        audio.playSfx("sfx_12_levelup"); audio.playActBgm(1)
        screen = Screen.Game
        // The prologue shows at once if no popup is pending, otherwise it waits in the queue.
        pushBeats(StoryData.prologueAfter(name, promise))
    }

    /** 进入时结算、检查久别重逢、存档。 */
    fun onEnterApp() {
        // Without a pet or before the game has started, this only bumps.
        pet?.let { p ->
            if (p.started) {
                val res = GameLogic.onEnter(p, System.currentTimeMillis())
                if (res && p.ended.isEmpty()) {
                    val lastShown = repo.lastWarmReturnMs()
                    // 至少隔4小时才再提示一次重逢
                    if (System.currentTimeMillis() - lastShown > 4 * 3600_000L) {
                        warmReturnPending.value = true
                        warmShown.value = false
                        // The timestamp is recorded when the flag is raised, not when the page
                        // later consumes it.
                        repo.setLastWarmReturnMs(System.currentTimeMillis())
                    }
                }
                repo.saveState(p)
                audio.playActBgm(p.act)
            }
        }
        bump()
    }

    /**
     * Clears the current event, then promotes the oldest queued one. If the queue is empty, the
     * popup stays closed.
     */
    fun dismissEvent() {
        pendingEvent.value = null
        if (eventQueue.isNotEmpty()) pendingEvent.value = eventQueue.removeFirst()
        bump()
    }

    /** 触发一次交互。 */
    fun doInteraction(hotspot: String) {
        val p = pet ?: return
        val phase = DayPhase.current(repo, p.asleep, System.currentTimeMillis())
        val res = GameLogic.interact(p, hotspot, phase, System.currentTimeMillis())
        // The timestamp and save happen even when interact returns null, so any changes interact
        // made to the pet are saved.
        p.lastOpenMs = System.currentTimeMillis()
        repo.saveState(p)
        if (res == null) return
        lastLine.value = res.line
        audio.playSfx(res.sfx)
        if (res.randomEvent != null) audio.playSfx("sfx_14_event")

        // 把所有待展示剧情入队（补发 + 必出 + 随机）
        val queue = mutableListOf<PetEvent>()
        // Backfilled event ids were recorded as fired by the level sweep, before the save above.
        // The queue order is backfill, then beats, then the random event.
        res.backfill.forEach { queue += PetEvent.Random(it) }
        res.beats.forEach { queue += PetEvent.Story(it) }
        res.randomEvent?.let { queue += PetEvent.Random(it) }
        // The first event goes straight to pendingEvent if nothing is showing, and the rest queue
        // behind it.
        queue.forEach { enqueue(it) }

        if (res.leveledUpTo > 0) lastLevelUp.intValue = res.leveledUpTo
        if (res.notifyLevel > 0) Notifier.leveledUp(appContext(), res.notifyLevel)
        if (res.notifyAct > 0) Notifier.actCrossed(appContext(), res.notifyAct, Rules.actOf(res.notifyAct + 1))
        audio.playActBgm(p.act)
        // Once an ending is set, the visible popup is cleared. Ending "C" also plays the finale
        // music.
        if (p.ended.isNotEmpty()) { pendingEvent.value = null; if (p.ended == "C") audio.playFinale() }
        bump()
    }

    /** 重逢标语已展示后调用。 */
    fun consumeWarmReturn() { warmReturnPending.value = false; warmShown.value = true; bump() }

    /** 做一次选择。 */
    fun doChoice(key: String, optId: String) {
        val p = pet ?: return
        val res = GameLogic.applyChoice(p, key, optId)
        lastLine.value = res.line
        p.lastOpenMs = System.currentTimeMillis()
        repo.saveState(p)
        audio.playSfx(res.sfx)
        // Here beats are enqueued before backfill, the reverse of the order in doInteraction.
        res.beats.forEach { enqueue(PetEvent.Story(it)) }
        res.backfill.forEach { enqueue(PetEvent.Random(it)) }
        if (p.ended.isNotEmpty()) {
            pendingEvent.value = null
            if (p.ended == "C") audio.playFinale()
        }
        audio.playActBgm(p.act)
        bump()
    }

    /** 检测更新：拉云端最新版本，有更新置 updateInfo；出错时给出可见提示。 */
    suspend fun checkForUpdate() {
        // These values are published before the suspending call, so the UI can show that a check
        // is running.
        updateChecking.value = true
        updateMsg.value = null
        bump()
        val (info, cloudOk) = Updater.checkUpdate(repo, CURRENT_VERSION_CODE)
        updateInfo.value = info
        // A message appears only when no update was found and the cloud request did not succeed.
        updateMsg.value = when {
            info != null -> null
            cloudOk -> null
            else -> "网络不可用（可开启 VPN 后重试）"
        }
        if (info != null) {
            Notifier.versionFound(appContext(), info.version, info.note)
            // Drops any earlier package path, so a package from an older check is not offered for
            // install.
            downloadedApk.value = null  // 新版本要重新下载安装包
        }
        updateChecking.value = false
        bump()
    }

    /** 一键下载安装包：成功置 downloadedApk，失败给可见原因。 */
    fun downloadUpdate() {
        // Does nothing without a detected update or while a download is already running.
        val info = updateInfo.value ?: return
        if (downloading.value) return
        downloading.value = true
        downloadProgress.floatValue = 0f
        scope.launch {
            // The download suspends inside the Main-scope coroutine. The callback turns each whole
            // percent into the fraction that the banner reads in downloadProgress.
            val file = Updater.download(appContext(), info) { p -> downloadProgress.floatValue = p / 100f }
            downloading.value = false
            if (file != null) {
                downloadedApk.value = file.absolutePath
                updateMsg.value = "下载完成，点「安装」开始（离线也可装）"
                audio.playSfx("sfx_12_levelup")
            } else {
                updateMsg.value = "下载失败或校验不一致，包已删除，请重试"
                audio.playSfx("sfx_13_warn")
            }
            bump()
        }
    }

    /** 触发安装。无安装权限时引导开启；失败给可见原因。 */
    fun installUpdate(activity: Activity) {
        val path = downloadedApk.value ?: return
        val f = File(path)
        // The file may have been deleted after the download, so its presence is checked again
        // here.
        if (!f.exists()) { updateMsg.value = "安装包不存在，请重新下载"; bump(); return }
        // Without install permission, the user is sent to the system setting instead and must tap
        // install again.
        if (Updater.canInstall(activity)) {
            val ok = Updater.requestInstall(activity, f)
            updateMsg.value = if (ok) "安装中…装完点「重启生效」" else "启动安装失败，请到官网下载"
        } else {
            Updater.openInstallPermission(activity)
            updateMsg.value = "请先允许「安装未知应用」，然后回来点安装"
        }
        bump()
    }

    /**
     * Resets the update UI state. The downloading flag is left as it is.
     */
    fun dismissUpdate() {
        updateInfo.value = null
        downloadedApk.value = null
        updateMsg.value = null
        downloadProgress.floatValue = 0f
        bump()
    }

    /**
     * Forwards to pushLines unchanged.
     */
    private fun pushBeats(lines: List<StoryData.Line>) { pushLines(lines) }

    /** 把台词包成剧情事件入队。 */
    fun pushLines(lines: List<StoryData.Line>) {
        // An empty list creates no event.
        if (lines.isEmpty()) return
        // Wraps the lines in a single Beat with id "open" and an empty second field.
        enqueue(PetEvent.Story(StoryData.Beat("open", "", lines)))
    }

    /**
     * Shows the event immediately if the popup is free, otherwise appends it to the queue.
     */
    private fun enqueue(e: PetEvent) {
        if (pendingEvent.value == null) pendingEvent.value = e else eventQueue.add(e)
    }

    /**
     * Set by both init and bindContext, always as the application context, not the caller's
     * context.
     */
    private val _appCtx = mutableStateOf<Context?>(null)

    /** 应用上下文；未初始化时抛出异常。 */
    fun appContext(): Context = _appCtx.value ?: throw IllegalStateException("not inited")

    /** 绑定应用上下文。 */
    fun bindContext(ctx: Context) { _appCtx.value = ctx.applicationContext }

    /**
     * Any composable that reads tick recomposes after this increment.
     */
    fun bump() { tick.intValue++ }

    /** 尚未交互过时返回序章台词，否则返回 null。 */
    fun prologueLinesIfFresh(p: PetState): List<StoryData.Line>? =
        if (p.interactions == 0) StoryData.prologueAfter(p.name, p.promiseAnswer) else null

    /** 调试面板内容。null=未设置。 */
    var debugPanel: (@Composable () -> Unit)? = null

    /** 调试面板是否打开。 */
    val debugOpen = mutableStateOf(false)
}
