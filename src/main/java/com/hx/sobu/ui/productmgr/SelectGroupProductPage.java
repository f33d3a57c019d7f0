/*
 * Lets the user pick products for a group from a list shown in an embedded fragment, and keeps the
 * picks in selectedProducts, which starts from the list passed in the launching intent.
 * updateSelection adds or removes entries as items are toggled, and tapping one of four thumbnail
 * slots removes that entry and tells the fragment to unmark it. Every change goes through
 * refreshViews, which redraws the four slots, the confirm button and the hint, then broadcasts the
 * whole list under the refresh_select action. The confirm button only sets RESULT_OK and closes,
 * so the chosen list reaches other code through that broadcast or getSelectedProducts.
 */
package com.hx.sobu.ui.productmgr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.ChatLinkEntity;
import com.hx.sobu.data.entity.LinkMsgEntity;
import com.hx.sobu.data.response.productmgrlistresp.Datum;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.widget.SquareRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectGroupProductPage extends Page {

    @BindView(R.id.fragment_stub)
    FrameLayout mFragmentStub;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img1_layout)
    SquareRelativeLayout img1Layout;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img2_layout)
    SquareRelativeLayout img2Layout;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img3_layout)
    SquareRelativeLayout img3Layout;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img4_layout)
    SquareRelativeLayout img4Layout;
    @BindView(R.id.sure)
    TextView sure;

    public static final String TITLE = "title";

    String title;

    /**
     * Replaced in onCreate by the list from the intent's product_list extra, so this empty list is
     * only the value before onCreate runs.
     */
    List<LinkMsgEntity> selectedProducts = new ArrayList<>();
    /**
     * Category id read from the intent's c_id extra (0 when absent) and handed to the list
     * fragment.
     */
    int categoryId;

    private static final int PAGE_SIZE = 20;
    @BindView(R.id.hint)
    TextView hint;

    /**
     * Created in onCreate; removeProduct calls into it, so removal depends on onCreate having run.
     */
    MySelectGroupProductFragment mySelectGroupProductFragment;

    @Override
    protected TitleBarConfig createThemeDelegate() {
        // The title bar gets a single text action that closes the page without setting a result,
        // so the caller sees the activity's default cancelled result.
        return new TextButtonAction("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_group_product_page_layout);
        // Binding must follow setContentView and come before refreshViews, which reads the bound
        // slot, button and hint views.
        ButterKnife.bind(this);
        setTitle("选择产品");
        categoryId = getIntent().getIntExtra("c_id", 0);
        // The caller's list becomes the working selection that all later adds and removes change
        // in place.
        selectedProducts = (List<LinkMsgEntity>) getIntent().getSerializableExtra("product_list");
        // Draws slots for the incoming selection and broadcasts it once before the user changes
        // anything.
        refreshViews();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The fragment is built with the category id and the current user's uid from AppSession,
        // then placed in fragment_stub, replacing anything already there.
        mySelectGroupProductFragment = MySelectGroupProductFragment.newInstance(categoryId, AppSession.currentUser.getUid());
        supportFragmentManager.beginTransaction().replace(R.id.fragment_stub, mySelectGroupProductFragment).commit();
    }

    /**
     * Removes the entry shown in slot index (0 to 3). The fragment is told to unmark the product's
     * pid first, because that pid is read from the entry the next line deletes. refreshViews then
     * shifts the remaining thumbnails left: removing index 1 from three entries [A, B, C] leaves
     * [A, C], so C moves into img2.
     */
    private void removeProduct(int index) {

        mySelectGroupProductFragment.setSelectedByPid(selectedProducts.get(index).getPid(), false);
        selectedProducts.remove(index);
        refreshViews();
    }

    /**
     * Sends the live selection list as a Serializable extra. Receivers get the full current list
     * each time, not only the change.
     */
    private void broadcastSelection() {
        Intent intent = new Intent("refresh_select");
        intent.putExtra("product_list", (Serializable) selectedProducts);
        sendBroadcast(intent);
    }


    /**
     * Called with a list item and whether it is now checked. Checking appends a new entry built
     * from the item without testing whether its pid is already present. Unchecking removes every
     * entry with that pid, so repeated entries all go. Either way the slots are redrawn and the
     * list is broadcast.
     */
    public void updateSelection(Datum item, boolean select) {
        if (select) {

            // The link entity carries the product details that are serialized to JSON below and
            // stored as the entry's extra.
            ChatLinkEntity chatLinkEntity = new ChatLinkEntity();
            chatLinkEntity.setId(item.getPid());
            chatLinkEntity.setRecommend(1);
            chatLinkEntity.setImage(item.getCover());
            chatLinkEntity.setType(item.getType());
            chatLinkEntity.setName(item.getName());
            // Other holds the item's price and unit combined by the + operator.
            chatLinkEntity.setOther(item.getPrice() + item.getUnit());
            chatLinkEntity.setTitle(item.getName());
            // This second setType replaces the item's type set above, so the stored type is always
            // 2.
            chatLinkEntity.setType(2);

            LinkMsgEntity linkMsgEntity = new LinkMsgEntity();
            linkMsgEntity.setPid(item.getPid());
            linkMsgEntity.setTitle(item.getName());
            // The thumbnail URL is resolved at AppConstants.THUMBNAIL_SIZE here, and refreshViews
            // passes it through UrlUtils.toUri with the same size when it loads the image.
            linkMsgEntity.setImageUrl(UrlUtils.resolveUrl(item.getCover(), AppConstants.THUMBNAIL_SIZE));
            String jsonString = new Gson().toJson(chatLinkEntity);
            // The extra field keeps a JSON copy of chatLinkEntity, while the next line also
            // attaches the same object directly.
            linkMsgEntity.setExtra(jsonString);
            linkMsgEntity.setProductLinkEntity(chatLinkEntity);

            selectedProducts.add(linkMsgEntity);
        } else {
            // An iterator is used so entries can be removed while the list is being walked,
            // without a ConcurrentModificationException.
            Iterator<LinkMsgEntity> iterator = selectedProducts.iterator();
            while (iterator.hasNext()) {
                LinkMsgEntity linkMsgEntity = iterator.next();
                if (linkMsgEntity.getPid() == item.getPid()) {
                    iterator.remove();
                }
            }
        }

        refreshViews();
    }


    /**
     * A slot tap removes the entry at that slot's index. refreshViews makes each slot layout
     * visible only when the list holds an entry for it.
     */
    @OnClick({R.id.img1_layout, R.id.img2_layout, R.id.img3_layout, R.id.img4_layout, R.id.sure})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                // No data is attached to the result. The selection is delivered through the
                // broadcast sent on each refresh and through getSelectedProducts.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.img1_layout:
                removeProduct(0);
                break;
            case R.id.img2_layout:
                removeProduct(1);
                break;
            case R.id.img3_layout:
                removeProduct(2);
                break;
            case R.id.img4_layout:
                removeProduct(3);
                break;
        }
    }

    // Shows thumbnails for up to four selected products, then broadcasts the current selection.
    private void refreshViews() {
        // Each case shows the first size slots, loads their images and hides the rest; for size 2,
        // img1 and img2 are shown and img3 and img4 are hidden. Sizes above four match no case, so
        // the slots keep whatever state they had.
        switch (selectedProducts.size()) {
            case 0:
                img1Layout.setVisibility(View.INVISIBLE);
                img2Layout.setVisibility(View.INVISIBLE);
                img3Layout.setVisibility(View.INVISIBLE);
                img4Layout.setVisibility(View.INVISIBLE);
                break;
            case 1:
                img1Layout.setVisibility(View.VISIBLE);
                ImageLoader.load(pageContext,
                        img1, com.talvetec.common.util.UrlUtils.toUri(selectedProducts.get(0).getImageUrl(), AppConstants.THUMBNAIL_SIZE),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
                img2Layout.setVisibility(View.INVISIBLE);
                img3Layout.setVisibility(View.INVISIBLE);
                img4Layout.setVisibility(View.INVISIBLE);
                break;
            case 2:
                img1Layout.setVisibility(View.VISIBLE);
                ImageLoader.load(pageContext,
                        img1, com.talvetec.common.util.UrlUtils.toUri(selectedProducts.get(0).getImageUrl(), AppConstants.THUMBNAIL_SIZE),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
                img2Layout.setVisibility(View.VISIBLE);
                ImageLoader.load(pageContext,
                        img2, com.talvetec.common.util.UrlUtils.toUri(selectedProducts.get(1).getImageUrl(), AppConstants.THUMBNAIL_SIZE),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
                img3Layout.setVisibility(View.INVISIBLE);
                img4Layout.setVisibility(View.INVISIBLE);
                break;
            case 3:
                img1Layout.setVisibility(View.VISIBLE);
                ImageLoader.load(pageContext,
                        img1, com.talvetec.common.util.UrlUtils.toUri(selectedProducts.get(0).getImageUrl(), AppConstants.THUMBNAIL_SIZE),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
                img2Layout.setVisibility(View.VISIBLE);
                ImageLoader.load(pageContext,
                        img2, com.talvetec.common.util.UrlUtils.toUri(selectedProducts.get(1).getImageUrl(), AppConstants.THUMBNAIL_SIZE),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
                img3Layout.setVisibility(View.VISIBLE);
                ImageLoader.load(pageContext,
                        img3, com.talvetec.common.util.UrlUtils.toUri(selectedProducts.get(2).getImageUrl(), AppConstants.THUMBNAIL_SIZE),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
                img4Layout.setVisibility(View.INVISIBLE);
                break;
            case 4:
                img1Layout.setVisibility(View.VISIBLE);
                ImageLoader.load(pageContext,
                        img1, com.talvetec.common.util.UrlUtils.toUri(selectedProducts.get(0).getImageUrl(), AppConstants.THUMBNAIL_SIZE),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
                img2Layout.setVisibility(View.VISIBLE);
                ImageLoader.load(pageContext,
                        img2, com.talvetec.common.util.UrlUtils.toUri(selectedProducts.get(1).getImageUrl(), AppConstants.THUMBNAIL_SIZE),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
                img3Layout.setVisibility(View.VISIBLE);
                ImageLoader.load(pageContext,
                        img3, com.talvetec.common.util.UrlUtils.toUri(selectedProducts.get(2).getImageUrl(), AppConstants.THUMBNAIL_SIZE),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
                img4Layout.setVisibility(View.VISIBLE);
                ImageLoader.load(pageContext,
                        img4, com.talvetec.common.util.UrlUtils.toUri(selectedProducts.get(3).getImageUrl(), AppConstants.THUMBNAIL_SIZE),
                        R.drawable.common_img_loading, R.drawable.common_img_noimage);
                break;
        }
        // Confirm is enabled only when at least one product is selected, and the hint shows only
        // when none is.
        sure.setEnabled(selectedProducts.size() > 0);
        hint.setVisibility(selectedProducts.size() > 0 ? View.INVISIBLE : View.VISIBLE);
        // Every add, every remove and the initial load pass through here, so each change produces
        // exactly one broadcast.
        broadcastSelection();
    }


    public int getSelectedCount() {
        return selectedProducts.size();
    }

    /**
     * Returns the same list object this page changes, not a copy. Callers see later changes, and
     * any edit they make changes the page's selection without a redraw.
     */
    public List<LinkMsgEntity> getSelectedProducts() {
        return selectedProducts;
    }
}
