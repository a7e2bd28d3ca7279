/*
 * Checks which of three price types HnShopUtil chooses for a goods line at a given count, and
 * which price and activity id follow from that type. Each case builds a GoodsDiscountEntity with
 * the goods helper, asks getPriceTypeWithFinalActivityPrice for the type at a count, and compares
 * it with the ORIGIN, ACTIVITY or EXCLUSIVE constants. The later cases feed those constants back
 * into the lookup methods to check the price and activity id each type yields.
 */
package com.seldarel;

import static com.seldarel.HnShopUtil.ACTIVITY_PRICE_TYPE;
import static com.seldarel.HnShopUtil.EXCLUSIVE_PRICE_TYPE;
import static com.seldarel.HnShopUtil.ORIGIN_PRICE_TYPE;
import static org.junit.Assert.assertEquals;

import com.seldarel.marquee.bean.GoodsDiscountEntity;

import org.junit.Test;

/** The cart's price rules: which price a line pays for a count. */
public class HnShopUtilTest {

    /**
     * Arguments map in order to activity id, activity price, activity minimum count, per-person
     * limit, total limit, count already bought by this user, exclusive (cheap) price and the count
     * the exclusive price starts from (book_num); all values are strings, as on the entity.
     */
    private static GoodsDiscountEntity goods(String activityId, String discountPrice, String lowest,
                                             String personal, String total, String hasBuy,
                                             String cheapPrice, String bookNum) {
        GoodsDiscountEntity e = new GoodsDiscountEntity();
        e.setActivity_id(activityId);
        e.setDiscount_price(discountPrice);
        e.setActivity_lowest_num(lowest);
        e.setActivity_personal_num(personal);
        e.setActivity_total_num(total);
        e.setHas_buy_num(hasBuy);
        e.setCheap_price(cheapPrice);
        e.setBook_num(bookNum);
        return e;
    }

    @Test
    public void noDiscountPaysTheOriginalPrice() {
        // With activity id, activity price and cheap price all "0", even a count of 5 keeps the
        // original price.
        GoodsDiscountEntity plain = goods("0", "0", "1", "0", "0", "0", "0", "1");
        assertEquals(ORIGIN_PRICE_TYPE, HnShopUtil.getPriceTypeWithFinalActivityPrice(5, plain));
    }

    @Test
    public void activityAppliesFromItsMinimumWithinItsLimits() {
        // activity 80, from 2 pieces, 5 a person (2 already bought), 10 in all
        GoodsDiscountEntity activity = goods("7", "80", "2", "5", "10", "2", "0", "1");
        // Count 1 is below the activity minimum of 2, so the original price applies.
        assertEquals(ORIGIN_PRICE_TYPE, HnShopUtil.getPriceTypeWithFinalActivityPrice(1, activity));
        // Count 3 meets the minimum and equals what this user may still buy, 5 − 2 = 3, and is
        // within the total of 10, so the activity price applies.
        assertEquals(ACTIVITY_PRICE_TYPE, HnShopUtil.getPriceTypeWithFinalActivityPrice(3, activity));
        // Count 4 is over the 3 still allowed, and the type returned for the whole line is the
        // original price.
        assertEquals(ORIGIN_PRICE_TYPE, HnShopUtil.getPriceTypeWithFinalActivityPrice(4, activity));
        // The activity id is handed back only for the activity type; the origin type gives "0".
        assertEquals("7", HnShopUtil.getActivityIdByType(ACTIVITY_PRICE_TYPE, "7"));
        assertEquals("0", HnShopUtil.getActivityIdByType(ORIGIN_PRICE_TYPE, "7"));
    }

    @Test
    public void exclusivePriceAppliesFromItsBookNumber() {
        GoodsDiscountEntity exclusive = goods("0", "0", "1", "0", "0", "0", "70", "3");
        // book_num is 3, so 2 pieces stay at the original price and 3 pieces reach the exclusive
        // price of 70.
        assertEquals(ORIGIN_PRICE_TYPE, HnShopUtil.getPriceTypeWithFinalActivityPrice(2, exclusive));
        assertEquals(EXCLUSIVE_PRICE_TYPE, HnShopUtil.getPriceTypeWithFinalActivityPrice(3, exclusive));
    }

    @Test
    public void withBothTheCheaperPriceWins() {
        // Both offers apply at count 2; the exclusive 70 is below the activity 80, so exclusive
        // wins.
        GoodsDiscountEntity exclusiveCheaper = goods("7", "80", "1", "10", "10", "0", "70", "1");
        assertEquals(EXCLUSIVE_PRICE_TYPE, HnShopUtil.getPriceTypeWithFinalActivityPrice(2, exclusiveCheaper));
        GoodsDiscountEntity activityCheaper = goods("7", "60", "1", "10", "10", "0", "70", "1");
        // Here the activity 60 is below the exclusive 70, so the activity wins.
        assertEquals(ACTIVITY_PRICE_TYPE, HnShopUtil.getPriceTypeWithFinalActivityPrice(2, activityCheaper));
        // below the activity's minimum the exclusive price still applies
        GoodsDiscountEntity activityFromFive = goods("7", "60", "5", "10", "10", "0", "70", "1");
        // The activity needs 5 pieces, so at count 2 only the exclusive price qualifies, even
        // though the activity price is lower.
        assertEquals(EXCLUSIVE_PRICE_TYPE, HnShopUtil.getPriceTypeWithFinalActivityPrice(2, activityFromFive));
    }

    @Test
    public void finalPriceFollowsTheType() {
        // Arguments are type, original price, exclusive price, activity price; each type picks its
        // own one of the three strings.
        assertEquals("100", HnShopUtil.getFinalPriceByTypeWithFinalActivityPrice(ORIGIN_PRICE_TYPE, "100", "70", "80"));
        assertEquals("80", HnShopUtil.getFinalPriceByTypeWithFinalActivityPrice(ACTIVITY_PRICE_TYPE, "100", "70", "80"));
        assertEquals("70", HnShopUtil.getFinalPriceByTypeWithFinalActivityPrice(EXCLUSIVE_PRICE_TYPE, "100", "70", "80"));
        // For the activity type the cheap price reported is "0", not the exclusive price passed
        // in.
        assertEquals("0", HnShopUtil.getCheapPriceByType(ACTIVITY_PRICE_TYPE, "70"));
    }
}
