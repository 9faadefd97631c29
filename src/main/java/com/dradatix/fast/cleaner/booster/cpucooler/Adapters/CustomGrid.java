/*
 * Feeds the home grid. Each position pairs a fixed icon with the title at the same index of the
 * grid_titles string array, and each position doubles as its item id.
 */
package com.dradatix.fast.cleaner.booster.cpucooler.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatix.fast.cleaner.booster.cpucooler.R;

/**
 * The home actions in HomeFragment's order: 0 cache scan, 1 boost, 2 antivirus, 3 cooling.
 */
public class CustomGrid extends BaseAdapter {
    private static final int[] ICONS = {R.drawable.cache, R.drawable.boost, R.drawable.antivirus, R.drawable.cooling};
    private final Context context;
    private final String[] titles;

    public CustomGrid(Context context) {
        this.context = context;
        titles = context.getResources().getStringArray(R.array.grid_titles);
    }

    @Override
    public int getCount() {
        // The count comes from the icons alone. grid_titles must therefore hold at least four
        // entries, or getItem and getView throw ArrayIndexOutOfBoundsException.
        return ICONS.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null view is inflated. Both the icon and the text are set on every call, so a
        // recycled row never keeps another row's content.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        ((ImageView) convertView.findViewById(R.id.grid_image)).setImageResource(ICONS[position]);
        ((TextView) convertView.findViewById(R.id.grid_text)).setText(titles[position]);
        return convertView;
    }
}
