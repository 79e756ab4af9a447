/*
 * UI checks under Robolectric. H5Activity must load its URL extra and close when the tap lands on
 * its back button. SearchHistoryPopUp must list the stored history, post a search Event for a
 * tapped item and clear the store. HomeTabReorderDialog must move tabs by click and long click and
 * persist the order. TypedRecyclerAdapter must inflate one layout per item type. The helpers give
 * each test a resumed FragmentActivity and force a fixed layout pass, so that RecyclerViews have
 * child views to click.
 */
package com.lorretec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bidcdcdbj.R;
import com.github.tvbox.osc.ui.activity.H5Activity;
import com.github.tvbox.osc.ui.view.SearchHistoryPopUp;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * A separate subscriber object, so it can be registered and unregistered around a single
     * click.
     */
    public static class Sub {
        public final List<Event> got = new ArrayList<>();
        @Subscribe public void on(Event e) { got.add(e); }
    }

    /**
     * setup() takes the activity through create, start and resume, so dialogs and popups can
     * attach to its window.
     */
    static FragmentActivity activity() { return Robolectric.buildActivity(FragmentActivity.class).setup().get(); }

    /**
     * Measures and lays out at an exact 1000 by 2000, so the RecyclerView creates its item views.
     * Without this pass it has no children, and getChildAt gives null.
     */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1000, 2000);
    }

    /**
     * With a null url the extra is left out entirely, which drives the activity's no-URL path.
     */
    static H5Activity h5(String url) {
        Intent i = new Intent();
        if (url != null) i.putExtra(H5Activity.urlExtraKey, url);
        return Robolectric.buildActivity(H5Activity.class, i).setup().get();
    }

    @Test
    public void h5LoadsUrlClosesOnBack() {
        H5Activity a = h5("http://127.0.0.1/page");
        assertEquals("http://127.0.0.1/page", shadowOf(a.webView).getLastLoadedUrl());
        assertTrue(a.webView.getSettings().getJavaScriptEnabled());
        Window w = a.getWindow();
        assertEquals(Color.TRANSPARENT, w.getStatusBarColor());
        // The status bar is made transparent and the fullscreen flag is set in the decor view's
        // system UI visibility.
        assertTrue((w.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        // the word "Back" shows over the button, and a tap on its middle still reaches the button
        ArrayList<View> words = new ArrayList<>();
        // Exactly one view in the window must show the text "Back".
        w.getDecorView().findViewsWithText(words, "Back", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, words.size());
        View word = words.get(0);
        assertTrue(word.isShown());
        int[] at = new int[2];
        a.backButton.getLocationInWindow(at);
        // The centre of the back button in window coordinates. The next assertion needs it to fall
        // strictly inside the label's bounds, which means the label covers that point.
        int x = at[0] + a.backButton.getWidth() / 2, y = at[1] + a.backButton.getHeight() / 2;
        int[] wordAt = new int[2];
        word.getLocationInWindow(wordAt);
        assertTrue(x > wordAt[0] && x < wordAt[0] + word.getWidth() && y > wordAt[1] && y < wordAt[1] + word.getHeight());
        // The touch is sent through the decor view rather than calling performClick on the button,
        // so it goes through normal hit-testing past the overlapping label.
        w.getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        w.getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // View posts its click on ACTION_UP, so the looper must run before finish takes effect.
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        H5Activity b = h5(null);
        assertNull(shadowOf(b.webView).getLastLoadedUrl());
        // no URL: onCreate returns before WindowUtils, so the bar keeps the theme's colour
        assertNotEquals(Color.TRANSPARENT, b.getWindow().getStatusBarColor());
        // Without a URL the activity stays open.
        assertFalse(b.isFinishing());
    }

    @Test
    public void searchHistoryPopUp() {
        FragmentActivity act = activity();
        // The history list is stored under the Hawk key that StringDecoder.decode gives for these
        // arguments, which is the key the popup reads.
        Hawk.put(StringDecoder.decode("", ""), new ArrayList<>(Arrays.asList("one", "two", "three")));
        SearchHistoryPopUp p = new SearchHistoryPopUp(act);
        p.showPopupWindow();
        ShadowLooper.idleMainLooper();
        assertTrue(p.isShowing());
        assertTrue(p.recyclerView.getLayoutManager() instanceof FlexboxLayoutManager);
        assertEquals(Arrays.asList("one", "two", "three"), p.adapter.data);
        // Bit 131072 of the activity window's flags is set while the popup shows and cleared again
        // after it closes.
        assertTrue((act.getWindow().getAttributes().flags & 131072) != 0);
        Sub s = new Sub();
        EventBus.getDefault().register(s);
        layout(p.recyclerView);
        // The tap goes to the second row, "two". The subscriber is removed straight after, so the
        // event must be delivered during performClick itself. The same tap dismisses the popup.
        p.recyclerView.getChildAt(1).performClick();
        EventBus.getDefault().unregister(s);
        ShadowLooper.idleMainLooper();
        assertEquals(1, s.got.size());
        assertEquals(Event.TYPE_SEARCH, s.got.get(0).type);
        assertEquals("two", s.got.get(0).obj);
        assertFalse(p.isShowing());
        assertEquals(0, act.getWindow().getAttributes().flags & 131072);
        // Both animations are sets whose first member is a translation, and the dismiss set keeps
        // its end state.
        AnimationSet show = (AnimationSet) p.onCreateShowAnimation(), hide = (AnimationSet) p.onCreateDismissAnimation();
        assertTrue(show.getAnimations().get(0) instanceof TranslateAnimation);
        assertTrue(hide.getAnimations().get(0) instanceof TranslateAnimation);
        assertTrue(hide.getFillAfter());
        p.showPopupWindow();
        ShadowLooper.idleMainLooper();
        assertEquals(3, p.adapter.getItemCount());
        // Clearing empties the adapter and deletes the Hawk key. A popup shown again afterwards
        // therefore lists nothing.
        p.clearHistoryButton.performClick();
        assertEquals(0, p.adapter.getItemCount());
        assertFalse(Hawk.contains(StringDecoder.decode("", "")));
        p.dismiss();
        ShadowLooper.idleMainLooper();
        p.showPopupWindow();
        ShadowLooper.idleMainLooper();
        assertTrue(p.isShowing());
        assertEquals(0, p.adapter.getItemCount());
    }

    /**
     * Idling the looper commits the fragment transaction, so the dialog's view, adapter and Dialog
     * exist when returned.
     */
    static HomeTabReorderDialog dialog(FragmentActivity act) {
        HomeTabReorderDialog d = new HomeTabReorderDialog();
        d.show(act.getSupportFragmentManager(), "tabs");
        ShadowLooper.idleMainLooper();
        return d;
    }

    @Test
    public void homeTabReorder() {
        FragmentActivity act = activity();
        // With no saved order the dialog falls back to TAB_TITLES.
        Hawk.delete(ItemStore.KEY);
        HomeTabReorderDialog d = dialog(act);
        assertEquals(HomeTabReorderDialog.TAB_TITLES, d.adapter.data);
        // The dialog is 600 mm wide, converted through mm2px.
        assertEquals(AutoSizeUtils.mm2px(act, 600f), d.getDialog().getWindow().getAttributes().width);
        d.dismiss();
        ShadowLooper.idleMainLooper();
        ItemStore.saveItems(new ArrayList<>(Arrays.asList("a", "b", "c")));
        d = dialog(act);
        RecyclerView rv = d.recyclerView;
        layout(rv);
        // The views are taken before any move. Each view keeps its item, so later taps act on the
        // same item wherever it now sits.
        View a = rv.getChildAt(0), b = rv.getChildAt(1), c = rv.getChildAt(2);
        // A click moves an item up one place and a long click moves it down one: a,b,c becomes
        // a,c,b, then c,a,b. At the ends nothing changes: c clicked at the top and b long-clicked
        // at the bottom leave c,a,b.
        c.performClick();
        assertEquals(Arrays.asList("a", "c", "b"), d.adapter.data);
        a.performLongClick();
        assertEquals(Arrays.asList("c", "a", "b"), d.adapter.data);
        c.performClick();
        b.performLongClick();
        assertEquals(Arrays.asList("c", "a", "b"), d.adapter.data);
        // Confirm removes the dialog, and reopening it shows the saved c,a,b.
        d.getView().findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(act.getSupportFragmentManager().findFragmentByTag("tabs"));
        d = dialog(act);
        assertEquals(Arrays.asList("c", "a", "b"), d.adapter.data);
        layout(d.recyclerView);
        // Clicking "a" at position 1 gives a,c,b. The dialog is then cancelled, yet the store
        // holds a,c,b, so a move is saved without confirm.
        d.recyclerView.getChildAt(1).performClick();
        d.getDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertNull(act.getSupportFragmentManager().findFragmentByTag("tabs"));
        assertEquals(Arrays.asList("a", "c", "b"), ItemStore.loadItems());
    }

    static class Item implements MultiItem {
        final int type;
        Item(int type) { this.type = type; }
        public int getItemType() { return type; }
    }

    @Test
    public void typedAdapterInflatesLayoutPerType() {
        FragmentActivity act = activity();
        // convert does nothing, because only which layout is inflated for each type is checked.
        TypedRecyclerAdapter<Item, ItemViewHolder> ad = new TypedRecyclerAdapter<Item, ItemViewHolder>(Arrays.asList(new Item(1), new Item(2), new Item(1))) {
            public void convert(ItemViewHolder h, Item item) {}
        };
        // Type 1 inflates item_search_history, whose root is a TextView. Type 2 inflates the
        // dialog layout, whose LinearLayout root holds the confirm button.
        ad.addItemType(1, R.layout.item_search_history);
        ad.addItemType(2, R.layout.home_tab_reorder_dialog);
        RecyclerView rv = new RecyclerView(act);
        rv.setLayoutManager(new LinearLayoutManager(act));
        rv.setAdapter(ad);
        act.setContentView(rv);
        layout(rv);
        // One child per item, in data order, for types 1, 2 and 1.
        assertEquals(3, rv.getChildCount());
        assertTrue(rv.getChildAt(0) instanceof TextView);
        assertTrue(rv.getChildAt(1) instanceof LinearLayout);
        assertNotNull(rv.getChildAt(1).findViewById(R.id.confirm));
        assertTrue(rv.getChildAt(2) instanceof TextView);
    }
}
