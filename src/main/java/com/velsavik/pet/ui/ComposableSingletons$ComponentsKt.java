/*
 * Shared composable lambdas of ComponentsKt: lambda_1 is SettingRow's default trailing content,
 * which draws nothing.
 */
package com.velsavik.pet.ui;

public final class ComposableSingletons$ComponentsKt {
    public static final ComposableSingletons$ComponentsKt INSTANCE = new ComposableSingletons$ComponentsKt();

    public static C1.e_2 lambda_1 = (composer, changed) -> p1.m_2.a;

    public final C1.e_2 getLambda_1$app_release() {
        return lambda_1;
    }
}
