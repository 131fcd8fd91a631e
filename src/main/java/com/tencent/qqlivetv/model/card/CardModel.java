package com.tencent.qqlivetv.model.card;

/** A status bar card: its text and the picture that stands for it. */
public class CardModel {
    public String text = "";
    public String iconUrl = "";
}
