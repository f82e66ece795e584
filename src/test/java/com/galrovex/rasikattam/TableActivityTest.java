/*
 * Checks the rating table screen reached from the list menu: the Sun row's cells, and that its
 * home item leads back to the list. It then reaches the table again from the entry screen's menu
 * and checks that its add item opens the entry screen. One stored chart keeps the list open
 * instead of moving on.
 */
package com.galrovex.rasikattam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TableActivityTest {

    @Test
    public void tableShowsRatingsAndItsMenuLeadsBack() throws Exception {
        MainActivity2Test.store().edit().putString("Ravi,_,_", "_").commit();
        Activity list = Robolectric.buildActivity(MainActivity2.class).setup().get();
        Activity table = MainActivity2Test.follow(MainActivity2Test.menu(list, R.id.action_help));
        assertTrue(table instanceof TableActivity);
        ArrayList<View> found = new ArrayList<>();
        // The row is found through the Sun's name and read as that label followed by three signs,
        // in column order.
        table.getWindow().getDecorView().findViewsWithText(found, "சூரியன்", View.FIND_VIEWS_WITH_TEXT);
        ViewGroup sunRow = (ViewGroup) found.get(0).getParent();
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < sunRow.getChildCount(); i++) {
            cells.append(((TextView) sunRow.getChildAt(i)).getText()).append('|');
        }
        assertTrue(sunRow.isShown());
        assertEquals("சூரியன்|சிம்மம்|மேஷம்|துலாம்|", cells.toString());
        assertEquals(MainActivity2.class.getName(), MainActivity2Test.menu(table, R.id.action_home).getComponent().getClassName());
        // The entry screen's action_list item is the second route to the table, and from there
        // action_add must open the entry screen.
        table = MainActivity2Test.follow(MainActivity2Test.menu(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.action_list));
        assertEquals(MainActivity.class.getName(), MainActivity2Test.menu(table, R.id.action_add).getComponent().getClassName());
    }
}
