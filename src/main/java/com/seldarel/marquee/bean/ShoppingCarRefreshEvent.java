/*
 * Has no fields or methods, so only its type can carry meaning.
 */
package com.seldarel.marquee.bean;

public class ShoppingCarRefreshEvent {
}
