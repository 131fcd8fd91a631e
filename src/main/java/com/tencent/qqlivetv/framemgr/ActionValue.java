package com.tencent.qqlivetv.framemgr;

import java.io.Serializable;

/**
 * One argument of an action: a number, a text or a flag.
 */
public class ActionValue implements Serializable {
    public static final int TYPE_INT = 1;
    public static final int TYPE_STRING = 2;
    public static final int TYPE_BOOL = 3;

    private final int type;
    private final long intVal;
    private final String strVal;
    private final boolean boolVal;

    public ActionValue(long value) {
        type = TYPE_INT;
        intVal = value;
        strVal = null;
        boolVal = value != 0;
    }

    public ActionValue(String value) {
        type = TYPE_STRING;
        intVal = 0;
        strVal = value;
        boolVal = "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    public ActionValue(boolean value) {
        type = TYPE_BOOL;
        intVal = value ? 1 : 0;
        strVal = null;
        boolVal = value;
    }

    /** The number; a text is read as a number, 0 when it is none. */
    public long getIntVal() {
        if (type == TYPE_STRING) {
            try {
                return strVal == null ? 0 : Long.parseLong(strVal.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return intVal;
    }

    /** The text; a number or a flag as text. */
    public String getStrVal() {
        if (type == TYPE_STRING) {
            return strVal;
        }
        return type == TYPE_BOOL ? String.valueOf(boolVal) : String.valueOf(intVal);
    }

    public boolean getBoolVal() {
        return boolVal;
    }

    @Override
    public String toString() {
        return getStrVal();
    }
}
