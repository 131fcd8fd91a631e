package com.tencent.qqlivetv.arch.chosenad;

/**
 * The chosen channel's ad.
 */
public class ChosenAdViewModel {
    public interface AdListener {}
}
