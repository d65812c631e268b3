/* Bridge: the Column measure policy for the decompiled Java code. */
package s;

import androidx.compose.foundation.layout.ColumnKt;

public final class r_2 {
    public static t_2 a(g_2 arrangement, R.e_2 alignment, F.m_2 composer, int changed) {
        return new t_2(ColumnKt.columnMeasurePolicy(arrangement.v, alignment.v, ((F.s_2) composer).c, changed));
    }
}
