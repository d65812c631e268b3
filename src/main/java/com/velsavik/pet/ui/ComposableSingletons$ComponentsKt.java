/*
 * Shared composable lambdas of ComponentsKt: lambda_1 is SettingRow's default trailing content,
 * which draws nothing.
 */
package com.velsavik.pet.ui;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$ComponentsKt {
    public static final ComposableSingletons$ComponentsKt INSTANCE = new ComposableSingletons$ComponentsKt();

    public static Function2 lambda_1 = (composer, changed) -> kotlin.Unit.INSTANCE;

    public final Function2 getLambda_1$app_release() {
        return lambda_1;
    }
}
