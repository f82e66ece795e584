/*
 * Lists the entries saved in the default SharedPreferences, one card per key, and labels each card
 * with the text before the key's first comma. Tapping a card opens MainActivity and passes the key
 * and its stored value. Tapping a card's delete icon asks for confirmation, removes the key and
 * rebuilds the list. updateList runs on create and on every resume, and it jumps to MainActivity
 * when nothing is stored. The screen also routes the toolbar menu, loads a banner ad, sizes bottom
 * margins to fit the banner and exits on a second back press.
 */
package com.galrovex.rasikattam;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.Set;

public class MainActivity2 extends AppCompatActivity {

    /**
     * Set by the first back press and cleared 2000 ms later; a back press while it is true ends
     * the process.
     */
    boolean doubleBackToExitPressedOnce;
    Context context;
    SharedPreferences myPreferences;
    /**
     * Twenty density-independent pixels converted once to pixels, used as both the width and the
     * height of each delete icon.
     */
    int dp20;

    LinearLayout listLinearLayout;
    ProgressBar progressBar;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main2);
        // With edge-to-edge drawing enabled, the root would otherwise lay content under the status
        // and navigation bars, so it is padded by their insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Must be computed before updateList, because createList reads it for every card it
        // builds.
        dp20 = dpToPx(20, this);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(ProgressBar.INVISIBLE);
        context = MainActivity2.this;
        doubleBackToExitPressedOnce = false;
        listLinearLayout = findViewById(R.id.listLinearLayout);

        // Assigned before updateList reads it; otherwise the resulting exception would be
        // swallowed by updateList's catch and the list would stay empty.
        myPreferences
                = PreferenceManager.getDefaultSharedPreferences(this);
        updateList();
        // Any failure while setting up ads is ignored, so the list still works without a banner.
        try {
            MobileAds.initialize(context);
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } catch (Exception e) {
        }
        // Runs after the ad view is looked up, but it depends only on the screen height, not on
        // whether an ad loaded.
        setBannerMarginBottom();

        OnBackPressedCallback callback = new OnBackPressedCallback(
                true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                try {

                    // A second press inside the 2000 ms window ends the whole process, not just
                    // this activity.
                    if (doubleBackToExitPressedOnce) {
                        System.exit(0);
                        return;
                    }

                    doubleBackToExitPressedOnce = true;
                    Toast.makeText(context, "Press again to exit.", Toast.LENGTH_SHORT).show();

                    // A Handler built with no Looper uses the current thread's looper, here the
                    // main thread's, so the reset runs on the UI thread.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            doubleBackToExitPressedOnce = false;
                        }
                    }, 2000);
                } catch (Exception e) {
                    // If showing the toast or posting the reset fails, the app exits at once
                    // instead of waiting for a second press.
                    System.exit(0);
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each menu action shows the progress bar, starts its target with NEW_TASK and CLEAR_TOP,
        // and finishes this activity so it is not left on the back stack.
        if (item.getItemId() == R.id.action_help) {
            progressBar.setVisibility(ProgressBar.VISIBLE);
            Intent intent = new Intent(getApplicationContext(), TableActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_add) {
            progressBar.setVisibility(ProgressBar.VISIBLE);
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.headermenu, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides a progress bar that a menu or card tap may have left visible, then rebuilds the
        // list because the preferences may have changed while another activity was in front.
        progressBar.setVisibility(ProgressBar.INVISIBLE);
        updateList();
    }

    public void updateList() {
        try {
            // Every key in the default preferences file becomes a card, whatever wrote it.
            Set<String> keys = myPreferences.getAll().keySet();
            // MainActivity is started and this activity finished, but execution carries on below
            // and still clears the list and adds the placeholder.
            if (keys.size() == 0) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
            // Clearing first keeps repeated calls, from onResume and after each delete, from
            // stacking duplicate cards.
            listLinearLayout.removeAllViews();
            for (String key : keys) {
                createList(key);
            }
            // A card is added for each key unless createList throws, which jumps straight to the
            // catch, so this is reached with no children only when there were no keys.
            if (listLinearLayout.getChildCount() == 0) {
                RelativeLayout _rl = new RelativeLayout(this);
                RelativeLayout.LayoutParams _rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                _rllp.setMargins(0, 0, 0, 0);
                _rl.setLayoutParams(_rllp);
                _rl.setPadding(25, 25, 25, 25);
                TextView tx = new TextView(this);
                RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rllp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                tx.setLayoutParams(rllp);
                tx.setTextSize(12);
                tx.setText("No data in the list. Click '+' icon to add to the list.");
                _rl.addView(tx);
                listLinearLayout.addView(_rl);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The full key is stored as the tag on the row and on the delete icon, so the click handlers
     * act on the exact preference entry rather than on the shortened label.
     */
    public void createList(String key) {
        // Only the text before the first comma is shown: the key "Alpha,1990" displays "Alpha",
        // and a key without a comma displays whole.
        String data = key.split(",")[0];
        RelativeLayout rl = new RelativeLayout(this);
        RelativeLayout.LayoutParams _rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        _rllp.setMargins(0, 0, 0, 0);
        rl.setLayoutParams(_rllp);
        rl.setPadding(25, 25, 25, 25);
        rl.setTag(key);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                    String _key = view.getTag().toString();
                    // Defaults to "" when the key is gone, so MainActivity would receive the key
                    // followed by "_SEP_" and nothing else.
                    String value
                            = myPreferences.getString(_key, "");
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    // The receiver gets the key and the value as one string joined by the literal
                    // marker "_SEP_".
                    intent.putExtra("data", _key + "_SEP_" + value);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                }
            }
        });
        TextView tx = new TextView(this);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rllp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tx.setLayoutParams(rllp);
        tx.setTextSize(20);
        tx.setTextColor(getResources().getColor(R.color.colorText));
        tx.setText(data);
        ImageView iv = new ImageView(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // These fixed pixel sizes replace the WRAP_CONTENT passed to the constructor, so the icon
        // is always a 20dp square.
        lp.height = dp20;
        lp.width = dp20;
        iv.setLayoutParams(lp);
        iv.setBackgroundResource(R.drawable.ic_delete_black_24dp);
        iv.setPadding(50, 20, 20, 20);
        iv.setTag(key);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                try {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                    View layoutView = getLayoutInflater().inflate(R.layout.popup_add, null);
                    // Back presses and outside taps do not close the dialog; only the close image,
                    // OK or Cancel dismisses it.
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setView(layoutView);
                    ImageView cancelImage = layoutView.findViewById(R.id.labelbtncancelimg);
                    Button btnOK
                            = layoutView.findViewById(R.id.labelbtnok);
                    Button btncancel
                            = layoutView.findViewById(R.id.labelbtncancel);
                    final AlertDialog dialog = dialogBuilder.create();
                    cancelImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    btnOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Read from the tapped delete icon, so it is the full key, not the
                            // label text.
                            String key = view1.getTag().toString();
                            SharedPreferences.Editor editor = myPreferences.edit();
                            editor.remove(key);
                            // commit writes synchronously, so the updateList call right after no
                            // longer sees the key. Deleting the last key makes updateList navigate
                            // to MainActivity.
                            editor.commit();
                            updateList();
                            dialog.cancel();
                        }
                    });
                    btncancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                } catch (Exception ex) {
                }
            }
        });
        rl.addView(tx);
        rl.addView(iv);
        LinearLayout.LayoutParams cardlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cardlp.setMargins(25, 25, 25, 25);
        CardView card = new CardView(this);
        card.setLayoutParams(cardlp);
        card.setRadius(15);
        card.setPadding(25, 25, 25, 25);
        card.setMaxCardElevation(30);
        // The later call wins, so the card's maximum elevation ends up as 6.
        card.setMaxCardElevation(6);
        card.addView(rl);
        listLinearLayout.addView(card);
    }

    /**
     * Rounds dp times screen density to whole pixels; 20 dp at density 2.75 gives 55.
     */
    public static int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Picks an assumed banner height from the screen height in dp: up to 400 gives 32, up to 720
     * gives 50 and anything taller gives 90, and 5 is then added. For a 1920 px screen at density
     * 3.0, the height is 640 dp, so the banner is 55 dp, or 165 px. The scroll view's bottom
     * margin becomes 285 px and the disclaimer's becomes 165 px.
     */
    public void setBannerMarginBottom() {
        try {
            int dpToAdd = 5;
            ScrollView topLayout = findViewById(R.id.topScrollView);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;

            float density = context.getResources().getDisplayMetrics().density;
            float dpHeight = height / density;

            int actualHeight = 90;
            if (dpHeight <= 400) {
                actualHeight = 32;
            } else if (dpHeight > 400 && dpHeight <= 720) {
                actualHeight = 50;
            }
            actualHeight = actualHeight + dpToAdd;
            // Converts the float to text and strips the decimal part, which truncates a positive
            // value: 55 × 2.625 = 144.375 becomes 144.
            int actualHeightPixel = Integer.parseInt(String.valueOf(actualHeight * context.getResources().getDisplayMetrics().density).replaceAll("\\.[0-9]*", ""));
            // If either layout's params are not ConstraintLayout params, the cast throws, the
            // catch ignores it and the default margins stay in place.
            ConstraintLayout.LayoutParams cardlp = (ConstraintLayout.LayoutParams) topLayout.getLayoutParams();
            cardlp.setMargins(10, 30, 10, actualHeightPixel + 120);
            topLayout.setLayoutParams(cardlp);

            RelativeLayout bottomLayout = findViewById(R.id.disclaimerRelativeLayout);
            ConstraintLayout.LayoutParams bottomcardlp = (ConstraintLayout.LayoutParams) bottomLayout.getLayoutParams();
            bottomcardlp.setMargins(10, 10, 10, actualHeightPixel);
            bottomLayout.setLayoutParams(bottomcardlp);
        } catch (Exception e) {

        }
    }
}
