/*
 * Walks a complaint through the handler's screens: the list from the duty menu, the detail, and
 * the report form, where a photo is added by answering the image picker's request directly. The
 * first test checks that a photo is required and that the report reaches the stored complaint,
 * then reopens it in the admin role and closes it. The second closes the complaint on the server
 * after the form is filled and expects the report to be refused while the form stays open.
 */
package com.evrobex.mhs2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ListView;

import com.evrobex.R;
import com.evrobex.WorkTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** The handler lists their complaints, opens one and reports the result with photos. */
public class ComplaintListActivityTest extends WorkTest {
    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);

    /** The form of complaint cp2, handed to the duty officer, reached from the menu. */
    private ComplaintFormActivity form() {
        // Setting the handler on the stored record before the list opens makes cp2 appear among
        // the signed-in user's complaints.
        stored("complaints", "cp2").addProperty("dealPersonId", "u3");
        ComplaintListActivity list = start(menu(workTab("duty"), "投诉处理上报"));
        waitFor(() -> shows(list, "卫生间无纸巾"));
        assertTrue(shows(list, "请选择"));
        // Tapping the row opens the detail screen, which open() then picks up from the started
        // intents.
        tap(list, "卫生间无纸巾", R.id.complaint_item);
        ComplaintDetailActivity detail = open(list);
        waitFor(() -> shows(detail, "处理中"));
        tap(detail, "处理上报", R.id.complaint_comfirm);
        return open(detail);
    }

    /** Adds a photo through the form's picker (相册), answered as the picker would. */
    private static void pickPhoto(ComplaintFormActivity form) throws Exception {
        // The picker answer carries only a path, so a real file must exist there for the form to
        // show and upload it.
        File file = new File(form.getCacheDir(), "sink.png");
        Files.write(file.toPath(), PNG);
        form.findViewById(R.id.form_img_add).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_list)).performItemClick(null, 1, 1);
        // Its intent is needed so the result below is matched to the request the form made.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult(); // ImageGridActivity
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        // RESULT_CODE_ITEMS with a one-item list is how the picker hands back the chosen images.
        shadowOf(form).receiveResult(pick.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(item))));
        settle();
    }

    @Test
    public void reportResultWithPhotos() throws Exception {
        ComplaintFormActivity form = form();
        // Submitting before any photo is added must be refused with a toast and leave the form
        // open.
        form.findViewById(R.id.form_confirm).performClick();
        assertEquals("请上传图片", toast());
        pickPhoto(form);
        // The × on the new thumbnail shows the photo was taken into the form.
        assertTrue(shows(form, "×"));
        ((EditText) form.findViewById(R.id.form_content)).setText("已补充纸巾并修好洗手池");
        form.findViewById(R.id.form_status_success).performClick();
        form.findViewById(R.id.form_confirm).performClick();
        // The form finishes only after the server accepts the report.
        waitFor(form::isFinishing);
        assertEquals("上报成功", toast());

        // The test reads the second entry of the complaint's result list and expects it to be this
        // report.
        JsonArray results = stored("complaints", "cp2").getAsJsonArray("complainResults");
        JsonObject result = results.get(1).getAsJsonObject(); // the stand-in keeps only image ids it was sent files for
        // Status and photo count are joined into one string so a single assert checks both, here
        // 处理成功 and 1.
        assertEquals("处理成功 1", result.get("disposeStatus").getAsString() + " " + result.getAsJsonArray("disposeImageUris").size());

        // the admin sees the result and may delegate again or finish
        ComplaintDetailActivity detail = start(new Intent(form, ComplaintDetailActivity.class).putExtra("complaintid", "cp2")
                .putExtra("complaintrole", 100));
        waitFor(() -> shows(detail, "已补充纸巾并修好洗手池") && shows(detail, "再次委派"));
        tap(detail, "完成", R.id.complaint_designate);
        confirm(); // 确定
        waitFor(() -> shows(detail, "关闭"));
        // Status 2 is what the closed complaint is stored with, and what the second test sets to
        // make the server refuse.
        assertEquals(2, stored("complaints", "cp2").get("status").getAsInt());
    }

    @Test
    public void complaintClosedMeanwhileIsRefused() throws Exception {
        ComplaintFormActivity form = form();
        pickPhoto(form);
        ((EditText) form.findViewById(R.id.form_content)).setText("已处理");
        // Changed after the form is open and filled, so only the server's check on submit can
        // catch it.
        stored("complaints", "cp2").addProperty("status", 2); // closed meanwhile
        form.findViewById(R.id.form_confirm).performClick();
        waitFor(() -> "该投诉不在您的处理中".equals(toast()));
        // On refusal the form stays open, keeping what the user entered.
        assertFalse(form.isFinishing());
    }
}
