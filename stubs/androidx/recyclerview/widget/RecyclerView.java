// Stand-in for AndroidX RecyclerView: a vertical LinearLayout holding one row per adapter item, all made at once.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows one row per item of adapter, replacing the rows shown before. */
    public void setAdapter(Adapter<?> adapter) {
        removeAllViews();
        if (adapter != null) {
            addRows(adapter);
        }
    }

    /** Rows are always laid out one under another, whatever the layout manager. */
    public void setLayoutManager(LayoutManager layoutManager) {
    }

    /** Nothing to tune: every row is made up front. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    private <VH extends ViewHolder> void addRows(Adapter<VH> adapter) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            VH holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }
}
