package com.github.tvbox.osc.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.lorretec.ParamChecks;
import com.lorretec.AnimationProvider;
import com.lorretec.AnimationPreset;
import com.lorretec.UrlUtils;
import com.lorretec.SearchHistoryAdapter;
import com.lorretec.StringDecoder;
import com.lorretec.BaseItemAdapter;
import com.lorretec.ItemClickListener;
import com.lorretec.ClearClickListener;
import com.bidcdcdbj.R;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public final class SearchHistoryPopUp extends BasePopupWindow {
    public static final int DEFAULT_POSITION = 0;
    public TvRecyclerView recyclerView;
    public SearchHistoryAdapter adapter;
    public TextView clearHistoryButton;

    public SearchHistoryPopUp(Context inApplicationContext) {
        super(inApplicationContext);
        ParamChecks.checkNotNull(inApplicationContext, StringDecoder.decode("", ""));
        setContentView((int) R.layout.search_history_layout);
        this.recyclerView = getContentView().findViewById(R.id.mGridView);
        this.recyclerView = findViewById(R.id.mGridView);
        this.adapter = new SearchHistoryAdapter();
        TvRecyclerView tvRecyclerView = this.recyclerView;
        if (tvRecyclerView != null) {
            tvRecyclerView.setHasFixedSize(true);
            tvRecyclerView.setLayoutManager(new FlexboxLayoutManager(tvRecyclerView.getContext(), 0, 1));
            tvRecyclerView.setAdapter(this.adapter);
            tvRecyclerView.setFocusableInTouchMode(true);
            tvRecyclerView.requestFocus();
        }
        setPopupGravity(DEFAULT_POSITION);
        BaseItemAdapter recyclerViewAdapter = this.adapter;
        if (recyclerViewAdapter != null) {
            recyclerViewAdapter.setOnItemClickListener(new ItemClickListener(this));
        }
        View contentView1 = getContentView();
        this.clearHistoryButton = (contentView1 != null)
                ? contentView1.findViewById(R.id.clear_history_data)
                : null;
        if (this.clearHistoryButton != null) {
            this.clearHistoryButton.setOnClickListener(new ClearClickListener(this));
        }
    }

    @Override
    public Animation onCreateShowAnimation() {
        SparseArray<AnimationPreset> sparseArray = new SparseArray<AnimationPreset>();
        AnimationPreset nl = AnimationPreset.SLIDE_IN;
        boolean bool = false;
        sparseArray.delete(String.valueOf(nl.getClass()).hashCode());
        sparseArray.append(String.valueOf(nl.getClass()).hashCode(), nl);
        AnimationSet animation = new AnimationSet(bool);
        if (sparseArray != null) {
            for (int i = 0; i < sparseArray.size(); i++) {
                AnimationProvider animationProvider = ((AnimationProvider) sparseArray.valueAt(i));
                Animation createAnimationHelper = animationProvider.createAnimation(true);
                if (createAnimationHelper.isFillEnabled())
                    animation.setFillEnabled(true);
                if (createAnimationHelper.getFillBefore())
                    animation.setFillBefore(true);
                if (createAnimationHelper.getFillAfter())
                    animation.setFillAfter(true);
                animation.addAnimation(createAnimationHelper);
            }
        }
        ParamChecks.checkNotNullResult(animation, StringDecoder.decode("", ""));
        return (Animation) animation;
    }

    @Override
    public Animation onCreateDismissAnimation() {
        SparseArray<AnimationPreset> sparseArray = new SparseArray<AnimationPreset>();
        AnimationPreset nl = AnimationPreset.SLIDE_OUT;
        boolean bool = false;
        sparseArray.delete(String.valueOf(nl.getClass()).hashCode());
        sparseArray.append(String.valueOf(nl.getClass()).hashCode(), nl);
        AnimationSet animation = new AnimationSet(bool);
        if (sparseArray != null) {
            for (int i = 0; i < sparseArray.size(); i++) {
                AnimationProvider animationProvider = ((AnimationProvider) sparseArray.valueAt(i));
                Animation createAnimationHelper = animationProvider.createAnimation(false);
                if (createAnimationHelper.isFillEnabled())
                    animation.setFillEnabled(true);
                if (createAnimationHelper.getFillBefore())
                    animation.setFillBefore(true);
                if (createAnimationHelper.getFillAfter())
                    animation.setFillAfter(true);
                animation.addAnimation(createAnimationHelper);
            }
        }
        ParamChecks.checkNotNullResult(animation, StringDecoder.decode("", ""));
        return (Animation) animation;
    }

    @Override
    public void onWindowFocusChanged(View childView, boolean bool) {
        ViewGroup viewGroup = this.recyclerView;
        if (viewGroup != null)
            viewGroup.setFocusable(true);
        viewGroup = this.recyclerView;
        if (viewGroup != null)
            viewGroup.requestFocus();
    }

    @Override
    public void onShowing() {
        super.onShowing();
        getPopupWindow().setFocusable(true);
        Window window;
        Activity activity = getContext();
        if (activity != null) {
            window = activity.getWindow();
            if (window != null)
                window.addFlags(131072);
        }
        BaseItemAdapter adapter = this.adapter;
        if (adapter != null) {
            List v = (List) UrlUtils.getSearchHistory(StringDecoder.decode("", ""));
            adapter.setData(v);
        }
    }

    @Override
    public void onDismiss() {
        Activity activity = getContext();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null)
                window.clearFlags(131072);
        }
        super.onDismiss();
    }
}
