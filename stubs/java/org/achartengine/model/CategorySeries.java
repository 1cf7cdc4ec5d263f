// Stand-in for the AChartEngine chart library: plain, keeps what is set so the app's code runs.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled list of (category, value) entries. An entry added without a category is named by its
 * position, counting from 1.
 */
public class CategorySeries {
    private final String title;
    private final List<String> categories = new ArrayList<>();
    private final List<Double> values = new ArrayList<>();

    public CategorySeries(String title) {
        this.title = title;
    }

    public synchronized void add(double value) {
        add(String.valueOf(categories.size() + 1), value);
    }

    public synchronized void add(String category, double value) {
        categories.add(category);
        values.add(value);
    }

    public synchronized int getItemCount() {
        return values.size();
    }

    public synchronized double getValue(int index) {
        return values.get(index);
    }

    public synchronized String getCategory(int index) {
        return categories.get(index);
    }

    /** The same values as points: entry k becomes (k + 1, value k), under the same title. */
    public synchronized XYSeries toXYSeries() {
        XYSeries series = new XYSeries(title);
        for (int k = 0; k < values.size(); k++) {
            series.add(k + 1, values.get(k));
        }
        return series;
    }
}
