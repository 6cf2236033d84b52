// Stand-in for MPAndroidChart's Description (library not served): the chart's description, which has no text here, so only its switch exists.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
