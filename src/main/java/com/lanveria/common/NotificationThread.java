/*
 * Thread body that reads the activity list and, if the list has entries, posts one notification
 * built from the first entry. The notification's PendingIntent wraps an intent that is resolved by
 * its action string and carries the entry's ids and description in a Bundle under "msg". The
 * description also serves as the ticker and the content text. The notification is posted through
 * the receiver's notificationManager.
 */
package com.lanveria.common;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanveria.entity.huodong.HuodongItemInfo;
import com.lanveria.entity.huodong.HuodongUtils;

import java.util.List;

/**
 * Posts one notification for the first entry of HuodongUtils.getActivityList. Nothing is posted when
 * the list is null or empty.
 */
class NotificationThread extends Thread
{

    /**
     * Only its notificationManager is used, to post the notification at the end of run.
     */
    final PokerReceiver receiver;
    private final Context context;

    NotificationThread( PokerReceiver receiver, Context context)
    {
        super();
    	this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run()
    {
        List list = HuodongUtils.getActivityList();
        if(list != null && list.size() > 0)
        {
            // The intent names no component, so the activity that opens on tap is chosen by
            // matching this action.
            Intent intent = new Intent();
            intent.setAction("com.lanveria.texaspoker.updateaction");
            Bundle bundle = new Bundle();
            // Entries are cast to HuodongItemInfo. Their fields go in a bundle under "msg" for the
            // activity that is opened.
            bundle.putString("appid", ((HuodongItemInfo)list.get(0)).appId);
            bundle.putString("actid", ((HuodongItemInfo)list.get(0)).actId);
            bundle.putString("toappid", ((HuodongItemInfo)list.get(0)).toAppId);
            bundle.putString("actdec", ((HuodongItemInfo)list.get(0)).actDesc);
            intent.putExtra("msg", bundle);
            intent.addFlags(0x10000000);
            PendingIntent pendingintent = PendingIntent.getActivity(context, 0, intent, 0);
            Notification notification = new Notification.Builder(context).setSmallIcon(com.lanveria.fbid.R.drawable.icon).setTicker(((HuodongItemInfo)list.get(0)).actDesc).setWhen(System.currentTimeMillis())
                    .setContentTitle(context.getString(com.lanveria.fbid.R.string.lanveria_texas_poker)).setContentText(((HuodongItemInfo)list.get(0)).actDesc).setContentIntent(pendingintent).build();
            // The id is fixed at 10, so a later post replaces the earlier notification instead of
            // adding a second one.
            receiver.notificationManager.notify(10, notification);
        }
    }
}
