/*
 * Holds one row of a match ranking: three int flags (rank, highlight, focusType) and a list of
 * MatchRankItem cells, under JCE tags 0 to 3. The ints are written unconditionally; the list is
 * written only when non-null.
 */
package com.lanvenex.video.data.jce.match;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class MatchRankModuleRow extends JceStruct {
    private static final long serialVersionUID = 0L;

    static ArrayList<MatchRankItem> cache_items;

    public int rank = 0;
    public int highlight = 0;
    public int focusType = 0;
    public ArrayList<MatchRankItem> items = null;

    static {
        // The lone sample MatchRankItem lets the stream know which struct type each element of the
        // tag 3 list holds.
        cache_items = new ArrayList<MatchRankItem>();
        cache_items.add(new MatchRankItem());
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.rank, 0);
        _os.write(this.highlight, 1);
        _os.write(this.focusType, 2);
        if (this.items != null) {
            _os.write(this.items, 3);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // Each int read passes the field's current value, which stays in place if that tag is
        // absent from the input.
        this.rank = _is.read(this.rank, 0, false);
        this.highlight = _is.read(this.highlight, 1, false);
        this.focusType = _is.read(this.focusType, 2, false);
        this.items = (ArrayList<MatchRankItem>) _is.read(cache_items, 3, false);
    }
}
