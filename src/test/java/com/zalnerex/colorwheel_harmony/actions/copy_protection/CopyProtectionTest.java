/*
 * Tests the trial period by moving the first-start date stored in the user preferences, then
 * asking the licensing model and CPReaction what follows from it. The fields record the stored
 * value and the enabled state of Save and Save As when each test instance is created, and the
 * teardown puts both back. Tests whose calls show a message start TestApplication.answerDialog
 * first, so the event thread is not left blocked. Product keys and purchase must both leave the
 * program unlicensed.
 */
package com.zalnerex.colorwheel_harmony.actions.copy_protection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalnerex.colorwheel_harmony.actions.HelpPurchaseAction;
import com.zalnerex.colorwheel_harmony.app_core.ColorWheelHarmonyApplication;
import com.zalnerex.colorwheel_harmony.app_core.StringTable;
import com.zalnerex.colorwheel_harmony.app_core.TestApplication;
import com.zalnerex.colorwheel_harmony.app_core.copy_protection.ApplicationLicenseProvider;
import com.zalnerex.copy_protection.CopyProtection;

import java.security.GeneralSecurityException;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The licence check: the trial, its end, product keys and purchase.
 */
class CopyProtectionTest {

    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    /** The stand-in's record of the first start; only this test writes it, to move the date. */
    private static final Preferences STORAGE = Preferences.userRoot().node("com/zalnerex/copy_protection");
    private static final String KEY = "first_start";

    private final ColorWheelHarmonyApplication app = TestApplication.get();
    /**
     * The stored date as text, read before any test changes it.
     */
    private final String savedFirstStart = STORAGE.get(KEY, null);
    private final boolean saveEnabled = app.getAction("action.file.save").isEnabled();
    private final boolean saveAsEnabled = app.getAction("action.file.saveas").isEnabled();

    @AfterEach
    void tearDown() {
        STORAGE.put(KEY, savedFirstStart);
        // The actions are Swing objects, so their state is restored on the event thread.
        TestApplication.onEdt(() -> {
            app.getAction("action.file.save").setEnabled(saveEnabled);
            app.getAction("action.file.saveas").setEnabled(saveAsEnabled);
        });
    }

    private static void firstStartDaysAgo(final long days) {
        // A negative count moves the first start into the future: -2 gives now plus two days.
        STORAGE.putLong(KEY, System.currentTimeMillis() - days * DAY);
    }

    @Test
    void trialCountsFromTheFirstStart() {
        // With no stored date, the model reports the whole evaluation period as left.
        STORAGE.remove(KEY);
        assertEquals(ApplicationLicenseProvider.EVALUATION_PERIOD, app.getLicensingModel().getDaysLeft());
        firstStartDaysAgo(10);
        // Ten days in, applyLicenceState returns false and leaves Save as it was.
        assertFalse(new CPReaction().applyLicenceState());
        assertEquals(saveEnabled, app.getAction("action.file.save").isEnabled());
        // The text must say 20 days, 10 fewer than the evaluation period, which this assertion
        // takes to be 30 days.
        assertTrue(CPReaction.describeLicenceState(app.getLicensingModel()).contains("20 days"));
    }

    @Test
    void expiredTrialDisablesSaving() {
        // One day past the period ends the trial.
        firstStartDaysAgo(ApplicationLicenseProvider.EVALUATION_PERIOD + 1);
        // A true result comes with Save and Save As disabled.
        assertTrue(new CPReaction().applyLicenceState());
        assertFalse(app.getAction("action.file.save").isEnabled());
        assertFalse(app.getAction("action.file.saveas").isEnabled());
        assertEquals(StringTable.get("copy_protection.state.ended"),
                CPReaction.describeLicenceState(app.getLicensingModel()));
    }

    @Test
    void dateBeforeTheFirstStartEndsTheTrial() {
        firstStartDaysAgo(-2);
        // A first start two days ahead makes check throw GeneralSecurityException, and CPReaction
        // then ends the trial.
        assertThrows(GeneralSecurityException.class, () -> CopyProtection.getCopyProtection().check());
        assertTrue(new CPReaction().applyLicenceState());
    }

    @Test
    void everyProductKeyIsRefused() {
        // A key in four dash-separated groups and a blank key are both refused; each refusal shows
        // a message, which OK closes.
        for (final String k : new String[] {"ABCD-1234-EFGH-5678", "  "}) {
            final boolean[] l_accepted = {true};
            TestApplication.answerDialog("OK", null);
            TestApplication.onEdt(() -> l_accepted[0] = new CPOpenProductKeyDialogAction().submit(k));
            assertFalse(l_accepted[0]);
        }
        // Trying keys must not change the licensed state.
        assertFalse(app.getLicensingModel().isLicensed());
    }

    @Test
    void purchaseLeavesTheProgramUnlicensed() {
        final boolean[] l_paid = {true};
        TestApplication.answerDialog("OK", null);
        // checkPayment returns false and shows a message, which OK closes.
        TestApplication.onEdt(() -> l_paid[0] = new HelpPurchaseAction().checkPayment());
        assertFalse(l_paid[0]);
        assertFalse(app.getLicensingModel().isLicensed());
    }
}
