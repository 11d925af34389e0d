/*
 * Permission gate in front of OpusMain. Its button checks READ_EXTERNAL_STORAGE: if the permission
 * is already granted it opens OpusMain and finishes, and if not it requests the permission. The
 * system's answer comes back to onRequestPermissionsResult, matched by requestCode, which opens
 * OpusMain only when the first result is a grant.
 */
package com.ralroren.opusconverter.screen;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.ralroren.opusconverter.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class OpusInfo extends AppCompatActivity {
    public Button permissionButton;
    /**
     * Tags the permission request so that onRequestPermissionsResult handles only its own answer.
     */
    public final int requestCode =100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opusinfo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "window");
            window.setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            Intrinsics.checkNotNullExpressionValue(window, "window");
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        View findViewById = findViewById(R.id.permission);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.permission)");
        Button button = (Button) findViewById;
        this.permissionButton = button;

        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The check runs on every click, so a permission granted earlier, or from system
                // settings, skips the dialog.
                int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                boolean isReadPermissionGranted = result == PackageManager.PERMISSION_GRANTED;

                if (isReadPermissionGranted) {
                    Toast.makeText(getApplicationContext(), "All Permissions Granted Successfully", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(OpusInfo.this, OpusMain.class);
                    startActivity(intent);
                    // Finishing here removes this screen from the back stack; the grant path in
                    // onRequestPermissionsResult does not finish.
                    finish();
                    return;
                }

                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
                // The result arrives later in onRequestPermissionsResult, not as a return value.
                ActivityCompat.requestPermissions(OpusInfo.this, permissions, requestCode);

            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Null arrays fail at once through the Intrinsics checks, before the superclass sees them.
        if (permissions == null) {
            Intrinsics.checkNotNullParameter(permissions, "permissions");
            throw null;
        } else if (grantResults == null) {
            Intrinsics.checkNotNullParameter(grantResults, "grantResults");
            throw null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // An empty grantResults, as happens when the request is interrupted, is ignored, and
            // no toast is shown.
            if (requestCode == this.requestCode && grantResults.length > 0) {
                // Only READ_EXTERNAL_STORAGE was requested, so index 0 holds its result.
                boolean readStoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (readStoragePermission) {
                    Intent intent = new Intent(this, OpusMain.class);
                    // This path adds the setting_start extra, which the already-granted path in
                    // the click handler does not add.
                    intent.putExtra("setting_start", "hello");
                    startActivity(intent);
                    return;
                }
                // After a denial the screen stays open, so the user can press the button and ask
                // again.
                Toast.makeText(this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
