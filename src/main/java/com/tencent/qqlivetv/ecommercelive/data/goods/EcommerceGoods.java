/*
 * An empty class in the goods package, with no members of its own.
 */
package com.tencent.qqlivetv.ecommercelive.data.goods;

public class EcommerceGoods {
}
