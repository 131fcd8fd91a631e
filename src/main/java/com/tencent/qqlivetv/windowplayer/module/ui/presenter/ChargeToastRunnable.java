/*
 * Shows the presenter's toast list and adds one ChargeInfo from createMockToast, doing nothing
 * until the presenter's view exists.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

/**
 * 虚拟数据
 */
class ChargeToastRunnable implements Runnable {
    ChargeToastViewPresenter presenter;

    @Override
    public void run() {
        if (presenter.mView != null) {
            presenter.mView.show();
            presenter.mView.addToast(presenter.createMockToast());
        }
    }
}
