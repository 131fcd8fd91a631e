package com.tencent.qqlivetv.arch.cards;

/**
 * CardComponent.
 */
public class CardComponent {
}
