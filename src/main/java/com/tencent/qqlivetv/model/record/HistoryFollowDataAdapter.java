/*
 * Feeds a sectioned poster grid with watch-history and follow records, as the DataProvider that
 * the recycler adapter queries for section counts, item counts, titles, poster data and click
 * actions. History is held as three lists (today, within a week, earlier). They are laid out as
 * consecutive sections with empty lists skipped, so each per-section lookup works out which list a
 * section index means from which lists are non-empty. The tabType/tabIndex pair picks the mode:
 * type 0 with index 1 serves history, type 1 with index 2 serves follows, and most lookups return
 * zero or null for any other pair. reloadData or onTabChanged pull fresh lists from HistoryManager
 * and FollowRecordManager, and the activity is told through notifyDataChange. deleteSelectedItem
 * removes the item last recorded by updateSelectedItemPos.
 */
package com.tencent.qqlivetv.model.record;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.activity.HistoryFollowActivity;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.TitleViewInfo;
import com.lanvenex.video.widget.HistoryRecyclerAdapter;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivetv.arch.viewmodels.ViewModelRegistry;
import com.tencent.qqlivetv.arch.util.ChannelItemUtils;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.record.utils.RecordCommonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HistoryFollowDataAdapter implements HistoryRecyclerAdapter.DataProvider {

    /**
     * Held weakly so the adapter does not keep the activity alive; each use calls get() again and
     * skips notification once it returns null.
     */
    private WeakReference<HistoryFollowActivity> activityRef;
    /**
     * Set to true only inside onTabChanged and never cleared here, so after the first call with
     * index 0 or 1, any later onTabChanged call notifies the activity, even for another index.
     */
    private boolean dirty = false;
    /**
     * These lists are replaced whole by loadHistory rather than edited in place. They start empty,
     * so before any load the history mode reports no sections.
     */
    private List<VideoInfo> todayRecords = new ArrayList<>();
    private List<VideoInfo> weekRecords = new ArrayList<>();
    private List<VideoInfo> earlierRecords = new ArrayList<>();
    private List<VideoInfo> followRecords = new ArrayList<>();

    /**
     * Both start at -1, so the first switchTab with real tab values always counts as a change and
     * notifies.
     */
    private int tabType = -1;
    private int tabIndex = -1;

    private HistoryRecyclerAdapter.SelectedPosition selectedPos = new HistoryRecyclerAdapter.SelectedPosition();

    public HistoryFollowDataAdapter(HistoryFollowActivity context) {
        activityRef = new WeakReference<>(context);
    }

    /**
     * Only records the position, with no bounds check; deleteItem and deleteFollowItem check the
     * row against the list size later.
     */
    public void updateSelectedItemPos(int groupIndex, int indexInGroup) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("HistoryFollowDataAdapter", "updateSelectedItemPos"
                    + ", groupIndex:" + groupIndex + ", indexInGroup:" + indexInGroup);
        }
        selectedPos.groupIndex = groupIndex;
        selectedPos.indexInGroup = indexInGroup;
    }

    /**
     * Notifies only when the pair actually changes. The emptiness passed on is computed with the
     * new mode, the second argument is true here (onTabChanged passes false), and the third
     * collapses the type to 0 for history and 1 for anything else.
     */
    public void switchTab(int tabType, int tabIndex) {
        if (this.tabType != tabType || this.tabIndex != tabIndex) {
            this.tabType = tabType;
            this.tabIndex = tabIndex;
            if (activityRef.get() != null) {
                activityRef.get().notifyDataChange(isAllEmpty(), true, (tabType == 0 ? 0 : 1));
            }
        }
    }

    /**
     * Emptiness is reported only for the two data modes; any other type/index pair reports not
     * empty.
     */
    public boolean isAllEmpty() {
        if (tabType == 0) {
            if (tabIndex == 1) {
                if (todayRecords.isEmpty() && weekRecords.isEmpty() && earlierRecords.isEmpty()) {
                    return true;
                }
            }
        } else if (tabType == 1) {
            if (tabIndex == 2) {
                return followRecords.isEmpty();
            }
        }
        return false;
    }

    /**
     * Refreshes both history and follows but sends no notification, so the caller must trigger the
     * redraw itself.
     */
    public void reloadData() {
        loadHistory();
        followRecords = FollowRecordManager.getVideoRecords();
    }

    private void loadHistory() {
        todayRecords = HistoryManager.getTodayRecords();
        weekRecords = HistoryManager.getWeekRecords();
        earlierRecords = HistoryManager.getEarlierRecords();
    }


    /**
     * Index 0 reloads only history and index 1 only follows, so the other tab's lists keep their
     * older contents.
     */
    public void onTabChanged(int index) {
        if (index == 0) {
            dirty = true;
            loadHistory();
        }
        else if(index == 1){
            dirty = true;
            followRecords = FollowRecordManager.getVideoRecords();
        }
        if(dirty && activityRef.get() != null) {
            activityRef.get().notifyDataChange(isAllEmpty(), false, index);
        }
    }


    /**
     * Section-to-list mapping shared with getItemCount, getSectionTitle, buildPosterInfo and
     * deleteItem, which must change together: section 0 is the first non-empty list of today,
     * week, earlier; section 1 is week only if today and week are both non-empty, else earlier;
     * section 2 is earlier. E.g. today empty, week 3 items, earlier 5: section 0 is week, section
     * 1 is earlier. rowIndex must be below that list's size, as get() throws otherwise.
     */
    @Override
    public Action getAction(int sectionIndex, int rowIndex) {
        if (tabType == 0) {
            if (tabIndex == 1) {
                if (sectionIndex == 0) {
                    if (!todayRecords.isEmpty()) {
                        return ChannelItemUtils.buildHistoryAction(todayRecords.get(rowIndex));
                    } else if (!weekRecords.isEmpty()) {
                        return ChannelItemUtils.buildHistoryAction(weekRecords.get(rowIndex));
                    } else if (!earlierRecords.isEmpty()) {
                        return ChannelItemUtils.buildHistoryAction(earlierRecords.get(rowIndex));
                    }
                } else if (sectionIndex == 1) {
                    // If today is empty, week already took section 0, so section 1 can only be
                    // earlier.
                    if (!todayRecords.isEmpty() && !weekRecords.isEmpty()) {
                        return ChannelItemUtils.buildHistoryAction(weekRecords.get(rowIndex));
                    } else if (!earlierRecords.isEmpty()) {
                        return ChannelItemUtils.buildHistoryAction(earlierRecords.get(rowIndex));
                    }
                } else if (sectionIndex == 2) {
                    // A section 2 exists only when all three lists are non-empty.
                    return ChannelItemUtils.buildHistoryAction(earlierRecords.get(rowIndex));
                }
            }
        } else if (tabType == 1) {
            if (tabIndex == 2) {
                return ChannelItemUtils.buildFollowAction(followRecords.get(rowIndex), rowIndex);
            }
        }
        return null;
    }

    /**
     * Any tab type other than 0 reports a single section. Type 0 counts the non-empty history
     * lists, 0 to 3, when the index is 1, and 0 otherwise; e.g. empty today with non-empty week
     * and earlier gives 2.
     */
    @Override
    public int getSectionCount() {
        int section = 1;
        if (tabType == 0) {
            section = 0;
            if (tabIndex == 1) {
                if (!todayRecords.isEmpty()) {
                    section++;
                }
                if (!weekRecords.isEmpty()) {
                    section++;
                }
                if (!earlierRecords.isEmpty()) {
                    section++;
                }
            }
        }
        return section;
    }

    /**
     * Every history section gets a title and no follow section does, whatever the index.
     */
    @Override
    public boolean hasSectionTitle(int sectionIndex) {
        return tabType == 0;
    }

    /**
     * getPosition uses this count to turn grid rows into item positions: 4 columns for types 0 and
     * 1, 5 for any other type.
     */
    @Override
    public int getColumnCount() {
        if (tabType != 0 && tabType != 1) {
            return 5;
        } else {
            return 4;
        }
    }

    /**
     * Uses the same section mapping as getAction and returns 0 for any section or mode it does not
     * match.
     */
    @Override
    public int getItemCount(int sectionIndex) {
        if (tabType == 0) {
            if (tabIndex == 1) {
                if (sectionIndex == 0) {
                    if (!todayRecords.isEmpty()) {
                        return todayRecords.size();
                    } else if (!weekRecords.isEmpty()) {
                        return weekRecords.size();
                    } else if (!earlierRecords.isEmpty()) {
                        return earlierRecords.size();
                    }
                } else if (sectionIndex == 1) {
                    if (!todayRecords.isEmpty() && !weekRecords.isEmpty()) {
                        return weekRecords.size();
                    } else if (!earlierRecords.isEmpty()) {
                        return earlierRecords.size();
                    }
                } else if (sectionIndex == 2) {
                    return earlierRecords.size();
                }
            }
        } else if (tabType == 1) {
            if (tabIndex == 2) {
                return followRecords.size();
            }
        }
        return 0;
    }

    /**
     * Width depends only on the tab type; the position argument is ignored.
     */
    @Override
    public int getItemWidth(int position) {
        int width = 350;
        if (tabType == 0 || tabType == 1) {
            width = 283;
        }
        return width;
    }

    /**
     * The view type also depends only on the tab type, so every item in a tab uses the same view.
     */
    @Override
    public int getItemViewType(int position) {
        if (tabType == 0 || tabType == 1) {
            return ViewModelRegistry.getViewType(0, 1, 23);
        }
        return ViewModelRegistry.getViewType(0, 8, 0);
    }

    /**
     * Style 6 and the titles (today, within a week, earlier) are set only for history; other modes
     * and unmatched sections get a TitleViewInfo with no title set.
     */
    @Override
    public TitleViewInfo getSectionTitle(int sectionIndex) {
        TitleViewInfo titleViewInfo = new TitleViewInfo();
        if (tabType == 0) {
            titleViewInfo.style = 6;
            if (tabIndex == 1) {
                if (sectionIndex == 0) {
                    if (!todayRecords.isEmpty()) {
                        titleViewInfo.title = "今天";
                    } else if (!weekRecords.isEmpty()) {
                        titleViewInfo.title = "一周内";
                    } else if (!earlierRecords.isEmpty()) {
                        titleViewInfo.title = "更早";
                    }
                } else if (sectionIndex == 1) {
                    if (!todayRecords.isEmpty() && !weekRecords.isEmpty()) {
                        titleViewInfo.title = "一周内";
                    } else if (!earlierRecords.isEmpty()) {
                        titleViewInfo.title = "更早";
                    }
                } else if (sectionIndex == 2) {
                    titleViewInfo.title = "更早";
                }
            }
        }
        return titleViewInfo;
    }

    /**
     * Returns an empty PosterViewInfo when no list matches the section; rowIndex is not
     * bounds-checked here.
     */
    private JceStruct buildPosterInfo(int sectionIndex, int rowIndex) {
        PosterViewInfo ret = new PosterViewInfo();
        if (sectionIndex == 0) {
            if (!todayRecords.isEmpty()) {
                RecordCommonUtils.fillHistoryPoster(todayRecords.get(rowIndex), ret);
            } else if (!weekRecords.isEmpty()) {
                RecordCommonUtils.fillHistoryPoster(weekRecords.get(rowIndex), ret);
            } else if (!earlierRecords.isEmpty()) {
                RecordCommonUtils.fillHistoryPoster(earlierRecords.get(rowIndex), ret);
            }

        } else if (sectionIndex == 1) {
            if (!todayRecords.isEmpty() && !weekRecords.isEmpty()) {
                RecordCommonUtils.fillHistoryPoster(weekRecords.get(rowIndex), ret);
            } else if (!earlierRecords.isEmpty()) {
                RecordCommonUtils.fillHistoryPoster(earlierRecords.get(rowIndex), ret);
            }

        } else if (sectionIndex == 2) {
            RecordCommonUtils.fillHistoryPoster(earlierRecords.get(rowIndex), ret);
        }
        return ret;
    }

    /**
     * A rowIndex at or past the list size yields an empty poster instead of throwing.
     */
    private JceStruct buildFollowPosterInfo(int rowIndex) {
        PosterViewInfo ret = new PosterViewInfo();
        if (rowIndex < followRecords.size()) {
            RecordCommonUtils.fillFollowPoster(followRecords.get(rowIndex), ret);
        }
        return ret;
    }

    @Override
    public JceStruct getItemData(int sectionIndex, int rowIndex) {
        if (tabType == 0) {
            if (tabIndex == 1) {
                return buildPosterInfo(sectionIndex,rowIndex);
            }
        } else if (tabType == 1) {
            if (tabIndex == 2) {
                return buildFollowPosterInfo(rowIndex);
            }
        }
        return null;
    }

    @Override
    public int getItemSpacing(int position) {
        return 36;
    }

    /**
     * Turns a section, its grid row sectionRow and a column into a 1-based overall position. For
     * history, each earlier section adds its rows plus one title row. With 4 columns and 6 items
     * in section 0 (ceil gives 2 rows), section 1 at sectionRow 4, column 0 gives (4-2-2)*4+6+0+1
     * = 7, the first item after section 0. Section 0 at sectionRow 2, column 1 gives (2-1)*4+1+1 =
     * 6. Other modes have no title row: sectionRow 1, column 2 gives 2+1+4 = 7.
     */
    public int getPosition(int sectionIndex, int sectionRow, int position) {
        int pos = 0;
        if (tabType == 0) {
            if (sectionIndex == 0) {
                pos = (sectionRow - 1) * getColumnCount() + position + 1;
            } else if (sectionIndex == 1) {
                pos = (sectionRow - (int) Math.ceil((double) getItemCount(0) / getColumnCount()) - 2) * getColumnCount()
                        + getItemCount(0) + position + 1;
            } else if (sectionIndex == 2) {
                pos = (sectionRow - (int) Math.ceil((double) getItemCount(0) / getColumnCount())
                        - (int) Math.ceil((double) getItemCount(1) / getColumnCount()) - 3) * getColumnCount()
                        + getItemCount(0) + getItemCount(1) + position + 1;
            }
        } else {
            pos = position + 1 + sectionRow * getColumnCount();
        }
        return pos;
    }

    /**
     * Same section mapping as getAction, with each row bounds-checked. Removal goes only to
     * HistoryManager; the local lists stay as they are until loadHistory runs again.
     */
    private void deleteItem(int sectionIndex, int rowIndex) {
        if (sectionIndex == 0) {
            if (!todayRecords.isEmpty()) {
                if (rowIndex < todayRecords.size()) {
                    HistoryManager.removeRecord(todayRecords.get(rowIndex));
                }
            } else if (!weekRecords.isEmpty()) {
                if (rowIndex < weekRecords.size()) {
                    HistoryManager.removeRecord(weekRecords.get(rowIndex));
                }
            } else if (!earlierRecords.isEmpty() && rowIndex < earlierRecords.size()) {
                HistoryManager.removeRecord(earlierRecords.get(rowIndex));
            }

        } else if (sectionIndex == 1) {
            if (!todayRecords.isEmpty() && !weekRecords.isEmpty()) {
                if (rowIndex < weekRecords.size()) {
                    HistoryManager.removeRecord(weekRecords.get(rowIndex));
                }
            } else if (!earlierRecords.isEmpty() && rowIndex < earlierRecords.size()) {
                HistoryManager.removeRecord(earlierRecords.get(rowIndex));
            }

        } else if (sectionIndex == 2) {
            if (rowIndex < earlierRecords.size()) {
                HistoryManager.removeRecord(earlierRecords.get(rowIndex));
            }
        }
    }

    /**
     * Checks the row against the list size before removing, so an out-of-range row deletes
     * nothing.
     */
    private void deleteFollowItem(int position) {
        if (followRecords != null && followRecords.size() > 0) {
            if (position < followRecords.size()) {
                FollowRecordManager.removeVideo(followRecords.get(position));
            }
        }
    }

    /**
     * A negative group or row is treated as 0. Deleting does not reload the lists, so the caller
     * must reload and notify.
     */
    public void deleteSelectedItem() {
        int sectionIndex = selectedPos.groupIndex >= 0 ? selectedPos.groupIndex : 0;
        int rowIndex = selectedPos.indexInGroup >= 0 ? selectedPos.indexInGroup : 0;
        if (tabType == 0) {
            if (tabIndex == 1) {
                deleteItem(sectionIndex, rowIndex);
            }
        } else if (tabType == 1) {
            if (tabIndex == 2) {
                deleteFollowItem(rowIndex);
            }
        }
    }
}
