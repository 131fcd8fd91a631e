/*
 * A plain holder for one uniform report's fields, filled through one of two setElementData forms
 * and printed by toString. Both forms set page, module, component, element and extra. The first
 * also sets position and event, the second sets action, and neither clears the fields the other
 * sets.
 */
package com.lanvenex.video.logic.stat;

/**
 * One uniform report: where it happened (page, module, component, element, position) and what
 * (the action, its extra, the event).
 */
public class UniformStatData {
    public String pageName;
    public String moduleName;
    public String componentName;
    public String elementName;
    public String position;
    public String action;
    public String extra;
    public String event;

    public void setElementData(String pageName, String moduleName, String componentName, String elementName,
                               Object position, String extra, String event) {
        this.pageName = pageName;
        this.moduleName = moduleName;
        this.componentName = componentName;
        this.elementName = elementName;
        // Position may be any object: an index 3 is stored as "3", while null stays null rather
        // than becoming "null".
        this.position = position == null ? null : String.valueOf(position);
        this.extra = extra;
        this.event = event;
    }

    public void setElementData(String pageName, String moduleName, String componentName, String elementName,
                               String action, String extra) {
        this.pageName = pageName;
        this.moduleName = moduleName;
        this.componentName = componentName;
        this.elementName = elementName;
        this.action = action;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "UniformStatData{page=" + pageName + ", module=" + moduleName + ", component=" + componentName
                + ", element=" + elementName + ", position=" + position + ", action=" + action + ", extra=" + extra
                + ", event=" + event + "}";
    }
}
