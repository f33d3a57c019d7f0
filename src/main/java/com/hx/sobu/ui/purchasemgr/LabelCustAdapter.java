/*
 * Shows a list of Datum labels as checkable boxes and edits that same list in place as the user
 * taps. ViewHolder.bind sets up each row, and its click handler does most of the work. It caps
 * selections at three, and in single-choice mode a new choice clears the others. Id "1001" acts as
 * a button that opens showAddDialog, and id "1000" is an exclusive choice. Custom labels get id
 * "0", go just before the last entry and can only be removed with their delete view. Adds, removes
 * and changes to other rows end in notifyDataSetChanged, so all rows rebind with fresh positions.
 */
package com.hx.sobu.ui.purchasemgr;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;
import com.hx.sobu.data.response.catelabel.Datum;

import java.util.Iterator;
import java.util.List;

public class LabelCustAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Values for type. showAddDialog picks its dialog title from them, and any other value leaves
     * the title unset.
     */
    public static final int TYPE_NAME=10;
    public static final int TYPE_INGREDIENT=11;
    public static final int TYPE_CRAFT=12;
    public static final int TYPE_USAGE=13;
    private Context context;
    /**
     * Held by reference, not copied, so the caller's list sees the adds, removes and check changes
     * made here. Its last entry gets the orange style.
     */
    private List<Datum> labels;
    /**
     * When true, checking a label clears all others first, and adding a custom label is refused
     * while any label is checked.
     */
    boolean singleChoice;
    int type;
    public LabelCustAdapter(List labels, Context context,boolean singleChoice,int type) {
        this.context = context;
        this.labels = labels;
        this.singleChoice=singleChoice;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.label_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.bind(labels.get(position),position);
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    // Asks for a custom label text and inserts it before the last (add) entry
    private void showAddDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        switch (type){
            case TYPE_NAME:
                builder.setTitle("您要找的面料品名是：");
                break;
            case TYPE_INGREDIENT:
                builder.setTitle("您要找的面料主要成分是：");
                break;
            case TYPE_CRAFT:
                builder.setTitle("您要找的面料主要工艺是：");
                break;
            case TYPE_USAGE:
                builder.setTitle("您要找的面料主要用途是：");
                break;
        }
        final View view = LayoutInflater.from(context).inflate(R.layout.edit_dialog_layout, null);
        final EditText editText = (EditText) view.findViewById(R.id.edit_name);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setHint("请输入文字");
        builder.setView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new com.hx.sobu.data.response.getnewusecateresp.Datum();
                if (singleChoice) {
                    for (int i = 0; i < labels.size(); i++) {
                        labels.get(i).setChecked(false);
                    }
                }
                // Inserting at size()-1 keeps the trailing entry last: with four entries the new
                // one lands at index 3 and the old last moves to 4. The list must hold at least
                // one entry. Id "0" marks it as custom, and it starts checked.
                labels.add(labels.size()-1,new Datum("0",editText.getText().toString(),true) );
                notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog dialog = builder.create();
        // getButton returns the button only after show() has created it, so disabling the confirm
        // button must follow this call.
        dialog.show();
        // Confirm stays disabled until some text is entered
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()>0){
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                }else {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * setBackgroundResource can replace the padding with the drawable's own padding, so the four
     * values are saved first and restored afterwards.
     */
    public static void setBackgroundKeepPadding(View view, int resId) {
        int pL = view.getPaddingLeft();
        int pR = view.getPaddingRight();
        int pT = view.getPaddingTop();
        int pB = view.getPaddingBottom();
        view.setBackgroundResource(resId);
        view.setPadding(pL, pT, pR, pB);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.check)
        CheckBox check;
        @BindView(R.id.del)
        TextView del;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Datum datum, final int position) {
            // Holders are recycled, so the delete view and the enabled state are reset on every
            // bind before the id check below may change them.
            del.setVisibility(View.INVISIBLE);
            check.setTag(datum);
            check.setText(datum.getLabel_name());
            if (datum.isChecked()) {
                check.setChecked(true);
            } else {
                check.setChecked(false);
            }
            check.setEnabled(true);
            // Custom labels (id "0") show their stored state and can only be deleted
            if (datum.getLabel_id().equals("0")) {
                check.setEnabled(false);
                del.setVisibility(View.VISIBLE);
            }
            // position is captured at bind time. It stays correct because notifyDataSetChanged
            // rebinds every row with new positions after each removal.
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    labels.remove(position);
                    notifyDataSetChanged();
                }
            });
            // Rows shift after inserts and removals, and the full rebinds keep the orange style on
            // whichever entry is now last.
            if(position==labels.size()-1){
                check.setTextColor(context.getResources().getColorStateList(R.color.orange_text_2));
                setBackgroundKeepPadding(check, R.drawable.orange);
            }else {
                check.setTextColor(context.getResources().getColorStateList(R.color.season_check_box_text_style));
                setBackgroundKeepPadding(check, R.drawable.season_check_box_style);
            }
            // By the time onClick runs, the CheckBox has already toggled, so check.isChecked() is
            // the new state while datum still holds the old one.
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Counts checked labels before this tap is recorded in the list.
                    int sum=0;
                    for (int i=0;i<labels.size();i++){
                        if(labels.get(i).isChecked()){
                            ++sum;
                        }
                    }

                    // With three already checked, tapping a fourth box is reverted with a toast.
                    // Unchecking one of the three also lands here, without the toast, and still
                    // clears it. "1000" and "1001" skip this cap.
                    if(sum>2&&!datum.getLabel_id().equals("1001")&&!datum.getLabel_id().equals("1000")){
                        if(check.isChecked()){
                            Toast.makeText(context,"最多只能选三个标签",Toast.LENGTH_SHORT).show();
                        }
                        check.setChecked(false);
                        datum.setChecked(false);
                    }else if(datum.getLabel_id().equals("1001")){
                        // "1001" is the entry that adds a custom label
                        if(singleChoice){
                            int sum1=0;
                            for (int i=0;i<labels.size();i++){
                                if(labels.get(i).isChecked()){
                                    ++sum1;
                                }
                            }
                            // In single-choice mode a custom label is refused while any label is
                            // checked.
                            if(sum1>0){
                                check.setChecked(false);
                                Toast.makeText(context,"最多只能选一个标签",Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }else {
                            int sum1=0;
                            for (int i=0;i<labels.size();i++){
                                if(labels.get(i).isChecked()){
                                    ++sum1;
                                }
                            }
                            if(sum1>2){
                                check.setChecked(false);
                                Toast.makeText(context,"最多只能选三个标签",Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // The "1001" box itself never stays checked; only the new entry added by
                        // the dialog does.
                        showAddDialog();
                        check.setChecked(false);
                    } else {
                        if (singleChoice) {
                            for (int i = 0; i < labels.size(); i++) {
                                labels.get(i).setChecked(false);
                            }
                        }
                        // Records the toggled state. For "1000" the loop below clears it, so it is
                        // set again after the loop.
                        datum.setChecked(check.isChecked());
                        // "1000" excludes every other label and drops the custom ones
                        if (datum.getLabel_id().equals("1000")) {
                            for (int i = 0; i < labels.size(); i++) {
                                labels.get(i).setChecked(false);
                            }
                            datum.setChecked(check.isChecked());
                            // Removing through the iterator avoids the
                            // ConcurrentModificationException that calling list.remove during
                            // iteration would throw. Dropping the custom rows shifts later
                            // positions.
                            Iterator<Datum> iterator = labels.iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().getLabel_id().equals("0")) {
                                    iterator.remove();
                                }
                            }
                        } else {
                            // Choosing an ordinary label drops the exclusive "1000" choice.
                            for (int i = 0; i < labels.size(); i++) {
                                if (labels.get(i).getLabel_id().equals("1000")){
                                    labels.get(i).setChecked(false);
                                }
                            }
                        }
                        // Rebinds all rows so the cleared boxes and removed custom labels show on
                        // screen.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

}
