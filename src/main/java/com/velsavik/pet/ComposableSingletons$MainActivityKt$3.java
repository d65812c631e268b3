/*
 * Composable body that builds a Scaffold whose content is lambda_2, which in turn wraps lambda_1
 * in a Surface; MainActivity installs this as its top-level content.
 */
package com.velsavik.pet;

import C.Scaffold;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ComposableSingletons$MainActivityKt$3 extends Lambda implements Function2 {
    public static final ComposableSingletons$MainActivityKt$3 INSTANCE = new ComposableSingletons$MainActivityKt$3();

    public ComposableSingletons$MainActivityKt$3() {
        super(2);
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object composer, Object flags) {
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Same skip rule as the sibling lambdas: a flag of 2 or 6 while skipping jumps past the
        // Scaffold instead of rebuilding it.
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            Scaffold.scaffold(null, null, null, ComposableSingletons$MainActivityKt.INSTANCE.getLambda_2$app_release(), $composer, 3072);
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
