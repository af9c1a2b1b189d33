package com.syvolin.xyanswertool.Util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.syvolin.xyanswertool.R;

/**
 * The search dialog: an input prefilled with the recognised text and a search button.
 */
public class EditDialogUtil {
    private static final EditDialogUtil instance = new EditDialogUtil();

    public interface EditMethod {
        void edit(String text);
    }

    public static EditDialogUtil getInstance() {
        return instance;
    }

    /** An empty input keeps the dialog open with a toast; otherwise it closes and the text is searched. */
    public void editSearch(final Context context, String keyWord, final EditMethod method) {
        // createDialog has already shown the dialog, so the click handler is attached to a visible
        // dialog.
        final Dialog dialog = LayoutDialogUtil.createDialog(context, R.layout.dialog_edit_search);
        final EditText edit = dialog.findViewById(R.id.id_edit);
        edit.setText(keyWord);
        dialog.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input made only of spaces counts as empty.
                String text = edit.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(context, "请输入要搜索的题目", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog closes first. method only ever receives non-empty, trimmed text.
                dialog.dismiss();
                method.edit(text);
            }
        });
    }
}
