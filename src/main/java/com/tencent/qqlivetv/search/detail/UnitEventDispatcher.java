package com.tencent.qqlivetv.search.detail;

import com.tencent.qqlivetv.search.detail.unit.SearchItem;
import com.tencent.qqlivetv.search.detail.unit.VideoUnitAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a unit, each with the callback that hears the events of its items. An event of the
 * page comes either for a row itself (its position is then the item's position in the row) or for
 * an item of a row; the row's callback hears it with the row's index and the item's position.
 */
public class UnitEventDispatcher {
    /** Hears an event (4 selected, 3 clicked, 5 focused, 10 exposed...) of an item of a row. */
    public interface UnitCallback {
        void onCallbackNotified(int action, int unitPos, int pos, SearchItem item);
    }

    private final List<VideoUnitAdapter> units = new ArrayList<>();
    private final List<UnitCallback> callbacks = new ArrayList<>();

    public void addUnit(VideoUnitAdapter unit, UnitCallback callback) {
        if (unit == null || units.contains(unit)) {
            return;
        }
        units.add(unit);
        callbacks.add(callback);
    }

    public void removeUnit(VideoUnitAdapter unit) {
        int index = units.indexOf(unit);
        if (index >= 0) {
            units.remove(index);
            callbacks.remove(index);
        }
    }

    /** Hands the page's event on to the row it belongs to; events of other items are left alone. */
    public void dispatch(int action, int position, Object data) {
        for (int unitPos = 0; unitPos < units.size(); unitPos++) {
            VideoUnitAdapter unit = units.get(unitPos);
            UnitCallback callback = callbacks.get(unitPos);
            int pos;
            SearchItem item;
            if (data == unit) {
                pos = position;
                item = unit.getItem(position);
            } else {
                pos = unit.getItems().indexOf(data);
                item = pos < 0 ? null : unit.getItem(pos);
            }
            if (pos >= 0 && (data == unit || item != null)) {
                if (callback != null) {
                    callback.onCallbackNotified(action, unitPos, pos, item);
                }
                return;
            }
        }
    }
}
