/*
 * Holds the subscription config: base products, an optional time-limited activity with its own
 * products, and the merged set actually offered. makeData must be called after parsing. It
 * registers product ids not yet known to PurchaseManager and starts a query, then stamps the
 * activity's request time. It then fills currentProductInfo per period, from the activity where it
 * has a product and otherwise from the base. The getters and isActivityProductInfo read only
 * currentProductInfo, and getRestTimestamp relies on the stamp.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.entity;

import android.os.SystemClock;

import com.makeup.library.common.util.StringUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseManager;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.SubscribeGroupComponent;

import java.util.ArrayList;
import java.util.List;

public class ProductInfos {

    public ActivityInfoBean activityInfo; //活动相关信息
    public ProductInfoBean productInfo; //商品商品信息
    /**
     * Starts empty, so the getters return "" before makeData; without an activity, makeData
     * replaces it with productInfo itself.
     */
    public ProductInfoBean currentProductInfo = new ProductInfoBean();

    /**
     * 判断是否有有效的活动
     * @return 是否有有效的活动
     */
    public boolean hasActivity(){
        return activityInfo != null && activityInfo.productInfo != null;
    }

    /**
     * Skips a null bean, an empty id, or an id PurchaseManager already has; the check does not
     * look at productIds, so an id shared by base and activity products is added twice.
     */
    private void addProductId(List<String> productIds, ProductInfoBean.SubscribeBean subscribeBean) {
        if (subscribeBean != null && StringUtil.isNotEmpty(subscribeBean.productId)) {
            if (!PurchaseManager.INSTANCE.containsProduct(subscribeBean.productId)) {
                productIds.add(subscribeBean.productId);
            }
        }
    }

    private void setRemoteProducts() {
        List<String> productIds = new ArrayList<>();
        // productInfo must be non-null here.
        addProductId(productIds, productInfo.month);
        addProductId(productIds, productInfo.three_months);
        addProductId(productIds, productInfo.year);

        if (hasActivity()) {
            addProductId(productIds, activityInfo.productInfo.month);
            addProductId(productIds, activityInfo.productInfo.three_months);
            addProductId(productIds, activityInfo.productInfo.year);
        }

        // Adds and queries only when at least one new id was found.
        if (productIds.size() > 0) {
            PurchaseManager.INSTANCE.addProductIds(productIds);
            PurchaseManager.INSTANCE.queryProducts();
        }
    }

    public String getYearProductId() {
        String productId = "";
        // Returns "" when there is no year bean, but a bean whose productId is null gives null.
        if (currentProductInfo != null && currentProductInfo.year != null) {
            productId = currentProductInfo.year.productId;
        }
        return productId;
    }

    public String get3MonthProductId() {
        String productId = "";
        if (currentProductInfo != null && currentProductInfo.three_months != null) {
            productId = currentProductInfo.three_months.productId;
        }
        return productId;
    }

    public String getMonthProductId() {
        String productId = "";
        if (currentProductInfo.month != null) {
            productId = currentProductInfo.month.productId;
        }
        return productId;
    }

    public static class ActivityInfoBean {
        public String name;//活动名称
        public long start;//开始时间(秒)
        public long end;//结束时间(秒)
        public long currentTimestamp; //当时获取配置的时间戳, 用于计算剩余时间(秒)
        public long requestAnchorTimestamp; //请求时当前系统时间(秒)
        public ProductInfoBean productInfo;

        public long getRestTimestamp() {
            // Seconds since makeData stamped the anchor, taken from elapsedRealtime, which counts
            // from boot and is unaffected by changes to the wall clock.
            long subClientTime = SystemClock.elapsedRealtime() / 1000 - requestAnchorTimestamp;
            // Server-side remaining time less what has passed locally, never below 0: end 1000,
            // currentTimestamp 400 and 60 seconds since the stamp give 540.
            return Math.max(end - currentTimestamp - subClientTime, 0);
        }

        @Override
        public String toString() {
            return "ActivityInfoBean{" +
                    "name='" + name + '\'' +
                    ", start=" + start +
                    ", end=" + end +
                    ", currentTimestamp=" + currentTimestamp +
                    ", requestAnchorTimestamp=" + requestAnchorTimestamp +
                    ", productInfo=" + productInfo +
                    '}';
        }
    }

    public static class ProductInfoBean {
        public SubscribeBean month;
        public SubscribeBean three_months;
        public SubscribeBean year;

        @Override
        public String toString() {
            return "ProductInfoBean{" +
                    "month=" + month +
                    ", three_months=" + three_months +
                    ", year=" + year +
                    '}';
        }

        public static class SubscribeBean {
            public int discount; //折扣
            public String productId; //订阅id

            public boolean isActivity; //当前订阅价格是否属于活动价

            @Override
            public String toString() {
                return "SubscribeBean{" +
                        "discount=" + discount +
                        ", productId='" + productId + '\'' +
                        ", isActivity=" + isActivity +
                        '}';
            }
        }
    }

    /**
     * 判断当前订阅方案是否属于活动
     * @param type 具体的订阅内容
     * @return true表示属于活动
     */
    public boolean isActivityProductInfo(SubscribeGroupComponent.SubscribeType type) {
        boolean isActivity = false;
        try {
            // A null type, or a missing bean for that period, throws inside the try and yields
            // false.
            switch (type) {
                case Subscribe_1:
                    isActivity = currentProductInfo.month.isActivity;
                    break;
                case Subscribe_3:
                    isActivity = currentProductInfo.three_months.isActivity;
                    break;
                case Subscribe_12:
                    isActivity = currentProductInfo.year.isActivity;
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return isActivity;
    }

    public ProductInfos makeData() {
        // setRemoteProducts runs before currentProductInfo is built; the anchor is taken here so
        // getRestTimestamp measures from this call.
        setRemoteProducts();
        if (hasActivity()) {
            activityInfo.requestAnchorTimestamp = SystemClock.elapsedRealtime() / 1000;

            // Each period is decided on its own: an activity product is flagged isActivity and
            // wins, otherwise the base product fills in. An activity with only a year plan gives
            // an activity year plan and base three-month and month plans.
            if (activityInfo.productInfo.year != null) {
                activityInfo.productInfo.year.isActivity = true;
                currentProductInfo.year = activityInfo.productInfo.year;
            } else {
                currentProductInfo.year = productInfo.year;
            }

            if (activityInfo.productInfo.three_months != null) {
                activityInfo.productInfo.three_months.isActivity = true;
                currentProductInfo.three_months = activityInfo.productInfo.three_months;
            } else {
                currentProductInfo.three_months = productInfo.three_months;
            }

            if (activityInfo.productInfo.month != null) {
                activityInfo.productInfo.month.isActivity = true;
                currentProductInfo.month = activityInfo.productInfo.month;
            } else {
                currentProductInfo.month = productInfo.month;
            }
        } else {
            // Shares the productInfo object, so its beans keep whatever isActivity values they
            // were parsed with.
            currentProductInfo = productInfo;
        }
        return this;
    }

    @Override
    public String toString() {
        return "ProductInfos{" +
                "activityInfo=" + activityInfo +
                ", productInfo=" + productInfo +
                ", currentProductInfo=" + currentProductInfo +
                '}';
    }
}
