// Replacement for achartengine's series renderer: the colour of one series' bars.
package org.achartengine.renderer;

import android.graphics.Color;

public class XYSeriesRenderer {

    private int color = Color.BLUE;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /** Bars are always filled; points are not drawn by this replacement. */
    public void setFillPoints(boolean fill) {
    }
}
