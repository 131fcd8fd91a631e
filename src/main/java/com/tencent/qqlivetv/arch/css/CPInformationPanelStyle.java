package com.tencent.qqlivetv.arch.css;

/**
 * Style of the CP information panel.
 */
public class CPInformationPanelStyle extends CssImageStyle {
}
