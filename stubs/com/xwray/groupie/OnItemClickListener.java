// Stand-in for the Groupie RecyclerView library (com.xwray.groupie), which is not served here.
// Written from the app's callers: only the members they call or override.
package com.xwray.groupie;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(Item<?> item, View view);
}
