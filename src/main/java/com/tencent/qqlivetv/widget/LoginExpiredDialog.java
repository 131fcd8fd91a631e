/*
 * Defines a login-expired dialog and a builder that fills its layout from the last stored account.
 * The builder keeps its context weakly; build creates the dialog, inflates and fills the layout
 * through bind, wires the confirm button and sets the content view, in that order, and returns
 * null once the context has been collected. The layout shows the avatar, the nickname, an icon and
 * a title chosen from the login type and VIP state, with a background image whose config key
 * depends on VIP state. While the dialog is shown, an event bus subscriber and a shared shown flag
 * are active; dismiss clears both and notifies the popup manager. While the dialog is showing,
 * D-pad presses only play a boundary animation, so focus stays on the confirm button.
 */
package com.tencent.qqlivetv.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.databinding.DialogLoginExpiredBinding;
import com.lanvenex.video.ui.animation.BoundItemAnimator;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.arch.viewmodels.event.AccountChangeEvent;
import com.tencent.qqlivetv.config.ConfigCenter;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.jce.Database.LastAccountInfo;
import com.tencent.qqlivetv.model.operationmonitor.OperationMonitor;
import com.tencent.qqlivetv.model.popup.PopupDialogManager;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.model.user.login.LoginHelper;
import com.tencent.qqlivetv.statusbar.bar.VipLoginSmallBarLogic;
import com.tencent.qqlivetv.tvglide.GlideTV;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginExpiredDialog extends ConfirmDialog {
    private static String TAG = "TVLoginExpiredDialog";
    private ExitListener exitListener;

    public interface ExitListener { void onExit(); }

    /**
     * A separate subscriber object, rather than the dialog itself, is what gets registered; it is
     * called on the main thread and dismisses the dialog for events of type 1.
     */
    private final Object accountSubscriber = new Object() {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onAccountChangedEvent(AccountChangeEvent event) {
            if (event.getType() == 1) {
                dismiss();
            }
        }
    };

    @Override
    public void show() {
        // The check keeps repeated show calls from registering the same subscriber twice, which
        // the event bus rejects with an exception.
        if (!InterfaceTools.getEventBus().isRegistered(accountSubscriber)) {
            InterfaceTools.getEventBus().register(accountSubscriber);
        }
        // The shown flag and the login-expired hook are set before super.show(). If super.show()
        // throws, the exception is swallowed below and the flag and subscriber are cleared.
        VipLoginSmallBarLogic.setLoginExpiredDialogShown(true);
        TVCommonLog.d(TAG, "TVLoginExpiredDialog show");
        LoginHelper.onLoginExpiredShow();

        try {
            super.show();
        } catch (Exception e) {
            if (InterfaceTools.getEventBus().isRegistered(accountSubscriber)) {
                InterfaceTools.getEventBus().unregister(accountSubscriber);
            }
            VipLoginSmallBarLogic.setLoginExpiredDialogShown(false);
        }
    }

    @Override
    public void dismiss() {
        if (InterfaceTools.getEventBus().isRegistered(accountSubscriber)) {
            InterfaceTools.getEventBus().unregister(accountSubscriber);
        }
        VipLoginSmallBarLogic.setLoginExpiredDialogShown(false);
        TVCommonLog.d(TAG, "TVLoginExpiredDialog dismiss");

        try {
            super.dismiss();
        } catch (Exception e) {

        }

        PopupDialogManager.onDialogDismissed();
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregisters here as well, so the subscriber is released when the window goes away
        // without dismiss having run.
        if (InterfaceTools.getEventBus().isRegistered(accountSubscriber)) {
            InterfaceTools.getEventBus().unregister(accountSubscriber);
        }
        super.onDetachedFromWindow();
    }

    public LoginExpiredDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The listener runs only when one has been set; the key is then still passed to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (exitListener != null) {
                exitListener.onExit();
                TVCommonLog.i(TAG, "back onKeyDown to exit the app getKeyCode is" + KeyEvent.KEYCODE_BACK);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Events other than a key press, or any event while the dialog is not showing, skip the
        // key interception and go straight to default dispatch with the onKeyDown fallback.
        if (event.getAction() != KeyEvent.ACTION_DOWN || !this.isShowing()) {
            // 用户操作监控
            OperationMonitor.getInstance().flush();
            boolean ret = super.dispatchKeyEvent(event);
            // 事件没有被消耗，则交给自己来处理，调用onKeyDown
            if (!ret && event.getAction() == KeyEvent.ACTION_DOWN) {
                return onKeyDown(event.getKeyCode(), event);
            } else {
                return ret;
            }
        }

        // 以下是弹窗按键拦截
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            BoundItemAnimator.animate(getCurrentFocus(), BoundItemAnimator.Boundary.RIGHT);
            return true;
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            BoundItemAnimator.animate(getCurrentFocus(), BoundItemAnimator.Boundary.LEFT);
            return true;
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            BoundItemAnimator.animate(getCurrentFocus(), BoundItemAnimator.Boundary.DOWN);
            return true;
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            BoundItemAnimator.animate(getCurrentFocus(), BoundItemAnimator.Boundary.UP);
            return true;
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back is only reported here and not consumed; it still falls through to default
            // dispatch below.
            LoginHelper.onLoginExpiredBack();
        }

        // 用户操作监控
        OperationMonitor.getInstance().flush();
        boolean ret = super.dispatchKeyEvent(event);
        // 事件没有被消耗，则交给自己来处理，调用onKeyDown
        if (!ret && event.getAction() == KeyEvent.ACTION_DOWN) {
            return onKeyDown(event.getKeyCode(), event);
        } else {
            return ret;
        }
    }

    @Override
    protected boolean supportEyeProtectMode() {
        return true;
    }


    /**
     * 登录弹窗布局Builder
     */
    public static class LoginExpiredDialogBuilder {
        /**
         * Stays null until bind runs with a live context; initFocus and onConfirmClick dereference
         * it, so bind must come first, as build does.
         */
        private DialogLoginExpiredBinding binding = null;
        private int theme = 0;
        private boolean dismissOnClick;

        //避免引起内存泄漏
        private WeakReference<Context> contextRef = null;
        private DialogInterface.OnClickListener clickListener;
        private LayoutInflater layoutInflater;
        /**
         * Bound into the layout, so setting it in initExpiredValue updates the VIP-dependent parts
         * of the view.
         */
        private ObservableBoolean isVip = new ObservableBoolean(false);

        /**
         * contextRef belongs to this builder, so a new builder does not replace the context of
         * an earlier builder.
         */
        public LoginExpiredDialogBuilder(Context context) {
            contextRef = new WeakReference<>(context);
            theme = R.style.CommonDialog;
            dismissOnClick = false;
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Defaults to false, so the confirm button leaves the dialog open unless this is set.
         */
        public LoginExpiredDialogBuilder setDismissOnClick(boolean dismiss) {
            dismissOnClick = dismiss;
            return this;
        }

        private void initFocus(final LoginExpiredDialog dialog) {
            binding.confirmButton.setOnClickListener((v) -> onConfirmClick(dialog, v));
            binding.confirmButton.setFocusableInTouchMode(true);
            binding.confirmButton.requestFocus();

        }

        private void onConfirmClick(LoginExpiredDialog dialog, View view) {
            // The caller's listener runs first, with BUTTON_POSITIVE as the button, before the
            // action is started.
            if (clickListener != null) {
                clickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
            TVCommonLog.i(TAG, "onClick 点击登录");
            Context context = getContext();
            if (context != null) {
                ActionValueMap actionValueMap = new ActionValueMap();
                actionValueMap.put("from", "122");
                // The context must be an Activity here; if it has been collected, no action starts
                // but the refresh and the optional dismiss still run.
                FrameManager.getInstance().startAction((Activity) context, 53, actionValueMap);
            }
            // The login state refresh is posted on the confirm button to run 100 ms later, after
            // the action has been started.
            binding.confirmButton.postDelayed(LoginHelper::refreshLoginState, 100);
            if (dismissOnClick) {
                dialog.dismiss();
            }
        }

        public void bind() {
            if (getContext() != null) {
                // Each call inflates a new layout and replaces the builder's binding; with no live
                // context, nothing happens and the binding keeps its earlier value.
                binding = (DialogLoginExpiredBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_login_expired, null, false);
                binding.setIsVip(isVip);
                initExpiredValue();
            }
        }

        private void loadBackground(boolean isVip) {
            // Each branch uses its own config key for the image URL, and the matching color is
            // both the placeholder and the error image.
            if (isVip) {
                GlideTV.into(binding.background, GlideTV.with(binding.background).load(ConfigCenter.getInstance().getConfig("login_expired_vip_bg")).placeholder(R.color.dialog_background_default_vip).error(R.color.dialog_background_default_vip), this::setVipBackground);
            } else {
                GlideTV.into(binding.background, GlideTV.with(binding.background).load(ConfigCenter.getInstance().getConfig("login_expired_nonvip_bg")).placeholder(R.color.dialog_background_default_nonvip).error(R.color.dialog_background_default_nonvip), this::setNonVipBackground);
            }
        }

        private void setVipBackground(Drawable drawable) {
            binding.background.setImageDrawable(drawable);
        }

        private void setNonVipBackground(Drawable drawable) {
            binding.background.setImageDrawable(drawable);
        }

        private void initExpiredValue() {
            Context context = getContext();
            if (context == null) {
                TVCommonLog.i(TAG, "initExpiredValue context is null return");
                return;
            }
            // The last account info is dereferenced without a null check, so one must be stored
            // before bind runs.
            LastAccountInfo lastAccountInfo = UserAccountInfoServer.getInstance().getUserAccount().getLastAccountInfo();
            // The match is exact and case-sensitive, so only the string "true" counts as VIP.
            boolean isVip = TextUtils.equals(lastAccountInfo.vipFlag,"true");
            if (isVip) {
                long endTime = lastAccountInfo.endTime;
                long nowTime = System.currentTimeMillis();
                TVCommonLog.i(TAG, "getLastLoginEndTime end :" + endTime + " now: " + nowTime);
                // endTime is scaled by 1000 before being compared with the millisecond clock; for
                // example, endTime 1000 becomes 1,000,000 ms, so any later now clears VIP. When
                // the two are equal, the account stays VIP.
                if ((endTime * 1000) < nowTime) {
                    isVip = false;
                }
            } else {
                TVCommonLog.i(TAG, "isVip false");
            }
            this.isVip.set(isVip);
            loadBackground(isVip);
            String userImage = lastAccountInfo.avatarUrl;
            String nickName = lastAccountInfo.nickName;
            String loginType = lastAccountInfo.loginType;

            String title;
            // The title is chosen by login type and VIP state; for example, type "ph" with VIP
            // gives the generic VIP title.
            if (TextUtils.equals(loginType, "qq") && isVip) {
                title = (String) context.getText(R.string.title_last_login_qq_vip);
            } else if (TextUtils.equals(loginType, "qq") && !isVip) {
                title = (String) context.getText(R.string.title_last_login_qq_nonvip);
            } else if (TextUtils.equals(loginType, "wx") && isVip) {
                title = (String) context.getText(R.string.title_last_login_wx_vip);
            } else if (TextUtils.equals(loginType, "wx") && !isVip) {
                title = (String) context.getText(R.string.title_last_login_wx_nonvip);
            } else {
                title = isVip ? (String) context.getText(R.string.title_last_login_vip_generic) : (String) context.getText(R.string.title_last_login_nonvip_generic);
            }

            binding.titleText.setText(title);
            binding.nickText.setText(nickName);
            // Only "qq", "wx" and "ph" set an icon; any other type keeps the layout's default.
            if (TextUtils.equals(loginType, "qq")) {
                binding.loginTypeIcon.setImageDrawable(DrawableGetter.getDrawable(R.drawable.qq_ver_login_qq));
            } else if (TextUtils.equals(loginType, "wx")) {
                binding.loginTypeIcon.setImageDrawable(DrawableGetter.getDrawable(R.drawable.qq_ver_login_wx));
            } else if (TextUtils.equals(loginType, "ph")) {
                binding.loginTypeIcon.setImageDrawable(DrawableGetter.getDrawable(R.drawable.qq_ver_login_phone));
            }
            binding.avatar.setImageUrl(userImage);
            binding.confirmButton.requestFocus();
        }

        /**
         * Returns null when the context has been collected.
         */
        private Context getContext() {
            if (contextRef == null) {
                return null;
            }
            // Returns null both before a reference exists and after the context has been
            // garbage-collected.
            return contextRef.get() != null ? contextRef.get() : null;
        }

        public LoginExpiredDialog build() {
            Context context = getContext();
            if (context == null) {
                // Callers must handle null here; no dialog is created once the context is gone.
                return null;
            }
            LoginExpiredDialog dialog = new LoginExpiredDialog(context, theme);
            bind();
            initFocus(dialog);

            dialog.setContentView(binding.getRoot());
            return dialog;
        }
    }
}
