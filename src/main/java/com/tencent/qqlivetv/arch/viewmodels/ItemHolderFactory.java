/*
 * Maps holder type 1 to a SpecialHolder and every other value, 0 included, to a plain ItemHolder.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import com.tencent.qqlivetv.arch.cards.ItemHolder;
import com.tencent.qqlivetv.arch.cards.SpecialHolder;

/**
 * holder的工厂类
 */

public class ItemHolderFactory {
    public static ItemHolder createHolder(int holderType) {
        switch (holderType) {
            case 0:
                return new ItemHolder();
            case 1:
                return new SpecialHolder();
            default:
                return new ItemHolder();
        }
    }
}
