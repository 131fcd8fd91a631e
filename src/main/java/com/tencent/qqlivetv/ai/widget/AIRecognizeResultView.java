/*
 * Fills a vertical grid with rows built from a recognition result and keeps track of which star is
 * shown in detail. setRecognizeResult sends a successful result to showStarBoxes, which builds a
 * star list row plus name and picture rows for the first star, and sends a no-result outcome to
 * showStarList, which builds a single row of suggested stars. A star picked in the adapter comes
 * back through starModelListener to updateSelectedStar. That method rewrites the name and picture
 * rows and passes the star on to the external listener. Releasing BACK anywhere inside the view
 * closes the recognition session.
 */
package com.tencent.qqlivetv.ai.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.ai.AIRecognizeManager;
import com.tencent.qqlivetv.ai.adapter.AIResultAdapter;
import com.tencent.qqlivetv.ai.listener.OnStarChangedListener;
import com.tencent.qqlivetv.ai.model.AIRecognizeStarModel;
import com.tencent.qqlivetv.ai.model.RecognizeItem;
import com.tencent.qqlivetv.ai.model.RecognizeResult;
import com.tencent.qqlivetv.ai.model.RecognizeStarEntry;
import com.tencent.qqlivetv.ai.model.ResultItem;
import com.tencent.qqlivetv.ai.utils.AIRecognizeSessionLogger;
import com.tencent.qqlivetv.widget.VerticalScrollGridView;

import java.util.ArrayList;

public class AIRecognizeResultView extends ConstraintLayout {
    private Context context;
    private VerticalScrollGridView starGrid;
    private ArrayList<ResultItem> items;
    private RecognizeResult result;
    private AIResultAdapter adapter;
    /**
     * Outside listener told after the detailed star changes; set through
     * setOnSelectStarChangedListener.
     */
    private OnStarChangedListener starChangedListener;

    /**
     * Registered on the adapter when it is created, so selections in the grid reach
     * onStarSelected.
     */
    private OnStarChangedListener starModelListener = this::onStarSelected;

    public AIRecognizeResultView(Context context) {
        super(context);
        initView(context);
    }

    public AIRecognizeResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AIRecognizeResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_ai_recognize_result, this, true);
        this.starGrid = (VerticalScrollGridView) findViewById(R.id.star_grid);
    }

    /**
     * Returns true only when rows were built and the view was made visible; the caller treats
     * false as a failure. A null result or any state other than success or no-result hides the
     * view.
     */
    public boolean setRecognizeResult(RecognizeResult recognizeResult) {
        this.result = recognizeResult;
        if (this.result == null) {
            setVisibility(View.INVISIBLE);
            return false;
        }
        if (this.result.isSuccess()) {
            return showStarBoxes(this.result.items);
        }
        if (this.result.isNoResult()) {
            return showStarList(this.result.starEntries);
        }
        setVisibility(View.INVISIBLE);
        return false;
    }

    private boolean showStarList(ArrayList<RecognizeStarEntry> starList) {
        ArrayList<AIRecognizeStarModel> starModels = new ArrayList<>();
        // Entries without a star model are dropped. If none remain, the method returns false and,
        // unlike showStarBoxes, leaves visibility unchanged.
        for (RecognizeStarEntry entry : starList) {
            if (entry.starModel != null) {
                starModels.add(entry.starModel);
            }
        }
        if (!starModels.isEmpty()) {
            setVisibility(View.VISIBLE);
            this.items = new ArrayList<>();
            ResultItem resultItem = new ResultItem();
            resultItem.type = 4;
            resultItem.starList = starModels;
            this.items.add(resultItem);
            // The adapter is attached again after each data change, and focus moves to the grid so
            // the remote can navigate it.
            getAIResultAdapter().setData(this.items);
            starGrid.setAdapter(getAIResultAdapter());
            starGrid.requestFocus();
            return true;
        }
        return false;
    }

    private boolean showStarBoxes(ArrayList<RecognizeItem> boxList) {
        ArrayList<AIRecognizeStarModel> starModels = new ArrayList<>();
        for (int i = 0; i < boxList.size(); i++) {
            RecognizeItem item = boxList.get(i);
            // Only type 1 items are stars. Other item types are skipped, so a result holding only
            // other types yields false.
            if (item.type == 1) {
                starModels.add(item.starModel);
            }
        }
        if (starModels.size() > 0) {
            setVisibility(View.VISIBLE);
            this.items = new ArrayList<>();
            ResultItem starListItem = new ResultItem();
            starListItem.type = 1;
            starListItem.starList = starModels;
            this.items.add(starListItem);
            // The name and picture rows start on the first star in list order, at positions 1 and
            // 2 after the list row.
            ResultItem starNameItem = new ResultItem();
            starNameItem.type = 2;
            starNameItem.star = starModels.get(0);
            this.items.add(starNameItem);
            ResultItem starPicItem = new ResultItem();
            starPicItem.type = 3;
            starPicItem.star = starModels.get(0);
            this.items.add(starPicItem);
            getAIResultAdapter().setData(this.items);
            starGrid.setAdapter(getAIResultAdapter());
            starGrid.requestFocus();
            return true;
        }
        setVisibility(View.INVISIBLE);
        return false;
    }

    private void updateSelectedStar(AIRecognizeStarModel selectedStar) {
        if (selectedStar == null) {
            return;
        }
        if (this.items == null || this.items.isEmpty()) {
            return;
        }
        // Every type 2 or 3 row is switched to the new star and redrawn one by one, while the type
        // 1 list row is left unchanged.
        for (int i = 0; i < this.items.size(); i++) {
            ResultItem item = this.items.get(i);
            if (item != null && (item.type == 2 || item.type == 3)) {
                item.star = selectedStar;
                getAIResultAdapter().setData(this.items);
                getAIResultAdapter().notifyItemChanged(i);
            }
        }
        // Fires whenever items is non-empty, even if no name or picture row was found to update.
        if (this.starChangedListener != null) {
            this.starChangedListener.onStarChanged(selectedStar);
        }
    }

    /**
     * Resets items to an empty list rather than null, so later selections stop at the empty check.
     */
    public void clearResults() {
        this.items = new ArrayList<>();
        getAIResultAdapter().setData(new ArrayList<>());
        starGrid.setAdapter(getAIResultAdapter());
        setVisibility(View.INVISIBLE);
    }

    /**
     * Created lazily on first use, so the selection listener is attached once and every later call
     * reuses the same adapter.
     */
    private AIResultAdapter getAIResultAdapter() {
        if (this.adapter == null) {
            this.adapter = new AIResultAdapter(this.context);
            this.adapter.setOnStarChangedListener(this.starModelListener);
        }
        return this.adapter;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Only the release of BACK is consumed, which closes the session and then reports a normal
        // exit. The press and every other key pass on to the children.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                AIRecognizeManager.getInstance().close();
                AIRecognizeSessionLogger.reportExit(AIRecognizeSessionLogger.AIRecognizeExitType.NORMAL);
                return true;
            }
            return super.dispatchKeyEvent(keyEvent);
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    public void setOnSelectStarChangedListener(OnStarChangedListener listener) {
        this.starChangedListener = listener;
    }

    private void onStarSelected(AIRecognizeStarModel model) {
        updateSelectedStar(model);
    }
}
