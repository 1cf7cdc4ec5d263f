// Stand-in for the MagicIndicator tab strip library: plain, keeps what is set so the app's code runs.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A text title: the normal colour while not selected, the selected colour while selected. */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    private int normalColor = Color.GRAY;
    private int selectedColor = Color.BLACK;
    private boolean titleSelected;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setTextColor(normalColor);
    }

    public void setNormalColor(int color) {
        normalColor = color;
        // Recolours the text at once; in MagicIndicator this setter and setSelectedColor only
        // store the colour, which shows at the next select or deselect.
        applyColor();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        applyColor();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        titleSelected = true;
        applyColor();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleSelected = false;
        applyColor();
    }

    private void applyColor() {
        setTextColor(titleSelected ? selectedColor : normalColor);
    }
}
