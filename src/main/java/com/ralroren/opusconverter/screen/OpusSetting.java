/*
 * Settings screen that only inflates the opussetting layout and, on API 21 and up, paints the
 * navigation and status bars with colorPrimary, the same bar colouring each screen activity in
 * this package applies at start.
 */
package com.ralroren.opusconverter.screen;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.ralroren.opusconverter.R;

import androidx.appcompat.app.AppCompatActivity;

public final class OpusSetting extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opussetting);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }
        if (Build.VERSION.SDK_INT >= 21) {
            Window win = this.getWindow();
            // The status bar colour is drawn only with this flag added and translucent status
            // cleared.
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            win.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

    }
}
