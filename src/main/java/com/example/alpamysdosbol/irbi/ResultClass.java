/*
 * A broadcast receiver for proximity alerts. It reads from the intent whether the device is
 * entering or leaving, plus a sight title and a sight id. It logs the direction and pops up a
 * dialog naming the sight. Pressing OK in that dialog opens TourOneSightActivity for the same
 * sight id.
 */
package com.example.alpamysdosbol.irbi;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;

public class ResultClass extends BroadcastReceiver {

    private static final int NOTIFICATION_ID = 1000;

    @Override
    public void onReceive( final Context context, final Intent intent ){
        // получаем данные из маячка и информируем наше приложение
        Boolean isEntering = intent.getBooleanExtra( LocationManager.KEY_PROXIMITY_ENTERING, false );
        String title = intent.getStringExtra( "title" );
        final String id = intent.getStringExtra( "sight_id" );


        // A missing proximity extra defaults to false above, so that case is logged as exiting.
        if (isEntering) {
            Log.d(getClass().getSimpleName(), "entering");

        }
        else {
            Log.d(getClass().getSimpleName(), "exiting");

        }

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService( Context.NOTIFICATION_SERVICE);
        // определение маршрута нашего намерения
        Intent notificationIntent = new Intent( context, TourActivity.class );

        // создание ожидающего намерения
        PendingIntent pendingIntent = PendingIntent.getActivity( context, 0,
                notificationIntent, 0);
        // The alert is shown on both entering and exiting, with the same title and id.
        showAlert(context, title, id);
    }
    public void showAlert(final Context context, String title, final String id){
        AlertDialog.Builder aleBuilder = new AlertDialog.Builder(context);
        aleBuilder.setMessage( "Рядом с вами " + title );
        aleBuilder.setPositiveButton( "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick( DialogInterface dialog, int which ) {
                Intent i = new Intent(context,TourOneSightActivity.class);
                i.putExtra( "sight_id", id );
                // This flag is required because the receiver's context is not an activity, and
                // starting an activity from such a context needs a new task.
                i.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                context.startActivity( i );
            }
        } );
        AlertDialog dialog = aleBuilder.create();
        dialog.show();
    }
}
