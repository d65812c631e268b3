/*
 * Single activity that switches the window to edge-to-edge drawing, initialises PetApp and hosts
 * the Compose tree built from lambda_3. Content goes into a ComposeView: an existing one in the
 * content frame is reused, otherwise a new one is created and the lifecycle, view-model and
 * saved-state owners are attached to the decor view before it is set. On destroy it releases
 * PetApp audio, and on restart it notifies PetApp that the user re-entered the app.
 */
package com.velsavik.pet;

import a.EdgeToEdgeImpl;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import c.EdgeToEdgeApi26;
import c.EdgeToEdgeApi28;
import c.EdgeToEdgeApi29;
import c.EdgeToEdgeApi30;
import c.EdgeToEdgeBase;
import c.SystemBarStyle;

import d.LayoutParamsDefaults;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import o.ErrorReporter;

public final class MainActivity extends ComponentActivity {
    public static final /* synthetic */ int $stable = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdgeImpl impl;
        SystemBarStyle statusBarStyle = new SystemBarStyle();
        SystemBarStyle navigationBarStyle = new SystemBarStyle();
        View rootView = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(rootView, "window.decorView");
        Intrinsics.checkNotNullExpressionValue(rootView.getResources(), "view.resources");
        Intrinsics.checkNotNullExpressionValue(rootView.getResources(), "view.resources");
        // Pick the edge-to-edge implementation matching the platform level
        if (Build.VERSION.SDK_INT < 30) {
            if (Build.VERSION.SDK_INT < 29) {
                if (Build.VERSION.SDK_INT < 28) {
                    // For example, SDK 27 fails the 30, 29 and 28 checks but passes 26, so it gets
                    // EdgeToEdgeApi26; SDK 25 falls through to EdgeToEdgeBase.
                    if (Build.VERSION.SDK_INT < 26) {
                        impl = new EdgeToEdgeBase();
                    } else {
                        impl = new EdgeToEdgeApi26();
                    }
                } else {
                    impl = new EdgeToEdgeApi28();
                }
            } else {
                impl = new EdgeToEdgeApi29();
            }
        } else {
            impl = new EdgeToEdgeApi30();
        }
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        // Applies the default bar styles to the window and decor view before the window is
        // configured and before any content is set.
        impl.enable(statusBarStyle, navigationBarStyle, window, rootView, true, true);
        impl.configureWindow(window);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // PetApp gets the application context, not the activity, and its init finishes before the
        // composition is created.
        PetApp.INSTANCE.init(applicationContext);
        Function2 lambda_3$app_release = ComposableSingletons$MainActivityKt.INSTANCE.getLambda_3$app_release();
        // Looks only at the first child of the content frame; anything other than a ComposeView
        // leads to a new view.
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView composeView = childAt instanceof ComposeView ? (ComposeView) childAt : null;
        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(lambda_3$app_release);
        } else {
            ComposeView composeView2 = new ComposeView(this);
            composeView2.setParentCompositionContext(null);
            composeView2.setContent(lambda_3$app_release);
            View decorView = getWindow().getDecorView();
            // Attach the view-tree owners the composition needs, if not already present
            if (ViewTreeLifecycleOwner.get(decorView) == null) {
                ViewTreeLifecycleOwner.set(decorView, this);
            }
            if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
                // Stores this activity as a tag on the decor view when no view-model store owner
                // is found there.
                decorView.setTag(2131034198, this);
            }
            if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
                ViewTreeSavedStateRegistryOwner.set(decorView, this);
            }
            // Called only after the owners are in place, because a ComposeView looks them up on
            // the view tree when it is attached.
            setContentView(composeView2, LayoutParamsDefaults.DEFAULT);
        }
    }

    @Override
    public void onDestroy() {
        // Any Throwable from releasing audio is reported, not rethrown, so super.onDestroy still
        // runs.
        try {
            PetApp.INSTANCE.getAudio().release();
        } catch (Throwable th) {
            ErrorReporter.report(th);
        }
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart only follows a stop, so this runs when the user comes back to a stopped
        // activity, never on first launch.
        PetApp.INSTANCE.onEnterApp();
    }
}
