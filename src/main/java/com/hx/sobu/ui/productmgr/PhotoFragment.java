/*
 * Shows a product's detail images as a vertical list with a hidden header and a footer; the footer
 * holds attribute rating icons and a grid of other products. The Result given to newInstance is
 * stored in the arguments and read back in onCreate. onCreateView builds the list, adapter and
 * footer, then calls bindOtherProducts, bindAttributeIcons and bindImages, in that order, all
 * reading productResult. bindImages fills detailImages, which the adapter and margin decoration
 * share, and imageEntities, which onItemClick4 passes to the big-image page when an image is
 * tapped. Tapping a cell in the footer grid opens that product's own detail page.
 */
package com.hx.sobu.ui.productmgr;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.data.response.productdetailresp.Imglist;
import com.hx.sobu.data.response.productdetailresp.Other;
import com.hx.sobu.data.response.productdetailresp.Result;
import com.hx.sobu.ui.adapter.DynamDetailMarginDecoration;
import com.hx.sobu.ui.adapter.FooterProductDetailAdapter;
import com.hx.sobu.ui.adapter.SeeAndSeeAdapter;
import com.hx.sobu.ui.general.BigImagePage;
import com.hx.sobu.ui.specifics.BaseSpecificFragment;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's click listener so that taps on image rows reach onItemClick4.
 */
public class PhotoFragment extends BaseSpecificFragment implements FooterProductDetailAdapter.OnItemClickListener {


    @BindView(R.id.recycler_view)
    RecyclerView mDetailRecyclerView;


    /**
     * Images that are not the cover, in server order. This one list object goes to both the
     * decoration and the adapter, so it is cleared and refilled in place and never reassigned.
     */
    private List<Imglist> detailImages = new ArrayList<>();

    /**
     * Every image, with any image whose cover flag is 1 moved to index 0. This is the list sent to
     * BigImagePage.
     */
    private ArrayList<ImageEntity> imageEntities = new ArrayList<>();
    /**
     * Inflated in onCreateView and handed to the adapter; all attribute icons and the
     * other-products grid are looked up inside this view.
     */
    private View footerView;
    private View headerView;
    private FooterProductDetailAdapter footerAdapter;

    /**
     * Set by newInstance, restored from the "result" argument in onCreate, and read by every bind
     * step and by onItemClick4.
     */
    private Result productResult;


    /**
     * The result is kept in the instance field and also put in the arguments under "result".
     */
    public static PhotoFragment newInstance(Result result) {
        PhotoFragment fragment = new PhotoFragment();
        fragment.productResult = result;
        Bundle args = new Bundle();
        args.putSerializable("result", result);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the Result back from the arguments, because a re-created fragment keeps its
        // arguments but not the field set in newInstance. This needs arguments to have been set,
        // as newInstance does; otherwise getArguments() returns null.
        productResult = (Result) getArguments().getSerializable("result");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.photo_fragment_layout, container, false);
        ButterKnife.bind(this, rootView);
        // The decoration gets the same detailImages list that bindImages fills later.
        mDetailRecyclerView.addItemDecoration(new DynamDetailMarginDecoration(getActivity(), detailImages));
        mDetailRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mDetailRecyclerView.setLayoutManager(layoutManager);
        // Both views are inflated with the RecyclerView as parent but not attached to it; the
        // adapter places them as list items.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.product_img_footer, mDetailRecyclerView, false);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.photo_fragment_header, mDetailRecyclerView, false);
        footerView.setVisibility(View.VISIBLE);
        // The header is hidden, but the adapter still receives it.
        headerView.setVisibility(View.GONE);
        // Must be non-null before bindOtherProducts runs, because that method clears it before
        // replacing it.
        otherProducts = new ArrayList<>();
        otherGrid = (MyGridView) footerView.findViewById(R.id.other_grid);
        otherGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ProductNewDetailPage.class);
                // The grid position indexes the current otherProducts field, which
                // bindOtherProducts may have replaced with the server list. The pid is converted
                // with Integer.valueOf, so "proid" is put as an Integer.
                intent.putExtra("proid", Integer.valueOf(otherProducts.get(position).getPid()));
                intent.putExtra("pic", otherProducts.get(position).getCover());
                intent.putExtra("no_nav", true);
                startActivity(intent);
            }
        });
        footerAdapter = new FooterProductDetailAdapter(headerView, footerView, detailImages, getActivity());
        mDetailRecyclerView.setAdapter(footerAdapter);
        // Registers this fragment as the adapter's listener, so image taps call onItemClick4.
        footerAdapter.setOnItemClickListener(this);

        // All three binds run after the adapter and grid exist. bindImages runs last and ends with
        // notifyDataSetChanged, so the list redraws with the filled images.
        bindOtherProducts(productResult.getOthers());
        bindAttributeIcons();
        bindImages();

        return rootView;
    }

    /**
     * Created only when bindOtherProducts gets a non-empty list and the product belongs to someone
     * else.
     */
    private SeeAndSeeAdapter otherAdapter;
    private MyGridView otherGrid;
    private List<Other> otherProducts;

    /**
     * Does nothing when the list is null or empty, or when the product's userId equals the current
     * user's uid. So a user viewing their own product sees no title or grid from this method.
     * Otherwise it attaches a SeeAndSeeAdapter over the given list and shows the title and grid.
     */
    private void bindOtherProducts(List<Other> list) {
        if (list != null && list.size() != 0) {
            // Needs AppSession.currentUser to be set. The userId is converted with Integer.valueOf
            // and compared with the uid as an int.
            if (Integer.valueOf(productResult.getData().getUserId()) == AppSession.currentUser.getUid())
                return;
            // The old list is cleared, then the field is pointed at the caller's list. The grid
            // click handler reads the field, so it resolves positions against this new list.
            otherProducts.clear();
            otherProducts = list;
            otherAdapter = new SeeAndSeeAdapter(getActivity(), otherProducts);
            otherGrid.setAdapter(otherAdapter);
            if (Integer.valueOf(productResult.getData().getUserId()) != AppSession.currentUser.getUid()) {
                footerView.findViewById(R.id.title_see).setVisibility(View.VISIBLE);
                otherGrid.setVisibility(View.VISIBLE);
            }
            otherAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns early with no change when there are no images. Example: images A(cover 0), B(cover
     * 1), C(cover 0) give detailImages [A, C] and imageEntities [B, A, C].
     */
    private void bindImages() {
        List<Imglist> images = productResult.getImglist();
        if (images == null || images.size() == 0)
            return;
        detailImages.clear();
        imageEntities.clear();
        for (int i = 0; i < images.size(); i++) {
            Imglist imglist = images.get(i);
            // Any cover value other than 1 counts as a detail image.
            if (imglist.getCover() != 1) {
                detailImages.add(imglist);
                imageEntities.add(new ImageEntity(imglist.getSImg(), imglist.getPNumber()));
            } else {
                // the cover image goes first in the big-image list
                imageEntities.add(0, new ImageEntity(imglist.getSImg(), imglist.getPNumber()));
            }
        }
        // The adapter holds detailImages itself, so only a refresh is needed after the refill.
        footerAdapter.notifyDataSetChanged();
    }

    /**
     * Five rated attributes are each handled the same way. 0 hides the whole row. 1, 2 or 3 shows
     * the matching icon and colours its label orange_text_2. Any other value leaves the row as
     * inflated. Seasons are matched next, and finally the top section is shown or hidden.
     */
    private void bindAttributeIcons() {
        switch (productResult.getData().getElastic()) {
            //弹力
            case 0:    //无
                footerView.findViewById(R.id.layout_elastic).setVisibility(View.GONE);
                break;
            // The braces scope each case's local text variable, so every case can reuse the name.
            case 1: {
                footerView.findViewById(R.id.img_elastic_1).setVisibility(View.VISIBLE);
                TextView text = (TextView) footerView.findViewById(R.id.text_elastic_1);
                text.setTextColor(getResources().getColor(R.color.orange_text_2));
            }
            break;
            case 2: {
                footerView.findViewById(R.id.img_elastic_2).setVisibility(View.VISIBLE);
                TextView text = (TextView) footerView.findViewById(R.id.text_elastic_2);
                text.setTextColor(getResources().getColor(R.color.orange_text_2));
            }
            break;
            case 3: {
                footerView.findViewById(R.id.img_elastic_3).setVisibility(View.VISIBLE);
                TextView text = (TextView) footerView.findViewById(R.id.text_elastic_3);
                text.setTextColor(getResources().getColor(R.color.orange_text_2));
            }
            break;
            default:
                break;
        }

        switch (productResult.getData().getFastness()) {
            //牢固度
            case 0:   //无
                footerView.findViewById(R.id.layout_color_fast).setVisibility(View.GONE);
                break;
            case 1: {
                footerView.findViewById(R.id.img_color_fast_1).setVisibility(View.VISIBLE);
                TextView text = (TextView) footerView.findViewById(R.id.text_color_fast_1);
                text.setTextColor(getResources().getColor(R.color.orange_text_2));
            }
            break;
            case 2: {
                footerView.findViewById(R.id.img_color_fast_2).setVisibility(View.VISIBLE);
                TextView text = (TextView) footerView.findViewById(R.id.text_color_fast_2);
                text.setTextColor(getResources().getColor(R.color.orange_text_2));
            }
            break;
            case 3: {
                footerView.findViewById(R.id.img_color_fast_3).setVisibility(View.VISIBLE);
                TextView text = (TextView) footerView.findViewById(R.id.text_color_fast_3);
                text.setTextColor(getResources().getColor(R.color.orange_text_2));
            }
            break;

            default:
                break;
        }

        switch (productResult.getData().getNewThickness()) {
            //厚度
            case 0:   //无
                footerView.findViewById(R.id.layout_thickness).setVisibility(View.GONE);
                break;
            case 1: {
                footerView.findViewById(R.id.img_thickness_1).setVisibility(View.VISIBLE);
                TextView text = (TextView) footerView.findViewById(R.id.text_thickness_1);
                text.setTextColor(getResources().getColor(R.color.orange_text_2));
            }
            break;
            case 2: {
                footerView.findViewById(R.id.img_thickness_2).setVisibility(View.VISIBLE);
                TextView text = (TextView) footerView.findViewById(R.id.text_thickness_2);
                text.setTextColor(getResources().getColor(R.color.orange_text_2));
            }
            break;
            case 3: {
                footerView.findViewById(R.id.img_thickness_3).setVisibility(View.VISIBLE);
                TextView text = (TextView) footerView.findViewById(R.id.text_thickness_3);
                text.setTextColor(getResources().getColor(R.color.orange_text_2));
            }
            break;
            default:
                break;
        }

        switch (productResult.getData().getSoft()) {
            //软硬度
            case 0:   //无
                footerView.findViewById(R.id.layout_soft).setVisibility(View.GONE);
                break;
            case 1: {
                footerView.findViewById(R.id.img_soft_1).setVisibility(View.VISIBLE);
                TextView text = (TextView) footerView.findViewById(R.id.text_soft_1);
                text.setTextColor(getResources().getColor(R.color.orange_text_2));
            }
            break;
            case 2: {
                footerView.findViewById(R.id.img_soft_2).setVisibility(View.VISIBLE);
                TextView text = (TextView) footerView.findViewById(R.id.text_soft_2);
                text.setTextColor(getResources().getColor(R.color.orange_text_2));
            }
            break;
            case 3: {
                footerView.findViewById(R.id.img_soft_3).setVisibility(View.VISIBLE);
                TextView text = (TextView) footerView.findViewById(R.id.text_soft_3);
                text.setTextColor(getResources().getColor(R.color.orange_text_2));
            }
            break;
            default:
                break;
        }

        switch (productResult.getData().getVentilation()) {
            //透气性
            case 0:   //无
                footerView.findViewById(R.id.layout_breathable).setVisibility(View.GONE);
                break;
            case 1: {
                footerView.findViewById(R.id.img_breathable_1).setVisibility(View.VISIBLE);
                TextView text = (TextView) footerView.findViewById(R.id.text_breathable_1);
                text.setTextColor(getResources().getColor(R.color.orange_text_2));
            }
            break;
            case 2: {
                footerView.findViewById(R.id.img_breathable_2).setVisibility(View.VISIBLE);
                TextView text = (TextView) footerView.findViewById(R.id.text_breathable_2);
                text.setTextColor(getResources().getColor(R.color.orange_text_2));
            }
            break;
            case 3: {
                footerView.findViewById(R.id.img_breathable_3).setVisibility(View.VISIBLE);
                TextView text = (TextView) footerView.findViewById(R.id.text_breathable_3);
                text.setTextColor(getResources().getColor(R.color.orange_text_2));
            }
            break;
            default:
                break;
        }


        // The season value is serialised to JSON and tested by substring. For example, [1,3]
        // becomes "[1,3]" and lights season icons 1 and 3. A null season becomes "null" and
        // matches none.
        String season = new Gson().toJson(productResult.getData().getSeason());
        if (season.contains("1")) {
            footerView.findViewById(R.id.img_season_1).setVisibility(View.VISIBLE);
            TextView text = (TextView) footerView.findViewById(R.id.text_season_1);
            text.setTextColor(getResources().getColor(R.color.orange_text_2));
        }
        if (season.contains("2")) {
            footerView.findViewById(R.id.img_season_2).setVisibility(View.VISIBLE);
            TextView text = (TextView) footerView.findViewById(R.id.text_season_2);
            text.setTextColor(getResources().getColor(R.color.orange_text_2));
        }
        if (season.contains("3")) {
            footerView.findViewById(R.id.img_season_3).setVisibility(View.VISIBLE);
            TextView text = (TextView) footerView.findViewById(R.id.text_season_3);
            text.setTextColor(getResources().getColor(R.color.orange_text_2));
        }
        if (season.contains("4")) {
            footerView.findViewById(R.id.img_season_4).setVisibility(View.VISIBLE);
            TextView text = (TextView) footerView.findViewById(R.id.text_season_4);
            text.setTextColor(getResources().getColor(R.color.orange_text_2));
        }
        // When no season digit matches, only the fourth season image is hidden explicitly.
        if (!season.contains("1") && !season.contains("2") && !season.contains("3") && !season.contains("4")) {
            footerView.findViewById(R.id.img_season_4).setVisibility(View.GONE);
        }

        // The top section is shown when any rating is non-zero, including values outside 1 to 3
        // that light no icon, or when any season digit matches. Otherwise it is hidden.
        if (productResult.getData().getElastic() != 0 || productResult.getData().getFastness() != 0 || productResult.getData().getNewThickness() != 0
                || productResult.getData().getSoft() != 0 || productResult.getData().getVentilation() != 0


                || season.contains("1") || season.contains("2") || season.contains("3") || season.contains("4")
                ) {
            footerView.findViewById(R.id.layout_top).setVisibility(View.VISIBLE);
        } else {
            footerView.findViewById(R.id.layout_top).setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemClick4(int position) {
        EventTracker.trackEvent(getActivity(),"ProductDetail","BigImage");
        Intent intent = new Intent(getActivity(), BigImagePage.class);
        intent.putExtra("type", 2);
        intent.putExtra("save", true);
        intent.putExtra("id", productResult.getData().getPid());
        // The tapped position is passed unchanged, while imageEntities has any cover image at
        // index 0.
        intent.putExtra("pos", position);
        intent.putExtra("title", true);
        intent.putExtra("images", imageEntities);
        startActivity(intent);
    }
}
