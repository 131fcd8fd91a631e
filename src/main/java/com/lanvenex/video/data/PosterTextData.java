package com.lanvenex.video.data;

/** The texts of a poster: title, subtitle, description and tag, coloured by styleType. */
public class PosterTextData {
    public String title = "";
    public String subtitle = "";
    public String description = "";
    public String tag = "";
    public int styleType;
}
