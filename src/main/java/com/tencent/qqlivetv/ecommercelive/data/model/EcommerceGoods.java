/*
 * An empty class in the model package, with no members of its own.
 */
package com.tencent.qqlivetv.ecommercelive.data.model;

public class EcommerceGoods {
}
