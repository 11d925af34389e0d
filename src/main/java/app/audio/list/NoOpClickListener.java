/*
 * Click listener that ignores every click; one shared instance serves all rows.
 */
package app.audio.list;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
