/*
 * Drives the settings panel: a VHView whose open and close callbacks pause and resume the camera
 * screen, and a RecyclerView filled by a SettingsAdapter. The constructor wires the panel
 * callbacks and builds one divider decoration; bind installs a fresh adapter and the decoration,
 * and unbind removes only the decoration. Clicks and slider changes from the list are passed,
 * together with the current adapter, to SettingsClickPerformer.
 */
package peldatec.com.translatephoto.mainActivityStates;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.adapters.SettingsAdapter;
import peldatec.com.translatephoto.ads.legacy.AdsUtils;
import peldatec.com.translatephoto.customviews.DarthkilerItemDecorator;
import peldatec.com.translatephoto.customviews.VHView;
import peldatec.com.translatephoto.interfaces.SettingsClickListener;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainState;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStatesListPerformer;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainVHViewState;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.SettingsClickPerformer;

public class MainSettingsVHViewState extends MainVHViewState implements SettingsClickListener {

    private final RecyclerView settingsRecyclerView;
    private SettingsAdapter settingsAdapter;
    private final ImageView closeButton;
    private final DarthkilerItemDecorator decoration;

    public MainSettingsVHViewState(MainMethodsInterface methodsInterface) {
        super(methodsInterface);
        settingsRecyclerView = findViewById(R.id.settings_recycler_view);
        vhView = findViewById(R.id.settings);
        closeButton = vhView.findViewById(R.id.settings_close);
        vhView.setOpenClose(new VHView.OpenClose() {
            @Override
            public void close() {
                // Closing re-adds the lifecycle and then unbinds, which drops the divider
                // decoration added in bind.
                super.close();
                MainStatesListPerformer.getMainStateList(getContext()).addLifecycle();
                unbind();
            }

            @Override
            public void open() {
                // Opening shows an ad when ads are enabled, then closes the camera and removes the
                // lifecycle while the panel covers the screen.
                super.open();
                if (AdsUtils.isEnable()) MainStatesListPerformer.getMainStateList(getContext()).showAd();
                MainStatesListPerformer.getMainStateList(getContext()).closeCameraAndRemoveLifecycle();
            }
        });
        decoration = new DarthkilerItemDecorator(getContext());
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.list_divider));
    }

    @Override
    public MainState bind() {
        // A new adapter is built on each bind from the current billing and ads repositories.
        settingsAdapter = new SettingsAdapter(getContext(), this, getBillingRepository(), getAdsRepository());
        settingsRecyclerView.setAdapter(settingsAdapter);
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) settingsRecyclerView.getItemAnimator();
        // With change animations off, item updates redraw in place without a cross-fade; the null
        // check covers a list with no animator.
        if (simpleItemAnimator != null) simpleItemAnimator.setSupportsChangeAnimations(false);
        // The same decoration object is added here and removed in unbind; binding twice without
        // unbind would draw dividers twice.
        settingsRecyclerView.addItemDecoration(decoration);
        closeButton.setOnClickListener(this);
        return this;
    }

    @Override
    public void unbind() {
        settingsRecyclerView.removeItemDecoration(decoration);
    }

    @Override
    public void refresh() {
        // Rebuilding the adapter reloads every row from the repositories instead of notifying
        // single items.
        settingsAdapter = new SettingsAdapter(getContext(), this, getBillingRepository(), getAdsRepository());
        settingsRecyclerView.setAdapter(settingsAdapter);
    }

    @Override
    public int onBack() {
        // Returns 0 while the panel is shown and 1 once it is hidden.
        if (vhView.isShow()) return 0;
        return 1;
    }

    @Override
    public void performBack(int nextState) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.settings_close) close();
    }

    @Override
    public void changeProgress(float newProgress, int id) {
        // settingsAdapter is null until the first bind, so these callbacks expect bind to have
        // run.
        SettingsClickPerformer.performProgressChanged(getContext(), newProgress, id, settingsAdapter);
    }

    @Override
    public void click(int id) {
        SettingsClickPerformer.performClick(getContext(), id, settingsAdapter);
    }

    @Override
    public MainState setParams(MainParams mainParams) {
        return this;
    }
}
