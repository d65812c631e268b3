/* Bridge: Box policy type and content scale under the short names of the decompiled Java code. */
@file:Suppress("ClassName")

package o0

import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy

class w_2(p: MeasurePolicy) : F.Pol(p)
object i_2 { @JvmField val c = ContentScale.Crop }
