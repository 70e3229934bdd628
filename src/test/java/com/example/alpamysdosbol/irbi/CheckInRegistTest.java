/*
 * Drives the check-in form from MainActivity's check-in button and checks three outcomes. A full
 * form makes GreenMail receive the offer mail, adds a Tourists row, and its thanks dialog leads
 * back to MainActivity. With no link table the confirm button stays disabled and an error toast
 * shows. A missing field only gives a toast. All tests share the server state held by Servers, so
 * counts are taken before acting and compared afterwards, and a removed table is put back in
 * finally.
 */
package com.example.alpamysdosbol.irbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.icegreen.greenmail.util.GreenMailUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import jakarta.mail.internet.MimeMessage;

@RunWith(RobolectricTestRunner.class)
public class CheckInRegistTest {

    private CheckInRegist openForm() {
        MainActivity main = DataScreensTest.startMain();
        main.findViewById(R.id.checkInBtn).performClick();
        CheckInRegist form = DataScreensTest.next(main, CheckInRegist.class);
        // Confirm is enabled only once the form's load has finished, as the missing-link test
        // shows, so waiting here keeps the typing and clicks after that load.
        Servers.waitFor(() -> form.findViewById(R.id.confirmBtn).isEnabled());
        return form;
    }

    private static void type(CheckInRegist form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static DatePickerDialog pick(CheckInRegist form, int field) {
        form.findViewById(field).performClick();
        // The dialog the click just opened is the latest one; the cast fails if the field opens
        // any other kind.
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    private static void set(DatePickerDialog picker, int year, int month, int day) {
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Idles so the picker's date-set callback runs and writes the field before the next step.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void confirmMailsTheOfferSavesTheTouristAndReturnsToMain() throws Exception {
        CheckInRegist form = openForm();
        // Counted first, because the tables keep rows added by earlier tests on the same server.
        int before = Servers.rows("Tourists");
        type(form, R.id.nameRegist, "Aigerim");
        type(form, R.id.emailRegist, "aigerim@mail.example");
        set(pick(form, R.id.tvDate), 2030, 4, 10);
        // The second picker opens on its own date, today, not on the first one picked.
        DatePickerDialog second = pick(form, R.id.tvDate2);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), second.getDatePicker().getYear());
        set(second, 2030, 4, 20);
        type(form, R.id.wanumber, "+7 701 111 22 33");
        ((CheckBox) form.findViewById(R.id.langCheckRegist)).setChecked(true);

        form.findViewById(R.id.confirmBtn).performClick();
        // GreenMail receives the mail while the app shows the thanks dialog, so both are awaited
        // together before any assertion.
        Servers.waitFor(() -> Servers.MAIL.getReceivedMessages().length == 1
                && ShadowDialog.getLatestDialog() instanceof AlertDialog);

        MimeMessage mail = Servers.MAIL.getReceivedMessages()[0];
        assertEquals("sender@mail.example", mail.getFrom()[0].toString());
        assertEquals("aigerim@mail.example", mail.getAllRecipients()[0].toString());
        assertEquals("Offer from IRBI team. It can be useful", mail.getSubject());
        // Trimmed, because the body can end in a line break after the link.
        assertTrue(GreenMailUtil.getBody(mail).trim().endsWith("https://irbi.example/useful-things"));

        assertEquals(before + 1, Servers.rows("Tourists"));
        List<Map<String, Object>> tourists = Servers.BACKEND.tables().get("Tourists");
        Map<String, Object> row = tourists.get(tourists.size() - 1);
        assertEquals("Aigerim", row.get("name"));
        assertEquals("aigerim@mail.example", row.get("email"));
        // DatePicker months count from zero, so the month 4 set above is expected as 5, with the
        // day first.
        assertEquals("10/5/2030", row.get("data1"));
        assertEquals("20/5/2030", row.get("data2"));
        assertEquals("+7 701 111 22 33", row.get("phone"));
        assertEquals("yes", row.get("language"));
        // The language answer is also kept in the activity's private preferences under saved_text.
        assertEquals("yes", form.getPreferences(Context.MODE_PRIVATE).getString("saved_text", ""));

        AlertDialog thanks = (AlertDialog) ShadowDialog.getLatestDialog();
        thanks.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // next() fails unless the dialog's button started MainActivity.
        DataScreensTest.next(form, MainActivity.class);
    }

    @Test
    public void withoutTheLinkConfirmStaysOffAndTheFaultIsShown() {
        // Taken out so that the form's lookup of the link faults; the same list is put back in
        // finally so later tests find it.
        List<Map<String, Object>> links = Servers.BACKEND.tables().remove("link");
        try {
            MainActivity main = DataScreensTest.startMain();
            main.findViewById(R.id.checkInBtn).performClick();
            CheckInRegist form = DataScreensTest.next(main, CheckInRegist.class);
            Servers.waitFor(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
            // The fault leaves confirm disabled, so nothing can be sent without a link.
            assertFalse(form.findViewById(R.id.confirmBtn).isEnabled());
        } finally {
            Servers.BACKEND.tables().put("link", links);
        }
    }

    @Test
    public void anEmptyFieldGivesTheToastAndNeitherMailsNorSaves() {
        CheckInRegist form = openForm();
        int before = Servers.rows("Tourists");
        int mails = Servers.MAIL.getReceivedMessages().length;
        type(form, R.id.nameRegist, "Aigerim");
        type(form, R.id.emailRegist, "aigerim@mail.example");
        // Both dates are left unset, and that is the empty field.
        type(form, R.id.wanumber, "+7 701 111 22 33");

        form.findViewById(R.id.confirmBtn).performClick();
        assertEquals("Please, fill in all rows", ShadowToast.getTextOfLatestToast());
        // Waits up to two seconds for one more mail than before; false means none came.
        assertFalse(Servers.MAIL.waitForIncomingEmail(2000, mails + 1));
        assertEquals(before, Servers.rows("Tourists"));
    }
}
