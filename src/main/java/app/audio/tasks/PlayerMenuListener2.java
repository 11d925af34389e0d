package app.audio.tasks;

import com.ralroren.opusconverter.screen.OpusWavPlayers;

import java.io.File;

/**
 * The more menu of OpusWavPlayers: Share, Rename and Delete of the file shown, as
 * ConvertedItemMenu does for a row. A rename updates the player's list and title; a delete stops
 * the player and closes the screen.
 */
public final class PlayerMenuListener2 extends PlayerMenuListener {
    public final OpusWavPlayers wavPlayers;

    public PlayerMenuListener2(OpusWavPlayers opusWavPlayers) {
        super(opusWavPlayers, "Wav", ".wav");
        this.wavPlayers = opusWavPlayers;
    }

    /**
     * The file shown is the one at position.
     */
    @Override
    public String path() {
        return this.wavPlayers.getPaths().get(this.wavPlayers.position);
    }

    /**
     * The list and title follow the new path, so next, previous and play find the file.
     */
    @Override
    public void renamed(String targetFilePath) {
        this.wavPlayers.getPaths().set(this.wavPlayers.position, targetFilePath);
        this.wavPlayers.getFileNameView().setText(targetFilePath);
    }

    /**
     * Stops the player as the back key does (a player never created is ignored) and closes.
     */
    @Override
    public void deleted(File file) {
        try {
            this.wavPlayers.mediaPlayer.stop();
            this.wavPlayers.mediaPlayer.release();
        } catch (Exception e) {
        }
        this.wavPlayers.finish();
    }
}
