package com.tencent.qqlivetv.search.utils.card;

import android.view.ViewGroup;

import com.lanvenex.video.hive.BaseComponent;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.hive.base.Element;
import com.lanvenex.video.ui.node.CanvasNode;
import com.lanvenex.video.ui.node.DetailSingleBase;
import com.lanvenex.video.ui.node.NodeStates;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.windowplayer.module.ui.view.CanvasModuleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A card drawn from nodes (background, texts, images, focus frame...) in a hive view: its size in
 * design pixels, its nodes in drawing order, whether it takes focus, its margins and how much it
 * grows when focused. The two keys tell cards of one list apart.
 */
public class SearchCard {
    private final long key;
    private final long secondKey;
    private final int width;
    private final int height;
    private final List<CanvasNode<?>> nodes;
    private boolean focusable = true;
    private float focusScale = 1.0f;
    private String title;
    private CharSequence text;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    public SearchCard(int width, int height, List<? extends CanvasNode<?>> nodes) {
        this(0, 0, width, height, nodes);
    }

    public SearchCard(long key, long secondKey, int width, int height, List<? extends CanvasNode<?>> nodes) {
        this.key = key;
        this.secondKey = secondKey;
        this.width = width;
        this.height = height;
        this.nodes = new ArrayList<>(nodes);
    }

    public SearchCard setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    public SearchCard setFocusScale(float focusScale) {
        this.focusScale = focusScale;
        return this;
    }

    /** The card's title, read out for the card's view. */
    public SearchCard setTitle(String title) {
        this.title = title;
        return this;
    }

    /** The card's text when a plain text view shows it (see apply). */
    public SearchCard setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public CharSequence getText() {
        return text != null ? text : title;
    }

    /**
     * Shows the card's text in a text view (the owner the view belongs to may be null): the text,
     * its title read out, and the view takes focus as the card does.
     */
    public static void apply(android.widget.TextView view, ComponentBinder owner, SearchCard card) {
        if (view == null || card == null) {
            return;
        }
        view.setText(card.getText());
        view.setContentDescription(card.title);
        view.setFocusable(card.focusable);
    }

    /** Same as setFocusScale: how much the card grows when focused. */
    public SearchCard anim(float focusScale) {
        return setFocusScale(focusScale);
    }

    /** Ends the building of the card. */
    public SearchCard create() {
        return this;
    }

    public SearchCard setMarginLeft(int margin) {
        this.marginLeft = margin;
        return this;
    }

    public SearchCard setMarginTop(int margin) {
        this.marginTop = margin;
        return this;
    }

    public SearchCard setMarginRight(int margin) {
        this.marginRight = margin;
        return this;
    }

    public SearchCard setMarginBottom(int margin) {
        this.marginBottom = margin;
        return this;
    }

    /** Shows the card in the view, in place of what it showed. */
    public static void bind(HiveView view, SearchCard card) {
        if (view == null || card == null) {
            return;
        }
        unbind(view);
        CardComponent component = new CardComponent(card);
        ComponentBinder binder = view.getComponentBinder();
        view.setComponent(component, binder);
        component.create(view.getContext());
        component.build();
        view.setContentDescription(card.title);
        view.setFocusable(card.focusable);
        view.setFocusableInTouchMode(card.focusable);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        view.setOnFocusChangeListener((v, hasFocus) -> {
            component.onCardFocusChanged(hasFocus);
            float scale = hasFocus ? card.focusScale : 1.0f;
            v.setScaleX(scale);
            v.setScaleY(scale);
        });
        applyMargins(view, card);
    }

    /** Shows the card in a new hive view filling the module view. */
    public static void bind(CanvasModuleView<?> moduleView, SearchCard card) {
        if (moduleView == null || card == null) {
            return;
        }
        HiveView view = null;
        for (int i = 0; i < moduleView.getChildCount(); i++) {
            if (moduleView.getChildAt(i) instanceof HiveView) {
                view = (HiveView) moduleView.getChildAt(i);
                break;
            }
        }
        if (view == null) {
            view = new HiveView(moduleView.getContext());
            moduleView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        bind(view, card);
    }

    /** Gives back the elements of the card that the view shows, if it shows one. */
    public static void unbind(HiveView view) {
        if (view != null && view.getComponent() instanceof CardComponent) {
            ((CardComponent) view.getComponent()).release();
            view.reset();
        }
    }

    private static void applyMargins(HiveView view, SearchCard card) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(card.marginLeft, card.marginTop,
                    card.marginRight, card.marginBottom);
            view.setLayoutParams(params);
        }
    }

    /** The hive component of a card: each node's element, shown in the card's focus states. */
    private static final class CardComponent extends BaseComponent implements DetailSingleBase {
        private final SearchCard card;
        private int state = 0;

        CardComponent(SearchCard card) {
            this.card = card;
        }

        void build() {
            setSize(card.width, card.height);
            for (CanvasNode<?> node : card.nodes) {
                Element element = node.build(getContext(), this);
                if (element != null) {
                    addElement(element);
                }
            }
            onCardFocusChanged(isFocused());
        }

        void onCardFocusChanged(boolean focused) {
            int newState = focused ? (state | NodeStates.FOCUSED) : (state & ~NodeStates.FOCUSED);
            boolean changed = false;
            for (CanvasNode<?> node : card.nodes) {
                changed |= node.onStateChanged(state, newState);
            }
            state = newState;
            setFocused(focused);
            if (changed) {
                invalidate();
            }
        }

        void release() {
            for (CanvasNode<?> node : card.nodes) {
                node.recycle();
            }
        }

        @Override
        public CanvasNode<?> getNode(int index) {
            return index >= 0 && index < card.nodes.size() ? card.nodes.get(index) : null;
        }

        @Override
        public void setFocusPivot(int x, int y) {
        }
    }
}
