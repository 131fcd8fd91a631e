/*
 * Wraps a list of MatchInfo with an int index, encoded as JCE tags 0 and 1; the index is written
 * on every call, while the list is written only when non-null.
 */
package com.lanvenex.video.data.jce.match;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class MatchList extends JceStruct {
    private static final long serialVersionUID = 0L;

    static ArrayList<MatchInfo> cache_matches;

    public int liveIndex = 0;
    public ArrayList<MatchInfo> matches = null;

    static {
        // One sample MatchInfo in the template list tells the stream the element type of the list
        // at tag 1.
        cache_matches = new ArrayList<MatchInfo>();
        cache_matches.add(new MatchInfo());
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.liveIndex, 0);
        if (this.matches != null) {
            _os.write(this.matches, 1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.liveIndex = _is.read(this.liveIndex, 0, false);
        this.matches = (ArrayList<MatchInfo>) _is.read(cache_matches, 1, false);
    }
}
