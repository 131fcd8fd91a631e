package com.tencent.qqlivetv.arch.home.section;

import com.lanvenex.video.widget.component.layout.ComponentItem;
import com.tencent.qqlivetv.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the sections of a list (its rows and their items) to the layout manager.
 */
public class SectionAdapter {

    /** Told when an item of a section is clicked, with its row and column. */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder vh, int row, int col);
    }

    private List<ComponentItem> sections = new ArrayList<>();

    public void setSections(List<ComponentItem> sections) {
        this.sections = sections == null ? new ArrayList<ComponentItem>() : sections;
    }

    public List<ComponentItem> getSections() {
        return sections;
    }
}
