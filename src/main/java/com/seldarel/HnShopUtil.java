/*
 * Chooses which of three price types applies to a purchase quantity for a GoodsDiscountEntity,
 * then turns that choice into a price string, an activity id or a discount price.
 * getPriceTypeWithFinalActivityPrice makes the choice, using the private limit check to decide
 * whether the activity price is allowed. The type it returns is then passed to the three small
 * mappers at the end. It also computes a discounted activity price from a price string, and builds
 * the hint dialog for quantities below the activity minimum.
 */
package com.seldarel;

import android.content.Context;

import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtils;
import com.hn.library.view.HnCenterHintDialog;
import com.seldarel.marquee.bean.GoodsDiscountEntity;

public class HnShopUtil {

    /**
     * The mappers below compare a price type against these values with ==, so any other int falls
     * through to the original-price branch.
     */
    public static final int ORIGIN_PRICE_TYPE = 1;
    public static final int ACTIVITY_PRICE_TYPE = 2;
    public static final int EXCLUSIVE_PRICE_TYPE = 3;

    /**
     * Returns a dialog with a back button and a confirm button whose OK dismisses it; okListener
     * handles the confirm action.
     */
    public static HnCenterHintDialog goodsMinDiscountNumHintDialog(Context context, HnCenterHintDialog.OkListener okListener) {
        return HnCenterHintDialog.builder(context, R.style.PXDialog)
                .setHint(HnUiUtils.getString(R.string.hint_cannot_enjoy_activity_discount_when_lower_than_minimum_quantity))
                .setCancelText(context.getString(R.string.back_to_modify))
                .setOKText(context.getString(R.string.confirm))
                .isOkDismiss(true)
                .addListener(okListener);
    }


    // 获得打完折的活动价格
    public static float getActivityPrice(String priceStr, String activityType, float activityDiscount, float activityReduction) {
        // Float.parseFloat throws on a null or non-numeric string. Type "1" multiplies, so 100
        // with discount 0.8 gives 80. Type "2" subtracts, so 100 with reduction 15 gives 85. Any
        // other type returns the parsed price unchanged.
        float activityPrice = Float.parseFloat(priceStr);
        if ("1".equals(activityType)) {
            activityPrice = HnUtils.mulFloat(activityPrice, activityDiscount);
        } else if ("2".equals(activityType)) {
            activityPrice = HnUtils.subFloat(activityPrice, activityReduction);
        }
        return activityPrice;
    }

    // 获取 原价 活动价 深度专属价 最终使用的价格类型
    public static int getPriceTypeWithFinalActivityPrice(int buyCountWithHasBuy, GoodsDiscountEntity goodsDiscountEntity) {
        boolean isHasActivity = goodsDiscountEntity.isHasActivity();
        boolean isHasExclusive = goodsDiscountEntity.isHasExclusive();

        // 都没有优惠时用原价
        if ((!isHasActivity && !isHasExclusive)) {
            return ORIGIN_PRICE_TYPE;
        }

        // With only the activity present, the activity price needs both the minimum quantity and
        // the purchase limits to pass. Otherwise the original price is used.
        if (isHasActivity && !isHasExclusive) {

            if (buyCountWithHasBuy < goodsDiscountEntity.getActivityMinBookNum()) {
                return ORIGIN_PRICE_TYPE;
            }

            if (isNumLessOrEqualsThanActivityLimit(goodsDiscountEntity, buyCountWithHasBuy)) {
                return ACTIVITY_PRICE_TYPE;
            }

            return ORIGIN_PRICE_TYPE;
        }

        // The exclusive price has only a minimum quantity and no limit check.
        if (!isHasActivity && isHasExclusive) {
            if (buyCountWithHasBuy < goodsDiscountEntity.getExclusiveMinBookNum()) {
                return ORIGIN_PRICE_TYPE;
            }
            return EXCLUSIVE_PRICE_TYPE;
        }

        int activityMinBook = goodsDiscountEntity.getActivityMinBookNum();
        int exclusiveMinBook = goodsDiscountEntity.getExclusiveMinBookNum();

        // 都没达到最小值
        if (buyCountWithHasBuy < activityMinBook && buyCountWithHasBuy < exclusiveMinBook) {
            return ORIGIN_PRICE_TYPE;
        }

        // 活动未到最小值，深度专属达到最小值
        if (buyCountWithHasBuy < activityMinBook && buyCountWithHasBuy >= exclusiveMinBook) {
            return EXCLUSIVE_PRICE_TYPE;
        }

        // 活动到最小值，深度专属未到最小值
        if (buyCountWithHasBuy >= activityMinBook && buyCountWithHasBuy < exclusiveMinBook) {

            if (isNumLessOrEqualsThanActivityLimit(goodsDiscountEntity, buyCountWithHasBuy)) {
                return ACTIVITY_PRICE_TYPE;
            }

            return ORIGIN_PRICE_TYPE;
        }

        // 都到最小值
        // 深度专属打的更多时
        if (!(goodsDiscountEntity.getActivityFinalPriceFloat() <= goodsDiscountEntity.getExclusiveFinalPriceFloat())) {
            return EXCLUSIVE_PRICE_TYPE;
        }

        // 活动打的更多时
        {

            // If the activity limits are exceeded here, the result is the original price, not the
            // exclusive price, even though the exclusive minimum was met.
            if (isNumLessOrEqualsThanActivityLimit(goodsDiscountEntity, buyCountWithHasBuy)) {
                return ACTIVITY_PRICE_TYPE;
            }

            return ORIGIN_PRICE_TYPE;

        }

    }

    /**
     * The count is added to the already-bought number only for the personal limit. With 2 already
     * bought, a count of 3, a personal limit of 5 and a total limit of 10, the check is 5 <= 5 and
     * 3 <= 10, which is true.
     */
    private static boolean isNumLessOrEqualsThanActivityLimit(GoodsDiscountEntity goodsDiscountEntity, int buyCountWithHasBuy) {
        int hasBuyNum = goodsDiscountEntity.getHasBuyNumInt();
        int personalBuy = goodsDiscountEntity.getActivityPersonalLimitInt();
        int totalBuy = goodsDiscountEntity.getActivityTotalLimitInt();
        return hasBuyNum + buyCountWithHasBuy <= personalBuy && buyCountWithHasBuy <= totalBuy;
    }

    //获取最终计算的价格
    public static String getFinalPriceByTypeWithFinalActivityPrice(int priceType, String activityOrigin, String exclusiveFinal, String activityFinal) {
        // For the exclusive type, the price comes through getCheapPriceByType, which returns
        // exclusiveFinal.
        if (priceType == ACTIVITY_PRICE_TYPE) {
            return activityFinal;
        }
        if (priceType == EXCLUSIVE_PRICE_TYPE) {
            return getCheapPriceByType(priceType, exclusiveFinal);
        }
        return activityOrigin;
    }

    //获取活动id
    public static String getActivityIdByType(int priceType, String activityId) {
        // Every type except the activity type gets the id "0".
        if (priceType == ACTIVITY_PRICE_TYPE) {
            return activityId;
        }
        return "0";
    }

    // 获取优惠价格
    public static String getCheapPriceByType(int priceType, String exclusiveFinal) {
        if (priceType == EXCLUSIVE_PRICE_TYPE) {
            return exclusiveFinal;
        }
        return "0";
    }
}
