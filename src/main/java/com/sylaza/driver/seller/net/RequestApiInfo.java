/*
 * Lists the server endpoints that VolleyImpl calls, each pairing the class a reply payload is
 * parsed into with the path appended to App.hostUrl. startVolley reads the path through getType to
 * build the URL, and mapToJsonString uses it to label the debug log. handleResponse reads the
 * class through getDataModel to parse the inner json field of a decrypted reply. Being an enum,
 * the set is fixed when compiled, and each endpoint is one shared instance reached by name, such
 * as RequestApiInfo.LOGIN.
 */
package com.sylaza.driver.seller.net;

import com.sylaza.base.CommonResp;
import com.sylaza.base.MyProfitResp;
import com.sylaza.base.RequireOrderStateResp;
import com.sylaza.driver.seller.bean.CheckTelBean;
import com.sylaza.driver.seller.bean.RegisterBean;
import com.sylaza.driver.seller.bean.ServiceResp;
import com.sylaza.driver.seller.bean.ServicesResp;
import com.sylaza.driver.seller.bean.TokenResp;
import com.sylaza.driver.seller.bean.UserBean;
import com.sylaza.driver.seller.net.resp.CardsResp;
import com.sylaza.driver.seller.net.resp.ChartResp;
import com.sylaza.driver.seller.net.resp.CouponResp;
import com.sylaza.driver.seller.net.resp.DistributionResp;
import com.sylaza.driver.seller.net.resp.HotKeysResp;
import com.sylaza.driver.seller.net.resp.InnerServicesResp;
import com.sylaza.driver.seller.net.resp.MessageChildListResp;
import com.sylaza.driver.seller.net.resp.MessagesResp;
import com.sylaza.driver.seller.net.resp.NoticeResp;
import com.sylaza.driver.seller.net.resp.OrderResp;
import com.sylaza.driver.seller.net.resp.OrdersResp;
import com.sylaza.driver.seller.net.resp.PointResp;
import com.sylaza.driver.seller.net.resp.PostResp;
import com.sylaza.driver.seller.net.resp.PostsResp;
import com.sylaza.driver.seller.net.resp.ProductsResp;
import com.sylaza.driver.seller.net.resp.ProfitsResp;
import com.sylaza.driver.seller.net.resp.RedPointResp;
import com.sylaza.driver.seller.net.resp.RepairItemResp;
import com.sylaza.driver.seller.net.resp.RepairItemsResp;
import com.sylaza.driver.seller.net.resp.SearchResp;
import com.sylaza.driver.seller.net.resp.StoreResp;
import com.sylaza.driver.seller.net.resp.TotalPointResp;
import com.sylaza.driver.seller.net.resp.UserResponse;
import com.sylaza.interfaces.IApi;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Implementing IApi lets startVolley and handleResponse take these constants, or any other IApi,
 * through the same code; Serializable adds nothing beyond what every Java enum already has.
 */
public enum RequestApiInfo implements Serializable, IApi {
    /**
     * 注册
     */
    REGISTER(RegisterBean.class,"/storeUsers/sign"),
    /**
     * 登陆
     */
    LOGIN(UserResponse.class,"/storeUsers/login"),
    /**
     * 公用配置
     */
    COMMON_CONFIG(RedPointResp.class,"/common/config"),
    /**
     * 获取消息列表
     */
    MESSAGE_LIST(MessageChildListResp.class,"/messages/list"),
    /**
     * 获取公告列表
     */
    NOTICE(NoticeResp.class,"eps_v1_notice"),
    /**
     * 检查手机号是否已注册
     */
    V3_CHECK_TEL_REG(CheckTelBean.class,"/storeUsers/accountChk"),
    /**
     * 修改用户资料
     */
    USER_INFO_EDIT(UserResponse.class,"/storeUsers/edit"),
    /**
     * 刷新用户信息
     */
    GET_USER_INFO(UserResponse.class,"/storeUsers/findOne"),
    /**
     * 忘记密码
     */
    FORGET_PASSWORD(UserBean.class,"/storeUsers/resetPwd"),
    /**
     * 修改用户绑定手机号
     */
    USER_BANG_DING_TEL(UserBean.class,"/storeUsers/resetAccount"),
    /**
     * 获取阿里云token
     */
    ALI_TOKEN(TokenResp.class,"/ali/token"),
    /**
     * 添加维修项
     */
    ADD_REPAIR_ITEM(RepairItemResp.class,"/repairs/editRepairItem"),
    /**
     * 资讯列表
     */
    NEWS_QA_LIST(PostsResp.class,"/topics/list"),
    /**
     * 详情
     */
    DETAIL(PostResp.class,"/topics/detail"),
    /**
     * 发表提问/回复 (AddPresenter reads every add answer as a RepairItemResp)
     */
    ADD_QUESTION(RepairItemResp.class,"/topics/add"),
    /**
     * 查询
     */
    STORE_LIST(SearchResp.class,"/stores/list"),
    /**
     * 配件商
     */
    DISTRIBUTION_LIST(DistributionResp.class, "/distributes/list"),
    /**
     * 热门配件
     */
    HOT_KEY(HotKeysResp.class,"/common/keyWords"),
    /**
     * 优惠券列表
     */
    EXCHANGE_COUPON_LIST(CouponResp.class,"/points/discounts"),
    /**
     * 兑换优惠券
     */
    EXCHANGE_COUPON(PointResp.class,"/points/exchange"),
    /**
     * 领取优惠券
     */
    TAKE_COUPON(CommonResp.class,"/discounts/take"),
    /**
     * 收藏、取消收藏
     */
    COLLECT(CommonResp.class,"/collections/collect"),
    /**
     * 总积分
     */
    TOTAL_POINT(TotalPointResp.class,"/points/points"),
    /**
     * 维修记录（服务维修）
     */
    LOG_LIST(OrdersResp.class,"/upkeep/list"),
    /**
     * 订单详情
     */
    ORDER_DETAIL(OrderResp.class,"/orders/detail"),
    /**
     * 修改订单状态
     */
    EDIT_ORDER(CommonResp.class,"/orders/edit"),
    /**
     * 我的门店
     */
    MY_STORE(StoreResp.class,"/stores/loadStore"),
    /**
     * 门店首页
     */
    STORE_INDEX(PostResp.class,"/stores/index"),
    /**
     * 配置服务
     */
    EDIT_SERVICE(CommonResp.class,"/stores/editService"),
    /**
     * 服务详情
     */
    SERVICE_DETAIL(ServiceResp.class,"/stores/serviceDetail"),
    /**
     * 配置服务列表
     */
    STORE_SERVICES(ServicesResp.class,"/stores/services"),
    /**
     * 门店订单列表
     */
    ORDER_LIST(OrdersResp.class,"/orders/storeOrderList"),
    /**
     * 编辑订单服务
     */
    ORDER_EDIT_SERVICE(InnerServicesResp.class,"/repairs/completeOrderByStore"),
    /**
     * 获取消费码列表
     */
    CARD_LIST(CardsResp.class,"/storeUsers/cards"),
    /**
     * 我的收益
     */
    MY_PROFIT(MyProfitResp.class,"/profits/money"),
    /**
     * 收益列表
     */
    PROFIT_LIST(ProfitsResp.class,"/profits/list"),

    /**
     * 获取消息一级分类
     */
    MESSAGE_TYPE_LIST(MessagesResp.class,"/messages/type"),
    /**
     * 获取订单评价详情
     */
    ORDER_COMMENT_DETAIL(PostResp.class,"/topics/orderComment"),
    /**
     * 申请提现
     */
    PROFIT_APPLY(CommonResp.class,"/profits/apply"),
    /**
     * 图表
     */
    CHART(ChartResp.class,"/common/count"),
    /**
     * 订单检测
     */
    ORDER_COMPLETE_CHECK(OrderResp.class,"/orders/completeCheck"),
    /**
     * 商家配置的服务
     */
    REAPIR_ITEMS(RepairItemsResp.class,"/repairs/loadServices"),
    /**
     * 获取订单的服务
     */
    ORDER_REPAIR_ITEMS(RepairItemsResp.class,"/repairs/loadOrdersRepairItems"),
    /**
     * 扫描二维码获取订单信息
     */
    ORDER_QR_CODE(CommonResp.class,"/orders/checkQRCode"),
    /**
     * 用于删除选中的选项
     */
    ORDER_DELETE_REPAIR_ITEMS(CommonResp.class,"/repairs/deleteOrdersRepairItemById"),

    /**
     * 获取订单状态
     */
    REQUIRE_ORDER_STATE(RequireOrderStateResp.class,"/orders/orderState"),
    /**
     * 筛选商品
     */
    ORDER_PRODUCTS(ProductsResp.class,"/repairs/loadProductsPage");

    /**
     * Target class for JSON.parseObject in handleResponse, used unless the reply code is -98.
     * Several endpoints share a class, such as ORDER_DETAIL and ORDER_COMPLETE_CHECK with
     * OrderResp, or TAKE_COUPON, COLLECT and EDIT_ORDER with CommonResp, so the class alone does
     * not identify the endpoint.
     */
    public Class dataModel;
    /**
     * Path joined to App.hostUrl with no separator added, so LOGIN posts to hostUrl followed by
     * /storeUsers/login; any separator must therefore be part of the path itself.
     */
    public String type;

    /**
     * Every constant passes a class literal and a string literal, so both fields start non-null.
     */
    RequestApiInfo(Class dataModel, String type) {
        this.dataModel = dataModel;
        this.type = type;
    }

    /**
     * Returns the path exactly as declared; the NotNull promise rests on the literals each
     * constant passes to the constructor.
     */
    @NotNull
    @Override
    public String getType() {
        return type;
    }

    /**
     * Returns the payload class that handleResponse passes to JSON.parseObject for every reply
     * code other than -98.
     */
    @NotNull
    @Override
    public Class getDataModel() {
        return dataModel;
    }
}
