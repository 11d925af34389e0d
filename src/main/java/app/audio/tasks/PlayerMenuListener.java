package app.audio.tasks;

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
 * and closes, so OpusMain rescans.
 */
public final class PlayerMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final OpusPlayers activity;

    public PlayerMenuListener(OpusPlayers opusPlayers) {
        this.activity = opusPlayers;
    }

    /**
     * Every branch returns false, as in MainItemMenu.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The file shown is the one at currentPosition.
        final String path = this.activity.getOpusPaths().get(this.activity.currentPosition);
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
                builder.setTitle("Opus File Update");
                builder.setMessage("Do you Really Want to Update Opus File ?");
                final EditText text2 = new EditText(this.activity);
                // File name without folder and without the ".opus" extension
                String getName = path.substring(path.lastIndexOf("/") + 1);
                getName = getName.substring(0, getName.length() - 5);
                text2.setText(getName);
                builder.setView(text2);
                builder.setCancelable(true);
                builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Keeps the old folder and re-adds ".opus".
                        String newName = text2.getText().toString().trim() + ".opus";
                        File file = new File(path);
                        file.renameTo(new File(file.getParent() + "/" + newName));
                        closeWithResult(newName);
                    }
                });
                builder.setNegativeButton("Cancel", null);
                AlertDialog renameDialog = builder.create();
                renameDialog.show();
                renameDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
                break;
            case R.id.delete:
                AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(this.activity);
                deleteBuilder.setTitle("Opus File Delete");
                deleteBuilder.setMessage("Do you want to Delete File ?");
                deleteBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        File fileToDelete = new File(path);
                        // A missing file gets no toast, but the player still closes.
                        if (fileToDelete.exists()) {
                            fileToDelete.delete();
                            Toast.makeText(activity, "Delete Done", Toast.LENGTH_SHORT).show();
                        }
                        closeWithResult(fileToDelete.getName());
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
            this.activity.unregisterReceiver(this.activity.receiver);
        } catch (Exception ignored) {
        }
        Intent intent = new Intent();
        intent.putExtra("name", name);
        // -1 is RESULT_OK.
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
