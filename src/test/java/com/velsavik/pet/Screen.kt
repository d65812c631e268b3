/* Test helper: reads and taps the Compose screen of a running activity through its semantics tree. */
package com.velsavik.pet

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import stubs.StubServer

object Ui {
    /** Runs the main looper for a few frames; frames only come as the clock moves, so endless animations end. */
    fun settle() = repeat(4) { Snapshot.sendApplyNotifications(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun roots(activity: Activity): List<ViewRootForTest> {
        settle()
        val out = mutableListOf<ViewRootForTest>()
        fun walk(v: View) { if (v is ViewRootForTest) out += v; if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        walk(activity.window.decorView)
        org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { d -> d.window?.decorView?.let { walk(it) } }
        // Compose lays out changed nodes when it draws, and Robolectric never draws the window.
        return out.onEach { it.measureAndLayoutForTest() }
    }

    /** Every semantics node with the root view that holds it. */
    private fun placed(activity: Activity): List<Pair<SemanticsNode, ViewRootForTest>> {
        val out = mutableListOf<Pair<SemanticsNode, ViewRootForTest>>()
        roots(activity).forEach { r -> fun walk(n: SemanticsNode) { out += n to r; n.children.forEach { walk(it) } }; walk(r.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun nodes(activity: Activity): List<SemanticsNode> = placed(activity).map { it.first }

    private fun textOf(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

    fun texts(activity: Activity): List<String> = nodes(activity).mapNotNull { textOf(it) }

    private fun holds(n: SemanticsNode, text: String): Boolean = textOf(n) == text || n.children.any { holds(it, text) }

    /** Taps the innermost clickable node that shows [text]. */
    fun click(activity: Activity, text: String) {
        val node = placed(activity).lastOrNull { (n, _) -> n.config.getOrNull(SemanticsActions.OnClick) != null && holds(n, text) }
            ?: error("no button '$text' in ${texts(activity)}")
        tap(activity, node)
    }

    /** Flips the switch on the same line as the row title [label]; tells whether it then shows on. */
    fun toggle(activity: Activity, label: String): Boolean {
        val all = placed(activity)
        val title = all.last { textOf(it.first) == label }.first.boundsInRoot.center.y
        val switch = all.filter { it.first.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .minBy { kotlin.math.abs(it.first.boundsInRoot.center.y - title) }
        tap(activity, switch)
        return nodes(activity).first { it.id == switch.first.id }.config[SemanticsProperties.ToggleableState] == ToggleableState.On
    }

    /**
     * As a finger does: waits up to four seconds of clock for [node] (with its root view) to scroll into view and take its size, refuses it
     * disabled or with no size on screen, then touches its centre.
     */
    private fun tap(activity: Activity, node: Pair<SemanticsNode, ViewRootForTest>) {
        fun find() = placed(activity).first { it.first.id == node.first.id }
        var (n, root) = node
        for (i in 1..20) {
            val scroller = generateSequence(n.parent) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
            val view = scroller?.boundsInRoot; val top = n.positionInRoot.y; val bottom = top + n.size.height
            val dy = if (view == null) 0f else if (top < view.top) top - view.top else if (bottom > view.bottom) minOf(bottom - view.bottom, top - view.top) else 0f
            if (dy == 0f && !n.boundsInRoot.isEmpty) break
            if (dy != 0f) scroller!!.config[SemanticsActions.ScrollBy].action!!.invoke(0f, dy)
            settle(); find().let { n = it.first; root = it.second }
        }
        val name = textOf(n) ?: n.children.mapNotNull { textOf(it) }
        check(n.config.getOrNull(SemanticsProperties.Disabled) == null) { "'$name' is disabled" }
        check(!n.boundsInRoot.isEmpty) { "'$name' has no size on screen" }
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(t, t, action, n.boundsInRoot.center.x, n.boundsInRoot.center.y, 0).also { root.view.dispatchTouchEvent(it) }.recycle()
            settle()
        }
    }

    /** Types into the [index]th text field. */
    fun type(activity: Activity, index: Int, text: String) {
        val field = nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
        field.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
        settle()
    }

    /** Runs the main looper until [done] holds (network calls finish on other threads). */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) { check(System.currentTimeMillis() < end) { "timed out" }; settle(); Thread.sleep(20) }
    }

    private var shown: ActivityController<MainActivity>? = null

    fun launch(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup().also { shown = it }

    /** The main thread's Choreographer outlives the test: end the activity and run the frames it still waits for. */
    fun close() { shown?.pause()?.stop()?.destroy(); shown = null; settle() }

    /** Points the app's sign-in, cloud-save and update addresses at [server]. */
    fun serve(server: StubServer) {
        System.setProperty("pet.server", server.url)
        System.setProperty("pet.update.server", server.url)
    }

    /** PetApp is one object for the whole test JVM: start each test from a fresh one. */
    fun resetApp() {
        ShadowChoreographer.setPaused(true)
        val c = PetApp::class.java
        c.getDeclaredField("repo").apply { isAccessible = true }.set(PetApp, null)
        c.getDeclaredField("screen").apply { isAccessible = true }.set(PetApp, Screen.Start)
        (c.getDeclaredField("eventQueue").apply { isAccessible = true }.get(PetApp) as MutableCollection<*>).clear()
        PetApp.pet = null; PetApp.pendingEvent.value = null; PetApp.updateInfo.value = null
        PetApp.lastLine.value = null; PetApp.warmReturnPending.value = false; PetApp.downloadedApk.value = null; PetApp.updateMsg.value = null
    }
}
