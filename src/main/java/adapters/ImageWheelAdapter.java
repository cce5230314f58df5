package adapters;

import android.content.Context;

import java.util.ArrayList;

/**
 * Wheel adapter that shows images from a list of URLs.
 */
public class ImageWheelAdapter extends AbstractWheelImageAdapter {

    // Values

    public static final int DEFAULT_MAX_VALUE = 9;



    private static final int DEFAULT_MIN_VALUE = 0;

    // Format
    private String format;

    // Wheel Values
    private int minValue, maxValue;
    ArrayList<String> images;
    /**
     * Constructor
     *
     * @param minValue the wheel minimum value
     * @param maxValue the wheel maximum value
     */
    public ImageWheelAdapter(Context context, int minValue, int maxValue, String format, ArrayList<String> images) {
        // This uses the plain ImageView item resource and no image view id.
        super(context);

        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.images = images;


    }


    @Override
    public CharSequence getItemText(int index) {
            if (index >= 0 && index < getItemsCount())
                return images.get(index);
            else
                return null;
    }


    @Override
    public int getItemsCount() {
        // The count is maxValue itself, not maxValue minus minValue. Indices run 0..maxValue-1, so
        // images must hold at least maxValue entries or get throws.
        return maxValue;
    }


}
