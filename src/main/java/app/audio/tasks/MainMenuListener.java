/*
 * Routes taps on the main screen's popup menu by item id. Backup and use open screens of this app,
 * and feedback opens an email chooser. More and rate open store pages, policy opens a document
 * link, and setting only shows a toast. Any other id does nothing.
 */
package app.audio.tasks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.ralroren.opusconverter.R;
import com.ralroren.opusconverter.screen.OpusBackup;
import com.ralroren.opusconverter.screen.OpusMain;
import com.ralroren.opusconverter.screen.OpusUse;

import kotlin.jvm.internal.Intrinsics;

public final class MainMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final OpusMain activity;

    public MainMenuListener(OpusMain opusMain) {
        this.activity = opusMain;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intrinsics.checkNotNullExpressionValue(menuItem, "item");
        // Only a scratch holder for the cases that build an intent; nothing reads it after the
        // switch.
        Intent intent = null;
        switch (menuItem.getItemId()) {
            case R.id.backup:
                intent = new Intent(this.activity, OpusBackup.class);
                this.activity.startActivity(intent);
                break;
            case R.id.feedback:
                // ACTION_SEND with type text/email and the recipient array in EXTRA_EMAIL; the
                // chooser lets the user pick the sending app.
                intent = new Intent("android.intent.action.SEND");
                intent.setType("text/email");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
                intent.putExtra("android.intent.extra.SUBJECT", "Feedback");
                this.activity.startActivity(Intent.createChooser(intent, "Send Feedback:"));
                break;
            case R.id.more:
                // The market scheme needs a store app. Without one, startActivity throws
                // ActivityNotFoundException and the same developer search opens as a store web
                // page over http instead.
                try {
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:EXAMPLE DEV")));
                    break;
                } catch (ActivityNotFoundException unused) {
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/developer?id=EXAMPLE DEV")));
                    break;
                }
            case R.id.policy:
                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://docs.google.com/document/d/DOCUMENT_ID/edit?usp=sharing"));
                this.activity.startActivity(intent);
                break;
            case R.id.rate:
                try {
                    // The store details link is built from this app's own package name, so it
                    // follows any change to the application id.
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.activity.getPackageName())));
                    break;
                } catch (ActivityNotFoundException unused2) {
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=").append(this.activity.getPackageName()).toString())));
                    break;
                }
            case R.id.setting:
                // Only a long toast is shown; no screen opens.
                Toast.makeText(this.activity, "Working on it , Comming in the Next Update", Toast.LENGTH_LONG).show();
                break;
            case R.id.use:
                intent = new Intent(this.activity, OpusUse.class);
                this.activity.startActivity(intent);
                break;
        }
        // Returning false tells PopupMenu the click was not consumed, and this holds for every
        // item, including the handled ones.
        return false;
    }
}
