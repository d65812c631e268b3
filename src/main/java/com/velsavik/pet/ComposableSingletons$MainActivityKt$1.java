/*
 * Composable body that calls AppRoot with a zero flag, unless Compose reports nothing changed
 * while the composer is skipping, in which case it skips to the group end.
 */
package com.velsavik.pet;

import androidx.compose.runtime.Composer;

import com.velsavik.pet.ui.AppRootKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ComposableSingletons$MainActivityKt$1 extends Lambda implements Function2 {
    public static final ComposableSingletons$MainActivityKt$1 INSTANCE = new ComposableSingletons$MainActivityKt$1();

    public ComposableSingletons$MainActivityKt$1() {
        super(2);
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Skips only when $changed masked with 11 equals 2 (for example 2, or 6 since 6 & 11 = 2)
        // and the composer is skipping; a value such as 0 always runs AppRoot.
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            AppRootKt.AppRoot($composer, 0);
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
