/*
 * Builds reusable Compose UI pieces: two text buttons, a titled card around caller content, a row
 * with a title, an optional subtitle and trailing content, a labelled percentage bar, and a field
 * color set derived from theme defaults. Each of the five drawing functions follows the same
 * shape. It folds its arguments into a dirty bitmask, with three bits per parameter above a low
 * flag bit. It may skip all work when every slot reads as unchanged. Otherwise it emits its layout
 * nodes, then stores a restart object in the scope from composerImpl.t() that calls the same
 * function again with the captured arguments.
 */
package com.velsavik.pet.ui;

import C.A_2;
import C.a0_2;
import C.j0_2;
import C.m0_2;
import C.r0_2;
import C.y_2;

import F.d_2;
import F.m_2;
import F.s_2;
import F.u0_2;
import F.z0_2;

import R.l_2;
import R.o_2;

import Y.t_2;

import androidx.compose.foundation.layout.b_2;
import androidx.compose.foundation.layout.c_2;
import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

import o0.w_2;

import q0.h_2;
import q0.i_2;
import q0.n_2;

import s.K_2;
import s.L_2;
import s.M_2;
import s.j_2;
import s.r_2;

import v.e_2;

/**
 * Holds only static functions and no fields. All shared state lives in the composer passed to each
 * call and in the restart objects stored on its scope.
 */
public final class ComponentsKt {

   /**
    * Draws text as a clickable element on a tinted rounded background. Bits 0, 1 and 2 of defaults
    * mark text, onClick and modifier as omitted, and an omitted modifier is replaced by l_2.b
    * before drawing. The label itself is drawn by GhostButtonContent, which is handed to a0_2.c as
    * its content.
    */
   public static final void GhostButton(String text, Function0 onClick, o_2 modifier, m_2 composer, int changed, int defaults) {
      Intrinsics.checkNotNullParameter(text, "text");
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      s_2 composerImpl = (s_2) composer;
      composerImpl.U(663492340);
      // Bit flags recording which arguments changed since the last composition
      int dirty;
      // text owns the slot masked by 0xe. An omitted text forces 6 into it. Otherwise, when the
      // caller left the slot at zero, composerImpl.g(text) picks 4 or 2.
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 0xe) == 0) {
         dirty = (composerImpl.g(text) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      // onClick uses the next slot, mask 0x70, with the same values shifted left by three: 0x30
      // when omitted, or 32 or 16 from composerImpl.i.
      if ((defaults & 2) != 0) {
         dirty |= 0x30;
      } else if ((changed & 0x70) == 0) {
         dirty |= composerImpl.i(onClick) ? 32 : 16;
      }
      // modifierDefault is kept because the same flag later decides whether actualModifier is
      // swapped for l_2.b.
      int modifierDefault = defaults & 4;
      o_2 actualModifier = modifier;
      if (modifierDefault != 0) {
         dirty |= 0x180;
      } else if ((changed & 0x380) == 0) {
         dirty |= composerImpl.g(modifier) ? 256 : 128;
      }
      // The mask 0x2db against 146 requires bit 0 clear and, in each of the three slots, the low
      // bit set and the high bit clear. Example: modifier omitted, text and onClick reported
      // unchanged, gives dirty = 2 | 16 | 0x180 = 402, and 402 & 0x2db = 146, so the body is
      // skipped if composerImpl.z() is also true. A changed text gives 4 instead of 2, the masked
      // value drops to 144, and the body runs.
      if ((dirty & 0x2db) == 146 && composerImpl.z()) {
         composerImpl.N();
      } else {
         if (modifierDefault != 0) {
            actualModifier = l_2.b;
         }
         // Body lambda for the button. It captures only the label, so the caller's text reaches
         // the inner text call through $text.
         final class GhostButtonContent extends Lambda implements Function3 {
            final String $text;

            GhostButtonContent(String label) {
               // super(3) matches the three parameters taken by the typed invoke below.
               super(3);
               $text = label;
            }

            @Override
            public Object invoke(Object scope, Object innerComposer, Object innerChanged) {
               invoke((M_2) scope, (m_2) innerComposer, ((Number) innerChanged).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(M_2 $this$TextButton, m_2 innerComposer, int innerChanged) {
               Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
               // (innerChanged & 0x51) == 16 needs bit 4 set and bits 0 and 6 clear. Only then is
               // skipping considered, and it happens only if innerImpl.z() is also true.
               if ((innerChanged & 0x51) == 16) {
                  s_2 innerImpl = (s_2) innerComposer;
                  if (innerImpl.z()) {
                     innerImpl.N();
                     return;
                  }
               }
               // The label is drawn with size a.a_2.x(14) and color t_2.c.
               long fontSize = a.a_2.x(14);
               int unusedHue = t_2.h;
               long textColor = t_2.c;
               r0_2.b($text, null, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, innerComposer, 3456, 0, 131058);
            }
         }
         // onClick goes first, the styled modifier second, and N.f_2.b wraps GhostButtonContent
         // under a fixed key. dirty >> 3 & 0xe moves onClick's slot (bits 4 to 6) down into the
         // first slot, so a0_2.c gets the flags for its own onClick argument.
         a0_2.c(onClick, b_2.f(androidx.compose.foundation.a_2.b(actualModifier, t_2.b(t_2.c, 0.16f), e_2.a(14)), 16, 8), false, null, null, null, null, null, null, N.f_2.b(-1837570921, new GhostButtonContent(text), composerImpl), composerImpl, dirty >> 3 & 0xe | 0x30000000, 508);
      }
      // When composerImpl.t() returns null no restart object is stored. Otherwise scope.d receives
      // one that replays this call.
      z0_2 scope = composerImpl.t();
      if (scope != null) {
         // Captures every argument and both flag words so that a later invoke can call GhostButton
         // again with the same inputs.
         final class GhostButtonRestart extends Lambda implements Function2 {
            final String $text;
            final Function0 $onClick;
            final o_2 $modifier;
            final int $$changed;
            final int $$default;

            GhostButtonRestart(String label, Function0 clickHandler, o_2 buttonModifier, int changedFlags, int defaultFlags) {
               super(2);
               $text = label;
               $onClick = clickHandler;
               $modifier = buttonModifier;
               $$changed = changedFlags;
               $$default = defaultFlags;
            }

            @Override
            public Object invoke(Object innerComposer, Object innerChanged) {
               invoke((m_2) innerComposer, ((Number) innerChanged).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(m_2 innerComposer, int innerChanged) {
               // $$changed gets bit 0 set before going through d_2.U, and defaults passes
               // unchanged, so omitted arguments are resolved again on the replay.
               ComponentsKt.GhostButton($text, $onClick, $modifier, innerComposer, d_2.U($$changed | 1), $$default);
            }
         }
         // Stores actualModifier, which is already l_2.b when omitted. Because the original
         // defaults are stored as well, the replay substitutes l_2.b again either way.
         scope.d = new GhostButtonRestart(text, onClick, actualModifier, changed, defaults);
      }
   }

   /**
    * Full-width button whose background, text color and clickability all follow enabled. Bits 0 to
    * 3 of defaults mark text, enabled, onClick and modifier as omitted. An omitted enabled becomes
    * true and an omitted modifier becomes l_2.b.
    */
   public static final void PrimaryButton(String text, boolean enabled, Function0 onClick, o_2 modifier, m_2 composer, int changed, int defaults) {
      Intrinsics.checkNotNullParameter(text, "text");
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      s_2 composerImpl = (s_2) composer;
      composerImpl.U(74363901);
      int dirty;
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 0xe) == 0) {
         dirty = (composerImpl.g(text) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      // enabled takes the second slot, mask 0x70. Its changed bit comes from composerImpl.h, the
      // boolean counterpart of the g and i checks.
      int enabledDefault = defaults & 2;
      if (enabledDefault != 0) {
         dirty |= 0x30;
      } else if ((changed & 0x70) == 0) {
         dirty |= composerImpl.h(enabled) ? 32 : 16;
      }
      if ((defaults & 4) != 0) {
         dirty |= 0x180;
      } else if ((changed & 0x380) == 0) {
         dirty |= composerImpl.i(onClick) ? 256 : 128;
      }
      // modifier is the fourth parameter here, so its slot is mask 0x1c00, with 0xc00 when omitted
      // or 2048 and 1024 otherwise.
      int modifierDefault = defaults & 8;
      o_2 actualModifier = modifier;
      if (modifierDefault != 0) {
         dirty |= 0xc00;
      } else if ((changed & 0x1c00) == 0) {
         dirty |= composerImpl.g(modifier) ? 2048 : 1024;
      }
      // Four slots are tested, using mask 0x16db against 1170. Example: enabled omitted and
      // everything else unchanged gives dirty = 2 | 0x30 | 128 | 1024 = 1202, and 1202 & 0x16db =
      // 1170, so the body may be skipped.
      if ((dirty & 0x16db) == 1170 && composerImpl.z()) {
         composerImpl.N();
      } else {
         // Defaults are resolved only in the drawing branch, after the dirty bits were computed
         // from the raw arguments.
         if (enabledDefault != 0) {
            enabled = true;
         }
         if (modifierDefault != 0) {
            actualModifier = l_2.b;
         }
         // Captures enabled as well as the label, because the text color depends on it.
         final class PrimaryButtonContent extends Lambda implements Function3 {
            final boolean $enabled;
            final String $text;

            PrimaryButtonContent(boolean isEnabled, String label) {
               super(3);
               $enabled = isEnabled;
               $text = label;
            }

            @Override
            public Object invoke(Object scope, Object innerComposer, Object innerChanged) {
               invoke((M_2) scope, (m_2) innerComposer, ((Number) innerChanged).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(M_2 $this$TextButton, m_2 innerComposer, int innerChanged) {
               Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
               if ((innerChanged & 0x51) == 16) {
                  s_2 innerImpl = (s_2) innerComposer;
                  if (innerImpl.z()) {
                     innerImpl.N();
                     return;
                  }
               }
               long fontSize = a.a_2.x(15);
               FontWeight fontWeight = FontWeight.Companion.getBold();
               // When enabled, the color comes from ColorKt.Color. When disabled, t_2.c is passed
               // through t_2.b with 0.5f. Weight FontWeight.Bold and size a.a_2.x(15) apply in both
               // states.
               long textColor = $enabled ? ColorKt.Color(4284224048L) : t_2.b(t_2.c, 0.5f);
               r0_2.b($text, null, textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, innerComposer, 199680, 0, 131026);
            }
         }
         // enabled picks the background the same way, using 0.25f for the disabled case, and is
         // also passed as the third argument. dirty >> 6 & 0xe brings onClick's slot (bits 7 to 9)
         // down to the first slot. dirty << 3 & 0x380 lifts enabled's slot (bits 4 to 6) up to the
         // third, matching the argument positions of a0_2.c.
         a0_2.c(onClick,
               b_2.g(androidx.compose.foundation.a_2.b(c_2.b(actualModifier, 1.0f),
               enabled ? ColorKt.Color(4294938552L) : t_2.b(t_2.c, 0.25f), e_2.a(14)), 0.0f, 10, 1), enabled, null, null, null, null,
               null, null, N.f_2.b(-1457712672, new PrimaryButtonContent(enabled, text), composerImpl), composerImpl,
               dirty >> 6 & 0xe | 0x30000000 | dirty << 3 & 0x380, 504);
      }
      z0_2 scope = composerImpl.t();
      if (scope != null) {
         // Restart object holding the resolved enabled value together with the original flag
         // words.
         final class PrimaryButtonRestart extends Lambda implements Function2 {
            final String $text;
            final boolean $enabled;
            final Function0 $onClick;
            final o_2 $modifier;
            final int $$changed;
            final int $$default;

            PrimaryButtonRestart(String label, boolean isEnabled, Function0 clickHandler, o_2 buttonModifier, int changedFlags, int defaultFlags) {
               super(2);
               $text = label;
               $enabled = isEnabled;
               $onClick = clickHandler;
               $modifier = buttonModifier;
               $$changed = changedFlags;
               $$default = defaultFlags;
            }

            @Override
            public Object invoke(Object innerComposer, Object innerChanged) {
               invoke((m_2) innerComposer, ((Number) innerChanged).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(m_2 innerComposer, int innerChanged) {
               // When enabled was omitted, defaults still carries bit 1, so the replay resets
               // enabled to true.
               ComponentsKt.PrimaryButton($text, $enabled, $onClick, $modifier, innerComposer, d_2.U($$changed | 1), $$default);
            }
         }
         // actualModifier is captured after the default was applied. The replay sees the same
         // defaults word, so the result is unchanged.
         scope.d = new PrimaryButtonRestart(text, enabled, onClick, actualModifier, changed, defaults);
      }
   }

   /**
    * Draws title above a rounded card and runs content inside that card. Both parameters are
    * required, so there is no defaults word and only two dirty slots.
    */
   public static final void SectionCard(String title, Function2 content, m_2 composer, int changed) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(content, "content");
      s_2 composerImpl = (s_2) composer;
      composerImpl.U(-395463801);
      // titleDirty holds the first slot. The next line adds content's slot only when the caller
      // left it at zero.
      int titleDirty;
      if ((changed & 0xe) == 0) {
         titleDirty = (composerImpl.g(title) ? 4 : 2) | changed;
      } else {
         titleDirty = changed;
      }
      int dirty = (changed & 0x70) == 0 ? titleDirty | (composerImpl.i(content) ? 32 : 16) : titleDirty;
      // (dirty & 0x5b) == 18 checks bit 0 and both slots. Example: title and content both
      // unchanged give 2 | 16 = 18, which allows a skip. A changed title gives 4 | 16 = 20, and 20
      // & 0x5b = 16, so the card is drawn again.
      if ((dirty & 0x5b) == 18 && composerImpl.z()) {
         composerImpl.N();
      } else {
         // Prepares the outer column node. Its policy, key, locals and materialized modifier are
         // read before the node is opened, because they are written into it right after.
         l_2 base = l_2.b;
         o_2 columnModifier = b_2.f(c_2.b(base, 1.0f), 16, 5);
         s.t_2 columnPolicy = r_2.a(j_2.c, R.b_2.s, composerImpl, 0);
         int compositeKey = composerImpl.N_3;
         u0_2 locals = composerImpl.n();
         o_2 materialized = R.a_2.d(composerImpl, columnModifier);
         q0.j_2.e.getClass();
         n_2 nodeFactory = i_2.b;
         // If the applier a_3 is not an F.e_2, d_2.E() is called and the function ends with throw
         // null, so nothing below runs.
         if (!(composerImpl.a_3 instanceof F.e_2)) {
            d_2.E();
            throw null;
         }
         // composerImpl.M decides between m(nodeFactory) and e0(). In either case, the writes that
         // follow target the node just opened.
         composerImpl.V();
         if (composerImpl.M) {
            composerImpl.m(nodeFactory);
         } else {
            composerImpl.e0();
         }
         d_2.R(i_2.e, composerImpl, columnPolicy);
         d_2.R(i_2.d, composerImpl, locals);
         h_2 setCompositeKey = i_2.f;
         // The composite key is written only when M is true or when the stored value from J()
         // differs from compositeKey. This skips the write when the key is unchanged.
         if (composerImpl.M || !Intrinsics.areEqual(composerImpl.J(), compositeKey)) {
            A.m_2.k(compositeKey, composerImpl, compositeKey, setCompositeKey);
         }
         d_2.R(i_2.c, composerImpl, materialized);
         // The title style is labelLarge of the Typography read through composerImpl.l from
         // LocalTypography. The explicit color t_2.b(white, 0.7f) and titlePadding, passed twice to b_2.h, are given
         // alongside it.
         TextStyle titleStyle = ((Typography) composerImpl.l(TypographyKt.getLocalTypography())).getLabelLarge();
         long white = t_2.c;
         long titleColor = t_2.b(white, 0.7f);
         float titlePadding = 4;
         // dirty & 0xe forwards only the title slot, since title is the text argument.
         r0_2.b(title, b_2.h(base, titlePadding, 0.0f, 0.0f, titlePadding, 6), titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
               null, titleStyle, composerImpl, dirty & 0xe | 0x1b0, 0, 65528);
         o_2 cardModifier = c_2.b(base, 1.0f);
         long cardColor = t_2.b(white, 0.12f);
         // Wraps content in an inner column built with b_2.e(l_2.b, 12). It repeats the outer
         // column's node sequence and closes the node with r(true) after content has run.
         final class SectionCardContent extends Lambda implements Function2 {
            final Function2 $content;

            SectionCardContent(Function2 body) {
               super(2);
               $content = body;
            }

            @Override
            public Object invoke(Object innerComposer, Object innerChanged) {
               invoke((m_2) innerComposer, ((Number) innerChanged).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(m_2 innerComposer, int innerChanged) {
               // (innerChanged & 0xb) == 2 needs bit 1 set and bits 0 and 3 clear before a skip is
               // considered.
               if ((innerChanged & 0xb) == 2) {
                  s_2 skipImpl = (s_2) innerComposer;
                  if (skipImpl.z()) {
                     skipImpl.N();
                     return;
                  }
               }
               o_2 innerModifier = b_2.e(l_2.b, 12);
               Function2 body = $content;
               s.t_2 innerPolicy = r_2.a(j_2.c, R.b_2.s, innerComposer, 0);
               s_2 innerImpl = (s_2) innerComposer;
               int innerKey = innerImpl.N_3;
               u0_2 innerLocals = innerImpl.n();
               o_2 innerMaterialized = R.a_2.d(innerComposer, innerModifier);
               q0.j_2.e.getClass();
               n_2 innerFactory = i_2.b;
               if (!(innerImpl.a_3 instanceof F.e_2)) {
                  d_2.E();
                  throw null;
               }
               innerImpl.V();
               if (innerImpl.M) {
                  innerImpl.m(innerFactory);
               } else {
                  innerImpl.e0();
               }
               d_2.R(i_2.e, innerComposer, innerPolicy);
               d_2.R(i_2.d, innerComposer, innerLocals);
               h_2 innerSetKey = i_2.f;
               if (innerImpl.M || !Intrinsics.areEqual(innerImpl.J(), innerKey)) {
                  A.m_2.k(innerKey, innerImpl, innerKey, innerSetKey);
               }
               d_2.R(i_2.c, innerComposer, innerMaterialized);
               // content is invoked with a flag word of 0, after the inner node is fully set up
               // and before it is closed.
               body.invoke(innerComposer, 0);
               innerImpl.r(true);
            }
         }
         // The card gets full width, shape e_2.a(14) and color t_2.b(white, 0.12f). Its body is
         // SectionCardContent wrapped by N.f_2.b under a fixed key.
         j0_2.a(cardModifier, e_2.a(14), cardColor, 0.0f, N.f_2.b(1752149976, new SectionCardContent(content), composerImpl), composerImpl, 12583302, 120);
         // Closes the outer column opened at the top. The title and the card are its two children.
         composerImpl.r(true);
      }
      z0_2 scope = composerImpl.t();
      if (scope != null) {
         final class SectionCardRestart extends Lambda implements Function2 {
            final String $title;
            final Function2 $content;
            final int $$changed;

            SectionCardRestart(String heading, Function2 body, int changedFlags) {
               super(2);
               $title = heading;
               $content = body;
               $$changed = changedFlags;
            }

            @Override
            public Object invoke(Object innerComposer, Object innerChanged) {
               invoke((m_2) innerComposer, ((Number) innerChanged).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(m_2 innerComposer, int innerChanged) {
               ComponentsKt.SectionCard($title, $content, innerComposer, d_2.U($$changed | 1));
            }
         }
         // The restart object keeps title, content and the original changed word. There is no
         // defaults word to replay.
         scope.d = new SectionCardRestart(title, content, changed);
      }
   }

   /**
    * Lays out a full-width row containing a column with title and an optional subtitle, followed
    * by trailing content. An omitted subtitle becomes null and an omitted trailing becomes a
    * shared lambda from ComposableSingletons$ComponentsKt.
    */
   public static final void SettingRow(String title, String subtitle, Function2 trailing, m_2 composer, int changed, int defaults) {
      Intrinsics.checkNotNullParameter(title, "title");
      s_2 composerImpl = (s_2) composer;
      composerImpl.U(744586141);
      int dirty;
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 0xe) == 0) {
         dirty = (composerImpl.g(title) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      // subtitle takes the second slot and trailing the third. Their omitted-flags are kept for
      // the substitutions made in the drawing branch.
      int subtitleDefault = defaults & 2;
      String actualSubtitle = subtitle;
      if (subtitleDefault != 0) {
         dirty |= 0x30;
      } else if ((changed & 0x70) == 0) {
         dirty |= composerImpl.g(subtitle) ? 32 : 16;
      }
      int trailingDefault = defaults & 4;
      Function2 actualTrailing = trailing;
      if (trailingDefault != 0) {
         dirty |= 0x180;
      } else if ((changed & 0x380) == 0) {
         dirty |= composerImpl.i(trailing) ? 256 : 128;
      }
      // Same masks as GhostButton. Example: both subtitle and trailing omitted, with title
      // unchanged, gives dirty = 2 | 0x30 | 0x180 = 434, and 434 & 0x2db = 146, so the body may be
      // skipped.
      if ((dirty & 0x2db) == 146 && composerImpl.z()) {
         composerImpl.N();
      } else {
         if (subtitleDefault != 0) {
            actualSubtitle = null;
         }
         actualTrailing = trailingDefault != 0 ? ComposableSingletons$ComponentsKt.INSTANCE.getLambda_1$app_release() : actualTrailing;
         o_2 rowModifier = b_2.g(c_2.b(l_2.b, 1.0f), 0.0f, 8, 1);
         R.f_2 verticalCenter = R.b_2.r;
         // The row policy is built by K_2.a from j_2.a, R.b_2.r and 48, and is written into the
         // row node after the node is opened.
         L_2 rowPolicy = K_2.a(j_2.a, verticalCenter, composerImpl, 48);
         int rowKey = composerImpl.N_3;
         u0_2 rowLocals = composerImpl.n();
         o_2 rowMaterialized = R.a_2.d(composerImpl, rowModifier);
         q0.j_2.e.getClass();
         n_2 nodeFactory = i_2.b;
         // validApplier is computed once and checked again before the nested column opens, since
         // both nodes go through the same composer.
         boolean validApplier = composerImpl.a_3 instanceof F.e_2;
         if (!validApplier) {
            d_2.E();
            throw null;
         }
         composerImpl.V();
         if (composerImpl.M) {
            composerImpl.m(nodeFactory);
         } else {
            composerImpl.e0();
         }
         h_2 setPolicy = i_2.e;
         d_2.R(setPolicy, composerImpl, rowPolicy);
         h_2 setLocals = i_2.d;
         d_2.R(setLocals, composerImpl, rowLocals);
         h_2 setCompositeKey = i_2.f;
         if (composerImpl.M || !Intrinsics.areEqual(composerImpl.J(), rowKey)) {
            A.m_2.k(rowKey, composerImpl, rowKey, setCompositeKey);
         }
         h_2 setModifier = i_2.c;
         d_2.R(setModifier, composerImpl, rowMaterialized);
         // The column is built with M_2.a(1.0f) as its modifier and nested inside the row. It
         // reuses the same setters and nodeFactory.
         o_2 columnModifier = M_2.a(1.0f);
         s.t_2 columnPolicy = r_2.a(j_2.c, R.b_2.s, composerImpl, 0);
         int columnKey = composerImpl.N_3;
         u0_2 columnLocals = composerImpl.n();
         o_2 columnMaterialized = R.a_2.d(composerImpl, columnModifier);
         if (!validApplier) {
            d_2.E();
            throw null;
         }
         composerImpl.V();
         if (composerImpl.M) {
            composerImpl.m(nodeFactory);
         } else {
            composerImpl.e0();
         }
         d_2.R(setPolicy, composerImpl, columnPolicy);
         d_2.R(setLocals, composerImpl, columnLocals);
         if (composerImpl.M || !Intrinsics.areEqual(composerImpl.J(), columnKey)) {
            A.m_2.k(columnKey, composerImpl, columnKey, setCompositeKey);
         }
         d_2.R(setModifier, composerImpl, columnMaterialized);
         long titleSize = a.a_2.x(15);
         long white = t_2.c;
         // title uses the first slot through dirty & 0xe.
         r0_2.b(title, null, white, titleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
               dirty & 0xe | 0xd80, 0, 131058);
         // The S call with a fixed key and the r(false) below enclose the subtitle check, so the
         // pair runs whether or not a subtitle is shown.
         composerImpl.S(-156561571);
         if (actualSubtitle != null) {
            long subtitleSize = a.a_2.x(12);
            // dirty >> 3 & 0xe moves subtitle's slot into the first slot for its own text call.
            // The color is white through t_2.b with 0.6f, and the size is 12.
            r0_2.b(actualSubtitle, null, t_2.b(white, 0.6f), subtitleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                  composerImpl, dirty >> 3 & 0xe | 0xd80, 0, 131058);
         }
         composerImpl.r(false);
         // Closes the column, so trailing, invoked next, becomes the row's second child. The last
         // r(true) closes the row.
         composerImpl.r(true);
         // trailing receives the bits of its own slot (bits 7 to 9), shifted down through dirty >>
         // 6 & 0xe.
         actualTrailing.invoke(composerImpl, dirty >> 6 & 0xe);
         composerImpl.r(true);
      }
      z0_2 scope = composerImpl.t();
      if (scope != null) {
         final class SettingRowRestart extends Lambda implements Function2 {
            final String $title;
            final String $subtitle;
            final Function2 $trailing;
            final int $$changed;
            final int $$default;

            SettingRowRestart(String heading, String caption, Function2 trailingContent, int changedFlags, int defaultFlags) {
               super(2);
               $title = heading;
               $subtitle = caption;
               $trailing = trailingContent;
               $$changed = changedFlags;
               $$default = defaultFlags;
            }

            @Override
            public Object invoke(Object innerComposer, Object innerChanged) {
               invoke((m_2) innerComposer, ((Number) innerChanged).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(m_2 innerComposer, int innerChanged) {
               ComponentsKt.SettingRow($title, $subtitle, $trailing, innerComposer, d_2.U($$changed | 1), $$default);
            }
         }
         // Captures actualSubtitle and actualTrailing. Because the original defaults are also
         // stored, the replay resets them to null and to the shared lambda again.
         scope.d = new SettingRowRestart(title, actualSubtitle, actualTrailing, changed, defaults);
      }
   }

   /**
    * In one row, shows label, a track with a filled part proportional to value, and the number
    * itself. color tints only the filled part. An omitted modifier becomes l_2.b.
    */
   public static final void StatBar(String label, int value, long color, o_2 modifier, m_2 composer, int changed, int defaults) {
      Intrinsics.checkNotNullParameter(label, "label");
      s_2 composerImpl = (s_2) composer;
      composerImpl.U(793747236);
      int dirty;
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 0xe) == 0) {
         dirty = (composerImpl.g(label) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      if ((defaults & 2) != 0) {
         dirty |= 0x30;
      } else if ((changed & 0x70) == 0) {
         // value is checked with composerImpl.e and color with composerImpl.f, which are the int
         // and long counterparts of the other change checks.
         dirty |= composerImpl.e(value) ? 32 : 16;
      }
      if ((defaults & 4) != 0) {
         dirty |= 0x180;
      } else if ((changed & 0x380) == 0) {
         dirty |= composerImpl.f(color) ? 256 : 128;
      }
      int modifierDefault = defaults & 8;
      o_2 actualModifier = modifier;
      if (modifierDefault != 0) {
         dirty |= 0xc00;
      } else if ((changed & 0x1c00) == 0) {
         dirty |= composerImpl.g(modifier) ? 2048 : 1024;
      }
      // Same four-slot test as PrimaryButton: 0x16db against 1170.
      if ((dirty & 0x16db) == 1170 && composerImpl.z()) {
         composerImpl.N();
      } else {
         l_2 base = l_2.b;
         if (modifierDefault != 0) {
            actualModifier = base;
         }
         // Full width is applied on top of the caller's modifier, then b_2.f adds spacing 8 and 2.
         o_2 fullWidth = c_2.b(actualModifier, 1.0f);
         float spacing = 8;
         o_2 rowModifier = b_2.f(fullWidth, spacing, 2);
         R.f_2 verticalCenter = R.b_2.r;
         L_2 rowPolicy = K_2.a(j_2.a, verticalCenter, composerImpl, 48);
         int rowKey = composerImpl.N_3;
         u0_2 rowLocals = composerImpl.n();
         o_2 rowMaterialized = R.a_2.d(composerImpl, rowModifier);
         q0.j_2.e.getClass();
         n_2 nodeFactory = i_2.b;
         boolean validApplier = composerImpl.a_3 instanceof F.e_2;
         if (!validApplier) {
            d_2.E();
            throw null;
         }
         composerImpl.V();
         if (composerImpl.M) {
            composerImpl.m(nodeFactory);
         } else {
            composerImpl.e0();
         }
         h_2 setPolicy = i_2.e;
         d_2.R(setPolicy, composerImpl, rowPolicy);
         h_2 setLocals = i_2.d;
         d_2.R(setLocals, composerImpl, rowLocals);
         h_2 setCompositeKey = i_2.f;
         if (composerImpl.M || !Intrinsics.areEqual(composerImpl.J(), rowKey)) {
            A.m_2.k(rowKey, composerImpl, rowKey, setCompositeKey);
         }
         h_2 setModifier = i_2.c;
         d_2.R(setModifier, composerImpl, rowMaterialized);
         long labelSize = a.a_2.x(13);
         long white = t_2.c;
         long labelColor = t_2.b(white, 0.92f);
         // The label gets a fixed width of 52 through c_2.j, so where the track starts does not
         // depend on the label's length.
         r0_2.b(label, c_2.j(base, 52), labelColor, labelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
               dirty & 0xe | 0xdb0, 0, 131056);
         // The track uses M_2.a(1.0f), height 10 through c_2.c, color t_2.b(white, 0.22f) and
         // corner radius 5. It is a box node whose policy comes from s.n_2.e(R.b_2.h, false).
         o_2 trackSize = c_2.c(M_2.a(1.0f), 10);
         long trackColor = t_2.b(white, 0.22f);
         float cornerRadius = 5;
         o_2 trackModifier = androidx.compose.foundation.a_2.b(trackSize, trackColor, e_2.a(cornerRadius));
         w_2 boxPolicy = s.n_2.e(R.b_2.h, false);
         int boxKey = composerImpl.N_3;
         u0_2 boxLocals = composerImpl.n();
         o_2 boxMaterialized = R.a_2.d(composerImpl, trackModifier);
         if (!validApplier) {
            d_2.E();
            throw null;
         }
         composerImpl.V();
         if (composerImpl.M) {
            composerImpl.m(nodeFactory);
         } else {
            composerImpl.e0();
         }
         d_2.R(setPolicy, composerImpl, boxPolicy);
         d_2.R(setLocals, composerImpl, boxLocals);
         if (composerImpl.M || !Intrinsics.areEqual(composerImpl.J(), boxKey)) {
            A.m_2.k(boxKey, composerImpl, boxKey, setCompositeKey);
         }
         d_2.R(setModifier, composerImpl, boxMaterialized);
         // Filled part of the bar, value is a percentage clamped to 0..1
         s.n_2.a(androidx.compose.foundation.a_2.b(c_2.b(c_2.b, RangesKt.coerceIn(value / 100.0f, 0.0f, 1.0f)), color, e_2.a(cornerRadius)),
               composerImpl, 0);
         // Closes the track box. The spacer and value text that follow are children of the row.
         composerImpl.r(true);
         s.c_2.a(composerImpl, c_2.j(base, spacing));
         // The number shown is the raw value, so 150 prints as 150 while the fill stays capped.
         String valueText = String.valueOf(value);
         long valueSize = a.a_2.x(12);
         r0_2.b(valueText, null, t_2.b(white, 0.85f), valueSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
               3456, 0, 131058);
         // Closes the row opened for label, track and number.
         composerImpl.r(true);
      }
      z0_2 scope = composerImpl.t();
      if (scope != null) {
         final class StatBarRestart extends Lambda implements Function2 {
            final String $label;
            final int $value;
            final long $color;
            final o_2 $modifier;
            final int $$changed;
            final int $$default;

            StatBarRestart(String name, int amount, long barColor, o_2 barModifier, int changedFlags, int defaultFlags) {
               super(2);
               $label = name;
               $value = amount;
               $color = barColor;
               $modifier = barModifier;
               $$changed = changedFlags;
               $$default = defaultFlags;
            }

            @Override
            public Object invoke(Object innerComposer, Object innerChanged) {
               invoke((m_2) innerComposer, ((Number) innerChanged).intValue());
               return Unit.INSTANCE;
            }

            public final void invoke(m_2 innerComposer, int innerChanged) {
               ComponentsKt.StatBar($label, $value, $color, $modifier, innerComposer, d_2.U($$changed | 1), $$default);
            }
         }
         // Stores the resolved modifier with the original flag words, so an omitted modifier is
         // substituted again on replay.
         scope.d = new StatBarRestart(label, value, color, actualModifier, changed, defaults);
      }
   }

   /**
    * Returns an m0_2 color set. Text, container, cursor, indicator and label entries are replaced,
    * and every other entry comes from the scheme's cached default set.
    */
   public static final m0_2 fieldColors(m_2 composer, int changed) {
      s_2 composerImpl = (s_2) composer;
      // S(-970694472) is matched by the final r(false), and S(27085453) by the r(false) right
      // after the cache block. Both pairs must stay balanced.
      composerImpl.S(-970694472);
      y_2 colorScheme = (y_2) composerImpl.l(A_2.a);
      m0_2 defaultColors = colorScheme.M;
      composerImpl.S(27085453);
      // Build and cache the scheme's default text field colors on first use
      if (defaultColors == null) {
         // Every entry comes from A_2.a(colorScheme, n) for a few fixed n, some passed through
         // t_2.b with 0.38f, plus the TextSelectionColors read from LocalTextSelectionColors. The argument order must match the
         // m0_2 constructor.
         defaultColors = new m0_2(A_2.a(colorScheme, 18), A_2.a(colorScheme, 18), t_2.b(A_2.a(colorScheme, 18), 0.38f), A_2.a(colorScheme, 18), A_2.a(colorScheme, 39), A_2.a(colorScheme, 39), A_2.a(colorScheme, 39), A_2.a(colorScheme, 39), A_2.a(colorScheme, 26), A_2.a(colorScheme, 2), (TextSelectionColors) composerImpl.l(TextSelectionColorsKt.getLocalTextSelectionColors()), A_2.a(colorScheme, 26), A_2.a(colorScheme, 19), t_2.b(A_2.a(colorScheme, 18), 0.38f), A_2.a(colorScheme, 2), A_2.a(colorScheme, 19), A_2.a(colorScheme, 19), t_2.b(A_2.a(colorScheme, 18), 0.38f), A_2.a(colorScheme, 19), A_2.a(colorScheme, 19), A_2.a(colorScheme, 19), t_2.b(A_2.a(colorScheme, 18), 0.38f), A_2.a(colorScheme, 2), A_2.a(colorScheme, 26), A_2.a(colorScheme, 19), t_2.b(A_2.a(colorScheme, 18), 0.38f), A_2.a(colorScheme, 2), A_2.a(colorScheme, 19), A_2.a(colorScheme, 19), t_2.b(A_2.a(colorScheme, 18), 0.38f), A_2.a(colorScheme, 19), A_2.a(colorScheme, 19), A_2.a(colorScheme, 19), t_2.b(A_2.a(colorScheme, 18), 0.38f), A_2.a(colorScheme, 2), A_2.a(colorScheme, 19), A_2.a(colorScheme, 19), t_2.b(A_2.a(colorScheme, 19), 0.38f), A_2.a(colorScheme, 19), A_2.a(colorScheme, 19), A_2.a(colorScheme, 19), t_2.b(A_2.a(colorScheme, 19), 0.38f), A_2.a(colorScheme, 19));
         // Storing the set in colorScheme.M means later calls that read the same scheme object
         // skip this construction.
         colorScheme.M = defaultColors;
      }
      composerImpl.r(false);
      long white = t_2.c;
      // Focused label and focused indicator share one ColorKt.Color value. Unfocused label and
      // unfocused indicator use t_2.c through t_2.b with 0.8f and 0.35f.
      long focusedLabelColor = ColorKt.Color(4294956906L);
      long unfocusedLabelColor = t_2.b(white, 0.8f);
      long focusedIndicatorColor = ColorKt.Color(4294956906L);
      long unfocusedIndicatorColor = t_2.b(white, 0.35f);
      long focusedContainerColor = t_2.b(white, 0.1f);
      long unfocusedContainerColor = t_2.b(white, 0.06f);
      // 16 is the unspecified color value, which falls back to the default
      long focusedTextColor = white != 16L ? white : defaultColors.a;
      long unfocusedTextColor = white != 16L ? white : defaultColors.b;
      // Each override is used unless it equals 16, in which case the matching default field is
      // used. Focused and unfocused containers use factors 0.1f and 0.06f.
      long focusedContainer = focusedContainerColor == 16L ? defaultColors.e : focusedContainerColor;
      long unfocusedContainer = unfocusedContainerColor != 16L ? unfocusedContainerColor : defaultColors.f;
      long cursorColor = white != 16L ? white : defaultColors.i;
      // Selection colors are never overridden. They are always taken from the cached default set.
      TextSelectionColors selectionColors = defaultColors.k;
      long focusedIndicator = focusedIndicatorColor == 16L ? defaultColors.l : focusedIndicatorColor;
      long unfocusedIndicator = unfocusedIndicatorColor == 16L ? defaultColors.m : unfocusedIndicatorColor;
      long focusedLabel = focusedLabelColor == 16L ? defaultColors.x : focusedLabelColor;
      long unfocusedLabel = unfocusedLabelColor == 16L ? defaultColors.y : unfocusedLabelColor;
      // Argument position decides which slot each color fills. Only the first, second, fifth,
      // sixth, ninth, twelfth, thirteenth, twenty-fourth and twenty-fifth arguments are overrides.
      // All others copy defaultColors field by field, so reordering them would swap unrelated
      // entries.
      m0_2 colors = new m0_2(focusedTextColor, unfocusedTextColor, defaultColors.c, defaultColors.d, focusedContainer, unfocusedContainer, defaultColors.g, defaultColors.h, cursorColor, defaultColors.j, selectionColors, focusedIndicator, unfocusedIndicator, defaultColors.n, defaultColors.o, defaultColors.p, defaultColors.q, defaultColors.r, defaultColors.s, defaultColors.t, defaultColors.u, defaultColors.v, defaultColors.w, focusedLabel, unfocusedLabel, defaultColors.z, defaultColors.A_3, defaultColors.B, defaultColors.C, defaultColors.D, defaultColors.E, defaultColors.F, defaultColors.G, defaultColors.H, defaultColors.I, defaultColors.J, defaultColors.K, defaultColors.L, defaultColors.M, defaultColors.N, defaultColors.O, defaultColors.P, defaultColors.Q);
      // Closes the group opened on entry, before the finished set is returned.
      composerImpl.r(false);
      return colors;
   }
}
