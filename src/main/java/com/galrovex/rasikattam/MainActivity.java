/*
 * Lets a user enter a birth chart by hand: twelve sign cells each hold space-separated planet
 * tokens and an optional lagna marker, edited through a per-cell switch dialog, alongside name,
 * birth date and time, and sign and star pickers. The twelve house TextViews are the chart's only
 * store; the save handler, showDetails and updateParvaiTable all read them back. Confirming a cell
 * edit with OK calls updateDetails, which rebuilds the planet dignity table and then the Guru
 * aspect table, while picking a star rebuilds the star-deity table. Charts are saved as delimited
 * strings in default SharedPreferences and restored from an Intent extra by updateTableData, and
 * convertJsonToData maps an English-keyed JSON chart onto the same tokens.
 */
package com.galrovex.rasikattam;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.appbar.MaterialToolbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Entry screen for one chart. Index n-1 of rasiIds, detailObj, imageList and tvList, and suffix n
 * of the rasi, lord, house, image and cell view fields, all refer to the same sign, so code
 * walking cells 0 to 11 can move between these collections by index. Views are bound once in
 * onCreate and never re-bound, so every other method assumes onCreate has already run.
 */
public class MainActivity extends AppCompatActivity {
    private AdView mAdView;
    TableLayout details;
    TableLayout detailsNachatraAathiDevatai;
    /**
     * Twelve views per kind, bound in onCreate: rasiN and lordN show fixed sign and lord names,
     * houseN holds the editable tokens, imageN shows the house number image, and cellN is the
     * tappable container that opens showPopup for that sign.
     */
    TextView rasi1,rasi2,rasi3,rasi4,rasi5,rasi6,rasi7,rasi8,rasi9,rasi10,rasi11,rasi12;
    TextView lord1,lord2,lord3,lord4,lord5,lord6,lord7,lord8,lord9,lord10,lord11,lord12;
    TextView house1,house2,house3,house4,house5,house6,house7,house8,house9,house10,house11,house12;
    ImageView image1,image2,image3,image4,image5,image6,image7,image8,image9,image10,image11,image12;
    LinearLayout cell1,cell2,cell3,cell4,cell5,cell6,cell7,cell8,cell9,cell10,cell11,cell12;
    /**
     * adapter, searchView, listView and list are reassigned each time the star or sign picker
     * opens, so they always refer to the most recently opened dialog; the search listener reads
     * the adapter field at each keystroke rather than a local copy.
     */
    ArrayAdapter<String> adapter;
    SearchView searchView;
    ListView listView;
    ArrayList<String> list;
    Map<String,String> listMap;
    Context context;
    JSONObject json;
    /**
     * dob and birthTime are filled by pickers on tap rather than typed into; their visible text is
     * what the save handler stores, while the selected* fields receive the same choices in numeric
     * form.
     */
    TextView dob,birthTime,rasiTextView,nachatraTextView;
    String selectedCity = "NA",selectedState = "NA",selectedCountry = "NA",selectedLatDeg = "NA",selectedLatMin = "NA",selectedLatDir = "NA";
    String selectedLonDeg = "NA",selectedLonMin = "NA",selectedLonDir = "NA",selectedName="NA",selectedTZ="NA";
    EditText name;
    /**
     * Seeded with the current date and time in onCreate and overwritten by the pickers;
     * selectedMonth is 1-based, because Calendar.MONTH and DatePicker months run 0 to 11.
     */
    int selectedDate = 0,selectedMonth = 0,selectedYear = 0,selectedHr = 0,selectedMin = 0;
    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later; a second press
     * while it is still true ends the process.
     */
    boolean doubleBackToExitPressedOnce;
    TableLayout parvaiDetails;
    Button saveButton,resetButton;
    ProgressBar progressBar;
    /**
     * gragamIds is index-aligned with gragamIdsFullName: entry k is the short token written into
     * house cells for the planet named at k. updateParvaiTable looks tokens up by index (1 and 4),
     * so reordering either array changes which planet those checks track.
     */
    String[] gragamIdsFullName = {"சூரியன்","சந்திரன்","செவ்வாய்","புதன்","குரு","சுக்கிரன்","சனி","ராகு","கேது"};
    String[] gragamIds = {"சூ","சந்","செவ்","பு","குரு","சுக்","சனி","ராகு","கேது"};
    /**
     * Same order as the twelve cells and detailObj; convertJsonToData also substitutes these
     * values for English sign names.
     */
    String[] rasiIds = {"மேஷம்","ரிஷபம்","மிதுனம்","கடகம்","சிம்மம்","கன்னி","துலாம்","விருச்சிகம்","தனுசு","மகரம்","கும்பம்","மீனம்"};
    /**
     * One entry per sign in cell order. onCreate sets each entry's sign and lord token once, and
     * updateParvaiTable overwrites the located text and house id on every call, so entries carry
     * state from the last refresh.
     */
    DetailObject detailObj[] = new DetailObject[12];
    ArrayList<String> placeArrayList = new ArrayList<String>();
    /**
     * Binds views, fills sign metadata and installs every listener before restoring any chart from
     * the Intent, because updateTableData writes straight into the house views and relies on the
     * tags 1 to 12 set below. Ad setup and margins come last. Each risky block has its own empty
     * catch, so one failing step does not stop the rest of setup.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);
        // EdgeToEdge lets content draw under the system bars, so the root view is padded by the
        // bar insets to keep the toolbar and chart clear of them; returning the insets unconsumed
        // lets child views see them as well.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), ( v,  insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // status bar is not translucent, hence the two flag changes before it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        MaterialToolbar toolbar = findViewById(R.id.toolbar);setSupportActionBar(toolbar);
        context = this;
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);
        // Lord tokens per sign, taken from gragamIds: indices 0 and 7 share entry 2, 1 and 6 share
        // 5, 2 and 5 share 3, 8 and 11 share 4, 9 and 10 share 6, index 3 takes 1 and index 4
        // takes 0. The full names set on lord1 to lord12 further down follow the same mapping, so
        // a change here must be mirrored there.
        detailObj[0] = new DetailObject(); detailObj[0].setRasi(rasiIds[0]); detailObj[0].setAthipathi(gragamIds[2]);
        detailObj[1] = new DetailObject(); detailObj[1].setRasi(rasiIds[1]); detailObj[1].setAthipathi(gragamIds[5]);
        detailObj[2] = new DetailObject(); detailObj[2].setRasi(rasiIds[2]); detailObj[2].setAthipathi(gragamIds[3]);
        detailObj[3] = new DetailObject(); detailObj[3].setRasi(rasiIds[3]); detailObj[3].setAthipathi(gragamIds[1]);
        detailObj[4] = new DetailObject(); detailObj[4].setRasi(rasiIds[4]); detailObj[4].setAthipathi(gragamIds[0]);
        detailObj[5] = new DetailObject(); detailObj[5].setRasi(rasiIds[5]); detailObj[5].setAthipathi(gragamIds[3]);
        detailObj[6] = new DetailObject(); detailObj[6].setRasi(rasiIds[6]); detailObj[6].setAthipathi(gragamIds[5]);
        detailObj[7] = new DetailObject(); detailObj[7].setRasi(rasiIds[7]); detailObj[7].setAthipathi(gragamIds[2]);
        detailObj[8] = new DetailObject(); detailObj[8].setRasi(rasiIds[8]); detailObj[8].setAthipathi(gragamIds[4]);
        detailObj[9] = new DetailObject(); detailObj[9].setRasi(rasiIds[9]); detailObj[9].setAthipathi(gragamIds[6]);
        detailObj[10] = new DetailObject(); detailObj[10].setRasi(rasiIds[10]); detailObj[10].setAthipathi(gragamIds[6]);
        detailObj[11] = new DetailObject(); detailObj[11].setRasi(rasiIds[11]); detailObj[11].setAthipathi(gragamIds[4]);
        doubleBackToExitPressedOnce = false;
        // Layout ids use prefix r_ for the sign name, k_ for the house tokens, a_ for the lord, i_
        // for the number image and a bare underscore for the cell container, each followed by 1 to
        // 12.
        rasi1 = findViewById(R.id.r_1); rasi2 = findViewById(R.id.r_2); rasi3 = findViewById(R.id.r_3); rasi4 = findViewById(R.id.r_4);
        rasi5 = findViewById(R.id.r_5); rasi6 = findViewById(R.id.r_6); rasi7 = findViewById(R.id.r_7); rasi8 = findViewById(R.id.r_8);
        rasi9 = findViewById(R.id.r_9); rasi10 = findViewById(R.id.r_10); rasi11 = findViewById(R.id.r_11); rasi12 = findViewById(R.id.r_12);
        house1 = findViewById(R.id.k_1); house2 = findViewById(R.id.k_2); house3 = findViewById(R.id.k_3); house4 = findViewById(R.id.k_4);
        house5 = findViewById(R.id.k_5); house6 = findViewById(R.id.k_6); house7 = findViewById(R.id.k_7); house8 = findViewById(R.id.k_8);
        house9 = findViewById(R.id.k_9); house10 = findViewById(R.id.k_10); house11 = findViewById(R.id.k_11); house12 = findViewById(R.id.k_12);
        lord1 = findViewById(R.id.a_1); lord2 = findViewById(R.id.a_2); lord3 = findViewById(R.id.a_3); lord4 = findViewById(R.id.a_4);
        lord5 = findViewById(R.id.a_5); lord6 = findViewById(R.id.a_6); lord7 = findViewById(R.id.a_7); lord8 = findViewById(R.id.a_8);
        lord9 = findViewById(R.id.a_9); lord10 = findViewById(R.id.a_10); lord11 = findViewById(R.id.a_11); lord12 = findViewById(R.id.a_12);
        image1 = findViewById(R.id.i_1); image2 = findViewById(R.id.i_2); image3 = findViewById(R.id.i_3); image4 = findViewById(R.id.i_4);
        image5 = findViewById(R.id.i_5); image6 = findViewById(R.id.i_6); image7 = findViewById(R.id.i_7); image8 = findViewById(R.id.i_8);
        image9 = findViewById(R.id.i_9); image10 = findViewById(R.id.i_10); image11 = findViewById(R.id.i_11); image12 = findViewById(R.id.i_12);
        cell1 = findViewById(R.id._1); cell2 = findViewById(R.id._2); cell3 = findViewById(R.id._3); cell4 = findViewById(R.id._4);
        cell5 = findViewById(R.id._5); cell6 = findViewById(R.id._6); cell7 = findViewById(R.id._7); cell8 = findViewById(R.id._8);
        cell9 = findViewById(R.id._9); cell10 = findViewById(R.id._10); cell11 = findViewById(R.id._11); cell12 = findViewById(R.id._12);
        parvaiDetails = findViewById(R.id.parvaiDetails);
        details = findViewById(R.id.details);
        detailsNachatraAathiDevatai = findViewById(R.id.detailsNachatraAathiDevatai);
        dob = findViewById(R.id.dob);
        name = findViewById(R.id.name);
        birthTime = findViewById(R.id.weekday);
        nachatraTextView = findViewById(R.id.eopEditText);
        rasiTextView = findViewById(R.id.rasiTextView);
        // These start blank, so the save handler and the star lookup see empty strings until the
        // user picks values.
        birthTime.setText("");
        nachatraTextView.setText("");
        rasiTextView.setText("");
        saveButton = findViewById(R.id.saveButton);
        resetButton = findViewById(R.id.resetButton);
        // Keeps the soft keyboard hidden when the window first takes focus, so the name field does
        // not raise it on launch.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Opens a searchable picker of the 27 stars. The list, adapter and dialog are built fresh
        // on every tap, and the picked text is the only output: it goes into nachatraTextView,
        // which the save handler and updateNachatraAathiDevatai read. Any exception while building
        // the dialog is swallowed and nothing is shown.
        nachatraTextView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                try {
                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
                    final View mView = getLayoutInflater().inflate(R.layout.horoscopedialog,null);
                    // Non-cancelable, so back presses and outside taps do nothing; the dialog
                    // closes only through an item pick or the cancel image.
                    mBuilder.setCancelable(false);
                    mBuilder.setView(mView);
                    ImageView cancelImage = mView.findViewById(R.id.labelbtncancelimg);
                    ScrollView searchScrollView = mView.findViewById(R.id.searchScrollView);
                    searchView = mView.findViewById(R.id.searchView);
                    listView = mView.findViewById(R.id.listView);
                    list = new ArrayList<>();
                    list.add("அசுவனி");
                    list.add("பரணி");
                    list.add("கிருத்திகை");
                    list.add("ரோகிணி");
                    list.add("மிருகசீர்ஷம்");
                    list.add("திருவாதிரை");
                    list.add("புனர்பூசம்");
                    list.add("பூசம்");
                    list.add("ஆயில்யம்");
                    list.add("மகம்");
                    list.add("பூரம்");
                    list.add("உத்திரம்");
                    list.add("ஹஸ்தம்");
                    list.add("சித்திரை");
                    list.add("சுவாதி");
                    list.add("விசாகம்");
                    list.add("அனுஷம்");
                    list.add("கேட்டை");
                    list.add("மூலம்");
                    list.add("பூராடம்");
                    list.add("உத்திராடம்");
                    list.add("திருவோணம்");
                    list.add("அவிட்டம்");
                    list.add("சதயம்");
                    list.add("பூரட்டாதி");
                    list.add("உத்திரட்டாதி");
                    list.add("ரேவதி");
                    // Created before the listeners below so the item and cancel handlers can
                    // capture it and close it.
                    final AlertDialog dialog = mBuilder.create();
                    adapter = new ArrayAdapter<>(context,android.R.layout.simple_list_item_1,list);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        // i is a position in the adapter's current, possibly filtered, list, so
                        // the item is read through the AdapterView rather than from list, whose
                        // indices stop lining up once a query is typed.
                        @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                String clickedItem = (String)adapterView.getItemAtPosition(i);
                                nachatraTextView.setText(clickedItem);
                                // The search box may have raised the keyboard; hiding it before
                                // closing avoids leaving it open over the main screen.
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(listView.getWindowToken(), 0);
                                listView.clearFocus();
                                dialog.cancel();
                                // This runs after setText, because the refresh reads the star from
                                // nachatraTextView.
                                updateNachatraAathiDevatai();
                            } catch (Exception ex) {
                            }
                        }
                    });
                    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                        // Returning false on submit and on change leaves the SearchView's own
                        // handling in place; all filtering is done in onQueryTextChange.
                        @Override public boolean onQueryTextSubmit(String s) { return false; }
                        @Override public boolean onQueryTextChange(String s) {
                            // ArrayAdapter's built-in filter runs asynchronously and keeps items
                            // whose text, or any space-separated word in it, starts with the
                            // query, ignoring case; an empty query brings back the full list.
                            adapter.getFilter().filter(s);
                            return false;
                        }
                    });
                    // Caps both the scroll wrapper and the list at 20 percent of the screen
                    // height. Multiplying before dividing keeps integer precision: a 2400 px
                    // screen gives 2400 * 20 / 100 = 480 px, whereas computing 20 / 100 first
                    // would give 0.
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int heightPixels = displayMetrics.heightPixels;
                    int listHeightPercent = 20;
                    int listViewHeight = heightPixels * listHeightPercent / 100;
                    // The casts assume both views sit in LinearLayout parents in horoscopedialog;
                    // another parent type throws ClassCastException, which the outer catch
                    // swallows before the dialog is shown.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) searchScrollView.getLayoutParams();
                    params.height = listViewHeight;
                    searchScrollView.setLayoutParams(params);
                    LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) listView.getLayoutParams();
                    params2.height = listViewHeight;
                    listView.setLayoutParams(params2);
                    cancelImage.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                } catch (Exception ex) {
                }
            }
        });
        // Same picker as the star one, built over the twelve sign names. Picking writes only
        // rasiTextView and refreshes no table, since none of the derived tables read this view;
        // the save handler picks it up later.
        rasiTextView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                try {
                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
                    final View mView = getLayoutInflater().inflate(R.layout.horoscopedialog,null);
                    mBuilder.setCancelable(false);
                    mBuilder.setView(mView);
                    ImageView cancelImage = mView.findViewById(R.id.labelbtncancelimg);
                    ScrollView searchScrollView = mView.findViewById(R.id.searchScrollView);
                    searchView = mView.findViewById(R.id.searchView);
                    listView = mView.findViewById(R.id.listView);
                    list = new ArrayList<>();
                    list.add("மேஷம்");
                    list.add("ரிஷபம்");
                    list.add("மிதுனம்");
                    list.add("கடகம்");
                    list.add("சிம்மம்");
                    list.add("கன்னி");
                    list.add("துலாம்");
                    list.add("விருச்சிகம்");
                    list.add("தனுசு");
                    list.add("மகரம்");
                    list.add("கும்பம்");
                    list.add("மீனம்");
                    final AlertDialog dialog = mBuilder.create();
                    adapter = new ArrayAdapter<>(context,android.R.layout.simple_list_item_1,list);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                String clickedItem = (String)adapterView.getItemAtPosition(i);
                                rasiTextView.setText(clickedItem);
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(listView.getWindowToken(), 0);
                                listView.clearFocus();
                                dialog.cancel();
                            } catch (Exception ex) {
                            }
                        }
                    });
                    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                        @Override public boolean onQueryTextSubmit(String s) { return false; }
                        @Override public boolean onQueryTextChange(String s) {
                            adapter.getFilter().filter(s);
                            return false;
                        }
                    });
                    // Same 20 percent height rule as the star picker, applied to this dialog's own
                    // views.
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int heightPixels = displayMetrics.heightPixels;
                    int listHeightPercent = 20;
                    int listViewHeight = heightPixels * listHeightPercent / 100;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) searchScrollView.getLayoutParams();
                    params.height = listViewHeight;
                    searchScrollView.setLayoutParams(params);
                    LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) listView.getLayoutParams();
                    params2.height = listViewHeight;
                    listView.setLayoutParams(params2);
                    cancelImage.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                } catch (Exception ex) {
                }
            }
        });
        // Stores one entry per name, date and time. The key is name, date and time joined by
        // commas; the value is the twelve house texts joined by commas, then _SEP_, the sign text,
        // _SEP_ and the star text. Saving again with the same three fields overwrites the earlier
        // entry. updateTableData parses exactly the key and value joined by _SEP_, that is
        // name,date,time_SEP_houses_SEP_sign_SEP_star.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String nameString = name.getText().toString(),dateString = dob.getText().toString(),birthTimeString = birthTime.getText().toString(),rasiString = rasiTextView.getText().toString(),nachatraAathiDevatai = nachatraTextView.getText().toString();
                // A blank or all-space name stops the save before any preference is touched; date
                // and time are optional and are stored as _ when empty.
                if(nameString.trim().equals("")) { Toast.makeText(context,"Name is mandatory.",Toast.LENGTH_SHORT).show(); return;}
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = sharedPref.edit();
                StringBuilder horoscope = new StringBuilder();
                // Empty cells become _ because String.split drops trailing empty fields: a value
                // ending in empty cells would split into fewer than twelve parts and
                // updateTableData could not index them all. updateTableData strips the _ again.
                // With only cell 1 set to "ல சூ" the house part is ல சூ,_,_,_,_,_,_,_,_,_,_,_.
                String houseTemp1 = house1.getText().toString(); houseTemp1 = (houseTemp1.equals(""))? "_" : houseTemp1;
                String houseTemp2 = house2.getText().toString(); houseTemp2 = (houseTemp2.equals(""))? "_" : houseTemp2;
                String houseTemp3 = house3.getText().toString(); houseTemp3 = (houseTemp3.equals(""))? "_" : houseTemp3;
                String houseTemp4 = house4.getText().toString(); houseTemp4 = (houseTemp4.equals(""))? "_" : houseTemp4;
                String houseTemp5 = house5.getText().toString(); houseTemp5 = (houseTemp5.equals(""))? "_" : houseTemp5;
                String houseTemp6 = house6.getText().toString(); houseTemp6 = (houseTemp6.equals(""))? "_" : houseTemp6;
                String houseTemp7 = house7.getText().toString(); houseTemp7 = (houseTemp7.equals(""))? "_" : houseTemp7;
                String houseTemp8 = house8.getText().toString(); houseTemp8 = (houseTemp8.equals(""))? "_" : houseTemp8;
                String houseTemp9 = house9.getText().toString(); houseTemp9 = (houseTemp9.equals(""))? "_" : houseTemp9;
                String houseTemp10 = house10.getText().toString(); houseTemp10 = (houseTemp10.equals(""))? "_" : houseTemp10;
                String houseTemp11 = house11.getText().toString(); houseTemp11 = (houseTemp11.equals(""))? "_" : houseTemp11;
                String houseTemp12 = house12.getText().toString(); houseTemp12 = (houseTemp12.equals(""))? "_" : houseTemp12;
                horoscope.append(houseTemp1).append(",").append(houseTemp2).append(",").append(houseTemp3).append(",").append(houseTemp4).append(",").append(houseTemp5).append(",").append(houseTemp6).append(",").append(houseTemp7).append(",").append(houseTemp8).append(",").append(houseTemp9).append(",").append(houseTemp10).append(",").append(houseTemp11).append(",").append(houseTemp12).append("_SEP_").append(rasiString).append("_SEP_").append(nachatraAathiDevatai);
                // Appends the comma separating name from date in the key, so name N, date D and
                // time T give the key N,D,T.
                nameString = (nameString.equals(""))? "_" : nameString + ",";
                dateString = (dateString.equals(""))? "_" : dateString;
                birthTimeString = (birthTimeString.equals(""))? "_" : birthTimeString;
                editor.putString(nameString + dateString + "," + birthTimeString,horoscope.toString());
                // commit writes synchronously on the UI thread, so the entry is on disk before the
                // toast appears.
                editor.commit();
                Toast.makeText(context,"Data saved.",Toast.LENGTH_SHORT).show();
            }
        });
        // Clears all input and cells, then rebuilds the planet table, which is now just its
        // header, and empties the aspect and star tables.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                name.setText("");
                birthTime.setText("");
                rasiTextView.setText("");
                nachatraTextView.setText("");
                dob.setText("");
                house1.setText("");
                house2.setText("");
                house3.setText("");
                house4.setText("");
                house5.setText("");
                house6.setText("");
                house7.setText("");
                house8.setText("");
                house9.setText("");
                house10.setText("");
                house11.setText("");
                house12.setText("");
                // Order matters here: the cells must already be empty when updateDetails runs,
                // otherwise the tables would be rebuilt from the old tokens.
                updateDetails();
                parvaiDetails.removeAllViews();
                detailsNachatraAathiDevatai.removeAllViews();
            }
        });
        // Default chart: sign and lord names, number images 1 to 12 in cell order, empty tokens,
        // and tag n on houseN. showPopup's lagna switch turns the tag back into the 0-based cell
        // index tag - 1 to renumber images, so each tag must equal its cell number.
        rasi1.setText("மேஷம்"); image1.setImageResource(R.drawable.num_1); house1.setText(""); house1.setTag(1); lord1.setText("செவ்வாய்");
        rasi2.setText("ரிஷபம்"); image2.setImageResource(R.drawable.num_2); house2.setText(""); house2.setTag(2); lord2.setText("சுக்கிரன்");
        rasi3.setText("மிதுனம்"); image3.setImageResource(R.drawable.num_3); house3.setText(""); house3.setTag(3); lord3.setText("புதன்");
        rasi4.setText("கடகம்"); image4.setImageResource(R.drawable.num_4); house4.setText(""); house4.setTag(4); lord4.setText("சந்திரன்");
        rasi5.setText("சிம்மம்"); image5.setImageResource(R.drawable.num_5); house5.setText(""); house5.setTag(5); lord5.setText("சூரியன்");
        rasi6.setText("கன்னி"); image6.setImageResource(R.drawable.num_6); house6.setText(""); house6.setTag(6); lord6.setText("புதன்");
        rasi7.setText("துலாம்"); image7.setImageResource(R.drawable.num_7); house7.setText(""); house7.setTag(7); lord7.setText("சுக்கிரன்");
        rasi8.setText("விருச்சிகம்"); image8.setImageResource(R.drawable.num_8); house8.setText(""); house8.setTag(8); lord8.setText("செவ்வாய்");
        rasi9.setText("தனுசு"); image9.setImageResource(R.drawable.num_9); house9.setText(""); house9.setTag(9); lord9.setText("குரு");
        rasi10.setText("மகரம்"); image10.setImageResource(R.drawable.num_10); house10.setText(""); house10.setTag(10); lord10.setText("சனி");
        rasi11.setText("கும்பம்"); image11.setImageResource(R.drawable.num_11); house11.setText(""); lord11.setText("சனி"); house11.setTag(11);
        rasi12.setText("மீனம்"); image12.setImageResource(R.drawable.num_12); house12.setText(""); house12.setTag(12); lord12.setText("குரு");
        // One Calendar is shared by the date listener and the dob click handler: onDateSet moves
        // it to the picked date, so the next dialog opens on the last chosen date rather than
        // today.
        Calendar c = Calendar.getInstance();
        dob.setText("");
        // Seeds the selected* fields with the current moment and time zone while leaving the
        // visible date and time blank, so nothing is saved for them unless the user picks.
        int hr = c.get(Calendar.HOUR_OF_DAY), min = c.get(Calendar.MINUTE);
        birthTime.setText("");
        selectedHr = hr;
        selectedMin = min;
        selectedTZ = c.getTimeZone().getID();
        selectedDate = c.get(Calendar.DAY_OF_MONTH);
        selectedMonth = c.get(Calendar.MONTH) + 1;
        selectedYear = c.get(Calendar.YEAR);
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Formats with Locale.US so digits stay ASCII whatever the device locale; day 5
                // with monthOfYear 2 shows as 05/03 followed by the four-digit year.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                dob.setText(dateFormat.format(c.getTime()));
                // The text above is produced from c, so the displayed date and these numeric
                // fields always describe the same day.
                selectedDate = dayOfMonth; selectedMonth = monthOfYear + 1; selectedYear = year;
            }
        };
        dob.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                new DatePickerDialog(context,date,c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        birthTime.setOnClickListener(new View.OnClickListener(){
            @Override public void onClick(View v) {
                // Unlike the date picker, the time dialog always opens at the current time, not
                // the last pick. The false flag selects a 12-hour dialog, but onTimeSet still
                // reports hours 0 to 23 and no zero padding is added, so 2:05 PM is shown and
                // saved as 14:5.
                Calendar cal = Calendar.getInstance();
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                int minute = cal.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog = new TimePickerDialog(MainActivity.this, new TimePickerDialog.OnTimeSetListener(){
                    @Override public void onTimeSet(TimePicker view, int hour, int minute){
                        birthTime.setText(hour+":"+minute);
                        selectedHr = hour; selectedMin = minute;
                    }
                }, hour, minute, false);
                timePickerDialog.setTitle("பிறந்த நேரம்");
                timePickerDialog.show();
            }});
        // Built once and captured by all twelve cell listeners. Order must match cells 1 to 12,
        // because showPopup indexes imageList by tag - 1 and scans tvList to see where each token
        // already sits.
        ArrayList<ImageView> imageList = new ArrayList<ImageView>();
        imageList.add(image1); imageList.add(image2); imageList.add(image3); imageList.add(image4); imageList.add(image5); imageList.add(image6);
        imageList.add(image7); imageList.add(image8); imageList.add(image9); imageList.add(image10); imageList.add(image11); imageList.add(image12);
        ArrayList<TextView> tvList = new ArrayList<TextView>();
        tvList.add(house1); tvList.add(house2); tvList.add(house3); tvList.add(house4); tvList.add(house5); tvList.add(house6);
        tvList.add(house7); tvList.add(house8); tvList.add(house9); tvList.add(house10); tvList.add(house11); tvList.add(house12);
        // Each cell passes its 0-based position, a title built from the sign and its lord, and its
        // own house view; showPopup edits that view in place.
        cell1.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { showPopup(0,"ராசி: மேஷம், வீடு: செவ்வாய்","மேஷம்","செவ்வாய்",house1,imageList,tvList); }
        });
        cell2.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { showPopup(1,"ராசி: ரிஷபம், வீடு: சுக்கிரன்","ரிஷபம்","சுக்கிரன்",house2,imageList,tvList); }
        });
        cell3.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { showPopup(2,"ராசி: மிதுனம், வீடு: புதன்","மிதுனம்","புதன்",house3,imageList,tvList); }
        });
        cell4.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { showPopup(3,"ராசி: கடகம், வீடு: சந்திரன்","கடகம்","சந்திரன்",house4,imageList,tvList); }
        });
        cell5.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { showPopup(4,"ராசி: சிம்மம், வீடு: சூரியன்","சிம்மம்","சூரியன்",house5,imageList,tvList); }
        });
        cell6.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { showPopup(5,"ராசி: கன்னி, வீடு: புதன்","கன்னி","புதன்",house6,imageList,tvList); }
        });
        cell7.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { showPopup(6,"ராசி: துலாம், வீடு: சுக்கிரன்","துலாம்","சுக்கிரன்",house7,imageList,tvList); }
        });
        cell8.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { showPopup(7,"ராசி: விருச்சிகம், வீடு: செவ்வாய்","விருச்சிகம்","செவ்வாய்",house8,imageList,tvList); }
        });
        cell9.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { showPopup(8,"ராசி: தனுசு, வீடு: குரு","தனுசு","குரு",house9,imageList,tvList); }
        });
        cell10.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { showPopup(9,"ராசி: மகரம், வீடு: சனி","மகரம்","சனி",house10,imageList,tvList); }
        });
        cell11.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { showPopup(10,"ராசி: கும்பம், வீடு: சனி","கும்பம்","சனி",house11,imageList,tvList); }
        });
        cell12.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { showPopup(11,"ராசி: மீனம், வீடு: குரு","மீனம்","குரு",house12,imageList,tvList); }
        });
        // Restores a chart passed in the extra named data. It runs after the views, tags and
        // listeners exist because updateTableData writes straight into them; a missing extra
        // leaves the blank chart, and parse errors are swallowed inside updateTableData.
        try {
            Intent intent = getIntent();
            Bundle extr = intent.getExtras();
            if(extr != null && extr.containsKey("data")) {
                String existingData = extr.getString("data");
                updateTableData(existingData);
            }
        } catch(Exception ex) {
        }
        // Kept in its own catch so an initialization or ad load failure leaves the chart screen
        // usable.
        try {
            MobileAds.initialize(context);
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } catch (Exception ex) {
        }
        // Reads and rewrites layout params only, not measured sizes, so it can run here before the
        // first layout pass.
        setBannerMarginBottom();
        // Double press to exit: the first press shows a toast and arms the flag, a Handler on the
        // main looper disarms it after 2000 ms, and a second press inside that window calls
        // System.exit(0), ending the whole process rather than just finishing this activity.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override public void handleOnBackPressed() {
                try {
                    if (doubleBackToExitPressedOnce) { System.exit(0); return;}
                    doubleBackToExitPressedOnce = true;
                    Toast.makeText(context,"Press again to exit.",Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() { doubleBackToExitPressedOnce = false; }
                    }, 2000);
                } catch(Exception ex) {
                    // Still allow exit
                    System.exit(0);
                }
            }
        };
        // Registering with this activity as LifecycleOwner ties the callback to the activity's
        // lifecycle, so it is removed when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    /**
     * Both menu entries start the target activity with CLEAR_TOP and NEW_TASK and then finish this
     * one, so back does not return here and unsaved edits are dropped. Any other item goes to the
     * superclass.
     */
    @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_home) {
            Intent dashboardIntent = new Intent(getApplicationContext(),MainActivity2.class);
            dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(dashboardIntent);finish();
            return true;
        } else if (menuItem.getItemId() == R.id.action_list) {
            Intent tableIntent = new Intent(getApplicationContext(),TableActivity.class);
            tableIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(tableIntent);finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Returning true makes the entrymenu items appear in the toolbar installed in onCreate.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.entrymenu, menu);
        return true;
    }

    /**
     * Parses name,date,time_SEP_h1,...,h12_SEP_sign_SEP_star and fills the screen from it. Every
     * field is split out before any view is touched, so a record with fewer than three header
     * fields or twelve house fields throws inside the try and leaves the screen unchanged. After
     * filling the views, it colours the lagna cell, renumbers the images from it and rebuilds the
     * derived tables.
     */
    public void updateTableData(String existingData) {
        try {
            // Blank input returns at once; a null argument throws on trim and is swallowed by the
            // catch.
            if(!existingData.trim().equals("")) {
                ArrayList<ImageView> imageList = new ArrayList<ImageView>();
                imageList.add(image1); imageList.add(image2); imageList.add(image3); imageList.add(image4); imageList.add(image5); imageList.add(image6);
                imageList.add(image7); imageList.add(image8); imageList.add(image9); imageList.add(image10); imageList.add(image11); imageList.add(image12);
                String existingData2 = existingData;
                // An empty rasi leaves adjacent separators. Filling it with "-" keeps the star in
                // its own segment; an empty nachatra at the end is dropped by String.split and
                // defaults to "-" below. Example: "a,b,c_SEP_h1,..,h12_SEP__SEP_x" gives rasi "-"
                // and nachatra "x".
                if(existingData2.contains("_SEP__SEP_")) { existingData2 = existingData2.replaceAll("_SEP__SEP_","_SEP_-_SEP_"); }
                String[] contentsArray = existingData2.split("_SEP_");
                // The header and house segments are required; sign and star fall back to - when
                // their segments are absent.
                if(contentsArray == null || contentsArray.length < 2) { return;}
                String nameString = "-", dateString = "-", timeString = "-";
                int len = contentsArray.length;
                String horoscope = contentsArray[0];
                String houses = contentsArray[1];
                String rasi = (len > 2)? contentsArray[2] : "-";
                String nachatra = (len > 3)? contentsArray[3] : "-";
                // Header fields come in the order name, date, time, matching the key the save
                // handler builds.
                String[] horoscopeArray = horoscope.split(",");
                String[] houseArray = houses.split(",");
                nameString = horoscopeArray[0];
                dateString = horoscopeArray[1];
                timeString = horoscopeArray[2];
                // replace removes every underscore, turning the _ placeholder written for empty
                // cells back into an empty string.
                String house1 = houseArray[0].replace("_","");
                String house2 = houseArray[1].replace("_","");
                String house3 = houseArray[2].replace("_","");
                String house4 = houseArray[3].replace("_","");
                String house5 = houseArray[4].replace("_","");
                String house6 = houseArray[5].replace("_","");
                String house7 = houseArray[6].replace("_","");
                String house8 = houseArray[7].replace("_","");
                String house9 = houseArray[8].replace("_","");
                String house10 = houseArray[9].replace("_","");
                String house11 = houseArray[10].replace("_","");
                String house12 = houseArray[11].replace("_","");
                // A header whose date field is the literal - is treated as no chart: nothing is
                // written and the tables are not rebuilt.
                if(!dateString.equals("-")) {
                    name.setText(nameString);
                    dob.setText(dateString);
                    birthTime.setText(timeString);
                    rasiTextView.setText(rasi);
                    nachatraTextView.setText(nachatra);
                    birthTime.setText(timeString);
                    this.house1.setText(house1);
                    this.house2.setText(house2);
                    this.house3.setText(house3);
                    this.house4.setText(house4);
                    this.house5.setText(house5);
                    this.house6.setText(house6);
                    this.house7.setText(house7);
                    this.house8.setText(house8);
                    this.house9.setText(house9);
                    this.house10.setText(house10);
                    this.house11.setText(house11);
                    this.house12.setText(house12);
                    // startPosition is the index of the first cell holding the lagna marker. That
                    // cell is painted red, and number images are laid from it. If no cell holds
                    // the marker, numbering starts at the first cell, as in the default layout.
                    int startPosition = 0;
                    if(house1.contains("ல")) { this.house1.setTextColor(Color.parseColor("#C62828")); startPosition = 0; }
                    else if(house2.contains("ல")) { this.house2.setTextColor(Color.parseColor("#C62828")); startPosition = 1; }
                    else if(house3.contains("ல")) { this.house3.setTextColor(Color.parseColor("#C62828")); startPosition = 2; }
                    else if(house4.contains("ல")) { this.house4.setTextColor(Color.parseColor("#C62828")); startPosition = 3; }
                    else if(house5.contains("ல")) { this.house5.setTextColor(Color.parseColor("#C62828")); startPosition = 4; }
                    else if(house6.contains("ல")) { this.house6.setTextColor(Color.parseColor("#C62828")); startPosition = 5; }
                    else if(house7.contains("ல")) { this.house7.setTextColor(Color.parseColor("#C62828")); startPosition = 6; }
                    else if(house8.contains("ல")) { this.house8.setTextColor(Color.parseColor("#C62828")); startPosition = 7; }
                    else if(house9.contains("ல")) { this.house9.setTextColor(Color.parseColor("#C62828")); startPosition = 8; }
                    else if(house10.contains("ல")) { this.house10.setTextColor(Color.parseColor("#C62828")); startPosition = 9; }
                    else if(house11.contains("ல")) { this.house11.setTextColor(Color.parseColor("#C62828")); startPosition = 10; }
                    else if(house12.contains("ல")) { this.house12.setTextColor(Color.parseColor("#C62828")); startPosition = 11; }
                    ArrayList<Integer> drawables = new ArrayList<>();
                    drawables.add(R.drawable.num_1); drawables.add(R.drawable.num_2); drawables.add(R.drawable.num_3); drawables.add(R.drawable.num_4); drawables.add(R.drawable.num_5); drawables.add(R.drawable.num_6); drawables.add(R.drawable.num_7);
                    drawables.add(R.drawable.num_8); drawables.add(R.drawable.num_9); drawables.add(R.drawable.num_10); drawables.add(R.drawable.num_11); drawables.add(R.drawable.num_12);
                    // Lays num_1 to num_12 from startPosition, wrapping from 11 to 0. With the
                    // marker in cell 11 (startPosition 10), cell 11 gets num_1, cell 12 num_2,
                    // cell 1 num_3, and so on until cell 10 gets num_12.
                    for(int i = 0; i < drawables.size(); i++) {
                        imageList.get(startPosition).setImageResource(drawables.get(i));
                        if(startPosition == 11) { startPosition = 0; } else { startPosition++; }
                    }
                    // Rebuilds the planet and aspect tables from the restored cell texts.
                    updateDetails();
                }
            }
        } catch(Exception ex) {
        }
    }

    /**
     * Edits one cell through a dialog of ten switches, the lagna marker plus the nine planet
     * tokens. Toggling a switch changes the cell text at once; OK only rebuilds the derived
     * tables, while both cancel controls write back the text captured when the dialog opened. Any
     * exception during setup is swallowed and no dialog appears.
     */
    public void showPopup(int position, String title, String rasi, String lord, TextView textView, ArrayList<ImageView> imageList, ArrayList<TextView> tvList) {
        try {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
            final View mView = getLayoutInflater().inflate(R.layout.popup, null);
            mBuilder.setCancelable(false);
            mBuilder.setView(mView);
            ImageView cancelImage = mView.findViewById(R.id.labelbtncancelimg);
            Button okButton = mView.findViewById(R.id.labelbtnok);
            Button cancelButton = mView.findViewById(R.id.labelbtncancel);
            TextView popUpTitle = mView.findViewById(R.id.popuptitle);
            // Snapshot used by both cancel controls to undo every text toggle made while the
            // dialog was open.
            String originalData = textView.getText().toString().trim();
            Switch lakanamSwitch = mView.findViewById(R.id.lakanam);
            Switch suriyanSwitch = mView.findViewById(R.id.suriyan);
            Switch santhiranSwitch = mView.findViewById(R.id.santhiran);
            Switch sevaiSwitch = mView.findViewById(R.id.sevai);
            Switch buthanSwitch = mView.findViewById(R.id.buthan);
            Switch veeyalanSwitch = mView.findViewById(R.id.veeyalan);
            Switch velliSwitch = mView.findViewById(R.id.velli);
            Switch saniSwitch = mView.findViewById(R.id.sani);
            Switch raguSwitch = mView.findViewById(R.id.ragu);
            Switch ketuSwitch = mView.findViewById(R.id.ketu);
            // Marks each token found in any cell as checked, and enables its switch only when this
            // cell's own text contains it. A token sitting in another cell therefore shows checked
            // but locked, so it cannot be placed twice: with சூ in cell 5, the popup for cell 1
            // shows that switch on and disabled. Tokens found nowhere keep the layout's default
            // state.
            for(int i = 0; i < tvList.size(); i++) {
                String tvString = tvList.get(i).getText().toString().trim();
                String[] planets = tvString.split(" ");
                for (String str : planets) {
                    String str2 = str.trim();
                    if (str2.equals("ல")) { lakanamSwitch.setChecked(true); if(originalData.contains("ல")) { lakanamSwitch.setEnabled(true); } else { lakanamSwitch.setEnabled(false); } }
                    else if (str2.equals("சூ")) { suriyanSwitch.setChecked(true); if(originalData.contains("சூ")) { suriyanSwitch.setEnabled(true); } else { suriyanSwitch.setEnabled(false); } }
                    else if (str2.equals("சந்")) { santhiranSwitch.setChecked(true); if(originalData.contains("சந்")) { santhiranSwitch.setEnabled(true); } else { santhiranSwitch.setEnabled(false); } }
                    else if (str2.equals("செவ்")) { sevaiSwitch.setChecked(true); if(originalData.contains("செவ்")) { sevaiSwitch.setEnabled(true); } else { sevaiSwitch.setEnabled(false); } }
                    else if (str2.equals("பு")) { buthanSwitch.setChecked(true); if(originalData.contains("பு")) { buthanSwitch.setEnabled(true); } else { buthanSwitch.setEnabled(false); } }
                    else if (str2.equals("குரு")) { veeyalanSwitch.setChecked(true); if(originalData.contains("குரு")) { veeyalanSwitch.setEnabled(true); } else { veeyalanSwitch.setEnabled(false); } }
                    else if (str2.equals("சுக்")) { velliSwitch.setChecked(true); if(originalData.contains("சுக்")) { velliSwitch.setEnabled(true); } else { velliSwitch.setEnabled(false); } }
                    else if (str2.equals("சனி")) { saniSwitch.setChecked(true); if(originalData.contains("சனி")) { saniSwitch.setEnabled(true); } else { saniSwitch.setEnabled(false); } }
                    else if (str2.equals("ராகு")) { raguSwitch.setChecked(true); if(originalData.contains("ராகு")) { raguSwitch.setEnabled(true); } else { raguSwitch.setEnabled(false); } }
                    else if (str2.equals("கேது")) { ketuSwitch.setChecked(true); if(originalData.contains("கேது")) { ketuSwitch.setEnabled(true); } else { ketuSwitch.setEnabled(false); } }
                }
            }
            // Listeners are attached only after the initial setChecked calls above, so restoring
            // switch states does not append tokens to the cell again. Moving the listener setup
            // above the scan would duplicate every existing token.
            lakanamSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        if (isChecked) {
                            String tvString = textView.getText().toString();
                            // An empty cell becomes " ல"; readers trim the text or test with
                            // contains, so the leading space does not reach any token match.
                            textView.setText(tvString + " ல");
                            final ArrayList<Integer> drawables = new ArrayList<>();
                            drawables.add(R.drawable.num_1); drawables.add(R.drawable.num_2); drawables.add(R.drawable.num_3); drawables.add(R.drawable.num_4); drawables.add(R.drawable.num_5); drawables.add(R.drawable.num_6);
                            drawables.add(R.drawable.num_7); drawables.add(R.drawable.num_8); drawables.add(R.drawable.num_9); drawables.add(R.drawable.num_10); drawables.add(R.drawable.num_11); drawables.add(R.drawable.num_12);
                            // Tag n gives the 0-based index n - 1. With tag 4 the loop gives num_1
                            // to cell 4, num_9 to cell 12, num_10 to cell 1 and num_12 to cell 3.
                            int tag = Integer.parseInt(textView.getTag().toString());
                            int index = tag-1;
                            // number the houses starting from the lagna house
                            for (int i = 0; i < drawables.size(); i++) {
                                imageList.get(index).setImageResource(drawables.get(i));
                                if (index == 11) {
                                    index = 0;
                                } else {
                                    index++;
                                }
                            }
                        } else {
                            // Unchecking removes every occurrence of the marker and trims the
                            // ends; the number images keep the layout laid by the last check.
                            String tvString = textView.getText().toString().replace("ல","").trim();
                            textView.setText(tvString);
                        }
                    } catch(Exception ex) {
                    }
                }
            });
            // All planet switches follow one rule: checking appends a space and the token,
            // unchecking removes every occurrence of it and trims the ends. Removing a middle
            // token leaves a double space, so "ல சூ சனி" becomes "ல  சனி", which split later turns
            // into an empty token that showDetails skips.
            suriyanSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        String tvString = textView.getText().toString();textView.setText(tvString + " சூ");
                    } else {
                        String tvString = textView.getText().toString().replace("சூ", "").trim();
                        textView.setText(tvString);
                    }
                }
            });
            santhiranSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        String tvString = textView.getText().toString();textView.setText(tvString + " சந்");
                    } else {
                        String tvString = textView.getText().toString().replace("சந்", "").trim();
                        textView.setText(tvString);
                    }
                }
            });
            sevaiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        String tvString = textView.getText().toString();textView.setText(tvString + " செவ்");
                    } else {
                        String tvString = textView.getText().toString().replace("செவ்", "").trim();
                        textView.setText(tvString);
                    }
                }
            });
            buthanSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        String tvString = textView.getText().toString();textView.setText(tvString + " பு");
                    } else {
                        String tvString = textView.getText().toString().replace("பு", "").trim();
                        textView.setText(tvString);
                    }
                }
            });
            veeyalanSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        String tvString = textView.getText().toString();textView.setText(tvString + " குரு");
                    } else {
                        String tvString = textView.getText().toString().replace("குரு", "").trim();
                        textView.setText(tvString);
                    }
                }
            });
            velliSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        String tvString = textView.getText().toString();textView.setText(tvString + " சுக்");
                    } else {
                        String tvString = textView.getText().toString().replace("சுக்", "").trim();
                        textView.setText(tvString);
                    }
                }
            });
            saniSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        String tvString = textView.getText().toString();textView.setText(tvString + " சனி");
                    } else {
                        String tvString = textView.getText().toString().replace("சனி", "").trim();
                        textView.setText(tvString);
                    }
                }
            });
            raguSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        String tvString = textView.getText().toString();textView.setText(tvString + " ராகு");
                    } else {
                        String tvString = textView.getText().toString().replace("ராகு", "").trim();
                        textView.setText(tvString);
                    }
                }
            });
            ketuSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        String tvString = textView.getText().toString();textView.setText(tvString + " கேது");
                    } else {
                        String tvString = textView.getText().toString().replace("கேது", "").trim();
                        textView.setText(tvString);
                    }
                }
            });
            popUpTitle.setText(title);
            final AlertDialog dialog = mBuilder.create();
            cancelImage.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    textView.setText(originalData);
                    dialog.cancel();
                }
            });
            // The toggles have already changed the cell, so OK only rebuilds the planet and aspect
            // tables before closing.
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    updateDetails();
                    dialog.cancel();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    textView.setText(originalData);
                    dialog.cancel();
                }
            });
            dialog.show();
        } catch(Exception ex) {
        }
    }

    /**
     * Rebuilds the star table as a heading row plus one row pairing the star in nachatraTextView
     * with its deity name. The lookup is an exact string match against the spellings used in the
     * star picker. Margins are raw pixels, not dp. An exception leaves the table as far as it got,
     * since it was cleared first.
     */
    public void updateNachatraAathiDevatai() {
        try {
            detailsNachatraAathiDevatai.removeAllViews();
            TableRow row = new TableRow(this.context);
            TextView textview = new TextView(this.context);
            TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
            params.setMargins(30,20,5,10); textview.setLayoutParams(params);
            textview.setTextColor(getResources().getColor(R.color.colorText));
            textview.setText("நட்சத்திர தேவதை"); textview.setTextSize(18);
            row.addView(textview);
            detailsNachatraAathiDevatai.addView(row);
            row = new TableRow(this.context);
            row.setBackgroundColor(Color.parseColor("#F5F5F5"));
            String attributeStr = nachatraTextView.getText().toString();
            textview = new TextView(this.context);
            params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
            params.setMargins(30,5,5,5); textview.setLayoutParams(params);
            textview.setTextColor(getResources().getColor(R.color.colorText));
            textview.setText(attributeStr);
            // Stays empty when no branch matches, including empty text, so the row still shows the
            // star itself with a blank second column.
            String value = "";
            if(attributeStr.equals("அசுவனி") || attributeStr.equals("அசுவனி")) { value = "சரஸ்வதி"; }
            else if(attributeStr.equals("பரணி")) { value = "துர்கை"; }
            else if(attributeStr.equals("கிருத்திகை")) { value = "அக்னி"; }
            else if(attributeStr.equals("ரோகிணி")) { value = "பிரம்மா"; }
            else if(attributeStr.equals("மிருகசீர்ஷம்")) { value = "சந்திரன்"; }
            else if(attributeStr.equals("திருவாதிரை")) { value = "ருத்திரன்"; }
            else if(attributeStr.equals("புனர்பூசம்")) { value = "அதிதி"; }
            else if(attributeStr.equals("பூசம்")) { value = "குரு"; }
            else if(attributeStr.equals("ஆயில்யம்")) { value = "ஆதிசேஷன்"; }
            else if(attributeStr.equals("மகம்")) { value = "சுக்ரன்"; }
            else if(attributeStr.equals("பூரம்")) { value = "பார்வதி"; }
            else if(attributeStr.equals("உத்திரம்")) { value = "சூரியன்"; }
            else if(attributeStr.equals("ஹஸ்தம்")) { value = "சவிதா"; }
            else if(attributeStr.equals("சித்திரை")) { value = "துவஷ்டா"; }
            else if(attributeStr.equals("சுவாதி")) { value = "வாயு"; }
            else if(attributeStr.equals("விசாகம்")) { value = "முருகன்"; }
            else if(attributeStr.equals("அனுஷம்")) { value = "லட்சுமி"; }
            else if(attributeStr.equals("கேட்டை")) { value = "இந்திரன்"; }
            else if(attributeStr.equals("மூலம்")) { value = "அரக்கன்"; }
            else if(attributeStr.equals("பூராடம்")) { value = "வருணன்"; }
            else if(attributeStr.equals("உத்திராடம்")) { value = "விநாயகர்"; }
            else if(attributeStr.equals("திருவோணம்")) { value = "விஷ்ணு"; }
            else if(attributeStr.equals("அவிட்டம்")) { value = "வசுக்கள்"; }
            else if(attributeStr.equals("சதயம்")) { value = "யமன்"; }
            else if(attributeStr.equals("பூரட்டாதி")) { value = "குபேரன்"; }
            else if(attributeStr.equals("உத்திரட்டாதி")) { value = "காமதேனு"; }
            else if(attributeStr.equals("ரேவதி")) { value = "சனீஸ்வரன்"; }
            TextView textview2 = new TextView(this.context);
            TableRow.LayoutParams params2 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
            params2.setMargins(30,5,5,5); textview2.setLayoutParams(params2);
            textview2.setTextColor(getResources().getColor(R.color.colorText));
            textview2.setText(value);
            row.addView(textview); row.addView(textview2); detailsNachatraAathiDevatai.addView(row);
        } catch(Exception ex) {
        }
    }

    /**
     * Rebuilds the planet table: a heading row, then one two-column row per showDetails entry in
     * alternating background shades. Each entry is split at its last space-separated word, so for
     * "குரு நட்பு" the value is நட்பு and the first column is "குரு ". It ends by calling
     * updateParvaiTable, so every refresh of this table also refreshes the aspect table. There is
     * no catch here, so an exception reaches the caller.
     */
    public void updateDetails() {
        ArrayList<String> detailsList = showDetails();
        details.removeAllViews();
        TableRow row = new TableRow(this.context);
        TextView textview = new TextView(this.context);
        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
        params.setMargins(30,20,5,10); textview.setLayoutParams(params);
        textview.setTextColor(getResources().getColor(R.color.colorText));
        textview.setText("கிரக விவரங்கள்"); textview.setTextSize(18);
        row.addView(textview);
        details.addView(row);
        boolean displayColor = true;
        for(String detail : detailsList) {
            String[] columns = detail.split(" ");
            String value = columns[columns.length-1];
            // replaceAll treats value as a regular expression and removes every occurrence, not
            // only the last; for "புதன் உச்சம் / ஆட்சி" the first column becomes "புதன் உச்சம் /
            // ".
            String attr = detail.replaceAll(value,"");
            row = new TableRow(this.context);
            row.setBackgroundColor(Color.parseColor((displayColor)? "#F5F5F5" : "#F9F9F9"));
            textview = new TextView(this.context);
            params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
            params.setMargins(30,5,5,5);
            textview.setLayoutParams(params); textview.setTextColor(getResources().getColor(R.color.colorText));textview.setText(attr);
            TextView valueTextView = new TextView(this.context);
            TableRow.LayoutParams valueParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
            valueParams.setMargins(20,5,5,5); valueTextView.setLayoutParams(valueParams);
            valueTextView.setTextColor(getResources().getColor(R.color.colorText)); valueTextView.setText(value);
            row.addView(textview); row.addView(valueTextView); details.addView(row);
            displayColor = !displayColor;
        }
        updateParvaiTable();
    }

    /**
     * Maps each planet token in each cell to a fixed label naming the planet and its dignity in
     * that sign. Cells are read in order 1 to 12 and tokens in their written order, so entries
     * follow chart order. The lagna marker, empty tokens and unknown text add nothing, and a
     * repeated token repeats its entry. Example: cell 1 holding "ல சூ" yields only "சூரியன்
     * உச்சம்".
     */
    public ArrayList<String> showDetails() {
        ArrayList<String> array = new ArrayList<String>();
        try {
            // Every block below has this shape and only the labels differ by sign, so changing a
            // dignity means editing the matching token branch in that sign's block.
            String st = house1.getText().toString().trim();
            if(!st.equals("")) {
                String[] houses = st.split(" ");
                for (String house : houses) {
                    if (house.trim().equals("சூ")) {
                        array.add("சூரியன் உச்சம்");
                    } else if (house.trim().equals("சந்")) {
                        array.add("சந்திரன் சமம்");
                    } else if (house.trim().equals("செவ்")) {
                        array.add("செவ்வாய் ஆட்சி");
                    } else if (house.trim().equals("பு")) {
                        array.add("புதன் சமம்");
                    } else if (house.trim().equals("குரு")) {
                        array.add("குரு நட்பு");
                    } else if (house.trim().equals("சுக்")) {
                        array.add("சுக்கிரன் சமம்");
                    } else if (house.trim().equals("சனி")) {
                        array.add("சனி நீசம்");
                    } else if ((house.trim().equals("ராகு")) || ((house.trim().equals("கேது")))) {
                        array.add("ராகு-கேது பகை");
                    }
                }
            }
            st = house2.getText().toString().trim();
            if(!st.equals("")) {
                String[] houses = st.split(" ");
                for (String house : houses) {
                    if (house.trim().equals("சூ")) {
                        array.add("சூரியன் பகை");
                    } else if (house.trim().equals("சந்")) {
                        array.add("சந்திரன் உச்சம்");
                    } else if (house.trim().equals("செவ்")) {
                        array.add("செவ்வாய் சமம்");
                    } else if (house.trim().equals("பு")) {
                        array.add("புதன் நட்பு");
                    } else if (house.trim().equals("குரு")) {
                        array.add("குரு பகை");
                    } else if (house.trim().equals("சுக்")) {
                        array.add("சுக்கிரன் ஆட்சி");
                    } else if (house.trim().equals("சனி")) {
                        array.add("சனி நட்பு");
                    } else if ((house.trim().equals("ராகு")) || ((house.trim().equals("கேது")))) {
                        array.add("ராகு-கேது நீசம்");
                    }
                }
            }
            st = house3.getText().toString().trim();
            if(!st.equals("")) {
                String[] houses = st.split(" ");
                for (String house : houses) {
                    if (house.trim().equals("சூ")) {
                        array.add("சூரியன் சமம்");
                    } else if (house.trim().equals("சந்")) {
                        array.add("சந்திரன் நட்பு");
                    } else if (house.trim().equals("செவ்")) {
                        array.add("செவ்வாய் பகை");
                    } else if (house.trim().equals("பு")) {
                        array.add("புதன் ஆட்சி");
                    } else if (house.trim().equals("குரு")) {
                        array.add("குரு பகை");
                    } else if (house.trim().equals("சுக்")) {
                        array.add("சுக்கிரன் நட்பு");
                    } else if (house.trim().equals("சனி")) {
                        array.add("சனி நட்பு");
                    } else if ((house.trim().equals("ராகு")) || ((house.trim().equals("கேது")))) {
                        array.add("ராகு-கேது நட்பு");
                    }
                }
            }
            st = house4.getText().toString().trim();
            if(!st.equals("")) {
                String[] houses = st.split(" ");
                for (String house : houses) {
                    if (house.trim().equals("சூ")) {
                        array.add("சூரியன் சமம்");
                    } else if (house.trim().equals("சந்")) {
                        array.add("சந்திரன் ஆட்சி");
                    } else if (house.trim().equals("செவ்")) {
                        array.add("செவ்வாய் நீசம்");
                    } else if (house.trim().equals("பு")) {
                        array.add("புதன் பகை");
                    } else if (house.trim().equals("குரு")) {
                        array.add("குரு உச்சம்");
                    } else if (house.trim().equals("சுக்")) {
                        array.add("சுக்கிரன் பகை");
                    } else if (house.trim().equals("சனி")) {
                        array.add("சனி பகை");
                    } else if ((house.trim().equals("ராகு")) || ((house.trim().equals("கேது")))) {
                        array.add("ராகு-கேது பகை");
                    }
                }
            }
            st = house5.getText().toString().trim();
            if(!st.equals("")) {
                String[] houses = st.split(" ");
                for (String house : houses) {
                    if (house.trim().equals("சூ")) {
                        array.add("சூரியன் ஆட்சி");
                    } else if (house.trim().equals("சந்")) {
                        array.add("சந்திரன் நட்பு");
                    } else if (house.trim().equals("செவ்")) {
                        array.add("செவ்வாய் நட்பு");
                    } else if (house.trim().equals("பு")) {
                        array.add("புதன் நட்பு");
                    } else if (house.trim().equals("குரு")) {
                        array.add("குரு நட்பு");
                    } else if (house.trim().equals("சுக்")) {
                        array.add("சுக்கிரன் பகை");
                    } else if (house.trim().equals("சனி")) {
                        array.add("சனி பகை");
                    } else if ((house.trim().equals("ராகு")) || ((house.trim().equals("கேது")))) {
                        array.add("ராகு-கேது பகை");
                    }
                }
            }
            st = house6.getText().toString().trim();
            if(!st.equals("")) {
                String[] houses = st.split(" ");
                for (String house : houses) {
                    if (house.trim().equals("சூ")) {
                        array.add("சூரியன் சமம்");
                    } else if (house.trim().equals("சந்")) {
                        array.add("சந்திரன் நட்பு");
                    } else if (house.trim().equals("செவ்")) {
                        array.add("செவ்வாய் பகை");
                    } else if (house.trim().equals("பு")) {
                        array.add("புதன் உச்சம் / ஆட்சி");
                    } else if (house.trim().equals("குரு")) {
                        array.add("குரு நட்பு");
                    } else if (house.trim().equals("சுக்")) {
                        array.add("சுக்கிரன் நீசம்");
                    } else if (house.trim().equals("சனி")) {
                        array.add("சனி நட்பு");
                    } else if ((house.trim().equals("ராகு")) || ((house.trim().equals("கேது")))) {
                        array.add("ராகு-கேது நட்பு");
                    }
                }
            }
            st = house7.getText().toString().trim();
            if(!st.equals("")) {
                String[] houses = st.split(" ");
                for (String house : houses) {
                    if (house.trim().equals("சூ")) {
                        array.add("சூரியன் நீசம்");
                    } else if (house.trim().equals("சந்")) {
                        array.add("சந்திரன் சமம்");
                    } else if (house.trim().equals("செவ்")) {
                        array.add("செவ்வாய் சமம்");
                    } else if (house.trim().equals("பு")) {
                        array.add("புதன் நட்பு");
                    } else if (house.trim().equals("குரு")) {
                        array.add("குரு பகை");
                    } else if (house.trim().equals("சுக்")) {
                        array.add("சுக்கிரன் ஆட்சி");
                    } else if (house.trim().equals("சனி")) {
                        array.add("சனி உச்சம்");
                    } else if ((house.trim().equals("ராகு")) || ((house.trim().equals("கேது")))) {
                        array.add("ராகு-கேது நட்பு");
                    }
                }
            }
            st = house8.getText().toString().trim();
            if(!st.equals("")) {
                String[] houses = st.split(" ");
                for (String house : houses) {
                    if (house.trim().equals("சூ")) {
                        array.add("சூரியன் நட்பு");
                    } else if (house.trim().equals("சந்")) {
                        array.add("சந்திரன் நீசம்");
                    } else if (house.trim().equals("செவ்")) {
                        array.add("செவ்வாய் ஆட்சி");
                    } else if (house.trim().equals("பு")) {
                        array.add("புதன் சமம்");
                    } else if (house.trim().equals("குரு")) {
                        array.add("குரு நட்பு");
                    } else if (house.trim().equals("சுக்")) {
                        array.add("சுக்கிரன் சமம்");
                    } else if (house.trim().equals("சனி")) {
                        array.add("சனி பகை");
                    } else if ((house.trim().equals("ராகு")) || ((house.trim().equals("கேது")))) {
                        array.add("ராகு-கேது உச்சம்");
                    }
                }
            }
            st = house9.getText().toString().trim();
            if(!st.equals("")) {
                String[] houses = st.split(" ");
                for (String house : houses) {
                    if (house.trim().equals("சூ")) {
                        array.add("சூரியன் நட்பு");
                    } else if (house.trim().equals("சந்")) {
                        array.add("சந்திரன் சமம்");
                    } else if (house.trim().equals("செவ்")) {
                        array.add("செவ்வாய் நட்பு");
                    } else if (house.trim().equals("பு")) {
                        array.add("புதன் சமம்");
                    } else if (house.trim().equals("குரு")) {
                        array.add("குரு ஆட்சி");
                    } else if (house.trim().equals("சுக்")) {
                        array.add("சுக்கிரன் நட்பு");
                    } else if (house.trim().equals("சனி")) {
                        array.add("சனி சமம்");
                    } else if ((house.trim().equals("ராகு")) || ((house.trim().equals("கேது")))) {
                        array.add("ராகு-கேது நட்பு");
                    }
                }
            }
            st = house10.getText().toString().trim();
            if(!st.equals("")) {
                String[] houses = st.split(" ");
                for (String house : houses) {
                    if (house.trim().equals("சூ")) {
                        array.add("சூரியன் பகை");
                    } else if (house.trim().equals("சந்")) {
                        array.add("சந்திரன் சமம்");
                    } else if (house.trim().equals("செவ்")) {
                        array.add("செவ்வாய் உச்சம்");
                    } else if (house.trim().equals("பு")) {
                        array.add("புதன் சமம்");
                    } else if (house.trim().equals("குரு")) {
                        array.add("குரு நீசம்");
                    } else if (house.trim().equals("சுக்")) {
                        array.add("சுக்கிரன் நட்பு");
                    } else if (house.trim().equals("சனி")) {
                        array.add("சனி ஆட்சி");
                    } else if ((house.trim().equals("ராகு")) || ((house.trim().equals("கேது")))) {
                        array.add("ராகு-கேது நட்பு");
                    }
                }
            }
            st = house11.getText().toString().trim();
            if(!st.equals("")) {
                String[] houses = st.split(" ");
                for (String house : houses) {
                    if (house.trim().equals("சூ")) {
                        array.add("சூரியன் பகை");
                    } else if (house.trim().equals("சந்")) {
                        array.add("சந்திரன் சமம்");
                    } else if (house.trim().equals("செவ்")) {
                        array.add("செவ்வாய் சமம்");
                    } else if (house.trim().equals("பு")) {
                        array.add("புதன் சமம்");
                    } else if (house.trim().equals("குரு")) {
                        array.add("குரு சமம்");
                    } else if (house.trim().equals("சுக்")) {
                        array.add("சுக்கிரன் நட்பு");
                    } else if (house.trim().equals("சனி")) {
                        array.add("சனி ஆட்சி");
                    } else if ((house.trim().equals("ராகு")) || ((house.trim().equals("கேது")))) {
                        array.add("ராகு-கேது பகை");
                    }
                }
            }
            // Last sign block; after it the list holds an entry for every recognised token in
            // chart order.
            st = house12.getText().toString().trim();
            if(!st.equals("")) {
                String[] houses = st.split(" ");
                for (String house : houses) {
                    if (house.trim().equals("சூ")) {
                        array.add("சூரியன் நட்பு");
                    } else if (house.trim().equals("சந்")) {
                        array.add("சந்திரன் சமம்");
                    } else if (house.trim().equals("செவ்")) {
                        array.add("செவ்வாய் நட்பு");
                    } else if (house.trim().equals("பு")) {
                        array.add("புதன் நீசம்");
                    } else if (house.trim().equals("குரு")) {
                        array.add("குரு ஆட்சி");
                    } else if (house.trim().equals("சுக்")) {
                        array.add("சுக்கிரன் உச்சம்");
                    } else if (house.trim().equals("சனி")) {
                        array.add("சனி சமம்");
                    } else if ((house.trim().equals("ராகு")) || ((house.trim().equals("கேது")))) {
                        array.add("ராகு-கேது நட்பு");
                    }
                }
            }
        } catch(Exception ex) {
        }
        // An exception partway returns the entries gathered so far, so the caller still gets a
        // list.
        return array;
    }

    /**
     * Sizes margins by screen height in dp: up to 400 dp uses 32, up to 720 dp uses 50, anything
     * taller 90, plus 5 in every case, then converted to pixels. The disclaimer gets that value as
     * its bottom margin and the scroll view gets 120 px more. Example: a 2400 px screen at density
     * 2.75 is about 873 dp, so 95 dp gives 261.25 px, cut to 261, and the scroll view margin is
     * 381. The input row is set 50 px narrower than the screen.
     */
    public void setBannerMarginBottom() {
        try {
            ScrollView scrollView = findViewById(R.id.topScrollView);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int heightPixels = displayMetrics.heightPixels;
            int widthPixels = displayMetrics.widthPixels;
            float dpHeight = heightPixels / context.getResources().getDisplayMetrics().density;
            int marginInDP = 90;
            if(dpHeight <= 400) {
                marginInDP = 32;
            } else if(dpHeight > 400 && dpHeight <= 720) {
                marginInDP = 50;
            }
            marginInDP = 5 + marginInDP;
            float exactMarginPixels = marginInDP * context.getResources().getDisplayMetrics().density;
            // Drops the fraction by stripping it from the float's text, so "261.25" becomes "261";
            // for these positive values this equals an int cast.
            int margin = Integer.parseInt(String.valueOf(exactMarginPixels).replaceAll("\\.[0-9]*",""));
            // The casts assume ConstraintLayout parents for the scroll view and disclaimer and a
            // LinearLayout parent for the input row; a mismatch is caught and leaves the remaining
            // params unchanged.
            ConstraintLayout.LayoutParams scrollViewLayoutParams = (ConstraintLayout.LayoutParams)scrollView.getLayoutParams();
            scrollViewLayoutParams.setMargins(10, 10, 10, margin + 120);
            scrollView.setLayoutParams(scrollViewLayoutParams);
            RelativeLayout relativeLayout = findViewById(R.id.disclaimerRelativeLayout);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)relativeLayout.getLayoutParams();
            params.setMargins(10,10,10,margin);
            relativeLayout.setLayoutParams(params);
            LinearLayout linearLayout = findViewById(R.id.inputLinearyLayout);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)linearLayout.getLayoutParams();
            params2.width = widthPixels - 50;
            linearLayout.setLayoutParams(params2);
        } catch(Exception ex) {
        }
    }

    /**
     * Rebuilds the Guru aspect table from the cell texts. It copies each cell into detailObj,
     * numbers houses from the lagna, finds the three cells Guru aspects, then adds a heading,
     * optional lines for whether the lagna, the lagna lord, the cell with the gragamIds[1] token
     * and that sign's lord fall among them, and one line per aspected house. Token tests use
     * contains, so any cell text holding the token counts.
     */
    public void updateParvaiTable() {
        try {
            // Fresh cell text is copied on every call, so all lookups below see the current chart.
            detailObj[0].setLocatedRasi(this.house1.getText().toString());
            detailObj[1].setLocatedRasi(this.house2.getText().toString());
            detailObj[2].setLocatedRasi(this.house3.getText().toString());
            detailObj[3].setLocatedRasi(this.house4.getText().toString());
            detailObj[4].setLocatedRasi(this.house5.getText().toString());
            detailObj[5].setLocatedRasi(this.house6.getText().toString());
            detailObj[6].setLocatedRasi(this.house7.getText().toString());
            detailObj[7].setLocatedRasi(this.house8.getText().toString());
            detailObj[8].setLocatedRasi(this.house9.getText().toString());
            detailObj[9].setLocatedRasi(this.house10.getText().toString());
            detailObj[10].setLocatedRasi(this.house11.getText().toString());
            detailObj[11].setLocatedRasi(this.house12.getText().toString());
            // The first cell whose text holds the marker is the lagna; a marker in a later cell is
            // ignored.
            int index = 0, lagnaIndex = -1;
            for(; index < 12; index++) {
                if(detailObj[index].getLocatedRasi().contains("ல")) { lagnaIndex = index; break; }
            }
            // With no lagna marker, or no Guru token further down, the table stays empty.
            parvaiDetails.removeAllViews();
            if(lagnaIndex != -1) {
                // house numbers counted from the lagna
                for(index = 0; index < 12; index++) {
                    // Ids run 0 to 11 from the lagna cell: with the lagna at index 3, detailObj[3]
                    // gets 0, detailObj[4] gets 1 and detailObj[2] gets 11. Id + 1 is the house
                    // number printed in the lines below.
                    detailObj[lagnaIndex].setId(index);
                    lagnaIndex++;
                    if(lagnaIndex >= 12) { lagnaIndex = 0; }
                }
                int guruRasiIndex = -1;
                for(index = 0; index < 12; index++) {
                    if(detailObj[index].getLocatedRasi().contains(gragamIds[4])) { guruRasiIndex = index; break; }
                }
                if(guruRasiIndex != -1) {
                    // Guru aspects the 5th, 7th and 9th houses from its own
                    int tempGuruIndex = guruRasiIndex;
                    // Stepping n times and then taking the previous index lands on (g + n - 1) mod
                    // 12, the nth cell counting Guru's own as the first. With Guru at index 2 the
                    // three cells are indices 6, 8 and 10; with Guru at index 9, five steps end at
                    // 2 and the cell taken is index 1.
                    for(index = 0; index < 5; index++) {
                        tempGuruIndex++;
                        if(tempGuruIndex >= 12) { tempGuruIndex = 0; }
                    }
                    DetailObject parvaiDetail1 = detailObj[(tempGuruIndex == 0)? 11 : tempGuruIndex-1];
                    tempGuruIndex = guruRasiIndex;
                    for(index = 0; index < 7; index++) {
                        tempGuruIndex++;
                        if(tempGuruIndex >= 12) { tempGuruIndex = 0; }
                    }
                    DetailObject parvaiDetail2 = detailObj[(tempGuruIndex == 0)? 11 : tempGuruIndex-1];
                    tempGuruIndex = guruRasiIndex;
                    for(index = 0; index < 9; index++) {
                        tempGuruIndex++;
                        if(tempGuruIndex >= 12) { tempGuruIndex = 0; }
                    }
                    DetailObject parvaiDetail3 = detailObj[(tempGuruIndex == 0)? 11 : tempGuruIndex-1];
                    boolean displayColor = true;
                    // The heading is added whenever Guru is found, even if no optional line
                    // follows it.
                    TableRow row = new TableRow(this.context);
                    TextView textview = new TextView(this.context);
                    TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
                    params.setMargins(30,20,5,10); textview.setLayoutParams(params);
                    textview.setTextColor(getResources().getColor(R.color.colorText));
                    textview.setText("குரு பார்வை"); textview.setTextSize(18);
                    row.addView(textview);
                    parvaiDetails.addView(row);
                    // Id 0 is the lagna cell, so this line shows when any aspected cell is the
                    // lagna; it then sets the shade flag so the next line uses the other shade.
                    if(parvaiDetail1.getId() == 0 || parvaiDetail2.getId() == 0 || parvaiDetail3.getId() == 0) {
                        row = new TableRow(this.context);
                        row.setBackgroundColor(Color.parseColor("#F5F5F5"));
                        textview = new TextView(this.context);
                        params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
                        params.setMargins(30,5,5,5); textview.setLayoutParams(params);
                        textview.setTextColor(getResources().getColor(R.color.colorText));
                        textview.setText("இலக்னத்தை குரு பார்க்கிறார்."); row.addView(textview);
                        parvaiDetails.addView(row);
                        displayColor = false;
                    }
                    DetailObject lagnaAthipathi = new DetailObject();
                    DetailObject chandranAthipathi = new DetailObject();
                    lagnaAthipathi.setId(-1); chandranAthipathi.setId(-1);
                    // Find the sign holding the token gragamIds[1] and the sign holding the lagna
                    // marker. Then find where each sign's lord token sits and copy that sign's
                    // fields. If a lord token appears in several cells, the last match wins. If it
                    // appears in none, the id stays -1 and matches no aspected house.
                    for(index = 0; index < 12; index++) {
                        if(detailObj[index].getLocatedRasi().contains(gragamIds[1])) {
                            for(int index2 = 0; index2 < 12; index2++) {
                                if(detailObj[index2].getLocatedRasi().contains(detailObj[index].getAthipathi())) {
                                    chandranAthipathi.setId(detailObj[index2].getId());
                                    chandranAthipathi.setRasi(detailObj[index2].getRasi());
                                    chandranAthipathi.setAthipathi(detailObj[index2].getAthipathi());
                                    chandranAthipathi.setLocatedRasi(detailObj[index2].getLocatedRasi());
                                }
                            }
                        }
                        if(detailObj[index].getLocatedRasi().contains("ல")) {
                            for(int index2 = 0; index2 < 12; index2++) {
                                if(detailObj[index2].getLocatedRasi().contains(detailObj[index].getAthipathi())) {
                                    lagnaAthipathi.setId(detailObj[index2].getId());
                                    lagnaAthipathi.setRasi(detailObj[index2].getRasi());
                                    lagnaAthipathi.setAthipathi(detailObj[index2].getAthipathi());
                                    lagnaAthipathi.setLocatedRasi(detailObj[index2].getLocatedRasi());
                                }
                            }
                        }
                    }
                    // Compares house ids, so this line shows when the cell holding the lagna
                    // lord's token is one of the three aspected cells.
                    if(parvaiDetail1.getId() == lagnaAthipathi.getId() || parvaiDetail2.getId() == lagnaAthipathi.getId() || parvaiDetail3.getId() == lagnaAthipathi.getId()) {
                        row = new TableRow(this.context);
                        row.setBackgroundColor(Color.parseColor((displayColor)? "#F5F5F5" : "#F9F9F9"));
                        displayColor = !displayColor;
                        textview = new TextView(this.context);
                        params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
                        params.setMargins(30,5,5,5); textview.setLayoutParams(params);
                        textview.setTextColor(getResources().getColor(R.color.colorText));
                        textview.setText("இலக்னாதிபதியை குரு பார்க்கிறார்."); row.addView(textview);
                        parvaiDetails.addView(row);
                    }
                    // Tests the aspected cells' text for the gragamIds[1] token directly, without
                    // using ids.
                    if(parvaiDetail1.getLocatedRasi().contains(gragamIds[1]) || parvaiDetail2.getLocatedRasi().contains(gragamIds[1]) || parvaiDetail3.getLocatedRasi().contains(gragamIds[1])) {
                        row = new TableRow(this.context);
                        row.setBackgroundColor(Color.parseColor((displayColor)? "#F5F5F5" : "#F9F9F9"));
                        displayColor = !displayColor;
                        textview = new TextView(this.context);
                        params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
                        params.setMargins(30,5,5,5); textview.setLayoutParams(params);
                        textview.setTextColor(getResources().getColor(R.color.colorText));
                        textview.setText("இராசியை குரு பார்க்கிறார்."); row.addView(textview);
                        parvaiDetails.addView(row);
                    }
                    // Same test as the lagna-lord line, for the lord of the sign whose cell holds
                    // the gragamIds[1] token.
                    if(parvaiDetail1.getId() == chandranAthipathi.getId() || parvaiDetail2.getId() == chandranAthipathi.getId() || parvaiDetail3.getId() == chandranAthipathi.getId()) {
                        row = new TableRow(this.context);
                        row.setBackgroundColor(Color.parseColor((displayColor)? "#F5F5F5" : "#F9F9F9"));
                        displayColor = !displayColor;
                        textview = new TextView(this.context);
                        params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
                        params.setMargins(30,5,5,5); textview.setLayoutParams(params);
                        textview.setTextColor(getResources().getColor(R.color.colorText));
                        textview.setText("இராசி அதிபதியை குரு பார்க்கிறார்."); row.addView(textview);
                        parvaiDetails.addView(row);
                    }
                    // The three house lines alternate shade among themselves without flipping
                    // displayColor: the first and third use the current shade and the second the
                    // other one.
                    row = new TableRow(this.context);
                    row.setBackgroundColor(Color.parseColor((displayColor)? "#F5F5F5" : "#F9F9F9"));
                    textview = new TextView(this.context);
                    params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
                    params.setMargins(30,5,5,5); textview.setLayoutParams(params);
                    textview.setTextColor(getResources().getColor(R.color.colorText));
                    // An empty aspected cell ends the sentence right after the verb; otherwise a
                    // dash and the cell text follow, so id 6 holding சனி prints "7 ஆம் வீட்டை குரு
                    // பார்க்கிறார் - சனி.".
                    String rasiStr = (parvaiDetail1.getLocatedRasi().trim().equals(""))? "" : " - ";
                    textview.setText((parvaiDetail1.getId()+1) + " ஆம் வீட்டை குரு பார்க்கிறார்" + rasiStr + parvaiDetail1.getLocatedRasi() + ".");
                    row.addView(textview); parvaiDetails.addView(row);
                    row = new TableRow(this.context);
                    row.setBackgroundColor(Color.parseColor((displayColor)? "#F9F9F9" : "#F5F5F5"));
                    textview = new TextView(this.context);
                    params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
                    params.setMargins(30,5,5,5); textview.setLayoutParams(params);
                    textview.setTextColor(getResources().getColor(R.color.colorText));
                    rasiStr = (parvaiDetail2.getLocatedRasi().trim().equals(""))? "" : " - ";
                    textview.setText((parvaiDetail2.getId()+1) + " ஆம் வீட்டை குரு பார்க்கிறார்" + rasiStr + parvaiDetail2.getLocatedRasi() + ".");
                    row.addView(textview); parvaiDetails.addView(row);
                    row = new TableRow(this.context);
                    row.setBackgroundColor(Color.parseColor((displayColor)? "#F5F5F5" : "#F9F9F9"));
                    textview = new TextView(this.context);
                    params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT);
                    params.setMargins(30,5,5,5); textview.setLayoutParams(params);
                    textview.setTextColor(getResources().getColor(R.color.colorText));
                    rasiStr = (parvaiDetail3.getLocatedRasi().trim().equals(""))? "" : " - ";
                    textview.setText((parvaiDetail3.getId()+1) + " ஆம் வீட்டை குரு பார்க்கிறார்" + rasiStr + parvaiDetail3.getLocatedRasi() + ".");
                    row.addView(textview); parvaiDetails.addView(row);
                }
            }
        } catch(Exception ex) {
        }
    }

    /**
     * Shows the horoscopedialog layout as a non-cancelable dialog with only its cancel image
     * wired; its search view and list get no adapter or listeners here, so they stay empty.
     */
    public void showJathamDialog() {
        try {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
            final View mView = getLayoutInflater().inflate(R.layout.horoscopedialog,null);
            mBuilder.setCancelable(false);
            mBuilder.setView(mView);
            ImageView cancelImage = mView.findViewById(R.id.labelbtncancelimg);
            final AlertDialog dialog = mBuilder.create();
            cancelImage.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    dialog.cancel();
                }
            });
            dialog.show();
        } catch(Exception ex) {
        }
    }

    /**
     * Turns a JSON chart with English names into a Tamil-token string: the twelve sign cells
     * comma-joined in rasiIds order, then _SEP_ and the star, _SEP_ and the sign name, _SEP_ and
     * the dasa balance. Unknown sign keys are ignored and signs absent from the object stay _. A
     * missing rasi, nakshathraName, rasiName or dasaBalance makes a getter throw, which shows a
     * toast and returns an empty string.
     */
    public String convertJsonToData(JSONObject json) {
        try {
            JSONArray array = null;
            String responseStr = "", keyStr = "";
            String[] rasiArray = new String[12];
            for(int x = 0; x < rasiArray.length; x++) { rasiArray[x] = "_"; }
            JSONObject rasiObj = json.getJSONObject("rasi");
            Iterator<String> keys = rasiObj.keys();
            while(keys.hasNext()){
                keyStr = keys.next();
                array = rasiObj.getJSONArray(keyStr);
                // JSONArray.join writes string elements with their JSON quotes, so an array of Sun
                // and Moon becomes the two names each wrapped in quotes; the later replaceAll on
                // the quote character strips them.
                responseStr = array.join(" ");
                if(keyStr.equals("Mesha")) { rasiArray[0] = responseStr; }
                else if(keyStr.equals("Vrishabha")) { rasiArray[1] = responseStr; }
                else if(keyStr.equals("Mithuna")) { rasiArray[2] = responseStr; }
                else if(keyStr.equals("Kataka")) { rasiArray[3] = responseStr; }
                else if(keyStr.equals("Simha")) { rasiArray[4] = responseStr; }
                else if(keyStr.equals("Kanya")) { rasiArray[5] = responseStr; }
                else if(keyStr.equals("Thula")) { rasiArray[6] = responseStr; }
                else if(keyStr.equals("Vrichika")) { rasiArray[7] = responseStr; }
                else if(keyStr.equals("Dhanus")) { rasiArray[8] = responseStr; }
                else if(keyStr.equals("Makara")) { rasiArray[9] = responseStr; }
                else if(keyStr.equals("Kumbha")) { rasiArray[10] = responseStr; }
                else if(keyStr.equals("Meena")) { rasiArray[11] = responseStr; }
            }
            StringBuilder tempStr = new StringBuilder();
            for(int x = 0; x < rasiArray.length; x++) { tempStr.append(rasiArray[x]); if(x < rasiArray.length - 1) { tempStr.append(","); } }
            // Only the " ~ " separator is replaced here; the English star name itself is
            // translated in the final chain.
            String stNew = json.getString("nakshathraName").replaceAll(" ~ "," பாதம்: ");
            tempStr.append("_SEP_").append(stNew).append("_SEP_").append(json.getString("rasiName")).append("_SEP_");
            // Each replaceAll sees the previous one's output. An input such as "Bal of Ju Dasa 3y
            // 2m 10d " becomes "Ju Dasa 3y 2m 10d ", then "Ju தசா 3y 2m 10d ", then the unit swaps
            // give "Ju தசா 3வருடம் 2மாதம் 10தேதி ", and finally " குரு தசா 3வருடம் 2மாதம் 10தேதி
            // ". The space after each abbreviation is part of every pattern, so an abbreviation at
            // the very end without a space is left as is.
            stNew = json.getString("dasaBalance")
                    .replaceAll("Bal of ","")
                    .replaceAll(" Dasa "," தசா ")
                    .replaceAll("y ","வருடம் ")
                    .replaceAll("m ","மாதம் ")
                    .replaceAll("d ","தேதி ")
                    .replaceAll("Su "," சூரியன் ")
                    .replaceAll("Mo "," சந்திரன் ")
                    .replaceAll("Ma "," செவ்வாய் ")
                    .replaceAll("Me "," புதன் ")
                    .replaceAll("Ju "," குரு ")
                    .replaceAll("Ve "," சுக்கிரன் ")
                    .replaceAll("Sa "," சனி ")
                    .replaceAll("Ra "," ராகு ")
                    .replaceAll("Ke "," கேது ");
            tempStr.append(stNew);
            // Ascendant becomes the lagna marker and planet names become gragamIds tokens, so the
            // cells use the same vocabulary that showDetails, showPopup and updateParvaiTable test
            // for. The chain runs over the whole string, star, sign and dasa parts included. No
            // pattern contains regular-expression metacharacters, so each matches literally, and
            // two-word star names are matched whole, so no earlier single-word pattern may occur
            // inside them.
            return tempStr.toString()
                    .replaceAll("Ascendant","ல")
                    .replaceAll("Sun",gragamIds[0])
                    .replaceAll("Moon",gragamIds[1])
                    .replaceAll("Mars",gragamIds[2])
                    .replaceAll("Mercury",gragamIds[3])
                    .replaceAll("Jupiter",gragamIds[4])
                    .replaceAll("Venus",gragamIds[5])
                    .replaceAll("Saturn",gragamIds[6])
                    .replaceAll("Rahu",gragamIds[7])
                    .replaceAll("Ketu",gragamIds[8])
                    .replaceAll("\"","")

                    .replaceAll("Ashwini","அஸ்வினி")
                    .replaceAll("Bharani","பரணி")
                    .replaceAll("Krithika","கார்த்திகை")
                    .replaceAll("Rohini","ரோகிணி")
                    .replaceAll("Mrigasira","மிருகசீரிடம்")
                    .replaceAll("Ardra","திருவாதிரை")
                    .replaceAll("Punarvasu","புனர்பூசம்")
                    .replaceAll("Pushyami","பூசம்")
                    .replaceAll("Ashlesha","ஆயில்யம்")
                    .replaceAll("Magha","மகம்")
                    .replaceAll("Purva Phalguni","பூரம்")
                    .replaceAll("Uttra Phalguni","உத்திரம்")
                    .replaceAll("Hasta","ஹஸ்தம்")
                    .replaceAll("Chitra","சித்திரை")
                    .replaceAll("Swathi","சுவாதி")
                    .replaceAll("Vishakha","விசாகம்")
                    .replaceAll("Anuradha","அனுசம்")
                    .replaceAll("Jyeshta","கேட்டை")
                    .replaceAll("Moola","மூலம்")
                    .replaceAll("Purva Ashadha","புராடம்")
                    .replaceAll("Uttra Ashadha","உத்திராடம்")
                    .replaceAll("Shravana","திருவோணம்")
                    .replaceAll("Dhanishta","அவிட்டம்")
                    .replaceAll("Shatabhisha","சதயம்")
                    .replaceAll("Purva Bhadrapada","பூரட்டாதி")
                    .replaceAll("Uttra Bhadrapada","உத்திரட்டாதி")
                    .replaceAll("Revathi","ரேவதி")

                    .replaceAll("Mesha",rasiIds[0])
                    .replaceAll("Vrishabha",rasiIds[1])
                    .replaceAll("Mithuna",rasiIds[2])
                    .replaceAll("Kataka",rasiIds[3])
                    .replaceAll("Simha",rasiIds[4])
                    .replaceAll("Kanya",rasiIds[5])
                    .replaceAll("Thula",rasiIds[6])
                    .replaceAll("Vrichika",rasiIds[7])
                    .replaceAll("Dhanus",rasiIds[8])
                    .replaceAll("Makara",rasiIds[9])
                    .replaceAll("Kumbha",rasiIds[10])
                    .replaceAll("Meena",rasiIds[11]);
        } catch(Exception ex) {
            // Execution then falls through to the empty-string return, so callers get "" on any
            // failure.
            Toast.makeText(this.context,"Unable to generate horoscope.",Toast.LENGTH_SHORT).show();
        }
        return "";
    }

    private void closeKeyboard() {

    }
}
