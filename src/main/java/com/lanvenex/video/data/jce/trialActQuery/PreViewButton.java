/*
 * Pairs a button label with an Action, encoded as JCE tags 0 and 1, each written only when
 * non-null.
 */
package com.lanvenex.video.data.jce.trialActQuery;

import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PreViewButton extends JceStruct {
    private static final long serialVersionUID = 0L;

    static Action cache_action = new Action();

    public String text = "";
    public Action action = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.text != null) {
            _os.write(this.text, 0);
        }
        if (this.action != null) {
            _os.write(this.action, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.text = _is.readString(0, false);
        // The static Action instance serves as the type template for decoding tag 1; the label is
        // read with no fallback value.
        this.action = (Action) _is.read(cache_action, 1, false);
    }
}
