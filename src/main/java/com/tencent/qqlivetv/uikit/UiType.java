package com.tencent.qqlivetv.uikit;

/**
 * The look a screen has: the normal one, the VIP one, or the child one. Each pick method takes
 * one value per look in that order (normal, vip, child, ...) and returns the one of this look;
 * a look with no value of its own gets the normal one.
 */
public enum UiType {
    UI_NORMAL("normal"), UI_VIP("vip"), UI_CHILD("child");

    /** The look's name as the servers know it. */
    public final String styleValue;

    UiType(String styleValue) {
        this.styleValue = styleValue;
    }

    private int choose(int... values) {
        if (values == null || values.length == 0) {
            return 0;
        }
        return ordinal() < values.length ? values[ordinal()] : values[0];
    }

    public int pick(int... values) {
        return choose(values);
    }

    /** The colour resource of this look for a card's state (normal, vip, child, ...). */
    public int getStateColorRes(int... values) {
        return choose(values);
    }

    public int pickColor(int... values) {
        return choose(values);
    }

    public int pickDrawable(int... values) {
        return choose(values);
    }

    public int pickTypedColor(int... values) {
        return choose(values);
    }

    public int pickValue(int... values) {
        return choose(values);
    }

    public int pickVipColor(int... values) {
        return choose(values);
    }

    public int pickVipDrawable(int... values) {
        return choose(values);
    }

    public int getColorId(int... values) {
        return choose(values);
    }

    public int getDrawableId(int... values) {
        return choose(values);
    }

    public int getModeDrawableId(int... values) {
        return choose(values);
    }

    public int getResource(int... values) {
        return choose(values);
    }

    public int select(int... values) {
        return choose(values);
    }

    public int pickAmong(int... values) {
        return choose(values);
    }
}
