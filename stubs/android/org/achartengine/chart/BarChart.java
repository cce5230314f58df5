// Replacement for achartengine's bar chart type: GraphicalView draws the bars; DEFAULT puts each series' bars side by side.
package org.achartengine.chart;

public class BarChart {

    public enum Type {
        DEFAULT
    }
}
