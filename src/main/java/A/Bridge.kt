/* Bridge: selection colours and the key-hash setter under the short names of the decompiled Java code. */
@file:Suppress("ClassName", "UNCHECKED_CAST")

package A

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors

class k0_2(@JvmField val v: TextSelectionColors)
object l0_2 { @JvmField val a = F.Loc(LocalTextSelectionColors) { k0_2(it as TextSelectionColors) } }

object m_2 {
    @JvmStatic fun k(hash: Int, composer: F.s_2, value: Int, setter: q0.h_2) {
        composer.c.updateRememberedValue(hash)
        composer.c.apply(value, setter.f as Any?.(Int) -> Unit)
    }
}
