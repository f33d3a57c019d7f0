/*
 * Connects an EndForClothPage to the views of its layout. The constructor looks up each view by
 * resource id in the given root and stores it in the page's matching field. For thirteen of those
 * views it also installs a click listener that forwards to the page's single onClick method. The
 * raw clickable views are kept in this object's own fields so that unbind can detach their
 * listeners later. Construction must finish before the page uses its view fields, and unbind may
 * be called only once, after which every bound field is null.
 */
package com.hx.sobu.ui.purchasemgr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hx.sobu.R;
import com.talvetec.common.widget.MyGridView;
import com.talvetec.common.widget.MyListView;

/**
 * The type parameter lets the binding accept the page or any subclass of it. target stays set from
 * construction until unbind clears it.
 */
public class EndForClothPage_ViewBinding<T extends EndForClothPage> implements Unbinder {
    protected T target;

    /**
     * Each of these holds the same view object that is written into the page's matching field. It
     * is kept here so that unbind can remove its click listener after the page's field has already
     * been nulled.
     */
    private View viewAllNot;
    private View viewWechat;
    private View viewSms;
    private View viewReason1;
    private View viewReason2;
    private View viewReason3;
    private View viewReason4;
    private View viewReason5;
    private View viewReasonOffline;
    private View viewFinish;
    private View viewSearchProduct;
    private View viewOther;
    private View viewBack;

    @UiThread
    public EndForClothPage_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception quoting the description string when the
        // id is absent from source or the view is not of the requested class. The layout and the
        // field types must therefore stay in step.
        target.textTop = Utils.findRequiredViewAsType(source, R.id.text_top, "field 'textTop'", TextView.class);
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
        target.textTips = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'textTips'", TextView.class);
        target.textTips2 = Utils.findRequiredViewAsType(source, R.id.text_tips2, "field 'textTips2'", TextView.class);
        target.textOffer = Utils.findRequiredViewAsType(source, R.id.text_offer, "field 'textOffer'", TextView.class);
        target.layoutReason1 = Utils.findRequiredViewAsType(source, R.id.layoutReason1, "field 'layoutReason1'", LinearLayout.class);
        target.layoutReason2 = Utils.findRequiredViewAsType(source, R.id.layoutReason2, "field 'layoutReason2'", LinearLayout.class);
        target.layoutReason3 = Utils.findRequiredViewAsType(source, R.id.layoutReason3, "field 'layoutReason3'", LinearLayout.class);
        target.layoutReason4 = Utils.findRequiredViewAsType(source, R.id.layoutReason4, "field 'layoutReason4'", LinearLayout.class);
        target.layoutReason5 = Utils.findRequiredViewAsType(source, R.id.layoutReason5, "field 'layoutReason5'", LinearLayout.class);
        target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", MyListView.class);
        // Clickable views are bound in three steps: find the raw view once, cast it into the
        // page's typed field, then keep the untyped reference and attach the listener to it.
        View view;
        view = Utils.findRequiredView(source, R.id.layoutAllNot, "field 'layoutAllNot' and method 'onClick'");
        target.layoutAllNot = Utils.castView(view, R.id.layoutAllNot, "field 'layoutAllNot'", LinearLayout.class);
        viewAllNot = view;
        // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a quick
        // double tap reaches the page once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls the same page method with the tapped view, so the
                // page must tell them apart by id. target here is the constructor's final
                // parameter, which this anonymous listener keeps a reference to.
                target.onClick(p0);
            }
        });
        // This is a plain lookup without a listener, unlike the clickable views around it, so
        // nothing is saved for unbind to clear.
        target.imgAllNot = Utils.findRequiredViewAsType(source, R.id.img_all_not, "field 'imgAllNot'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.text_wechat, "field 'textWechat' and method 'onClick'");
        target.textWechat = Utils.castView(view, R.id.text_wechat, "field 'textWechat'", TextView.class);
        viewWechat = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_sms, "field 'textSms' and method 'onClick'");
        target.textSms = Utils.castView(view, R.id.text_sms, "field 'textSms'", TextView.class);
        viewSms = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reason1, "field 'reason1' and method 'onClick'");
        target.reason1 = Utils.castView(view, R.id.reason1, "field 'reason1'", LinearLayout.class);
        viewReason1 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reason2, "field 'reason2' and method 'onClick'");
        target.reason2 = Utils.castView(view, R.id.reason2, "field 'reason2'", LinearLayout.class);
        viewReason2 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reason3, "field 'reason3' and method 'onClick'");
        target.reason3 = Utils.castView(view, R.id.reason3, "field 'reason3'", LinearLayout.class);
        viewReason3 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reason4, "field 'reason4' and method 'onClick'");
        target.reason4 = Utils.castView(view, R.id.reason4, "field 'reason4'", LinearLayout.class);
        viewReason4 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reason5, "field 'reason5' and method 'onClick'");
        target.reason5 = Utils.castView(view, R.id.reason5, "field 'reason5'", LinearLayout.class);
        viewReason5 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field name keeps its underscore because it must match the page's field
        // reason_offline exactly. The description string repeats that name for error messages.
        view = Utils.findRequiredView(source, R.id.reason_offline, "field 'reason_offline' and method 'onClick'");
        target.reason_offline = Utils.castView(view, R.id.reason_offline, "field 'reason_offline'", LinearLayout.class);
        viewReasonOffline = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here to textNum the lookups are display-only views, so none of them gets a saved
        // reference or a listener to remove later.
        target.myGridView = Utils.findRequiredViewAsType(source, R.id.myGridView, "field 'myGridView'", MyGridView.class);
        target.imgReason1 = Utils.findRequiredViewAsType(source, R.id.imgReason1, "field 'imgReason1'", ImageView.class);
        target.imgReason2 = Utils.findRequiredViewAsType(source, R.id.imgReason2, "field 'imgReason2'", ImageView.class);
        target.imgReason3 = Utils.findRequiredViewAsType(source, R.id.imgReason3, "field 'imgReason3'", ImageView.class);
        target.imgReason4 = Utils.findRequiredViewAsType(source, R.id.imgReason4, "field 'imgReason4'", ImageView.class);
        target.imgReason5 = Utils.findRequiredViewAsType(source, R.id.imgReason5, "field 'imgReason5'", ImageView.class);
        target.imgReasonOffline = Utils.findRequiredViewAsType(source, R.id.imgReasonOffline, "field 'imgReasonOffline'", ImageView.class);
        target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
        // textFinish is a TextView that takes clicks. Its click goes through the same shared
        // onClick as every other clickable view.
        view = Utils.findRequiredView(source, R.id.text_finish, "field 'textFinish' and method 'onClick'");
        target.textFinish = Utils.castView(view, R.id.text_finish, "field 'textFinish'", TextView.class);
        viewFinish = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutSearchProduct, "field 'layoutSearchProduct' and method 'onClick'");
        target.layoutSearchProduct = Utils.castView(view, R.id.layoutSearchProduct, "field 'layoutSearchProduct'", LinearLayout.class);
        viewSearchProduct = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutOther, "field 'layoutOther' and method 'onClick'");
        target.layoutOther = Utils.castView(view, R.id.layoutOther, "field 'layoutOther'", LinearLayout.class);
        viewOther = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgSearchProduct = Utils.findRequiredViewAsType(source, R.id.img_search_product, "field 'imgSearchProduct'", ImageView.class);
        target.imgOther = Utils.findRequiredViewAsType(source, R.id.img_other, "field 'imgOther'", ImageView.class);
        // btnBack is declared as a TextView in the page, so the cast checks for TextView even
        // though the view handles clicks.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
        viewBack = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so the owner must call unbind
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The page's view fields are cleared first, so it stops holding views that outlive their
        // layout. Any page code that runs after this must expect these fields to be null.
        target.textTop = null;
        target.layoutTop = null;
        target.textTips = null;
        target.textTips2 = null;
        target.textOffer = null;
        target.layoutReason1 = null;
        target.layoutReason2 = null;
        target.layoutReason3 = null;
        target.layoutReason4 = null;
        target.layoutReason5 = null;
        target.myListView = null;
        target.layoutAllNot = null;
        target.imgAllNot = null;
        target.textWechat = null;
        target.textSms = null;
        target.reason1 = null;
        target.reason2 = null;
        target.reason3 = null;
        target.reason4 = null;
        target.reason5 = null;
        target.reason_offline = null;
        target.myGridView = null;
        target.imgReason1 = null;
        target.imgReason2 = null;
        target.imgReason3 = null;
        target.imgReason4 = null;
        target.imgReason5 = null;
        target.imgReasonOffline = null;
        target.textNum = null;
        target.textFinish = null;
        target.layoutSearchProduct = null;
        target.layoutOther = null;
        target.imgSearchProduct = null;
        target.imgOther = null;
        target.btnBack = null;

        // Removing each listener drops the anonymous listener, which holds the page through
        // target, so the views no longer keep the page reachable. The saved references are needed
        // here because the page's own fields were cleared above.
        viewAllNot.setOnClickListener(null);
        viewAllNot = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewSms.setOnClickListener(null);
        viewSms = null;
        viewReason1.setOnClickListener(null);
        viewReason1 = null;
        viewReason2.setOnClickListener(null);
        viewReason2 = null;
        viewReason3.setOnClickListener(null);
        viewReason3 = null;
        viewReason4.setOnClickListener(null);
        viewReason4 = null;
        viewReason5.setOnClickListener(null);
        viewReason5 = null;
        viewReasonOffline.setOnClickListener(null);
        viewReasonOffline = null;
        viewFinish.setOnClickListener(null);
        viewFinish = null;
        viewSearchProduct.setOnClickListener(null);
        viewSearchProduct = null;
        viewOther.setOnClickListener(null);
        viewOther = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        // Clearing target last marks the binding as spent, which the null check at the start of
        // unbind relies on.
        this.target = null;
    }
}
