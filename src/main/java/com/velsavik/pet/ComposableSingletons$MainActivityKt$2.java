/*
 * Composable body that places the lambda_1 content of ComposableSingletons$MainActivityKt inside a
 * Surface with the default Modifier. It reads that lambda through its getter on each call, and
 * skips to the group end when nothing changed and composing is skipped.
 */
package com.velsavik.pet;

import C.Surface;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ComposableSingletons$MainActivityKt$2 extends Lambda implements Function2 {
    public static final ComposableSingletons$MainActivityKt$2 INSTANCE = new ComposableSingletons$MainActivityKt$2();

    public ComposableSingletons$MainActivityKt$2() {
        super(2);
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object composer, Object changed) {
        // Bridges the untyped Function2 call by casting the second argument to Number and always
        // returning Unit.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            Surface.surface(Modifier.Companion, null, 0L, 0.0f, ComposableSingletons$MainActivityKt.INSTANCE.getLambda_1$app_release(), $composer, 12582918, 126);
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
