/*
 * Drives a home-screen widget that shows equalizer state through a switch, an icon and three bar
 * images. onUpdate first pushes a view carrying only click actions, then broadcasts to
 * runtime-registered receivers asking for a refresh; the service side later calls notifyChange or
 * performUpdate, which build the full view from EQService state. Both paths end in updateWidgets,
 * which updates the given ids or, when none are given, every instance of this provider.
 * getInstance returns one shared instance created on the first call.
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

import java.util.Random;

import unnamed.AppConfig;

public class EQAppWidgetProvider extends AppWidgetProvider {

	/**
	 * Frames for the three bars; performUpdate picks among all five at random while music plays.
	 */
	private int[] frameImageIds = { R.drawable.desktop_4and1_img01,
			R.drawable.desktop_4and1_img02, R.drawable.desktop_4and1_img03,
			R.drawable.desktop_4and1_img04, R.drawable.desktop_4and1_img05

	};

	private static EQAppWidgetProvider instance;

	public static synchronized EQAppWidgetProvider getInstance() {
		if (instance == null) {
			instance = new EQAppWidgetProvider();
		}

		return instance;
	}

	/**
	 * 通用函数：绑定点击事件
	 * 
	 * @param context
	 * @param views
	 */
	private void bindClickIntents(final Context context, RemoteViews views,
			boolean bind) {
		// The explicit component sends switch taps straight to EQService rather than to any
		// matching receiver.
		ComponentName vis = new ComponentName(context, EQService.class);

		// These refer back to the service
		Intent service = new Intent(EQService.ACTION_EQ_SWITCH1);
		service.setComponent(vis);
		views.setOnClickPendingIntent(
				R.id.eq_switch,
				PendingIntent.getService(context, 0, service, 0));

		// Both activity PendingIntents use request code 0 but carry different actions, so the
		// system keeps them as separate PendingIntents; NEW_TASK is needed because a widget has no
		// activity task to start from.
		Intent activityIntent = new Intent(AppConfig.ACTION_PREFIX
				+ ".EQActivity.Bass");
		activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		views.setOnClickPendingIntent(
				R.id.eq_layout,
				PendingIntent.getActivity(context, 0, activityIntent,
						0));

		// 点击音量条，跳转到音量控制界面
		activityIntent = new Intent(AppConfig.ACTION_PREFIX
				+ ".EQActivity.Volume");
		activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		views.setOnClickPendingIntent(R.id.visualizer_layout,
				PendingIntent.getActivity(context, 0, activityIntent, 0));

	}

	/**
	 * 强制刷新
	 * 
	 * @param context
	 * @param appWidgetIds
	 */
	private void pushUpdate(final Context context, int[] appWidgetIds) {
		// Only click actions are set here; the images stay as the layout defines them until
		// performUpdate runs.
		RemoteViews views = new RemoteViews(context.getPackageName(),
				com.facebook.R.style.Base_TextAppearance_AppCompat_SearchResult_Subtitle);
		bindClickIntents(context, views, false);
		updateWidgets(context, appWidgetIds, views);
	}

	private void updateWidgets(final Context context, int[] appWidgetIds,
			RemoteViews views) {
		// Update specific list of appWidgetIds if given, other wise default to
		// all
		final AppWidgetManager gm = AppWidgetManager.getInstance(context);
		// Null ids, as passed by notifyChange, target every placed widget of this class.
		if (appWidgetIds != null) {
			gm.updateAppWidget(appWidgetIds, views);
		} else {
			gm.updateAppWidget(
					new ComponentName(context, this.getClass()), views);
		}
	}

	private boolean hasWidgets(final Context context) {
		boolean isHad = false;
		final AppWidgetManager gm = AppWidgetManager.getInstance(context);
		// A failure while querying ids is logged and treated as no widgets, so notifyChange then
		// skips the update.
		try {
			int[] appWidgetIds = gm.getAppWidgetIds(new ComponentName(context,
					this.getClass()));
			if (appWidgetIds.length > 0)
				isHad = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isHad;
	}

	/**
	 * 更新
	 * 
	 * @param service
	 * @param cond
	 *            条件
	 */
	public void notifyChange(EQService service, String cond) {
		// Building views is skipped when no widget of this class is placed.
		if (hasWidgets(service)) {
			performUpdate(service, null);
		}

	}

	public void performUpdate(final EQService service, int[] appWidgetIds) {
		final RemoteViews views = new RemoteViews(service.getPackageName(),
				com.facebook.R.style.Base_TextAppearance_AppCompat_SearchResult_Subtitle);
		int tempint;
		final Random rand = new Random();

		// Equalizer on with music active picks each bar at random, e.g. nextInt(5) returning 3, 0,
		// 4 shows img04, img01, img05; on but silent, or off, shows img01 on all three bars, while
		// the switch and icon drawables follow only the equalizer state.
		if (service.isEqualizerOn()) {
			if (service.isMusicActive()) {
				tempint = rand.nextInt(frameImageIds.length);
				views.setImageViewResource(R.id.vs1, frameImageIds[tempint]);
				tempint = rand.nextInt(frameImageIds.length);
				views.setImageViewResource(R.id.vs2, frameImageIds[tempint]);
				tempint = rand.nextInt(frameImageIds.length);
				views.setImageViewResource(R.id.vs3, frameImageIds[tempint]);
			} else {
				views.setImageViewResource(R.id.vs1,
						R.drawable.desktop_4and1_img01);
				views.setImageViewResource(R.id.vs2,
						R.drawable.desktop_4and1_img01);
				views.setImageViewResource(R.id.vs3,
						R.drawable.desktop_4and1_img01);
			}
			views.setImageViewResource(R.id.eq_switch,
					R.drawable.desktop_4and1_button01_on);
			views.setImageViewResource(R.id.eq_layout,
					R.drawable.desktop_4and1_icon);

		} else {
			views.setImageViewResource(R.id.vs1,
					R.drawable.desktop_4and1_img01);
			views.setImageViewResource(R.id.vs2,
					R.drawable.desktop_4and1_img01);
			views.setImageViewResource(R.id.vs3,
					R.drawable.desktop_4and1_img01);
			views.setImageViewResource(R.id.eq_switch,
					R.drawable.desktop_4and1_button01_off);
			views.setImageViewResource(R.id.eq_layout,
					R.drawable.desktop_4and1_icon_off);

		}
		// Click actions are bound again because this RemoteViews replaces the widget's previous
		// one in full.
		bindClickIntents(service, views, false);
		updateWidgets(service, appWidgetIds, views);
	}

	@Override
	public void onUpdate(final Context context,
			final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
		pushUpdate(context, appWidgetIds);
		Intent intent = new Intent(EQService.ACTION_MUSIC_SERVICE);
		// 给音乐服务发广播，通知其更新小部件
		intent.putExtra("command", "EQappwidgetupdate");
		intent.putExtra("appWidgetIds", appWidgetIds);
		// Only receivers registered at runtime get this broadcast, so the refresh happens only
		// while such a receiver is registered.
		intent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);
		context.sendBroadcast(intent);
	}
}
