/*
 * Sets up a bottom sheet once, in onCreate: the window is pinned to the bottom at full width, the
 * list shows the names through an ArrayAdapter, and both a row tap and the cancel button dismiss
 * the dialog. A row tap then passes the list, the row view, the position and the id to the
 * listener, so the position indexes into the names list the caller gave.
 */
package com.evrobex.mhs2.imageloader;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrobex.R;

import java.util.List;

/**
 * Bottom sheet listing the given choices (e.g. 拍照 / 相册) above a cancel button. A tap on a
 * choice closes the sheet and reports the position to the listener.
 */
public class SelectDialog extends Dialog {

    public interface SelectDialogListener {
        /**
         * @param outView   the list
         * @param innerView the tapped row
         */
        void onItemClick(View outView, View innerView, int position, long id);
    }

    private final Activity activity;
    private final SelectDialogListener listener;
    private final List<String> names;

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        // theme is a style resource for the dialog window; names is kept by reference, not copied.
        super(activity, theme);
        this.activity = activity;
        this.listener = listener;
        this.names = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_select_dialog);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width and wrap height make the content span the screen and grow with the number of
        // names.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);

        ListView list = (ListView) findViewById(R.id.select_dialog_list);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The root of simple_list_item_1 is a TextView, which is why the cast holds.
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setGravity(Gravity.CENTER);
                // the dialog theme may have light text, the sheet is white
                row.setTextColor(ContextCompat.getColor(activity, R.color.text_color_gray_dark));
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before the callback, so a listener that opens another screen starts
                // with this sheet already closing.
                dismiss();
                if (listener != null) {
                    // The listener may be null; then a tap only closes the sheet.
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
        findViewById(R.id.select_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
