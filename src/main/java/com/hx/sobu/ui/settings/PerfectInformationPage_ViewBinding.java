/*
 * Wires a PerfectInformationPage to the views of its layout and later undoes that wiring. The
 * constructor looks up each view by resource id inside the given root view and stores it in a
 * field of the page. For eight of those views it also installs a click listener that forwards to
 * the page's onClick, and keeps the view in a private field of this object. unbind reverses both
 * steps: it nulls the page's view fields, detaches the eight listeners and forgets the page.
 * Construction comes first and unbind may run only once, because a second call throws.
 */
package com.hx.sobu.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lankton.flowlayout.FlowLayout;

import com.hx.sobu.R;

/**
 * T lets a subclass of the page reuse this binding. target is the page being filled, and a null
 * target marks a binding that has already been cleared.
 */
public class PerfectInformationPage_ViewBinding<T extends PerfectInformationPage> implements Unbinder {
    protected T target;
    /**
     * Each of these fields holds a view that got a click listener, so unbind can remove that
     * listener again. basicClickView has no matching field on the page and exists only for that
     * purpose.
     */
    private View imgEditView;
    private View imgMyCardView;
    private View textDefaultAddressView;
    private View textBasicInformationView;
    private View imgBasicInformationView;
    private View textAddCompanyInformationView;
    private View imgCompanyInformationView;
    private View basicClickView;

    /**
     * Must run on the main thread, since Android views may only be touched there. Every lookup is
     * required: if source lacks one of the ids, or the view there has another class, Butter Knife
     * throws an IllegalStateException. The message quotes the field description, and the fields
     * assigned before the failure stay set on the page.
     */
    @UiThread
    public PerfectInformationPage_ViewBinding(T target, View source) {
        this.target = target;
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        // A view that also takes clicks is found first as a plain View, so the same object can be
        // cast into the page's field and kept here for unbind. The description names both the
        // field and the method so an error message points at either.
        View view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onClick'");
        // castView with View.class accepts any view, so the type of imgEdit in the layout is not
        // checked.
        target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", View.class);
        this.imgEditView = view;
        // DebouncingOnClickListener ignores further clicks on any debouncing listener until the
        // main thread runs a re-enable step posted after the first click. A quick double tap
        // therefore reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This uses the captured constructor parameter, not this.target, so the listener
                // holds a reference to the page until unbind removes it. All eight listeners call
                // the same onClick, which gets the clicked view to tell them apart.
                target.onClick(v);
            }
        });
        // Each clickable view repeats the same steps: find, cast into the page field, remember
        // here, then attach a listener that forwards to onClick.
        view = Utils.findRequiredView(source, R.id.img_my_card, "field 'imgMyCard' and method 'onClick'");
        target.imgMyCard = Utils.castView(view, R.id.img_my_card, "field 'imgMyCard'", View.class);
        this.imgMyCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.textCompanyAddress = Utils.findRequiredViewAsType(source, R.id.text_company_address, "field 'textCompanyAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_default_address, "field 'textDefaultAddress' and method 'onClick'");
        target.textDefaultAddress = Utils.castView(view, R.id.text_default_address, "field 'textDefaultAddress'", TextView.class);
        this.textDefaultAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutAddBasicInformation = Utils.findRequiredViewAsType(source, R.id.layout_add_basic_information, "field 'layoutAddBasicInformation'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.text_basic_information, "field 'textBasicInformation' and method 'onClick'");
        target.textBasicInformation = Utils.castView(view, R.id.text_basic_information, "field 'textBasicInformation'", TextView.class);
        this.textBasicInformationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutBasicInformation = Utils.findRequiredViewAsType(source, R.id.layout_basic_information, "field 'layoutBasicInformation'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_basic_information, "field 'imgBasicInformation' and method 'onClick'");
        // castView fails at bind time unless the view with this id is an AppCompatTextView or a
        // subclass of it.
        target.imgBasicInformation = Utils.castView(view, R.id.img_basic_information, "field 'imgBasicInformation'", AppCompatTextView.class);
        this.imgBasicInformationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutTips = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field 'layoutTips'", LinearLayout.class);
        target.textTips = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'textTips'", TextView.class);
        target.fraProgressbar = Utils.findRequiredViewAsType(source, R.id.fra_progressbar, "field 'fraProgressbar'", FrameLayout.class);
        target.scoreProgressbar = Utils.findRequiredViewAsType(source, R.id.score_progressbar, "field 'scoreProgressbar'", ProgressBar.class);
        target.textPercent = Utils.findRequiredViewAsType(source, R.id.text_percent, "field 'textPercent'", TextView.class);
        target.layoutPurchase = Utils.findRequiredViewAsType(source, R.id.layout_purchase, "field 'layoutPurchase'", LinearLayout.class);
        target.textPurchase = Utils.findRequiredViewAsType(source, R.id.text_purchase, "field 'textPurchase'", TextView.class);
        target.layoutIndustry = Utils.findRequiredViewAsType(source, R.id.layout_industry, "field 'layoutIndustry'", LinearLayout.class);
        target.layoutProduct = Utils.findRequiredViewAsType(source, R.id.layout_product, "field 'layoutProduct'", LinearLayout.class);
        target.textProduct = Utils.findRequiredViewAsType(source, R.id.text_product, "field 'textProduct'", TextView.class);
        target.layoutAddCompanyInformation = Utils.findRequiredViewAsType(source, R.id.layout_add_company_information, "field 'layoutAddCompanyInformation'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.text_add_company_information, "field 'textAddCompanyInformation' and method 'onClick'");
        target.textAddCompanyInformation = Utils.castView(view, R.id.text_add_company_information, "field 'textAddCompanyInformation'", TextView.class);
        this.textAddCompanyInformationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutCompanyInformation = Utils.findRequiredViewAsType(source, R.id.layout_company_information, "field 'layoutCompanyInformation'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_company_information, "field 'imgCompanyInformation' and method 'onClick'");
        // Same AppCompatTextView requirement as imgBasicInformation above.
        target.imgCompanyInformation = Utils.castView(view, R.id.img_company_information, "field 'imgCompanyInformation'", AppCompatTextView.class);
        this.imgCompanyInformationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutTips2 = Utils.findRequiredViewAsType(source, R.id.layout_tips2, "field 'layoutTips2'", LinearLayout.class);
        target.textTips2 = Utils.findRequiredViewAsType(source, R.id.text_tips2, "field 'textTips2'", TextView.class);
        target.fraProgressbar2 = Utils.findRequiredViewAsType(source, R.id.fra_progressbar2, "field 'fraProgressbar2'", FrameLayout.class);
        target.scoreProgressbar2 = Utils.findRequiredViewAsType(source, R.id.score_progressbar2, "field 'scoreProgressbar2'", ProgressBar.class);
        target.textPercent2 = Utils.findRequiredViewAsType(source, R.id.text_percent2, "field 'textPercent2'", TextView.class);
        target.layoutCompanyName = Utils.findRequiredViewAsType(source, R.id.layout_company_name, "field 'layoutCompanyName'", LinearLayout.class);
        target.textCompanyName = Utils.findRequiredViewAsType(source, R.id.text_company_name, "field 'textCompanyName'", TextView.class);
        target.layoutEnterpriseType = Utils.findRequiredViewAsType(source, R.id.layout_enterprise_type, "field 'layoutEnterpriseType'", LinearLayout.class);
        target.textEnterpriseType = Utils.findRequiredViewAsType(source, R.id.text_enterprise_type, "field 'textEnterpriseType'", TextView.class);
        target.layoutModel = Utils.findRequiredViewAsType(source, R.id.layout_model, "field 'layoutModel'", LinearLayout.class);
        target.textModel = Utils.findRequiredViewAsType(source, R.id.text_model, "field 'textModel'", TextView.class);
        target.layoutHeadcount = Utils.findRequiredViewAsType(source, R.id.layout_headcount, "field 'layoutHeadcount'", LinearLayout.class);
        target.textHeadcount = Utils.findRequiredViewAsType(source, R.id.text_headcount, "field 'textHeadcount'", TextView.class);
        // viewLine is stored as a plain View, so its type in the layout is not checked.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.layoutDepartment = Utils.findRequiredViewAsType(source, R.id.layout_department, "field 'layoutDepartment'", LinearLayout.class);
        target.textDepartment = Utils.findRequiredViewAsType(source, R.id.text_department, "field 'textDepartment'", TextView.class);
        target.layoutPosition = Utils.findRequiredViewAsType(source, R.id.layout_position, "field 'layoutPosition'", LinearLayout.class);
        target.textPosition = Utils.findRequiredViewAsType(source, R.id.text_position, "field 'textPosition'", TextView.class);
        target.layoutContactPerson = Utils.findRequiredViewAsType(source, R.id.layout_contact_person, "field 'layoutContactPerson'", LinearLayout.class);
        target.textContactPerson = Utils.findRequiredViewAsType(source, R.id.text_contact_person, "field 'textContactPerson'", TextView.class);
        target.layoutDetailAddress = Utils.findRequiredViewAsType(source, R.id.layout_detail_address, "field 'layoutDetailAddress'", LinearLayout.class);
        target.textDetailAddress = Utils.findRequiredViewAsType(source, R.id.text_detail_address, "field 'textDetailAddress'", TextView.class);
        target.layoutWeb = Utils.findRequiredViewAsType(source, R.id.layout_web, "field 'layoutWeb'", LinearLayout.class);
        target.textWeb = Utils.findRequiredViewAsType(source, R.id.text_web, "field 'textWeb'", TextView.class);
        target.layoutFixedTelephone = Utils.findRequiredViewAsType(source, R.id.layout_fixed_telephone, "field 'layoutFixedTelephone'", LinearLayout.class);
        target.textFixedTelephone = Utils.findRequiredViewAsType(source, R.id.text_fixed_telephone, "field 'textFixedTelephone'", TextView.class);
        // Both ids must be declared as the flowlayout library's FlowLayout class in the layout, or
        // the typed lookup throws.
        target.flowLayoutIndustry = Utils.findRequiredViewAsType(source, R.id.flow_layout_industry, "field 'flowLayoutIndustry'", FlowLayout.class);
        target.flowLayoutWebsite = Utils.findRequiredViewAsType(source, R.id.flow_layout_website, "field 'flowLayoutWebsite'", FlowLayout.class);
        target.recyclerOne = Utils.findRequiredViewAsType(source, R.id.recycler_one, "field 'recyclerOne'", RecyclerView.class);
        target.recyclerTwo = Utils.findRequiredViewAsType(source, R.id.recycler_two, "field 'recyclerTwo'", RecyclerView.class);
        // ll_basic_click only gets a listener and has no field on the page, so its description
        // mentions just the method.
        view = Utils.findRequiredView(source, R.id.ll_basic_click, "method 'onClick'");
        this.basicClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy, so the null check and every field write use one reference while
        // this.target is cleared only at the end.
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling the page's view fields lets the view tree be collected while the page object
            // lives on. After this the page must not touch these fields.
            target.imgHead = null;
            target.textName = null;
            target.imgEdit = null;
            target.imgMyCard = null;
            target.textCompanyAddress = null;
            target.textDefaultAddress = null;
            target.layoutAddBasicInformation = null;
            target.textBasicInformation = null;
            target.layoutBasicInformation = null;
            target.imgBasicInformation = null;
            target.layoutTips = null;
            target.textTips = null;
            target.fraProgressbar = null;
            target.scoreProgressbar = null;
            target.textPercent = null;
            target.layoutPurchase = null;
            target.textPurchase = null;
            target.layoutIndustry = null;
            target.layoutProduct = null;
            target.textProduct = null;
            target.layoutAddCompanyInformation = null;
            target.textAddCompanyInformation = null;
            target.layoutCompanyInformation = null;
            target.imgCompanyInformation = null;
            target.layoutTips2 = null;
            target.textTips2 = null;
            target.fraProgressbar2 = null;
            target.scoreProgressbar2 = null;
            target.textPercent2 = null;
            target.layoutCompanyName = null;
            target.textCompanyName = null;
            target.layoutEnterpriseType = null;
            target.textEnterpriseType = null;
            target.layoutModel = null;
            target.textModel = null;
            target.layoutHeadcount = null;
            target.textHeadcount = null;
            target.viewLine = null;
            target.layoutDepartment = null;
            target.textDepartment = null;
            target.layoutPosition = null;
            target.textPosition = null;
            target.layoutContactPerson = null;
            target.textContactPerson = null;
            target.layoutDetailAddress = null;
            target.textDetailAddress = null;
            target.layoutWeb = null;
            target.textWeb = null;
            target.layoutFixedTelephone = null;
            target.textFixedTelephone = null;
            target.flowLayoutIndustry = null;
            target.flowLayoutWebsite = null;
            target.recyclerOne = null;
            target.recyclerTwo = null;
            // Removing each listener drops its captured reference to the page, because the views
            // themselves may outlive this binding. These calls would throw NullPointerException on
            // a second run, which the check above prevents.
            this.imgEditView.setOnClickListener(null);
            this.imgEditView = null;
            this.imgMyCardView.setOnClickListener(null);
            this.imgMyCardView = null;
            this.textDefaultAddressView.setOnClickListener(null);
            this.textDefaultAddressView = null;
            this.textBasicInformationView.setOnClickListener(null);
            this.textBasicInformationView = null;
            this.imgBasicInformationView.setOnClickListener(null);
            this.imgBasicInformationView = null;
            this.textAddCompanyInformationView.setOnClickListener(null);
            this.textAddCompanyInformationView = null;
            this.imgCompanyInformationView.setOnClickListener(null);
            this.imgCompanyInformationView = null;
            this.basicClickView.setOnClickListener(null);
            this.basicClickView = null;
            // Clearing target last is what marks the binding as cleared for the check at the top
            // of unbind.
            this.target = null;
        }
    }
}
