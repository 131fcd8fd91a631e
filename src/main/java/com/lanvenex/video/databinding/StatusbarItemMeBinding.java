/*
 * Binds the status bar's "me" item. mapBindings finds the four views by id, and setViewModel
 * subscribes to the view model's observable title. executeBindings copies that title into
 * titleText. Every change to the title calls invalidateAll, so the next binding pass shows the new
 * text.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.model.imageslide.ImageSlideView;
import com.tencent.qqlivetv.statusbar.viewmodel.MeEntryViewModel;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;

/**
 * Binds layout/statusbar_item_me to MeEntryBinding: the view model's title shows in title_text,
 * again at each change of it.
 */
public class StatusbarItemMeBinding extends MeEntryBinding {

    /**
     * Keys are view ids and values are slots in the array that mapBindings fills, which has 5
     * slots. The private constructor reads slots 1 to 4 back by these numbers.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.first_slide_image, 1);
        VIEW_ID_MAP.put(R.id.second_slide_image, 2);
        VIEW_ID_MAP.put(R.id.red_dot, 3);
        VIEW_ID_MAP.put(R.id.title_text, 4);
    }

    private ObservableField<CharSequence> title;

    private final Observable.OnPropertyChangedCallback titleChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            invalidateAll();
        }
    };

    public StatusbarItemMeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_ID_MAP));
    }

    private StatusbarItemMeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is title_text, 1 and 2 are the slide images, and 3 is the red dot, matching
        // VIEW_ID_MAP.
        super(bindingComponent, root, (TVCompatTextView) bindings[4], (ImageSlideView) bindings[1], (ImageSlideView) bindings[2], (TVCompatImageView) bindings[3]);
    }

    @Override
    public void setViewModel(Object viewModel) {
        this.viewModel = viewModel;
        // The callback is removed from the old title first, so a replaced view model no longer
        // triggers rebinding of this item.
        if (title != null) {
            title.removeOnPropertyChangedCallback(titleChanged);
        }
        // Any other object, or null, clears title, and the next pass then sets null text.
        title = viewModel instanceof MeEntryViewModel ? ((MeEntryViewModel) viewModel).title : null;
        if (title != null) {
            title.addOnPropertyChangedCallback(titleChanged);
        }
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        titleText.setText(title == null ? null : title.get());
    }
}
