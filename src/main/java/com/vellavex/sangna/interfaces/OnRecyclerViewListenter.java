/*
 * Callbacks for a tap and a long press on a list row.
 */
package com.vellavex.sangna.interfaces;

import android.view.View;

public interface OnRecyclerViewListenter {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
