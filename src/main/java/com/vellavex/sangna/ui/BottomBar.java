/*
 * Builds a horizontal row of five equal-width text tabs in code, one for each string in TAB_NAMES.
 * Tapping a tab calls setSelectedState with that tab's index. setSelectedState marks that tab
 * selected, unmarks all the others and reports the index to the single registered listener.
 * Callers can also call it directly to select a tab.
 */
package com.vellavex.sangna.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellavex.sangna.R;

/**
 * The five tabs at the bottom of the main screen: sauna, device, health, test and my.
 */
public class BottomBar extends LinearLayout {

    /**
     * The position of each string is the index that the listener receives, so reordering this
     * array changes what each index means to the listener.
     */
    private static final int[] TAB_NAMES = {R.string.sangna_room, R.string.device, R.string.function,
            R.string.test, R.string.my};
    private final TextView[] tabs = new TextView[TAB_NAMES.length];
    private OnItemChangedListener listener;

    public interface OnItemChangedListener {
        void onItemChanged(int which);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TAB_NAMES.length; i++) {
            // A final copy of i is needed for the click listener to capture, so each tab reports
            // its own index.
            final int which = i;
            TextView tab = new TextView(context);
            tab.setText(TAB_NAMES[i]);
            tab.setGravity(Gravity.CENTER);
            // The text colour is a state list, so it changes with setSelected in setSelectedState.
            tab.setTextColor(getResources().getColorStateList(R.color.text_selectable));
            tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_icon, 0, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedState(which);
                }
            });
            // A width of 0 with weight 1 splits the row evenly, for example 1080 px into five tabs
            // of 216 px each.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs[i] = tab;
        }
    }

    public void setOnItemChangedListener(OnItemChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the tab as selected and tells the listener.
     */
    public void setSelectedState(int which) {
        // An index outside 0 to 4 unselects every tab but is still passed to the listener.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == which);
        }
        // Without a listener the tab highlight still changes; nothing else happens.
        if (listener != null) {
            listener.onItemChanged(which);
        }
    }
}
