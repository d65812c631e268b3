/* Bridge: Box policy and an empty Box for the decompiled Java code. */
package s;

import androidx.compose.foundation.layout.BoxKt;

public final class n_2 {
    public static o0.w_2 e(R.g_2 alignment, boolean propagateMinConstraints) {
        return new o0.w_2(BoxKt.maybeCachedBoxMeasurePolicy(alignment.v, propagateMinConstraints));
    }

    public static void a(R.o_2 modifier, F.m_2 composer, int changed) {
        BoxKt.Box(modifier.m, ((F.s_2) composer).c, 0);
    }
}
