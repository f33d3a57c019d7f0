/*
 * Connects a NewOfferDetailPage, or a subclass of it, to its inflated layout and later disconnects
 * it. The constructor looks up forty views by resource id in the given source view and stores each
 * in a field of the target. For ten of them it also keeps a private reference and installs a click
 * listener that forwards to the target's single onClick method. unbind reverses all of this: it
 * nulls every target field, detaches the ten listeners and drops the target. The constructor must
 * run before the page reads any bound field, and unbind may be called only once.
 */
package com.hx.sobu.ui.quote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hx.sobu.R;

/**
 * The type parameter lets one binding serve subclasses of NewOfferDetailPage, because every
 * assignment and the onClick call only need members reachable through the base type.
 */
public class NewOfferDetailPage_ViewBinding<T extends NewOfferDetailPage> implements Unbinder {
    /**
     * Page whose fields are filled in. It is non-null from construction until unbind, and unbind
     * uses null here to detect a second call.
     */
    protected T target;

    /**
     * These ten references exist so unbind can remove the click listeners it installed. The
     * target's own fields are already nulled by then, so they cannot be used for that step.
     */
    private View viewLayoutProduct;
    private View viewTextChat;
    private View viewTextOfferAgain;
    private View viewLayoutGoPurchase;
    private View viewLayoutStore;
    private View viewTextNoAdopt;
    private View viewTextAdopt;
    private View viewTvChat;
    private View viewTextWakeUp;
    private View viewTextCall;

    /**
     * Must run on the main thread because it reads views and sets listeners. Each description
     * string appears only in the exception thrown when a required view is missing or has another
     * type. A layout lacking any of these ids therefore fails here rather than leaving a null
     * field.
     */
    @UiThread
    public NewOfferDetailPage_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused holder for each clickable view. Fetching the view untyped first lets the same
        // object be cast into the target's field and also kept for listener removal.
        View view;
        // Plain fields are found and cast in one call. Each lookup reads its own id, so the order
        // of these lines does not change the result.
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
        target.lblRemark = Utils.findRequiredViewAsType(source, R.id.lblRemark, "field 'lblRemark'", TextView.class);
        target.lblStatus = Utils.findRequiredViewAsType(source, R.id.lblStatus, "field 'lblStatus'", TextView.class);
        target.lblIsCustomize = Utils.findRequiredViewAsType(source, R.id.lblIsCustomize, "field 'lblIsCustomize'", TextView.class);
        target.lblHasRead = Utils.findRequiredViewAsType(source, R.id.lblHasRead, "field 'lblHasRead'", TextView.class);
        target.lblDatetime = Utils.findRequiredViewAsType(source, R.id.lblDatetime, "field 'lblDatetime'", TextView.class);
        target.lblDatetimeMy = Utils.findRequiredViewAsType(source, R.id.lblDatetime_my, "field 'lblDatetimeMy'", TextView.class);
        target.auditStatus = Utils.findRequiredViewAsType(source, R.id.audit_status, "field 'auditStatus'", TextView.class);
        target.layoutBigPrice = Utils.findRequiredViewAsType(source, R.id.layoutBigPrice, "field 'layoutBigPrice'", LinearLayout.class);
        target.lblGoodsPrice = Utils.findRequiredViewAsType(source, R.id.lblGoodsPrice, "field 'lblGoodsPrice'", TextView.class);
        target.layoutCutPrice = Utils.findRequiredViewAsType(source, R.id.layoutCutPrice, "field 'layoutCutPrice'", LinearLayout.class);
        target.lblCutPrice = Utils.findRequiredViewAsType(source, R.id.lblCutPrice, "field 'lblCutPrice'", TextView.class);
        target.layoutLeaveMessage = Utils.findRequiredViewAsType(source, R.id.layoutLeaveMessage, "field 'layoutLeaveMessage'", LinearLayout.class);
        target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
        target.adoptQuotation = Utils.findRequiredViewAsType(source, R.id.adopt_quotation, "field 'adoptQuotation'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // First of ten clickable views, all wired the same way: find the view, cast it into the
        // target field, remember it, then attach a listener. The description names both the field
        // and the method, so a missing view reports both uses.
        view = Utils.findRequiredView(source, R.id.layoutProduct, "field 'layoutProduct' and method 'onClick'");
        target.layoutProduct = Utils.castView(view, R.id.layoutProduct, "field 'layoutProduct'", LinearLayout.class);
        viewLayoutProduct = view;
        // The debouncing listener suppresses rapid repeat taps, so one gesture cannot start the
        // same action twice. doClick passes the tapped view along, which lets onClick tell the ten
        // sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.imgProduct = Utils.findRequiredViewAsType(source, R.id.imgProduct, "field 'imgProduct'", ImageView.class);
        target.lblSpot = Utils.findRequiredViewAsType(source, R.id.lblSpot, "field 'lblSpot'", TextView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_chat, "field 'textChat' and method 'onClick'");
        target.textChat = Utils.castView(view, R.id.text_chat, "field 'textChat'", TextView.class);
        viewTextChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.layoutImgList = Utils.findRequiredViewAsType(source, R.id.layoutImgList, "field 'layoutImgList'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.text_offer_again, "field 'textOfferAgain' and method 'onClick'");
        target.textOfferAgain = Utils.castView(view, R.id.text_offer_again, "field 'textOfferAgain'", TextView.class);
        viewTextOfferAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_go_purchase, "field 'layoutGoPurchase' and method 'onClick'");
        target.layoutGoPurchase = Utils.castView(view, R.id.layout_go_purchase, "field 'layoutGoPurchase'", LinearLayout.class);
        viewLayoutGoPurchase = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutStore, "field 'layoutStore' and method 'onClick'");
        target.layoutStore = Utils.castView(view, R.id.layoutStore, "field 'layoutStore'", LinearLayout.class);
        viewLayoutStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.lblName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'lblName'", TextView.class);
        target.imgDeposit = Utils.findRequiredViewAsType(source, R.id.imgDeposit, "field 'imgDeposit'", ImageView.class);
        target.imgLevel = Utils.findRequiredViewAsType(source, R.id.imgLevel, "field 'imgLevel'", ImageView.class);
        target.imgAuth = Utils.findRequiredViewAsType(source, R.id.imgAuth, "field 'imgAuth'", ImageView.class);
        target.textMargin = Utils.findRequiredViewAsType(source, R.id.text_margin, "field 'textMargin'", TextView.class);
        target.textMyOffer = Utils.findRequiredViewAsType(source, R.id.text_my_offer, "field 'textMyOffer'", TextView.class);
        // Bound as a plain View with no cast, so a view of any type with this id is accepted.
        target.view_button_bar = Utils.findRequiredView(source, R.id.view_button_bar, "field 'view_button_bar'");
        view = Utils.findRequiredView(source, R.id.text_no_adopt, "field 'text_no_adopt' and method 'onClick'");
        target.text_no_adopt = Utils.castView(view, R.id.text_no_adopt, "field 'text_no_adopt'", TextView.class);
        viewTextNoAdopt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.text_has_feedback = Utils.findRequiredViewAsType(source, R.id.text_has_feedback, "field 'text_has_feedback'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_adopt, "field 'text_adopt' and method 'onClick'");
        target.text_adopt = Utils.castView(view, R.id.text_adopt, "field 'text_adopt'", TextView.class);
        viewTextAdopt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tv_chat' and method 'onClick'");
        target.tv_chat = Utils.castView(view, R.id.tv_chat, "field 'tv_chat'", TextView.class);
        viewTvChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_wake_up, "field 'textWakeUp' and method 'onClick'");
        target.textWakeUp = Utils.castView(view, R.id.text_wake_up, "field 'textWakeUp'", TextView.class);
        viewTextWakeUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Last clickable view. The two labels bound after it get no listener.
        view = Utils.findRequiredView(source, R.id.text_call, "field 'textCall' and method 'onClick'");
        target.textCall = Utils.castView(view, R.id.text_call, "field 'textCall'", TextView.class);
        viewTextCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvQuoteSize = Utils.findRequiredViewAsType(source, R.id.tv_quote_size, "field 'tvQuoteSize'", TextView.class);
        target.tvTalvetecAge = Utils.findRequiredViewAsType(source, R.id.tv_talvetec_age, "field 'tvTalvetecAge'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call this implementation so all forty fields and ten
     * listeners are still released. A second call throws IllegalStateException instead of failing
     * on the already-nulled view references.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the target's view fields means the page no longer holds its views. Any page
        // code that reads these fields after unbind will get null.
        target.imgIcon = null;
        target.lblRemark = null;
        target.lblStatus = null;
        target.lblIsCustomize = null;
        target.lblHasRead = null;
        target.lblDatetime = null;
        target.lblDatetimeMy = null;
        target.auditStatus = null;
        target.layoutBigPrice = null;
        target.lblGoodsPrice = null;
        target.layoutCutPrice = null;
        target.lblCutPrice = null;
        target.layoutLeaveMessage = null;
        target.textMessage = null;
        target.adoptQuotation = null;
        target.mRecyclerView = null;
        target.layoutProduct = null;
        target.imgProduct = null;
        target.lblSpot = null;
        target.textName = null;
        target.textChat = null;
        target.layoutImgList = null;
        target.textOfferAgain = null;
        target.layoutGoPurchase = null;
        target.layoutStore = null;
        target.lblName = null;
        target.imgDeposit = null;
        target.imgLevel = null;
        target.imgAuth = null;
        target.textMargin = null;
        target.textMyOffer = null;
        target.view_button_bar = null;
        target.text_no_adopt = null;
        target.text_has_feedback = null;
        target.text_adopt = null;
        target.tv_chat = null;
        target.textWakeUp = null;
        target.textCall = null;
        target.tvQuoteSize = null;
        target.tvTalvetecAge = null;

        // Each listener is removed before its reference is dropped. The listener captures the
        // target, so leaving it attached would keep the page reachable from the view tree.
        viewLayoutProduct.setOnClickListener(null);
        viewLayoutProduct = null;
        viewTextChat.setOnClickListener(null);
        viewTextChat = null;
        viewTextOfferAgain.setOnClickListener(null);
        viewTextOfferAgain = null;
        viewLayoutGoPurchase.setOnClickListener(null);
        viewLayoutGoPurchase = null;
        viewLayoutStore.setOnClickListener(null);
        viewLayoutStore = null;
        viewTextNoAdopt.setOnClickListener(null);
        viewTextNoAdopt = null;
        viewTextAdopt.setOnClickListener(null);
        viewTextAdopt = null;
        viewTvChat.setOnClickListener(null);
        viewTvChat = null;
        viewTextWakeUp.setOnClickListener(null);
        viewTextWakeUp = null;
        viewTextCall.setOnClickListener(null);
        viewTextCall = null;

        // Clearing target last marks the binding as spent for the check at the start of unbind.
        this.target = null;
    }
}
