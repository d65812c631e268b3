/* Bridge: the row scope of a button's content, and row weight, for the decompiled Java code. */
package s;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

public final class M_2 {
    public final RowScope scope;

    public M_2(RowScope scope) {
        this.scope = scope;
    }

    public static R.o_2 a(float weight) {
        return new R.o_2(RowScopeInstance.INSTANCE.weight(Modifier.Companion, weight, true));
    }
}
