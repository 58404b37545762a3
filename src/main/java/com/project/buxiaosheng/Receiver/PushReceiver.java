/*
 * Handles push broadcasts that carry the cn.jpush.android extras: it reads the alert text, parses
 * the EXTRA JSON into a NotificationEntity, and then branches on the intent action. When a
 * notification is opened, the entity's type string selects a screen, which is started unless that
 * screen is already showing. When a notification is received, the home screen is refreshed, and
 * the alert may be read aloud through the shared App.ttsEngine. Both branches need ActivityStack
 * to report a current activity, so nothing happens while the stack is empty.
 */
package com.project.buxiaosheng.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import com.project.buxiaosheng.App;
import com.project.buxiaosheng.Entity.NotificationEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.activity.HomaActivity;
import com.project.buxiaosheng.View.activity.distribution.DistributionListActivity;
import com.project.buxiaosheng.View.activity.finance.ApprovalActivity;
import com.project.buxiaosheng.View.activity.sales.CustomerBillingActivity;
import com.project.buxiaosheng.View.activity.sales.DirectBillingActivity;
import com.project.buxiaosheng.View.activity.sales.OrderTrackActivity;
import com.project.buxiaosheng.View.activity.salesprogress.SalesProgressDetailActivity;
import com.project.buxiaosheng.View.activity.schedule.ProductionScheduleActivity;
import com.project.buxiaosheng.View.activity.warehouse.ClientDemandActivity;
import com.project.buxiaosheng.View.activity.warehouse.CustomerOutOrderActivity;
import com.project.buxiaosheng.View.activity.warehouse.ProcurementProcessActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockDemandListActivity;
import com.project.buxiaosheng.session.UserManager;
import com.project.buxiaosheng.manager.ActivityStack;
import com.project.buxiaosheng.util.JsonUtils;

/**
 * 自定义推送接收器
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        // A broadcast with no action can match neither branch of the switch below, so it is
        // dropped before the extras are read.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        bundle.getString("cn.jpush.android.TITLE");
        String alert = bundle.getString("cn.jpush.android.ALERT");
        // The entity is parsed once, before the action switch, so both branches share it; each
        // branch checks it for null on its own before using it.
        NotificationEntity notificationEntity = JsonUtils.fromJson(bundle.getString("cn.jpush.android.EXTRA"), NotificationEntity.class);
        // Any alert whose text contains 通过 stops handling here for both actions, so such a
        // notification never opens a screen, refreshes the home screen or is spoken.
        if (alert != null && alert.contains("通过")) {
            return;
        }
        switch (intent.getAction()) {
            case "cn.jpush.android.intent.NOTIFICATION_OPENED":
                // With no current activity there is nothing for the instanceof guards below to
                // compare against, so opening a notification then does nothing.
                if (ActivityStack.getInstance().currentActivity() == null) {
                    return;
                }
                if (notificationEntity == null) {
                    return;
                }
                // Starts from the receiver context add FLAG_ACTIVITY_NEW_TASK, which Android
                // requires when an activity is started from a non-activity context; a type string
                // with no matching case does nothing.
                switch (notificationEntity.getType()) {
                    case "0":
                        // The guard keeps a second copy of the same screen from being stacked when
                        // the user is already on it.
                        if (!(ActivityStack.getInstance().currentActivity() instanceof ClientDemandActivity)) {
                            Intent intent1 = new Intent(context, ClientDemandActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                        }
                        break;
                    case "1":
                        if (!(ActivityStack.getInstance().currentActivity() instanceof OrderTrackActivity)) {
                            Intent intent2 = new Intent(context, OrderTrackActivity.class);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent2);
                        }
                        break;
                    case "2":
                        if (!(ActivityStack.getInstance().currentActivity() instanceof ProcurementProcessActivity)) {
                            Intent intent3 = new Intent(context, ProcurementProcessActivity.class);
                            intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent3);
                        }
                        break;
                    case "3":
                        if (!(ActivityStack.getInstance().currentActivity() instanceof StockDemandListActivity)) {
                            Intent intent4 = new Intent(context, StockDemandListActivity.class);
                            intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent4);
                        }
                        break;
                    case "4":
                        // Types 4, 5, 6, 7, 8, 10 and 21 all open ApprovalActivity and differ only
                        // in the page and status extras, for example type 4 sends page 2 with
                        // status 0 while type 7 sends page 2 with status 1.
                        if (!(ActivityStack.getInstance().currentActivity() instanceof ApprovalActivity)) {
                            Intent intent5 = new Intent(context, ApprovalActivity.class);
                            intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent5.putExtra("page", 2);
                            intent5.putExtra("status", 0);
                            context.startActivity(intent5);
                        }
                        break;
                    case "5":
                    // Types 5 and 6 share one target: page 0 with status 1.
                    case "6":
                        if (!(ActivityStack.getInstance().currentActivity() instanceof ApprovalActivity)) {
                            Intent intent5 = new Intent(context, ApprovalActivity.class);
                            intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent5.putExtra("page", 0);
                            intent5.putExtra("status", 1);
                            context.startActivity(intent5);
                        }
                        break;
                    case "7":
                        if (!(ActivityStack.getInstance().currentActivity() instanceof ApprovalActivity)) {
                            Intent intent5 = new Intent(context, ApprovalActivity.class);
                            intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent5.putExtra("page", 2);
                            intent5.putExtra("status", 1);
                            context.startActivity(intent5);
                        }
                        break;
                    case "8":
                        if (!(ActivityStack.getInstance().currentActivity() instanceof ApprovalActivity)) {
                            Intent intent5 = new Intent(context, ApprovalActivity.class);
                            intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent5.putExtra("page", 3);
                            intent5.putExtra("status", 0);
                            context.startActivity(intent5);
                        }
                        break;
                    // Types 21 and 10 both send page 0 with status 0.
                    case "21":
                    case "10":
                        if (!(ActivityStack.getInstance().currentActivity() instanceof ApprovalActivity)) {
                            Intent intent5 = new Intent(context, ApprovalActivity.class);
                            intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent5.putExtra("page", 0);
                            intent5.putExtra("status", 0);
                            context.startActivity(intent5);
                        }
                        break;
                    // If the schedule screen is already on top, its refreshSchedule is called in
                    // place and no new screen is opened.
                    case "12":
                        // Cases 14, 17, 19 and 20 test the receiving context, not the
                        // ActivityStack top activity.
                        if (ActivityStack.getInstance().currentActivity() instanceof ProductionScheduleActivity) {
                            ((ProductionScheduleActivity) ActivityStack.getInstance().currentActivity()).refreshSchedule();
                        } else {
                            // The stored user info decides which variant opens: role types 1 and 2
                            // get activityType 0, and every other role type gets activityType 1.
                            UserEntity userEntity = UserManager.getInstance().getUserInfo(context).getData();
                            if (userEntity.getRoleType() == 1 || userEntity.getRoleType() == 2) {
                                context.startActivity(new Intent(context, ProductionScheduleActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("activityType", 0));
                            } else {
                                context.startActivity(new Intent(context, ProductionScheduleActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("activityType", 1));
                            }
                        }
                        break;
                    case "14":
                        // If the receiver context is the direct-billing screen itself, the
                        // distribution list is opened for a result with request code 4 and
                        // isImport true; this call adds no new-task flag because it starts from an
                        // activity.
                        if (context instanceof DirectBillingActivity) {
                            ((DirectBillingActivity) context).startActivityForResult(new Intent(context, DistributionListActivity.class).putExtra("isImport", true), 4);
                        } else if (context instanceof DistributionListActivity) {
                            // already on the distribution list, nothing to open
                        } else {
                            // From any other context, direct billing is opened with
                            // isToDistributionList set, leaving the next step to that screen.
                            Intent intent5 = new Intent(context, DirectBillingActivity.class);
                            intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent5.putExtra("isToDistributionList", true);
                            context.startActivity(intent5);
                        }
                        break;
                    case "17":
                        if (!(context instanceof CustomerBillingActivity)) {
                            Intent intent5 = new Intent(context, CustomerBillingActivity.class);
                            intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The order and import ids are put as long extras through the casts,
                            // and isElectronic is true only when getElectronicOrder() returns 1.
                            intent5.putExtra("id", (long) notificationEntity.getOrderId());
                            intent5.putExtra("importId", (long) notificationEntity.getImportId());
                            intent5.putExtra("isElectronic", notificationEntity.getElectronicOrder() == 1);
                            context.startActivity(intent5);
                        }
                        break;
                    case "19":
                        if (!(context instanceof SalesProgressDetailActivity)) {
                            Intent intent5 = new Intent(context, SalesProgressDetailActivity.class);
                            intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The order id and sale order type are copied straight from the entity
                            // so the detail screen can load that order.
                            intent5.putExtra("orderId", notificationEntity.getOrderId());
                            intent5.putExtra("saleOrderType", notificationEntity.getSaleOrderType());
                            context.startActivity(intent5);
                        }
                        break;
                    case "20":
                        if (!(context instanceof CustomerOutOrderActivity)) {
                            Intent intent5 = new Intent(context, CustomerOutOrderActivity.class);
                            intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent5);
                        }
                        break;
                }
                break;
            case "cn.jpush.android.intent.NOTIFICATION_RECEIVED":
                // The same guard applies as for opened notifications: with an empty activity
                // stack, nothing is refreshed or spoken.
                if (ActivityStack.getInstance().currentActivity() == null) {
                    return;
                }
                // The home-screen refresh runs before the entity null check, so a payload whose
                // EXTRA JSON does not parse still refreshes the home screen.
                if (ActivityStack.getInstance().currentActivity() instanceof HomaActivity) {
                    ((HomaActivity) ActivityStack.getInstance().currentActivity()).refreshData();
                }
                if (notificationEntity == null) {
                    return;
                }

                // Only type 15 is spoken; QUEUE_ADD appends the alert after any speech already in
                // progress rather than cutting it off.
                if ("15".equals(notificationEntity.getType())) {
                    // 开始合成
                    App.ttsEngine.speak(alert, TextToSpeech.QUEUE_ADD, null);
                }

                break;
        }
    }

}
