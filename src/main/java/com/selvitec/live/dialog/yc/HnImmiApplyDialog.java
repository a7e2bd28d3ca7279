/*
 * Declares an empty class with no fields or methods.
 */
package com.selvitec.live.dialog.yc;

public class HnImmiApplyDialog {
}
