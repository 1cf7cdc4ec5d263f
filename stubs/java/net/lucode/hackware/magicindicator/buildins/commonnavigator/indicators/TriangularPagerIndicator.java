// Stand-in for the MagicIndicator tab strip library: plain, keeps what is set so the app's code runs.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * A thin line along the bottom with a small triangle rising from it under the current title.
 * While the pager scrolls, the triangle moves between the two titles in step with the offset.
 */
public class TriangularPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int lineColor = Color.WHITE;
    private List<Rect> titleBounds = Collections.emptyList();
    private int currentPosition;
    private float positionOffset;

    public TriangularPagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    @Override
    public void onTitleBounds(List<Rect> bounds) {
        titleBounds = new ArrayList<>(bounds);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        currentPosition = position;
        positionOffset = offset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        positionOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** The x of the triangle's tip, or -1 before the titles are laid out. */
    public float getTriangleCenterX() {
        if (currentPosition < 0 || currentPosition >= titleBounds.size()) {
            return -1f;
        }
        float from = titleBounds.get(currentPosition).exactCenterX();
        if (currentPosition + 1 < titleBounds.size()) {
            float to = titleBounds.get(currentPosition + 1).exactCenterX();
            return from + (to - from) * positionOffset;
        }
        return from;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float lineHeight = 2 * density;
        float half = 7 * density;
        float height = 5 * density;
        float bottom = getHeight();
        paint.setColor(lineColor);
        canvas.drawRect(0, bottom - lineHeight, getWidth(), bottom, paint);
        float x = getTriangleCenterX();
        if (x < 0) {
            return;
        }
        path.reset();
        path.moveTo(x - half, bottom - lineHeight);
        path.lineTo(x, bottom - lineHeight - height);
        path.lineTo(x + half, bottom - lineHeight);
        path.close();
        canvas.drawPath(path, paint);
    }
}
