/*
 * Maps player broadcast events onto the play, pause and seek bar controls of the OpusConverters
 * screen passed in at construction. onReceive reads the integer EVENT_TYPE extra, logs through
 * PlayerEventLog, then switches on it. Code 1002 swaps the play button for the pause button, 1001
 * zeroes the seek bar and calls showPlayButton, 1004 only calls showPlayButton, and 1011 sets the
 * seek bar from a position and duration percentage. Codes 1003, 1012 and unknown codes only
 * produce log lines.
 */
package app.audio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.ralroren.opusconverter.screen.OpusConverters;

import kotlin.jvm.internal.Intrinsics;

public final class ConvertersReceiver extends BroadcastReceiver {
    public OpusConverters activity;

    /**
     * No null check happens here, so a null activity fails with a NullPointerException only when a
     * branch reaches for its views.
     */
    public ConvertersReceiver(OpusConverters activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Intrinsics.checkNotNullParameter(intent, "intent");
            throw null;
        }
        Bundle bundle = intent.getExtras();
        // Every event must carry extras; an intent without them throws before any log line.
        if (bundle == null) {
            Intrinsics.throwJavaNpe();
            throw null;
        }
        // A missing EVENT_TYPE reads as 0, which no case matches, so only the default log line is
        // written.
        int event = bundle.getInt("EVENT_TYPE", 0);
        PlayerEventLog.log("Event received...");
        switch (event) {
            case 1002:
                PlayerEventLog.log("PLAYING_STARTED");
                ImageView imageView = this.activity.ivPlay;
                // A null ivPlay or ivPause makes the Kotlin runtime throw
                // UninitializedPropertyAccessException; if ivPlay is the null one, ivPause is
                // never shown.
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                    ImageView imageView1 = this.activity.ivPause;
                    if (imageView1 != null) {
                        imageView1.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivPause");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ivPlay");
                    throw null;
                }
            case 1003:
                PlayerEventLog.log("PLAYING_FAILED");
                return;
            case 1001:
                PlayerEventLog.log("PLAYING_FINISHED");
                SeekBar seekBar = this.activity.seekBar;
                // The seek bar is checked before showPlayButton runs, so a null seek bar stops the
                // play button from being restored.
                if (seekBar != null) {
                    seekBar.setProgress(0);
                    this.activity.showPlayButton();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sbProgress");
                    throw null;
                }
            case 1004:
                PlayerEventLog.log("PLAYING_PAUSED");
                this.activity.showPlayButton();
                return;
            case 1012:
                PlayerEventLog.log("PLAY_GET_AUDIO_TRACK_INFO");
                return;
            case 1011:
                PlayerEventLog.log("PLAY_PROGRESS_UPDATE");
                long currentPosition = bundle.getLong("PLAY_PROGRESS_POSITION");
                long totalDuration = bundle.getLong("PLAY_DURATION");
                // Absent extras read as 0, and a zero duration leaves the seek bar unchanged
                // instead of dividing by zero.
                if (totalDuration != 0) {
                    // Integer math truncates toward zero: position 45000 of duration 90000 gives
                    // 50, and 89999 of 90000 gives 99.
                    int percent = (int) ((currentPosition * 100) / totalDuration);
                    SeekBar seekBar1 = this.activity.seekBar;
                    if (seekBar1 != null) {
                        seekBar1.setProgress(percent);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("sbProgress");
                        throw null;
                    }
                }
                return;
            default:
                PlayerEventLog.log("Unavailable feature...");
        }
    }
}
