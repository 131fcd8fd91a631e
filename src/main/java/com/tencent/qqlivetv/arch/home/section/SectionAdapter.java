package com.tencent.qqlivetv.arch.home.section;

import com.lanvenex.video.widget.component.layout.ComponentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the sections of a list (its rows and their items) to the layout manager.
 */
public class SectionAdapter {
    private List<ComponentItem> sections = new ArrayList<>();

    public void setSections(List<ComponentItem> sections) {
        this.sections = sections == null ? new ArrayList<ComponentItem>() : sections;
    }

    public List<ComponentItem> getSections() {
        return sections;
    }
}
