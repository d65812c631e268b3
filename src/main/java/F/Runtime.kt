/*
 * Bridge: the short runtime names that the decompiled Java UI code (ui/ComponentsKt,
 * ui/EndingOverlayKt, ui/AboutScreenKt) uses, mapped onto the Compose runtime. s_2 is the composer
 * those files receive; it holds the real Composer and adds the short group, remember and node
 * calls they make.
 */
@file:Suppress("ClassName", "FunctionName", "UNCHECKED_CAST")
@file:OptIn(InternalComposeApi::class)

package F

import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.layout.MeasurePolicy

interface m_2

/** Marks an applier that can hold layout nodes. */
class e_2

open class a0_2 {
    companion object { @JvmField val m: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy() }
}

/** l_2.a stands for an empty remembered slot. */
class l_2 { companion object { @JvmField val a = a0_2() } }

interface g0_2
class n0(@JvmField val s: MutableIntState) : g0_2 {
    fun g(): Int = s.intValue
    fun h(i: Int) { s.intValue = i }
}
class i0_2(@JvmField val s: MutableState<Any?>) {
    fun getValue(): Any? = s.value
    fun setValue(v: Any?) { s.value = v }
}
class u0_2(@JvmField val v: CompositionLocalMap)
class z0_2 { @JvmField var d: ((Any?, Any?) -> Any?)? = null }
/** A composition local and the wrapper its value is handed out in. */
class Loc(@JvmField val local: CompositionLocal<*>, @JvmField val wrap: (Any?) -> Any?)
/** A measure policy as the Java files pass it to the node setter. */
open class Pol(@JvmField val p: MeasurePolicy)

class s_2(@JvmField val c: androidx.compose.runtime.Composer) : m_2 {
    @JvmField var N_3 = 0
    @JvmField var a_3: Any? = null
    @JvmField var M = false
    init { sync() }

    private fun sync() {
        N_3 = c.compoundKeyHash
        a_3 = if (c.applier is AbstractApplier<*>) e_2() else c.applier
        M = c.inserting
    }

    fun U(key: Int) { c.startRestartGroup(key); sync() }
    fun S(key: Int) { c.startReplaceableGroup(key); sync() }
    fun r(node: Boolean) { if (node) c.endNode() else c.endReplaceableGroup(); sync() }
    fun t(): z0_2? {
        val scope = c.endRestartGroup()
        sync()
        return scope?.let { val z = z0_2(); it.updateScope { nc, ch -> z.d?.invoke(s_2(nc), ch) }; z }
    }
    fun g(v: Any?) = c.changed(v)
    fun i(v: Any?) = c.changed(v)
    fun h(v: Boolean) = c.changed(v)
    fun e(v: Int) = c.changed(v)
    fun f(v: Long) = c.changed(v)
    fun z() = c.skipping
    fun N() = c.skipToGroupEnd()
    fun J(): Any? = c.rememberedValue().let { if (it === androidx.compose.runtime.Composer.Empty) l_2.a else it }
    fun b0(v: Any?) = c.updateRememberedValue(v)
    fun n() = u0_2(c.currentCompositionLocalMap)
    fun l(loc: Loc): Any? = loc.wrap(c.consume(loc.local))
    fun l(local: CompositionLocal<*>): Any? = c.consume(local)
    fun V() { c.startReusableNode(); sync() }
    fun m(factory: q0.n_2) { c.createNode(factory.f); sync() }
    fun e0() { c.useNode(); sync() }
}

/** Turns any composer the runtime hands in into the bridge one. */
fun wrap(c: Any?): s_2 = c as? s_2 ?: s_2(c as androidx.compose.runtime.Composer)

fun unwrap(v: Any?): Any? = when (v) {
    is R.o_2 -> v.m
    is u0_2 -> v.v
    is Pol -> v.p
    else -> v
}

object d_2 {
    @JvmStatic fun U(flags: Int) = flags
    /** Sets a node property when the node is new or the value changed. */
    @JvmStatic fun R(setter: q0.h_2, composer: m_2, value: Any?) {
        val c = (composer as s_2).c
        val v = unwrap(value)
        if (c.inserting || c.rememberedValue() != v) {
            c.updateRememberedValue(v)
            c.apply(v, setter.f as Any?.(Any?) -> Unit)
        }
    }
    @JvmStatic fun E(): Nothing = throw IllegalStateException("Invalid applier")
    @JvmStatic fun I(v: Int): n0 = n0(mutableIntStateOf(v))
    @JvmStatic fun K(v: Any?, policy: SnapshotMutationPolicy<Any?>) = i0_2(mutableStateOf(v, policy))
}

/** Runs a composable block at this point of the Java caller's composition. */
fun emit(composer: m_2, block: @Composable () -> Unit) {
    (block as (androidx.compose.runtime.Composer, Int) -> Unit)((composer as s_2).c, 1)
}
