package com.tencent.qqlivetv.ai.model;

/** Where a recognized face sits in the screenshot (pixels), with its pictures in three sizes. */
public class RecognizeBox {
    public int x;
    public int y;
    public int width;
    public int height;
    public String largeImageUrl;
    public String mediumImageUrl;
    public String smallImageUrl;
}
