/*
 * Holds a pre-authorization result and converts it to and from the tagged Jce binary format. The
 * result has a type and status, text fields, lists of buttons and actions, an action map and an
 * incentive ad. writeTo emits each field under a fixed numeric tag from 0 to 20, in ascending
 * order. It writes the int and boolean fields every time and skips any reference field that is
 * null. readFrom walks the same tags in the same order and treats each one as optional, using the
 * static sample values at the end to learn the element types it must build. Both methods must
 * agree on every tag number, or fields will not round-trip.
 */
package com.lanvenex.video.data.jce.trialActQuery;

import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PreAuthData extends JceStruct
{
    private static final long serialVersionUID = 0L;
    public int type = 0;
    public int status = 0;
    public String message = "";
    public String description = "";
    public String hint = "";
    public String notice = "";
    public ArrayList<String> tags = null;
    public ArrayList<Action> actions = null;
    public String icon = "";
    public String cover = "";
    public String url = "";
    public ArrayList<PreViewButton> buttons = null;
    public ArrayList<PreViewButton> secondaryButtons = null;
    public int duration = 0;
    /**
     * Defaults to true, so if readFrom finds no tag 14, a freshly built object keeps needAuth as
     * true.
     */
    public boolean needAuth = true;
    public ArrayList<PreViewButton> extraButtons = null;
    public ArrayList<Action> extraActions = null;
    public String footer = "";
    public int priority = 0;
    public Map<String, Action> actionMap = null;
    public IncentiveAd incentiveAd = null;
    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags 0, 1, 13, 14 and 18 hold primitives and are always written; a null String,
        // container or struct is simply omitted, so the reader sees that tag as absent.
        _os.write(type, 0);
        _os.write(status, 1);
        if (null != this.message) {
            _os.write(message, 2);
        }
        if (null != this.description) {
            _os.write(description, 3);
        }
        if (null != this.hint) {
            _os.write(hint, 4);
        }
        if (null != this.notice) {
            _os.write(notice, 5);
        }
        if (null != this.tags) {
            _os.write(tags, 6);
        }
        if (null != this.actions) {
            _os.write(actions, 7);
        }
        if (null != this.icon) {
            _os.write(icon, 8);
        }
        if (null != this.cover) {
            _os.write(cover, 9);
        }
        if (null != this.url) {
            _os.write(url, 10);
        }
        if (null != this.buttons) {
            _os.write(buttons, 11);
        }
        if (null != this.secondaryButtons) {
            _os.write(secondaryButtons, 12);
        }
        _os.write(duration, 13);
        _os.write(needAuth, 14);
        if (null != this.extraButtons) {
            _os.write(extraButtons, 15);
        }
        if (null != this.extraActions) {
            _os.write(extraActions, 16);
        }
        if (null != this.footer) {
            _os.write(footer, 17);
        }
        _os.write(priority, 18);
        if (null != this.actionMap) {
            _os.write(actionMap, 19);
        }
        if (null != this.incentiveAd) {
            _os.write(incentiveAd, 20);
        }
    }
    @Override
    public void readFrom(JceInputStream _is) {
        // Every read passes false for required, so an absent tag does not throw; the primitive
        // overloads then return the value passed in, which is the field's current value, so a
        // missing primitive leaves the field unchanged.
        this.type = _is.read(type, 0, false);
        this.status = _is.read(status, 1, false);
        this.message = _is.readString(2, false);
        this.description = _is.readString(3, false);
        this.hint = _is.readString(4, false);
        this.notice = _is.readString(5, false);
        // The cast is unchecked because generics are erased at runtime; the stream learns the
        // element type from the one-element defaultTags sample, not from the declaration.
        this.tags = (ArrayList<String>)_is.read(defaultTags, 6, false);
        this.actions = (ArrayList<Action>)_is.read(defaultActions, 7, false);
        this.icon = _is.readString(8, false);
        this.cover = _is.readString(9, false);
        this.url = _is.readString(10, false);
        this.buttons = (ArrayList<PreViewButton>)_is.read(defaultButtons, 11, false);
        this.secondaryButtons = (ArrayList<PreViewButton>)_is.read(defaultSecondaryButtons, 12, false);
        this.duration = _is.read(duration, 13, false);
        this.needAuth = _is.read(needAuth, 14, false);
        this.extraButtons = (ArrayList<PreViewButton>)_is.read(defaultExtraButtons, 15, false);
        this.extraActions = (ArrayList<Action>)_is.read(defaultExtraActions, 16, false);
        this.footer = _is.readString(17, false);
        this.priority = _is.read(priority, 18, false);
        // Keys and values are decoded using the single entry of defaultActionMap as a type
        // template, giving String keys and Action values.
        this.actionMap = (Map<String,Action>)_is.read(defaultActionMap, 19, false);
        // read takes and returns a JceStruct, so the cast restores the concrete type; the sample
        // instance tells the stream which struct class to decode into.
        this.incentiveAd = (IncentiveAd)_is.read(defaultIncentiveAd, 20, false);
    }
    // Sample values that tell JceInputStream the element types of the containers it reads
    static ArrayList<String> defaultTags;
    static 
    {
        defaultTags = new ArrayList<String>();
        String tag = "";
        defaultTags.add(tag);
    }
    static ArrayList<Action> defaultActions;
    static 
    {
        defaultActions = new ArrayList<Action>();
        Action action = new Action();
        defaultActions.add(action);
    }
    static ArrayList<PreViewButton> defaultButtons;
    static 
    {
        defaultButtons = new ArrayList<PreViewButton>();
        PreViewButton button = new PreViewButton();
        defaultButtons.add(button);
    }
    static ArrayList<PreViewButton> defaultSecondaryButtons;
    static 
    {
        defaultSecondaryButtons = new ArrayList<PreViewButton>();
        PreViewButton button = new PreViewButton();
        defaultSecondaryButtons.add(button);
    }
    static ArrayList<PreViewButton> defaultExtraButtons;
    static 
    {
        defaultExtraButtons = new ArrayList<PreViewButton>();
        PreViewButton button = new PreViewButton();
        defaultExtraButtons.add(button);
    }
    static ArrayList<Action> defaultExtraActions;
    static 
    {
        defaultExtraActions = new ArrayList<Action>();
        Action action = new Action();
        defaultExtraActions.add(action);
    }
    /**
     * The map holds one entry so the stream can see both the key type and the value type; the
     * sample is only passed to read in readFrom and is not used as data.
     */
    static Map<String,Action> defaultActionMap;
    static 
    {
        defaultActionMap = new HashMap<String,Action>();
        String key = "";
        Action action = new Action();
        defaultActionMap.put(key, action);
    }
    /**
     * A plain instance is enough here because a struct sample only has to convey its class, not
     * any element type.
     */
    static IncentiveAd defaultIncentiveAd;
    static 
    {
        defaultIncentiveAd = new IncentiveAd();
    }
}
