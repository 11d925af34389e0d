package app.audio.tasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.ralroren.opusconverter.R;
import com.ralroren.opusconverter.screen.OpusPlayers;

import java.io.File;

import top.oply.opuslib.OpusService;

/**
 * The more menu of OpusPlayers: Share, Rename and Delete of the file shown, as MainItemMenu does
 * for a row. After a rename or delete the player returns RESULT_OK with a "name" other than "no"
 * and closes, so OpusMain rescans; a failed rename is told and the player stays.
 * PlayerMenuListener2 does the same for OpusWavPlayers.
 */
public class PlayerMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final Activity activity;
    /**
     * "Opus" or "Wav", as the dialogs name the file, and the extension a rename keeps.
     */
    public final String kind;
    public final String extension;

    public PlayerMenuListener(OpusPlayers opusPlayers) {
        this(opusPlayers, "Opus", ".opus");
    }

    public PlayerMenuListener(Activity activity, String kind, String extension) {
        this.activity = activity;
        this.kind = kind;
        this.extension = extension;
    }

    /**
     * The file shown: on OpusPlayers the one at currentPosition.
     */
    public String path() {
        OpusPlayers opusPlayers = (OpusPlayers) this.activity;
        return opusPlayers.getOpusPaths().get(opusPlayers.currentPosition);
    }

    public void renamed(String targetFilePath) {
        closeWithResult(new File(targetFilePath).getName());
    }

    public void deleted(File file) {
        closeWithResult(file.getName());
    }

    /**
     * Every branch returns false, as in MainItemMenu.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        final String path = path();
        switch (menuItem.getItemId()) {
            case R.id.share:
                Uri fileUri = Uri.parse(path);
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("audio/*");
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Video");
                emailIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                this.activity.startActivity(Intent.createChooser(emailIntent, "share:"));
                break;
            case R.id.rename:
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle(this.kind + " File Update");
                builder.setMessage("Do you Really Want to Update " + this.kind + " File ?");
                final EditText text2 = new EditText(this.activity);
                // File name without folder and without the extension
                String getName = path.substring(path.lastIndexOf("/") + 1);
                getName = getName.substring(0, getName.length() - this.extension.length());
                text2.setText(getName);
                builder.setView(text2);
                builder.setCancelable(true);
                builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Keeps the old folder and re-adds the extension.
                        File file = new File(path);
                        String targetFilePath = file.getParent() + "/" + text2.getText().toString().trim() + extension;
                        if (file.renameTo(new File(targetFilePath))) {
                            renamed(targetFilePath);
                        } else {
                            Toast.makeText(activity, "Rename Failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                builder.setNegativeButton("Cancel", null);
                AlertDialog renameDialog = builder.create();
                renameDialog.show();
                renameDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
                break;
            case R.id.delete:
                AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(this.activity);
                deleteBuilder.setTitle(this.kind + " File Delete");
                deleteBuilder.setMessage("Do you want to Delete File ?");
                deleteBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        File fileToDelete = new File(path);
                        // Only a file really deleted gets the toast, but the screen still closes.
                        if (fileToDelete.exists() && fileToDelete.delete()) {
                            Toast.makeText(activity, "Delete Done", Toast.LENGTH_SHORT).show();
                        }
                        deleted(fileToDelete);
                    }
                });
                deleteBuilder.setNegativeButton("No", null);
                deleteBuilder.show();
                break;
        }
        return false;
    }

    /**
     * Stops playback like the back button, then returns the name to OpusMain, which rescans for
     * any name other than "no".
     */
    public final void closeWithResult(String name) {
        try {
            OpusService.d(this.activity);
            this.activity.unregisterReceiver(((OpusPlayers) this.activity).receiver);
        } catch (Exception ignored) {
        }
        Intent intent = new Intent();
        intent.putExtra("name", name);
        // -1 is RESULT_OK.
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
