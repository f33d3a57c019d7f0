/*
 * Full-screen transparent dialog that hosts an arc menu over a dimmed background with three text
 * labels. onCreateView binds the views, builds the fade animations and, 50 ms later, performs a
 * click on the publish view. A status listener records the menu's latest status in menuState, and
 * onArcMenuStateChanged fades the background and labels in or out based on that value. Item 0
 * opens SmartLookingForLeadPage and item 1 opens AddProPhotoPage, each after logging to both
 * trackers. Any item click dismisses the dialog.
 */
package com.hx.sobu.ui.general;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;
import com.hx.sobu.ui.productmgr.AddProPhotoPage;
import com.hx.sobu.ui.smartlook.SmartLookingForLeadPage;
import com.hx.sobu.util.ActionTracker;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.widget.arcmenu.ArcMenu;

public class FullFragmentDialog extends DialogFragment  implements ArcMenu.OnArcMenuListener {
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout rLayout = new RelativeLayout(getActivity());
        rLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        Dialog dialog = new Dialog(getActivity(), R.style.MyCustomTheme);
        dialog.requestWindowFeature(1);
        dialog.setContentView(rLayout);
        // A color of 0 has zero alpha, so the dialog window draws no background of its own.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(-1, -1);
        return dialog;
    }

    @BindView(R.id.publish)
    ImageView publish;
    @BindView(R.id.id_arcmenu)
    ArcMenu mArcmenu;
    @BindView(R.id.bg_view)
    View bgView;
    @BindView(R.id.find_txt)
    TextView findTxt;
    @BindView(R.id.shalve_txt)
    TextView shalveTxt;
    @BindView(R.id.purchase_txt)
    TextView purchaseTxt;

    Animation textHideAnim;
    Animation textShowAnim;
    Animation bgHideAnim;
    Animation bgShowAnim;
    Animation bgInstantHideAnim;



    /**
     * Last status reported by the menu. It is null until the first change, which
     * onArcMenuStateChanged treats like an open menu.
     */
    ArcMenu.Status menuState;

    /**
     * Used only for the delayed publish click, posted from onCreateView.
     */
    Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("ff","onCreateView");
        // Inflates through the activity's inflater with no parent; the container argument is not
        // used.
        View view = getActivity().getLayoutInflater().inflate(R.layout.path_menu_layout, null);
        ButterKnife.bind(this, view);
        mArcmenu.setOnArcMenuListener(this);

        textShowAnim = new AlphaAnimation(0, 1);
        textShowAnim.setDuration(300);
        textShowAnim.setFillAfter(true);

        textHideAnim = new AlphaAnimation(1, 0);
        textHideAnim.setDuration(300);
        textHideAnim.setFillAfter(true);

        // A zero-duration fade with fillAfter hides the background at once. It starts invisible so
        // bgShowAnim can fade it in.
        bgInstantHideAnim = new AlphaAnimation(1,0);
        bgInstantHideAnim.setDuration(0);
        bgInstantHideAnim.setFillAfter(true);

        bgView.startAnimation(bgInstantHideAnim);

        // The background fades in only to 0.8 opacity, leaving the screen behind partly visible;
        // bgHideAnim starts from the same 0.8.
        bgShowAnim = new AlphaAnimation(0, 0.8f);
        bgShowAnim.setDuration(350);
        bgShowAnim.setFillAfter(true);

        bgHideAnim = new AlphaAnimation(0.8f, 0);
        bgHideAnim.setDuration(350);
        bgHideAnim.setFillAfter(true);


        mArcmenu.setOnMenuItemClickListener(new ArcMenu.OnMenuItemClickListener() {

            @Override
            public void onClick(View view, int pos) {
                Intent mIntent;
                // Positions other than 0 and 1 start nothing but still dismiss the dialog below.
                switch (pos) {
                    case 0:
                        EventTracker.trackEvent(getContext(), "Index", "AddPurchase", "Click");

                        ActionTracker.track(getContext(), "Index", "AddPurchase", "Click");
                        mIntent = new Intent(getActivity(), SmartLookingForLeadPage.class);
                        startActivity(mIntent);
                        break;
                    case 1:
                        mIntent = new Intent(getActivity(), AddProPhotoPage.class);

                        ActionTracker.track(getContext(), "Index", "AddProduct", "Click");
                        EventTracker.trackEvent(getContext(), "Index", "AddProduct", "Click");
                        startActivity(mIntent);
                        break;
                }
                dismiss();
            }
        });


        mArcmenu.setOnMenuStatusChangeListener(new ArcMenu.OnMenuStatusChangeListener() {
            @Override
            public void onStatusChanged(ArcMenu.Status state) {
                menuState = state;
            }
        });

        // Runs once, 50 ms after the view is created. removeCallbacks inside run clears any other
        // queued posts of this runnable.
        final Runnable myRun = new Runnable() {
            @Override
            public void run() {
                publish.performClick();
                handler.removeCallbacks(this);
            }
        };
        handler.postDelayed(myRun, 50);



        return view;
    }

    @Override
    public void onArcMenuStateChanged() {
        // CLOSE fades everything out; every other status, including null, fades it in.
        if(menuState == ArcMenu.Status.CLOSE) {

            bgView.startAnimation(bgHideAnim);
            findTxt.startAnimation(textHideAnim);
            shalveTxt.startAnimation(textHideAnim);
            purchaseTxt.startAnimation(textHideAnim);
        } else {
            bgView.startAnimation(bgShowAnim);
            findTxt.startAnimation(textShowAnim);
            shalveTxt.startAnimation(textShowAnim);
            purchaseTxt.startAnimation(textShowAnim);
        }
    }

    @Override
    public void onMenuDismissRequested() {
        dismiss();
    }
}
