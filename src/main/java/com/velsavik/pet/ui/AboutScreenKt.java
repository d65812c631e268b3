/*
 * Builds an about page as a vertical stack of text blocks with fixed-size spacers between them: an
 * emoji, the title, a version line, a description, notes on two system permissions, a nested
 * column of link rows, a credits line and a thank-you line. All link rows share one OpenUrl
 * callback, which starts a browsable VIEW intent for the given string and then plays the tap
 * sound. LinkRow reads bit flags for its arguments to decide whether it can skip work and whether
 * its stored click handler must be rebuilt. Both functions register, on the scope returned by t(),
 * an object that calls them again with their original arguments.
 */
package com.velsavik.pet.ui;

import C.a0_2;
import C.r0_2;

import F.d_2;
import F.m_2;
import F.s_2;
import F.u0_2;
import F.z0_2;

import R.a_2;
import R.e_2;
import R.o_2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.foundation.layout.b_2;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import com.velsavik.pet.PetApp;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import o.r_2;

import q0.h_2;
import q0.i_2;
import q0.n_2;

import s.M_2;
import s.g_2;
import s.j_2;
import s.t_2;

public final class AboutScreenKt {
    /**
     * When changed is 0 and composerImpl.z() returns true, the whole body is skipped through N()
     * and only the scope registration at the end runs.
     */
    public static final void AboutScreen(m_2 composer, int changed) {
        s_2 composerImpl = (s_2) composer;
        composerImpl.U(278310871);
        if (changed == 0 && composerImpl.z()) {
            composerImpl.N();
        } else {
            Context context = (Context) composerImpl.l(AndroidCompositionLocals_androidKt.getLocalContext());
            // Opens a link in the browser and plays the tap sound
            class OpenUrl extends Lambda implements Function1 {
                /**
                 * Read from LocalContext before the callback is built; every URL passed to invoke is
                 * started through this Context.
                 */
                final Context $ctx;

                @Override
                public Object invoke(Object value) {
                    invoke((String) value);
                    return Unit.INSTANCE;
                }

                /**
                 * Called from LinkRow's click handler. Intrinsics.checkNotNullParameter checks url
                 * under the name "url" before the Uri is parsed, and the intent adds the BROWSABLE
                 * category to the VIEW action.
                 */
                public final void invoke(String url) {
                    Intrinsics.checkNotNullParameter(url, "url");
                    Context context = $ctx;
                    // Any Throwable from startActivity, such as no activity being able to handle
                    // the Uri, is caught and handed to ResultKt.createFailure instead of escaping
                    // the click.
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)).addCategory("android.intent.category.BROWSABLE"));
                    } catch (Throwable e) {
                        ResultKt.createFailure(e);
                    }
                    // Sits after the try/catch, so the sound is requested whether or not the
                    // launch succeeded, as long as ResultKt.createFailure returns normally.
                    PetApp.INSTANCE.getAudio().playSfx("sfx_01_tap");
                }

                OpenUrl(Context context) {
                    super(1);
                    $ctx = context;
                }
            }
            // One instance is created for each run of this body and shared by all four link rows.
            OpenUrl openUrl = new OpenUrl(context);
            R.l_2 baseModifier = R.l_2.b;
            o_2 columnModifier = b_2.e(r_2.v(androidx.compose.foundation.layout.c_2.c, r_2.s(composerImpl)), 24);
            e_2 alignment = R.b_2.t;
            g_2 arrangement = j_2.c;
            t_2 columnPolicy = s.r_2.a(arrangement, alignment, composerImpl, 48);
            int compositeKeyHash = composerImpl.N_3;
            u0_2 localMap = composerImpl.n();
            o_2 materialized = a_2.d(composerImpl, columnModifier);
            q0.j_2.e.getClass();
            n_2 nodeFactory = i_2.b;
            // hasApplier is computed once and checked again before the links column. When
            // composerImpl.a_3 is not an F.e_2, d_2.E() is called and the method then throws
            // instead of emitting a node.
            boolean hasApplier = composerImpl.a_3 instanceof F.e_2;
            if (!hasApplier) {
                d_2.E();
                throw null;
            }
            // V() opens the outer column. composerImpl.M chooses between creating the node through
            // nodeFactory and the e0() path, and the matching r(true) comes after the last spacer.
            composerImpl.V();
            if (composerImpl.M) {
                composerImpl.m(nodeFactory);
            } else {
                composerImpl.e0();
            }
            // The policy, the local map and the materialized modifier are written through d_2.R
            // with the i_2 setters. The key hash is written only when M is set or the value from
            // J() differs from compositeKeyHash.
            d_2.R(i_2.e, composerImpl, columnPolicy);
            d_2.R(i_2.d, composerImpl, localMap);
            h_2 setKeyHash = i_2.f;
            if (composerImpl.M || !Intrinsics.areEqual(composerImpl.J(), Integer.valueOf(compositeKeyHash))) {
                A.m_2.k(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash);
            }
            d_2.R(i_2.c, composerImpl, materialized);
            // Vertical spacing is 20 before the emoji, then 8. After that, gap (14) is used three
            // times and smallGap (10) twice, with 16 at the bottom.
            s.c_2.a(composerImpl, androidx.compose.foundation.layout.c_2.c(baseModifier, 20));
            r0_2.b("🌸", null, 0L, a.a_2.x(40), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3078, 0, 131062);
            s.c_2.a(composerImpl, androidx.compose.foundation.layout.c_2.c(baseModifier, 8));
            long sp = a.a_2.x(22);
            FontWeight boldWeight = FontWeight.Companion.getBold();
            long textColor = Y.t_2.c;
            r0_2.b("小桃养成记", null, textColor, sp, null, boldWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200070, 0, 131026);
            long sp2 = a.a_2.x(13);
            // Each secondary line gets its color from textColor through Y.t_2.b. The factors are
            // 0.6 here and 0.85, 0.65, 0.55 and 0.5 further down.
            r0_2.b("v1.3.0 (build 4) · 《四季的小屋》", null, Y.t_2.b(textColor, 0.6f), sp2, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3456, 0, 131058);
            float gap = 14;
            s.c_2.a(composerImpl, androidx.compose.foundation.layout.c_2.c(baseModifier, gap));
            long sp3 = a.a_2.x(14);
            r0_2.b("一个完全免费的小养成游戏。\n四季的小屋，和一个小桃。没有广告，没有内购，永远免费。", null, Y.t_2.b(textColor, 0.85f), sp3, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3462, 0, 131058);
            s.c_2.a(composerImpl, androidx.compose.foundation.layout.c_2.c(baseModifier, gap));
            long sp4 = a.a_2.x(12);
            long permissionColor = Y.t_2.b(textColor, 0.65f);
            o_2 fullWidth = androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0f);
            r0_2.b("本版本说明：\n· 应用内下载并安装更新包 —— 需要系统「安装未知应用」权限（仅首次安装更新包时引导）\n· 本地通知（升级 / 跨幕 / 新版本）—— Android 13+ 需系统通知权限（设置页内请求一次）\n两项权限详情见隐私政策。", fullWidth, permissionColor, sp4, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3510, 0, 131056);
            float smallGap = 10;
            s.c_2.a(composerImpl, androidx.compose.foundation.layout.c_2.c(baseModifier, smallGap));
            o_2 linksModifier = androidx.compose.foundation.layout.c_2.b(baseModifier, 1.0f);
            // The links column repeats the outer column's node steps with its own policy
            // (alignment R.b_2.s, flag 0), key hash and modifier, so its rows stack inside the
            // outer column.
            t_2 linksPolicy = s.r_2.a(arrangement, R.b_2.s, composerImpl, 0);
            int linksKeyHash = composerImpl.N_3;
            u0_2 linksLocalMap = composerImpl.n();
            o_2 linksMaterialized = a_2.d(composerImpl, linksModifier);
            if (!hasApplier) {
                d_2.E();
                throw null;
            }
            composerImpl.V();
            if (composerImpl.M) {
                composerImpl.m(nodeFactory);
            } else {
                composerImpl.e0();
            }
            d_2.R(i_2.e, composerImpl, linksPolicy);
            d_2.R(i_2.d, composerImpl, linksLocalMap);
            if (composerImpl.M || !Intrinsics.areEqual(composerImpl.J(), Integer.valueOf(linksKeyHash))) {
                A.m_2.k(linksKeyHash, composerImpl, linksKeyHash, setKeyHash);
            }
            d_2.R(i_2.c, composerImpl, linksMaterialized);
            long sp5 = a.a_2.x(13);
            long linkHeaderColor = Y.t_2.b(textColor, 0.55f);
            r0_2.b("链接", b_2.h(baseModifier, 0.0f, 0.0f, 0.0f, 4, 7), linkHeaderColor, sp5, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3510, 0, 131056);
            // Each row passes 54 = 32+16+4+2 as its flags. The label and url fields are non-zero,
            // so LinkRow does not query the composer for them. The open field (bits 896) is 0, so
            // LinkRow checks it with i(open).
            LinkRow("官网 · 小桃养成记", "https://pet-app.example", openUrl, composerImpl, 54);
            LinkRow("隐私政策", "https://pet-app.example/privacy.html", openUrl, composerImpl, 54);
            LinkRow("源码 · Gitee（主备份）", "https://gitee.com/example-dev/pet-app", openUrl, composerImpl, 54);
            LinkRow("源码 · GitHub（第二备份）", "https://github.com/example-dev/pet-app", openUrl, composerImpl, 54);
            // Pairs with the V() that opened the links column, so the spacer and credits that
            // follow belong to the outer column again.
            composerImpl.r(true);
            s.c_2.a(composerImpl, androidx.compose.foundation.layout.c_2.c(baseModifier, gap));
            long sp6 = a.a_2.x(12);
            r0_2.b("立绘/背景由 AI 生成（Agnes 图像模型）· 音乐音效程序生成 · 素材许可见 CREDITS（MIT 项目内使用）", null, Y.t_2.b(textColor, 0.5f), sp6, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3462, 0, 131058);
            s.c_2.a(composerImpl, androidx.compose.foundation.layout.c_2.c(baseModifier, smallGap));
            long sp7 = a.a_2.x(13);
            r0_2.b("谢谢你来陪小桃。", null, Y.t_2.b(textColor, 0.5f), sp7, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3462, 0, 131058);
            s.c_2.a(composerImpl, androidx.compose.foundation.layout.c_2.c(baseModifier, 16));
            // Closes the outer column opened before the emoji.
            composerImpl.r(true);
        }
        // Reached on both the skipped path and the full path. When t() returns a scope, its d
        // field receives an AboutScreenUpdate holding the original changed value.
        z0_2 scope = composerImpl.t();
        if (scope != null) {
            // Re-runs this composable when its scope is recomposed
            final class AboutScreenUpdate extends Lambda implements Function2 {
                /**
                 * These are the flags as first passed in. invoke sets bit 1 and passes the result
                 * through d_2.U before calling AboutScreen again with the composer it receives.
                 */
                final int $$changed;

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    invoke((m_2) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(m_2 composer2, int changed2) {
                    AboutScreenKt.AboutScreen(composer2, d_2.U($$changed | 1));
                }

                AboutScreenUpdate(int changedFlags) {
                    super(2);
                    $$changed = changedFlags;
                }
            }
            scope.d = new AboutScreenUpdate(changed);
        }
    }

    /**
     * Each argument has a three-bit field in $changed: 14 for label, 112 for url and 896 for open.
     * A field that is 0 is filled from the composer. If g() or i() returns true, the upper bit of
     * the field is set (4, 32 or 256); if false, the lower bit (2, 16 or 128).
     */
    private static final void LinkRow(final String label, final String url, final Function1 open, m_2 composer, final int $changed) {
        int dirty;
        s_2 composerImpl = (s_2) composer;
        composerImpl.U(-2089660739);
        if (($changed & 14) == 0) {
            dirty = $changed | (composerImpl.g(label) ? 4 : 2);
        } else {
            dirty = $changed;
        }
        if (($changed & 112) == 0) {
            dirty |= composerImpl.g(url) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            dirty |= composerImpl.i(open) ? 256 : 128;
        }
        // 731 keeps bits 1, 2, 8, 16, 64, 128 and 512. 146 = 2+16+128 means each field holds its
        // lower bit and no other kept bit is set. Example with $changed 54 and i(open) false:
        // dirty = 54|128 = 182, and 182 & 731 = 146, so when z() is true the row is skipped
        // through N().
        if ((dirty & 731) == 146 && composerImpl.z()) {
            composerImpl.N();
        } else {
            composerImpl.S(-905160426);
            // The handler is rebuilt only when open's field is 256 or url's field is 32, or when
            // J() returns F.l_2.a. With dirty 182 the two fields are 128 and 48, so a stored
            // handler is reused. label is not tested because the handler never reads it.
            int invalid = ((dirty & 896) == 256 ? 1 : 0) | ((dirty & 112) == 32 ? 1 : 0);
            Object cached = composerImpl.J();
            if (invalid != 0 || cached == F.l_2.a) {
                class LinkRowClick extends Lambda implements Function0 {
                    final Function1 $open;
                    final String $url;

                    @Override
                    public Object invoke() {
                        invoke_2();
                        return Unit.INSTANCE;
                    }

                    public final void invoke_2() {
                        $open.invoke($url);
                    }

                    LinkRowClick(Function1 openCallback, String urlText) {
                        super(0);
                        $open = openCallback;
                        $url = urlText;
                    }
                }
                cached = new LinkRowClick(open, url);
                // b0 stores the new handler so that a later J() can return it. The r(false) below
                // closes the group opened with S(-905160426).
                composerImpl.b0(cached);
            }
            Function0 onClick = (Function0) cached;
            composerImpl.r(false);
            class LinkRowLabel extends Lambda implements Function3 {
                final String $label;

                @Override
                public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
                    invoke((M_2) scopeArg, (m_2) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(M_2 TextButton, m_2 composer2, int changed) {
                    Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
                    // 81 keeps bits 1, 16 and 64. When only 16 is set and z() is true, the label
                    // text is skipped through N().
                    if ((changed & 81) == 16) {
                        s_2 composerImpl2 = (s_2) composer2;
                        if (composerImpl2.z()) {
                            composerImpl2.N();
                            return;
                        }
                    }
                    long sp = a.a_2.x(14);
                    long labelColor = ColorKt.Color(4294948821L);
                    o_2 labelModifier = androidx.compose.foundation.layout.c_2.b(R.l_2.b, 1.0f);
                    r0_2.b($label, labelModifier, labelColor, sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3504, 0, 131056);
                }

                LinkRowLabel(String labelText) {
                    super(3);
                    $label = labelText;
                }
            }
            // onClick and the label lambda are passed to a0_2.c, with the lambda wrapped by
            // N.f_2.b under key 411977530. The other object arguments are null.
            a0_2.c(onClick, null, false, null, null, null, null, null, null, N.f_2.b(411977530, new LinkRowLabel(label), composerImpl), composerImpl, 805306368, 510);
        }
        // As in AboutScreen, the scope's d field receives an object that repeats this call with
        // all three original arguments and $changed with bit 1 set.
        z0_2 scope = composerImpl.t();
        if (scope != null) {
            final class LinkRowUpdate extends Lambda implements Function2 {
                final String $label;
                final String $url;
                final Function1 $open;
                final int $$changed;

                public LinkRowUpdate(String labelText, String urlText, Function1 openCallback, int changedFlags) {
                    super(2);
                    $label = labelText;
                    $url = urlText;
                    $open = openCallback;
                    $$changed = changedFlags;
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    invoke((m_2) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(m_2 composer2, int changed) {
                    AboutScreenKt.LinkRow($label, $url, $open, composer2, d_2.U($$changed | 1));
                }
            }
            scope.d = new LinkRowUpdate(label, url, open, $changed);
        }
    }
}
