/*
 * Supplies a spinner wheel with one centred text row per array element, rendered through
 * String.valueOf. Item rows and blank filler rows are built by the same text-view factory, and a
 * recycled TextView is refilled instead of creating a new one.
 */
package adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter that shows the items of an array as text rows.
 */
public class ArrayWheelAdapter<T> extends AbstractWheelAdapter {

    private static final int TEXT_COLOR = 0xFF101010;
    private static final int DEFAULT_TEXT_SIZE = 24;

    private final Context context;
    private final T[] items;
    private int textSize = DEFAULT_TEXT_SIZE;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Text size in pixels.
     */
    public void setTextSize(int textSize) {
        // Affects only views built after the call, because recycled rows keep the size they were
        // created with.
        this.textSize = textSize;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An index outside 0..length-1 yields null rather than a view.
        if (index < 0 || index >= items.length)
            return null;
        // Only views created earlier by this adapter are TextViews here, so reuse keeps their
        // original size and padding.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : newTextView();
        textView.setText(String.valueOf(items[index]));
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : newTextView();
        textView.setText("");
        return textView;
    }

    private TextView newTextView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(TEXT_COLOR);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Vertical padding is a third of the text size, so the default 24 gives 8 pixels above and
        // below.
        int padding = textSize / 3;
        textView.setPadding(0, padding, 0, padding);
        return textView;
    }
}
