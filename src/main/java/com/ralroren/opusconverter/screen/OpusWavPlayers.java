/*
 * Plays a list of audio file paths passed in by the launching Intent, one file at a time, with
 * play, pause, next, previous and a seek bar, under an adaptive banner ad. onCreate does all the
 * wiring: it reads the "paths" list and the "position" index from the Intent, binds the views, and
 * installs click listeners that share the mediaPlayer, position and paths fields. The play
 * listener creates the player and starts progressThread. That thread polls whichever player is
 * current every 500 ms and copies its position to the seek bar, while seek, pause, next and
 * previous act on that same player. The lifecycle methods pause, resume and destroy the banner,
 * and destroy and back press stop and release the player.
 */
package com.ralroren.opusconverter.screen;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.ralroren.opusconverter.R;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

import app.audio.tasks.PlayerMenuListener2;

import kotlin.jvm.internal.Intrinsics;

public final class OpusWavPlayers extends AppCompatActivity {

    public static final int defaultPosition = 0;

    /**
     * Set once in onCreate from the Intent. Each entry is both shown as the title and passed
     * through Uri.parse to MediaPlayer.create, so an entry must be a form that call can open.
     */
    public ArrayList<String> paths;
    /**
     * Index into paths of the current file. Next and previous keep it within 0 to size-1 through
     * their bounds checks, but the value taken from the Intent is used as given.
     */
    public int position;
    public ImageView ivPause;
    public SeekBar sbProgress;
    public TextView tvFileName;
    public ImageView ivPlay;
    /**
     * Built in onCreate but started by the first successful play tap. It reads the player only
     * through getMediaPlayer, which throws while no player exists.
     */
    public Thread progressThread;
    /**
     * Null until play is first tapped. The handlers touch it inside try/catch, so a tap before
     * that does nothing.
     */
    public MediaPlayer mediaPlayer;
    public ImageView btnNext;
    public ImageView btnPrevious;
    public ImageView btnMore;
    public ImageView backButton;
    /**
     * Created in onCreate and always set before the lifecycle methods below read it.
     */
    public com.google.android.gms.ads.AdView admobBanner;
    public FrameLayout adContainerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opusplayer);
        // setNavigationBarColor and setStatusBarColor exist only from API 21, so both blocks are
        // skipped on older devices.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "window");
            window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }

        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // The status bar color only takes effect when the window draws system bar backgrounds
            // and the status bar is not translucent, so both flags are set first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            Intrinsics.checkNotNullExpressionValue(window, "window");
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // AdInitListener.INSTANCE is the completion callback; the banner request below is issued
        // without waiting for initialization to finish.
        MobileAds.initialize(this, AdInitListener.INSTANCE);

        View findViewById = findViewById(R.id.ad_view_container);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.ad_view_container)");
        adContainerView = (FrameLayout) findViewById;
        com.google.android.gms.ads.AdView admobBanner = new com.google.android.gms.ads.AdView(this);
        this.admobBanner = admobBanner;
        this.admobBanner.setAdUnitId(getString(R.string.admobbanner));
        FrameLayout frameLayout = adContainerView;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
            throw null;
        }
        // Clearing the container first means the new banner is the only child in it.
        frameLayout.removeAllViews();

        FrameLayout frameLayout2 = adContainerView;
        if (frameLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
            throw null;
        }
        com.google.android.gms.ads.AdView adView = admobBanner;
        if (adView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("admobBanner");
            throw null;
        }
        frameLayout2.addView(adView);

        Object systemService = getWindowManager();
        Intrinsics.checkNotNullExpressionValue(systemService, "windowManager");
        Display defaultDisplay = ((WindowManager) systemService).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Density converts pixels to dp for the adaptive size, for example 1080 px at density
        // 2.625 gives 1080 / 2.625 = 411.4, cast to 411 dp.
        float density = displayMetrics.density;
        FrameLayout frameLayout3 = adContainerView;
        if (frameLayout3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
            throw null;
        }
        // At this point in onCreate the container has not been laid out, so its width is normally
        // 0 and the full display width in pixels is used instead.
        float width = frameLayout3.getWidth();
        if (width == 0) {
            width = displayMetrics.widthPixels;
        }

        // The adaptive anchored size picks a banner height suited to this width in dp and to the
        // current orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (width / density));
        BaseAdView baseAdView = admobBanner;
        if (baseAdView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("admobBanner");
            throw null;
        }
        baseAdView.setAdSize(adSize);

        // A default request with no extra options, the same as Builder().build().
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        Intrinsics.checkNotNullExpressionValue(adRequest, "AdRequest.Builder().build()");

        BaseAdView baseAdView2 = admobBanner;
        if (baseAdView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("admobBanner");
            throw null;
        }
        baseAdView2.loadAd(adRequest);
        BaseAdView baseAdView3 = admobBanner;
        if (baseAdView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("admobBanner");
            throw null;
        }
        // The listener is attached after loadAd has been called, so it only sees events from the
        // load onward.
        baseAdView3.setAdListener(new BannerAdListener());

        Intent intent = getIntent();
        // The "paths" extra is required. Without it the NPE below aborts onCreate and the screen
        // never opens.
        ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("paths");
        if (stringArrayListExtra == null) {
            Intrinsics.throwJavaNpe();
            throw null;
        }
        this.paths = stringArrayListExtra;
        // A missing "position" extra means the first file.
        position = intent.getIntExtra("position", 0);

        View findViewById2 = findViewById(R.id.duration);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.duration)");

        TextView duration = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.start_duration);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.start_duration)");

        TextView start_duration = (TextView) findViewById3;
        View findViewById4 = findViewById(R.id.tv_file_name);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.tv_file_name)");

        this.tvFileName = (TextView) findViewById4;
        View findViewById5 = findViewById(R.id.sb_progress);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.sb_progress)");
        this.sbProgress = (SeekBar) findViewById5;
        getIntent();
        TextView textView = this.tvFileName;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvFileName");
            throw null;
        }
        ArrayList<String> arrayList = this.paths;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("opuslistfile");
            throw null;
        }
        // An empty list leaves the title blank; play then tells the user.
        if (arrayList.size() > 0) {
            // position must be below the list size here; otherwise get throws and onCreate fails.
            textView.setText(arrayList.get(position).toString());
        }
        textView.setVisibility(View.VISIBLE);

        View findViewById6 = findViewById(R.id.more);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.more)");

        btnMore = (ImageView) findViewById6;

        View findViewById7 = findViewById(R.id.back);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.back)");
        backButton = (ImageView) findViewById7;
        // Stops and releases the player and leaves the screen. The exception from a
        // never-created player is swallowed.
        backButton.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {
                                              try {
                                                  mediaPlayer.stop();
                                                  mediaPlayer.release();
                                              } catch (Exception e) {
                                              }
                                              finish();
                                          }
                                      }

        );

        ImageView imageView = this.btnMore;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("more");
            throw null;
        }
        // Opens a popup built from playermenu2 and anchored to the tapped view, and hands item
        // clicks to PlayerMenuListener2 with this activity.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Kotlin-style parameter check: a null view throws at once instead of reaching the
                // PopupMenu constructor.
                if (view == null) {
                    Intrinsics.checkNotNullParameter(view, "v");
                    throw null;
                }

                final PopupMenu popupMenu;
                popupMenu = new PopupMenu(
                        OpusWavPlayers.this, view
                );

                popupMenu.inflate(R.menu.playermenu2);
                popupMenu.setOnMenuItemClickListener(
                        new PlayerMenuListener2(OpusWavPlayers.this)
                );

                popupMenu.show();
            }
        }

        );

        View findViewById8 = findViewById(R.id.iv_pause);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(R.id.iv_pause)");
        this.ivPause = (ImageView) findViewById8;
        View findViewById9 = findViewById(R.id.iv_play);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(R.id.iv_play)");
        this.ivPlay = (ImageView) findViewById9;
        ivPlay.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View view) {
                                          // Goes through getPaths, so an empty list shows a toast
                                          // instead of indexing position.
                                          if (getPaths().size() > 0) {
                                              try {

                                                  Uri uri = Uri.parse((paths.get(position).toString()));
                                                  // Each tap builds a new player and releases the last
                                                  // one, so playback starts from the beginning of the
                                                  // current file. MediaPlayer.create returns null when
                                                  // the file cannot be opened, and the start() call then
                                                  // throws into the catch, which tells the user.
                                                  MediaPlayer lastPlayer = mediaPlayer;
                                                  mediaPlayer = MediaPlayer.create(getApplicationContext(), uri);
                                                  if (lastPlayer != null) {
                                                      lastPlayer.release();
                                                  }
                                                  mediaPlayer.start();
                                                  // The bar counts milliseconds, as seekTo takes them.
                                                  sbProgress.setMax(mediaPlayer.getDuration());
                                                  Thread thread = progressThread;
                                                  // A Thread can only be started once, so later play
                                                  // taps leave the running progress thread as it is.
                                                  if (thread != null && thread.getState() == Thread.State.NEW) {
                                                      thread.start();
                                                  }

                                                  // MULTIPLY tints the track by white, while SRC_IN
                                                  // paints the thumb white and keeps the drawable's
                                                  // alpha shape.
                                                  sbProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                                                  sbProgress.getThumb().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

                                                  ImageView imageViewp = ivPlay;
                                                  if (imageViewp == null) {
                                                      Intrinsics.throwUninitializedPropertyAccessException("ivPlay");
                                                      throw null;
                                                  }
                                                  // 8 is View.GONE and 0 is View.VISIBLE, so play is
                                                  // swapped out for pause once playback has started.
                                                  imageViewp.setVisibility(8);

                                                  ImageView imageViewpa = ivPause;
                                                  if (imageViewpa == null) {
                                                      Intrinsics.throwUninitializedPropertyAccessException("ivPause");
                                                      throw null;
                                                  }
                                                  imageViewpa.setVisibility(0);
                                              } catch (Exception e) {
                                                  // Any failure above, including a file
                                                  // MediaPlayer.create could not open, lands here
                                                  // before the icons are swapped.
                                                  Toast.makeText(OpusWavPlayers.this, "Playing Failed", Toast.LENGTH_SHORT).show();
                                              }
                                          } else {
                                              Toast.makeText(OpusWavPlayers.this, "No opus file picked!", Toast.LENGTH_SHORT).show();

                                          }
                                      }
                                  }
        );
        progressThread = new Thread() {
            @Override
            public void run() {
                try {
                    // The duration is read once, from the player current when the thread starts.
                    // If no player exists, getMediaPlayer throws and the outer catch ends the
                    // thread silently.
                    int duration2 = getMediaPlayer().getDuration();
                    int currentPosition = 0;
                    // The loop exits only when a polled position reaches that first duration.
                    // While the player is paused or stopped it writes 0 and keeps polling.
                    while (currentPosition < duration2) {
                        try {
                            // Two polls per second. An interrupt is printed and the loop carries
                            // on, so interruption does not stop the thread.
                            sleep(500);
                            // getMediaPlayer is read fresh on each pass, so after next or previous
                            // replace the player the bar follows the new one.
                            if (getMediaPlayer() != null && getMediaPlayer().isPlaying()) {
                                currentPosition = getMediaPlayer().getCurrentPosition();

                            } else {
                                currentPosition = 0;
                            }
                            if (getSeekBar() != null) {
                                // Writes the raw millisecond position, which matches the max set
                                // from getDuration in the play, next and previous listeners.
                                getSeekBar().setProgress(currentPosition);
                            }

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                }
            }
        };
        try {
            // The field starts out null on a fresh create, so this block acts only if a player was
            // already set.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (Exception e2) {
        }
        SeekBar seekBar = this.sbProgress;
        if (seekBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sbProgress");
            throw null;

        }
        // Only onStopTrackingTouch acts, so the player jumps once when the finger lifts, not on
        // every change while dragging.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (seekBar == null) {
                    Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                    throw null;
                }

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBar == null) {
                    Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                    throw null;
                }

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar == null) {
                    Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                    throw null;
                }
                try {
                    // The bar's progress is already in milliseconds, so it goes straight to
                    // seekTo. With no player, the exception is swallowed and the bar keeps the
                    // value the user dragged to.
                    mediaPlayer.seekTo(seekBar.getProgress());
                } catch (Exception e) {
                }
            }
        }

        );
        ImageView imageViewpaus = this.ivPause;
        if (imageViewpaus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivPause");
            throw null;
        }
        // Pause acts only while the player is playing. Resuming goes through the play listener,
        // which creates a fresh player for the same file.
        imageViewpaus.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {
                                                 try {
                                                     // With no player this call throws into the catch, so
                                                     // the icons are left as they are.
                                                     mediaPlayer.getDuration();
                                                     if (mediaPlayer.isPlaying()) {

                                                         ImageView imageViewplay = ivPlay;
                                                         if (imageViewplay == null) {
                                                             Intrinsics.throwUninitializedPropertyAccessException("ivPlay");
                                                             throw null;
                                                         }
                                                         imageViewplay.setVisibility(0);
                                                         ImageView imageViewpau = ivPause;
                                                         if (imageViewpau == null) {
                                                             Intrinsics.throwUninitializedPropertyAccessException("ivPause");
                                                             throw null;
                                                         }
                                                         imageViewpau.setVisibility(8);
                                                         // The icons are swapped before pause() is called. If
                                                         // pause throws, the catch leaves the play icon
                                                         // showing.
                                                         mediaPlayer.pause();
                                                     }
                                                 } catch (Exception e) {

                                                 }
                                             }
                                         }
        );
        View findViewById10 = findViewById(R.id.next);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(R.id.next)");
        this.btnNext = (ImageView) findViewById10;
        View findViewById11 = findViewById(R.id.previous);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(R.id.previous)");
        this.btnPrevious = (ImageView) findViewById11;

        ImageView imageViewnext = this.btnNext;
        if (imageViewnext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("next");
            throw null;
        }
        imageViewnext.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {
                                                 // For example, with 3 files and position 2, 2 < 2 is
                                                 // false and the toast is shown instead.
                                                 if (position < getPaths().size() - 1) {

                                                     try {
                                                         // The old player is released before the index moves.
                                                         // With no player yet, stop throws first, so position
                                                         // and the title stay unchanged.
                                                         mediaPlayer.stop();
                                                         mediaPlayer.release();
                                                         position++;
                                                         Uri u = Uri.parse((paths.get(position).toString()));
                                                         // If the new file cannot be opened, create returns
                                                         // null. start then throws after the index and title
                                                         // have already moved on, and the field is left null.
                                                         mediaPlayer = MediaPlayer.create(getApplicationContext(), u);
                                                         tvFileName.setText(paths.get(position).toString());

                                                         mediaPlayer.start();
                                                         // The play and pause icons are not changed here,
                                                         // only the player, title and bar range.
                                                         sbProgress.setMax(mediaPlayer.getDuration());
                                                     } catch (Exception e) {
                                                     }
                                                 } else {
                                                     Toast.makeText(OpusWavPlayers.this, "No More Opus File", Toast.LENGTH_LONG).show();
                                                 }
                                             }
                                         }
        );
        ImageView imageViewpre = this.btnPrevious;
        if (imageViewpre == null) {
            Intrinsics.throwUninitializedPropertyAccessException("previous");
            throw null;
        }
        imageViewpre.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Mirror of next: at position 0 the toast is shown,
                                                // and otherwise the old player is released before
                                                // the index moves down.
                                                if (position > 0) {
                                                    try {
                                                        mediaPlayer.stop();
                                                        mediaPlayer.release();
                                                        position--;
                                                        Uri u = Uri.parse((paths.get(position).toString()));
                                                        // The same null case as in next applies: a file that
                                                        // cannot be opened leaves the field null once start
                                                        // has thrown.
                                                        mediaPlayer = MediaPlayer.create(getApplicationContext(), u);
                                                        tvFileName.setText(paths.get(position).toString());

                                                        mediaPlayer.start();
                                                        sbProgress.setMax(mediaPlayer.getDuration());
                                                    } catch (Exception e) {
                                                    }
                                                } else {
                                                    Toast.makeText(OpusWavPlayers.this, "No More Opus File", Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        }
        );
    }


    /**
     * Throws instead of returning null. The listeners call it to guard against an empty list
     * before indexing.
     */
    public final ArrayList<String> getPaths() {
        ArrayList<String> paths = this.paths;
        if (paths == null) {
            Intrinsics.throwUninitializedPropertyAccessException("opuslistfile");
            throw null;
        }
        return paths ;
    }

    /**
     * Used by the progress thread. It throws if the bar was never bound, which the thread's outer
     * catch absorbs.
     */
    public final SeekBar getSeekBar() {
        SeekBar seekBar = sbProgress;
        if (seekBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sbProgress");
            throw null;
        }
        return seekBar ;
    }

    /**
     * Throws instead of returning null when the title view has not been bound.
     */
    public final TextView getFileNameView() {
        TextView textView = tvFileName;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvFileName") ;
            throw null;
        }
        return textView ;
    }

    /**
     * The player is stopped and released, with the exception from a never-created or
     * already-released player swallowed. After that the banner is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // onBackPressed may already have released this same player. Any exception from doing it
        // again is swallowed here.
        try {
            mediaPlayer.stop();
            mediaPlayer.release();
        } catch (Exception e) {
        }
        BaseAdView baseadview = admobBanner;
        if (baseadview == null) {
            Intrinsics.throwUninitializedPropertyAccessException("admobBanner");
            throw null;
        }
        if (baseadview != null) {
            if (baseadview == null) {
                Intrinsics.throwUninitializedPropertyAccessException("admobBanner");
                throw null;
            }
            if (baseadview == null) {
                Intrinsics.throwJavaNpe();
                throw null;
            }
            baseadview.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed() so the player is stopped on every back press.
        try {
            mediaPlayer.stop();
            mediaPlayer.release();
        } catch (Exception e) {
        }
    }

    /**
     * The banner pauses before super.onPause, while the media player is not touched, so audio
     * keeps playing while the activity is paused.
     */
    @Override
    public void onPause() {
        BaseAdView baseadview = admobBanner;
        if (baseadview == null) {
            Intrinsics.throwUninitializedPropertyAccessException("admobBanner");
            throw null;
        }
        if (baseadview != null) {
            if (baseadview == null) {
                Intrinsics.throwUninitializedPropertyAccessException("admobBanner");
                throw null;
            }
            if (baseadview == null) {
                Intrinsics.throwJavaNpe();
                throw null;
            }
            baseadview.pause();
        }
        super.onPause();
    }

    /**
     * The banner resumes after super.onResume, mirroring the order used in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        BaseAdView baseadview = admobBanner;
        if (baseadview == null) {
            Intrinsics.throwUninitializedPropertyAccessException("admobBanner");
            throw null;
        }
        if (baseadview != null) {
            if (baseadview == null) {
                Intrinsics.throwUninitializedPropertyAccessException("admobBanner");
                throw null;
            }
            if (baseadview == null) {
                Intrinsics.throwJavaNpe();
                throw null;
            }
            baseadview.resume();
        }
    }

    /**
     * Throws before the first play tap has created a player. The progress thread relies on that
     * exception to end quietly when started without a player.
     */
    public final MediaPlayer getMediaPlayer() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myMediaPlayer");
            throw null;
        }
        return mediaPlayer ;
    }
}
