/*
 * Does arithmetic on decimal strings with BigDecimal, so the inputs combine without binary
 * rounding, and returns the result narrowed to Float. multiply and add parse their arguments
 * directly, so blank or non-numeric text throws NumberFormatException. sub and handleOrder first
 * replace missing values with "0". set2Points formats a Float with exactly two decimal places.
 */
package com.live.shoplib.util

import android.text.TextUtils

import java.math.BigDecimal
import java.text.DecimalFormat

class FloatUtil{
    companion object {
        /**
         *
         * 乘法
         */
        fun multiply(s1:String,s2:String): Float {
            val x= BigDecimal(s1)
            val bigDecimal = x.multiply(BigDecimal(s2))
            return bigDecimal.toFloat()
        }

        /**
         *
         * 加法
         */
        fun add(s1:String,s2:String): Float {
            val x= BigDecimal(s1)
            val bigDecimal = x.add(BigDecimal(s2))
            return bigDecimal.toFloat()
        }
        /**
         *
         * s1-s2
         */
        fun sub(s1:String?,s2:String?): Float {
            // Null, empty or whitespace-only input counts as zero. For example, sub("10.5", null)
            // gives 10.5.
            val a1=if (s1.isNullOrBlank()) "0"  else s1
            val b1=if (s2.isNullOrBlank()) "0"  else s2
            val x= BigDecimal(a1)
            val bigDecimal = x.subtract((BigDecimal(b1)))
            return bigDecimal.toFloat()
        }

        /**
         * s1-s2-s3+s4+s5，空值按0计算
         */
        fun handleOrder(s1:String?,s2:String?,s3:String?,s4:String?,s5:String?): Float {
            // TextUtils.isEmpty only catches null and "", so a whitespace-only value still reaches
            // BigDecimal and throws. For example, ("100","10","5","8",null) gives 100-10-5+8+0 =
            // 93.
            var num1=if (TextUtils.isEmpty(s1)) "0" else s1
            var num2=if (TextUtils.isEmpty(s2)) "0" else s2
            var num3=if (TextUtils.isEmpty(s3)) "0" else s3
            var num4=if (TextUtils.isEmpty(s4)) "0" else s4
            var num5=if (TextUtils.isEmpty(s5)) "0" else s5
            var x= BigDecimal(num1)
            var y= BigDecimal(num2)
            var m= BigDecimal(num3)
            var d= BigDecimal(num4)
            var z= BigDecimal(num5)
            var result = x.subtract(y).subtract(m).add(d).add(z)
            return result.toFloat()
        }


        /**
         *
         * 精确保留2位小数
         */
        fun set2Points(f:Float):String{
            // Always prints two decimals with at least one leading digit, so 1.5f becomes "1.50"
            // and 0.456f is rounded to two places.
            return DecimalFormat("0.00").format(f)
        }
    }
}
