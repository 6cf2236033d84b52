// Stand-in for MPAndroidChart's Legend (library not served): when enabled, the chart draws each data set's colour and label below it.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
