/*
 * Sets a caller-supplied OrderBean into fixed states by changing it in place; no helper makes a
 * copy. Each helper writes only the fields it names, such as stateEnum, orderType and sometimes
 * repairItems, so any other field keeps whatever value the order already had. initOrderDetailTest
 * goes further: it fills in prices, a fault description, fault images and two repair items with
 * their products. It then hands back the same instance it was given.
 */
package com.sylaza.driver.seller.utils

import com.sylaza.bean.ImageInfoBean
import com.sylaza.driver.seller.bean.OrderBean
import com.sylaza.driver.seller.bean.OrderStatus
import com.sylaza.driver.seller.bean.RepairItem
import com.sylaza.driver.seller.bean.RepairProduct

class TestUtil {
    companion object{
        fun orderBeanNormalCancel(order: OrderBean) {
            order.stateEnum = OrderStatus.S_0_Cancel
            order.orderType = 1
            // Clearing repairItems means a cancelled order of type 1 ends up with no repair items
            // at all.
            order.repairItems = null
        }

        fun orderBeanNormalRefound(order: OrderBean) {
            order.stateEnum = OrderStatus.S_10_REFUND
            order.orderType = 1
            // The refund state is set the same way as the cancel above, and repairItems is cleared
            // here too.
            order.repairItems = null
        }

        /**
         * Unlike the two helpers above, this one leaves repairItems alone, so any items already on
         * the order remain.
         */
        fun orderBeanRepairCancel(order: OrderBean) {
            order.stateEnum = OrderStatus.S_0_Cancel
            order.orderType = 2
        }

        /**
         * repairItems is not touched here either, so an order that already had items keeps them.
         */
        fun normal_wait_store(order: OrderBean) {
            order.orderType = 1
            order.stateEnum = OrderStatus.S_3_WAIT_STORE
        }

        fun initOrderDetailTest(order: OrderBean): OrderBean {
            order.orderType = 1
            // totalPrice2 is stored as a String, while discountAmount2, discountAmount and
            // checkFee are Doubles; both discount fields get the same 50.0.
            order.totalPrice2 = "200"
            order.discountAmount2 = 50.0
            order.discountAmount = 50.0
            order.checkFee = 200.0

            order.faultDesc = """
            第一位：生产国别代码
第二位：生产或归口部门代码
第三位：车型类别代码
第四位：乘员安全保护装置代码
第五位：车型系列代码
        """.trimIndent()

            order.faultImgs = arrayListOf(
                ImageInfoBean("https://f10.baidu.com/it/u=4247442657,1002415689&fm=76"),
                ImageInfoBean("https://f10.baidu.com/it/u=4247442657,1002415689&fm=76"),
                ImageInfoBean("https://f10.baidu.com/it/u=4247442657,1002415689&fm=76"),
                ImageInfoBean("https://f10.baidu.com/it/u=4247442657,1002415689&fm=76"),
            )

            // The list holds two repair items, and each one has its own products and images. If
            // price times count is summed, the first item comes to 2 × 200.0 × 1 = 400.0 and the
            // second to 200.0 × 6 = 1200.0.
            order.repairItems = arrayListOf(RepairItem().apply {
                desc = "刹车片已经太薄了，建议马上更换。可能导致安全问题。"
                products = arrayListOf(RepairProduct().apply {
                    name = "国产刹车片"
                    price = 200.0
                    count = 1
                }, RepairProduct().apply {
                    name = "国产刹车片"
                    price = 200.0
                    count = 1
                })
                faultImgs = arrayListOf(
                    ImageInfoBean("https://f10.baidu.com/it/u=4247442657,1002415689&fm=76"),
                    ImageInfoBean("https://f10.baidu.com/it/u=4247442657,1002415689&fm=76"),
                    ImageInfoBean("https://f10.baidu.com/it/u=4247442657,1002415689&fm=76"),
                    ImageInfoBean("https://f10.baidu.com/it/u=4247442657,1002415689&fm=76"),
                )
            }, RepairItem().apply {
                desc = "波箱油低于警戒线"
                products = arrayListOf(RepairProduct().apply {
                    name = "采埃孚 6HP （ZF 6速）波箱油"
                    price = 200.0
                    count = 6
                })
                faultImgs = arrayListOf(
                    ImageInfoBean("https://f10.baidu.com/it/u=4247442657,1002415689&fm=76"),
                    ImageInfoBean("https://f10.baidu.com/it/u=4247442657,1002415689&fm=76"),
                    ImageInfoBean("https://f10.baidu.com/it/u=4247442657,1002415689&fm=76"),
                )
            })

            // The returned object is the argument itself, so the caller's reference already shows
            // every change.
            return order
        }
    }
}
