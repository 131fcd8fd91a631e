package com.lanvenex.projection.common.entity;

/** A phone's play control: what to do (play, stop...), the media type and its URL. */
public class ProjectionPlayControl {
    public String playAction;
    public String mediaType;
    public String playUrl;
}
