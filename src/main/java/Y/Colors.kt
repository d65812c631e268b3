/* Bridge: colours (packed as Long) under the short name of the decompiled Java code. */
@file:Suppress("ClassName")

package Y

import androidx.compose.ui.graphics.Color

object t_2 {
    @JvmField val c: Long = Color.White.value.toLong()
    @JvmField val h: Int = 0
    @JvmStatic fun b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
