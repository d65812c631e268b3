/* Bridge: Image for the decompiled Java code. */
package n1;

import androidx.compose.foundation.ImageKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

public final class a_2 {
    public static void a(Painter painter, R.o_2 modifier, String description, ContentScale scale, float alpha,
                         ColorFilter filter, F.m_2 composer, int changed, int defaults) {
        // The image is always centred. The modifier is dereferenced, so it must not be null, and
        // zero is passed for Compose's changed and default masks.
        ImageKt.Image(painter, description, modifier.m, Alignment.Companion.getCenter(), scale, alpha, filter,
                ((F.s_2) composer).c, 0, 0);
    }
}
