/* Bridge: arrangements and layout policies under the short names of the decompiled Java code. */
@file:Suppress("ClassName")

package s

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp

open class b_2(@JvmField val h: Arrangement.Horizontal)
class f_2(space: Float) : b_2(Arrangement.spacedBy(space.dp))
class g_2(@JvmField val v: Arrangement.Vertical)

object j_2 {
    @JvmField val a = b_2(Arrangement.Start)
    @JvmField val c = g_2(Arrangement.Top)
    @JvmField val d = g_2(Arrangement.Center)
}

class t_2(p: MeasurePolicy) : F.Pol(p)
class L_2(p: MeasurePolicy) : F.Pol(p)
