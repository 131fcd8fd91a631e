package com.lanvenex.video.widget.component.model;

public class ComponentCell {
}
