/*
 * Holds one service offer as plain data: the item, its shop or garage, location, pricing and oil
 * or fluid details. Accessors store and return fields with no checks or derived values, so unset
 * numbers read as zero, unset flags as false and unset text as null. Coordinates, quantity, fill
 * volume and refill price are kept as text while market, sale and settlement prices are doubles,
 * so callers parse or format at their end. Several facts are held twice in different forms, such
 * as an id with a name or two coordinate pairs, and nothing here keeps the pairs in step.
 */
package com.zenbeno.model;

public class AutoServiceModel {

    /**
     * Pictures are held as one String rather than a list, so any splitting into separate images
     * happens outside this class.
     */
    private String servicePictures;
    // 商品id
    private int id;
    // 商品图片
    private String pictureUrl;
    // 是否是4S,carRepair
    private boolean car4s;
    // 是否是授权汽修店
    private boolean is4S;
    // 是否支持在线支付
    private boolean supportOnlinePay;
    // 店铺名
    private String shopName;
    // 店铺地址
    private String address;

    //满意度
    private float star;
    /**
     * Favourable rate as a whole number; unlike star it is an int, so fractional values are not
     * kept.
     */
    private int favorableRate;
    //服务商编号
    private String projectCode;
    private String supplier;
    //服务类型
    private long serviceTypeId;
    /**
     * Display name that goes with serviceTypeId; the two are set separately, so nothing here keeps
     * them consistent.
     */
    private String serviceTypeName;
    //所在城市id
    private long cityId;
    /**
     * Name paired with cityId; as with the service type, id and name are independent fields.
     */
    private String cityName;
    /**
     * Separate from the status flag further down; each has its own accessor pair and defaults to
     * false.
     */
    private boolean enabled;
    //所在坐标点，百度坐标点
    private String lat;
    /**
     * Longitude text pairing with lat in the same coordinate system; both are Strings, so callers
     * parse them before any arithmetic.
     */
    private String lon;
    //所在坐标点，火星坐标系
    private String marsLat;
    /**
     * Longitude in the second coordinate system, pairing with marsLat; both systems are stored
     * side by side and never converted here.
     */
    private String marsLon;
    //保养所需前卡编码
    private String firstGrade;
    //保养所需后卡编码
    private String secondGrade;
    //保养所需除前卡后卡以外的全部编码，用“,“隔开
    private String projectName;
    /**
     * 养护类型对照编号
     */
    private String serviceType;
    /**
     * 车辆型号
     */
    private String projectModel;

    /**
     * Service name, distinct from projectName and serviceTypeName; each is set on its own.
     */
    private String serviceName;
    //原始价格
    private double marketPrice;
    //保养价格
    private double price;
    //结算价
    private double settlePrice;
    //粘度等级
    private String viscosity;
    //是否状态启动
    private boolean status;
    //养护项目服务id
    private long serviceProjectId;
    //服务项目品牌
    private String projectBrand;
    //主键id
    private long keyId;
    //保养店id
    private long garageId;
    //保养店电话
    private String garageMobile;
    //保养店名
    private String garageName;
    //保养店营业时间
    private String shopHours;
    //保养选购数量
    private String quantity;
    // 是否权威认证
    private boolean isAuthentication;
    private boolean authentication;
    // 商圈距离
    private double storeDis;
    // 基础油类型和机油等级
    private String baseOilType;
    /**
     * Engine oil grade, declared under the comment it shares with baseOilType; both are free text.
     */
    private String engineOilGrade;

    // 加注量
    private String fillVolume;
    // 加注量单位
    private String capacity;
    // 加注量数值
    private int amount;
    // 柴油等级
    private String dieselGrade;
    // 加注费用
    private String refillShopPrice;

    /**
     * Accessors for carRepair, whose field is declared after them; member order has no effect in
     * Java.
     */
    public boolean isCarRepair() {
        return carRepair;
    }

    public void setCarRepair(boolean carRepair) {
        this.carRepair = carRepair;
    }

    // 是否是汽修店
    private boolean carRepair;

    /**
     * Returns the stored market price as a double, 0.0 when never set.
     */
    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }


    public String getMarsLat() {
        return marsLat;
    }

    public void setMarsLat(String marsLat) {
        this.marsLat = marsLat;
    }

    /**
     * Returns 0 when never set, which a caller cannot tell apart from a real id of 0.
     */
    public long getGarageId() {
        return garageId;
    }

    public void setGarageId(long garageId) {
        this.garageId = garageId;
    }

    public String getGarageMobile() {
        return garageMobile;
    }

    public void setGarageMobile(String garageMobile) {
        this.garageMobile = garageMobile;
    }

    public long getKeyId() {
        return keyId;
    }

    public void setKeyId(long keyId) {
        this.keyId = keyId;
    }

    public String getProjectBrand() {
        return projectBrand;
    }

    public void setProjectBrand(String projectBrand) {
        this.projectBrand = projectBrand;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }


    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getProjectModel() {
        return projectModel;
    }

    public void setProjectModel(String projectModel) {
        this.projectModel = projectModel;
    }


    public String getFirstGrade() {
        return firstGrade;
    }

    public void setFirstGrade(String firstGrade) {
        this.firstGrade = firstGrade;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }


    public long getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(long serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * Quantity comes back as text, null when unset, so callers convert it before counting.
     */
    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getGarageName() {
        return garageName;
    }

    public void setGarageName(String garageName) {
        this.garageName = garageName;
    }

    public double getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(int settlePrice) {
        this.settlePrice = settlePrice;
    }

    public String getShopHours() {
        return shopHours;
    }

    public void setShopHours(String shopHours) {
        this.shopHours = shopHours;
    }

    public String getViscosity() {
        return viscosity;
    }

    public void setViscosity(String viscosity) {
        this.viscosity = viscosity;
    }

    public boolean isCar4s() {
        return car4s;
    }

    public void setCar4s(boolean car4s) {
        this.car4s = car4s;
    }

    public long getServiceProjectId() {
        return serviceProjectId;
    }

    public void setServiceProjectId(long serviceProjectId) {
        this.serviceProjectId = serviceProjectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getSecondGrade() {
        return secondGrade;
    }

    public void setSecondGrade(String secondGrade) {
        this.secondGrade = secondGrade;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    /**
     * Reads status, not enabled; the two booleans are separate.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMarsLon() {
        return marsLon;
    }

    public void setMarsLon(String marsLon) {
        this.marsLon = marsLon;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isAuthentication() {
        return isAuthentication;
    }

    public void setAuthentication(boolean authentication) {
        isAuthentication = authentication;
    }

    /**
     * Accessor for is4S, separate from car4s; the two flags are set independently.
     */
    public boolean isIs4S() {
        return is4S;
    }

    public void setIs4S(boolean is4S) {
        this.is4S = is4S;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    /**
     * Satisfaction score as a float, so fractional scores are kept, unlike the int favorableRate;
     * 0.0 when never set.
     */
    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    /**
     * Distance as a double; 0.0 when never set, so an unknown distance reads the same as zero.
     */
    public double getStoreDis() {
        return storeDis;
    }

    public void setStoreDis(double storeDis) {
        this.storeDis = storeDis;
    }

    public boolean isSupportOnlinePay() {
        return supportOnlinePay;
    }

    public void setSupportOnlinePay(boolean supportOnlinePay) {
        this.supportOnlinePay = supportOnlinePay;
    }

    public String getEngineOilGrade() {
        return engineOilGrade;
    }

    public void setEngineOilGrade(String engineOilGrade) {
        this.engineOilGrade = engineOilGrade;
    }

    public String getBaseOilType() {
        return baseOilType;
    }

    public void setBaseOilType(String baseOilType) {
        this.baseOilType = baseOilType;
    }

    public int getFavorableRate() {
        return favorableRate;
    }

    public void setFavorableRate(int favorableRate) {
        this.favorableRate = favorableRate;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getFillVolume() {
        return fillVolume;
    }

    public void setFillVolume(String fillVolume) {
        this.fillVolume = fillVolume;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    /**
     * Numeric fill amount as an int, kept apart from the text fillVolume and its unit in capacity;
     * 0 when unset.
     */
    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getDieselGrade() {
        return dieselGrade;
    }

    public void setDieselGrade(String dieselGrade) {
        this.dieselGrade = dieselGrade;
    }

    /**
     * Refill fee as text, unlike the double prices, so it needs parsing before it can be added to
     * them.
     */
    public String getRefillShopPrice() {
        return refillShopPrice;
    }

    public void setRefillShopPrice(String refillShopPrice) {
        this.refillShopPrice = refillShopPrice;
    }

    public String getServicePictures() {
        return servicePictures;
    }

    public void setServicePictures(String servicePictures) {
        this.servicePictures = servicePictures;
    }
}
