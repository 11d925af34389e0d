/*
 * Checks OpusInfo's permission button for storage reads under Robolectric. If the permission is
 * already granted, a click toasts, starts OpusMain and finishes the activity. If not, it asks for
 * the permission with request code 100, and onRequestPermissionsResult then either toasts a denial
 * or starts OpusMain. When the grant arrives through the callback the activity does not finish,
 * unlike the already-granted path.
 */
package com.ralroren.opusconverter.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.ralroren.opusconverter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpusInfoTest {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;

    @Test
    public void alreadyGrantedOpensMainAndFinishes() {
        // The grant has to come before the activity is built and clicked, so the click sees the
        // permission as already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        OpusInfo info = Robolectric.buildActivity(OpusInfo.class).setup().get();
        info.findViewById(R.id.permission).performClick();
        assertEquals("All Permissions Granted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(OpusMain.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertTrue(info.isFinishing());
    }

    @Test
    public void requestThenGrantOrDeny() {
        OpusInfo info = Robolectric.buildActivity(OpusInfo.class).setup().get();
        info.findViewById(R.id.permission).performClick();
        // Robolectric records both the permission request and the system intent that asks for it.
        // The next assertions check both.
        ShadowActivity.PermissionsRequest request = shadowOf(info).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{READ}, request.requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(info).getNextStartedActivity().getAction());

        // The callback is invoked directly with a denial. It must only toast, starting no
        // activity.
        info.onRequestPermissionsResult(100, new String[]{READ}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Storage Permission Denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(info).getNextStartedActivity());

        // A grant through the callback starts OpusMain but leaves the activity running.
        info.onRequestPermissionsResult(100, new String[]{READ}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(OpusMain.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertFalse(info.isFinishing());
    }
}
