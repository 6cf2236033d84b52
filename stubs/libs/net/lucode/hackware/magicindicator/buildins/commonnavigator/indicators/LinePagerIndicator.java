// Stand-in for MagicIndicator's LinePagerIndicator (library not served): a coloured line under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line is as wide as the title's text; any other mode spans the whole title. */
    public static final int MODE_WRAP_CONTENT = 1;

    private int mode;
    private Integer[] colors = {Color.BLACK};
    private View selectedTitle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /** The first colour is used. */
    public void setColors(Integer... colors) {
        if (colors != null && colors.length > 0) this.colors = colors;
        invalidate();
    }

    @Override
    public void onPageSelected(View selectedTitle) {
        this.selectedTitle = selectedTitle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (selectedTitle == null) return;
        float left = selectedTitle.getLeft();
        float right = selectedTitle.getRight();
        if (mode == MODE_WRAP_CONTENT && selectedTitle instanceof TextView) {
            TextView tv = (TextView) selectedTitle;
            float textWidth = tv.getPaint().measureText(tv.getText().toString());
            float center = (left + right) / 2;
            left = center - textWidth / 2;
            right = center + textWidth / 2;
        }
        float lineHeight = 2 * getResources().getDisplayMetrics().density;
        // Only the first colour is drawn, and the line moves only when a new title is selected.
        // MagicIndicator's LinePagerIndicator instead blends its colours and slides the line while
        // the pager scrolls.
        paint.setColor(colors[0]);
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }
}
