/*
 * Collects a tourist's name, email, two dates, a phone number and a yes/no checkbox, then stores
 * them as a Tourists record and mails the visitor a link. On start, getLink loads that link from
 * the backend and only then enables Confirm. Each date comes from its own DatePickerDialog, whose
 * callback keeps that date's year, month and day in separate fields and writes the text shown in
 * the form. On Confirm, SaveTourist checks for empty fields, starts sendMail and saves the record.
 * On success it sets a private preference flag and shows a dialog that leads to MainActivity.
 */
package com.example.alpamysdosbol.irbi;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.backendless.Backendless;
import com.backendless.BackendlessCollection;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.persistence.BackendlessDataQuery;
import com.example.alpamysdosbol.irbi.backend.SendMailTask;
import com.example.alpamysdosbol.irbi.backend.Tourists;
import com.example.alpamysdosbol.irbi.backend.link;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class CheckInRegist extends AppCompatActivity {
    /**
     * Read once when the activity object is built, so both dates below start at the device's
     * current day.
     */
    Calendar c = Calendar.getInstance();
    EditText nameRegist, emailRegist, tvDate, tvDate2, wanumber;
    CheckBox langCheckRegist;
    Button ConfirmRegistBtn;
    /**
     * Dialog ids passed to showDialog and matched in onCreateDialog; the two values must differ,
     * or both date fields would open the same picker.
     */
    int DIALOG_DATE = 1;
    int DIALOG_DATE2 = 2;

    /**
     * Preference key that saveText writes after a successful save.
     */
    final String SAVED_TEXT = "saved_text";

    /**
     * Filled by getLink's response and read by sendMail; it is null until that response arrives.
     */
    String linkString;

    int myYear = c.get(Calendar.YEAR);
    int myMonth = c.get(Calendar.MONTH);
    int myDay = c.get(Calendar.DAY_OF_MONTH);
    int myYear2 = c.get(Calendar.YEAR);
    int myMonth2 = c.get(Calendar.MONTH);
    int myDay2 = c.get(Calendar.DAY_OF_MONTH);

    SharedPreferences sPref;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_check_in_regist );
        tvDate=(EditText)findViewById( R.id.tvDate );
        tvDate2=(EditText)findViewById( R.id.tvDate2 );
        nameRegist=(EditText) findViewById(R.id.nameRegist);
        emailRegist=(EditText)findViewById( R.id.emailRegist );
        wanumber=(EditText)findViewById(R.id.wanumber);
        langCheckRegist=(CheckBox)findViewById( R.id.langCheckRegist );
        ConfirmRegistBtn=(Button)findViewById(R.id.confirmBtn);

        // The link is fetched once on start; Confirm waits for it, so the mail carries the link.
        ConfirmRegistBtn.setEnabled( false );
        getLink();


        ConfirmRegistBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ){
                // SaveTourist sends the mail only for a form that passes its check.
                SaveTourist();
            }
        } );


    }

    protected void getLink(){
        BackendlessDataQuery dataQuery = new BackendlessDataQuery();
        Backendless.Data.of( link.class ).find( new AsyncCallback<BackendlessCollection<link>>() {
            @Override
            public void handleResponse( BackendlessCollection<link> response ) {
                // With several records the last one's link is kept. With none, the loop does
                // nothing and linkString stays null, yet the button below is still enabled.
                for(link tm : response.getData()){
                    linkString = tm.getLink();
                    Log.d( "link: ", linkString);
                }
                ConfirmRegistBtn.setEnabled( true );
            }

            @Override
            public void handleFault(  BackendlessFault fault ) {
                // On a fault the button stays disabled, so Confirm cannot be used in this activity
                // instance.
                Log.d("error=>", fault.getMessage());
                Toast.makeText(CheckInRegist.this,"Error",Toast.LENGTH_LONG).show();
            }
        } );
    }

    protected void sendMail() {
        Log.i("SendMailActivity", "Send Button Clicked.");

        // The sender's account is a setting, not part of the app: mail.smtp.user (JavaMail's
        // own) and mail.smtp.password.
        String fromEmail = System.getProperty("mail.smtp.user", "");
        String fromPassword = System.getProperty("mail.smtp.password", "");
        // Splits on commas with any surrounding whitespace, so an entry typed as "a , b" yields
        // the two recipients "a" and "b".
        List<String> toEmailList = Arrays.asList(emailRegist.getText().toString()
                .split("\\s*,\\s*"));
        Log.i("SendMailActivity", "To List: " + toEmailList);
        String emailSubject = "Offer from IRBI team. It can be useful";
        String emailBody = "Please, follow this link. It's the list of things which can be helpful \n"+linkString;
        // SendMailTask takes these five values positionally, so their order here must match the
        // order it reads them in.
        new SendMailTask( CheckInRegist.this ).execute(fromEmail,
                fromPassword, toEmailList, emailSubject, emailBody);
    }

    /**
     * Opens the first date picker. showDialog builds it through onCreateDialog the first time and
     * reuses that dialog afterwards.
     */
    public void onclick(View v) {
        showDialog( DIALOG_DATE);
    }
    public void onclick2(View v) {
        showDialog( DIALOG_DATE2);
    }

    /**
     * Each picker opens on its own date's values.
     */
    protected Dialog onCreateDialog( int i) {
        if (i == DIALOG_DATE){
            return new DatePickerDialog(this, myCallBack, myYear, myMonth,
                    myDay);
        } else if (i == DIALOG_DATE2){
            return new DatePickerDialog(this, myCallBack2, myYear2, myMonth2,
                    myDay2);
        }
        return super.onCreateDialog( i);
    }

    DatePickerDialog.OnDateSetListener myCallBack = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet( DatePicker view, int year, int monthOfYear,
                               int dayOfMonth) {
            // The numbers are kept so that a rebuilt picker opens on the chosen date; the form
            // saves only the text set below.
            myYear = year;
            myMonth = monthOfYear;
            myDay = dayOfMonth;
            // the picker's month is zero-based
            tvDate.setText(myDay + "/" + (myMonth + 1) + "/" + myYear);
        }
    };

    DatePickerDialog.OnDateSetListener myCallBack2 = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet( DatePicker view, int year, int monthOfYear,
                               int dayOfMonth) {
            myYear2 = year;
            myMonth2 = monthOfYear;
            myDay2 = dayOfMonth;
            // Uses the same day/month/year text as the first date: day 7 with monthOfYear 2 gives
            // a text starting "7/3/".
            tvDate2.setText(myDay2 + "/" + (myMonth2 + 1) + "/" + myYear2);
        }
    };

    /**
     * The record is filled before the empty-field check, but nothing is mailed or saved unless all
     * five text fields are non-empty; the checkbox is stored as "yes" or "no".
     */
    public void SaveTourist(){
        Tourists tourist = new Tourists();
        tourist.setName( nameRegist.getText().toString() );
        tourist.setEmail( emailRegist.getText().toString() );
        tourist.setData1( tvDate.getText().toString() );
        tourist.setData2( tvDate2.getText().toString() );
        tourist.setPhone( wanumber.getText().toString() );
        if (langCheckRegist.isChecked()){
            tourist.setLanguage( "yes" );
        }
        else{
            tourist.setLanguage( "no" );
        }
        // The test is for exactly empty text, so a field holding only spaces counts as filled.
        if (nameRegist.getText().toString().equals( "" ) || emailRegist.getText().toString().equals( "" ) ||
                tvDate.getText().toString().equals( "" ) || tvDate2.getText().toString().equals( "" ) ||
                wanumber.getText().toString().equals( "" ))
            Toast.makeText(this,"Please, fill in all rows",Toast.LENGTH_LONG).show();
        else {
            // The mail is started before the save, so it goes out whether or not the save below
            // succeeds.
            sendMail();
            Backendless.Persistence.save( tourist, new AsyncCallback<Tourists>() {
                @Override
                public void handleResponse( Tourists response ) {
                    // saveText must run first because it is the only place sPref is assigned, and
                    // the read on the next line depends on it.
                    saveText();
                    Log.d( "something:", sPref.getString( SAVED_TEXT, "" ) );

                    AlertDialog.Builder builder = new
                            AlertDialog.Builder(CheckInRegist.this);
                    // The dialog is not cancelable, so the OK button is the only way out of it.
                    builder.setTitle("Thank you!")
                            .setMessage("We got it and send you our offer. We will use this information to organize group tours")
                            .setCancelable(false)
                            .setNegativeButton("ОК",
                                    new DialogInterface.OnClickListener() { public void onClick
                                            (DialogInterface dialog, int id)
                                    { Intent in = new Intent(CheckInRegist.this, MainActivity.class);
                                        // The cast picks the String overload of putExtra; a bare
                                        // null would match several overloads and not compile.
                                        in.putExtra( "STRING_I_NEED", (String) null );
                                        startActivity(in);

                                    } });
                    AlertDialog alert = builder.create();
                    alert.show();
                }

                @Override
                public void handleFault( BackendlessFault fault ) {
                    // Only a toast is shown; the form keeps its input, so Confirm can be pressed
                    // again.
                    Toast.makeText(CheckInRegist.this,"Error",Toast.LENGTH_LONG).show();
                }
            } );
        }
    }

    public void saveText() {
        // getPreferences returns this activity's own preferences file; the commit below writes the
        // "yes" flag synchronously before returning.
        sPref = getPreferences( MODE_PRIVATE );
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(SAVED_TEXT, "yes");
        ed.commit();
    }

}
