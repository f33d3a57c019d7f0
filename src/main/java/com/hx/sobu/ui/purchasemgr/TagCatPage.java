/*
 * Lets the user build a set of product labels for a purchase request: one type plus name,
 * component, process, use and spec selections. The set is handed back either as an activity result
 * and broadcast, or as a server submission. onCreate picks one of four starting paths from the
 * intent extras: completing a purchase's labels, editing an existing label set, starting from a
 * passed-in type, or restoring a saved selection. The selection lives in the static currentEntity.
 * loadSubCategories fetches a type's label lists and rebuilds it, each section row opens a picker,
 * and each refresh method redraws one row from currentEntity. Spec values live in the width,
 * weight, thickness and standard fields, which applySpecInfo sets and every submit path copies
 * into its output.
 */
package com.hx.sobu.ui.purchasemgr;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.LabelEntity;
import com.hx.sobu.data.entity.TagEntity;
import com.hx.sobu.data.params.AddPurchaseParams;
import com.hx.sobu.data.params.CompletionLabelParams;
import com.hx.sobu.data.params.GetSubCateParam;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.catelabel.Datum;
import com.hx.sobu.data.response.publishpurchaseresp.PublishPurchaseResp;
import com.hx.sobu.data.response.subcateresp.Data;
import com.hx.sobu.data.response.subcateresp.SubCateResp;
import com.hx.sobu.data.response.updatefrontlabelresp.UpdateFrontLabelResp;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views are injected by ButterKnife, so setContentView and ButterKnife.bind must run before any
 * method here touches a view; every start path in onCreate writes to views only after that
 * binding.
 */
public class TagCatPage extends Page{

    /**
     * Tick icons, one per section. Each refresh method shows its icon when the section has a
     * selection and hides it when the section is empty.
     */
    @BindView(R.id.type_sel_img)
    ImageView typeSelImg;
    @BindView(R.id.type_sel_name_img)
    ImageView typeSelNameImg;
    @BindView(R.id.type_sel_composition_img)
    ImageView typeSelCompositionImg;
    @BindView(R.id.type_sel_process_img)
    ImageView typeSelProcessImg;
    @BindView(R.id.type_sel_spec_img)
    ImageView typeSelSpecImg;
    @BindView(R.id.type_sel_use_img)
    ImageView typeSelUseImg;

    /**
     * Request code for the type picker; onActivityResult answers it by redrawing the type row,
     * which may trigger a sub-category reload.
     */
    public static final int REQ_TYPE_TAG = 10;
    /**
     * TYPE_TAG_KEY carries a starting type Datum into this page, and TYPE_LIST_KEY carries the
     * full type list that must come with it.
     */
    public static final String TYPE_TAG_KEY = "type_tag";
    public static final String TYPE_LIST_KEY = "type_list";

    /**
     * Request codes for the section pickers, each matched by a case in onActivityResult.
     */
    public static final int REQ_NAME = 11;
    public static final int REQ_COMPONENT = 12;
    public static final int REQ_PROCESS = 13;
    public static final int REQ_USE = 14;
    public static final int REQ_SPEC = 15;

    /**
     * Label id that is removed from every derived selected-label list except the type list, and
     * never shown in a row summary by joinCheckedNames.
     */
    public static final String UNLIMITED_ID = "1000";
    public static final String UNSURE_LABEL = "我不确定...";
    /**
     * Id and name of the entry appended to the end of the use, process, name and component lists
     * after each successful sub-category load. Edit-mode restoration inserts unmatched labels just
     * before it, so it stays last.
     */
    public static final String CUSTOM_ID ="1001";
    public static final String CUSTOM_LABEL ="自定义";

    public static final int REQ_OTHER = 20;
    /**
     * Extra key under which returnTagResult puts the packaged TagEntity, both in the activity
     * result and in the broadcast.
     */
    public static final String TAG_ENTITY_KEY = "tag_entity";

    /**
     * Extra set to true on every picker launch while adding, editing or completing; otherwise it
     * is not put at all.
     */
    public static final String EDIT_SUB_KEY = "edit_sub";

    /**
     * Working selection. It is static, so it outlives this instance and is reachable through the
     * class. Every refresh method and all result builders read it; resetSelection and
     * loadEditState's no-type branch replace it, and the loaders rewrite its lists.
     */
    public static TagEntity currentEntity = new TagEntity();
    /**
     * Label set being edited, read from the label_entity extra by loadEditState. The first
     * sub-category load in edit or completion mode copies its spec values and selections into
     * currentEntity, then clears its selected use, name, process and component lists.
     */
    public static TagEntity editedEntity = new TagEntity();
    /**
     * Type id whose sub-categories were last requested. refreshTypeStatus compares it with
     * currentEntity's type to decide whether to fetch again.
     */
    String selectedTypeId;

    /**
     * True when no starting type arrived under TYPE_TAG_KEY. It is one of the flags that put
     * EDIT_SUB_KEY on picker launches, and together with !isCompleting it enables the clear
     * button.
     */
    boolean isAdd;
    /**
     * Set when either a purchase object or the completion flag arrives. It routes the submit
     * button to submitWithLabels and makes finish() skip returnTagResult.
     */
    boolean isCompleting; //是否补全中
    /**
     * Non-null only on the purchase completion path. submitWithLabels fills its label_list,
     * standard, p_width, gram_w and thickness before publishing.
     */
    AddPurchaseParams purchaseParams; //初始采购参数
    /**
     * From the is_edit extra. When no purchase object is present, it makes onCreate load the
     * label_entity extra through loadEditState.
     */
    boolean isEdit;

    boolean isCompletionLabel; //是否补全标签
    /**
     * Built only in submitWithLabels when isCompletionLabel is set, filled from the spec fields
     * and the serialised LabelEntity.
     */
    CompletionLabelParams completionParams;
    /**
     * From the bid extra, 0 when absent; sent as completionParams.bid.
     */
    int bid;

    /**
     * Section rows. Clicking one opens its picker; updateSectionVisibility shows or hides them by
     * type, and the reset paths hide all but the type row.
     */
    @BindView(R.id.type_layout)
    LinearLayout typeLayout;
    @BindView(R.id.name_layout)
    LinearLayout nameLayout;
    @BindView(R.id.component_layout)
    LinearLayout componentLayout;
    @BindView(R.id.proccess_layout)
    LinearLayout proccessLayout;
    @BindView(R.id.spec_layout)
    LinearLayout specLayout;
    @BindView(R.id.use_layout)
    LinearLayout useLayout;

    /**
     * Each section has a hint text and a status text. The refresh methods make one of the pair
     * visible and the other invisible, depending on whether anything is selected.
     */
    @BindView(R.id.type_desc)
    TextView typeDesc;
    @BindView(R.id.type_status)
    TextView typeStatus;

    @BindView(R.id.name_desc)
    TextView nameDesc;
    @BindView(R.id.name_status)
    TextView nameStatus;

    @BindView(R.id.com_desc)
    TextView comDesc;
    @BindView(R.id.com_status)
    TextView comStatus;

    @BindView(R.id.process_desc)
    TextView processDesc;
    @BindView(R.id.process_status)
    TextView processStatus;

    @BindView(R.id.spec_desc)
    TextView specDesc;
    @BindView(R.id.spec_status)
    TextView specStatus;

    @BindView(R.id.use_desc)
    TextView useDesc;
    @BindView(R.id.use_status)
    TextView useStatus;

    /**
     * Submit button. publishPurchase disables it while its request is pending, and every
     * publishPurchase callback enables it again.
     */
    @BindView(R.id.lblSubmit)
    TextView lblSubmit;

    /**
     * Type labels used by the type row and the spec picker launch. loadSubCategories unchecks all
     * entries and checks the one whose id matches the requested type.
     */
    private List<Datum> typeTagList;
    /**
     * Type passed in under TYPE_TAG_KEY; null means the page opened without a starting type.
     */
    Datum initialTag;
    /**
     * Working spec values, with 0 meaning not entered. applySpecInfo sets them, and
     * returnTagResult and submitWithLabels copy them into their outputs.
     */
    int weight, width, thickness;
    /**
     * Spec text. applySpecInfo stores whatever it receives here, including null or an empty
     * string.
     */
    String standard;
    /**
     * Reads every mode extra first, binds the views, then picks a start path. Purchase completion
     * and edit both go through loadEditState; a passed-in type fetches its sub-categories;
     * otherwise the selection in the label_entity extra is restored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialTag = (Datum) getIntent().getSerializableExtra(TYPE_TAG_KEY);
        isEdit = getIntent().getBooleanExtra("is_edit",false);
        isCompletionLabel = getIntent().getBooleanExtra("is_completion_label",false);
        bid = getIntent().getIntExtra("bid",0);
        purchaseParams = (AddPurchaseParams) getIntent().getSerializableExtra("param");
        // isCompleting ends up true if either a purchase object or the is_completion_label flag is
        // present.
        if(purchaseParams != null){
            isCompleting = true;
        }

        if(initialTag!=null){
            isAdd = false;
        }else{
            isAdd = true;
        }

        if(isCompletionLabel){
            isCompleting = true;
        }

        // Binding must happen here, before any start path below, because each of them writes to
        // the injected views.
        setContentView(R.layout.activity_tag_cat_page);
        ButterKnife.bind(this);

        if(isAdd){
            setTitle("编辑标签描述");
        }else{
            setTitle("添加标签描述");
        }

        // Purchase completion is checked before is_edit. Both read the label set from the
        // label_entity extra, so that extra must be present on either path.
        if(purchaseParams != null){
            isCompleting = true;
            setTitle("补全标签描述");
            lblSubmit.setText("更新至采购信息");
            loadEditState();
        }else{
            if(isEdit){
                loadEditState();
            }else{
                if(initialTag != null){
                    // A passed-in type needs the full type list from TYPE_LIST_KEY, because
                    // loadSubCategories loops over typeTagList to check the chosen entry.
                    typeTagList = (List<Datum>) getIntent().getSerializableExtra(TYPE_LIST_KEY);
                    typeStatus.setText("已选:  "+initialTag.getLabel_name());
                    selectedTypeId = initialTag.getLabel_id();
                    //Load sub-categories associated with this type
                    loadSubCategories(initialTag.getLabel_id());
                    updateSectionVisibility(initialTag.getLabel_id());
                    typeDesc.setVisibility(View.INVISIBLE);
                    typeStatus.setVisibility(View.VISIBLE);
                }else{
                    // With neither an edit flag nor a starting type, the selection saved in the
                    // label_entity extra is rebuilt.
                    restoreSelection();
                }
            }
        }
    }

    /**
     * Reads the label set being edited into the static editedEntity. With no type (null or "0"),
     * it unchecks every type and starts a fresh currentEntity that keeps only the type list, with
     * every section but type hidden. Otherwise it copies the spec values into the fields, keeps
     * the existing currentEntity and fetches sub-categories; the first response restores
     * editedEntity's selections.
     */
    private void loadEditState(){
        editedEntity = (TagEntity) getIntent().getSerializableExtra("label_entity");
        typeTagList = editedEntity.getTypeTagList();

        if(editedEntity.getType() == null || editedEntity.getType().equals("0")){

            typeTagList = editedEntity.getTypeTagList();
            for(int i=0;i<typeTagList.size();i++){
                typeTagList.get(i).setChecked(false);
            }
            // A new entity drops any label lists, type and spec values left in the static field,
            // so the refreshes below read only the fresh entity.
            currentEntity = new TagEntity();
            typeStatus.setVisibility(View.INVISIBLE);
            //Keep category list and set other properties to default
            currentEntity.setTypeTagList(typeTagList);

            refreshTypeStatus();
            refreshNameStatus();
            refreshComponentStatus();
            refreshProcessStatus();
            refreshUseStatus();
            // Empty width, weight and thickness set those fields to 0 and leave the standard
            // empty, so the spec row shows its hint.
            applySpecInfo(null, null, "", null);

            nameLayout.setVisibility(View.GONE);
            componentLayout.setVisibility(View.GONE);
            proccessLayout.setVisibility(View.GONE);
            specLayout.setVisibility(View.GONE);
            useLayout.setVisibility(View.GONE);
        }else{
            // These fields feed the first-load branch of loadSubCategories, which writes them back
            // into currentEntity after the server response has reset its spec.
            weight = editedEntity.getWeight();
            width = editedEntity .getWidth();
            standard = editedEntity .getStandard();
            thickness = editedEntity .getThickness();
            // currentEntity is not replaced here; it keeps its other lists until the sub-category
            // response overwrites them.
            currentEntity.setTypeTagList(typeTagList);
            selectedTypeId = editedEntity.getType();
            //Load sub-categories associated with this type
            loadSubCategories(editedEntity.getType());
            updateSectionVisibility(editedEntity.getType());
            // The type row names the first selected type; an empty selection shows the hint and
            // hides both the status text and the tick.
            if(editedEntity.getSeltypeTagList().size() == 0){
                typeDesc.setVisibility(View.VISIBLE);
                typeStatus.setVisibility(View.INVISIBLE);
                typeSelImg.setVisibility(View.INVISIBLE);
            }else{
                typeDesc.setVisibility(View.INVISIBLE);
                typeStatus.setVisibility(View.VISIBLE);
                typeStatus.setText("已选:  "+editedEntity.getSeltypeTagList().get(0).getLabel_name());
                typeSelImg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Restore selected value for each of entity
     */
    private void restoreSelection(){
        // Takes the saved set from the label_entity extra as currentEntity, then derives each
        // selected-label list from the checked flags in the matching full list.
        currentEntity = (TagEntity) getIntent().getSerializableExtra("label_entity");
        selectedTypeId = currentEntity.getType();
        typeTagList = currentEntity.getTypeTagList();
        //Show the name of the checked type
        for(int i=0;i<currentEntity.getTypeTagList().size();i++){
            // If several types are checked, the name of the last one is shown.
            if(currentEntity.getTypeTagList().get(i).isChecked()){
                typeStatus.setText("已选:  "+currentEntity.getTypeTagList().get(i).getLabel_name());
            }
        }
        typeDesc.setVisibility(View.INVISIBLE);
        typeStatus.setVisibility(View.VISIBLE);

        // ArrayList.clone gives a shallow copy, so the selected list shares Datum objects with the
        // full list, but removing from it leaves the full list intact. The cast requires the
        // stored list to be an ArrayList. The type list keeps every checked entry, UNLIMITED_ID
        // included.
        List<Datum> seltypeTagList_clone = (List<Datum>)((ArrayList)currentEntity.getTypeTagList()).clone();
        for (Iterator<Datum> it = seltypeTagList_clone.iterator(); it.hasNext(); ) {
            Datum temp = it.next();
            if(!temp.isChecked()){
                it.remove();
            }
        }
        currentEntity.setSeltypeTagList(seltypeTagList_clone);


        // The remaining lists keep only entries that are checked and whose id is not UNLIMITED_ID;
        // the empty if-branch is the keep case. For example, ids [1000 checked, 21 checked, 22
        // unchecked] leave just 21.
        List<Datum> selcraftsLabel_clone = (List<Datum>)((ArrayList)currentEntity.getCraftsLabel()).clone();
        for (Iterator<Datum> it = selcraftsLabel_clone.iterator(); it.hasNext(); ) {
            Datum temp = it.next();
            if(temp.isChecked()&&!temp.getLabel_id().equals(UNLIMITED_ID)){

            }else{
                it.remove();
            }
        }
        currentEntity.setSelcraftsLabel(selcraftsLabel_clone);

        List<Datum> selingredientLabel_clone = (List<Datum>)((ArrayList)currentEntity.getIngredientLabel()).clone();
        for (Iterator<Datum> it = selingredientLabel_clone.iterator(); it.hasNext(); ) {
            Datum temp = it.next();
            if(temp.isChecked()&&!temp.getLabel_id().equals(UNLIMITED_ID)){

            }else{
                it.remove();
            }
        }
        currentEntity.setSelingredientLabel(selingredientLabel_clone);

        List<Datum> selpronameLabel_clone = (List<Datum>)((ArrayList)currentEntity.getPronameLabel()).clone();
        for (Iterator<Datum> it = selpronameLabel_clone.iterator(); it.hasNext(); ) {
            Datum temp = it.next();
            if(temp.isChecked()&&!temp.getLabel_id().equals(UNLIMITED_ID)){

            }else{
                it.remove();
            }
        }
        currentEntity.setSelpronameLabel(selpronameLabel_clone);

        List<Datum> seluseLabel_clone = (List<Datum>)((ArrayList)currentEntity.getUseLabel()).clone();
        for (Iterator<Datum> it = seluseLabel_clone.iterator(); it.hasNext(); ) {
            Datum temp = it.next();
            if(temp.isChecked()&&!temp.getLabel_id().equals(UNLIMITED_ID)){

            }else{
                it.remove();
            }
        }
        currentEntity.setSeluseLabel(seluseLabel_clone);

        List<Datum> selstandardLabel_clone = (List<Datum>)((ArrayList)currentEntity.getStandardLabel()).clone();
        for (Iterator<Datum> it = selstandardLabel_clone.iterator(); it.hasNext(); ) {
            Datum temp = it.next();
            if(temp.isChecked()&&!temp.getLabel_id().equals(UNLIMITED_ID)){

            }else{
                it.remove();
            }
        }
        currentEntity.setSelstandardLabel(selstandardLabel_clone);

        // The type becomes the id of the last checked type; with none checked, it keeps the value
        // read from the extra.
        for(int i=0;i<currentEntity.getTypeTagList().size();i++){
            if(currentEntity.getTypeTagList().get(i).isChecked()){
                currentEntity.setType(currentEntity.getTypeTagList().get(i).getLabel_id());
            }
        }
        //Make sure details refreshed
        refreshTypeStatus();
        refreshNameStatus();
        refreshComponentStatus();
        refreshProcessStatus();
        refreshUseStatus();
        updateSectionVisibility(currentEntity.getType());
        //Refresh those texts
        String mWidth = "";
        // A stored 0 becomes an empty string, so applySpecInfo treats it as not entered and sets
        // the field to 0 again instead of showing "幅宽0cm".
        if(currentEntity.getWidth()==0){
            mWidth = "";
        }else {
            mWidth = String.valueOf(currentEntity.getWidth());
        }

        String mWeight = "";
        if (currentEntity.getWeight() == 0) {
            mWeight = "";
        } else {
            mWeight = String.valueOf(currentEntity.getWeight());
        }

        String thickness = "";
        if (currentEntity.getThickness() == 0) {
            thickness = "";
        } else {
            thickness = String.valueOf(currentEntity.getThickness());
        }

        applySpecInfo(mWidth, mWeight, currentEntity.getStandard(),thickness);
        // A set with no type (null or "0") is cleared entirely after the refreshes above, which
        // also hides every section but type.
        if(currentEntity.getType() == null || currentEntity.getType().equals("0")){
            resetSelection();
        }
    }

    /**
     * Restores currentEntity from the label_entity extra like restoreSelection does. It takes the
     * stored selected-label lists as they are, instead of deriving them from the checked flags.
     */
    private void restoreEditedEntity(){
        currentEntity = (TagEntity) getIntent().getSerializableExtra("label_entity");
        typeTagList = currentEntity.getTypeTagList();
        //Show the name of the checked type
        for(int i=0;i<currentEntity.getSeltypeTagList().size();i++){
            if(currentEntity.getSeltypeTagList().get(i).isChecked()){
                typeStatus.setText("已选:  "+currentEntity.getTypeTagList().get(i).getLabel_name());
                typeDesc.setVisibility(View.INVISIBLE);
                typeStatus.setVisibility(View.VISIBLE);
            }
        }

        for(int i=0;i<currentEntity.getTypeTagList().size();i++){
            if(currentEntity.getTypeTagList().get(i).isChecked()){
                currentEntity.setType(currentEntity.getTypeTagList().get(i).getLabel_id());
            }
        }
        //Make sure details refreshed
        refreshTypeStatus();
        refreshNameStatus();
        refreshComponentStatus();
        refreshProcessStatus();
        refreshUseStatus();
        updateSectionVisibility(currentEntity.getType());
        //Refresh those texts
        String mWidth = "";
        if(currentEntity.getWidth()==0){
            mWidth = "";
        }else {
            mWidth = String.valueOf(currentEntity.getWidth());
        }

        String mWeight = "";
        if (currentEntity.getWeight() == 0) {
            mWeight = "";
        } else {
            mWeight = String.valueOf(currentEntity.getWeight());
        }

        String thickness = "";
        if (currentEntity.getThickness() == 0) {
            thickness = "";
        } else {
            thickness = String.valueOf(currentEntity.getThickness());
        }

        applySpecInfo(mWidth, mWeight, currentEntity.getStandard(),thickness);
        if(currentEntity.getType() == null || currentEntity.getType().equals("0")){
            resetSelection();
        }
    }


    /**
     * Supplies the title bar action. When adding outside completion, it is a clear button that
     * records a tracking event and calls resetSelection; otherwise it is a button with empty text
     * whose click does nothing.
     */
    @Override
    protected TitleBarConfig createThemeDelegate() {
        TitleBarConfig config;
        if(isAdd&&!isCompleting){
            config = new TextButtonAction("清空", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.track(pageContext, "PublishPurchase", "ClearTag", "Click");
                    resetSelection();
                }
            });
        }else {
            config = new TextButtonAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        return config;
    }

    /**
     * Unchecks every type, then swaps in a new currentEntity holding only that type list, so all
     * other label lists, the type and the spec values are dropped. The rows are redrawn and every
     * section but type stays hidden until a type is picked again.
     */
    private void resetSelection(){
        // The list is taken before currentEntity is replaced, because the new entity reuses the
        // same list object.
        typeTagList = currentEntity.getTypeTagList();
        for(int i=0;i<typeTagList.size();i++){
            typeTagList.get(i).setChecked(false);
        }

        currentEntity = new TagEntity();
        //Keep category list and set other properties to default

        typeStatus.setVisibility(View.INVISIBLE);
        currentEntity.setTypeTagList(typeTagList);
        refreshTypeStatus();
        refreshNameStatus();
        refreshComponentStatus();
        refreshProcessStatus();
        refreshUseStatus();
        applySpecInfo(null, null, "", null);

        nameLayout.setVisibility(View.GONE);
        componentLayout.setVisibility(View.GONE);
        proccessLayout.setVisibility(View.GONE);
        specLayout.setVisibility(View.GONE);
        useLayout.setVisibility(View.GONE);
    }


    /**
     * Submit goes to the server when completing and otherwise returns the selection. Each section
     * row opens its picker for a result, with EDIT_SUB_KEY set to true while adding, editing or
     * completing.
     */
    @OnClick({R.id.lblSubmit, R.id.type_layout, R.id.name_layout, R.id.component_layout, R.id.proccess_layout, R.id.spec_layout, R.id.use_layout})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.lblSubmit:
                if(isCompleting) {
                    submitWithLabels();
                }else{
                    returnTagResult();
                }
                break;

            case R.id.type_layout:
                intent = new Intent(pageContext, AddTagPage.class);
                intent.putExtra("is_from_tag_cat",true);
                if(isAdd||isEdit||isCompleting){
                    intent.putExtra(EDIT_SUB_KEY, true);
                }
                startActivityForResult(intent, REQ_TYPE_TAG);
                break;

            case R.id.name_layout:
                intent = new Intent(pageContext, SelectProNamePage.class);
                if(isAdd||isEdit||isCompleting) {
                    intent.putExtra(EDIT_SUB_KEY, true);
                }
                startActivityForResult(intent, REQ_NAME);
                break;

            case R.id.component_layout:
                intent = new Intent(pageContext, SelectComponentPage.class);
                if(isAdd||isEdit||isCompleting) {
                    intent.putExtra(EDIT_SUB_KEY, true);
                }
                startActivityForResult(intent, REQ_COMPONENT);
                break;

            case R.id.proccess_layout:
                intent = new Intent(pageContext, SelectProcessPage.class);
                if(isAdd||isEdit||isCompleting) {
                    intent.putExtra(EDIT_SUB_KEY, true);
                }
                startActivityForResult(intent, REQ_PROCESS);
                break;

            case R.id.use_layout:
                intent = new Intent(pageContext, SelectUsePage.class);
                if(isAdd||isEdit||isCompleting) {
                    intent.putExtra(EDIT_SUB_KEY, true);
                }
                startActivityForResult(intent, REQ_USE);
                break;

            case R.id.spec_layout:
                intent = new Intent(pageContext, SelectStandardPage.class);
                if(isAdd||isEdit||isCompleting) {
                    intent.putExtra(EDIT_SUB_KEY, true);
                }
                // The spec picker gets the id of the first checked type, or "0" when none is
                // checked. The result builders instead take the last checked type.
                String sel = "0";
                for(int i=0;i<typeTagList.size();i++){
                    if(typeTagList.get(i).isChecked()){
                        sel = typeTagList.get(i).getLabel_id();
                        break;
                    }
                }
                intent.putExtra("type", sel);
                startActivityForResult(intent, REQ_SPEC);
                break;
        }
    }

    /**
     * Outside completion, every call to finish(), including the default back-press path, first
     * packages the current selection as RESULT_OK plus a broadcast. While completing, it skips
     * packaging and calls finishActivity directly.
     */
    @Override
    public void finish() {
        if(!isCompleting) {
            returnTagResult();
        }else{
            finishActivity();
        }
    }

    /**
     * Packages currentEntity into a new TagEntity. The full label lists are passed by reference,
     * the selected lists are filtered copies, the type is the last checked type's id, and the spec
     * comes from the fields. The same intent is set as the RESULT_OK data and sent as a broadcast
     * with action type_result, so a receiver other than the caller also gets it.
     */
    private void returnTagResult(){
        TagEntity result = new TagEntity();
        result.setTypeTagList(currentEntity.getTypeTagList());
        result.setCraftsLabel(currentEntity.getCraftsLabel());
        result.setIngredientLabel(currentEntity.getIngredientLabel());
        result.setPronameLabel(currentEntity.getPronameLabel());
        result.setStandardLabel(currentEntity.getStandardLabel());
        result.setUseLabel(currentEntity.getUseLabel());

        // The type copy keeps every checked entry, while the copies below also drop UNLIMITED_ID.
        // All copies share Datum objects with the full lists.
        List<Datum> seltypeTagList_clone = (List<Datum>)((ArrayList)currentEntity.getTypeTagList()).clone();
        for (Iterator<Datum> it = seltypeTagList_clone.iterator(); it.hasNext(); ) {
            Datum temp = it.next();
            if(!temp.isChecked()){
                it.remove();
            }
        }
        result.setSeltypeTagList(seltypeTagList_clone);


        List<Datum> selcraftsLabel_clone = (List<Datum>)((ArrayList)currentEntity.getCraftsLabel()).clone();
        for (Iterator<Datum> it = selcraftsLabel_clone.iterator(); it.hasNext(); ) {
            Datum temp = it.next();
            if(temp.isChecked()&&!temp.getLabel_id().equals(UNLIMITED_ID)){

            }else{
                it.remove();
            }
        }
        result.setSelcraftsLabel(selcraftsLabel_clone);

        List<Datum> selingredientLabel_clone = (List<Datum>)((ArrayList)currentEntity.getIngredientLabel()).clone();
        for (Iterator<Datum> it = selingredientLabel_clone.iterator(); it.hasNext(); ) {
            Datum temp = it.next();
            if(temp.isChecked()&&!temp.getLabel_id().equals(UNLIMITED_ID)){

            }else{
                it.remove();
            }
        }
        result.setSelingredientLabel(selingredientLabel_clone);

        List<Datum> selpronameLabel_clone = (List<Datum>)((ArrayList)currentEntity.getPronameLabel()).clone();
        for (Iterator<Datum> it = selpronameLabel_clone.iterator(); it.hasNext(); ) {
            Datum temp = it.next();
            if(temp.isChecked()&&!temp.getLabel_id().equals(UNLIMITED_ID)){

            }else{
                it.remove();
            }
        }
        result.setSelpronameLabel(selpronameLabel_clone);

        List<Datum> seluseLabel_clone = (List<Datum>)((ArrayList)currentEntity.getUseLabel()).clone();
        for (Iterator<Datum> it = seluseLabel_clone.iterator(); it.hasNext(); ) {
            Datum temp = it.next();
            if(temp.isChecked()&&!temp.getLabel_id().equals(UNLIMITED_ID)){

            }else{
                it.remove();
            }
        }
        result.setSeluseLabel(seluseLabel_clone);

        List<Datum> selstandardLabel_clone = (List<Datum>)((ArrayList)currentEntity.getStandardLabel()).clone();
        for (Iterator<Datum> it = selstandardLabel_clone.iterator(); it.hasNext(); ) {
            Datum temp = it.next();
            if(temp.isChecked()&&!temp.getLabel_id().equals(UNLIMITED_ID)){

            }else{
                it.remove();
            }
        }
        result.setSelstandardLabel(selstandardLabel_clone);

        // With no checked type, result keeps whatever type a new TagEntity starts with.
        for(int i=0;i<currentEntity.getTypeTagList().size();i++){
            if(currentEntity.getTypeTagList().get(i).isChecked()){
                result.setType(currentEntity.getTypeTagList().get(i).getLabel_id());
            }
        }

        // The fields, not currentEntity, supply the spec. applySpecInfo keeps the two in step each
        // time the spec row is redrawn.
        result.setWeight(weight);
        result.setWidth(width);
        result.setStandard(standard);
        result.setThickness(thickness);

        Intent resultData = new Intent();
        resultData.setAction("type_result");
        resultData.putExtra(TAG_ENTITY_KEY, result);
        setResult(RESULT_OK, resultData);
        sendBroadcast(resultData);
        finishActivity();
    }

    /**
     * Builds the same label set as returnTagResult and converts it to a LabelEntity whose lists
     * hold only the selected entries. It serialises that with Gson and sends it either as a label
     * completion for an existing record or as the label_list of the purchase being published.
     */
    private void submitWithLabels(){
        TagEntity result = new TagEntity();
        result.setTypeTagList(currentEntity.getTypeTagList());
        result.setCraftsLabel(currentEntity.getCraftsLabel());
        result.setIngredientLabel(currentEntity.getIngredientLabel());
        result.setPronameLabel(currentEntity.getPronameLabel());
        result.setStandardLabel(currentEntity.getStandardLabel());
        result.setUseLabel(currentEntity.getUseLabel());

        for(int i=0;i<currentEntity.getTypeTagList().size();i++){
            if(currentEntity.getTypeTagList().get(i).isChecked()){
                result.setType(currentEntity.getTypeTagList().get(i).getLabel_id());
            }
        }

        result.setWeight(weight);
        result.setWidth(width);
        result.setStandard(standard);
        result.setThickness(thickness);

        // The LabelEntity first receives the full lists; each is replaced below by its filtered
        // copy, so only selected entries are serialised.
        LabelEntity labelEntity = new LabelEntity();
        labelEntity.setCate_label(result.getTypeTagList());
        labelEntity.setCrafts_label(result.getCraftsLabel());
        labelEntity.setIngredient_label(result.getIngredientLabel());
        labelEntity.setProname_label(result.getPronameLabel());
        labelEntity.setStandard_label(result.getStandardLabel());
        labelEntity.setUse_label(result.getUseLabel());

        List<Datum> seltypeTagList_clone = (List<Datum>)((ArrayList)labelEntity.getCate_label()).clone();
        for (Iterator<Datum> it = seltypeTagList_clone.iterator(); it.hasNext(); ) {
            Datum temp = it.next();
            if(!temp.isChecked()){
                it.remove();
            }
        }
        labelEntity.setCate_label(seltypeTagList_clone);


        List<Datum> selcraftsLabel_clone = (List<Datum>)((ArrayList)labelEntity.getCrafts_label()).clone();
        for (Iterator<Datum> it = selcraftsLabel_clone.iterator(); it.hasNext(); ) {
            Datum temp = it.next();
            if(temp.isChecked()&&!temp.getLabel_id().equals(UNLIMITED_ID)){

            }else{
                it.remove();
            }
        }
        labelEntity.setCrafts_label(selcraftsLabel_clone);

        List<Datum> selingredientLabel_clone = (List<Datum>)((ArrayList)labelEntity.getIngredient_label()).clone();
        for (Iterator<Datum> it = selingredientLabel_clone.iterator(); it.hasNext(); ) {
            Datum temp = it.next();
            if(temp.isChecked()&&!temp.getLabel_id().equals(UNLIMITED_ID)){

            }else{
                it.remove();
            }
        }
        labelEntity.setIngredient_label(selingredientLabel_clone);

        List<Datum> selpronameLabel_clone = (List<Datum>)((ArrayList)labelEntity.getProname_label()).clone();
        for (Iterator<Datum> it = selpronameLabel_clone.iterator(); it.hasNext(); ) {
            Datum temp = it.next();
            if(temp.isChecked()&&!temp.getLabel_id().equals(UNLIMITED_ID)){

            }else{
                it.remove();
            }
        }
        labelEntity.setProname_label(selpronameLabel_clone);

        List<Datum> seluseLabel_clone = (List<Datum>)((ArrayList)labelEntity.getUse_label()).clone();
        for (Iterator<Datum> it = seluseLabel_clone.iterator(); it.hasNext(); ) {
            Datum temp = it.next();
            if(temp.isChecked()&&!temp.getLabel_id().equals(UNLIMITED_ID)){

            }else{
                it.remove();
            }
        }
        labelEntity.setUse_label(seluseLabel_clone);

        List<Datum> selstandardLabel_clone = (List<Datum>)((ArrayList)labelEntity.getStandard_label()).clone();
        for (Iterator<Datum> it = selstandardLabel_clone.iterator(); it.hasNext(); ) {
            Datum temp = it.next();
            if(temp.isChecked()&&!temp.getLabel_id().equals(UNLIMITED_ID)){

            }else{
                it.remove();
            }
        }
        labelEntity.setStandard_label(selstandardLabel_clone);

        // Completion for an existing record. The request is queued and the refreshoffer broadcast
        // is sent immediately, without waiting for the server's answer.
        if(isCompletionLabel){
            completionParams = new CompletionLabelParams(this);
            completionParams.bid = bid;
            completionParams.gram_w = weight;
            completionParams.p_width = width;
            completionParams.standard = standard;
            completionParams.thickness = thickness;
            completionParams.label_list = new Gson().toJson(labelEntity);
            submitCompletionParams(completionParams);
            sendBroadcast(new Intent("refreshoffer") );
        }else{
            // Purchase completion. The labels and spec go into the purchase object, and
            // alertEntity carries the selected lists and spec to the success page.
            purchaseParams.label_list = new Gson().toJson(labelEntity);
            purchaseParams.standard = standard;

            TagEntity alertEntity = new TagEntity();
            alertEntity.setSelstandardLabel(selstandardLabel_clone);
            alertEntity.setSeltypeTagList(seltypeTagList_clone);
            alertEntity.setSeluseLabel(seluseLabel_clone);
            alertEntity.setSelpronameLabel(selpronameLabel_clone);
            alertEntity.setSelcraftsLabel(selcraftsLabel_clone);
            alertEntity.setSelingredientLabel(selingredientLabel_clone);
            alertEntity.setTypeTagList(currentEntity.getTypeTagList());
            // alertEntity's type is the id of the first selected type, or "0" when no type is
            // selected.
            if(seltypeTagList_clone!=null&&seltypeTagList_clone.size()>0){
                alertEntity.setType(seltypeTagList_clone.get(0).getLabel_id());
            }else{
                alertEntity.setType("0");
            }
            alertEntity.setWeight(weight);
            alertEntity.setWidth(width);
            alertEntity.setStandard(standard);
            alertEntity.setThickness(thickness);
            purchaseParams.p_width = width;
            purchaseParams.gram_w = weight;
            purchaseParams.thickness = thickness;
            publishPurchase(purchaseParams,alertEntity);
        }
    }

    /**
     * Posts the completion parameters as JSON. A success status closes the page. A failure status
     * shows the server message and logs out on STATUS_NEED_LOGIN. A null body or a network failure
     * shows a toast and keeps the page open.
     */
    private void submitCompletionParams(CompletionLabelParams params){
        App.apiService.updateFrontLabel(new Gson().toJson(params)).enqueue(new Callback<UpdateFrontLabelResp>() {
            @Override
            public void onResponse(Call<UpdateFrontLabelResp> call, Response<UpdateFrontLabelResp> response) {
                lblSubmit.setEnabled(true);
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        TagCatPage.this.showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_NEED_LOGIN) {
                            AppSession.logout2(pageContext);
                        }
                    } else {
                        finishActivity();
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateFrontLabelResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Disables submit and shows a loading dialog before queuing the request, so the button cannot
     * start a second publish while this one is pending. Every callback path enables the button
     * again.
     */
    private void publishPurchase(final AddPurchaseParams addParams, final TagEntity alertEntity){
        lblSubmit.setEnabled(false);
        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        App.apiService.publishBuy(new Gson().toJson(addParams)).enqueue(new Callback<PublishPurchaseResp>() {
            @Override
            public void onResponse(Call<PublishPurchaseResp> call, Response<PublishPurchaseResp> response) {
                lblSubmit.setEnabled(true);
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        TagCatPage.this.showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_NEED_LOGIN) {
                            AppSession.logout2(pageContext);
                        }
                    } else {
                        // On success, the user's phone-protection flag follows the published
                        // purchase, and the server's returned id is written into addParams. The
                        // success page then receives addParams, alertEntity, the completion flag
                        // (true only when the server sends 1) and the guess info.
                        AppSession.currentUser.setPhoneIsProtected(addParams.phone_is_protected);
                        Intent intent = new Intent(pageContext,PublishPurchaseSucceedPage.class);
                        intent.putExtra("is_update", true);
                        intent.putExtra("alert_message", "");
                        addParams.bid = response.body().getResult().getBid();
                        intent.putExtra("param", addParams);
                        intent.putExtra("label_entity",alertEntity);
                        intent.putExtra("is_complete", response.body().getResult().getIsCompletingLabel()==1);
                        intent.putExtra("guess", (Serializable) response.body().getResult().getGuess().getGuessInfo());
                        startActivity(intent);
                        // RESULT_OK without data tells the caller the purchase went through. This
                        // path closes with finishActivity, not the overridden finish().
                        setResult(RESULT_OK);
                        finishActivity();
                    }
                }
            }

            @Override
            public void onFailure(Call<PublishPurchaseResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                DialogUtil.dismissDialogSafely();
                lblSubmit.setEnabled(true);
            }
        });
    }

    /**
     * 获取返回结果,页面关闭后返回的信息
     *
     * @param requestCode 跳转页面传回的标识
     * @param resultCode  跳转页面处理判断的结果
     * @param data        跳转返回传来的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing. Except for the spec picker, the result intent is not
        // read: each refresh redraws from currentEntity, so a picker's changes appear only if they
        // are already in currentEntity.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_TYPE_TAG:
                    refreshTypeStatus();
                    break;

                case REQ_NAME:
                    refreshNameStatus();
                    break;

                case REQ_COMPONENT:
                    refreshComponentStatus();
                    break;

                case REQ_PROCESS:
                    refreshProcessStatus();
                    break;

                case REQ_USE:
                    refreshUseStatus();
                    break;

                case REQ_SPEC:
                    // The spec picker returns strings that applySpecInfo parses; a non-numeric
                    // width, weight or thickness throws NumberFormatException from
                    // Integer.valueOf.
                    applySpecInfo(data.getStringExtra("width"),
                            data.getStringExtra("weight"),
                            data.getStringExtra("standard"),
                            data.getStringExtra("thickness"));
                    break;
            }
        }

    }

    /**
     * Redraws the type row from the checked types, then fetches sub-categories when
     * currentEntity's type differs from selectedTypeId. For example, with selectedTypeId "3" and a
     * type of "5" after the picker returns, it requests the labels for "5". That response replaces
     * every other section's lists and clears the spec.
     */
    private void refreshTypeStatus(){
        String text = joinCheckedNames(currentEntity.getTypeTagList());
        if (!TextUtils.isEmpty(text)) {
            typeStatus.setVisibility(View.VISIBLE);
            typeDesc.setVisibility(View.INVISIBLE);
            typeStatus.setText("已选:  " + text);
            typeSelImg.setVisibility(View.VISIBLE);
        } else {
            typeStatus.setVisibility(View.INVISIBLE);
            typeDesc.setVisibility(View.VISIBLE);
            typeStatus.setText("");
            typeSelImg.setVisibility(View.INVISIBLE);
        }

        typeStatus.setText("已选:  " + text);
        // A null type resets selectedTypeId to "0" without fetching, so the next non-null type
        // always counts as a change.
        if(currentEntity.getType() == null){
            selectedTypeId = "0";
        }else{
            if(!currentEntity.getType().equals(selectedTypeId)){
                //Sub-category changed, let's fetch new labels
                loadSubCategories(currentEntity.getType());

                // Updated as soon as the request is queued, not when it returns, so another
                // refresh before the response does not queue a second load for the same type.
                selectedTypeId = currentEntity.getType();
            }
        }
    }

    /**
     * Redraws the component row from the checked ingredient labels; an empty join shows the hint
     * and hides the tick.
     */
    private void refreshComponentStatus() {

        String text = joinCheckedNames(currentEntity.getIngredientLabel());

        if(!TextUtils.isEmpty(text)){
            comStatus.setVisibility(View.VISIBLE);
            comDesc.setVisibility(View.INVISIBLE);
            comStatus.setText("已选:  "+text);
            typeSelCompositionImg.setVisibility(View.VISIBLE);
        }else{
            comStatus.setVisibility(View.INVISIBLE);
            comDesc.setVisibility(View.VISIBLE);
            comStatus.setText("");
            typeSelCompositionImg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Redraws the process row from the checked crafts labels, with the same show-or-hide rule as
     * the component row.
     */
    private void refreshProcessStatus() {

        String text = joinCheckedNames(currentEntity.getCraftsLabel());

        if(!TextUtils.isEmpty(text)){
            processStatus.setVisibility(View.VISIBLE);
            processDesc.setVisibility(View.INVISIBLE);
            processStatus.setText("已选:  "+text);
            typeSelProcessImg.setVisibility(View.VISIBLE);
        }else{
            processStatus.setVisibility(View.INVISIBLE);
            processDesc.setVisibility(View.VISIBLE);
            processStatus.setText("");
            typeSelProcessImg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Parses the spec strings into the fields, builds the row text and stores the values in
     * currentEntity. A null or empty string counts as not entered and sets its field to 0. The
     * order of the text is width, weight, thickness, standard, then the checked standard labels.
     */
    private void applySpecInfo(String mWidth, String mWeight, String mStandard, String mthickness){
        String desc = "";
        String thicknessDesc = "";
        if(!TextUtils.isEmpty(mWidth)){
            width = Integer.valueOf(mWidth);
            desc += "幅宽"+mWidth+"cm、";
        }else{
            width=0;
        }

        // Thickness is parsed here, but its text is held in thicknessDesc so it lands after the
        // weight text.
        if(!TextUtils.isEmpty(mthickness)){
            thickness = Integer.valueOf(mthickness);
            thicknessDesc = "厚度"+mthickness+"mm、";
        }else{
            thickness=0;
        }

        if(!TextUtils.isEmpty(mWeight)){
            weight = Integer.valueOf(mWeight);
            desc += "克重"+mWeight+"g/㎡、";
        }else{
            weight=0;
        }
        //Thickness is listed after the weight
        desc += thicknessDesc;

        // The standard is stored even when it is null or empty; only the row text skips it.
        standard = mStandard;
        if(!TextUtils.isEmpty(standard)){
            desc += "规格："+standard+"、";
        }

        // The checked standard labels are appended already joined, so when any exist, the text
        // ends with a label name rather than a separator.
        desc += joinCheckedNames(currentEntity.getStandardLabel());

        // Trims one trailing separator. For example, width "150" and weight "200" with nothing
        // else give "幅宽150cm、克重200g/㎡、", which becomes "幅宽150cm、克重200g/㎡".
        if(!TextUtils.isEmpty(desc)){
            String end = desc.substring(desc.length()-1,desc.length());
            if(end.equals("、")){
                desc = desc.substring(0,desc.length()-1);
            }
        }

        // Writing back keeps currentEntity in step with the fields, so code that reads
        // currentEntity later sees the parsed values.
        currentEntity.setStandard(standard);
        currentEntity.setWeight(weight);
        currentEntity.setWidth(width);
        currentEntity.setThickness(thickness);


        if(!TextUtils.isEmpty(desc)){
            specStatus.setVisibility(View.VISIBLE);
            specDesc.setVisibility(View.INVISIBLE);
            specStatus.setText("已选:  "+desc);
            typeSelSpecImg.setVisibility(View.VISIBLE);
        }else{
            specStatus.setVisibility(View.INVISIBLE);
            specDesc.setVisibility(View.VISIBLE);
            specStatus.setText("");
            typeSelSpecImg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Redraws the use row from the checked use labels, showing the hint when nothing qualifies.
     */
    private void refreshUseStatus() {

        String text = joinCheckedNames(currentEntity.getUseLabel());

        if(!TextUtils.isEmpty(text)){
            useStatus.setVisibility(View.VISIBLE);
            useDesc.setVisibility(View.INVISIBLE);
            useStatus.setText("已选:  "+text);
            typeSelUseImg.setVisibility(View.VISIBLE);
        }else{
            useStatus.setVisibility(View.INVISIBLE);
            useDesc.setVisibility(View.VISIBLE);
            useStatus.setText("");
            typeSelUseImg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Redraws the name row from the checked product-name labels, showing the hint when nothing
     * qualifies.
     */
    private void refreshNameStatus() {

        String text = joinCheckedNames(currentEntity.getPronameLabel());

        if(!TextUtils.isEmpty(text)){
            nameStatus.setVisibility(View.VISIBLE);
            nameDesc.setVisibility(View.INVISIBLE);
            nameStatus.setText("已选:  "+text);
            typeSelNameImg.setVisibility(View.VISIBLE);
        }else{
            nameStatus.setVisibility(View.INVISIBLE);
            nameDesc.setVisibility(View.VISIBLE);
            nameStatus.setText("");
            typeSelNameImg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Joins the names of checked labels with "、", skipping UNLIMITED_ID, and drops the final
     * separator. For example, [A checked, B unchecked, id 1000 checked, C checked] gives "A、C".
     * With no qualifying label it returns an empty string, which the callers treat as no
     * selection.
     */
    private String joinCheckedNames(List<Datum> src) {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < src.size(); i++) {
            if (src.get(i).isChecked()){
                if(!src.get(i).getLabel_id().equals(UNLIMITED_ID))
                    text.append(src.get(i).getLabel_name() + "、");
            }
        }

        if (!TextUtils.isEmpty(text.toString()))
            return text.subSequence(0, text.length() - 1).toString();
        else return text.toString();
    }


    /**
     * Sort tag labels by name and drop labels whose names are duplicated
     */
    public static List<Datum> sortDistinct(List<Datum> src){
        // The TreeSet keeps only the first label for each name, because a later label that
        // compares equal is not added. For example, names [b, a, b] come back as [a, b] with the
        // first b. Names must be non-null, since compareByName calls compareTo on them.
        Set<Datum> set = new TreeSet<>(TagCatPage::compareByName);
        set.addAll(src);
        return new ArrayList<Datum>(set);
    }

    /**
     * Compares two labels by their names
     */
    static int compareByName(Datum o1, Datum o2){
        // Plain String.compareTo, so the order follows UTF-16 code unit values, not locale rules.
        return o1.getLabel_name().compareTo(o2.getLabel_name());
    }

    //load sub-categories
    private void loadSubCategories(String type_id) {
        // Shows the loading dialog and the type's section layout before the request is sent. Only
        // a success status changes currentEntity; other statuses just dismiss the dialog, logging
        // out on STATUS_NEED_LOGIN.
        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        updateSectionVisibility(type_id);
        App.apiService.getSubLabels(new Gson().toJson(new GetSubCateParam(type_id))).enqueue(new Callback<SubCateResp>() {
            @Override
            public void onResponse(Call<SubCateResp> call, Response<SubCateResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        if (status == AppConstants.STATUS_NEED_LOGIN) {
                            AppSession.logout2(pageContext);
                        }
                    } else {
                        Data tagSubCat = response.body().getResult().getData();
                        // The custom entry goes at the end of the use, process, name and component
                        // lists, but not the standard list. The restoration below inserts before
                        // the last element so this entry stays last.
                        tagSubCat.getUseLabel().add(new Datum(CUSTOM_ID, CUSTOM_LABEL));
                        tagSubCat.getCraftsLabel().add(new Datum(CUSTOM_ID, CUSTOM_LABEL));
                        tagSubCat.getPronameLabel().add(new Datum(CUSTOM_ID, CUSTOM_LABEL));
                        tagSubCat.getIngredientLabel().add(new Datum(CUSTOM_ID, CUSTOM_LABEL));

                        //Initialize type label to unchecked
                        for(int i=0;i<typeTagList.size();i++){
                            typeTagList.get(i).setChecked(false);
                        }

                        //Set clicked label to checked
                        for(int i=0;i<typeTagList.size();i++){
                            // After these loops, the entry whose id equals type_id is checked in
                            // typeTagList; returnTagResult and the spec picker launch read the
                            // type from those flags.
                            if(typeTagList.get(i).getLabel_id().equals(type_id)){
                                typeTagList.get(i).setChecked(true);
                            }
                        }

                        currentEntity.setTypeTagList(typeTagList);
                        currentEntity.setUseLabel(tagSubCat.getUseLabel());
                        currentEntity.setStandardLabel(tagSubCat.getStandardLabel());
                        currentEntity.setPronameLabel(tagSubCat.getPronameLabel());
                        currentEntity.setCraftsLabel(tagSubCat.getCraftsLabel());
                        currentEntity.setIngredientLabel(tagSubCat.getIngredientLabel());
                        currentEntity.setType(type_id);

                        // The spec values are cleared because they belonged to the previous type;
                        // the edit branch below restores them once.
                        currentEntity.setWidth(0);
                        currentEntity.setWeight(0);
                        currentEntity.setStandard("");
                        currentEntity.setThickness(0);

                        // Runs only on the first successful response while editing or completing.
                        // firstLoad is cleared at once, so a later type change keeps the fresh
                        // lists and the cleared spec.
                        if((isEdit||isCompleting)&&firstLoad){
                            firstLoad = false;

                            currentEntity.setType(editedEntity.getType());
                            currentEntity.setWeight(editedEntity.getWeight());
                            currentEntity.setWidth(editedEntity .getWidth());
                            currentEntity.setStandard(editedEntity .getStandard());
                            currentEntity.setThickness(editedEntity .getThickness());

                            // Earlier use selections are matched by name, not id, and the matching
                            // entry is checked. One with no name match is inserted just before the
                            // last entry, the custom one appended above. For example, server list
                            // [X, Y, custom] and earlier selection [Z] become [X, Y, Z, custom].
                            for(Datum temp : editedEntity.getSeluseLabel()){
                                boolean isUsed=false;
                                for(int i=0;i<tagSubCat.getUseLabel().size();i++){
                                    if(temp.getLabel_name().equals(tagSubCat.getUseLabel().get(i).getLabel_name())){
                                        tagSubCat.getUseLabel().get(i).setChecked(true);
                                        isUsed = true;
                                        break;
                                    }
                                }
                                if(!isUsed){
                                    tagSubCat.getUseLabel().add(tagSubCat.getUseLabel().size()-1,temp);
                                }
                            }
                            // Clearing consumes the earlier selection, so later loads of this or
                            // another type do not reapply it.
                            editedEntity.getSeluseLabel().clear();
                            for(int i=0;i<tagSubCat.getUseLabel().size();i++){
                                for(int j=0;j<editedEntity.getSeluseLabel().size();j++){
                                    if(tagSubCat.getUseLabel().get(i).getLabel_id().equals(editedEntity.getSeluseLabel().get(j).getLabel_id())){
                                        tagSubCat.getUseLabel().get(i).setChecked(true);
                                    }

                                }

                            }


                            // The name, process and component lists follow the same name-matching
                            // and insert-before-last rule as the use list.
                            for(Datum temp : editedEntity.getSelpronameLabel()){
                                boolean isUsed=false;
                                for(int i=0;i<tagSubCat.getPronameLabel().size();i++){
                                    if(temp.getLabel_name().equals(tagSubCat.getPronameLabel().get(i).getLabel_name())){
                                        tagSubCat.getPronameLabel().get(i).setChecked(true);
                                        isUsed = true;
                                        break;
                                    }
                                }
                                if(!isUsed){
                                    tagSubCat.getPronameLabel().add(tagSubCat.getPronameLabel().size()-1,temp);
                                }
                            }
                            editedEntity.getSelpronameLabel().clear();
                            for(int i=0;i<tagSubCat.getPronameLabel().size();i++){
                                for(int j=0;j<editedEntity.getSelpronameLabel().size();j++){
                                    if(tagSubCat.getPronameLabel().get(i).getLabel_id().equals(editedEntity.getSelpronameLabel().get(j).getLabel_id())){
                                        tagSubCat.getPronameLabel().get(i).setChecked(true);
                                    }

                                }

                            }


                            for(Datum temp : editedEntity.getSelcraftsLabel()){
                                boolean isUsed=false;
                                for(int i=0;i<tagSubCat.getCraftsLabel().size();i++){
                                    if(temp.getLabel_name().equals(tagSubCat.getCraftsLabel().get(i).getLabel_name())){
                                        tagSubCat.getCraftsLabel().get(i).setChecked(true);
                                        isUsed = true;
                                        break;
                                    }
                                }
                                if(!isUsed){
                                    tagSubCat.getCraftsLabel().add(tagSubCat.getCraftsLabel().size()-1,temp);
                                }
                            }
                            editedEntity.getSelcraftsLabel().clear();
                            for(int i=0;i<tagSubCat.getCraftsLabel().size();i++){
                                for(int j=0;j<editedEntity.getSelcraftsLabel().size();j++){
                                    if(tagSubCat.getCraftsLabel().get(i).getLabel_id().equals(editedEntity.getSelcraftsLabel().get(j).getLabel_id())){
                                        tagSubCat.getCraftsLabel().get(i).setChecked(true);
                                    }

                                }

                            }

                            for(Datum temp : editedEntity.getSelingredientLabel()){
                                boolean isUsed=false;
                                for(int i=0;i<tagSubCat.getIngredientLabel().size();i++){
                                    if(temp.getLabel_name().equals(tagSubCat.getIngredientLabel().get(i).getLabel_name())){
                                        tagSubCat.getIngredientLabel().get(i).setChecked(true);
                                        isUsed = true;
                                        break;
                                    }
                                }
                                if(!isUsed){
                                    tagSubCat.getIngredientLabel().add(tagSubCat.getIngredientLabel().size()-1,temp);
                                }
                            }
                            editedEntity.getSelingredientLabel().clear();
                            for(int i=0;i<tagSubCat.getIngredientLabel().size();i++){
                                for(int j=0;j<editedEntity.getSelingredientLabel().size();j++){
                                    if(tagSubCat.getIngredientLabel().get(i).getLabel_id().equals(editedEntity.getSelingredientLabel().get(j).getLabel_id())){
                                        tagSubCat.getIngredientLabel().get(i).setChecked(true);
                                    }

                                }

                            }

                            // Standard labels are matched by id only, and an earlier selection
                            // missing from the server list is not added.
                            for(int i=0;i<tagSubCat.getStandardLabel().size();i++){
                                for(int j=0;j<editedEntity.getSelstandardLabel().size();j++){
                                    if(tagSubCat.getStandardLabel().get(i).getLabel_id().equals(editedEntity.getSelstandardLabel().get(j).getLabel_id())){
                                        tagSubCat.getStandardLabel().get(i).setChecked(true);
                                    }

                                }

                            }

                            for(int i=0;i<currentEntity.getTypeTagList().size();i++){
                                for(int j=0;j<editedEntity.getSeltypeTagList().size();j++){
                                    if(currentEntity.getTypeTagList().get(i).getLabel_id().equals(editedEntity.getSeltypeTagList().get(j).getLabel_id())){
                                        currentEntity.getTypeTagList().get(i).setChecked(true);
                                    }else{
                                        currentEntity.getTypeTagList().get(i).setChecked(false);
                                    }
                                }

                            }

                            // The spec comes from the fields set in loadEditState, replacing the
                            // values copied from editedEntity a few lines above.
                            currentEntity.setStandard(standard);
                            currentEntity.setWeight(weight);
                            currentEntity.setWidth(width);
                            currentEntity.setThickness(thickness);
                        }

                        // The four label rows and the spec row are redrawn here; the type row is
                        // left to whichever caller triggered the load.
                        refreshUseStatus();
                        refreshProcessStatus();
                        refreshComponentStatus();
                        refreshNameStatus();

                        // Zero spec values become empty strings, so applySpecInfo shows nothing
                        // for them instead of a 0 value.
                        String mWidth = "";
                        if(currentEntity.getWidth()==0){
                            mWidth = "";
                        }else {
                            mWidth = String.valueOf(currentEntity.getWidth());
                        }

                        String mWeight = "";
                        if (currentEntity.getWeight() == 0) {
                            mWeight= "";
                        } else {
                            mWeight = String.valueOf(currentEntity.getWeight());
                        }

                        String thickness = "";
                        if (currentEntity.getThickness() == 0) {
                            thickness = "";
                        } else {
                            thickness = String.valueOf(currentEntity.getThickness());
                        }

                        applySpecInfo(mWidth, mWeight, currentEntity.getStandard(),thickness);
                    }
                }
            }

            @Override
            public void onFailure(Call<SubCateResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                DialogUtil.dismissDialogSafely();
                // Network failures are also passed to ErrorReporter with the throwable's
                // description, after the toast and dialog dismissal.
                new ErrorReporter(pageContext, "OrderAddress/get_default_address", ThrowableUtil.describe(t));
            }
        });
    }

    /**
     * True until the first successful sub-category response in edit or completion mode; only that
     * response restores editedEntity's selections.
     */
    private boolean firstLoad = true;
    /**
     * Shows all five label sections, then hides two for type ids "6" and "7": process and use for
     * "6", component and use for "7". Any other id, null included, leaves all five visible.
     */
    private void updateSectionVisibility(String type){
        nameLayout.setVisibility(View.VISIBLE);
        componentLayout.setVisibility(View.VISIBLE);
        proccessLayout.setVisibility(View.VISIBLE);
        specLayout.setVisibility(View.VISIBLE);
        useLayout.setVisibility(View.VISIBLE);
        if ("6".equals(type)) {
            proccessLayout.setVisibility(View.GONE);
            useLayout.setVisibility(View.GONE);
        }

        if ("7".equals(type)) {
            componentLayout.setVisibility(View.GONE);
            useLayout.setVisibility(View.GONE);
        }
    }

}
