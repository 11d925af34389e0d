// Stand-in for AndroidX AppCompat's AlertDialog: a plain Dialog showing a title, a custom view and its buttons.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertDialog extends Dialog {
    private Button positiveButton;
    private Button negativeButton;

    AlertDialog(AlertController.b params) {
        super(params.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * params.context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(params.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        if (params.d != null) {
            TextView title = new TextView(params.context);
            title.setText(params.d);
            title.setTextSize(20);
            content.addView(title);
        }
        View view = params.o;
        if (view == null && params.n != 0) {
            view = LayoutInflater.from(params.context).inflate(params.n, content, false);
        }
        if (view != null) {
            content.addView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        LinearLayout buttons = new LinearLayout(params.context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        if (params.h != null) {
            negativeButton = makeButton(params.h, params.i, DialogInterface.BUTTON_NEGATIVE);
            buttons.addView(negativeButton);
        }
        if (params.f != null) {
            positiveButton = makeButton(params.f, params.g, DialogInterface.BUTTON_POSITIVE);
            buttons.addView(positiveButton);
        }
        content.addView(buttons);
        setContentView(content);
    }

    /** A button that calls its listener with this dialog and which, then closes the dialog. */
    private Button makeButton(CharSequence text, DialogInterface.OnClickListener listener,
            int which) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(AlertDialog.this, which);
                }
                dismiss();
            }
        });
        return button;
    }

    /** The button for which: -1 positive, -2 negative; null if that button was not given. */
    public Button c(int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            return positiveButton;
        }
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            return negativeButton;
        }
        return null;
    }

    public static class Builder {
        public final AlertController.b a;

        public Builder(Context context) {
            this.a = new AlertController.b(context);
        }

        /** Builds the dialog from a; it is not shown yet. */
        public AlertDialog a() {
            return new AlertDialog(a);
        }
    }
}
