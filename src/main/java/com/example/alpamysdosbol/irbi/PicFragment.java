/*
 * A form fragment that collects an idea, an email, a phone number and a yes/no checkbox and saves
 * them as a Guides record. The confirm button calls SaveGuide, which builds the record and refuses
 * to save if any of the three text fields is empty. On success it shows a dialog whose OK clears
 * the form for another entry.
 */
package com.example.alpamysdosbol.irbi;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.backendless.Backendless;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.example.alpamysdosbol.irbi.backend.Guides;

public class PicFragment extends Fragment{
    protected EditText ideaText;
    protected EditText email;
    protected EditText wanumber;
    protected CheckBox langCheckRegist;
    protected Button ConfirmRegistBtn;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_pic, container, false);
        ideaText = (EditText) view.findViewById(R.id.ideaText);
        email = (EditText) view.findViewById(R.id.email);
        wanumber = (EditText) view.findViewById(R.id.wanumber);
        ConfirmRegistBtn=(Button) view.findViewById(R.id.confirmBtn);
        langCheckRegist = (CheckBox)view.findViewById(R.id.langCheckRegist);
        ConfirmRegistBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ){
                SaveGuide();
            }
        } );

        return view;
    }

    public void SaveGuide(){

        // The record is built before the check, but it is saved only when ideaText, email and
        // wanumber are all non-empty; whitespace-only text passes.
        Guides guide = new Guides();
        guide.setIdea( ideaText.getText().toString() );
        guide.setEmail( email.getText().toString() );
        guide.setNumber( wanumber.getText().toString() );
        // The checkbox is stored as the text "yes" or "no", not as a boolean.
        if (langCheckRegist.isChecked()){
            guide.setLang( "yes" );
        }
        else{
            guide.setLang( "no" );
        }
        // Without braces, the else branch is just the single save call below; a failed check only
        // shows the toast.
        if (ideaText.getText().toString().equals( "" ) || email.getText().toString().equals( "" ) ||
                wanumber.getText().toString().equals( "" ))
            Toast.makeText(getContext(),"Please, fill in all rows",Toast.LENGTH_LONG).show();
        else
            Backendless.Persistence.save( guide, new AsyncCallback<Guides>() {
                @Override
                public void handleResponse( Guides response ) {
                    AlertDialog.Builder builder = new
                            AlertDialog.Builder(getContext());
                    builder.setTitle("Thank you!")
                            .setMessage("We will contact you soon!")
                            .setCancelable(false)
                            .setNegativeButton("ОК",
                                    new DialogInterface.OnClickListener() { public void onClick
                                            (DialogInterface dialog, int id)
                                    { ideaText.setText(""); email.setText("");
                                        // OK resets all four inputs so the form is ready for the
                                        // next entry; the fragment itself stays on screen.
                                        wanumber.setText(""); langCheckRegist.setChecked( false );
                                    } });
                    AlertDialog alert = builder.create();
                    alert.show();
                }

                @Override
                public void handleFault( BackendlessFault fault ) {
                    // On a fault the input is kept, so the user can press confirm again.
                    Toast.makeText(getContext(),"Error",Toast.LENGTH_LONG).show();
                }
            } );
    }
}
