/*
 * Provides one shared clickable banner view that opens the subscription screen. getInstance
 * creates the single instance with the given activity on the first call. On later calls it
 * detaches that instance from its current parent so the caller can add it again. onDestroy
 * detaches it and drops the reference, so the next getInstance builds a new one. Every constructor
 * inflates the banner layout into the view and adds a click listener that calls openBanner.
 */
package peldatec.com.translatephoto.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import peldatec.com.translatephoto.R;
import peldatec.com.translatephoto.activities.MainActivity;
import peldatec.com.translatephoto.utils.Utils;

public class SmallSubscriptionBanner extends LinearLayout {

    /**
     * Shared by all callers, and it keeps the activity it was built with as its context until
     * onDestroy clears it.
     */
    private static SmallSubscriptionBanner instance;

    public SmallSubscriptionBanner(Context context) {
        super(context);
        init(context);
    }

    public SmallSubscriptionBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmallSubscriptionBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public static SmallSubscriptionBanner getInstance(MainActivity mainActivity) {
        if (instance == null){
            instance = new SmallSubscriptionBanner(mainActivity);
        } else {
            // A view can have only one parent, so an existing instance is removed from its old
            // container before it is returned for re-adding.
            if (instance.getParent()!=null){
                ((ViewGroup) instance.getParent()).removeView(instance);
            }
        }

        return instance;
    }

    private void init(Context context) {
        inflate(context, R.layout.small_subscription_banner, this);
        setOnClickListener(view -> {
            openBanner();
        });
    }

    public static synchronized void onDestroy(){
        if (instance!=null){
            if (instance.getParent()!=null){
                ((ViewGroup) instance.getParent()).removeView(instance);
            }

            instance = null;
        }
    }

    public void openBanner(){
        // Starts the intent built by the utility, tagged with the source "_small_banner".
        getContext().startActivity(
                Utils.generateIntentForSubscriptionBanner(getContext(), "_small_banner")
        );
    }
}
