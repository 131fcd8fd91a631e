package android.databinding;

import android.view.View;

import com.lanvenex.video.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The mapper from a layout to its binding, which a data-binding build generates for the app.
 * DataBindingUtil (runtime 1.3.1) creates this class itself with new DataBinderMapper() and asks it
 * for every layout: created so, it asks the app's mapper, DataBinderMapperImpl, and in turn each
 * mapper that one names in collectDependencies(), and the first answer wins. A module's mapper
 * extends this class and answers for its own layouts only.
 */
public class DataBinderMapper {

    /**
     * The app's minSdkVersion, which ViewDataBinding reads to keep its binding in a view's tag
     * under an id (from 14 on).
     */
    static final int TARGET_MIN_SDK = 19;

    /**
     * The app's mapper and its dependencies, each class once; built on first use, and only for the
     * instance that DataBindingUtil creates.
     */
    private List<DataBinderMapper> mappers;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    /**
     * The layout id for a root view's tag ("layout/NAME_0"), or 0 for a tag that no mapper knows.
     */
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    /**
     * The mappers of the modules whose layouts this module's code inflates.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    private synchronized List<DataBinderMapper> mappers() {
        if (getClass() != DataBinderMapper.class) {
            // A module's mapper that leaves a method to this class has nothing to answer with.
            return Collections.emptyList();
        }
        if (mappers == null) {
            List<DataBinderMapper> found = new ArrayList<>();
            Set<Class<?>> seen = new HashSet<>();
            List<DataBinderMapper> pending = new ArrayList<>();
            pending.add(new DataBinderMapperImpl());
            while (!pending.isEmpty()) {
                DataBinderMapper mapper = pending.remove(0);
                if (seen.add(mapper.getClass())) {
                    found.add(mapper);
                    pending.addAll(mapper.collectDependencies());
                }
            }
            mappers = found;
        }
        return mappers;
    }
}
