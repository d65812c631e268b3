/* Bridge: column weight for the decompiled Java code. */
package s;

import androidx.compose.foundation.layout.ColumnScopeInstance;

public final class u_2 {
    public static R.o_2 a(R.o_2 modifier) {
        return new R.o_2(ColumnScopeInstance.INSTANCE.weight(modifier.m, 1.0f, true));
    }
}
