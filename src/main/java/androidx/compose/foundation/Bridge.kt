/* Bridge: background and click modifiers under the short name of the decompiled Java code. */
@file:Suppress("ClassName")

package androidx.compose.foundation

import R.o_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object a_2 {
    @JvmStatic fun b(m: o_2, color: Long, shape: Shape) = o_2(m.m.background(Color(color.toULong()), shape))
    @JvmStatic fun d(m: o_2, enabled: Boolean, label: String?, onClick: () -> Any?, defaults: Int) =
        o_2(m.m.clickable(enabled = defaults and 1 != 0 || enabled, onClickLabel = label) { onClick.invoke() })
}
