/*
 * Connects the message page's layout to its view model: the clear and read-all buttons get the
 * model's click handlers, and a text view shows its observable page number. Setters and observed
 * changes set bits in dirtyFlags and request a rebind. executeBindings then takes and resets the
 * flags under the lock and updates only the views that those bits cover.
 */
package com.lanvenex.msg.lib.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.lanvenex.msg.lib.page.CustomRecyclerView;
import com.lanvenex.msg.lib.R;
import com.lanvenex.msg.lib.viewmodel.PushMsgViewModel;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;

/**
 * Binds layout/activity_push_msg to PushMsgActivityBinding (MsgDataBinderMapper).
 */
public class ActivityPushMsgBinding extends PushMsgActivityBinding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        // These ids fill slots 1 to 3 of the five-slot bindings array that the private constructor
        // casts.
        VIEW_ID_MAP.put(R.id.msg_list_view, 1);
        VIEW_ID_MAP.put(R.id.clear_msg_btn, 2);
        VIEW_ID_MAP.put(R.id.read_all_btn, 3);
    }

    /**
     * Bit 0 the view model, bit 1 its page number text, and the top bit for a full rebind. -1 keeps
     * everything dirty until invalidateAll() runs in the constructor.
     */
    private long dirtyFlags = -1;

    /** The page number (binding_4). */
    private final TextView pageNumView;

    public ActivityPushMsgBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_ID_MAP));
    }

    private ActivityPushMsgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, the observed pageNumText, which executeBindings registers as
        // field 0.
        super(bindingComponent, root, 1, (CustomRecyclerView) bindings[1], (TVCompatTextView) bindings[2], (TVCompatTextView) bindings[3]);
        pageNumView = (TextView) bindings[4];
        pageNumView.setTag(null);
        // The layout's tag has served to find this binding; the root keeps none.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 4 replaces any pending bits and matches both masks in executeBindings, so
            // every view is set again.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The variables are set through their setters alone.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0: the view model's pageNumText.
        if (localFieldId == 0) {
            synchronized (this) {
                // The value 2 passes mask 7 but not mask 5, so a new page number rewrites only the
                // text and leaves the click listeners as they are.
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(Object viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and zeroed under the lock, so a change that arrives during
            // binding sets bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final PushMsgViewModel vm = (PushMsgViewModel) viewModel;
        // For example, after setViewModel the flags are 1, and 1 & 5 sets the listeners; a null
        // model clears them.
        if ((dirtyFlags & 5) != 0) {
            // android:onClick="@{viewModel::onRchButtonClick}" and "@{viewModel::onReadAllBtnClick}"
            clearMsgBtn.setOnClickListener(vm == null ? null : vm::onRchButtonClick);
            readAllBtn.setOnClickListener(vm == null ? null : vm::onReadAllBtnClick);
        }
        if ((dirtyFlags & 7) != 0) {
            ObservableField<String> pageNum = vm == null ? null : vm.pageNumText;
            // This moves observation from any earlier model's field to this one, so that field's
            // later changes reach onFieldChange with id 0.
            updateRegistration(0, pageNum);
            pageNumView.setText(pageNum == null ? null : pageNum.get());
        }
    }
}
