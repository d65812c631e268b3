/*
 * Stores settings, cloud session data and the pet save in one private SharedPreferences file named
 * xiaoyan_pet. Each getter supplies its own default when a key is absent, and each setter opens
 * its own editor and calls apply, which updates memory at once and writes to disk in the
 * background. The pet save is a JSON string under pet_state: saveState serialises a PetState,
 * loadState parses it back, and oldSaveVersion inspects it without a full load.
 */
package com.velsavik.pet.data;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SaveRepository {
    private static final String KEY_ANIMSTYLE = "anim_style";
    private static final String KEY_BGM = "bgm_on";
    private static final String KEY_CLOUD_EMAIL = "cloud_email";
    private static final String KEY_CLOUD_TOKEN = "cloud_token";
    private static final String KEY_CLOUD_UID = "cloud_uid";
    private static final String KEY_FORCEDAY = "force_day_on";
    private static final String KEY_FORCEONEGATE = "force_one_gate_on";
    private static final String KEY_FORCENIGHT = "force_night_on";
    private static final String KEY_GOODSOURCE = "update_good_source";
    private static final String KEY_LASTWARM = "last_warm_return_ms";
    private static final String KEY_LAST_SYNC = "last_cloud_sync_ms";
    private static final String KEY_LOWSPEC = "low_spec_on";
    private static final String KEY_NOTIF = "notifications_on";
    private static final String KEY_PARTICLES = "particles_on";
    private static final String KEY_REDUCEMOTION = "reduce_motion_on";
    private static final String KEY_SFX = "sfx_on";
    private static final String KEY_STATE = "pet_state";
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    private final SharedPreferences prefs;

    public SaveRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the preferences object is kept, so the passed context, which may be an activity, is
        // not held.
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("xiaoyan_pet", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
    }

    public final String animStyle() {
        // Guards against a stored null so callers always get a non-null style, defaulting to
        // gentle.
        String string = this.prefs.getString(KEY_ANIMSTYLE, "gentle");
        return string == null ? "gentle" : string;
    }

    /**
     * Sound, music and notifications default to on; force day, force night and low spec default to
     * off, and force day and force night are separate keys that can both be true.
     */
    public final boolean bgmOn() {
        return this.prefs.getBoolean(KEY_BGM, true);
    }

    public final void clearState() {
        this.prefs.edit().remove(KEY_STATE).apply();
    }

    public final String cloudEmail() {
        return this.prefs.getString(KEY_CLOUD_EMAIL, null);
    }

    public final String cloudToken() {
        return this.prefs.getString(KEY_CLOUD_TOKEN, null);
    }

    public final String cloudUid() {
        return this.prefs.getString(KEY_CLOUD_UID, null);
    }

    public final String exportStateText() {
        return this.prefs.getString(KEY_STATE, null);
    }

    public final boolean forceDayOn() {
        return this.prefs.getBoolean(KEY_FORCEDAY, false);
    }

    public final boolean forceNightOn() {
        return this.prefs.getBoolean(KEY_FORCENIGHT, false);
    }

    /**
     * Returns 0 when no sync has ever been recorded.
     */
    public final long lastCloudSyncMs() {
        return this.prefs.getLong(KEY_LAST_SYNC, 0);
    }

    public final String lastGoodSource() {
        String string = this.prefs.getString(KEY_GOODSOURCE, "");
        return string == null ? "" : string;
    }

    public final long lastWarmReturnMs() {
        return this.prefs.getLong(KEY_LASTWARM, 0);
    }

    /**
     * Returns null when nothing is stored; whatever fromJson returns for the text is passed on
     * unchanged.
     */
    public final PetState loadState() {
        String string = this.prefs.getString(KEY_STATE, null);
        if (string != null) {
            return PetState.Companion.fromJson(string);
        }
        return null;
    }

    public final boolean lowSpecOn() {
        return this.prefs.getBoolean(KEY_LOWSPEC, false);
    }

    public final boolean notificationsOn() {
        return this.prefs.getBoolean(KEY_NOTIF, true);
    }

    // Version of an outdated stored save, or -1 when there is none or it is current
    public final int oldSaveVersion() {
        String string = this.prefs.getString(KEY_STATE, null);
        if (string == null) {
            return -1;
        }
        // For example, a save reporting version 2 returns 2, while one reporting 3 returns -1, the
        // same value as having no save.
        int iSaveVersionOf = PetState.Companion.saveVersionOf(string);
        if (iSaveVersionOf == 3) {
            return -1;
        }
        return iSaveVersionOf;
    }

    public final void saveState(PetState s) {
        Intrinsics.checkNotNullParameter(s, "s");
        // Overwrites the whole stored save with the fresh JSON text on every call.
        this.prefs.edit().putString(KEY_STATE, s.toJson().toString()).apply();
    }

    public final void setAnimStyle(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        this.prefs.edit().putString(KEY_ANIMSTYLE, v).apply();
    }

    public final void setBgmOn(boolean v) {
        this.prefs.edit().putBoolean(KEY_BGM, v).apply();
    }

    public final void setCloudSession(String email, String token, String uid) {
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        // A null email or token clears all three session keys together, so no partial session is
        // left behind.
        if (email == null || token == null) {
            editorEdit.remove(KEY_CLOUD_EMAIL).remove(KEY_CLOUD_TOKEN).remove(KEY_CLOUD_UID);
        } else {
            editorEdit.putString(KEY_CLOUD_EMAIL, email);
            editorEdit.putString(KEY_CLOUD_TOKEN, token);
            // With email and token present but uid null, an empty uid is stored, so cloudUid then
            // returns an empty string rather than null.
            editorEdit.putString(KEY_CLOUD_UID, uid == null ? "" : uid);
        }
        editorEdit.apply();
    }

    public final void setForceDayOn(boolean v) {
        this.prefs.edit().putBoolean(KEY_FORCEDAY, v).apply();
    }

    public final void setForceNightOn(boolean v) {
        this.prefs.edit().putBoolean(KEY_FORCENIGHT, v).apply();
    }

    public final void setLastCloudSync(long ms) {
        this.prefs.edit().putLong(KEY_LAST_SYNC, ms).apply();
    }

    public final void setLastGoodSource(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        this.prefs.edit().putString(KEY_GOODSOURCE, v).apply();
    }

    public final void setLastWarmReturnMs(long ms) {
        this.prefs.edit().putLong(KEY_LASTWARM, ms).apply();
    }

    public final void setLowSpecOn(boolean v) {
        this.prefs.edit().putBoolean(KEY_LOWSPEC, v).apply();
    }

    public final void setNotificationsOn(boolean v) {
        this.prefs.edit().putBoolean(KEY_NOTIF, v).apply();
    }

    public final void setSfxOn(boolean v) {
        this.prefs.edit().putBoolean(KEY_SFX, v).apply();
    }

    public final boolean particlesOn() {
        return this.prefs.getBoolean(KEY_PARTICLES, true);
    }

    public final void setParticlesOn(boolean v) {
        this.prefs.edit().putBoolean(KEY_PARTICLES, v).apply();
    }

    public final boolean reduceMotion() {
        return this.prefs.getBoolean(KEY_REDUCEMOTION, false);
    }

    public final void setReduceMotion(boolean v) {
        this.prefs.edit().putBoolean(KEY_REDUCEMOTION, v).apply();
    }

    public final boolean forceOneGate() {
        return this.prefs.getBoolean(KEY_FORCEONEGATE, false);
    }

    public final void setForceOneGate(boolean v) {
        this.prefs.edit().putBoolean(KEY_FORCEONEGATE, v).apply();
    }

    public final boolean sfxOn() {
        return this.prefs.getBoolean(KEY_SFX, true);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
