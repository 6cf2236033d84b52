/*
 * Ties each CarBean field to a view id and a binder: a presenter calls getInfoView on an entry,
 * which runs that entry's lambda to build an anonymous image or text binder that reads one bean
 * property. Gravity and tag text are read only from constructor arguments, and no entry supplies
 * them, so both stay null.
 */
package com.sylaza.driver.seller.mvp.presenter.info

import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.bean.CarBean
import com.sylaza.mvp.view.ImageInfoBindView
import com.sylaza.mvp.view.InfoBindView
import com.sylaza.mvp.view.TextInfoBindView

/**
 * Each constant holds a factory lambda instead of a binder, so it creates its binder on demand
 * rather than sharing one instance.
 */
enum class CarAuth(var getInfoBindView: () -> InfoBindView<*,*>,
                   var mGravity: Int? = null,
                   var mTagText: String? = null):
        Auth, IInfoView
{
    ICON(
            {object : ImageInfoBindView<CarBean>(
                    R.id.car_icon,
                    {it.logo}){}}),
    NAME(
            {object : TextInfoBindView<CarBean>(
                    R.id.car_name,
                    {it.name}){}}),

    TRAVEL(
            {object : TextInfoBindView<CarBean>(
                    R.id.car_travel,
                    {it.travel.toString()}){}}),
    LAST_UPKEEP_DISTANCE(
            {object : TextInfoBindView<CarBean>(
                    R.id.car_last_upkeep_distance,
                    {it.lastUpKeepDistance}){}}),
    LAST_UPKEEP_TIME(
            {object : TextInfoBindView<CarBean>(
                    R.id.car_last_upkeep_time,
                    {it.lastUpKeepTime}){}}),
    BUY_TIME(
            {object : TextInfoBindView<CarBean>(
                    R.id.car_buy_time,
                    {it.buyTime}){}}),
    SELL_NAME(
            {object : TextInfoBindView<CarBean>(
                    R.id.car_sell_name,
                    {it.sellName}){}});


    override fun getInfoView(): InfoBindView<*, *>?
        = getInfoBindView()

    // Setters are intentionally ignored; values come from the constructor fields.
    override var tagText: String?
        get() = mTagText
        set(value) {}

    override var gravity: Int?
        get() = mGravity
        set(value) {}
}
