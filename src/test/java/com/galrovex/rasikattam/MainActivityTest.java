/*
 * Exercises the chart entry screen: the house editor dialog on its cells, house numbering from
 * lagna, and the planet rating, Guru aspect and star deity tables. It also covers the star, rasi,
 * date and time pickers, save and reset, reopening a stored chart from the list, and turning
 * horoscope JSON into the stored value. Screens open with an optional data extra built by chart,
 * which holds the stored key, then twelve comma-joined cells from cell 1, then rasi and star, with
 * _SEP_ between the parts. Views are found by names built at run time, such as _n for a cell's tap
 * target, k_n for its planet text and i_n for its house number image.
 */
package com.galrovex.rasikattam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity open(String data) {
        Intent intent = new Intent();
        // Without the extra the screen opens as a blank form; with it the form is filled as though
        // reopened from the list.
        if (data != null) {
            intent.putExtra("data", data);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** A stored chart as the list hands it on: key, the twelve cells from cell 1, rasi and star. */
    private String chart(String rasi, String star, String... cells) {
        // Cells not given stay as underscores, the empty-cell mark; passing more than twelve would
        // overflow the copy.
        String[] all = new String[12];
        Arrays.fill(all, "_");
        System.arraycopy(cells, 0, all, 0, cells.length);
        return "Ravi,01/02/1990,9:5_SEP_" + String.join(",", all) + "_SEP_" + rasi + "_SEP_" + star;
    }

    private int id(String name) {
        // Ids are resolved by name because the cell views form numbered families that tests build
        // from an index.
        return org.robolectric.RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.galrovex.rasikattam");
    }

    private String text(MainActivity a, String name) {
        return ((TextView) a.findViewById(id(name))).getText().toString().trim();
    }

    private Dialog tapCell(MainActivity a, int n) {
        // Clicking the cell's _n view opens the house editor, which is taken to be the newest
        // dialog.
        a.findViewById(id("_" + n)).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private Switch planet(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    /** Each row of a table as its cells' texts joined by "|". */
    private List<String> rows(TableLayout table) {
        // Each child of the table is read as a row of text cells, so a heading row comes out as
        // one string with no separator.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) table.getChildAt(i);
            List<String> cells = new ArrayList<>();
            for (int j = 0; j < row.getChildCount(); j++) {
                cells.add(((TextView) row.getChildAt(j)).getText().toString());
            }
            rows.add(String.join("|", cells));
        }
        return rows;
    }

    private int number(MainActivity a, int n) {
        // The image is identified by the resource its drawable was created from, so it can be
        // compared with num_1 to num_12.
        return shadowOf(((ImageView) a.findViewById(id("i_" + n))).getDrawable()).getCreatedFromResId();
    }

    private ListView pick(MainActivity a, int field) {
        a.findViewById(field).performClick();
        // Both pickers open a dialog holding a list view and a search view; the list is returned
        // so a test can count and click its items.
        return ShadowDialog.getLatestDialog().findViewById(R.id.listView);
    }

    @Test
    public void houseEditorAddsAndRemovesTokensAndRedrawsOnOk() {
        MainActivity a = open(null);
        Dialog dialog = tapCell(a, 5);
        // The title names the sign of cell 5 and the planet given as its lord.
        assertEquals("ராசி: சிம்மம், வீடு: சூரியன்", ((TextView) dialog.findViewById(R.id.popuptitle)).getText().toString());
        // Each switch updates the cell text at once, before OK. With Sun and Guru checked, the
        // tokens appear in that order.
        planet(dialog, R.id.suriyan).setChecked(true);
        planet(dialog, R.id.veeyalan).setChecked(true);
        assertEquals("சூ குரு", text(a, "k_5"));
        planet(dialog, R.id.veeyalan).setChecked(false);
        assertEquals("சூ", text(a, "k_5"));
        // Only OK closes the editor and redraws the planet table. The Sun in its own sign is rated
        // ஆட்சி.
        dialog.findViewById(R.id.labelbtnok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("கிரக விவரங்கள்", "சூரியன் |ஆட்சி"), rows(a.details));
    }

    @Test
    public void tokenInAnotherHouseShowsOnAndDisabled() {
        // A token already placed in another cell shows checked but disabled here, so one planet
        // cannot be placed in two cells.
        MainActivity a = open(chart("-", "-", "சூ"));
        Dialog dialog = tapCell(a, 2);
        assertTrue(planet(dialog, R.id.suriyan).isChecked());
        assertFalse(planet(dialog, R.id.suriyan).isEnabled());
        assertFalse(planet(dialog, R.id.santhiran).isChecked());
        assertTrue(planet(dialog, R.id.santhiran).isEnabled());
    }

    @Test
    public void cancelAndCloseRestoreTheCell() {
        MainActivity a = open(chart("-", "-", "_", "சந்"));
        // Cancel and the close icon must both undo the edits made while the dialog was open and
        // restore the cell's earlier text.
        for (int control : new int[] {R.id.labelbtncancel, R.id.labelbtncancelimg}) {
            Dialog dialog = tapCell(a, 2);
            planet(dialog, R.id.santhiran).setChecked(false);
            planet(dialog, R.id.sani).setChecked(true);
            assertEquals("சனி", text(a, "k_2"));
            dialog.findViewById(control).performClick();
            assertFalse(dialog.isShowing());
            assertEquals("சந்", text(a, "k_2"));
        }
    }

    @Test
    public void lagnaNumbersHousesFromItsCell() {
        MainActivity a = open(null);
        // Lagna in cell 4 makes that cell house 1, and numbers then run forward and wrap: cell 12
        // is house 9, cell 1 house 10 and cell 3 house 12.
        planet(tapCell(a, 4), R.id.lakanam).setChecked(true);
        assertEquals("ல", text(a, "k_4"));
        assertEquals(R.drawable.num_1, number(a, 4));
        assertEquals(R.drawable.num_9, number(a, 12));
        assertEquals(R.drawable.num_10, number(a, 1));
        assertEquals(R.drawable.num_12, number(a, 3));
    }

    @Test
    public void planetTableRatesEachPlanetInItsSign() {
        // Cell 1 holds Sun and Saturn, and cell 6 holds Mercury, Rahu and Ketu. Each planet gets
        // one row rated by the sign of its cell; Rahu and Ketu share a label and rating, and
        // Mercury's row carries a rating in both cells.
        MainActivity a = open(chart("-", "-", "சூ சனி", "_", "_", "_", "_", "பு ராகு கேது"));
        assertEquals(List.of("கிரக விவரங்கள்", "சூரியன் |உச்சம்", "சனி |நீசம்", "புதன் உச்சம் / |ஆட்சி",
                "ராகு-கேது |நட்பு", "ராகு-கேது |நட்பு"), rows(a.details));
    }

    @Test
    public void guruTableNamesAspectedHousesLagnaAndRasi() {
        // Lagna is in cell 1 and Guru in cell 5, so Guru is in house 5, and its 5th, 7th and 9th
        // houses from there are 9, 11 and 1. Each of those lines lists that cell's tokens, and all
        // four summary lines come first.
        MainActivity a = open(chart("-", "-", "ல சனி", "_", "_", "_", "குரு", "_", "_", "_", "செவ்", "_", "சந்"));
        assertEquals(List.of("குரு பார்வை", "இலக்னத்தை குரு பார்க்கிறார்.", "இலக்னாதிபதியை குரு பார்க்கிறார்.",
                "இராசியை குரு பார்க்கிறார்.", "இராசி அதிபதியை குரு பார்க்கிறார்.",
                "9 ஆம் வீட்டை குரு பார்க்கிறார் - செவ்.", "11 ஆம் வீட்டை குரு பார்க்கிறார் - சந்.",
                "1 ஆம் வீட்டை குரு பார்க்கிறார் - ல சனி."), rows(a.parvaiDetails));
    }

    @Test
    public void guruAspectsWrapFromCellTwelveToCellOne() {
        // Lagna in cell 10 and Guru in cell 8: the 5th, 7th and 9th are cells 12, 2 and 4.
        MainActivity a = open(chart("-", "-", "_", "_", "_", "_", "_", "_", "_", "குரு", "_", "ல"));
        // No lagna line appears here because cell 10 is not among the aspected cells.
        assertEquals(List.of("குரு பார்வை", "3 ஆம் வீட்டை குரு பார்க்கிறார்.", "5 ஆம் வீட்டை குரு பார்க்கிறார்.",
                "7 ஆம் வீட்டை குரு பார்க்கிறார்."), rows(a.parvaiDetails));
    }

    @Test
    public void lordLinesNeedTheLordPlaced() {
        // This has the same houses as the previous chart but no other planets, so only the lagna
        // summary line remains; houses 9 and 11 are empty and get the short line.
        MainActivity a = open(chart("-", "-", "ல", "_", "_", "_", "குரு"));
        assertEquals(List.of("குரு பார்வை", "இலக்னத்தை குரு பார்க்கிறார்.", "9 ஆம் வீட்டை குரு பார்க்கிறார்.",
                "11 ஆம் வீட்டை குரு பார்க்கிறார்.", "1 ஆம் வீட்டை குரு பார்க்கிறார் - ல."), rows(a.parvaiDetails));
    }

    @Test
    public void guruTableEmptiesWhenGuruIsRemoved() {
        MainActivity a = open(chart("-", "-", "ல", "_", "_", "_", "குரு"));
        // Removing Guru and confirming must clear the aspect table completely, heading included.
        Dialog dialog = tapCell(a, 5);
        planet(dialog, R.id.veeyalan).setChecked(false);
        dialog.findViewById(R.id.labelbtnok).performClick();
        assertEquals(0, a.parvaiDetails.getChildCount());
    }

    @Test
    public void starPickerFiltersAndDrawsDevataTable() throws Exception {
        MainActivity a = open(null);
        ListView list = pick(a, R.id.eopEditText);
        // Before any search the star picker lists all 27 entries.
        assertEquals(27, list.getAdapter().getCount());
        ((SearchView) ShadowDialog.getLatestDialog().findViewById(R.id.searchView)).setQuery("பூ", false);
        // The search filter is applied asynchronously, so the main looper is idled until the count
        // changes, giving up after about five seconds.
        for (int i = 0; i < 500 && list.getAdapter().getCount() == 27; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, list.getAdapter().getCount());
        // Picking item 1 of the filtered four must close the picker, fill the star field and draw
        // a one-row deity table.
        list.performItemClick(null, 1, 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("பூரம்", text(a, "eopEditText"));
        assertEquals(List.of("நட்சத்திர தேவதை", "பூரம்|பார்வதி"), rows(a.detailsNachatraAathiDevatai));
    }

    @Test
    public void rasiPickerSetsTheField() {
        MainActivity a = open(null);
        ListView list = pick(a, R.id.rasiTextView);
        assertEquals(12, list.getAdapter().getCount());
        // Position 4 of the twelve signs is the fifth, சிம்மம், the same order as r_1 to r_12 in
        // the launcher test.
        list.performItemClick(null, 4, 4);
        assertEquals("சிம்மம்", text(a, "rasiTextView"));
    }

    @Test
    public void datePickerFillsDateOfBirth() {
        MainActivity a = open(null);
        a.findViewById(R.id.dob).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 shows as 03; day and month come out
        // zero-padded.
        date.updateDate(1990, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the dialog's posted callback before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05/03/1990", text(a, "dob"));
    }

    @Test
    public void timePickerFillsBirthTime() {
        MainActivity a = open(null);
        a.findViewById(R.id.weekday).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hour and minute are written without padding, so 9:05 shows as 9:5.
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("9:5", text(a, "weekday"));
    }

    @Test
    public void saveNeedsNameThenStoresKeyAndCells() {
        MainActivity a = open(chart("மேஷம்", "பரணி", "சூ"));
        // A name of only spaces counts as empty, so the save is refused and nothing is stored.
        a.name.setText(" ");
        a.saveButton.performClick();
        assertEquals("Name is mandatory.", ShadowToast.getTextOfLatestToast());
        assertTrue(MainActivity2Test.store().getAll().isEmpty());
        a.name.setText("Ravi");
        // The emptied date is stored as _ in the key, while the time keeps the chart's value. The
        // stored value holds the cells, then rasi and star after _SEP_.
        a.dob.setText("");
        a.saveButton.performClick();
        assertEquals("Data saved.", ShadowToast.getTextOfLatestToast());
        assertEquals("சூ,_,_,_,_,_,_,_,_,_,_,_" + "_SEP_மேஷம்_SEP_பரணி", MainActivity2Test.store().getString("Ravi,_,9:5", null));
    }

    @Test
    public void resetClearsFormCellsAndAllTables() {
        MainActivity a = open(chart("மேஷம்", "பரணி", "ல குரு"));
        // A star is picked first so the deity table has rows for reset to clear.
        pick(a, R.id.eopEditText).performItemClick(null, 0, 0);
        a.resetButton.performClick();
        for (String field : new String[] {"name", "dob", "weekday", "rasiTextView", "eopEditText", "k_1"}) {
            assertEquals("", text(a, field));
        }
        // Reset keeps the planet table's heading but empties the aspect and deity tables.
        assertEquals(List.of("கிரக விவரங்கள்"), rows(a.details));
        assertEquals(0, a.parvaiDetails.getChildCount());
        assertEquals(0, a.detailsNachatraAathiDevatai.getChildCount());
    }

    @Test
    public void reopenFromListShowsTheStoredChart() throws Exception {
        // The stored cells put lagna in cell 4 and Guru in cell 8. Tapping the card's label group
        // starts the entry screen carrying the chart, and that start is followed.
        MainActivity2Test.store().edit().putString("Ravi,01/02/1990,9:5", "_,_,_,ல,_,_,_,குரு,_,_,_,_" + "_SEP_கடகம்_SEP_பூசம்").commit();
        android.app.Activity list = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ((ViewGroup) ((ViewGroup) list.findViewById(R.id.listLinearLayout)).getChildAt(0)).getChildAt(0).performClick();
        MainActivity a = (MainActivity) MainActivity2Test.follow(shadowOf(list).getNextStartedActivity());
        assertEquals("Ravi 01/02/1990 9:5 கடகம் பூசம் ல குரு", String.join(" ", text(a, "name"), text(a, "dob"),
                text(a, "weekday"), text(a, "rasiTextView"), text(a, "eopEditText"), text(a, "k_4"), text(a, "k_8")));
        // Lagna's cell is drawn in the highlight colour, and houses are numbered from it.
        assertEquals(Color.parseColor("#C62828"), ((TextView) a.findViewById(id("k_4"))).getCurrentTextColor());
        assertEquals(R.drawable.num_1, number(a, 4));
        assertEquals(R.drawable.num_12, number(a, 3));
        assertEquals(List.of("கிரக விவரங்கள்", "குரு |நட்பு"), rows(a.details));
        // Guru in house 5 aspects house 1 with its 9th. That line comes after the heading, the
        // lagna line and the lines for houses 9 and 11.
        assertEquals("1 ஆம் வீட்டை குரு பார்க்கிறார் - ல.", rows(a.parvaiDetails).get(4));
    }

    @Test
    public void reopenKeepsStarWithoutRasi() {
        // An empty rasi part shows as - in the rasi field, while the star is still filled in.
        MainActivity a = open(chart("", "அசுவனி"));
        assertEquals("-", text(a, "rasiTextView"));
        assertEquals("அசுவனி", text(a, "eopEditText"));
    }

    @Test
    public void malformedDataLeavesTheFormAsItWas() {
        // The data has only two parts and a two-field key, and the form must stay empty rather
        // than load part of it.
        MainActivity a = open("Ravi,01/02/1990_SEP_ல,சூ");
        assertEquals("", text(a, "name"));
        assertEquals("", text(a, "k_1"));
    }

    @Test
    public void entryMenuOpensListAndTableScreens() {
        // On the entry screen action_home reaches the list and action_list reaches the table
        // screen.
        assertEquals(MainActivity2.class.getName(), MainActivity2Test.menu(open(null), R.id.action_home).getComponent().getClassName());
        assertEquals(TableActivity.class.getName(), MainActivity2Test.menu(open(null), R.id.action_list).getComponent().getClassName());
    }

    @Test
    public void adBannerSpaceIsReservedAtTheBottom() {
        MainActivity a = open(null);
        // The disclaimer's bottom margin must be positive, and the scroll view's must exceed it by
        // exactly 120.
        int banner = ((ConstraintLayout.LayoutParams) a.findViewById(R.id.disclaimerRelativeLayout).getLayoutParams()).bottomMargin;
        assertTrue(banner > 0);
        assertEquals(banner + 120, ((ConstraintLayout.LayoutParams) a.findViewById(R.id.topScrollView).getLayoutParams()).bottomMargin);
    }

    @Test
    public void horoscopeJsonBecomesStoredValue() throws Exception {
        MainActivity a = open(null);
        // Signs are keyed by name and mapped to cells, Mesha to cell 1 and Meena to cell 12, and
        // planet names become their short tokens.
        JSONObject json = new JSONObject("{\"rasi\": {\"Mesha\": [\"Ascendant\", \"Sun\"], \"Meena\": [\"Jupiter\", \"Ketu\"]},"
                + " \"nakshathraName\": \"Bharani ~ 2\", \"rasiName\": \"Mesha\", \"dasaBalance\": \"Bal of Ve Dasa 3y 2m 1d \"}");
        // The parts come out as cells, then star with pada, then rasi, then the dasa balance
        // reworded with its spaces kept.
        assertEquals("ல சூ,_,_,_,_,_,_,_,_,_,_,குரு கேது_SEP_பரணி பாதம்: 2_SEP_மேஷம்_SEP_ சுக்கிரன் தசா 3வருடம் 2மாதம் 1தேதி ",
                a.convertJsonToData(json));
        // JSON without a rasi map yields an empty string and a toast rather than an exception.
        assertEquals("", a.convertJsonToData(new JSONObject("{\"nakshathraName\": \"Bharani\"}")));
        assertEquals("Unable to generate horoscope.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void horoscopeDialogClosesByItsIcon() {
        MainActivity a = open(null);
        // The dialog is opened directly to check only that its close icon dismisses it.
        a.showJathamDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.labelbtncancelimg).performClick();
        assertFalse(dialog.isShowing());
    }
}
