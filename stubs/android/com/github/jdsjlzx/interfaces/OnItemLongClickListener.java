// Small replacement for LRecyclerView (com.github.jdsjlzx): row long click, position = data index.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
