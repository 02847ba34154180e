/*
 * Posts a reminder notification whenever a broadcast arrives, picking its text and ID from the
 * intent's "day" extra and the device language. The language check also sets the static isKorea
 * flag, which keeps its value after onReceive returns. Tapping the notification opens the writeabc
 * activity.
 */
package com.mirizo.writeabc;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class notificationReceiver extends BroadcastReceiver{
    
    private NotificationManager mNotificationManager;
    /**
     * Reassigned on every broadcast according to the day bucket, so the starting value only
     * matters before the first call.
     */
    private int MESSAGE_ID = 1001;
    public static boolean isKorea;

    @Override
    public void onReceive(Context context, Intent intent) {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing "day" extra defaults to 1, which takes the first branch below.
        int mDay = intent.getIntExtra("day", 1);
        int icon = R.drawable.icon;
        CharSequence tickerText;
        CharSequence contentTitle;
        CharSequence contentText;
        
        // The time shown on the notification is 20 seconds (20000 ms) after the current time.
        long when = System.currentTimeMillis() + 20000;
        String language = context.getResources().getConfiguration().locale.getLanguage();
        // Only the language code "ko" selects Korean text; for example, a ko_KR locale gives true
        // and en_US gives false.
        if(language.equals("ko")){
            isKorea = true;
        }else{
            isKorea = false;
        }
        
        if(isKorea){
            tickerText = "ABC123 쓰기공부";
        }else{
            tickerText = "ABC 123";
        }
        contentTitle = context.getString(R.string.app_name);
        
        if(mDay==1){
            if(isKorea){
                    contentText = "쓰윽쓰윽~ 어디까지 기억할까요? 재미있는 게임과 함께 다시 반복해 보세요!";
            }else{
                    contentText = "Do your child remember as much as? Try to repeat with Fun Game!";    
            }
            
            // IDs are 1000 plus the day, so day 3 gives 1003 and day 15 gives 1015.
            MESSAGE_ID = 1001;
        }else if(mDay==3){
            if(isKorea){
                contentText = "사흘동안 복습하지 않으셨어요~! 쓰윽쓰윽~ 어디까지 기억할까요? 재미있는 게임과 함께 다시 반복해 보세요!";
            }else{
                contentText = "For three days you didn't review~! Do your child remember as much as? Try to repeat with Fun Game!"; 
            }
            MESSAGE_ID = 1003;
        }else if(mDay==7){
            if(isKorea){
                contentText = "일주일동안 복습하지 않으셨어요~! 쓰윽쓰윽~ 어디까지 기억할까요? 재미있는 게임과 함께 다시 반복해 보세요!";
            }else{
                contentText = "For a week you didn't review~! Do your child remember as much as? Try to repeat with Fun Game!"; 
            }
            MESSAGE_ID = 1007;
        }else if(mDay==15){
            if(isKorea){
                contentText = "보름동안 복습하지 않으셨어요~! 쓰윽쓰윽~ 어디까지 기억할까요? 재미있는 게임과 함께 다시 반복해 보세요!";
            }else{
                contentText = "For two weeks you didn't review~! Do your child remember as much as? Try to repeat with Fun Game!"; 
            }
            MESSAGE_ID = 1015;
        }else{
            if(isKorea){
                contentText = "한달동안 복습하지 않으셨어요~! 쓰윽쓰윽~ 어디까지 기억할까요? 재미있는 게임과 함께 다시 반복해 보세요!";
            }else{
                contentText = "For a month you didn't review~! Do your child remember as much as? Try to repeat with Fun Game!"; 
            }
            MESSAGE_ID = 1030;
        }
        
        Intent notificationIntent = new Intent(context, writeabc.class);
        // Every day bucket uses request code 0 and no flags, so all reminders open the same
        // activity intent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
        Notification notification = new Notification(icon, tickerText, when);

        notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
        // Posting under MESSAGE_ID replaces a still-shown reminder from the same day bucket rather
        // than adding a second one.
        mNotificationManager.notify(MESSAGE_ID, notification);
    }

}
