/*
 * Popup that lists saved search history as rows of items in a TV recycler list, with a button to
 * clear the history. The constructor inflates the layout, attaches the adapter, and hands this
 * popup to both the item listener and the clear listener. Each time the popup shows, it reloads
 * the history into the adapter and adds FLAG_ALT_FOCUSABLE_IM to the host window, and onDismiss
 * clears that flag again. The show and dismiss animations are each built from a single slide
 * preset. Focus returns to the list whenever the popup window's focus changes.
 */
package com.github.tvbox.osc.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.lorretec.ParamChecks;
import com.lorretec.AnimationProvider;
import com.lorretec.AnimationPreset;
import com.lorretec.UrlUtils;
import com.lorretec.SearchHistoryAdapter;
import com.lorretec.StringDecoder;
import com.lorretec.ItemClickListener;
import com.lorretec.ClearClickListener;
import com.bidcdcdbj.R;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public final class SearchHistoryPopUp extends BasePopupWindow {
    /**
     * Gravity value passed to setPopupGravity; 0 equals Gravity.NO_GRAVITY.
     */
    public static final int DEFAULT_POSITION = 0;
    public TvRecyclerView recyclerView;
    public SearchHistoryAdapter adapter;
    public TextView clearHistoryButton;

    public SearchHistoryPopUp(Context inApplicationContext) {
        super(inApplicationContext);
        ParamChecks.checkNotNull(inApplicationContext, StringDecoder.decode("", ""));
        setContentView(R.layout.search_history_layout);
        this.recyclerView = getContentView().findViewById(R.id.mGridView);
        this.recyclerView = findViewById(R.id.mGridView);
        this.adapter = new SearchHistoryAdapter();
        TvRecyclerView tvRecyclerView = this.recyclerView;
        if (tvRecyclerView != null) {
            tvRecyclerView.setHasFixedSize(true);
            // In the flexbox library, 0 is FlexDirection.ROW and 1 is FlexWrap.WRAP, so history
            // entries fill a row from left to right and wrap onto new rows.
            tvRecyclerView.setLayoutManager(new FlexboxLayoutManager(tvRecyclerView.getContext(), 0, 1));
            tvRecyclerView.setAdapter(this.adapter);
            // Focus is requested at construction so that a remote's D-pad starts inside the list.
            tvRecyclerView.setFocusableInTouchMode(true);
            tvRecyclerView.requestFocus();
        }
        setPopupGravity(DEFAULT_POSITION);
        if (this.adapter != null) {
            this.adapter.setOnItemClickListener(new ItemClickListener(this));
        }
        View contentView = getContentView();
        this.clearHistoryButton = (contentView != null)
                ? contentView.findViewById(R.id.clear_history_data)
                : null;
        if (this.clearHistoryButton != null) {
            this.clearHistoryButton.setOnClickListener(new ClearClickListener(this));
        }
    }

    @Override
    public Animation onCreateShowAnimation() {
        // The array is keyed by the hash of the preset's class string. Deleting that key before
        // appending keeps at most one entry per key, so here the array holds only SLIDE_IN and the
        // loop below runs once.
        SparseArray<AnimationPreset> sparseArray = new SparseArray<AnimationPreset>();
        AnimationPreset preset = AnimationPreset.SLIDE_IN;
        sparseArray.delete(String.valueOf(preset.getClass()).hashCode());
        sparseArray.append(String.valueOf(preset.getClass()).hashCode(), preset);
        // Passing false means each added child keeps its own interpolator instead of sharing the
        // set's.
        AnimationSet animation = new AnimationSet(false);
        if (sparseArray != null) {
            for (int i = 0; i < sparseArray.size(); i++) {
                AnimationProvider animationProvider = sparseArray.valueAt(i);
                Animation part = animationProvider.createAnimation(true);
                // Fill flags are copied up from each part because the set's own fill settings
                // decide whether its end state is held. For example, a part with fillAfter true
                // makes the set keep its final position.
                if (part.isFillEnabled())
                    animation.setFillEnabled(true);
                if (part.getFillBefore())
                    animation.setFillBefore(true);
                if (part.getFillAfter())
                    animation.setFillAfter(true);
                animation.addAnimation(part);
            }
        }
        ParamChecks.checkNotNullResult(animation, StringDecoder.decode("", ""));
        return animation;
    }

    @Override
    public Animation onCreateDismissAnimation() {
        SparseArray<AnimationPreset> sparseArray = new SparseArray<AnimationPreset>();
        AnimationPreset preset = AnimationPreset.SLIDE_OUT;
        sparseArray.delete(String.valueOf(preset.getClass()).hashCode());
        sparseArray.append(String.valueOf(preset.getClass()).hashCode(), preset);
        AnimationSet animation = new AnimationSet(false);
        if (sparseArray != null) {
            for (int i = 0; i < sparseArray.size(); i++) {
                AnimationProvider animationProvider = sparseArray.valueAt(i);
                // Passing false asks the preset for its dismiss variant, matching the true used
                // for the show animation.
                Animation part = animationProvider.createAnimation(false);
                if (part.isFillEnabled())
                    animation.setFillEnabled(true);
                if (part.getFillBefore())
                    animation.setFillBefore(true);
                if (part.getFillAfter())
                    animation.setFillAfter(true);
                animation.addAnimation(part);
            }
        }
        ParamChecks.checkNotNullResult(animation, StringDecoder.decode("", ""));
        return animation;
    }

    @Override
    public void onWindowFocusChanged(View childView, boolean hasFocus) {
        // Runs on any focus change, whether focus is gained or lost, and hands focus back to the
        // list when it exists.
        if (this.recyclerView != null)
            this.recyclerView.setFocusable(true);
        if (this.recyclerView != null)
            this.recyclerView.requestFocus();
    }

    @Override
    public void onShowing() {
        super.onShowing();
        // Marking the popup window focusable lets it receive key events from a remote instead of
        // the activity underneath.
        getPopupWindow().setFocusable(true);
        Window window;
        Activity activity = getContext();
        if (activity != null) {
            window = activity.getWindow();
            if (window != null)
                window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        if (this.adapter != null) {
            // History is read on every show rather than once in the constructor, so entries saved
            // since the last show appear.
            List<String> history = UrlUtils.getSearchHistory(StringDecoder.decode("", ""));
            this.adapter.setData(history);
        }
    }

    @Override
    public void onDismiss() {
        Activity activity = getContext();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null)
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        super.onDismiss();
    }
}
