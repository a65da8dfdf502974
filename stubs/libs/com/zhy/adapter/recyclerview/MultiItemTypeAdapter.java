/* Stand-in for the com.zhy recyclerview base adapter (baseAdapter-recyclerview), which no registry serves: only the members this app calls. */
package com.zhy.adapter.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app uses only the item-click listener type of this adapter: its own BaseRecyclerAdapter
 * takes one and calls it with the tapped row's position.
 */
public final class MultiItemTypeAdapter {

    private MultiItemTypeAdapter() {
    }

    public interface OnItemClickListener {

        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
