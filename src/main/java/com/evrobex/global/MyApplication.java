/*
 * Sets up process-wide services when the Android application starts, and turns push payloads into
 * a sound plus a system notification. onCreate stores the instance and context in static fields,
 * configures the image loader, loads the native libraries, starts the map SDK, replaces the VM
 * policy and creates the shared PushHandler once. It then starts the push SDK and the logger.
 * Other code hands messages to sendMessage, which forwards them to that handler. The handler reads
 * the title and text from JSON and picks the activity to open on tap from static permission flags.
 */
package com.evrobex.global;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.igexin.sdk.IUserLoggerInterface;
import com.igexin.sdk.PushManager;
import com.evrobex.R;
import com.evrobex.mhs2.Global.MHScontrolAuthority;
import com.evrobex.mhs2.util.toolsUtil;
import com.evrobex.tool.getui.Push;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class MyApplication extends MultiDexApplication {
	/**
	 * Set in onCreate, so getInstance returns null before the application object has been created.
	 */
	private static MyApplication mInstance;
	/**
	 * Static, so one handler serves the whole process; it is bound to the Looper of the thread
	 * that runs onCreate, the main thread.
	 */
	private static PushHandler handler;
	private static final String TAG = "ParkApp"; // 个推

	public static MyApplication getInstance() {
		return mInstance;
	}

	/**
	 * Precondition: onCreate must already have created the handler, otherwise this dereferences
	 * null.
	 */
	public static void sendMessage(Message msg) {
		handler.sendMessage(msg);
	}

	public static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		appContext = this;
		// Configures the ImageLoader singleton before any screen can request an image.
		initImageLoader(this);
		loadLibrary();
		// The map SDK must be initialized before its coordinate type can be set on the next line.
		SDKInitializer.initialize(this);
		// 设置百度地图使用的坐标类型
		SDKInitializer.setCoordType(CoordType.BD09LL);
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		builder.detectFileUriExposure();
		// 个推初始化
		if (handler == null) {
			handler = new PushHandler();
		}
		// Runs after the handler exists, so payloads can already be routed to it.
		initPushSdk();
		initLogger();
	}


	// 日志
	private void initLogger() {
		PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
				.showThreadInfo(false)  // 是否显示线程信息
				.methodCount(0)         // 设置调用堆栈的函数个数
				.methodOffset(7)		// 隐藏内部方法调用到偏移量
				.tag("hplog")   //每个日志的全局标记。
				.build();
		Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
	}
	private void loadLibrary() {
		// Each call throws UnsatisfiedLinkError if the library cannot be found, which aborts
		// onCreate before push and logging are set up.
		System.loadLibrary("gnustl_shared");
		System.loadLibrary("dsl");
		System.loadLibrary("dslalien");
		System.loadLibrary("DPRTSPSDK");
		System.loadLibrary("PlatformRestSDK");
		System.loadLibrary("PlatformSDK");
		System.loadLibrary("netsdk");
		System.loadLibrary("CommonSDK");
	}

	private void initPushSdk() {
		Log.d(TAG, "initializing sdk...");
		PushManager.getInstance().initialize(this);
		// The push SDK's internal log lines go to Log.i under the PUSH_LOG tag only in debug
		// builds.
		if (toolsUtil.isDebugMode(appContext)) { // 集成个推调试日志
			PushManager.getInstance().setDebugLogger(this, new IUserLoggerInterface() {
				@Override
				public void log(String s) {
					Log.i("PUSH_LOG", s);
				}
			});
		}
	}

	/**
	 * Thread priority is NORM_PRIORITY - 2 = 3, below normal work; the disk cache holds 50 * 1024
	 * * 1024 = 52,428,800 bytes under MD5 file names; LIFO loads the most recently requested
	 * images first.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				context);
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.diskCacheSize(50 * 1024 * 1024);
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		ImageLoader.getInstance().init(config.build());
	}

	/**
	 * Holds the last payload's fields between messages, so one notification's values carry into
	 * the next if a payload is empty.
	 */
	public static class PushHandler extends Handler {

		/**
		 * handleMessage acts only on RECEIVE_MESSAGE_DATA and SHOW_TOAST; other codes pass through
		 * the switch with no effect.
		 */
		public static final int RECEIVE_MESSAGE_DATA = 0;
		public static final int RECEIVE_CLIENT_ID = 1;
		public static final int RECEIVE_ONLINE_STATE = 2;
		public static final int SHOW_TOAST = 3;

		private MediaPlayer mMediaPlayer;		// 音乐播放器
		/**
		 * Empty until the first non-empty payload is parsed, then kept until the next one replaces
		 * them.
		 */
		private String text = "";	// 消息内容
		private String title = "";	// 消息主题
		private String isNotification = "";		// 消息是否显示在通知栏
		private String androidClass = "";	// android通知启动activity地址

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case RECEIVE_MESSAGE_DATA: { // 推送消息内容
					// msg.obj must be a String holding the JSON payload, or the cast throws
					// ClassCastException.
					addNotification((String) msg.obj);
				}
				break;
				case SHOW_TOAST:
					// Toasts are shown only in debug mode and are silently dropped otherwise.
					if (toolsUtil.isDebugMode(appContext))
						Toast.makeText(appContext, (String) msg.obj, Toast.LENGTH_SHORT).show();
					break;
			}
		}

		public void addNotification(String json) {
			// A null or empty payload skips parsing, so the notification reuses the previous title
			// and text.
			if (!TextUtils.isEmpty(json)) {
				Gson gson = new Gson();
				Push push = gson.fromJson(json, Push.class);
				text = push.getContent();
				title = push.getTitle();
				isNotification = push.getIsNotification();
				androidClass = push.getAndroidClass();
			}
			// Stops a sound that is still playing so two alerts do not overlap.
			if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
			}
			mMediaPlayer = MediaPlayer.create(appContext, R.raw.msn2);
			mMediaPlayer.setLooping(false);
			mMediaPlayer.start();

			NotificationManager notificationManager = (NotificationManager) mInstance.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
			String channelId = null;
			// Channels exist only from API 26. Creating a channel whose id already exists does not
			// add a second one, so repeating this for each message is harmless. Below API 26,
			// channelId stays null.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
				channelId = "1";
				String name = "Channel1";
				NotificationChannel notificationChannel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
				notificationChannel.enableLights(true);
				notificationChannel.setLightColor(Color.RED);
				notificationChannel.setShowBadge(true);
				notificationManager.createNotificationChannel(notificationChannel);
			}
			NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, channelId);
			builder.setContentTitle(title).setContentText(text)
					.setLargeIcon(BitmapFactory.decodeResource(mInstance.getResources(), R.mipmap.ic_launcher)).setSmallIcon(R.mipmap.ic_launcher)
					.setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_SOUND).setAutoCancel(true);

            // The first true flag in the order home, repair, patrol, driver sets the target
            // activity and replaces the class named in the payload. With no flag set, the login
            // screen opens.
            if (MHScontrolAuthority.View_HomePager) {  // 首页权限
                androidClass = "com.evrobex.activity.MainActivity";
            } else if (MHScontrolAuthority.View_RepairPager) {   // 报修
                androidClass = "com.evrobex.mhs2.activity.RepairActivity";
            } else if (MHScontrolAuthority.View_PatrolPager) { // 巡检
                androidClass = "com.evrobex.mhs2.activity.PatrolActivity";
            } else if (MHScontrolAuthority.View_DriverPager) {  // 司勤
                androidClass = "com.evrobex.mhs2.activity.DriverActivity";
            } else {
                androidClass = "com.evrobex.activity.LoginAct";
            }

			if (!TextUtils.isEmpty(androidClass)) {
				try {
					// The class is looked up by name. If it is missing, the error is only printed
					// and the notification has no tap action.
					Intent backIntent = new Intent(appContext, Class.forName(androidClass));
					backIntent.setAction(Intent.ACTION_MAIN);
					backIntent.addCategory(Intent.CATEGORY_LAUNCHER);
					// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates
					// it in place.
					builder.setContentIntent(PendingIntent.getActivity(appContext, 0, backIntent, PendingIntent.FLAG_UPDATE_CURRENT));
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			} else {
				try {
					Intent backIntent = new Intent(appContext, Class.forName("com.evrobex.activity.MainActivity"));
					backIntent.setAction(Intent.ACTION_MAIN);
					backIntent.addCategory(Intent.CATEGORY_LAUNCHER);
					builder.setContentIntent(PendingIntent.getActivity(appContext, 0, backIntent, PendingIntent.FLAG_UPDATE_CURRENT));
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			if (notificationManager != null) {
				// The fixed id 10 makes each new push replace the previous notification instead of
				// stacking.
				notificationManager.notify(10, builder.build());
			}
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
}
