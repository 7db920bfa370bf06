/*
 * Shows a help sheet. The constructor fills a fixed list of headers and rows from string
 * resources, and bind attaches a RecyclerView adapter that inflates a header layout or a row
 * layout per item type. Opening the sheet closes the camera and removes the lifecycle; closing it
 * restores the lifecycle and unbinds this state. Each bind adds the divider decoration and close
 * listener that unbind removes, so the two calls pair up.
 */
package peldatec.com.translatephoto.mainActivityStates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.customviews.VHView;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainState;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainStatesListPerformer;
import peldatec.com.translatephoto.mainActivityStates.abstractStructures.MainVHViewState;
import peldatec.com.translatephoto.utils.Utils;

import java.util.ArrayList;

import javax.annotation.Nonnull;

public class MainHelpState extends MainVHViewState {

    /**
     * List order is display order; HelpHeader entries become view type 0 and every other item type
     * 1.
     */
    private final ArrayList<HelpItem> helpList;
    private final RecyclerView recyclerView;
    private final ImageView closeButton;
    private final DividerItemDecoration decoration;

    public MainHelpState(MainMethodsInterface methodsInterface) {
        super(methodsInterface);

        recyclerView = findViewById(R.id.help_recycler_view);
        vhView = findViewById(R.id.help);
        closeButton = vhView.findViewById(R.id.help_close);
        // The overrides call super to keep the default open and close behaviour, then add the
        // camera and lifecycle handling.
        vhView.setOpenClose(new VHView.OpenClose(){
            @Override
            public void close() {
                super.close();
                MainStatesListPerformer.getMainStateList(MainHelpState.this.getContext()).addLifecycle();
                // Closing the sheet also unbinds this state, which drops its decoration and click
                // listener.
                MainHelpState.this.unbind();
            }
            @Override
            public void open() {
                super.open();
                MainStatesListPerformer.getMainStateList(MainHelpState.this.getContext()).closeCameraAndRemoveLifecycle();
            }
        });

        // Built once, so that unbind removes the same instance bind added.
        decoration = new DividerItemDecoration(getContext(), RecyclerView.VERTICAL);

        helpList = new ArrayList<>();
        helpList.add(new HelpHeader(Utils.getApplicationName(getContext())));
        // String.format inserts the app name into the essential_app text; the null second argument
        // leaves this row's header hidden.
        helpList.add(new HelpRow(String.format(getContext().getString(R.string.essential_app),
                Utils.getApplicationName(getContext())), null));

        helpList.add(new HelpHeader(getContext().getString(R.string.general)));
        // The second argument becomes the row's header, and null hides it.
        helpList.add(new HelpRow(getContext().getString(R.string.the_source_helps),
                getContext().getString(R.string.see_left_flag)));
        helpList.add(new HelpRow(getContext().getString(R.string.target_language_help),
                    getContext().getString(R.string.see_right_flag)));
        helpList.add(new HelpRow(getContext().getString(R.string.click_the_flag_icon), null));

        helpList.add(new HelpHeader(getContext().getString(R.string.camera)));
        helpList.add(new HelpRow(getContext().getString(R.string.fit_text_enteraly),
                getContext().getString(R.string.snap_for_quick_trnaslation)));
        helpList.add(new HelpRow(getContext().getString(R.string.fit_document_enteraly),
                getContext().getString(R.string.document_for_longer)));

        helpList.add(new HelpHeader(getContext().getString(R.string.detailet_translations)));
        helpList.add(new HelpRow(getContext().getString(R.string.swipe_up_to_bottom), null));
        helpList.add(new HelpRow(getContext().getString(R.string.on_this_screen_you_mai), null));
    }

    /**
     * Base type that holds the display text; the subclasses only mark which layout and which
     * binding branch apply.
     */
    static class HelpItem{
        String text;
        HelpItem(String text){
            this.text = text;
        }
    }
    static class HelpHolder extends RecyclerView.ViewHolder{

        HelpHolder(View itemView) {
            super(itemView);
        }

        public void bind(HelpItem helpItem){
            // The view must come from the matching layout: a header looks up settings_adapter_text
            // and a row looks up help_header and help_text, and on a mismatch findViewById returns
            // null.
            if (helpItem instanceof HelpHeader){
                TextView textView = itemView.findViewById(R.id.settings_adapter_text);
                textView.setText(helpItem.text);
            }else if (helpItem instanceof HelpRow){
                TextView header = itemView.findViewById(R.id.help_header);
                TextView text = itemView.findViewById(R.id.help_text);
                HelpRow row = (HelpRow) helpItem;
                if (row.header != null) {
                    header.setText(row.header);
                    header.setVisibility(View.VISIBLE);
                }else {
                    header.setVisibility(View.GONE);
                }
                // Null text hides the body, so a row can hold only a header.
                if (helpItem.text != null) {
                    text.setText(helpItem.text);
                    text.setVisibility(View.VISIBLE);
                }else {
                    text.setVisibility(View.GONE);
                }
            }
        }
    }
    public static class HelpHeader extends HelpItem{
        HelpHeader(String text) {
            super(text);
        }
    }
    public static class HelpRow extends HelpItem{
        String header;

        HelpRow(String text, String header) {
            super(text);
            this.header = header;
        }
    }

    @Override
    public MainState bind() {
        // Each bind builds a new adapter that reads helpList directly; the list is filled only in
        // the constructor, so no notify calls are needed.
        RecyclerView.Adapter<HelpHolder> adapter = new RecyclerView.Adapter<HelpHolder>() {
            @NonNull
            @Override
            public HelpHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Type 0 inflates settings_adapter_header and any other type inflates help_row;
                // the parent is passed with attach set to false so layout params resolve without
                // adding the view.
                return new HelpHolder(LayoutInflater.from(getContext())
                        .inflate(viewType == 0 ? R.layout.settings_adapter_header : R.layout.help_row, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull HelpHolder holder, int position) {
                holder.bind(helpList.get(position));
            }

            @Override
            public int getItemViewType(int position) {
                return (helpList.get(position) instanceof HelpHeader ? 0 : 1);
            }

            @Override
            public int getItemCount() {
                return helpList.size();
            }
        };
        recyclerView.setAdapter(adapter);
        // Switches off change animations on rebind; the null check covers a RecyclerView whose
        // animator was removed.
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (simpleItemAnimator != null) simpleItemAnimator.setSupportsChangeAnimations(false);
        recyclerView.addItemDecoration(decoration);
        closeButton.setOnClickListener(this);
        return this;
    }

    @Override
    public int onBack() {
        // While the sheet is showing, back closes it; otherwise back closes the activity.
        return vhView.isShow() ? CLOSE_V_H_VIEW : CLOSE_ACTIVITY;
    }

    @Override
    public void onClick(View v) {
        // Only the close button is wired to this listener.
        switch (v.getId()){
            case R.id.help_close:
                close();
                break;
        }
    }

    @Override
    public void performBack(int backType) {}

    @Override
    public void refresh() {}

    @Nonnull
    @Override
    public MainState setParams(MainParams mainParams) {
        return this;
    }

    @Override
    public void unbind() {
        recyclerView.removeItemDecoration(decoration);
        closeButton.setOnClickListener(null);
    }
}
