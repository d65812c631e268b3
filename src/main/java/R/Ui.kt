/* Bridge: modifiers and alignments under the short names of the decompiled Java UI code. */
@file:Suppress("ClassName")

package R

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

/**
 * Each bridge call builds a new o_2 around a longer Modifier chain instead of changing this one.
 */
open class o_2(@JvmField val m: Modifier)
/**
 * b is the empty-chain starting point.
 */
class l_2 : o_2(Modifier) { companion object { @JvmField val b = l_2() } }

/**
 * Resolves composed modifiers against the caller's underlying Composer.
 */
object a_2 { @JvmStatic fun d(composer: F.m_2, modifier: o_2) = o_2((composer as F.s_2).c.materialize(modifier.m)) }

class e_2(@JvmField val v: Alignment.Horizontal)
class f_2(@JvmField val v: Alignment.Vertical)
class g_2(@JvmField val v: Alignment)

/**
 * Both q and r hold CenterVertically; each field wraps a fixed alignment.
 */
object b_2 {
    @JvmField val h = g_2(Alignment.TopStart)
    @JvmField val l = g_2(Alignment.Center)
    @JvmField val q = f_2(Alignment.CenterVertically)
    @JvmField val r = f_2(Alignment.CenterVertically)
    @JvmField val s = e_2(Alignment.Start)
    @JvmField val t = e_2(Alignment.CenterHorizontally)
}
