/* Bridge: the Row measure policy for the decompiled Java code. */
package s;

import androidx.compose.foundation.layout.RowKt;

public final class K_2 {
    public static L_2 a(b_2 arrangement, R.f_2 alignment, F.m_2 composer, int changed) {
        return new L_2(RowKt.rowMeasurePolicy(arrangement.h, alignment.v, ((F.s_2) composer).c, changed));
    }
}
