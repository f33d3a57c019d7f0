/*
 * Lists express companies from NameCode items in express_com_item rows. Each row shows the company
 * name and a check image only when the item's isSelect() is true. The adapter reads that flag only
 * at bind time.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.orderresp.NameCode;

import java.util.List;

public class ExpressCompanyAdapter extends BaseListAdapter {

    public ExpressCompanyAdapter(Context context, List<NameCode> items) {
        super(context, items);

    }

    @Override
    protected BaseHolder createHolder() {
        return new ExpressCompanyHolder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.express_com_item;
    }

    @Override
    protected void bindView(BaseHolder holder, int position) {
        ExpressCompanyHolder listHolder = (ExpressCompanyHolder) holder;
        NameCode item = (NameCode) getItem(position);


        listHolder.nameText.setText(item.getExName());
        // The unselected branch sets GONE explicitly, so a reused row loses a check mark from an
        // earlier item.
        if (item.isSelect()) {
            listHolder.chooseImage.setVisibility(View.VISIBLE);
        } else {
            listHolder.chooseImage.setVisibility(View.GONE);
        }

    }

    /**
     * Does not call the base initHolder. It sets the inherited nameText itself from lblName.
     */
    @Override
    protected void initHolder(BaseHolder holder, View view) {

        ExpressCompanyHolder listHolder = (ExpressCompanyHolder) holder;

        listHolder.nameText = view.findViewById(R.id.lblName);
        listHolder.chooseImage = view.findViewById(R.id.imgChoose);
    }

    /**
     * Adds only chooseImage; nameText comes from BaseHolder.
     */
    private class ExpressCompanyHolder extends BaseHolder {
        ImageView chooseImage;
    }

}
