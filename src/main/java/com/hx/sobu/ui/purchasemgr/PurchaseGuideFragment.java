/*
 * One page of the purchase guide. newInstance stores an index from 0 to 4 in the arguments, and
 * initViews reads it back to choose that page's background image, title and body text. Any other
 * index leaves the views as the layout defines them.
 */
package com.hx.sobu.ui.purchasemgr;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;

import com.hx.sobu.R;
import com.hx.sobu.ui.general.BaseFragment;

public class PurchaseGuideFragment extends BaseFragment{
    @BindView(R.id.iv)
    AppCompatImageView iv;
    @BindView(R.id.tv_titile)
    AppCompatTextView tvTitile;
    @BindView(R.id.tv_content)
    AppCompatTextView tvContent;
    private int guideIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_purchase_guide;
    }

    @Override
    public void initViews() {
        // getArguments() is set only by newInstance; a fragment built any other way has no
        // arguments, and this line then throws.
        guideIndex = getArguments().getInt("index");
        switch (guideIndex) {
            case 0:
                iv.setBackgroundResource(R.drawable.bg_guide_one);
                tvContent.setText("如何明确说明自己的找布需求，快速准确吸引供应商？小布来教您");
                tvTitile.setText("如何找布");
                break;
            case 1:
                iv.setBackgroundResource(R.drawable.bg_guide_two);
                tvTitile.setText("上传面料");
                tvContent.setText("上传含面料图案、纹理细节、正反面对比等信息的示例图");
                break;
            case 2:
                iv.setBackgroundResource(R.drawable.bg_guide_three);
                tvTitile.setText("填写描述");
                tvContent.setText("描述所需面料的主要特征、品名、成分、工艺、规格等信息");
                break;
            case 3:
                iv.setBackgroundResource(R.drawable.bg_guide_four);
                tvTitile.setText("填写信息");
                tvContent.setText("填写采购数量、单价区间、采购有效期等信息");
                break;
            case 4:
                iv.setBackgroundResource(R.drawable.bg_guide_five);
                tvContent.setText("发布采购需求，等待供应商为您报价！");
                tvTitile.setText("立即发布");
                break;
            default:
                break;
        }
    }

    /**
     * The "index" key must match the one initViews reads.
     */
    public static PurchaseGuideFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("index",index);
        PurchaseGuideFragment fragment = new PurchaseGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
