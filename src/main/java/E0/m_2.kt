/* Bridge: font weight under the short name of the decompiled Java code. */
@file:Suppress("ClassName")

package E0

import androidx.compose.ui.text.font.FontWeight

class m_2(@JvmField val w: FontWeight) { companion object { @JvmField val l = m_2(FontWeight.Bold) } }
