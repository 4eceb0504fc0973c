// Small replacement for LRecyclerView (com.github.jdsjlzx): row click, position = data index.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
