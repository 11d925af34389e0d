/*
 * Runs the main screen. On creation it sets up a banner and an interstitial ad, the navigation
 * drawer, three feature tiles, a record button and the exit dialog. It also starts a background
 * scan of external storage for files whose names end in "opus". Tile taps, the drawer's
 * converted-files entry and openPlayer each set adsStatus and call openSelectedScreen, which may
 * first show the loaded interstitial and then starts the screen for that status. The single-player
 * screen is started for a result, and a positive result triggers a fresh scan through
 * loadOpusFiles. The back key only shows the exit dialog, whose controls CloseDialogListener
 * handles.
 */
package com.ralroren.opusconverter.screen;

import top.oply.opuslib.OpusRecorder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.list.AudioOptionsAdapter;
import app.audio.tasks.MainMenuListener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.ralroren.opusconverter.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.PostResultRunnable;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class OpusMain extends AppCompatActivity {
    /**
     * "a1" all players, "a2" converters, "a3" converted files, "a4" single player; any other
     * value, including null, makes openSelectedScreen start nothing.
     */
    public String adsStatus;
    public FrameLayout adContainerView;
    public AdView admobBanner;
    /**
     * Null until a load succeeds, and set back to null once a shown ad is dismissed; while it is
     * null, openSelectedScreen navigates directly.
     */
    public InterstitialAd adInterstitial;
    /**
     * Static, so the count is kept across instances of this activity in the same process; it
     * counts navigation requests since the last interstitial was shown.
     */
    public static int adCounter;
    public ImageView menuButton;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle actionBarDrawerToggle;
    public NavigationView navigationView;
    public ImageView recordingButton;
    public ImageView moreButton;
    public RelativeLayout playerLayout;
    public RelativeLayout converterLayout;
    public RelativeLayout cutterLayout;
    /**
     * Built once in onCreate, shown by onBackPressed and dismissed by CloseDialogListener.
     */
    public Dialog closeDialog;
    public ProgressBar progressBar;
    public RecyclerView opusFileRecycler;
    /**
     * Replaced with a new dialog by RecordDialogRunnable on each record tap; DismissRecordListener
     * dismisses whichever one is stored here.
     */
    public Dialog recordDialog;
    /**
     * Filled by scanOpusFiles on the AsyncTask's background thread, then sorted on the UI thread
     * in onPostExecute.
     */
    public ArrayList<String> opusFilePaths = new ArrayList<>();
    /**
     * The sorted prefix of opusFilePaths that is handed to the list adapter.
     */
    public ArrayList<String> displayedPaths = new ArrayList<>();
    /**
     * Set together with selectedPaths by openPlayer, and sent to OpusPlayers when adsStatus is
     * "a4".
     */
    public int selectedPosition;
    public ArrayList<String> selectedPaths = new ArrayList<>();

    // Shows an interstitial on every second navigation, then opens the screen chosen by adsStatus.
    public final void openSelectedScreen() {
        Intent intent;
        // Example: the first request makes the count 1 and navigates directly; the second makes it
        // 2, so the interstitial is tried.
        int i = adCounter + 1;
        adCounter = i;
        if (i >= 2) {
            InterstitialAd interstitialAd = this.adInterstitial;
            if (interstitialAd != null) {
                // The counter is reset only when an ad is actually handed to show(), so the next
                // interstitial needs two more requests.
                interstitialAd.show(this);
                adCounter = 0;
                InterstitialAd interstitialAd2 = this.adInterstitial;
                // In this branch navigation happens only inside onAdDismissedFullScreenContent (on
                // dismissal or on a failed show), never directly from this method.
                interstitialAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The shown interstitial is used up; the next one comes from the load
                        // started here, through onAdLoaded.
                        adInterstitial = null;
                        AdRequest request = new AdRequest.Builder().build();
                        InterstitialAd.load(OpusMain.this, OpusMain.this.getResources().getString(R.string.admobintrestial), request, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                adInterstitial = interstitialAd;
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                            }
                        });
                        Intent nextIntent;
                        // adsStatus is read when the ad closes, not when it was requested, so the
                        // screen opened is the one for the latest status.
                        if ("a1".equals(getAdsStatus())) {
                            nextIntent = new Intent(OpusMain.this, OpusAllPlayers.class);
                        } else if ("a2".equals(getAdsStatus())) {
                            nextIntent = new Intent(OpusMain.this, OpusConverters.class);
                        } else {
                            // "a3" falls through to OpusConverted below. "a4" starts the player
                            // for a result and returns, and an unknown status returns without
                            // navigating.
                            if (!"a3".equals(getAdsStatus())) {
                                if ("a4".equals(getAdsStatus())) {
                                    Intent playerIntent = new Intent(OpusMain.this, OpusPlayers.class);
                                    // Position goes as a decimal string, for example 5 becomes
                                    // "5".
                                    playerIntent.putExtra("position", new StringBuilder().append("").append(selectedPosition).toString());
                                    playerIntent.putStringArrayListExtra("paths", selectedPaths);
                                    // Request code 200 is the one onActivityResult checks before
                                    // rescanning.
                                    startActivityForResult(playerIntent, 200);
                                }
                                return;
                            }
                            nextIntent = new Intent(OpusMain.this, OpusConverted.class);
                        }
                        startActivity(nextIntent);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Navigates as on dismissal, so the tap still opens its screen.
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
                return;
            }

            // The threshold is reached but no ad is loaded: a load starts for later and navigation
            // happens at once. adCounter is not reset, so with the count at 2 the next request
            // makes it 3, which is still at least 2, and tries the ad again.
            AdRequest addd = new AdRequest.Builder().build();
            InterstitialAd.load(this, getResources().getString(R.string.admobintrestial), addd, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    adInterstitial = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                }
            });
            if ("a1".equals(this.adsStatus)) {
                startActivity(new Intent(this, OpusAllPlayers.class));
                return;
            } else if ("a2".equals(this.adsStatus)) {
                startActivity(new Intent(this, OpusConverters.class));
                return;
            } else if ("a3".equals(this.adsStatus)) {
                startActivity(new Intent(this, OpusConverted.class));
                return;
            } else if ("a4".equals(this.adsStatus)) {
                intent = new Intent(this, OpusPlayers.class);
            } else {
                return;
            }
        } else {
            // Below the threshold the ad is not touched at all.
            String str = this.adsStatus;
            if ("a1".equals(str)) {
                startActivity(new Intent(this, OpusAllPlayers.class));
                return;
            }
            String str2 = this.adsStatus;
            if ("a2".equals(str2)) {
                startActivity(new Intent(this, OpusConverters.class));
                return;
            }
            String str3 = this.adsStatus;
            if ("a3".equals(str3)) {
                startActivity(new Intent(this, OpusConverted.class));
                return;
            }
            String str4 = this.adsStatus;
            if (!"a4".equals(str4)) {
                return;
            }
            intent = new Intent(this, OpusPlayers.class);
        }
        // Only the "a4" case reaches here, from either branch; the position and paths are attached
        // exactly as in the ad callback.
        intent.putExtra("position", new StringBuilder().append("").append(this.selectedPosition).toString());
        intent.putStringArrayListExtra("paths", this.selectedPaths);
        startActivityForResult(intent, 200);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is Activity.RESULT_OK. The list is rescanned unless the "name" extra equals "no"; a
        // null intent or a missing extra also rescans.
        if (i == 200 && i2 == -1) {
            String string = intent != null ? intent.getStringExtra("name") : null;
            if (string != null ? !string.equals("no") : true) {
                loadOpusFiles();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.opusmain);
        // Bar colors are set only on API 21 and above, where these Window methods exist.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }
        if (Build.VERSION.SDK_INT >= 21) {
            Window window2 = getWindow();
            // The window has to draw system bar backgrounds and drop translucent status for
            // setStatusBarColor to take effect.
            window2.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window2.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window2.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // Obtains the shared recorder instance; the returned value is not kept here.
        OpusRecorder.getInstance();
        // Starts Mobile Ads initialization, with AdsInitListener.instance as the completion
        // callback.
        MobileAds.initialize(this, AdsInitListener.instance);
        View findViewById = findViewById(R.id.ad_view_container);
        this.adContainerView = (FrameLayout) findViewById;
        this.admobBanner = new AdView(this);
        AdView adView = this.admobBanner;
        adView.setAdUnitId(getString(R.string.admobbanner));
        FrameLayout frameLayout = this.adContainerView;
        // The container is emptied so it holds only this banner.
        frameLayout.removeAllViews();
        FrameLayout frameLayout2 = this.adContainerView;
        AdView adView2 = this.admobBanner;
        frameLayout2.addView(adView2);
        WindowManager windowManager = getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        float f = displayMetrics.density;
        FrameLayout frameLayout3 = this.adContainerView;
        // In onCreate the container has usually not been laid out yet, so its width is 0 and the
        // screen width in pixels is used. Dividing by density gives dp, for example 1080 px at
        // density 2.75 gives 392 dp after the int cast.
        float width = (float) frameLayout3.getWidth();
        if (width == 0.0f) {
            width = (float) displayMetrics.widthPixels;
        }
        AdSize currentOrientationBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (width / f));
        AdView adView3 = this.admobBanner;
        adView3.setAdSize(currentOrientationBannerAdSize);
        AdRequest build = new AdRequest.Builder().build();
        AdView adView4 = this.admobBanner;
        adView4.loadAd(build);
        AdView adView5 = this.admobBanner;
        adView5.setAdListener(new BannerAdListener());
        AdRequest addd = new AdRequest.Builder().build();
        // Preloads the first interstitial so one may be ready when adCounter reaches 2; until
        // onAdLoaded runs, adInterstitial stays null.
        InterstitialAd.load(this, getResources().getString(R.string.admobintrestial), addd, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                adInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        });
        View findViewById2 = findViewById(R.id.opusfilerecycle);
        this.opusFileRecycler = (RecyclerView) findViewById2;
        View findViewById3 = findViewById(R.id.progress);
        this.progressBar = (ProgressBar) findViewById3;
        // This must come after progressBar and opusFileRecycler are assigned, because the task's
        // UI-thread callbacks use both; results arrive after onCreate returns.
        loadOpusFiles();
        View findViewById4 = findViewById(R.id.drawer);
        this.drawerLayout = (DrawerLayout) findViewById4;
        // No toolbar is passed; the toggle's arrow drawable is tinted white, registered as a
        // drawer listener and synced so its state matches the drawer.
        this.actionBarDrawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, R.string.drawer_open, R.string.drawer_close);
        View findViewById5 = findViewById(R.id.navigation_view);
        this.navigationView = (NavigationView) findViewById5;
        ActionBarDrawerToggle actionBarDrawerToggle2 = this.actionBarDrawerToggle;
        DrawerArrowDrawable drawerArrowDrawable = actionBarDrawerToggle2.getDrawerArrowDrawable();
        int color = getResources().getColor(R.color.white);
        drawerArrowDrawable.setColor(color);
        DrawerLayout drawerLayout2 = this.drawerLayout;
        ActionBarDrawerToggle actionBarDrawerToggle3 = this.actionBarDrawerToggle;
        drawerLayout2.addDrawerListener(actionBarDrawerToggle3);
        actionBarDrawerToggle3.syncState();
        NavigationView navigationView2 = this.navigationView;
        navigationView2.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public final boolean onNavigationItemSelected(MenuItem menuItem) {
                OpusMain main = OpusMain.this;
                Intent intent;
                switch (menuItem.getItemId()) {
                    // Goes through the ad-counted navigation with the same status as the cutter
                    // tile.
                    case R.id.allconvertedfile:
                        main.adsStatus = "a3";
                        main.openSelectedScreen();
                        return false;
                    case R.id.backup:
                        intent = new Intent(main, OpusBackup.class);
                        break;
                    // Wraps an email send intent in a chooser so the user picks the mail app.
                    case R.id.feedback: {
                        Intent sendIntent = new Intent("android.intent.action.SEND");
                        sendIntent.setType("text/email");
                        sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mailbox.example"});
                        sendIntent.putExtra("android.intent.extra.SUBJECT", "Feedback");
                        intent = Intent.createChooser(sendIntent, "Send Feedback:");
                        break;
                    }
                    case R.id.more:
                        // A successful market-scheme start returns at once; only
                        // ActivityNotFoundException falls back to the web URL started after the
                        // switch.
                        try {
                            main.startActivity(new Intent("android.intent.action.VIEW",
                                    Uri.parse("market://search?q=pub:Sample Studio")));
                            return false;
                        } catch (ActivityNotFoundException e) {
                            intent = new Intent("android.intent.action.VIEW",
                                    Uri.parse("http://play.google.com/store/apps/developer?id=Sample Studio"));
                            break;
                        }
                    case R.id.privacy:
                        intent = new Intent("android.intent.action.VIEW",
                                Uri.parse("https://privacy-policy.example/opus-converter"));
                        break;
                    case R.id.rate:
                        try {
                            main.startActivity(new Intent("android.intent.action.VIEW",
                                    Uri.parse("market://details?id=" + main.getPackageName())));
                            return false;
                        } catch (ActivityNotFoundException e) {
                            intent = new Intent("android.intent.action.VIEW",
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + main.getPackageName()));
                            break;
                        }
                    case R.id.setting:
                        // Shows a toast only; no screen is opened.
                        Toast.makeText(main, "Working on it , Comming in the Next Update", Toast.LENGTH_LONG).show();
                        return false;
                    case R.id.use:
                        intent = new Intent(main, OpusUse.class);
                        break;
                    default:
                        return false;
                }
                main.startActivity(intent);
                return false;
            }
        });
        View findViewById6 = findViewById(R.id.recording);
        this.recordingButton = (ImageView) findViewById6;
        View findViewById7 = findViewById(R.id.more);
        this.moreButton = (ImageView) findViewById7;
        ImageView imageView = this.recordingButton;
        // A tap makes the recording folders and opens the countdown dialog through
        // RecordDialogRunnable.
        imageView.setOnClickListener(new RecordClickListener(this));
        ImageView imageView2 = this.moreButton;
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(OpusMain.this, view);
                popupMenu.inflate(R.menu.mainmenu);
                // Items of the popup menu are handled by MainMenuListener, which is given this
                // activity.
                popupMenu.setOnMenuItemClickListener(new MainMenuListener(OpusMain.this));
                popupMenu.show();
            }
        });
        View findViewById8 = findViewById(R.id.playerlayout);
        this.playerLayout = (RelativeLayout) findViewById8;
        View findViewById9 = findViewById(R.id.converterlayout);
        this.converterLayout = (RelativeLayout) findViewById9;
        View findViewById10 = findViewById(R.id.cutterlayout);
        this.cutterLayout = (RelativeLayout) findViewById10;
        RelativeLayout relativeLayout = this.playerLayout;
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three tiles differ only in the status they set: "a1", "a2" and "a3".
                OpusMain.this.adsStatus = "a1";
                OpusMain.this.openSelectedScreen();
            }
        });
        RelativeLayout relativeLayout2 = this.converterLayout;
        relativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpusMain.this.adsStatus = "a2";
                OpusMain.this.openSelectedScreen();
            }
        });
        RelativeLayout relativeLayout3 = this.cutterLayout;
        relativeLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpusMain.this.adsStatus = "a3";
                OpusMain.this.openSelectedScreen();
            }
        });
        View findViewById11 = findViewById(R.id.menu);
        this.menuButton = (ImageView) findViewById11;
        ImageView imageView3 = this.menuButton;
        imageView3.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"WrongConstant"})
            @Override
            public void onClick(View view) {
                // Toggles the drawer on the start edge, where the navigation view is expected.
                if (OpusMain.this.getDrawerLayout().isDrawerOpen(Gravity.START)) {
                    OpusMain.this.getDrawerLayout().closeDrawer(Gravity.START);
                } else {
                    OpusMain.this.getDrawerLayout().openDrawer(Gravity.START);
                }
            }
        });
        this.closeDialog = new Dialog(this);
        Dialog dialog = this.closeDialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Dialog dialog2 = this.closeDialog;
        dialog2.setContentView(R.layout.closedialog);
        Dialog dialog3 = this.closeDialog;
        // The back key can cancel the dialog, but a tap outside it cannot.
        dialog3.setCanceledOnTouchOutside(false);
        Dialog dialog4 = this.closeDialog;
        dialog4.setCancelable(true);
        // Each control gets its own CloseDialogListener index; the numbers must match the cases in
        // that class, where 0 closes and finishes the activity and 8 exits the process.
        Dialog dialog5 = this.closeDialog;
        ((ImageView) dialog5.findViewById(R.id.close)).setOnClickListener(new CloseDialogListener(0, this));
        Dialog dialog6 = this.closeDialog;
        ((RelativeLayout) dialog6.findViewById(R.id.layout1)).setOnClickListener(new CloseDialogListener(1, this));
        Dialog dialog7 = this.closeDialog;
        ((RelativeLayout) dialog7.findViewById(R.id.layout2)).setOnClickListener(new CloseDialogListener(2, this));
        Dialog dialog8 = this.closeDialog;
        ((RelativeLayout) dialog8.findViewById(R.id.layout3)).setOnClickListener(new CloseDialogListener(3, this));
        Dialog dialog9 = this.closeDialog;
        ((RelativeLayout) dialog9.findViewById(R.id.layout4)).setOnClickListener(new CloseDialogListener(4, this));
        Dialog dialog10 = this.closeDialog;
        ((RelativeLayout) dialog10.findViewById(R.id.layout5)).setOnClickListener(new CloseDialogListener(5, this));
        Dialog dialog11 = this.closeDialog;
        Button button = (Button) dialog11.findViewById(R.id.rate);
        Dialog dialog12 = this.closeDialog;
        Button button2 = (Button) dialog12.findViewById(R.id.more);
        Dialog dialog13 = this.closeDialog;
        Button button3 = (Button) dialog13.findViewById(R.id.closeb);
        button.setOnClickListener(new CloseDialogListener(6, this));
        button2.setOnClickListener(new CloseDialogListener(7, this));
        button3.setOnClickListener(new CloseDialogListener(8, this));
    }

    public final void openPlayer(int i, ArrayList<String> arrayList) {
        // Both fields are stored before the call because the "a4" branch reads them, possibly
        // later from the ad-dismissal callback.
        this.selectedPosition = i;
        this.selectedPaths = arrayList;
        Log.e("debugtag", new StringBuilder().append("").append(this.selectedPosition).toString());
        this.adsStatus = "a4";
        openSelectedScreen();
    }

    public final String getAdsStatus() {
        return this.adsStatus;
    }

    public final DrawerLayout getDrawerLayout() {
        return this.drawerLayout;
    }

    // Recursively collects the paths of matching files below the given directory.
    public final void scanOpusFiles(File file) {
        // listFiles returns null for a path that is not a directory or cannot be read; such a path
        // adds nothing.
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            int length = listFiles.length;
            int i = 0;
            while (i < length) {
                if (listFiles[i].isDirectory()) {
                    File file2 = listFiles[i];
                    scanOpusFiles(file2);
                } else {
                    String name = listFiles[i].getName();
                    // The suffix check is case-sensitive and needs no dot: "song.opus" and
                    // "myopus" match, but "SONG.OPUS" does not.
                    if (StringsKt.endsWith(name, "opus", false)) {
                        ArrayList<String> arrayList = this.opusFilePaths;
                        // Full paths are appended depth-first in listFiles order; the order does
                        // not matter because onPostExecute sorts the list.
                        arrayList.add(listFiles[i].getPath());
                    }
                }
                i++;
            }
        }
    }

    public final RecyclerView getOpusFileRecycle() {
        return this.opusFileRecycler;
    }

    public final ProgressBar getProgress() {
        return this.progressBar;
    }

    public final Dialog getRecordDialog() {
        return this.recordDialog;
    }

    public final void loadOpusFiles() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voidArr) {
                // The list is cleared first so a rescan, such as after the player returns, does
                // not duplicate entries.
                opusFilePaths.clear();
                // The whole external storage root is walked, so the time taken grows with the
                // number of files there.
                File file = new File(Environment.getExternalStorageDirectory().toString());
                scanOpusFiles(file);
                return null;
            }

            @Override
            public void onPostExecute(Void obj) {
                super.onPostExecute(obj);
                if (OpusMain.this.opusFilePaths.size() != 0) {
                    // onPostExecute already runs on the UI thread, so runOnUiThread executes the
                    // runnable immediately; mode 0 is used when files were found and mode 1 when
                    // none were.
                    OpusMain.this.runOnUiThread(new PostResultRunnable(0, OpusMain.this));
                    OpusMain.this.displayedPaths.clear();
                    OpusMain.this.getOpusFileRecycle().setHasFixedSize(true);
                    OpusMain.this.getOpusFileRecycle().setLayoutManager(new LinearLayoutManager(OpusMain.this));
                    // Paths are sorted lexicographically by full path before the prefix is taken.
                    // With 40 paths, indexes 0 to 30 are copied; with 5, all are.
                    CollectionsKt.sort(OpusMain.this.opusFilePaths);
                    // Show at most the first 31 files.
                    for (int i = 0; i <= 30 && i < OpusMain.this.opusFilePaths.size(); i++) {
                        OpusMain opusMain = OpusMain.this;
                        opusMain.displayedPaths.add(opusMain.opusFilePaths.get(i));
                    }
                    OpusMain opusMain2 = OpusMain.this;
                    ArrayList<String> arrayList = opusMain2.displayedPaths;
                    // The adapter receives this activity and the displayedPaths list itself.
                    opusMain2.getOpusFileRecycle().setAdapter(new AudioOptionsAdapter(opusMain2, arrayList));
                    return;
                }
                OpusMain.this.runOnUiThread(new PostResultRunnable(1, OpusMain.this));
            }

            @Override
            public void onPreExecute() {
                OpusMain.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // 0 is View.VISIBLE.
                        OpusMain.this.getProgress().setVisibility(0);
                    }
                });
                super.onPreExecute();
            }
        }.execute(new Void[0]);
    }

    @Override
    public void onBackPressed() {
        Dialog dialog = this.closeDialog;
        // super is never called, so the back key alone does not close the activity; leaving goes
        // through the dialog's controls.
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // The banner's lifecycle follows the activity's; the null check covers a banner that was
        // never created.
        AdView adView = this.admobBanner;
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        AdView adView = this.admobBanner;
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdView adView = this.admobBanner;
        if (adView != null) {
            adView.resume();
        }
    }
}
