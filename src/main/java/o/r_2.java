/* Bridge: painter resource and vertical scroll for the decompiled Java code. */
package o;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class r_2 {
    public static Painter q(int id, F.m_2 composer, int changed) {
        // Loads the drawable with the underlying Composer taken from the s_2.
        return PainterResources_androidKt.painterResource(id, ((F.s_2) composer).c, 0);
    }

    public static ScrollState s(F.m_2 composer) {
        // The final 1 is Compose's default mask marking the first argument as defaulted, so the
        // scroll starts at position 0.
        return ScrollKt.rememberScrollState(0, ((F.s_2) composer).c, 0, 1);
    }

    public static R.o_2 v(R.o_2 modifier, ScrollState state) {
        // Returns a new o_2 scrolling vertically, enabled, with no custom fling behaviour and not
        // reversed.
        return new R.o_2(ScrollKt.verticalScroll(modifier.m, state, true, null, false));
    }
}
