/* Bridge: padding and size modifiers under the short names of the decompiled Java code. */
@file:Suppress("ClassName")

package androidx.compose.foundation.layout

import R.o_2
import androidx.compose.ui.unit.dp

object b_2 {
    @JvmStatic fun e(m: o_2, all: Float) = o_2(m.m.padding(all.dp))
    @JvmStatic fun f(m: o_2, horizontal: Float, vertical: Float) = o_2(m.m.padding(horizontal.dp, vertical.dp))
    /**
     * Bit 1 of defaults zeroes the horizontal padding and bit 2 the vertical one. For example,
     * defaults = 2 with (16, 8) gives 16.dp horizontally and 0.dp vertically.
     */
    @JvmStatic fun g(m: o_2, horizontal: Float, vertical: Float, defaults: Int) =
        o_2(m.m.padding(if (defaults and 1 != 0) 0.dp else horizontal.dp, if (defaults and 2 != 0) 0.dp else vertical.dp))
    /**
     * The start, top, end and bottom values are applied as given, and the defaults bits are not
     * read here.
     */
    @JvmStatic fun h(m: o_2, start: Float, top: Float, end: Float, bottom: Float, defaults: Int) =
        o_2(m.m.padding(start.dp, top.dp, end.dp, bottom.dp))
}

/**
 * The two fields start new chains from Modifier, while the functions append to the chain they are
 * given.
 */
object c_2 {
    @JvmField val b = o_2(androidx.compose.ui.Modifier.fillMaxHeight())
    @JvmField val c = o_2(androidx.compose.ui.Modifier.fillMaxSize())
    @JvmStatic fun b(m: o_2, fraction: Float) = o_2(m.m.fillMaxWidth(fraction))
    @JvmStatic fun c(m: o_2, height: Float) = o_2(m.m.height(height.dp))
    @JvmStatic fun j(m: o_2, width: Float) = o_2(m.m.width(width.dp))
}
