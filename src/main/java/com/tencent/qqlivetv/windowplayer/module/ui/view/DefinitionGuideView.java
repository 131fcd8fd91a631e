/*
 * A player module view for the definition guide, with the guide types, the button texts by pay
 * type and the trial prefixes, and the listener interface of the guide. It stores the Dolby audio
 * button texts, the audio trial flag and the Dolby guide type that the owner sets. hasGuide
 * reports false for every type.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of the player's DefinitionGuide module.
 */
public class DefinitionGuideView extends CommonView<Object> {

    public DefinitionGuideView(Context context) {
        super(context);
    }

    public DefinitionGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The definition the guide offers.
     */
    public enum DefGuideViewType {
        HDR10,
        DOLBY,
        IMAX,
        THREED
    }

    /*
     * The button texts of the guide: by the pay type of the definition (4 to 12), with a prefix
     * when the cover or the video was already tried.
     */
    public static final String TEXT_4 = "Free for VIP";
    public static final String TEXT_5 = "Pay for this video";
    public static final String TEXT_6 = "Pay for this cover";
    public static final String TEXT_7 = "Use a ticket";
    public static final String TEXT_8 = "Open VIP to watch";
    public static final String TEXT_9 = "Open super VIP to watch";
    public static final String TEXT_10 = "Try it free";
    public static final String TEXT_11 = "Free for a limited time";
    public static final String TEXT_12 = "Upgrade to watch";
    /**
     * Each prefix ends with a space, so it can be joined straight onto a button text, as in
     * PREFIX_VID_TRIED + TEXT_8.
     */
    public static final String PREFIX_CID_TRIED = "Trial of this cover used. ";
    public static final String PREFIX_VID_TRIED = "Trial of this video used. ";
    /**
     * Texts for the Dolby audio guide, kept apart from the definition pay texts above.
     */
    public static final String AUDIO_TRY_TEXT = "Try Dolby audio";
    public static final String AUDIO_PAY_TEXT = "Open VIP for Dolby audio";

    /**
     * Calls for choosing, authorizing and switching a definition, each named by its string, and
     * for closing the guide.
     */
    public interface DefinitionGuideListener {
        void onDefinitionChosen(String definition);
        void onDefinitionAuthorized(String definition);
        void onDefinitionSwitched(String definition);
        void onGuideClosed();
    }

    private String audioConfBtnText;
    private boolean isCanDolbyAudioTry;

    public void hideGuide() {
    }

    public void setAudioConfBtnText(String audioConfBtnText) {
        this.audioConfBtnText = audioConfBtnText;
    }

    public void setIsCanDolbyAudioTry(boolean isCanDolbyAudioTry) {
        this.isCanDolbyAudioTry = isCanDolbyAudioTry;
    }

    private String audioTryBtnText;

    /**
     * Returns false whatever the type, including null.
     */
    public boolean hasGuide(DefGuideViewType type) {
        return false;
    }

    public void restoreGuide(DefGuideViewType type) {
    }

    public void setAudioTryBtnText(String audioTryBtnText) {
        this.audioTryBtnText = audioTryBtnText;
    }

    public void showGuide(DefGuideViewType arg0, String arg1, boolean arg2) {
    }

    /**
     * Starts at 0 until setDolbyGuideType is called.
     */
    private int dolbyGuideType;

    /** Which Dolby audio the guide shows (DefinitionGuideConstants.DOLBY_GUIDE_*). */
    public void setDolbyGuideType(int type) {
        this.dolbyGuideType = type;
    }
}
