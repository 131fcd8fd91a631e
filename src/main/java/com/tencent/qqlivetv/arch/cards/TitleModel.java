package com.tencent.qqlivetv.arch.cards;

/**
 * TitleModel.
 */
public class TitleModel {
}
