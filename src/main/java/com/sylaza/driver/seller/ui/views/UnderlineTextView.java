/*
 * Text view that draws a dashed line under its text and adds room for it to the bottom padding.
 * Color and thickness come from the underlineColor and underlineHeight attributes, defaulting to
 * the text color and 2dp.
 */
package com.sylaza.driver.seller.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.sylaza.driver.seller.R;

/**
 * <pre>
 *     desc   : 带下划线的TextView
 * </pre>
 */
public class UnderlineTextView extends AppCompatTextView {

    private final Paint paint = new Paint();

    private int underLineColor;
    private int underlineHeight = 0;

    public UnderlineTextView(Context context) {
        this(context, null);
    }

    /**
     * Only this constructor reads the attributes; a view built through the three-argument
     * constructor alone keeps color and height at 0.
     */
    public UnderlineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UnderlineTextView);
        underLineColor = ta.getColor(R.styleable.UnderlineTextView_underlineColor, getTextColors().getDefaultColor());
        // getDimension returns pixels as a float, and the cast truncates it. For example, 2dp at
        // density 3 gives 6.
        underlineHeight = (int) ta.getDimension(R.styleable.UnderlineTextView_underlineHeight, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        ta.recycle();

        // The stroke is a fixed 3 px whatever underlineHeight is; underlineHeight only sets the
        // line's position and the padding. Dashes are 10 px drawn and 5 px gap, from phase 0.
        paint.setStrokeWidth(3);
        paint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUnderLineColor(int underLineColor) {
        this.underLineColor = underLineColor;
        paint.setColor(underLineColor);
    }

    @Override
    public void setPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // Every padding set through this method gets underlineHeight added at the bottom. For
        // example, a bottom of 10 with a height of 6 becomes 16.
        super.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + underlineHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The color is reapplied on every draw, so a setUnderLineColor call shows on the next
        // redraw.
        paint.setColor(underLineColor);
        // Software rendering is used so the dash effect applies to the line.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The line sits underlineHeight above the bottom edge and spans the full width. For
        // example, height 60 and underlineHeight 6 give y = 54.
        canvas.drawLine(0, getHeight() - underlineHeight, getWidth(), getHeight() - underlineHeight, paint);

    }
}
