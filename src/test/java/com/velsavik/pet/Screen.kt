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
import android.os.Looper
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import stubs.StubServer

object Ui {
    /** Runs the main looper for a few frames; frames only come as the clock moves, so endless animations end. */
    fun settle() = repeat(4) { Snapshot.sendApplyNotifications(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    private fun roots(activity: Activity): List<ViewRootForTest> {
        settle()
        val out = mutableListOf<ViewRootForTest>()
        fun walk(v: View) { if (v is ViewRootForTest) out += v; if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        walk(activity.window.decorView)
        org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { d -> d.window?.decorView?.let { walk(it) } }
        return out
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach { walk(it) } }
        roots(activity).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun textOf(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

    fun texts(activity: Activity): List<String> = nodes(activity).mapNotNull { textOf(it) }

    private fun holds(n: SemanticsNode, text: String): Boolean = textOf(n) == text || n.children.any { holds(it, text) }

    /** Taps the innermost clickable node that shows [text]. */
    fun click(activity: Activity, text: String) {
        val node = nodes(activity).lastOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && holds(n, text) }
            ?: error("no button '$text' in ${texts(activity)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Flips the switch in the row titled [label]. */
    fun toggle(activity: Activity, label: String) {
        val isSwitch = { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        val row = nodes(activity).last { holds(it, label) && it.children.any(isSwitch) }
        row.children.first(isSwitch).config[SemanticsActions.OnClick].action!!.invoke()
        settle()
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
        PetApp.warmReturnPending.value = false; PetApp.downloadedApk.value = null; PetApp.updateMsg.value = null
    }
}
