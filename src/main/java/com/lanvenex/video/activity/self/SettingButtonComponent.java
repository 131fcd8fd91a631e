/*
 * Keeps a settings button's state (text, drawables, checked, highlighted and three focus flags)
 * and redraws it from that state. The setters store their value and call refresh, except that
 * setChecked does so only when asked. refresh works out colours and visibility from the whole
 * state and then invalidates. The drawing elements are assigned from outside and may be null, so
 * refresh touches only those present, and onCreate registers them and draws the first state.
 * Checking a button also writes a ButtonStatus tag on the bound view, so code holding only the
 * view can tell which button is checked.
 */
package com.lanvenex.video.activity.self;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.ImageElement;
import com.lanvenex.video.ui.view.component.TVBaseComponent;

/**
 * A settings button drawn on a HiveView: its text (or image), a tag (vip or login mark) and a
 * badge. A button is checked when its option is the one in force (tag BUTTON_SELECT on its view),
 * highlighted when it may take the focus's colour, and its row tells it whether the row has the
 * focus.
 */
public class SettingButtonComponent extends TVBaseComponent {

    public enum ButtonStatus {
        BUTTON_NORMAL, BUTTON_SELECT
    }

    /**
     * The checked text colour equals the focused background, and the checked row background is the
     * same hue at alpha 80.
     */
    private static final int COLOR_TEXT = Color.argb(200, 255, 255, 255);
    private static final int COLOR_TEXT_FOCUSED = Color.WHITE;
    private static final int COLOR_TEXT_CHECKED = Color.rgb(255, 122, 26);
    private static final int COLOR_BG = Color.argb(40, 255, 255, 255);
    private static final int COLOR_BG_FOCUSED = Color.rgb(255, 122, 26);
    private static final int COLOR_BG_CHECKED_ROW = Color.argb(80, 255, 122, 26);

    // Assigned by SettingButtonComponentBinder while the component is attached.
    DrawableElement backgroundElement;
    DrawableElement titleElement;
    DrawableElement tagElement;
    ImageElement imageElement;
    HiveNode containerNode;
    DrawableElement subtitleElement;

    private HiveView view;
    private String text = "";
    private Drawable imageDrawable;
    private Drawable tagDrawable;
    private Drawable badgeDrawable;
    private boolean checked;
    /**
     * True by default, so a focused button takes the focus look unless setHighlighted(false) is
     * called.
     */
    private boolean highlighted = true;
    private boolean rowFocused;
    private boolean groupFocused;
    private boolean buttonFocused;

    @Override
    public void onCreate() {
        super.onCreate();
        // Only backgroundElement is checked before all six elements are added together.
        if (backgroundElement != null) {
            addElement(backgroundElement, imageElement, containerNode, tagElement, subtitleElement, titleElement);
        }
        // Draws whatever state was set before creation.
        refresh();
    }

    /** Keeps the view the component draws on; its tag says whether the button is checked. */
    public void bindView(HiveView hiveView) {
        // Writes the tag at once, so a view bound after setChecked still carries the right status.
        this.view = hiveView;
        updateViewTag();
    }

    public void attachView(HiveView hiveView) {
        bindView(hiveView);
    }

    public void bindHiveView(HiveView hiveView) {
        bindView(hiveView);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        refresh();
    }

    public String getText() {
        return text;
    }

    public void setImageDrawable(Drawable drawable) {
        imageDrawable = drawable;
        refresh();
    }

    public void setTagDrawable(Drawable drawable) {
        tagDrawable = drawable;
        refresh();
    }

    public void setBadgeDrawable(Drawable drawable) {
        badgeDrawable = drawable;
        refresh();
    }

    public void setChecked(boolean checked) {
        // Redraws at once. The two-argument form lets several states change before a single
        // redraw.
        setChecked(checked, true);
    }

    /** Checks the button; refresh redraws it at once. */
    public void setChecked(boolean checked, boolean refresh) {
        this.checked = checked;
        // The view tag follows the checked state even when refresh is false; only the drawing
        // waits.
        updateViewTag();
        if (refresh) {
            refresh();
        }
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean isSelected() {
        // Reports the checked flag, so isSelected and isChecked always agree.
        return checked;
    }

    public void setSelectState(boolean selected, boolean refresh) {
        setChecked(selected, refresh);
    }

    public void setSelectStatus(boolean selected, boolean refresh) {
        setChecked(selected, refresh);
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        refresh();
    }

    @Override
    public void setFocused(boolean focused) {
        super.setFocused(focused);
        // Kept alongside the base class's state because refresh reads this field.
        this.buttonFocused = focused;
        refresh();
    }

    public void setFocusState(boolean focused) {
        setFocused(focused);
    }

    public void setRowFocused(boolean rowFocused) {
        this.rowFocused = rowFocused;
        refresh();
    }

    public void setGroupFocused(boolean groupFocused) {
        this.groupFocused = groupFocused;
        refresh();
    }

    private void updateViewTag() {
        if (view != null) {
            view.setTag(checked ? ButtonStatus.BUTTON_SELECT : ButtonStatus.BUTTON_NORMAL);
        }
    }

    private void refresh() {
        // The focus look needs both focus and highlighting, so a focused button with highlighted
        // false is drawn as if unfocused.
        boolean focusLook = buttonFocused && highlighted;
        if (backgroundElement != null) {
            // The background is chosen in this order: focus look first, then checked in a focused
            // row or group, then plain. A checked button in an unfocused row gets the plain
            // background, so only its text colour marks it.
            int background = focusLook ? COLOR_BG_FOCUSED
                    : (checked && (rowFocused || groupFocused) ? COLOR_BG_CHECKED_ROW : COLOR_BG);
            backgroundElement.setDrawable(new ColorDrawable(background));
        }
        if (containerNode != null) {
            // The text is cleared whenever an image is set, so the image takes its place.
            containerNode.setText(imageDrawable == null ? text : "");
            // Text colour ignores row focus: white with the focus look, otherwise the checked
            // colour when checked, otherwise the dim default.
            containerNode.setTextColor(focusLook ? COLOR_TEXT_FOCUSED : (checked ? COLOR_TEXT_CHECKED : COLOR_TEXT));
        }
        if (imageElement != null) {
            imageElement.setDrawable(imageDrawable);
            // Each optional drawable hides its element when null, so setting a drawable to null
            // also hides it.
            imageElement.setVisible(imageDrawable != null);
        }
        if (tagElement != null) {
            tagElement.setDrawable(tagDrawable);
            tagElement.setVisible(tagDrawable != null);
        }
        if (subtitleElement != null) {
            subtitleElement.setDrawable(badgeDrawable);
            subtitleElement.setVisible(badgeDrawable != null);
        }
        if (view != null) {
            // Every refresh makes the bound view visible again, even if its visibility was changed
            // elsewhere.
            view.setVisibility(View.VISIBLE);
        }
        invalidate();
    }
}
