/*
 * Feeds a sectioned country list in which Section rows are headers and Item rows are country
 * names. It uses two view types, so a recycled view is only reused for rows of its own kind.
 * Sizes, padding and typeface come from static fields of SelectCountryCodeActivity. Each Item's
 * text is looked up in that activity's name_code map, and the part of the result before the first
 * comma is shown next to the name.
 */
package com.app.oryxre_provider.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.oryxre_provider.R;
import com.app.oryxre_provider.activities.SelectCountryCodeActivity;

import java.util.List;

public class CountryCodeAdapter extends BaseAdapter {

    private List<Row> rows;

    /**
     * Must be called before the list asks for its count, because getCount reads rows directly. It
     * stores the given list as is and does not refresh the view.
     */
    public void setRows(List<Row> rows) {
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Row getItem(int i) {
        return rows.get(i);
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep section and country layouts in separate recycle pools; this must
        // agree with getItemViewType.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A Section is type 1 and anything else is type 0, so only Item rows reach the cast in the
        // first branch.
        return (getItem(position) instanceof Section) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater vi;
        // Views are looked up and styled again on every call, since no holder is kept.
        if (getItemViewType(position) == 0) {
            if (convertView == null) {
                vi = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = (LinearLayout) vi.inflate(R.layout.item_country, parent, false);
            }
            Item item = (Item) getItem(position);

            TextView textView1 = (TextView) convertView.findViewById(R.id.textView1);
            textView1.setText(item.text);
            // The text size is 4.5% of the screen width, cast to int: a width of 1080 gives 48.6,
            // which becomes 48 px. The vertical padding of w/28 gives 38 px.
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (SelectCountryCodeActivity.w * .045));
            textView1.setTextColor(Color.BLACK);
            textView1.setPadding(0, SelectCountryCodeActivity.w / 28, 0, SelectCountryCodeActivity.w / 28);

            // Every item text needs an entry in name_code; a missing one returns null and split
            // then throws.
            String code = SelectCountryCodeActivity.name_code.get(item.text);
            String[] myaa = code.split(",");

            TextView textView2 = (TextView) convertView.findViewById(R.id.textView2);
            textView2.setText(myaa[0]);
            textView2.setTypeface(SelectCountryCodeActivity.tf_normal);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (SelectCountryCodeActivity.w * .045));
            textView2.setTextColor(Color.GRAY);
            textView2.setPadding(0, SelectCountryCodeActivity.w / 28, SelectCountryCodeActivity.w / 32, SelectCountryCodeActivity.w / 28);
        } else {
            if (convertView == null) {
                vi = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = (LinearLayout) vi.inflate(R.layout.item_country_section, parent, false);
            }

            Section section = (Section) getItem(position);

            TextView textView1 = (TextView) convertView.findViewById(R.id.textView1);
            textView1.setText(section.text);
            textView1.setTypeface(SelectCountryCodeActivity.tf_normal);
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (SelectCountryCodeActivity.w * .045));
            textView1.setTextColor(ContextCompat.getColor(SelectCountryCodeActivity.context, R.color.black));
            // The header padding is w/64 on the left and w/48 elsewhere, so a width of 1080 gives
            // 16 px and 22 px.
            textView1.setPadding(SelectCountryCodeActivity.w / 64, SelectCountryCodeActivity.w / 48, SelectCountryCodeActivity.w / 48, SelectCountryCodeActivity.w / 48);
        }

        return convertView;

    }

    /**
     * An empty base type; rows are told apart only by instanceof in getItemViewType.
     */
    public static abstract class Row {

    }

    public static final class Section extends Row {
        public final String text;

        public Section(String text) {
            this.text = text;
        }
    }

    public static final class Item extends Row {
        public final String text;


        public Item(String text) {
            this.text = text;
        }
    }

}
