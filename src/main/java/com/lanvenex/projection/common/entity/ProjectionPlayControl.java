package com.lanvenex.projection.common.entity;

public class ProjectionPlayControl {
}
