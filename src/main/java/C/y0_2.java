/* Bridge: the typography local for the decompiled Java code. */
package C;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

public final class y0_2 {
    public static final F.Loc a = new F.Loc(TypographyKt.getLocalTypography(), v -> new x0_2((Typography) v));
}
