/* Bridge: colours (packed as Long) and shapes under the short names of the decompiled Java code. */
@file:Suppress("ClassName")

package Y

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

object t_2 {
    @JvmField val c: Long = Color.White.value.toLong()
    @JvmField val h: Int = 0
    @JvmStatic fun b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}

object M_2 {
    @JvmStatic fun d(argb: Long): Long = Color(argb).value.toLong()
    @JvmField val a_3 = RectangleShape
}
