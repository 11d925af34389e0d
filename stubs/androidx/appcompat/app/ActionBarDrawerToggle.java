// Stand-in for AndroidX AppCompat's ActionBarDrawerToggle: keeps a DrawerArrowDrawable in step with the start drawer.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawerLayout;
    private final DrawerArrowDrawable arrowDrawable;

    /** The two string ids describe the open and close actions; the stand-in does not show them. */
    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout,
            int openDescription, int closeDescription) {
        this.drawerLayout = drawerLayout;
        this.arrowDrawable = new DrawerArrowDrawable(activity);
    }

    public DrawerArrowDrawable getDrawerArrowDrawable() {
        return arrowDrawable;
    }

    /** Shows the arrow while the start drawer is open, the bars otherwise. */
    public void syncState() {
        arrowDrawable.setLevel(drawerLayout.isDrawerOpen(Gravity.START) ? 10000 : 0);
    }

    @Override
    public void onDrawerOpened(View drawer) {
        syncState();
    }

    @Override
    public void onDrawerClosed(View drawer) {
        syncState();
    }
}
