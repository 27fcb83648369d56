/*
 * Holds one product record: prices, stock, sale status, times and pickup details, filled through
 * setters and read through getters. It implements Parcelable so a whole record can be passed
 * between Android components. writeToParcel flattens the fields into a Parcel in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in exactly that order. Ints
 * and strings use the primitive Parcel calls, while every BigDecimal and Date goes through Java
 * serialization. Adding or reordering a parceled field means changing both methods in step.
 */
package com.mimerel.propertyred.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.Date;

public class GoodsBean implements Parcelable {
    private int productId;
    private String logoImg;
    private String productFullName;
    private int promotionStatus;
    private int totalSales;
    private String storeInfo;
    private int availableStore;
    private String existingStore;
    /**
     * beginTime is kept as an unparsed String, while endTime, startTime and carryGoodsTime are
     * Date objects; both kinds are parceled, but only the Dates go through serialization.
     */
    private String beginTime;
    private Date endTime;
    private String pickingAddInfo;
    /**
     * The pay amount limits are plain ints with no fractional part, unlike the price fields, which
     * are BigDecimal and keep exact decimal digits.
     */
    private int maxPayAmount;
    private int minPayAmount;
    private String productUnit;
    private BigDecimal salesPrice;
    private String barCode;
    private int isMinPay;
    private String purchaseInfo;
    private String specification;
    private String pickingTimeInfo;
    private int isPutSale;  // （0：未上架 1：已上架）
    private int isChecked;
    private int companyId;
    private String createTime;
    private int productCount;//购买数量
    private BigDecimal promotionPrice;
    private BigDecimal productSalePrice;
    private BigDecimal preSalePrice;
    private Date startTime;
    private Date carryGoodsTime;
    private BigDecimal marketPrice;
    /**
     * Has no getter or setter in this class; it is only carried through the parcel methods, as the
     * last value written and read.
     */
    private String productDetail; // 商品详情

    public int getTotalSales() {
        return totalSales;
    }

    public void setTotalSales(int totalSales) {
        this.totalSales = totalSales;
    }

    public BigDecimal getProductSalePrice() {
        return productSalePrice;
    }

    public void setProductSalePrice(BigDecimal productSalePrice) {
        this.productSalePrice = productSalePrice;
    }

    public BigDecimal getPreSalePrice() {
        return preSalePrice;
    }

    public void setPreSalePrice(BigDecimal preSalePrice) {
        this.preSalePrice = preSalePrice;
    }

    public Date getCarryGoodsTime() {
        return carryGoodsTime;
    }

    public void setCarryGoodsTime(Date carryGoodsTime) {
        this.carryGoodsTime = carryGoodsTime;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public String getProductFullName() {
        return productFullName;
    }

    public void setProductFullName(String productFullName) {
        this.productFullName = productFullName;
    }

    public int getPromotionStatus() {
        return promotionStatus;
    }

    public void setPromotionStatus(int promotionStatus) {
        this.promotionStatus = promotionStatus;
    }

    public String getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(String storeInfo) {
        this.storeInfo = storeInfo;
    }

    public int getAvailableStore() {
        return availableStore;
    }

    public void setAvailableStore(int availableStore) {
        this.availableStore = availableStore;
    }

    public String getExistingStore() {
        return existingStore;
    }

    public void setExistingStore(String existingStore) {
        this.existingStore = existingStore;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getPickingAddInfo() {
        return pickingAddInfo;
    }

    public void setPickingAddInfo(String pickingAddInfo) {
        this.pickingAddInfo = pickingAddInfo;
    }

    public int getMaxPayAmount() {
        return maxPayAmount;
    }

    public void setMaxPayAmount(int maxPayAmount) {
        this.maxPayAmount = maxPayAmount;
    }

    public int getMinPayAmount() {
        return minPayAmount;
    }

    public void setMinPayAmount(int minPayAmount) {
        this.minPayAmount = minPayAmount;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public BigDecimal getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(BigDecimal salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public int getIsMinPay() {
        return isMinPay;
    }

    public void setIsMinPay(int isMinPay) {
        this.isMinPay = isMinPay;
    }

    public String getPurchaseInfo() {
        return purchaseInfo;
    }

    public void setPurchaseInfo(String purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getPickingTimeInfo() {
        return pickingTimeInfo;
    }

    public void setPickingTimeInfo(String pickingTimeInfo) {
        this.pickingTimeInfo = pickingTimeInfo;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public BigDecimal getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(BigDecimal promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public int getIsPutSale() {
        return isPutSale;
    }

    public void setIsPutSale(int isPutSale) {
        this.isPutSale = isPutSale;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.productId);
        dest.writeString(this.logoImg);
        dest.writeString(this.productFullName);
        dest.writeInt(this.promotionStatus);
        dest.writeString(this.storeInfo);
        dest.writeInt(this.availableStore);
        dest.writeString(this.existingStore);
        dest.writeString(this.beginTime);
        dest.writeString(this.pickingAddInfo);
        dest.writeInt(this.maxPayAmount);
        dest.writeInt(this.minPayAmount);
        dest.writeString(this.productUnit);
        // BigDecimal has no primitive Parcel method, so it is written with Java serialization and
        // must be cast back to BigDecimal when read.
        dest.writeSerializable(this.salesPrice);
        dest.writeString(this.barCode);
        dest.writeInt(this.isMinPay);
        dest.writeString(this.purchaseInfo);
        dest.writeString(this.specification);
        dest.writeString(this.pickingTimeInfo);
        dest.writeInt(this.isPutSale);
        dest.writeInt(this.isChecked);
        dest.writeInt(this.companyId);
        dest.writeString(this.createTime);
        dest.writeInt(this.productCount);
        dest.writeSerializable(this.promotionPrice);
        dest.writeInt(this.totalSales);
        // The three Date fields follow totalSales in the order startTime, endTime, carryGoodsTime,
        // and the reader must take them in that same order.
        dest.writeSerializable(this.startTime);
        dest.writeSerializable(this.endTime);
        dest.writeSerializable(this.carryGoodsTime);
        dest.writeSerializable(this.productSalePrice);
        dest.writeSerializable(this.preSalePrice);
        dest.writeSerializable(this.marketPrice);
        // productDetail is the final value, so a new field added after it leaves the existing
        // order intact, as long as the constructor reads it at the same point.
        dest.writeString(this.productDetail);
    }

    /**
     * Leaves every int at 0 and every reference at null until the setters fill them.
     */
    public GoodsBean() {
    }

    /**
     * Rebuilds a bean from a Parcel produced by writeToParcel. It is protected, so code outside
     * the package and subclasses creates instances from a Parcel through CREATOR.
     */
    protected GoodsBean(Parcel in) {
        this.productId = in.readInt();
        this.logoImg = in.readString();
        this.productFullName = in.readString();
        this.promotionStatus = in.readInt();
        this.storeInfo = in.readString();
        this.availableStore = in.readInt();
        this.existingStore = in.readString();
        this.beginTime = in.readString();
        this.pickingAddInfo = in.readString();
        this.maxPayAmount = in.readInt();
        this.minPayAmount = in.readInt();
        this.productUnit = in.readString();
        // The cast matches what writeToParcel serialized in this slot; a Parcel with a different
        // layout would either fail here with a ClassCastException or load mismatched values.
        this.salesPrice = (BigDecimal) in.readSerializable();
        this.barCode = in.readString();
        this.isMinPay = in.readInt();
        this.purchaseInfo = in.readString();
        this.specification = in.readString();
        this.pickingTimeInfo = in.readString();
        this.isPutSale = in.readInt();
        this.isChecked = in.readInt();
        this.companyId = in.readInt();
        this.createTime = in.readString();
        this.productCount = in.readInt();
        this.promotionPrice = (BigDecimal) in.readSerializable();
        this.totalSales = in.readInt();
        this.startTime = (Date) in.readSerializable();
        this.endTime = (Date) in.readSerializable();
        this.carryGoodsTime = (Date) in.readSerializable();
        this.productSalePrice = (BigDecimal) in.readSerializable();
        this.preSalePrice = (BigDecimal) in.readSerializable();
        this.marketPrice = (BigDecimal) in.readSerializable();
        this.productDetail = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild GoodsBean objects from a
     * Parcel, including elements of parceled arrays and lists; renaming it or making it non-static
     * breaks unparceling.
     */
    public static final Parcelable.Creator<GoodsBean> CREATOR = new Parcelable.Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel source) {
            return new GoodsBean(source);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };
}
