// Stand-in for Material Components' NavigationView: one tappable text row per item of the menu its layout names.
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Builds a scrolling column of title-only text rows from the layout's menu resource; unlike
 * Material Components, there is no header, icon, checked highlight or group divider.
 */
public class NavigationView extends ScrollView {
    private OnNavigationItemSelectedListener listener;

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    /** Reads the menu from the layout attribute named "menu", in any namespace. */
    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
        int menuId = 0;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                menuId = attrs.getAttributeResourceValue(i, 0);
            }
        }
        if (menuId != 0) {
            PopupMenu holder = new PopupMenu(context, this);
            holder.getMenuInflater().inflate(menuId, holder.getMenu());
            addRows(rows, holder.getMenu());
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /** One row per visible item; a submenu's items follow their parent's row. */
    private void addRows(LinearLayout rows, Menu menu) {
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener's boolean result is ignored here; in Material Components,
                        // true shows the item as checked.
                        listener.onNavigationItemSelected(item);
                    }
                }
            });
            rows.addView(row);
            if (item.hasSubMenu()) {
                addRows(rows, item.getSubMenu());
            }
        }
    }
}
