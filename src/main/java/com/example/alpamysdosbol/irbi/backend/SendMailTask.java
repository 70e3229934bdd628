package com.example.alpamysdosbol.irbi.backend;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import java.util.List;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one mail over SMTP, authenticated as the sender, off the main thread.
 * execute(from, password, List of recipients, subject, body). The SMTP server is JavaMail's own
 * setting: the system properties mail.smtp.host and mail.smtp.port.
 */
public class SendMailTask extends AsyncTask<Object, Void, Void> {
    /** The activity that sends: the mail needs nothing from it. */
    public SendMailTask( Activity activity ) {
    }

    @Override
    protected Void doInBackground( Object... args ) {
        final String from = (String) args[0];
        final String password = (String) args[1];
        Properties props = new Properties( System.getProperties() );
        props.setProperty( "mail.smtp.auth", "true" );
        Session session = Session.getInstance( props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication( from, password );
            }
        } );
        try {
            MimeMessage message = new MimeMessage( session );
            message.setFrom( new InternetAddress( from ) );
            for (Object to : (List<?>) args[2])
                message.addRecipient( Message.RecipientType.TO, new InternetAddress( (String) to ) );
            message.setSubject( (String) args[3] );
            message.setText( (String) args[4] );
            Transport.send( message );
        } catch (MessagingException e) {
            Log.e( "SendMailTask", "mail not sent to " + args[2], e );
        }
        return null;
    }
}
