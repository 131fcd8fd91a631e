package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.video.hive.element.DrawableElement;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class LogoTextCurveWithRedDotH72Component extends LogoTextCurveH72Component {
    DrawableElement redDotDrawable;
}
