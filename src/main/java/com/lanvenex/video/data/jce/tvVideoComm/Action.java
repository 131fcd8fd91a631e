/*
 * Describes an action as an int id plus a map of named Value arguments, in JCE tags 0 and 1;
 * MatchInfo, PointItem, PreViewButton and ItemInfo nest it. The id is written on every call, and
 * the argument map only when it is non-null.
 */
package com.lanvenex.video.data.jce.tvVideoComm;

import com.lanvenex.video.data.jce.base_struct.Value;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

public final class Action extends JceStruct {
    private static final long serialVersionUID = 0L;

    static Map<String,Value> cache_actionArgs;

    public int actionId = 0;
    public Map<String,Value> actionArgs = null;

    public Action() {
    }

    /**
     * The given map is stored by reference, not copied, so later changes to it show up in this
     * Action and in what writeTo encodes.
     */
    public Action(int actionId, Map<String,Value> actionArgs) {
        this.actionId = actionId;
        this.actionArgs = actionArgs;
    }

    static {
        // The single entry gives the template map String keys and Value values for decoding tag 1.
        cache_actionArgs = new HashMap<String, Value>();
        cache_actionArgs.put("", new Value());
    }

    public int getActionId() {
        return actionId;
    }

    public Map<String, Value> getActionArgs() {
        return actionArgs;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.actionId, 0);
        if (this.actionArgs != null) {
            _os.write(this.actionArgs, 1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.actionId = _is.read(this.actionId, 0, false);
        this.actionArgs = (Map<String,Value>) _is.read(cache_actionArgs, 1, false);
    }
}
