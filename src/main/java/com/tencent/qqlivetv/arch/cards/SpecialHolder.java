package com.tencent.qqlivetv.arch.cards;

/**
 * The holder of a menu item of the special kind; see ItemHolder.
 */
public class SpecialHolder extends ItemHolder {
}
