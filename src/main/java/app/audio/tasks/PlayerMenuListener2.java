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
import com.ralroren.opusconverter.screen.OpusWavPlayers;

import java.io.File;

/**
 * The more menu of OpusWavPlayers: Share, Rename and Delete of the file shown, as
 * ConvertedItemMenu does for a row. A rename updates the player's list and title; a delete stops
 * the player and closes the screen.
 */
public final class PlayerMenuListener2 implements PopupMenu.OnMenuItemClickListener {
    public final OpusWavPlayers activity;

    public PlayerMenuListener2(OpusWavPlayers opusWavPlayers) {
        this.activity = opusWavPlayers;
    }

    /**
     * Every branch returns false, as in ConvertedItemMenu.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The file shown is the one at position.
        final String path = this.activity.getPaths().get(this.activity.position);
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
                builder.setTitle("Wav File Update");
                builder.setMessage("Do you Really Want to Update Wav File ?");
                final EditText text2 = new EditText(this.activity);
                // File name without folder and without the ".wav" extension
                String getName = path.substring(path.lastIndexOf("/") + 1);
                getName = getName.substring(0, getName.length() - 4);
                text2.setText(getName);
                builder.setView(text2);
                builder.setCancelable(true);
                builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Keeps the old folder and re-adds ".wav".
                        File file = new File(path);
                        String newName = text2.getText().toString().trim() + ".wav";
                        String targetFilePath = file.getParent() + "/" + newName;
                        file.renameTo(new File(targetFilePath));
                        // The list and title follow the new path, so next, previous and play find
                        // the file.
                        activity.getPaths().set(activity.position, targetFilePath);
                        activity.getFileNameView().setText(targetFilePath);
                    }
                });
                builder.setNegativeButton("Cancel", null);
                AlertDialog renameDialog = builder.create();
                renameDialog.show();
                renameDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
                break;
            case R.id.delete:
                AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(this.activity);
                deleteBuilder.setTitle("Wav File Delete");
                deleteBuilder.setMessage("Do you want to Delete File ?");
                deleteBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Stops the player as the back key does; a player never created is
                        // ignored.
                        try {
                            activity.mediaPlayer.stop();
                            activity.mediaPlayer.release();
                        } catch (Exception e) {
                        }
                        File fileToDelete = new File(path);
                        // A missing file gets no toast, but the screen still closes.
                        if (fileToDelete.exists()) {
                            fileToDelete.delete();
                            Toast.makeText(activity, "Delete Done", Toast.LENGTH_SHORT).show();
                        }
                        activity.finish();
                    }
                });
                deleteBuilder.setNegativeButton("No", null);
                deleteBuilder.show();
                break;
        }
        return false;
    }
}
