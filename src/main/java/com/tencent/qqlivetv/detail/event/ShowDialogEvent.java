package com.tencent.qqlivetv.detail.event;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.tencent.qqlivetv.infmgr.InterfaceTools;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Asks the page in front to show a dialog: the page hands the event a transaction of its
 * fragment manager, and the event shows the dialog in it.
 */
public class ShowDialogEvent {
    private final DialogFragment dialog;
    private final String tag;

    public ShowDialogEvent(DialogFragment dialog, String tag) {
        this.dialog = dialog;
        this.tag = tag;
    }

    /** Posts the event for a dialog on the event bus. */
    public static void post(DialogFragment dialog) {
        InterfaceTools.getEventBus().post(new ShowDialogEvent(dialog, dialog.getClass().getSimpleName()));
    }

    public DialogFragment getDialog() {
        return dialog;
    }

    /** Shows the dialog in the transaction, which it commits. */
    public void show(FragmentManager fm, FragmentTransaction ft) {
        if (dialog != null && !dialog.isAdded()) {
            dialog.show(ft, tag);
        }
    }

    /** Shows the posted dialogs in its fragment manager while it is registered on the bus. */
    public static class DialogShower {
        private final FragmentManager fm;

        public DialogShower(FragmentManager fm) {
            this.fm = fm;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onShowDialogEvent(ShowDialogEvent event) {
            event.show(fm, fm.beginTransaction());
        }
    }
}
