/*
 * Drives a one-button widget whose switch sends the toggle action to EQService and whose
 * surrounding layout opens the bass screen. onUpdate pushes a view carrying only click actions,
 * then broadcasts a command so a runtime-registered receiver can request a refresh. notifyChange
 * and performUpdate set the switch image from the service's equalizer state, and updateWidgets
 * targets the given ids or, when null, every instance of this provider. getInstance lazily creates
 * one shared instance.
 */
package com.elmeza.booster.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.elmeza.booster.service.EQService;
import com.music.bass.equalizer.volume.booster.pro.R;

import unnamed.AppConfig;

public class EqSwitchAppWidgetProvider extends AppWidgetProvider {

	private static EqSwitchAppWidgetProvider instance;

	public static synchronized EqSwitchAppWidgetProvider getInstance() {
		if (instance == null) {
			instance = new EqSwitchAppWidgetProvider();
		}

		return instance;
	}

	private void bindClickIntents(final Context context, RemoteViews views,
			boolean bind) {
		ComponentName vis = new ComponentName(context, EQService.class);

		// These refer back to the service
		Intent service = new Intent(EQService.ACTION_EQ_SWITCH1);
		// The explicit component delivers switch taps to EQService itself.
		service.setComponent(vis);
		views.setOnClickPendingIntent(
				R.id.eq_switch,
				PendingIntent.getService(context, 0, service, 0));

		// Taps on the layout outside the switch start the activity matching this action in a new
		// task, which a widget's context requires.
		Intent activityIntent = new Intent(AppConfig.ACTION_PREFIX
				+ ".EQActivity.Bass");
		activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		views.setOnClickPendingIntent(
				R.id.eq_switch_layout,
				PendingIntent.getActivity(context, 0, activityIntent,
						0));

	}

	private void pushUpdate(final Context context, int[] appWidgetIds) {
		RemoteViews views = new RemoteViews(context.getPackageName(),
				com.facebook.R.style.Base_TextAppearance_AppCompat_Widget_Button_Colored);
		bindClickIntents(context, views, false);
		updateWidgets(context, appWidgetIds, views);

	}

	private void updateWidgets(final Context context, int[] appWidgetIds,
			RemoteViews views) {
		// Update specific list of appWidgetIds if given, other wise default to
		// all
		final AppWidgetManager gm = AppWidgetManager.getInstance(context);
		// Null ids, as passed by notifyChange, update every placed widget of this class.
		if (appWidgetIds != null) {
			gm.updateAppWidget(appWidgetIds, views);
		} else {
			gm.updateAppWidget(
					new ComponentName(context, this.getClass()), views);
		}
	}

	private boolean hasWidgets(final Context context) {
		final AppWidgetManager gm = AppWidgetManager.getInstance(context);
		// Failures here are not caught and propagate out through notifyChange.
		int[] appWidgetIds = gm.getAppWidgetIds(new ComponentName(context,
				this.getClass()));
		if (appWidgetIds.length > 0)
			return true;
		else
			return false;
	}

	/**
	 * 更新
	 * 
	 * @param service
	 * @param cond
	 *            条件
	 */
	public void notifyChange(EQService service, String cond) {
		if (hasWidgets(service)) {
			performUpdate(service, null);
		}

	}

	public void performUpdate(final EQService service, int[] appWidgetIds) {
		final RemoteViews views = new RemoteViews(service.getPackageName(),
				com.facebook.R.style.Base_TextAppearance_AppCompat_Widget_Button_Colored);
		// Only the switch image follows the equalizer state; the layout image is never set here.
		if (service.isEqualizerOn()) {
			views.setImageViewResource(R.id.eq_switch,
					R.drawable.desktop_1and1_button01_on);
		} else {
			views.setImageViewResource(R.id.eq_switch,
					R.drawable.desktop_1and1_button01_off);
		}
		// Clicks are rebound since updateAppWidget replaces the whole previous view.
		bindClickIntents(service, views, false);
		updateWidgets(service, appWidgetIds, views);
	}

	@Override
	public void onUpdate(final Context context,
			final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
		pushUpdate(context, appWidgetIds);
		Intent intent = new Intent(EQService.ACTION_MUSIC_SERVICE);
		// 给音乐服务发广播，通知其更新小部件
		intent.putExtra("command", "EqSwitchappwidgetupdate");
		intent.putExtra("appWidgetIds", appWidgetIds);
		// Only runtime-registered receivers get this, so nothing handles it unless such a receiver
		// is registered.
		intent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);
		context.sendBroadcast(intent);
	}
}
