/*
 * Builds wheel item views that each show an image, using the string from getItemText as the image
 * URL and loading it with Picasso. getItem reuses or creates an item view through getView, finds
 * the ImageView inside it with getImageView, loads the image, and then calls the
 * configureImageView hook. getEmptyItem builds empty items from a separate resource. In getView, a
 * resource of -1 creates a bare ImageView, 0 creates nothing, and any other value is inflated as a
 * layout.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import antistatic.spinnerwheel.R;

import com.squareup.picasso.Picasso;

/**
 * Abstract wheel adapter
 * that shows images
 */
public abstract class AbstractWheelImageAdapter extends AbstractWheelAdapter {
    // Default text color
    public static final int DEFAULT_TEXT_COLOR = 0xFF101010;
    // Default text size
    public static final int DEFAULT_TEXT_SIZE = 24;
    // Text settings

    public static final int LABEL_COLOR = 0xFF700070;
    // Item resource that creates a plain ImageView
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    // No resource constant
    protected static final int NO_RESOURCE = 0;
    // Image view resource Id
    protected int itemTextResourceId;
    // Empty items resource Id
    protected int emptyItemResourceId;
    // Context
    protected Context context;
    /**
     * Both values are overwritten on each getItem call with the pixel size of the placeholder
     * bitmap.
     */
    int width_pager;
    int height_pager;
    // Layout inflater
    protected LayoutInflater inflater;
    // Item resources Ids
    protected int itemResourceId;
    private int textColor = DEFAULT_TEXT_COLOR;

    // Text size
    private int textSize = DEFAULT_TEXT_SIZE;
    // Text typeface
    private Typeface textTypeface;
    protected AbstractWheelImageAdapter(Context context) {
        this(context, TEXT_VIEW_ITEM_RESOURCE);
    }


    protected AbstractWheelImageAdapter(Context context, int itemResource) {
        this(context, itemResource, NO_RESOURCE);
    }


    /**
     * itemTextResource is the id of the ImageView inside the inflated item layout. With
     * NO_RESOURCE, the item view itself must be the ImageView. The inflater is fetched once here
     * and reused by getView.
     */
    protected AbstractWheelImageAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    public int getItemResource() {
        return itemResourceId;
    }


    public void setItemResource(int itemResource) {
        this.itemResourceId = itemResource;
    }


    public int getItemImageResource() {
        return itemTextResourceId;
    }


    public void setItemImageResource(int itemTextResource) {
        this.itemTextResourceId = itemTextResource;
    }

    public int getEmptyItemResource() {
        return emptyItemResourceId;
    }


    public void setEmptyItemResource(int emptyItemResourceId) {
        this.emptyItemResourceId = emptyItemResourceId;
    }


    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Indexes outside 0 to getItemsCount() minus one give null. With a count of 9, index 9
        // returns null.
        if (index >= 0 && index < getItemsCount()) {
            // A recycled view is rebound as it is, and only a missing view is created or inflated.
            if (convertView == null) {
                convertView = getView(itemResourceId, parent);
            }
            ImageView imageView = getImageView(convertView, itemTextResourceId);
            if (imageView != null) {
                String url = "";
                url += getItemText(index);
                url = url != null ? url : "";

                // Images are scaled to the size of the placeholder drawable
                BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.basketball);
                // The cast requires the placeholder to be a BitmapDrawable, and its bitmap width
                // and height become the resize target.
                width_pager = drawable.getBitmap().getWidth();
                height_pager = drawable.getBitmap().getHeight();
                // Picasso shows the placeholder until the download finishes, so configureImageView
                // runs before the real image is shown.
                Picasso.with(context).load(url).resize(width_pager,height_pager).placeholder(R.drawable.basketball).into(imageView);
                configureImageView(imageView);
            }

            return convertView;
        }
        return null;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            // emptyItemResourceId starts as NO_RESOURCE, so getView returns null until a resource
            // is set, and this method then returns null.
            convertView = getView(emptyItemResourceId, parent);
        }
        if (convertView instanceof ImageView) {
            configureImageView((ImageView) convertView);
        }

        return convertView;
    }


    private ImageView getImageView(View view, int id) {
        try {
            // If no id is set, the view must itself be an ImageView, otherwise null is returned.
            // If an id is set, the child with that id is looked up.
            if (id == NO_RESOURCE && view instanceof ImageView) {
                return (ImageView) view;
            } else if (id != NO_RESOURCE) {
                return (ImageView) view.findViewById(id);
            } else {
                return null;
            }
        } catch (ClassCastException e) {
            Log.e("AbstractWheelAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException(
                    "AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }
    }


    private View getView(int resource, ViewGroup parent) {
        switch (resource) {
            case NO_RESOURCE:
                return null;
            case TEXT_VIEW_ITEM_RESOURCE:
                return new ImageView(context);
            default:
                return inflater.inflate(resource, parent, false);
        }
    }

    /**
     * Called for every bound item ImageView and for empty items that are ImageViews. It does
     * nothing unless overridden.
     */
    protected void configureImageView(ImageView imageView) {

    }


    /**
     * Whatever is returned is used as the image URL for that index.
     */
    protected abstract CharSequence getItemText(int index);
}
