/*
 * Holds one vehicle record: brand, manufacturer, series, model, year and a long list of
 * specification attributes, plus a selection flag. All of it is plain mutable state behind
 * accessor pairs, with no validation, conversion or cross-field logic. Nearly every attribute,
 * including counts such as doors and seats, is stored as text, so callers must parse values
 * themselves. The two numeric identifiers are primitive longs, so an object that was never filled
 * in reports 0 for them rather than null. Only `select` has an explicit initial value, and the
 * class has no constructor beyond the implicit no-argument one.
 */
package com.zenbeno.model;

public class CarDetail {
    /**
     * 唯一主键
     */
    private long keyId;
    /**
     * Kept as a String, so no date format is checked or enforced here.
     */
    private String createTime;
    /**
     * Primitive boolean, so a record that was never set reads as disabled (false).
     */
    private boolean enabled;
    /**
     * 品牌id
     */
    private String brandId;
    /**
     * 品牌名
     */
    private String brand;
    /**
     * 厂商id
     */
    private String manufacturersId;
    /**
     * 厂商
     */
    private String manufacturers;
    /**
     * 车系id
     */
    private String seriesId;
    /**
     * 车系名称
     */
    private String series;
    /**
     * 车型id
     */
    private String modelId;
    /**
     * 车型
     */
    private String models;
    /**
     * 年款
     */
    private String year;
    /**
     * 车型级别Id
     */
    private String levelId;
    /**
     * 汽车销售名称
     */
    private String salesName;
    /**
     * 排放标准
     */
    private String emissionStandard;
    /**
     * 车辆类型
     */
    private String vehicleType;
    /**
     * 上市年份
     */
    private String listingYear;
    /**
     * 上市月份
     */
    private String listingMonth;
    /**
     * 投产年份
     */
    private String producedYear;
    /**
     * 停产年份
     */
    private String idlingYear;
    /**
     * 生产状态
     */
    private String productionStatus;
    /**
     * 国别
     */
    private String country;
    /**
     * 车身属性
     */
    private String vehicleAttributes;
    /**
     * 天窗--天窗类型
     */
    private String sunroof;
    /**
     * 天窗--全景式天窗
     */
    private String panoramicSunroof;
    /**
     * 车灯--HID疝气灯
     */
    private String hidHeadlamp;
    /**
     * 车灯--前雾灯
     */
    private String frontFogLamp;
    /**
     * 后备厢 -- 后雨刷
     */
    private String rearWiper;
    /**
     * 是否有空调
     */
    private String ac;
    /**
     * 空调自动
     */
    private String autoAC;
    /**
     * 汽油标号
     */
    private String baseOilType;
    /**
     * 汽缸容积
     */
    private String cylinderVolume;
    /**
     * 排量
     */
    private String displacement;
    /**
     * 进气形式
     */
    private String induction;
    /**
     * 燃料种类
     */
    private String fuelType;
    /**
     * 燃料等级
     */
    private String fuelGrade;
    /**
     * 马力
     */
    private String horsepower;
    /**
     * 输出功率
     */
    private String powerKw;
    /**
     * 汽缸布置形式
     */
    private String cylinderArrangement;
    /**
     * 汽缸
     */
    private String cylinders;
    /**
     * 汽缸阀门数
     */
    private String valvesPerCylinder;
    /**
     * 变速箱类型
     */
    private String transmissionType;
    /**
     * 变速箱描述
     */
    private String transmissionDescription;
    /**
     * 档位个数
     */
    private String gearNumber;
    /**
     * 车轮制动类型--前轮
     */
    private String frontBrake;
    /**
     * 车轮制动类型--后轮
     */
    private String rearBrake;
    /**
     * 助力转向机类型
     */
    private String powerSteering;
    /**
     * 发动机位置
     */
    private String engineLocation;
    /**
     * 驱动方式
     */
    private String driveMode;
    /**
     * 车轴距
     */
    private String wheelbase;
    /**
     * 车门数
     */
    private String doors;
    /**
     * 座位数
     */
    private String seats;
    /**
     * 轮胎规格--前轮
     */
    private String frontTyre;
    /**
     * 轮胎规格--后轮
     */
    private String rearTyre;
    /**
     * 轮圈尺寸--前轮
     */
    private String frontRim;
    /**
     * 轮圈尺寸--后轮
     */
    private String rearRim;
    /**
     * 轮圈材料
     */
    private String rimsMaterial;
    /**
     * 备胎规格
     */
    private String spareWheel;

    /**
     * 是否选中
     **/
    private boolean select = false;

    /**
     * Returns 0 when no key was ever assigned, because the field is a primitive long.
     */
    public long getKeyId() {
        return keyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Uses the `is` prefix, unlike the selection flag below, which is read through `getSelect`.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The brand, manufacturer, series and model identifiers are Strings, while `hiCarModelId` is a
     * long, so comparing them needs an explicit conversion.
     */
    public String getBrandId() {
        return brandId;
    }

    public String getManufacturersId() {
        return manufacturersId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getModelId() {
        return modelId;
    }

    /**
     * Returns the stored text as given; nothing restricts it to a set of known grades.
     */
    public String getBaseOilType() {
        return baseOilType;
    }

    /**
     * Text rather than a number, so `"2018"` and `"2018款"` are both accepted and compare as
     * different values.
     */
    public String getYear() {
        return year;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getManufacturers() {
        return manufacturers;
    }

    public String getSalesName() {
        return salesName;
    }

    public String getEmissionStandard() {
        return emissionStandard;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    /**
     * Listing year and month are separate Strings; building a date from them means parsing both,
     * and either may be null.
     */
    public String getListingYear() {
        return listingYear;
    }

    public String getListingMonth() {
        return listingMonth;
    }

    public String getProducedYear() {
        return producedYear;
    }

    /**
     * Null when the value was never set; nothing here derives it from the production status.
     */
    public String getIdlingYear() {
        return idlingYear;
    }

    public String getProductionStatus() {
        return productionStatus;
    }

    public String getCountry() {
        return country;
    }

    public String getVehicleAttributes() {
        return vehicleAttributes;
    }

    public String getSeries() {
        return series;
    }

    public String getSunroof() {
        return sunroof;
    }

    public String getPanoramicSunroof() {
        return panoramicSunroof;
    }

    public String getHidHeadlamp() {
        return hidHeadlamp;
    }

    public String getFrontFogLamp() {
        return frontFogLamp;
    }

    public String getRearWiper() {
        return rearWiper;
    }

    /**
     * `ac` and `autoAC` are independent Strings, so nothing stops a record from saying automatic
     * climate control exists while `ac` says it does not.
     */
    public String getAc() {
        return ac;
    }

    public String getAutoAC() {
        return autoAC;
    }

    public String getBrand() {
        return brand;
    }

    public String getCylinderVolume() {
        return cylinderVolume;
    }

    /**
     * Displacement, cylinder volume, horsepower and power are all free text, so units and number
     * formats depend entirely on whoever filled the record.
     */
    public String getDisplacement() {
        return displacement;
    }

    public String getInduction() {
        return induction;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getFuelGrade() {
        return fuelGrade;
    }

    public String getHorsepower() {
        return horsepower;
    }

    /**
     * Returns the power figure as stored; no conversion from horsepower is performed.
     */
    public String getPowerKw() {
        return powerKw;
    }

    public String getCylinderArrangement() {
        return cylinderArrangement;
    }

    public String getCylinders() {
        return cylinders;
    }

    public String getValvesPerCylinder() {
        return valvesPerCylinder;
    }

    public String getTransmissionType() {
        return transmissionType;
    }

    public String getTransmissionDescription() {
        return transmissionDescription;
    }

    /**
     * A String, so arithmetic on the gear count needs parsing first.
     */
    public String getGearNumber() {
        return gearNumber;
    }

    public String getFrontBrake() {
        return frontBrake;
    }

    public String getRearBrake() {
        return rearBrake;
    }

    public String getPowerSteering() {
        return powerSteering;
    }

    public String getEngineLocation() {
        return engineLocation;
    }

    public String getDriveMode() {
        return driveMode;
    }

    /**
     * Returned exactly as stored; no unit is attached or checked.
     */
    public String getWheelbase() {
        return wheelbase;
    }

    public String getDoors() {
        return doors;
    }

    /**
     * Text count; a value such as `"5"` must be parsed before it can be compared numerically.
     */
    public String getSeats() {
        return seats;
    }

    public String getFrontTyre() {
        return frontTyre;
    }

    public String getRearTyre() {
        return rearTyre;
    }

    public String getFrontRim() {
        return frontRim;
    }

    public String getRearRim() {
        return rearRim;
    }

    public String getRimsMaterial() {
        return rimsMaterial;
    }

    public String getSpareWheel() {
        return spareWheel;
    }

    /**
     * Returns the field `models`, whose name is plural although the class holds a single record.
     */
    public String getModels() {
        return models;
    }

    /**
     * Refers to `hiCarModelId`, declared just below; a method may use a field declared later in
     * its class. Returns 0 when the id was never set.
     */
    public long getHiCarModelId() {
        return hiCarModelId;
    }

    /**
     * 平台车型id
     */
    private long hiCarModelId;

    /**
     * The boolean flag is exposed through a `get` prefix rather than `is`; it starts as false
     * until `setSelect` changes it.
     */
    public boolean getSelect() {
        return select;
    }

    /**
     * Replaces the selection state outright; there is no toggle, so callers must pass the value
     * they want.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Accepts any long, including 0 and negative values; nothing enforces uniqueness here.
     */
    public void setKeyId(long keyId) {
        this.keyId = keyId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Overwrites the flag unconditionally; no other field changes with it.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Stores the id as given; it is not checked against `brand`, so the id and the name can drift
     * apart.
     */
    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setManufacturersId(String manufacturersId) {
        this.manufacturersId = manufacturersId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    /**
     * Plain assignment; null clears the value.
     */
    public void setBaseOilType(String baseOilType) {
        this.baseOilType = baseOilType;
    }

    /**
     * Primitive parameter, so this field cannot be reset to null and uses 0 when absent.
     */
    public void setHiCarModelId(long hiCarModelId) {
        this.hiCarModelId = hiCarModelId;
    }

    /**
     * Stored verbatim with no format check.
     */
    public void setYear(String year) {
        this.year = year;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setManufacturers(String manufacturers) {
        this.manufacturers = manufacturers;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }

    public void setEmissionStandard(String emissionStandard) {
        this.emissionStandard = emissionStandard;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setListingYear(String listingYear) {
        this.listingYear = listingYear;
    }

    /**
     * Any text is accepted, including values outside 1–12.
     */
    public void setListingMonth(String listingMonth) {
        this.listingMonth = listingMonth;
    }

    public void setProducedYear(String producedYear) {
        this.producedYear = producedYear;
    }

    public void setIdlingYear(String idlingYear) {
        this.idlingYear = idlingYear;
    }

    public void setProductionStatus(String productionStatus) {
        this.productionStatus = productionStatus;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setVehicleAttributes(String vehicleAttributes) {
        this.vehicleAttributes = vehicleAttributes;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setSunroof(String sunroof) {
        this.sunroof = sunroof;
    }

    public void setPanoramicSunroof(String panoramicSunroof) {
        this.panoramicSunroof = panoramicSunroof;
    }

    public void setHidHeadlamp(String hidHeadlamp) {
        this.hidHeadlamp = hidHeadlamp;
    }

    public void setFrontFogLamp(String frontFogLamp) {
        this.frontFogLamp = frontFogLamp;
    }

    public void setRearWiper(String rearWiper) {
        this.rearWiper = rearWiper;
    }

    /**
     * No normalisation, so `"有"`, `"1"` and `"true"` would all be stored as distinct values.
     */
    public void setAc(String ac) {
        this.ac = ac;
    }

    public void setAutoAC(String autoAC) {
        this.autoAC = autoAC;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCylinderVolume(String cylinderVolume) {
        this.cylinderVolume = cylinderVolume;
    }

    /**
     * Replaces the previous text; `cylinderVolume` is not updated alongside it.
     */
    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public void setInduction(String induction) {
        this.induction = induction;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setFuelGrade(String fuelGrade) {
        this.fuelGrade = fuelGrade;
    }

    /**
     * Stored as text; `powerKw` is not recalculated from it.
     */
    public void setHorsepower(String horsepower) {
        this.horsepower = horsepower;
    }

    public void setPowerKw(String powerKw) {
        this.powerKw = powerKw;
    }

    public void setCylinderArrangement(String cylinderArrangement) {
        this.cylinderArrangement = cylinderArrangement;
    }

    public void setCylinders(String cylinders) {
        this.cylinders = cylinders;
    }

    public void setValvesPerCylinder(String valvesPerCylinder) {
        this.valvesPerCylinder = valvesPerCylinder;
    }

    public void setTransmissionType(String transmissionType) {
        this.transmissionType = transmissionType;
    }

    public void setTransmissionDescription(String transmissionDescription) {
        this.transmissionDescription = transmissionDescription;
    }

    /**
     * Plain assignment with no parsing.
     */
    public void setGearNumber(String gearNumber) {
        this.gearNumber = gearNumber;
    }

    public void setFrontBrake(String frontBrake) {
        this.frontBrake = frontBrake;
    }

    public void setRearBrake(String rearBrake) {
        this.rearBrake = rearBrake;
    }

    public void setPowerSteering(String powerSteering) {
        this.powerSteering = powerSteering;
    }

    public void setEngineLocation(String engineLocation) {
        this.engineLocation = engineLocation;
    }

    public void setDriveMode(String driveMode) {
        this.driveMode = driveMode;
    }

    public void setWheelbase(String wheelbase) {
        this.wheelbase = wheelbase;
    }

    /**
     * Stored verbatim; `seats` is independent of it.
     */
    public void setDoors(String doors) {
        this.doors = doors;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    /**
     * Front and rear tyre specifications are set separately, so mixed sizes are representable.
     */
    public void setFrontTyre(String frontTyre) {
        this.frontTyre = frontTyre;
    }

    public void setRearTyre(String rearTyre) {
        this.rearTyre = rearTyre;
    }

    public void setFrontRim(String frontRim) {
        this.frontRim = frontRim;
    }

    public void setRearRim(String rearRim) {
        this.rearRim = rearRim;
    }

    public void setRimsMaterial(String rimsMaterial) {
        this.rimsMaterial = rimsMaterial;
    }

    public void setSpareWheel(String spareWheel) {
        this.spareWheel = spareWheel;
    }

    /**
     * Sets the field read by `getModels`; `modelId` is left unchanged.
     */
    public void setModels(String models) {
        this.models = models;
    }
}
