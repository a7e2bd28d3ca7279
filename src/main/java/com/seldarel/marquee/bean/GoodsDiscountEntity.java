/*
 * Holds a goods item's activity and exclusive-price data as raw strings and parses them into
 * numbers on demand, falling back to a default whenever parsing fails. isHasActivity checks
 * activity_id against "0", and isHasExclusive checks whether cheap_price parses to a positive
 * number. getMinBookNum combines both checks with the parsed prices to choose which minimum
 * purchase quantity applies. Implementing Serializable lets whole instances be serialized.
 */
package com.seldarel.marquee.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class GoodsDiscountEntity implements Serializable {
    /**
     * Starting at "0" keeps isHasActivity false until another id is set; setting null makes it
     * true, since TextUtils.equals("0", null) is false.
     */
    protected String activity_id = "0";
    protected String activity_name;
    protected String is_activity;
    protected String activity_lowest_num;
    protected String activity_personal_num;
    protected String activity_total_num;
    protected String amount;
    protected String discount_price;
    protected String cheap_price;
    protected String book_num;

    protected String has_buy_num;

    public String getHas_buy_num() {
        return has_buy_num;
    }

    public void setHas_buy_num(String has_buy_num) {
        this.has_buy_num = has_buy_num;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getIs_activity() {
        return is_activity;
    }

    public void setIs_activity(String is_activity) {
        this.is_activity = is_activity;
    }

    public String getActivity_lowest_num() {
        return activity_lowest_num;
    }

    public void setActivity_lowest_num(String activity_lowest_num) {
        this.activity_lowest_num = activity_lowest_num;
    }

    public String getActivity_personal_num() {
        return activity_personal_num;
    }

    public void setActivity_personal_num(String activity_personal_num) {
        this.activity_personal_num = activity_personal_num;
    }

    public String getActivity_total_num() {
        return activity_total_num;
    }

    public void setActivity_total_num(String activity_total_num) {
        this.activity_total_num = activity_total_num;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getCheap_price() {
        return cheap_price;
    }

    public void setCheap_price(String cheap_price) {
        this.cheap_price = cheap_price;
    }

    public String getBook_num() {
        return book_num;
    }

    public void setBook_num(String book_num) {
        this.book_num = book_num;
    }

    /**
     * True for any value other than the exact string "0", so "00" or an empty string also count as
     * an activity.
     */
    public boolean isHasActivity() {
        return !TextUtils.equals("0", activity_id);
    }

    /**
     * Depends only on cheap_price: a null, unparseable, zero or negative price all mean no
     * exclusive price, whatever book_num holds.
     */
    public boolean isHasExclusive() {
        return getExclusiveFinalPriceFloat() > 0;
    }

    /**
     * Float.parseFloat throws on null or non-numeric text; the catch prints the trace and leaves
     * the 0 fallback, the same pattern every parser below uses.
     */
    public float getExclusiveFinalPriceFloat() {
        float price = 0;
        try {
            price = Float.parseFloat(cheap_price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    public float getActivityFinalPriceFloat() {
        float price = 0;
        try {
            price = Float.parseFloat(discount_price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * Falls back to 1, so a missing minimum still requires one unit; a parsed 0 or negative value
     * is returned unchanged.
     */
    public int getActivityMinBookNum() {
        int minBookNum = 1;
        try {
            minBookNum = Integer.parseInt(activity_lowest_num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minBookNum;
    }

    /**
     * Same fallback of 1 as the activity minimum, but read from book_num.
     */
    public int getExclusiveMinBookNum() {
        int minBookNum = 1;
        try {
            minBookNum = Integer.parseInt(book_num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minBookNum;
    }

    // With both an activity and an exclusive price, the cheaper one decides the minimum quantity
    public int getMinBookNum() {
        boolean hasActivity = isHasActivity();
        boolean hasExclusive = isHasExclusive();
        // The four branches cover every combination of the two flags, so this 1 is only the result
        // when neither applies.
        int minBookNum = 1;
        if (!hasActivity && !hasExclusive) {
            minBookNum = 1;
        } else if (hasActivity && !hasExclusive) {
            minBookNum = getActivityMinBookNum();
        } else if (!hasActivity && hasExclusive) {
            minBookNum = getExclusiveMinBookNum();
        } else if (hasActivity && hasExclusive) {
            float activityFinalPriceFloat = getActivityFinalPriceFloat();
            float exclusiveFinalPriceFloat = getExclusiveFinalPriceFloat();
            // Example: discount_price "8.5" and cheap_price "9" give 8.5 <= 9, so the activity
            // minimum wins; a tie also goes to the activity, as does an unparseable
            // discount_price, which parses to 0.
            if (activityFinalPriceFloat <= exclusiveFinalPriceFloat) {
                minBookNum = getActivityMinBookNum();
            } else {
                minBookNum = getExclusiveMinBookNum();
            }
        }
        return minBookNum;
    }


    /**
     * Defaults to 0, so an absent or malformed count reads as nothing bought yet.
     */
    public int getHasBuyNumInt() {
        int num = 0;
        try {
            num = Integer.parseInt(has_buy_num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * Returns 0 on a parse failure, which a caller cannot tell apart from a literal "0" limit.
     */
    public int getActivityPersonalLimitInt() {
        int limit = 0;
        try {
            limit = Integer.parseInt(activity_personal_num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return limit;
    }

    /**
     * Same 0 fallback as the personal limit, read from activity_total_num.
     */
    public int getActivityTotalLimitInt() {
        int limit = 0;
        try {
            limit = Integer.parseInt(activity_total_num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return limit;
    }
}
