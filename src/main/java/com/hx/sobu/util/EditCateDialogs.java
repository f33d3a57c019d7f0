/*
 * Builds name-editing dialogs for product categories: one prefilled from a root category (Datum)
 * and one from a sub-category (SubCate), otherwise identical. Each puts the caller's layout into
 * an AlertDialog and forwards the two button clicks to the caller's listeners. While the name
 * field is empty the confirm button stays disabled.
 */
package com.hx.sobu.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hx.sobu.R;
import com.hx.sobu.data.response.productgroupresp.Datum;
import com.hx.sobu.data.response.productgroupresp.SubCate;

public class EditCateDialogs {

    public static void showEditRootCateDialog(
            Context context, Datum item, View input,
            String title, String hint,
            DialogInterface.OnClickListener confirmListener,
            DialogInterface.OnClickListener cancelListener) {

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        dialogBuilder.setTitle(title);
        // The supplied layout must contain an EditText with id edit_name, since its result is used
        // without a null check.
        final EditText nameEdit = (EditText) input.findViewById(R.id.edit_name);
        nameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        nameEdit.setHint(hint);
        // A null item leaves the field empty, so only the hint shows.
        if (item != null) {
            nameEdit.setText(item.getRootCate());
        }
        dialogBuilder.setView(input);
        dialogBuilder.setPositiveButton("确定", confirmListener);
        dialogBuilder.setNegativeButton("取消", cancelListener);
        // getButton returns null until the dialog is shown, so show() must run before the confirm
        // button can be disabled.
        final AlertDialog editNameDialog = dialogBuilder.create();
        editNameDialog.show();
        Button btnOk = editNameDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Confirm starts disabled even when a name was prefilled, because setText ran before the
        // watcher was attached. It enables only after the user edits the text to something
        // non-empty.
        btnOk.setEnabled(false);

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any non-empty text enables confirm, even spaces only, and clearing the field
                // disables it again.
                if (s.length() > 0) {
                    editNameDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    editNameDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Same flow as the root-category dialog, but the field is prefilled from the sub-category's
     * name.
     */
    public static void showEditSubCateDialog(
            Context context, SubCate item, View input,
            String title, String hint,
            DialogInterface.OnClickListener confirmListener,
            DialogInterface.OnClickListener cancelListener) {

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        dialogBuilder.setTitle(title);
        final EditText nameEdit = (EditText) input.findViewById(R.id.edit_name);
        nameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        nameEdit.setHint(hint);
        // As above, a null item leaves the field empty with only the hint showing.
        if (item != null) {
            nameEdit.setText(item.getCateName());
        }
        dialogBuilder.setView(input);
        dialogBuilder.setPositiveButton("确定", confirmListener);
        dialogBuilder.setNegativeButton("取消", cancelListener);
        final AlertDialog editNameDialog = dialogBuilder.create();
        editNameDialog.show();
        Button btnOk = editNameDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Same show-then-disable order as above, so the prefilled name alone does not enable
        // confirm.
        btnOk.setEnabled(false);

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Same rule: a length above zero enables confirm and zero disables it.
                if (s.length() > 0) {
                    editNameDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    editNameDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }
}
