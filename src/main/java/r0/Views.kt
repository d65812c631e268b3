/* Bridge: the context local under the short name of the decompiled Java code. */
@file:Suppress("ClassName")

package r0

import androidx.compose.ui.platform.LocalContext

object T_2 { @JvmField val b = F.Loc(LocalContext) { it } }
