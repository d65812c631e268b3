/*
 * Launches MainActivity under Robolectric and plays the app as a user does through Ui: start menu,
 * naming, game-screen taps and events, story choices, the act change with its notifications and
 * music, the ending, return after absence, settings, the about links and an old save. Saves are
 * written through a separate SaveRepository before launch, so the activity finds them. Before each
 * test, PetApp is reset, and its addresses point at a server offering the same version. Tests in
 * NATIVE graphics mode draw the window into a bitmap and count pixels of one colour to follow the
 * portrait's mood and motion.
 */
package com.velsavik.pet

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import java.time.Duration
import kotlin.math.abs
import org.robolectric.RuntimeEnvironment
import com.velsavik.pet.data.PetState
import com.velsavik.pet.data.SaveRepository
import com.velsavik.pet.game.Rules
import com.velsavik.pet.game.StoryData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.StubServer

/** The app's features driven from MainActivity as a user drives them. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /** The stand-in server offers this same version, so no update banner covers the screens. */
    private val server = StubServer(ByteArray(1), 4, "1.3.0")

    @Before fun fresh() { Ui.serve(server); Ui.resetApp() }

    /**
     * Ui.close ends the activity and runs its pending frames before the server stops.
     */
    @After fun close() { Ui.close(); server.stop() }

    private fun saved(p: PetState) = SaveRepository(RuntimeEnvironment.getApplication()).saveState(p)

    /**
     * The day key is set to today's, so no new day begins on entry and daily counters stay as a
     * test sets them.
     */
    private fun pet(now: Long = System.currentTimeMillis()) = PetState("小桃", "", lastOpenMs = now).also { it.dayKey = Rules.dayKeyOf(now) }

    /** The pixels drawn in [argb] after [ms] more of clock, as indices row by row, and the screen's width. */
    private fun drawnAt(a: Activity, argb: Long, ms: Long): Pair<List<Int>, Int> {
        // Advances the main looper's clock first, so animations move on by ms before the frame is
        // drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        val v = a.window.decorView
        // Draws the decor view into a software bitmap; only NATIVE graphics mode gives real pixels
        // here.
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }
        val px = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
        // argb.toInt() turns the Long literal, above Int's range, into the same 32-bit pattern
        // getPixels returns, so colours compare exactly.
        return px.indices.filter { px[it] == argb.toInt() } to b.width
    }

    /** Top row, left column and size of the happy (yellow) portrait. */
    private fun portrait(a: Activity, ms: Long): List<Int> = drawnAt(a, 0xFFFAC83C, ms).let { (at, w) -> listOf(at.first() / w, at.minOf { it % w }, at.size) }

    @Test
    fun startOpensTheStartMenu() {
        val shown = Ui.texts(Ui.launch().get())
        // Prints the visible texts to the test output, which helps when the assertion below fails.
        println("screen: $shown")
        assertTrue(shown.containsAll(listOf("开始相伴", "云端", "音乐", "设置", "关于")))
    }

    @Test
    fun onboardingKeepsTwelveCharactersAndStartsWithThePrologue() {
        val a = Ui.launch().get()
        Ui.click(a, "开始相伴")
        assertTrue(Ui.texts(a).contains("给她起个名字"))
        // With no name typed, the start button cannot be tapped and Ui.click throws.
        assertThrows(IllegalStateException::class.java) { Ui.click(a, "开始相伴") }
        // Thirteen characters are typed; the saved name keeps the first twelve.
        Ui.type(a, 0, "一二三四五六七八九十甲乙丙")
        Ui.click(a, "开始相伴")
        assertEquals("一二三四五六七八九十甲乙", PetApp.pet!!.name)
        assertEquals(Screen.Game, PetApp.screen)
        // A pending event right after naming is the prologue.
        assertNotNull(PetApp.pendingEvent.value)
        assertEquals(PetApp.pet!!.name, SaveRepository(a).loadState()!!.name)
    }

    @Test
    fun gameScreenRunsAHotspotAndDismissesItsEvents() {
        saved(pet())
        val a = Ui.launch().get()
        Ui.click(a, "继续相伴")
        assertTrue(Ui.texts(a).contains("看电视"))
        Ui.click(a, "看电视")
        assertEquals(1, PetApp.pet!!.interactions)
        assertTrue(Ui.texts(a).contains(StoryData.INTERACTIONS["tv"]!![0].text))
        // Each 继续 tap dismisses one queued event; when none is left, the stats panel shows again.
        while (PetApp.pendingEvent.value != null) Ui.click(a, "继续")
        assertTrue(Ui.texts(a).contains("饱腹"))
    }

    /** A tap past the TV's daily limit says so, and the portrait turns from happy (yellow) to the line's neutral (grey). */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theGameScreenSaysWhyATapDidNothingInTheLinesMood() {
        // At 2 TV watches today, the tap below is refused.
        saved(pet().also { it.dailyTv = 2 })
        val a = Ui.launch().get()
        Ui.click(a, "继续相伴")
        // Counts pixels of one colour after 600 ms of clock.
        fun drawn(argb: Long): Int = drawnAt(a, argb, 600).first.size
        // More than 1000 yellow pixels means the happy portrait is shown.
        assertTrue(drawn(0xFFFAC83C) > 1000)
        Ui.click(a, "看电视")
        assertTrue(Ui.texts(a).contains(StoryData.TV_LIMIT.text))
        assertEquals(2, PetApp.pet!!.dailyTv)
        assertTrue(drawn(0xFFC8C8C8) > 1000)
        // After the refused tap, the grey portrait has replaced the yellow one entirely.
        assertEquals(0, drawn(0xFFFAC83C))
    }

    /** The portrait breathes and sways there and back: over a whole cycle of each, no frame jumps from the one before. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thePortraitBreathesAndSwaysWithoutJumps() {
        saved(pet())
        val a = Ui.launch().get()
        Ui.click(a, "继续相伴")
        // The first frame comes after 600 ms, then 109 more come 40 ms apart, about 5 s of clock
        // in all.
        val frames = List(110) { portrait(a, if (it == 0) 600 else 40) }
        // A blink (on the real clock) squashes a frame or two by 3%: those are left out.
        val open = frames.filter { it[2] > frames.maxOf { f -> f[2] } * 0.975 }
        // Between kept frames, the top row and left column may each move at most one pixel.
        open.zipWithNext().forEach { (x, y) -> assertTrue("$x -> $y", abs(x[0] - y[0]) <= 1 && abs(x[1] - y[1]) <= 1) }
        // Over the run, both must move at least 3 pixels, so a portrait that holds still fails
        // too.
        assertTrue(open.maxOf { it[0] } - open.minOf { it[0] } >= 3 && open.maxOf { it[1] } - open.minOf { it[1] } >= 3)
    }

    /** With the low-spec setting the portrait holds still, past the time of the first blink (3–6 s on the real clock). */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLowSpecPortraitHoldsStill() {
        saved(pet())
        // Low-spec is turned on in storage before launch.
        SaveRepository(RuntimeEnvironment.getApplication()).setLowSpecOn(true)
        val a = Ui.launch().get()
        Ui.click(a, "继续相伴")
        val still = portrait(a, 600)
        val end = System.currentTimeMillis() + 6500
        // Samples every 20 ms of clock for 6.5 s of real time, and every frame must equal the
        // first.
        while (System.currentTimeMillis() < end) assertEquals(still, portrait(a, 20))
    }

    @Test
    fun aStoryChoiceThatIsDueIsAnsweredOnTheGameScreen() {
        // Level 20 makes the choice keyed 20 due.
        saved(pet().also { it.level = 20 })
        val a = Ui.launch().get()
        Ui.click(a, "继续相伴")
        while (PetApp.pendingEvent.value != null) Ui.click(a, "继续")
        val option = StoryData.choiceByKey("20").options.last()
        Ui.click(a, option.label)
        assertEquals(option.id, PetApp.pet!!.choices["20"])
        // Tapping the last option stores its id under key 20, shows its result line and removes
        // the option buttons.
        assertTrue(Ui.texts(a).contains(option.result.text))
        assertFalse(Ui.texts(a).contains(option.label))
    }

    /** Saves a pet one tap short of act 2 and gives the music players the app makes from now on. */
    private fun oneTapFromActTwo(): List<ShadowMediaPlayer> {
        val made = mutableListOf<ShadowMediaPlayer>()
        // Every media source is reported 60 s long and ready at once, and every player the app
        // creates from here on is collected.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        ShadowMediaPlayer.setCreateListener { _, player -> made += player }
        // One tap passes level 25, where the act-crossing notice goes out, and enters act 2 at 26.
        saved(pet().also { it.level = 24; it.xp = Rules.xpNeedFor(24) + Rules.xpNeedFor(25) - 1 })
        return made
    }

    @Test
    fun levelUpIntoTheNextActNotifiesAndPlaysItsSeason() {
        val made = oneTapFromActTwo()
        val a = Ui.launch().get()
        Ui.click(a, "继续相伴")
        Ui.click(a, "看电视")
        assertEquals(2, PetApp.pet!!.act)
        assertTrue(Ui.texts(a).contains("她的声音，比刚才亮了一点。（Lv.26）"))
        val shown = shadowOf(a.getSystemService(NotificationManager::class.java))
        // Notification 1002 is titled with the pet's name; 1003 is posted too.
        assertEquals("小桃长大了", shown.getNotification(1002).extras.getString(Notification.EXTRA_TITLE))
        assertNotNull(shown.getNotification(1003))
        assertEquals(R.raw.bgm_summer, made.last().sourceResId)
        // The newest player holds the summer track and is playing, so act 2's music has started.
        assertTrue(made.last().isReallyPlaying)
    }

    /** With the activity made again, the music still crossfades into the next act's, and music turned off mid-fade stops it all. */
    @Test
    fun musicCrossfadesInANewActivityAndStopsWhenTurnedOffMidFade() {
        val made = oneTapFromActTwo()
        // One activity is made and destroyed, and the second is taken through stop and restart, so
        // the music runs from an activity that is not the first.
        Ui.launch().pause().stop().destroy()
        val c = Ui.launch()
        c.pause().stop().restart().start().resume()
        // Only one player exists before the act changes.
        val spring = made.single()
        Ui.click(c.get(), "继续相伴")
        Ui.click(c.get(), "看电视")
        val summer = made.last()
        // Mid-crossfade: the new player has some volume and the old one less.
        assertTrue(summer.leftVolume > 0f && spring.leftVolume < summer.leftVolume)
        // A released player refuses every call, as on a device, where an uncaught exception ends the app.
        made.forEach { it.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE }
        val main = Thread.currentThread(); val before = main.uncaughtExceptionHandler
        val crashes = mutableListOf<Throwable>()
        // Uncaught exceptions on the main thread are collected instead of ending the test, then
        // the old handler is restored.
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        PetApp.audio.applyBgm(false)
        Ui.settle()
        main.uncaughtExceptionHandler = before
        assertEquals(emptyList<Throwable>(), crashes)
        // No call on a released player threw, and no player is left playing.
        assertTrue(made.none { it.isReallyPlaying })
    }

    @Test
    fun endingOverlayShowsTheLinesThenContinues() {
        // ended = A makes the game screen open on ending A.
        saved(pet().also { it.ended = "A" })
        val a = Ui.launch().get()
        Ui.click(a, "继续相伴")
        val title = StoryData.endingTitle("A")
        assertTrue(Ui.texts(a).contains(title))
        // One tap on the title per ending line steps through them all.
        repeat(StoryData.endingLines("A", "").size) { Ui.click(a, title) }
        Ui.click(a, "继续相伴")
        assertTrue(PetApp.pet!!.endingSeen)
        assertTrue(Ui.texts(a).containsAll(listOf(title, "新的相伴")))
        // Continuing marks the ending seen; the menu then offers 新的相伴 in place of 继续相伴.
        assertFalse(Ui.texts(a).contains("继续相伴"))
        Ui.click(a, "新的相伴")
        // Starting anew deletes the save and opens naming.
        assertNull(SaveRepository(a).loadState())
        assertTrue(Ui.texts(a).contains("给她起个名字"))
    }

    @Test
    fun returningAfterADayDecaysStatsAndGreets() {
        // The pet was last opened 30 hours ago.
        saved(pet(System.currentTimeMillis() - 30 * 3_600_000L))
        val c = Ui.launch()
        c.pause().stop().restart().start().resume()
        assertTrue(PetApp.pet!!.satiety < 80)
        // After stop and restart, the loaded pet's satiety has fallen below 80 and the warm
        // greeting is pending.
        assertTrue(PetApp.warmReturnPending.value)
    }

    @Test
    fun settingsShowsEachChangeAtOnceCopiesAndThenResetsTheSave() {
        saved(pet())
        val a = Ui.launch().get()
        Ui.click(a, "设置")
        assertFalse(Ui.toggle(a, "碎片雨特效")); assertFalse(PetApp.repo.particlesOn())
        // Each toggle flips the row's switch, and the stored setting follows at once.
        assertTrue(Ui.toggle(a, "碎片雨特效")); assertTrue(PetApp.repo.particlesOn())
        Ui.click(a, "立即触发一次")
        assertTrue(PetApp.repo.forceOneGate() && Ui.texts(a).contains("已启用·重启后回退真实为晚段"))
        // After triggering, the button becomes a status text that cannot be tapped.
        assertThrows(IllegalStateException::class.java) { Ui.click(a, "已启用·重启后回退真实为晚段") }
        Ui.click(a, "关闭立即触发")
        assertFalse(PetApp.repo.forceOneGate())
        Ui.click(a, "复制")
        val clip = a.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        // Copy puts exactly the exported state text on the clipboard.
        assertEquals(PetApp.repo.exportStateText(), clip)
        Ui.click(a, "重置")
        // Reset asks for confirmation; confirming clears both PetApp.pet and the stored save.
        Ui.click(a, "重置并从头开始")
        assertNull(PetApp.pet)
        assertNull(SaveRepository(a).loadState())
    }

    @Test
    fun aboutOpensItsLinks() {
        val a = Ui.launch().get()
        Ui.click(a, "关于")
        Ui.click(a, "隐私政策")
        // Robolectric records the started intent instead of opening the link.
        val next: Intent = shadowOf(a).nextStartedActivity
        assertEquals(Uri.parse("https://pet-app.example/privacy.html"), next.data)
    }

    @Test
    fun oldSaveShowsTheNoticeAndIsNotLoaded() {
        val ctx = RuntimeEnvironment.getApplication()
        // A save marked saveVersion 2 is written straight into the preferences the app reads; the
        // app shows the notice and does not load it.
        ctx.getSharedPreferences("xiaoyan_pet", 0).edit().putString("pet_state", "{\"saveVersion\":2,\"name\":\"旧\"}").commit()
        val a = Ui.launch().get()
        assertNull(PetApp.pet)
        assertTrue(Ui.texts(a).contains("发现旧版存档"))
        Ui.click(a, "知道了")
        // 知道了 dismisses the notice.
        assertFalse(Ui.texts(a).contains("发现旧版存档"))
    }
}
