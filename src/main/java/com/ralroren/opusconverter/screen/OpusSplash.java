/*
 * Splash screen that colours the system bars, waits six seconds, then opens the next screen and
 * finishes itself. The target is chosen when the delay ends: OpusMain if READ_EXTERNAL_STORAGE is
 * granted at that moment, otherwise OpusInfo.
 */
package com.ralroren.opusconverter.screen;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.ralroren.opusconverter.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public final class OpusSplash extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opussplash);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }
        if (Build.VERSION.SDK_INT >= 21) {
            Window win = this.getWindow();
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            win.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // A no-argument Handler posts to the looper of the thread running onCreate; the runnable
        // runs once, 6000 ms after this call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Go to the main screen only when storage access is already granted
                Intent intent;
                if (ContextCompat.checkSelfPermission(OpusSplash.this.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    intent = new Intent(OpusSplash.this, OpusMain.class);
                } else {
                    intent = new Intent(OpusSplash.this, OpusInfo.class);
                }
                OpusSplash.this.startActivity(intent);
                // Finishing removes the splash from the back stack, so back from the next screen
                // does not return here.
                OpusSplash.this.finish();
            }
        }, 6000L);
    }
}
