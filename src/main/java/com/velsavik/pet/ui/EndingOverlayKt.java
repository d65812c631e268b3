/*
 * Draws the full-screen ending overlay when the pet has an ending that has not yet been seen. The
 * composable returns early when there is no pet, when the ending is empty, or when it was already
 * seen. Otherwise it keeps two remembered states: a line index and a done flag. Each tap on the
 * screen moves the index forward. The ending's lines are drawn below the title, and once the index
 * reaches the line count (or done is set), two buttons appear: one keeps the pet, the other clears
 * it. Every exit path registers a restart callback that calls EndingOverlay again with the
 * incoming flags.
 */
package com.velsavik.pet.ui;

import C.r0_2;

import F.a0_2;
import F.d_2;
import F.g0_2;
import F.i0_2;
import F.m_2;
import F.n0;
import F.s_2;
import F.u0_2;
import F.z0_2;

import R.b_2;
import R.g_2;
import R.o_2;

import androidx.compose.foundation.a_2;
import androidx.compose.foundation.layout.c_2;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.text.font.FontWeight;

import com.velsavik.pet.PetApp;
import com.velsavik.pet.data.PetState;
import com.velsavik.pet.game.Scenes;
import com.velsavik.pet.game.StoryData;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import o.r_2;

import o0.w_2;

import q0.h_2;
import q0.i_2;
import q0.j_2;

import s.K_2;
import s.L_2;
import s.f_2;
import s.n_2;
import s.t_2;
import s.u_2;

/**
 * EndingOverlayKt — full-screen overlay over the finished scene.
 * Shows the ending title and its lines one tap at a time, then "继续相伴" / "新的相伴".
 */
public final class EndingOverlayKt {
    /**
     * The changed argument carries the caller's flags. Each restart callback stores it and passes
     * it back with bit 0 set.
     */
    public static final void EndingOverlay(m_2 composer, int changed) {
        s_2 composerImpl = (s_2) composer;
        composerImpl.U(-36566921);
        // When there are no changed flags and z() reports true, the whole body is skipped.
        // Execution still falls through to the restart registration at the end.
        if (changed == 0 && composerImpl.z()) {
            composerImpl.N();
        } else {
            PetApp app = PetApp.INSTANCE;
            PetState petState = app.getPet();
            // With no pet nothing is drawn. This branch registers its own restart callback and
            // returns, because the return skips the shared registration at the bottom.
            if (petState == null) {
                z0_2 endRestartGroup = composerImpl.t();
                if (endRestartGroup != null) {
                    // Re-runs EndingOverlay when the no-pet early exit is restarted. It ignores
                    // its own flag argument and uses the captured changedFlags instead.
                    final class RestartWithoutPet extends Lambda implements Function2 {
                        final int changedFlags;

                        public RestartWithoutPet(int changedFlags) {
                            super(2);
                            this.changedFlags = changedFlags;
                        }

                        @Override
                        public Object invoke(Object composerArg, Object changedArg) {
                            invoke((m_2) composerArg, ((Number) changedArg).intValue());
                            return Unit.INSTANCE;
                        }

                        public final void invoke(m_2 composerArg, int changedArg) {
                            EndingOverlayKt.EndingOverlay(composerArg, d_2.U(changedFlags | 1));
                        }
                    }
                    endRestartGroup.d = new RestartWithoutPet(changed);
                }
                return;
            }
            // Two cases draw nothing: an empty ended string (no ending reached) and endingSeen
            // being true. The second case is what hides the overlay after "继续相伴" saves endingSeen.
            if (petState.getEnded().length() == 0 || petState.getEndingSeen()) {
                z0_2 endRestartGroup = composerImpl.t();
                if (endRestartGroup != null) {
                    // Same restart shape as RestartWithoutPet, but for the no-ending/already-seen
                    // exit.
                    final class RestartWithoutEnding extends Lambda implements Function2 {
                        final int changedFlags;

                        public RestartWithoutEnding(int changedFlags) {
                            super(2);
                            this.changedFlags = changedFlags;
                        }

                        @Override
                        public Object invoke(Object composerArg, Object changedArg) {
                            invoke((m_2) composerArg, ((Number) changedArg).intValue());
                            return Unit.INSTANCE;
                        }

                        public final void invoke(m_2 composerArg, int changedArg) {
                            EndingOverlayKt.EndingOverlay(composerArg, d_2.U(changedFlags | 1));
                        }
                    }
                    endRestartGroup.d = new RestartWithoutEnding(changed);
                }
                return;
            }
            StoryData storyData = StoryData.INSTANCE;
            // The text depends on both the ending key and the promise answer, so two pets with the
            // same ending can get different lines.
            final List<StoryData.Line> lines = storyData.endingLines(petState.getEnded(), petState.getPromiseAnswer());
            composerImpl.S(971770355);
            Object rememberedValue = composerImpl.J();
            a0_2 empty = F.l_2.a;
            // The index state is created only the first time this slot is empty. Later passes
            // reuse the same object, so taps survive recomposition.
            if (rememberedValue == empty) {
                // The index starts at 0. If endingLines returns an empty list, 0 >= size holds
                // immediately: no arrow is shown and the buttons appear without any tap.
                rememberedValue = d_2.I(0);
                composerImpl.b0(rememberedValue);
            }
            final g0_2 idx = (g0_2) rememberedValue;
            composerImpl.r(false);
            composerImpl.S(971771956);
            Object rememberedValue2 = composerImpl.J();
            if (rememberedValue2 == empty) {
                // The done flag starts false. Only the two button handlers set it, and they only
                // ever set it to true.
                rememberedValue2 = d_2.K(Boolean.FALSE, a0_2.m);
                composerImpl.b0(rememberedValue2);
            }
            final i0_2 done$delegate = (i0_2) rememberedValue2;
            composerImpl.r(false);
            // Only ending "C" counts as night, which switches on the star particles further down.
            boolean isNight = Intrinsics.areEqual(petState.getEnded(), "C");
            R.l_2 modifier = R.l_2.b;
            o_2 fill = c_2.c;
            // Tapping anywhere reveals the next line until all lines are shown.
            final class TapToAdvance extends Lambda implements Function0 {
                final List<StoryData.Line> tapLines;
                final i0_2 tapDone;
                final g0_2 tapIdx;

                public TapToAdvance(List<StoryData.Line> tapLines, i0_2 tapDone, g0_2 tapIdx) {
                    super(0);
                    this.tapLines = tapLines;
                    this.tapDone = tapDone;
                    this.tapIdx = tapIdx;
                }

                @Override
                public Object invoke() {
                    invoke_2();
                    return Unit.INSTANCE;
                }

                /**
                 * Once done is true, taps are ignored. Otherwise the index goes up by one and is
                 * capped at the line count. For example, with 3 lines, taps move 0→1→2→3, and a
                 * fourth tap computes 4, which is capped back to 3, so the index never passes
                 * lines.size().
                 */
                public final void invoke_2() {
                    if (!EndingOverlayKt.EndingOverlay$lambda$4(tapDone)) {
                        int next = EndingOverlayKt.EndingOverlay$lambda$1(tapIdx) + 1;
                        int size = tapLines.size();
                        if (next > size) {
                            next = size;
                        }
                        EndingOverlayKt.EndingOverlay$lambda$2(tapIdx, next);
                    }
                }
            }
            // The tap handler sits on the full-size background layer, so a tap anywhere on the
            // overlay, including over the text, advances the lines.
            o_2 tapModifier = a_2.d(a_2.b(fill, ColorKt.Color(0xFF100E1EL), RectangleShapeKt.getRectangleShape()), false, null,
                    new TapToAdvance(lines, done$delegate, idx), 7);
            g_2 topStart = b_2.h;
            w_2 boxMeasurePolicy = n_2.e(topStart, false);
            // The key hash is read before the node is emitted. It is written into the node only
            // when inserting, or when the value read back with J() differs, so an unchanged node
            // skips that write.
            int hash = composerImpl.N_3;
            u0_2 localsModifier$runtime = composerImpl.n();
            o_2 materializeModifier = R.a_2.d(composerImpl, tapModifier);
            j_2.e.getClass();
            q0.n_2 factory = i_2.b;
            // This applier check is computed once and reused before every node below. If it fails,
            // the call ends by throwing instead of emitting a node.
            boolean validApplier = composerImpl.a_3 instanceof F.e_2;
            if (!validApplier) {
                d_2.E();
                throw null;
            }
            composerImpl.V();
            if (composerImpl.M) {
                composerImpl.m(factory);
            } else {
                composerImpl.e0();
            }
            h_2 setMeasurePolicy = i_2.e;
            d_2.R(setMeasurePolicy, composerImpl, boxMeasurePolicy);
            h_2 setLocals = i_2.d;
            d_2.R(setLocals, composerImpl, localsModifier$runtime);
            h_2 setCompositeKeyHash = i_2.f;
            if (composerImpl.M || !Intrinsics.areEqual(composerImpl.J(), hash)) {
                A.m_2.k(hash, composerImpl, hash, setCompositeKeyHash);
            }
            h_2 setModifier = i_2.c;
            d_2.R(setModifier, composerImpl, materializeModifier);
            String ended = petState.getEnded();
            // Background choice: ending "C" uses the hill at night, "A" uses the hill in the
            // morning, and any other ending uses the living room at night.
            n1.a_2.a(r_2.q(Intrinsics.areEqual(ended, "C") ? Scenes.INSTANCE.bgResFor("hill", "night")
                    : Intrinsics.areEqual(ended, "A") ? Scenes.INSTANCE.bgResFor("hill", "morning")
                    : Scenes.INSTANCE.bgResFor("livingroom", "night"), composerImpl, 0), fill, null, ContentScale.Companion.getCrop(), 0.9F,
                    null, composerImpl, 221624, 72);
            composerImpl.S(2035829067);
            // Stars are drawn only for the night ending. Blur is turned off when the repository's
            // low-spec setting is on.
            if (isNight) {
                boolean blur = !app.getRepo().lowSpecOn();
                PetPortraitKt.StarParticles(blur, 0, composerImpl.c, 0, 2);
            }
            composerImpl.r(false);
            // Content is padded 28 from the screen edges. The centered column that follows holds
            // the title, the line area and the buttons.
            o_2 paddedModifier = androidx.compose.foundation.layout.b_2.e(fill, 28);
            R.e_2 centerHorizontally = b_2.t;
            t_2 columnMeasurePolicy = s.r_2.a(s.j_2.d, centerHorizontally, composerImpl, 54);
            int hash2 = composerImpl.N_3;
            u0_2 localsModifier$runtime2 = composerImpl.n();
            o_2 materializeModifier2 = R.a_2.d(composerImpl, paddedModifier);
            if (!validApplier) {
                d_2.E();
                throw null;
            }
            composerImpl.V();
            if (composerImpl.M) {
                composerImpl.m(factory);
            } else {
                composerImpl.e0();
            }
            d_2.R(setMeasurePolicy, composerImpl, columnMeasurePolicy);
            d_2.R(setLocals, composerImpl, localsModifier$runtime2);
            if (composerImpl.M || !Intrinsics.areEqual(composerImpl.J(), hash2)) {
                A.m_2.k(hash2, composerImpl, hash2, setCompositeKeyHash);
            }
            d_2.R(setModifier, composerImpl, materializeModifier2);
            // The title depends only on the ending key, unlike the lines, which also depend on the
            // promise answer.
            String title = storyData.endingTitle(petState.getEnded());
            long titleSize = a.a_2.x(24);
            FontWeight bold = FontWeight.Companion.getBold();
            r0_2.b(title, null, ColorKt.Color(0xFFFFF3C4L), titleSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composerImpl, 200064, 0, 131026);
            // Used both as the gap below the title and as the button corner radius.
            float spacing = 14;
            s.c_2.a(composerImpl, c_2.c(modifier, spacing));
            // This box gets weight 1, so it takes the height left over after the title and the
            // button row. The button row stays at the bottom while lines are added.
            o_2 weightedModifier = u_2.a(c_2.b(modifier, 1.0F));
            w_2 boxMeasurePolicy2 = n_2.e(topStart, false);
            int hash3 = composerImpl.N_3;
            u0_2 localsModifier$runtime3 = composerImpl.n();
            o_2 materializeModifier3 = R.a_2.d(composerImpl, weightedModifier);
            if (!validApplier) {
                d_2.E();
                throw null;
            }
            composerImpl.V();
            if (composerImpl.M) {
                composerImpl.m(factory);
            } else {
                composerImpl.e0();
            }
            d_2.R(setMeasurePolicy, composerImpl, boxMeasurePolicy2);
            d_2.R(setLocals, composerImpl, localsModifier$runtime3);
            if (composerImpl.M || !Intrinsics.areEqual(composerImpl.J(), hash3)) {
                A.m_2.k(hash3, composerImpl, hash3, setCompositeKeyHash);
            }
            d_2.R(setModifier, composerImpl, materializeModifier3);
            // The lines column is wrapped in scrollModifier, whose state comes from this composer.
            o_2 scrollModifier = r_2.v(fill, r_2.s(composerImpl));
            t_2 columnMeasurePolicy2 = s.r_2.a(s.j_2.c, b_2.s, composerImpl, 0);
            int hash4 = composerImpl.N_3;
            u0_2 localsModifier$runtime4 = composerImpl.n();
            o_2 materializeModifier4 = R.a_2.d(composerImpl, scrollModifier);
            if (!validApplier) {
                d_2.E();
                throw null;
            }
            composerImpl.V();
            if (composerImpl.M) {
                composerImpl.m(factory);
            } else {
                composerImpl.e0();
            }
            d_2.R(setMeasurePolicy, composerImpl, columnMeasurePolicy2);
            d_2.R(setLocals, composerImpl, localsModifier$runtime4);
            if (composerImpl.M || !Intrinsics.areEqual(composerImpl.J(), hash4)) {
                A.m_2.k(hash4, composerImpl, hash4, setCompositeKeyHash);
            }
            d_2.R(setModifier, composerImpl, materializeModifier4);
            composerImpl.S(-1946019245);
            // The visible lines come from the current index together with the full list. Each one
            // is drawn as body text with a 4 inset and a 6 spacer after it, so the list grows by
            // one entry per tap.
            Iterator iterator = CollectionsKt.take(lines, EndingOverlay$lambda$1(idx)).iterator();
            while (iterator.hasNext()) {
                String text = ((StoryData.Line) iterator.next()).getText();
                long fontSize = a.a_2.x(15);
                long textColor = Y.t_2.b(Y.t_2.c, 0.92F);
                long lineHeight = a.a_2.x(24);
                r0_2.b(text, androidx.compose.foundation.layout.b_2.g(modifier, 0.0F, 4, 1), textColor, fontSize, null,
                        null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composerImpl, 3504, 6,
                        130032);
                s.c_2.a(composerImpl, c_2.c(modifier, 6));
            }
            composerImpl.r(false);
            composerImpl.S(-1946005384);
            // The arrow hint stays visible while lines remain to reveal. When the index equals
            // lines.size(), it disappears and the button row condition below becomes true.
            if (EndingOverlay$lambda$1(idx) < lines.size()) {
                long arrowSize = a.a_2.x(13);
                r0_2.b("\u25bc", null, Y.t_2.b(Y.t_2.c, 0.55F), arrowSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composerImpl, 3462, 0, 131058);
            }
            composerImpl.r(false);
            composerImpl.r(true);
            composerImpl.r(true);
            composerImpl.S(204955831);
            // The buttons show when either condition holds. done keeps them in place even if the
            // index were to change after a click.
            if (EndingOverlay$lambda$4(done$delegate) || EndingOverlay$lambda$1(idx) >= lines.size()) {
                o_2 rowModifier = c_2.b(modifier, 1.0F);
                s.b_2 start = s.j_2.a;
                // The two buttons share one row with a gap of 12 between them.
                L_2 rowMeasurePolicy = K_2.a(new f_2(12), b_2.q, composerImpl, 6);
                int hash5 = composerImpl.N_3;
                u0_2 localsModifier$runtime5 = composerImpl.n();
                o_2 materializeModifier5 = R.a_2.d(composerImpl, rowModifier);
                j_2.e.getClass();
                q0.n_2 factory2 = i_2.b;
                if (!validApplier) {
                    d_2.E();
                    throw null;
                }
                composerImpl.V();
                if (composerImpl.M) {
                    composerImpl.m(factory2);
                } else {
                    composerImpl.e0();
                }
                h_2 setMeasurePolicy2 = i_2.e;
                d_2.R(setMeasurePolicy2, composerImpl, rowMeasurePolicy);
                h_2 setLocals2 = i_2.d;
                d_2.R(setLocals2, composerImpl, localsModifier$runtime5);
                h_2 setCompositeKeyHash2 = i_2.f;
                if (composerImpl.M || !Intrinsics.areEqual(composerImpl.J(), hash5)) {
                    A.m_2.k(hash5, composerImpl, hash5, setCompositeKeyHash2);
                }
                h_2 setModifier2 = i_2.c;
                d_2.R(setModifier2, composerImpl, materializeModifier5);
                // Both buttons get weight 1, so they split the row width equally.
                o_2 continueWeight = s.M_2.a(1.0F);
                long white = Y.t_2.c;
                // "Continue": keep the pet and mark the ending as seen.
                final class ContinueClick extends Lambda implements Function0 {
                    final PetState pet;
                    final i0_2 clickDone;

                    public ContinueClick(PetState pet, i0_2 clickDone) {
                        super(0);
                        this.pet = pet;
                        this.clickDone = clickDone;
                    }

                    @Override
                    public Object invoke() {
                        invoke_2();
                        return Unit.INSTANCE;
                    }

                    /**
                     * done is set first so later taps stop advancing. endingSeen is then saved
                     * through the repository, which makes the next composition take the early
                     * return at the seen check. After the tap sound plays, bump is called.
                     */
                    public final void invoke_2() {
                        EndingOverlayKt.EndingOverlay$lambda$5(clickDone, true);
                        pet.setEndingSeen(true);
                        PetApp petApp = PetApp.INSTANCE;
                        petApp.getRepo().saveState(pet);
                        petApp.getAudio().playSfx("sfx_01_tap");
                        petApp.bump();
                    }
                }
                // Uses the shared spacing value as the shape size of this button's background. The
                // "新的相伴" button below uses the same value, so the two buttons match.
                o_2 continueModifier = a_2.d(a_2.b(continueWeight, Y.t_2.b(white, 0.16F), v.e_2.a(spacing)), false,
                        null, new ContinueClick(petState, done$delegate), 7);
                // This padding is applied around the text of both buttons.
                float buttonPadding = 10;
                o_2 continuePadded = androidx.compose.foundation.layout.b_2.g(continueModifier, 0.0F, buttonPadding, 1);
                g_2 center = b_2.l;
                w_2 continueMeasurePolicy = n_2.e(center, false);
                int hash6 = composerImpl.N_3;
                u0_2 localsModifier$runtime6 = composerImpl.n();
                o_2 materializeModifier6 = R.a_2.d(composerImpl, continuePadded);
                if (!validApplier) {
                    d_2.E();
                    throw null;
                }
                composerImpl.V();
                if (composerImpl.M) {
                    composerImpl.m(factory2);
                } else {
                    composerImpl.e0();
                }
                d_2.R(setMeasurePolicy2, composerImpl, continueMeasurePolicy);
                d_2.R(setLocals2, composerImpl, localsModifier$runtime6);
                if (composerImpl.M || !Intrinsics.areEqual(composerImpl.J(), hash6)) {
                    A.m_2.k(hash6, composerImpl, hash6, setCompositeKeyHash2);
                }
                d_2.R(setModifier2, composerImpl, materializeModifier6);
                r0_2.b("继续相伴", null, white, a.a_2.x(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composerImpl, 3462, 0, 131058);
                composerImpl.r(true);
                o_2 newFriendModifier = a_2.b(s.M_2.a(1.0F), ColorKt.Color(0xFFFF8FB8L), v.e_2.a(spacing));
                composerImpl.S(-2028044652);
                // Unlike ContinueClick, this handler is remembered once. It captures only
                // done$delegate, which is itself remembered, so the cached instance always points
                // at the live flag.
                Object rememberedValue3 = composerImpl.J();
                if (rememberedValue3 == empty) {
                    // "New companion": drop the saved pet and start over.
                    final class NewFriendClick extends Lambda implements Function0 {
                        final i0_2 clickDone;

                        public NewFriendClick(i0_2 clickDone) {
                            super(0);
                            this.clickDone = clickDone;
                        }

                        @Override
                        public Object invoke() {
                            invoke_2();
                            return Unit.INSTANCE;
                        }

                        /**
                         * After the sound, the finale audio is stopped, the saved state is
                         * cleared, and the app's pet is set to null. The next composition then
                         * takes the no-pet early return, so the overlay disappears.
                         */
                        public final void invoke_2() {
                            EndingOverlayKt.EndingOverlay$lambda$5(clickDone, true);
                            PetApp petApp = PetApp.INSTANCE;
                            petApp.getAudio().playSfx("sfx_12_levelup");
                            petApp.getAudio().stopFinale();
                            petApp.getRepo().clearState();
                            petApp.setPet(null);
                            petApp.bump();
                        }
                    }
                    rememberedValue3 = new NewFriendClick(done$delegate);
                    composerImpl.b0(rememberedValue3);
                }
                Function0 newFriendClick = (Function0) rememberedValue3;
                composerImpl.r(false);
                o_2 newFriendPadded = androidx.compose.foundation.layout.b_2.g(
                        a_2.d(newFriendModifier, false, null, newFriendClick, 7), 0.0F, buttonPadding, 1);
                w_2 newFriendMeasurePolicy = n_2.e(center, false);
                int hash7 = composerImpl.N_3;
                u0_2 localsModifier$runtime7 = composerImpl.n();
                o_2 materializeModifier7 = R.a_2.d(composerImpl, newFriendPadded);
                if (!validApplier) {
                    d_2.E();
                    throw null;
                }
                composerImpl.V();
                if (composerImpl.M) {
                    composerImpl.m(factory2);
                } else {
                    composerImpl.e0();
                }
                d_2.R(setMeasurePolicy2, composerImpl, newFriendMeasurePolicy);
                d_2.R(setLocals2, composerImpl, localsModifier$runtime7);
                if (composerImpl.M || !Intrinsics.areEqual(composerImpl.J(), hash7)) {
                    A.m_2.k(hash7, composerImpl, hash7, setCompositeKeyHash2);
                }
                d_2.R(setModifier2, composerImpl, materializeModifier7);
                long buttonFontSize = a.a_2.x(14);
                FontWeight buttonBold = FontWeight.Companion.getBold();
                r0_2.b("新的相伴", null, ColorKt.Color(0xFF5C1230L), buttonFontSize, null, buttonBold, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composerImpl, 200070, 0, 131026);
                composerImpl.r(true);
                composerImpl.r(true);
            }
            composerImpl.r(false);
            composerImpl.r(true);
            composerImpl.r(true);
        }
        // This final restart registration is reached both after a full draw and after the skip
        // branch. The early-return paths register their own and never get here.
        z0_2 endRestartGroup = composerImpl.t();
        if (endRestartGroup != null) {
            // Restart callback for the normal path. Like the early-exit callbacks, it re-invokes
            // EndingOverlay with the stored flags and bit 0 set.
            final class Restart extends Lambda implements Function2 {
                final int changedFlags;

                public Restart(int changedFlags) {
                    super(2);
                    this.changedFlags = changedFlags;
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    invoke((m_2) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(m_2 composerArg, int changedArg) {
                    EndingOverlayKt.EndingOverlay(composerArg, d_2.U(changedFlags | 1));
                }
            }
            endRestartGroup.d = new Restart(changed);
        }
    }

    /**
     * Reads the line index. The cast to n0 requires the state object created by d_2.I(0) to be an
     * n0.
     */
    private static final int EndingOverlay$lambda$1(g0_2 mutableIntState) {
        return ((n0) mutableIntState).g();
    }

    /**
     * Writes the line index. It is called only from TapToAdvance, with a value already capped at
     * lines.size().
     */
    private static final void EndingOverlay$lambda$2(g0_2 mutableIntState, int i) {
        ((n0) mutableIntState).h(i);
    }

    /**
     * Reads the done flag by unboxing the stored Boolean.
     */
    private static final boolean EndingOverlay$lambda$4(i0_2 mutableState) {
        return ((Boolean) mutableState.getValue()).booleanValue();
    }

    /**
     * Stores the done flag as a boxed Boolean. Both button handlers call it with true.
     */
    private static final void EndingOverlay$lambda$5(i0_2 mutableState, boolean z) {
        mutableState.setValue(Boolean.valueOf(z));
    }
}
