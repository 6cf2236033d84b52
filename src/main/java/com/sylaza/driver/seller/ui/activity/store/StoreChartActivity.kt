/*
 * Shows one line chart per data series for a store, fetched from the server for the week, month or
 * year range selected by three tabs. The type, title and id arrive as intent extras, and the type
 * and id go into every request. Each tab click sets currentIndex and reloads the charts. setChart
 * reads currentIndex to choose the x-axis range and labels. So currentIndex must be updated before
 * the request is made, as startRefresh does.
 */
package com.sylaza.driver.seller.ui.activity.store

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.base.TitleBaseActivity
import com.sylaza.driver.seller.bean.ChartBean
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.net.CommonRequest
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.net.resp.ChartResp
import com.sylaza.driver.seller.utils.getID
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.sylaza.util.createView
import com.sylaza.util.getColorById
import com.sylaza.util.putStr
import com.sylaza.util.toStringWithOut0
import kotlinx.android.synthetic.main.activity_store_chart.*
import kotlinx.android.synthetic.main.item_chart.view.*
import java.util.ArrayList
import java.util.Calendar

class StoreChartActivity : TitleBaseActivity() {

    override fun getPanelInfo(): PanelInfo {
        return PanelInfo.ID_STORE_CHART
    }

    var type: String? = null
    var chartTitle: String? = null
    var id: String? = null
    /**
     * Each extra stays null when the intent has no extras, and putStr then receives null for type
     * and id.
     */
    override fun initIntent() {
        super.initIntent()
        if (intent.extras != null) {
            type = intent.extras.getString("type")
            chartTitle = intent.extras.getString("flag_title")
            id = intent.extras.getID()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_chart)
        setHeaderTitle(chartTitle)
        initView()
        startRefresh()
    }

    /**
     * Holds the highlighted tab so it can be greyed when another tab is chosen; initView sets it
     * to time1 to match the default first load.
     */
    var currentTextView: TextView? = null

    /**
     * The three tabs map to time values 1, 2 and 3, which are sent as the request's time parameter
     * and drive the axis formatting in setChart.
     */
    private fun initView() {
        currentTextView = time1
        time1.setOnClickListener {
            startRefresh(1, it)
        }

        time2.setOnClickListener {
            startRefresh(2, it)
        }

        time3.setOnClickListener {
            startRefresh(3, it)
        }
    }


    var currentIndex = 0
    /**
     * onCreate calls this with no arguments, giving index 1 and no view. Because currentIndex
     * starts at 0, that first call always goes ahead, and the tab colours are left as the layout
     * sets them.
     */
    private fun startRefresh(index: Int = 1, v: View? = null) {
        // Re-tapping the tab that is already selected sends no new request.
        if(index == currentIndex){
            return
        }
        if (v is TextView) {
            v.setTextColor(getColorById(R.color.main_color))
            currentTextView?.setTextColor(getColorById(R.color.gray_text))
            currentTextView = v
        }
        // Set before the request, so the formatter and axis range in setChart see the newly chosen
        // range when the response is drawn.
        currentIndex = index
        object :
            CommonRequest<ChartResp>(this, RequestApiInfo.CHART, HashMap<String, String>().apply {
                putStr("type", type)
                putStr("id", id)
                putStr("time", index.toString())
            }) {
            override fun onSuccess(result: ChartResp?) {
                // A null result leaves the charts already shown in place. A non-null result
                // replaces them all, even when datas is null or empty.
                if (result != null) {
                    charts_root.removeAllViews()
                    result.datas?.forEach {
                        // Each series gets its own inflated item view; the !! throws if createView
                        // returns null.
                        val chartItemView = createView(R.layout.item_chart)!!
                        chartItemView.title_tv.text = it.title
                        chartItemView.label_tv.text = it.lablel
                        setChart(chartItemView.line_chart, it)
                        charts_root.addView(chartItemView)
                    }
                }

            }

        }
    }

    /**
     * Styles the chart, sets the x-axis range for the current tab and plots the series as a single
     * line with no circles or value labels.
     */
    private fun setChart(chartView: LineChart, chartBean: ChartBean) {

        chartView.setDrawGridBackground(false)


        // no description text
        chartView.description.isEnabled = false

        // disable touch gestures
        chartView.setTouchEnabled(false)

        // enable dragging, disable scaling
        chartView.isDragEnabled = true
        chartView.setScaleEnabled(false)

        // if disabled, scaling can be done on x- and y-axis separately
        chartView.setPinchZoom(false)


        chartView.xAxis.apply {
            setAvoidFirstLastClipping(true)
            axisMinimum = 0f
            setDrawGridLines(false)


            setDrawAxisLine(false)
            textColor = getColorById(R.color.gray_text)
            textSize = 12f

            position = XAxis.XAxisPosition.BOTTOM

            valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    // Evaluated each time a label is drawn, so it uses currentIndex as it is at
                    // draw time rather than when the chart was built.
                    return when (currentIndex) {
                        1 -> {
                            //周
                            when (value) {
                                // Range 1 labels positions 1 to 7 with the weekday characters; any
                                // other value gets an empty label.
                                1f -> "一"
                                2f -> "二"
                                3f -> "三"
                                4f -> "四"
                                5f -> "五"
                                6f -> "六"
                                7f -> "日"
                                else -> ""
                            }

                        }
                        2 -> {
                            // Range 2 labels only multiples of 4, so a 31-day month shows 4, 8, 12
                            // and so on up to 28, and every other position stays blank.
                            if ((value % 4) == 0f) {
                                value.toStringWithOut0()
                            } else {
                                ""
                            }
                        }
                        // Range 3 labels only positions 1, 4, 8 and 12 of the year axis.
                        3 -> {
                            when (value) {
                                1f -> "一"
                                4f -> "四"
                                8f -> "八"
                                12f -> "十二"

                                else -> ""
                            }
                        }
                        else -> ""
                    }
                }

            }
            // The range is set only when the series has data. Otherwise the axis keeps the chart
            // library's own range.
            if (chartBean.datas != null) {
                axisMaximum = when (currentIndex) {
                    1 -> {
                        7f
                    }
                    2 -> {
                        // For the month range the axis ends at the last day of the current month,
                        // for example 30 in a 30-day month.
                        getCurrentMonthDay().toFloat()
                    }
                    3 -> {
                        12f
                    }
                    else -> {
                        0f
                    }
                }

                // One label slot per unit, so the formatter is asked about each whole position and
                // blanks out the ones it skips.
                labelCount = axisMaximum.toInt()
            }




        }

        val leftAxis = chartView.axisLeft
        leftAxis.axisMinimum = 0f
        leftAxis.gridColor = getColorById(R.color.horizontal_line_color)
        leftAxis.textColor = getColorById(R.color.gray_text)
        leftAxis.textSize = 12f
        val rightAxis = chartView.axisRight
        rightAxis.isEnabled = false


        chartView.legend.isEnabled = false


        val values = ArrayList<Entry>()


        chartBean.datas?.also {
            for (i in it.indices) {
                // Each point is a pair of x and then y. Entries with fewer than two elements are
                // skipped, and any elements after the second are ignored.
                if (it[i].size > 1) {
                    val value = it[i]
                    values.add(
                        Entry(
                            value[0].toFloat(), value[1].toFloat()
                        )
                    )
                }
            }
        }


        val set1: LineDataSet

        // create a dataset
        set1 = LineDataSet(values, "DataSet 1")

        set1.setDrawIcons(false)


        set1.color = getColorById(R.color.main_color)
        set1.setDrawValues(false)
        set1.setDrawCircles(false)
        set1.lineWidth = 1f


        // create a data object with the data sets
        val data = LineData(set1)
        chartView.data = data
        chartView.invalidate()
    }

    /**
     * Returns the number of days in the current month.
     */
    fun getCurrentMonthDay(): Int {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DATE, 1)//把日期设置为当月第一天
        // roll changes only the day field, so stepping back from day 1 wraps to the month's last
        // day without moving to the previous month. For example, a 28-day February gives 28.
        calendar.roll(Calendar.DATE, -1)//日期回滚一天，也就是最后一天
        return calendar.get(Calendar.DATE)
    }


}
