/* Bridge: the Box policy type under the short name of the decompiled Java code. */
@file:Suppress("ClassName")

package o0

import androidx.compose.ui.layout.MeasurePolicy

class w_2(p: MeasurePolicy) : F.Pol(p)
