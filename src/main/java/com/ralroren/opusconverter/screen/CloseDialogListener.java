/*
 * Dispatches the exit dialog's clicks: OpusMain builds one instance per dialog control, and each
 * instance holds an index and the activity as target. The index picks one action. It can close the
 * dialog and finish the activity, open a store listing for a fixed package, rate this app, search
 * for the publisher, or dismiss and end the process. The target is stored as Object and cast to
 * OpusMain in every branch, so it must be an OpusMain for every index in use.
 */
package com.ralroren.opusconverter.screen;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class CloseDialogListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    @Override
    public final void onClick(View v) {
        // Index mapping set by OpusMain: 0 close icon, 1–5 the five promo layouts, 6 rate button,
        // 7 more button, 8 close button.
        switch (index) {
            case 0:
                OpusMain activity = (OpusMain) target;
                Dialog dialog = activity.closeDialog;
                // The dialog is dismissed before finish() so it does not outlive the activity it
                // belongs to.
                dialog.dismiss();
                activity.finish();
                return;
            case 1:
                // Cases 1 to 5 differ only in the package id in the listing URL; each starts a
                // VIEW intent with the same flag value.
                Intent i = new Intent("android.intent.action.VIEW");
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.wirelessmicvideoaudiorecorder"));
                i.setFlags(335609856);
                ((OpusMain) target).startActivity(i);
                return;
            case 2:
                Intent i2 = new Intent("android.intent.action.VIEW");
                i2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.boostercleaner"));
                i2.setFlags(335609856);
                ((OpusMain) target).startActivity(i2);
                return;
            case 3:
                Intent i3 = new Intent("android.intent.action.VIEW");
                i3.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.fancynickname"));
                i3.setFlags(335609856);
                ((OpusMain) target).startActivity(i3);
                return;
            case 4:
                Intent i4 = new Intent("android.intent.action.VIEW");
                i4.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.screenrecorderscreencapture"));
                i4.setFlags(335609856);
                ((OpusMain) target).startActivity(i4);
                return;
            case 5:
                Intent i5 = new Intent("android.intent.action.VIEW");
                i5.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.livemicrophonemic"));
                i5.setFlags(335609856);
                ((OpusMain) target).startActivity(i5);
                return;
            case 6:
                // Tries the store app's market scheme first, with this app's own package name; if
                // no app handles it, the web listing for the same id is opened instead.
                try {
                    StringBuilder sb = new StringBuilder();
                    sb.append("market://details?id=");
                    OpusMain target1 = (OpusMain) target;
                    sb.append(target1.getPackageName());
                    Uri uri = Uri.parse(sb.toString());
                    Intent it = new Intent("android.intent.action.VIEW", uri);
                    target1.startActivity(it);
                    return;
                } catch (ActivityNotFoundException e1) {
                    Uri uri2 = Uri.parse("https://play.google.com/store/apps/details?id=" + ((OpusMain) target).getPackageName());
                    OpusMain target3 = (OpusMain) target;
                    Intent it2 = new Intent("android.intent.action.VIEW", uri2);
                    target3.startActivity(it2);
                    return;
                }
            case 7:
                try {
                    // Same market-then-web fallback as case 6, but for a publisher search rather
                    // than a single listing.
                    Uri uri = Uri.parse("market://search?q=pub:Sample Studio");
                    Intent it = new Intent("android.intent.action.VIEW", uri);
                    ((OpusMain) target).startActivity(it);
                    return;
                } catch (ActivityNotFoundException e2) {
                    Uri uri3 = Uri.parse("http://play.google.com/store/apps/developer?id=Sample Studio");
                    Intent it3 = new Intent("android.intent.action.VIEW", uri3);
                    ((OpusMain) target).startActivity(it3);
                    return;
                }
            case 8:
                Dialog dialog2 = ((OpusMain) target).closeDialog;
                dialog2.dismiss();
                OpusMain activity2 = (OpusMain) target;
                // Ends the whole process right after the dialog is dismissed.
                System.exit(0);
                activity2.finish();
                return;
            default:
                // Any index outside 0 to 8 throws a NullPointerException.
                throw null;
        }
    }

    public CloseDialogListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}
