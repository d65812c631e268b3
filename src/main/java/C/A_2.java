/* Bridge: the colour scheme local and its token colours for the decompiled Java code. */
package C;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;

public final class A_2 {
    public static final F.Loc a = new F.Loc(ColorSchemeKt.getLocalColorScheme(), v -> new y_2((ColorScheme) v));

    public static long a(y_2 scheme, int token) {
        return ColorSchemeKt.fromToken(scheme.s, ColorSchemeKeyTokens.values()[token]);
    }
}
