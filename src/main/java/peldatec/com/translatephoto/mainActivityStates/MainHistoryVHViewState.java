/*
 * Drives the history panel of the main screen: a VHView holding a RecyclerView of saved
 * translations that can be shown in one of two list modes. The constructor wires the list, the two
 * mode buttons, the panel's open and close hooks and the swipe gestures. setMode rebuilds the
 * adapter for the chosen mode from the database and attaches it. Opening the panel closes the
 * camera through the shared state list, and closing it reloads the stored mode and re-adds the
 * lifecycle. The mode picked with the buttons is kept only in firstModeSelected, which refresh
 * uses to reload the same list.
 */
package peldatec.com.translatephoto.mainActivityStates;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.adapters.NewHistoryAdapter;
import peldatec.com.translatephoto.customviews.NewSwipe;
import peldatec.com.translatephoto.customviews.VHView;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainState;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStatesListPerformer;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainVHViewState;
import peldatec.com.translatephoto.utils.DButils.DatabaseUtils;
import peldatec.com.translatephoto.utils.SharedPreferencesUtils;
import peldatec.com.translatephoto.utils.VoiceOutput;

import java.util.ArrayList;
import java.util.Objects;

public class MainHistoryVHViewState extends MainVHViewState {

    private final RecyclerView historyRecyclerView;

    private NewHistoryAdapter firstListAdapter;
    private NewHistoryAdapter secondListAdapter;

    private boolean firstModeSelected;

    public MainHistoryVHViewState(MainState.MainMethodsInterface mainMethodsInterface) {
        super(mainMethodsInterface);
        historyRecyclerView = findViewById(R.id.history_recycler_view);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        vhView = findViewById(R.id.history);
        ImageView settings = vhView.findViewById(R.id.history_open_settings);
        // Change animations are turned off so an updated row is redrawn in place without a
        // cross-fade; the null check covers a RecyclerView with no item animator.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) historyRecyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        historyRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        settings.setOnClickListener(v -> MainStatesListPerformer.getMainStateList(getContext()).openSettings());
        // The starting mode comes from the stored "selected mode" flag, and it defaults to the
        // first list when nothing is stored.
        this.setMode(SharedPreferencesUtils.getInstance(getContext()).getBoolean("selected mode", true));
        findViewById(R.id.history_change_mode1).setOnClickListener(v -> MainHistoryVHViewState.this.setMode(true));
        findViewById(R.id.history_change_mode2).setOnClickListener(v -> MainHistoryVHViewState.this.setMode(false));
        vhView.setOpenClose(new VHView.OpenClose() {
            @Override
            public void open() {
                super.open();
                // Opening deselects both the select area and the bottom bar, while close()
                // reselects only the bottom bar.
                findViewById(R.id.main_select_area).setSelected(false);
                findViewById(R.id.bottom_bar).setSelected(false);
                MainStatesListPerformer.getMainStateList(getContext()).closeCameraAndRemoveLifecycle();
            }

            @Override
            public void close() {
                super.close();
                // Closing discards any mode chosen with the buttons and reloads the stored one,
                // because setMode never writes the preference.
                setMode(SharedPreferencesUtils.getInstance(getContext()).getBoolean("selected mode", true));
                findViewById(R.id.main_select_area).setSelected(false);
                findViewById(R.id.bottom_bar).setSelected(true);
                MainStatesListPerformer.getMainStateList(getContext()).addLifecycle();
            }
        });
        NewSwipe newSwipe = new NewSwipe(getContext());
        // Swipes act on whichever adapter is attached at that moment, so they follow the current
        // mode; a left swipe deletes the row, and a right swipe shares it on the UI thread of the
        // Activity the context is cast to.
        newSwipe.setNewSwipeCallback(new NewSwipe.NewSwipeCallback() {
            @Override
            public void onSwipeLeft(int position) {
                ((NewHistoryAdapter) Objects.requireNonNull(historyRecyclerView.getAdapter())).deletePosition(position);
            }

            @Override
            public void onSwipeRight(int position) {
                ((Activity) getContext()).runOnUiThread(() -> ((NewHistoryAdapter) Objects.requireNonNull(historyRecyclerView.getAdapter())).sharePosition(position));
            }
        });
        new ItemTouchHelper(newSwipe).attachToRecyclerView(historyRecyclerView);
    }

    private void addFirstAdapter() {
        historyRecyclerView.setAdapter(firstListAdapter);
    }

    private void addSecondAdapter() {
        historyRecyclerView.setAdapter(secondListAdapter);
    }

    /**
     * Each call queries the database again and builds a new adapter, so every mode switch or
     * refresh reloads the whole list; the true passed to openDetails marks the first mode, and
     * initSecondList passes false.
     */
    private void initFirstList() {
        ArrayList list = DatabaseUtils.getTranslateListOrderByDateFirst(getContext());
        firstListAdapter = new NewHistoryAdapter(getContext(), list, getBillingRepository(), getTranslateRepository());
        firstListAdapter.setOnClickListener(translateItem -> MainStatesListPerformer.getMainStateList(getContext()).openDetails(translateItem.getId(), true));
    }

    private void initSecondList() {
        ArrayList list = DatabaseUtils.getTranslateListOrderByDateSecond(getContext());
        secondListAdapter = new NewHistoryAdapter(getContext(), list, getBillingRepository(), getTranslateRepository());
        secondListAdapter.setOnClickListener(translateItem -> MainStatesListPerformer.getMainStateList(getContext()).openDetails(translateItem.getId(), false));
    }

    /**
     * Stops any speech that is playing, selects the matching mode button and deselects the other,
     * then replaces the adapter. Example: setMode(false) selects history_change_mode2, builds
     * secondListAdapter from getTranslateListOrderByDateSecond and attaches it.
     */
    public void setMode(boolean firstMode) {
        VoiceOutput.stopTextToSpeech();
        firstModeSelected = firstMode;
        findViewById(R.id.history_change_mode1).setSelected(firstMode);
        findViewById(R.id.history_change_mode2).setSelected(!firstMode);
        if (firstMode) {
            initFirstList();
            addFirstAdapter();
        } else {
            initSecondList();
            addSecondAdapter();
        }
    }

    @Override
    public MainState bind() {
        return this;
    }

    @Override
    public MainState setParams(MainState.MainParams params) {
        return this;
    }

    @Override
    public void unbind() {

    }

    /**
     * The count is ignored, and back always asks the shared state list to hide history.
     */
    @Override
    public void performBack(int count) {
        MainStatesListPerformer.getMainStateList(getContext()).hideHistory();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int onBack() {
        // Returns 0 when the panel is fully shown; otherwise it returns 2 if the panel is half
        // open and 1 if not.
        if (vhView.isShow()) {
            return 0;
        }
        return vhView.isHalf() ? 2 : 1;
    }

    /**
     * Rebuilds the current mode's list from the database so that rows changed elsewhere show up.
     */
    @Override
    public void refresh() {
        this.setMode(firstModeSelected);
    }
}
