/*
 * Gathers fixed values shared across the program: a WeChat application id, Integer codes from 1001
 * to 1029, and many String keys. Nothing here holds changing state or runs logic, so any class can
 * read these values directly at any time without setup. The String fields are compile-time
 * constants, which the compiler copies into every class that uses them, so changing a key's text
 * means rebuilding all of its users. The Integer fields are boxed objects rather than constants,
 * so they are read at run time and cannot serve as switch case labels.
 */
package com.zenbeno.global;

/**
 * Every field is public static final and set from a literal, so no value changes at run time.
 * Reading a key through its field instead of retyping its text keeps the writing and reading sides
 * in step, since a single differing character makes a different key.
 */
public class Constant {
    /**
     * 在微信注册的应用,与签名有对应关系
     */
    public static final String AppId = "YOUR_WECHAT_APP_ID";

    /**
     * 微信支付订单请求
     */
    public static final Integer RechargeRequest = 1001;
    /**
     * 微信支付返回
     */
    public static final Integer RechargeResponse = 1021;
    /**
     * 登陆
     */
    public static final Integer LoginRequest = 1017;
    /**
     * 选择加油站
     */
    public static final Integer SelectStoreRequest = 1002;
    /**
     * 加油站选择返回
     */
    public static final Integer SelectStoreResult = 1003;
    /**
     * 车型选择
     */
    public static final Integer CarSelectRequest = 1004;
    /**
     * 车型选择返回
     */
    public static final Integer CarSelectResult = 1005;
    /**
     * 更换手机号
     */
    public static final Integer ChangePhoneRequest = 1006;
    /**
     * 更换手机号结果
     */
    public static final Integer ChangePhoneResult = 1007;
    /**
     * 优惠券列表
     */
    public static final Integer CouponsSelectRequest = 1011;
    /**
     * 优惠券列表返回
     */
    public static final Integer CouponsSelectResponse = 1012;
    /**
     * 消息中心
     */
    public static final Integer MessageRequest = 1015;
    /**
     * 消息中心返回
     */
    public static final Integer MessageResponse = 1016;

    /**
     * Starts a block where each response code is its request code plus one: ShopDetailRequest 1021
     * goes with ShopDetailResponse 1022, ScanPayRequest 1024 with ScanPayResponse 1025, and so on
     * up to 1029.
     */
    public static final Integer ShopDetailRequest = 1021;
    /**
     * 店铺详情返回
     */
    public static final Integer ShopDetailResponse = 1022;
    /**
     * 扫码
     */
    public static final Integer ScanRequest = 1023;
    /**
     * 选择支付方式
     */
    public static final Integer ScanPayRequest = 1024;

    /**
     * Comparing two of these Integer fields with == tests object identity, and values this high
     * lie outside the range that Integer caching guarantees, so compare with equals or against an
     * int, which unboxes the field.
     */
    public static final Integer ScanPayResponse = 1025;
    /**
     * 养护订单列表
     */
    public static final Integer MaintainOrderListRequest = 1026;

    /**
     * Sits one above MaintainOrderListRequest at 1026, following the request-plus-one pattern of
     * this block.
     */
    public static final Integer MaintainOrderListResponse = 1027;

    /**
     * At 1028 this is the highest request code here; its response follows at 1029.
     */
    public static final Integer MaintainCouponSelectRequest = 1028;

    /**
     * At 1029 this is the largest Integer code in the class, closing the pair opened by
     * MaintainCouponSelectRequest.
     */
    public static final Integer MaintainCouponSelectResponse = 1029;

    // **************************车主服务优惠券**************************
    // 车主服务优惠券状态索引
    public static final String CouponStatusIndex = "coupon_status_index";
    // 车主服务优惠券列表
    public static final String CouponsList = "service_coupons_list";
    // 特惠车型等级编号
    public static final String CouponCarModelLevelId = "coupon_car_model_level_id";
    // 车主服务优惠券   从所有优惠券页面过来
    public static final String FromOtherServiceList = "from_other_service_list";
    // 车型选择有权益，参加活动，者储存车型数据
    public static final String CouponCarModel = "coupon_car_model";
    // 优惠券金额
    public static final String CouponMoney = "coupon_money";
    // 优惠券编号
    public static final String CouponId = "service_coupon_id";
    // 优惠券名
    public static final String CouponName = "coupon_name";
    // 车主服务推荐车型         冰晶制冷剂服务
    public static final String RecommendServiceCarModel = "recommend_service_car_model";
    // 车主服务推荐加注名称       冰晶制冷剂服务
    public static final String RecommendServiceName = "recommend_service_name";
    // 车主服务推荐车辆类型索引      冰晶制冷剂服务
    public static final String AutoServiceSelectServiceType = "auto_service_select_service_type";
    // 车主服务推荐车辆加注位置        冰晶制冷剂服务
    public static final String AutoServiceSelectServicePosition = "auto_service_select_service_position";
    // 是否为广告服务
    public static final String IsAdvertService = "is_advert_service";
    // 广告服务列表ID
    public static final String AdvertServiceListId = "advert_service_list_id";
    // 广告车型选择
    public static final String AdvertServiceSelectCar = "advert_service_select_car";
    // 广告服务列表服务名称
    public static final String AdvertServiceListName = "advert_service_list_name";
    // 车型名称
    public static final String ModelsName = "models_name";
    // 车型id
    public static final String ModelsId = "models_id";
    // 汽车品牌编号
    public static final String CarBrandId = "car_brand_id";
    // 汽车品牌名称
    public static final String CarBrandName = "car_brand_name";

    // 是否需要刷新
    public static final String NeedRefresh = "needRefresh";
    // vip状态
    public static final String VIPStatus = "vipStatus";
    // 车辆id
    public static final String CarId = "carId";

    /**
     * Starts a run of keys whose text is camelCase, unlike the snake_case of most keys around
     * them; the text is what is matched at run time, so mutualInstanceId must be used exactly and
     * is never derived from the field name.
     */
    public static final String MutualInstanceId = "mutualInstanceId";

    /**
     * Key text customerId; a reader must use this same field or the identical string, because a
     * snake_case spelling such as customer_id would be a different key.
     */
    public static final String CustomerId = "customerId";

    /**
     * Key text lat, separate from CurrentCityLat (current_city_lat) defined further down, so a
     * value stored under one is not found under the other even though both name a latitude.
     */
    public static final String Lat = "lat";

    /**
     * Key text lon, the longitude counterpart of Lat and likewise independent of CurrentCityLon.
     */
    public static final String Lon = "lon";

    /**
     * Key text levelId; CouponCarModelLevelId above uses coupon_car_model_level_id, so the two
     * level keys never clash.
     */
    public static final String LevelId = "levelId";
    // 召回使用,是否需要报价
    public static final String NeedOfferCarModel = "needOfferCarModel";
    // 支付是否需要运费
    public static final String PayFreight = "payFreight";


    /**
     * Key text lastMaintainOrderId, differing from MaintainOrderId further down
     * (maintain_order_id) in both wording and case style.
     */
    public static final String LastMaintainOrderId = "lastMaintainOrderId";

    /**
     * Key text lastServiceOrderId, distinct from ServiceOrderId (service_order_id) further down.
     */
    public static final String LastServiceOrderId = "lastServiceOrderId";

    // 是否所有服务不可使用优惠券
    public static final String IsDiscountAll = "is_discount_all";

    // *******************************Maintenance 页面跳转*************************
    // 服务详情数据
    public static final String ServiceDetailsModel = "service_details_model";
    // 广告商品属性
    public static final String ServiceDetailsAttribute = "service_details_attribute";
    // 返回到user
    public static final String BackToUserFragment = "back_to_user_fragment";
    // 主页显示的Fragment索引
    public static final String ShowMainActivityFragmentIndex = "show_main_activity_fragment_index";
    // 维修（优惠介绍）详情介绍
    public static final String MaintainDetail = "maintain_detail";
    // 首页 养护，服务标志索引
    public static final String AutoServiceIndex = "auto_service_index";
    // 是否为推荐服务
    public static final String IsRecommendService = "is_recommend_service";

    // ！！！！！！！！！！！！！！！ 客户端版本号 ！！！！！！！！！！！！
    public static final String VersionCode = "version_code";

    // 定时器剩余秒,  当页面启动定时器，剩余秒数
    public static final String SecurityCodeRemainSeconds = "security_code_remain_seconds";
    // 验证
    public static final String Verify = "verify";
    // 是否退出登陆
    public static final String LogOut = "log_out";
    // 当前用户手机号码
    public static final String UserMobile = "user_mobile";
    // 是否将要更换手机号
    public static final String UpdatePhone = "update_phone";
    // 是否从MainActivity跳入
    public static final String FromMainActivity = "from_main_activity";
    // **************************用户详情*****************************
    // 当前停留位置在用户详情的账户界面
    public static final String UserDetailAccountFragment = "user_detail_account_fragment";
    // 准备上传的大图文件的本地路径
     public static final String LargeImageLocalPath = "large_image_local_path";
    // 消息中心refresh
    public static final String MessageRefreshMaintainFragment = "message_refresh_maintain_fragment";
    // 充值成功
    public static final String RechargeSuccess = "recharge_success";
    // 获取保养金额
    public static final String GetMaintainMoney = "get_maintain_money";
    // 用户登陆信息
    public static final String Token = "token";
    // 车辆品牌
    public static final String BrandId = "brand_id";
    /**
     * The only camelCase value among the brand keys: BrandId stores under brand_id and CarBrandId
     * under car_brand_id, but this one uses brandImgUrl, so the brand keys do not share one naming
     * pattern.
     */
    public static final String BrandImgUrl = "brandImgUrl";
    // 系列
    public static final String SeriesId = "series_id";
    // 汽车生产商id
    public static final String ManufacturerId = "manufacturer_id";
    // 汽车生产商名称
    public static final String ManufacturerName = "manufacturer_name";
    // 是否从CashPayActivity跳入
    public static final String FromCashPay = "from_cash_pay";
    // 是否从车主服务页面跳入
    public static final String FromAutoServiceFragment = "from_auto_service_fragment";
    // 用户账户保养金额
    public static final String UserAccountMaintain = "user_account_maintain";
    // 用户已选择车型参数
    public static final String CarDetail = "car_detail";
    // 车牌号
    public static final String CarPlatNumber = "car_plat_number";
    // 喷漆数量
    public static final String PaintNum = "paint_num";
    // 商铺Id
    public static final String StoreShopId = "store_shop_id";
    // 商品小件油价格
    public static final String SmallMaintenancePrice = "small_maintenance_price";
    // 商品小件油加注量
    public static final String SmallMaintenanceFillVolume = "small_maintenance_fill_volume";
    // 商品防冻液价格
    public static final String AntiFreezePrice = "anti_freeze_price";
    // 商品防冻液加注量
    public static final String AntiFreezeFillVolume = "anti_freeze_fill_volume";
    // 商品火花塞价格
    public static final String SparkPlugsPrice = "spark_plug_price";
    // 火花塞数量
    public static final String SparkPlugsAmount = "spark_plugs_amount";
    // 返回到我的发票Activity
    public static final String BackToMyInvoiceActivity = "back_to_my_invoice_activity";
    /**
     * Key text finish_brand_activity, in the snake_case style of the keys around it; lookups must
     * use this exact text.
     */
    public static final String FinishBrandActivity = "finish_brand_activity";
    // InvoiceCredential类的string
    public static final String InvoiceCredentialsModel = "invoice_credential_model";
    // 首次启动，是否发送过客户登陆信息
    public static final String IsNotFirstLaunch = "is_not_first_launch";
    // 隐私政策标题
    public static final String PolicyTitle = "policy_title";
    // 隐私政策网址
    public static final String PolicyUrl = "policy_url";
    // 使用广告链接，跳转的链接
    public static final String LinkStr = "link_str";
    // 链接名
    public static final String LinkName = "link_name";
    // 优惠券编号列表
    public static final String MaintainCouponIdList = "maintain_coupon_id_list";
    // 权益Id
    public static final String BenefitId = "benefit_id";
    // 权益类型
    public static final String BenefitType = "benefitTYpe";
    // 优惠券为福利券
    public static final String FromPreferentialPackageCoupon = "from_preferential_package_coupon";
    // 首页 优惠包广告编号
    public static final String PreferentialPackageDetailId = "preferential_package_detail_id";
    // 从优惠包详情页跳转
    public static final String FromPreferentialPackageDetail = "from_preferential_package_detail";
    // 正在加载下载的客户端的版本号
    public static final String Download = "download";
    // 未获取弹框广告列表
    public static final String IsNotGetPopupList = "is_not_get_popup_list";

    // ***************************支付开通优惠活动**************************
    public static final String FromQrCoupon = "fromQrCoupon";
    // *****************************消息推送公告时加入的参数************************
    public static final String FromJPush = "fromJPush";
    // *****************************微信支付，跳转到优惠包*************************
    public static final String FromWebView = "fromWebView";
    // **********************************订单**************************
    // 服务类型uuid
    public static final String ServiceTypeId = "serviceTypeId";
    // 服务订单id
    public static final String ServiceOrderId = "service_order_id";
    // 服务订单状态
    public static final String ServiceOrderStatus = "service_order_status";
    // 服务订单投诉状态
    public static final String ServiceOrderComplaintStatus = "service_order_complaint_status";
    // 服务订单支付费用
    public static final String RechargeMoney = "recharge_money";
    // 服务订单页面跳转
    public static final String ServiceOrderFragment = "service_order_fragment";
    // 开启发票记录页面
    public static final String InvoiceRecordType = "invoice_record_type";
    // 三方支付
    //支付内容
    public static final String OutTradeNo = "out_trade_no";
    // SelectStoreActivityModel
    public static final String SelectStoreModel = "select_store_model";
    // 三方支付
    //订单状态
    public static final String OrderStatus = "order_status";
    // 订单类型索引
    public static final String OrderTypeIndex = "order_type_index";
    // 订单id
    public static final String OrderId = "order_id";
    // 当前定位城市
    public static final String CurrentCity = "current_city";
    // 当前定位城市纬度
    public static final String CurrentCityLat = "current_city_lat";
    // 当前定位城市经度
    public static final String CurrentCityLon = "current_city_lon";
    // 附近已点击城市
    public static final String City = "city";
    // 搜索关键字
    public static final String Keyword = "keyword";
    // 服务类型编码
    public static final String ServiceTypeCode = "serviceTypeCode";
    // 是否加注
    public static final String Refilled = "refilled";
    // 是否从发票详情页跳转
    public static final String FromInvoiceDetailActivity = "from_invoice_detail_activity";
    // 是否显示分享的PopupWindow
    public static final String ShowSharePopupWindow = "show_share_popup_window";
    // 跳转到服务详情页
    public static final String StartToServiceDetailActivity = "start_to_service_detail_activity";
    // 扫码支付是否修改或添加了养护，返回到养护界面，接着推荐养护金额，会重新回到扫码界面
    public static final String ScanPayFromMaintain = "scan_pay_from_maintain";
    // 扫码支付微信支付
    public static final String ScanPayWeiXin = "scan_pay_wei_xin";
    // 扫码支付直辖商铺Id
    public static final String ScanPayShopId = "scan_pay_shop_id";
    // 商铺列表
    public static final String StoreList = "storeList";
    // 扫码支付结果
    public static final String ScanPaySuccess = "scan_pay_success";
    // 扫码支付养护金额
    public static final String ScanPayMaintainMoney = "scan_pay_money";
    // 商铺名
    public static final String ScanShopName = "scan_shop_name";
    // 商铺地址
    public static final String ScanShopAddress = "scan_shop_address";
    // 商铺是否能公益捐款
    public static final String ScanShopDonationQuota = "scan_shop_donation_quota";
    // 跳转到防冻液，小件油的订单
    public static final String ToMaintainFragment = "to_maintain_fragment";
    // 跳转到防冻液，小件油的订单详情页面
    public static final String ToMaintainDetailActivity = "to_maintain_detil_list_activity";
    // 防冻液，小件油订单id
    public static final String MaintainOrderId = "maintain_order_id";
    // 保养编号，防冻液，小件油选择优惠卷，需使用，其他不是
    public static final String MaintainId = "maintain_id";
    // 保养类型，防冻液，小件油选择优惠卷，需使用，其他不是
    public static final String ServiceTypeName = "service_type_name";
    // 获取附近商铺距离
    public static final String StoreShopDistance = "store_shop_distance";
    // 特惠券服务列表
    public static final String SpecialCouponServiceList = "special_coupon_service_list";
    // 车主服务选择车型
    public static final String SelectCarOfAutoService = "select_car_of_auto_service";
    // 车系名称
    public static final String SeriesName = "series_name";
    // distance
    public static final String distance = "distance";
}
