// Stand-in for AndroidX LinearLayoutManager: a marker; RecyclerView always stacks its rows vertically.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
