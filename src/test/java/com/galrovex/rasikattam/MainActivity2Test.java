/*
 * Drives the list screen and the screens it leads to in a simulated Android runtime, seeding the
 * app's default shared preferences before each launch. Each stored key is a comma-separated string
 * whose first field becomes a card's label. follow and menu turn a started intent or a toolbar tap
 * into the next screen, so a test can walk from the launcher to the entry or table screen. The
 * tests cover an empty store moving on to the entry screen, one card per key,
 * confirm-before-delete with a rebuilt list, the menu targets, and a first back press that only
 * warns.
 */
package com.galrovex.rasikattam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

    /** Starts the screen that an intent names, with that intent, as Android would. */
    static Activity follow(Intent intent) throws Exception {
        // Builds the named class through full setup with the same intent, so the new screen sees
        // the caller's extras; asSubclass throws if the name is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a menu item in the screen's toolbar and returns the intent it started. */
    static Intent menu(Activity activity, int item) {
        // The tap goes through the toolbar's own menu. The item must be handled and the screen
        // must finish itself before the started intent is read.
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0));
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    static SharedPreferences store() {
        // The list screen shows what is written here, so tests seed charts through this file and
        // read it back after saves and deletes.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private Activity launch() throws Exception {
        // The package's launcher intent is used rather than a class name, so the tests also check
        // which screen is the entry point.
        return follow(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.galrovex.rasikattam"));
    }

    private ViewGroup card(Activity list, int index) {
        // Each row of the list holds one inner group. Its first child is the label text and its
        // second the delete control, as labels and the delete test use them.
        return (ViewGroup) ((ViewGroup) ((LinearLayout) list.findViewById(R.id.listLinearLayout)).getChildAt(index)).getChildAt(0);
    }

    private Set<String> labels(Activity list) {
        // A TreeSet makes the comparison ignore card order and collapses repeated labels.
        Set<String> labels = new TreeSet<>();
        LinearLayout cards = list.findViewById(R.id.listLinearLayout);
        for (int i = 0; i < cards.getChildCount(); i++) {
            labels.add(((TextView) card(list, i).getChildAt(0)).getText().toString());
        }
        return labels;
    }

    /** Also the start command of the README: it prints the screen that the launcher reaches. */
    @Test
    public void launcherGoesOnToEntryScreenWithEmptyStore() throws Exception {
        Activity list = launch();
        assertTrue(list instanceof MainActivity2);
        // With no stored charts the list starts the entry screen itself, so that started intent is
        // followed instead of launching the entry screen anew.
        Activity entry = follow(shadowOf(list).getNextStartedActivity());
        assertTrue(entry instanceof MainActivity);
        StringBuilder signs = new StringBuilder();
        // Cells r_1 to r_12 are found by a built name, and each text is joined with a leading
        // space, so the result must match the twelve sign names in order.
        for (int n = 1; n <= 12; n++) {
            signs.append(' ').append(((TextView) entry.findViewById(entry.getResources().getIdentifier("r_" + n, "id", entry.getPackageName()))).getText());
        }
        System.out.println("Launcher " + list.getLocalClassName() + " reached " + entry.getLocalClassName() + "; chart:" + signs);
        assertEquals(" மேஷம் ரிஷபம் மிதுனம் கடகம் சிம்மம் கன்னி துலாம் விருச்சிகம் தனுசு மகரம் கும்பம் மீனம்", signs.toString());
    }

    @Test
    public void launcherListsOneCardPerChart() throws Exception {
        // Key fields are name, date and time joined by commas, with an underscore filling an empty
        // field.
        store().edit().putString("Ravi,01/02/1990,9:5", "_").putString("Meena,_,_", "_").commit();
        Activity list = launch();
        assertEquals(new TreeSet<>(Set.of("Ravi", "Meena")), labels(list));
    }

    @Test
    public void deleteAsksFirstAndRebuildsList() throws Exception {
        store().edit().putString("Ravi,01/02/1990,9:5", "_").putString("Meena,_,_", "_").commit();
        Activity list = launch();
        // Both the cancel button and the close icon must close the confirm dialog without
        // deleting, so two entries remain after each.
        for (int control : new int[] {R.id.labelbtncancel, R.id.labelbtncancelimg}) {
            card(list, 0).getChildAt(1).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(control).performClick();
            assertEquals(2, store().getAll().size());
        }
        card(list, 0).getChildAt(1).performClick();
        // Confirming deletes one entry and rebuilds the list. The remaining card must carry the
        // first field of the surviving key, whichever one went.
        ShadowDialog.getLatestDialog().findViewById(R.id.labelbtnok).performClick();
        assertEquals(1, store().getAll().size());
        assertEquals(store().getAll().keySet().iterator().next().split(",")[0], labels(list).iterator().next());
        card(list, 0).getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.labelbtnok).performClick();
        assertTrue(store().getAll().isEmpty());
        // Deleting the last chart empties the store and sends the list on to the entry screen.
        assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listMenuOpensTableAndEntryScreens() throws Exception {
        store().edit().putString("Ravi,_,_", "_").commit();
        // launch() is called again for each item because menu() requires the screen to finish
        // after a single tap.
        assertEquals(TableActivity.class.getName(), menu(launch(), R.id.action_help).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), menu(launch(), R.id.action_add).getComponent().getClassName());
    }

    @Test
    public void firstBackPressAsksForSecond() throws Exception {
        store().edit().putString("Ravi,_,_", "_").commit();
        // A stored chart keeps the list open instead of moving on, while the entry screen is built
        // directly.
        for (Activity screen : new Activity[] {launch(), Robolectric.buildActivity(MainActivity.class).setup().get()}) {
            // Cleared so the toast checked is the one from this press, not from the previous
            // screen.
            ShadowToast.reset();
            ((ComponentActivity) screen).getOnBackPressedDispatcher().onBackPressed();
            assertEquals("Press again to exit.", ShadowToast.getTextOfLatestToast());
            // One press only warns, so the screen must still be running.
            assertFalse(screen.isFinishing());
        }
    }
}
