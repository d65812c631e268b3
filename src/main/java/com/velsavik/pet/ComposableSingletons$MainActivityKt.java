/*
 * Holds three shared composable lambdas that nest: lambda_3 builds a Scaffold around lambda_2,
 * which builds a Surface around lambda_1, which calls AppRoot. Each getter returns the field's
 * current value, so reassigning a public field changes what later callers get.
 */
package com.velsavik.pet;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$MainActivityKt {
    public static final ComposableSingletons$MainActivityKt INSTANCE = new ComposableSingletons$MainActivityKt();
    /**
     * Each body is a stateless singleton, wrapped once here so every caller shares one instance.
     */
    public static Function2 lambda_1 = ComposableLambdaKt.composableLambdaInstance(-2050040620, false, ComposableSingletons$MainActivityKt$1.INSTANCE);
    public static Function2 lambda_2 = ComposableLambdaKt.composableLambdaInstance(-919797255, false, ComposableSingletons$MainActivityKt$2.INSTANCE);
    public static Function2 lambda_3 = ComposableLambdaKt.composableLambdaInstance(-1092784819, false, ComposableSingletons$MainActivityKt$3.INSTANCE);

    public final Function2 getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function2 getLambda_2$app_release() {
        return lambda_2;
    }

    public final Function2 getLambda_3$app_release() {
        return lambda_3;
    }
}
