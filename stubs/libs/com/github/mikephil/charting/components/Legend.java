// Stand-in for MPAndroidChart's Legend (library not served): only its switch exists, the chart draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
