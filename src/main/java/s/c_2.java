/* Bridge: Spacer for the decompiled Java code. */
package s;

import androidx.compose.foundation.layout.SpacerKt;

public final class c_2 {
    public static void a(F.m_2 composer, R.o_2 modifier) {
        SpacerKt.Spacer(modifier.m, ((F.s_2) composer).c, 0);
    }
}
