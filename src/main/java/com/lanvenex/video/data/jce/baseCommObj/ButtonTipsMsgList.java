/*
 * Carries a list of ButtonTipsMsg under tag 0; Video holds two of these, on tags 28 and 29.
 */
package com.lanvenex.video.data.jce.baseCommObj;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class ButtonTipsMsgList extends JceStruct {
    private static final long serialVersionUID = 0L;

    static ArrayList<ButtonTipsMsg> cache_msgList;

    public ArrayList<ButtonTipsMsg> msgList = null;

    static {
        // One default element lets the reader know that the list holds ButtonTipsMsg structs.
        cache_msgList = new ArrayList<ButtonTipsMsg>();
        cache_msgList.add(new ButtonTipsMsg());
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null list is not written; an empty one is.
        if (this.msgList != null) {
            _os.write(this.msgList, 0);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.msgList = (ArrayList<ButtonTipsMsg>) _is.read(cache_msgList, 0, false);
    }
}
