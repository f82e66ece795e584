/*
 * Shows a fixed table laid out in the activity's layout under a toolbar, with a menu that opens
 * the list screen or the entry screen. onCreate draws the screen edge to edge, pads the root view
 * by the system-bar insets and colours the status bar. It then sets the toolbar as the action bar,
 * so the menu inflated later appears in that toolbar. Choosing home or add starts the chosen
 * screen with task-clearing flags and finishes this one; any other item goes to the superclass.
 */
package com.galrovex.rasikattam;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Shows the fixed table of the signs where each planet is ஆட்சி, உச்சம் and நீசம், as
 * MainActivity.showDetails rates them. Its menu leads back to the list and the entry screen.
 */
public class TableActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_table);
        // Content draws under the system bars once edge to edge is on, so the root is padded by
        // their insets to keep the table and toolbar clear of them; the insets are returned
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor takes effect only when bar backgrounds are drawn and translucent
        // status is off, so both flags are set first.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> next;
        if (item.getItemId() == R.id.action_home) {
            next = MainActivity2.class;
        } else if (item.getItemId() == R.id.action_add) {
            next = MainActivity.class;
        } else {
            return super.onOptionsItemSelected(item);
        }
        // CLEAR_TOP brings an existing instance of the target forward and drops the screens above
        // it, and finish() keeps the table from staying on the back stack.
        Intent intent = new Intent(getApplicationContext(), next);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        return true;
    }
}
