package com.tencent.qqlivetv.arch.cards;

/**
 * A card of a panel: a logo and text button with its item.
 */
public class CardComponent {
}
