/*
 * Starts turn-by-turn navigation to a latitude/longitude in an installed map app, chosen from a
 * list of package names. startNavigate keeps the candidates that are installed, then shows a toast
 * if there are none, opens the app directly if there is one, or otherwise fills the shared static
 * name, icon and package lists and shows a chooser popup. The chooser's choice goes to
 * startNavigateByPackageName. That method sends the AMap package an androidamap navi URI, and
 * sends the Baidu package a baidumap URI after converting GCJ-02 to BD-09 coordinates. The
 * PackageManager is cached in a static field on first use and reused by later lookups.
 */
package com.zenbeno.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.zenbeno.view.SelectAppPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 工具类
 */

public class AMapUtil {

	/**
	 * Set on first use by getAppIcon, getAppName or startNavigate; while it is still null,
	 * isInstallByRead falls back to checking the data directory.
	 */
	static PackageManager packageManager;
	/**
	 * Shared scratch value for getAppIcon and getAppName; each lookup overwrites it.
	 */
	static ApplicationInfo appInfo;
	/**
	 * Only one chooser is kept; showPopupWindow dismisses the previous one before it creates
	 * another.
	 */
	static SelectAppPopupWindow popupWindow;//弹出框

	/**
	 * Rebuilt on every startNavigate call and keeps the order of the candidate packages passed in.
	 */
	static List<String> installList = new ArrayList<>();//本机安装的地图包名 高德，百度
	/**
	 * This list and the two below are filled together in one loop, so index i in each of them
	 * refers to the same package.
	 */
	static List<String> appNameList = new ArrayList<>();//app名称集合 用于popupWindow
	static List<Drawable> appIconList = new ArrayList<>();//图标  用于popupWindow
	static List<String> packageNameList = new ArrayList<>();//高德 百度包名列表

	/**
	 * 打开高德进行导航
	 *
	 * @param sourceApplication 第三方应用名称
	 * @param poiname           终点名
	 * @param lat               高德纬度
	 * @param lon               高德经度
	 * @param dev               是否偏移(0:lat 和 lon 是已经加密后的,不需要国测加密; 1:需要国测加密)
	 * @param style             导航方式（0 速度最快 ,1 费用最少 ,2 距离最短 ,3 不走高速）
	 */
	public static void goToNavigateActivity(Context context, String sourceApplication, String poiname,
	                                        String lat, String lon, String dev, String style) {
		// Values are appended as given and poiname is left out when blank; e.g. lat "39.9", lon
		// "116.4", dev "0", style "2" end the URI with &lat=39.9&lon=116.4&dev=0&style=2.
		StringBuilder stringBuffer = new StringBuilder("androidamap://navi?sourceApplication=").append(sourceApplication);
		if (!StringUtils.isBlank(poiname)) {
			stringBuffer.append("&poiname=").append(poiname);
		}
		stringBuffer.append("&lat=").append(lat)
				.append("&lon=").append(lon)
				.append("&dev=").append(dev)
				.append("&style=").append(style);

		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		Uri uri = Uri.parse(stringBuffer.toString());
		intent.setData(uri);
		// Restricting the intent to this package means only the AMap app is asked to handle the
		// URI.
		intent.setPackage("com.autonavi.minimap");
		context.startActivity(intent);
	}

	// 根据安装路径判断是否安装此应用
	public static boolean isInstallByRead(String packageName) {
		// When a package manager is available the package is looked up through it; otherwise the
		// check is true only when the directory exists and this process can see it.
		if (packageManager != null) {
			try {
				packageManager.getApplicationInfo(packageName, 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}
		return new File("/data/data/" + packageName).exists();
	}

	// 根据包名获得对应图标文件
	public static Drawable getAppIcon(Context context, String packageName) {
		if (packageManager == null) {
			packageManager = context.getPackageManager();
		}
		// Looks the package up with no extra flags and loads its icon through the cached manager.
		try {
			appInfo = packageManager.getApplicationInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Drawable appIcon = appInfo.loadIcon(packageManager);
		return appIcon;
	}

	// 根据包名获得对应名字
	public static String getAppName(Context context, String packageName) {
		if (packageManager == null) {
			packageManager = context.getPackageManager();
		}
		// Same lookup as getAppIcon, but returns the app's label as a string.
		try {
			appInfo = packageManager.getApplicationInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String appName = appInfo.loadLabel(packageManager).toString();
		return appName;
	}

	/**
	 * 封装经纬度转换AMAP经纬度
	 */
	public static LatLng convertToLatLng(LatLonPoint latonPoint) {
		return new LatLng(latonPoint.getLatitude(), latonPoint.getLongitude());
	}

	/**
	 * 用于使用百度地图进行导航
	 */
	public static void useBaiDuNavigate(Context context, String lat, String lon) {
		// gaoDeToBaidu takes (lon, lat) and returns [lon, lat], so index 1 is the latitude and
		// index 0 the longitude.
		double bd_lat = gaoDeToBaidu(Double.valueOf(lon), Double.valueOf(lat))[1];
		double bd_lon = gaoDeToBaidu(Double.valueOf(lon), Double.valueOf(lat))[0];
		Intent intent = new Intent();
		// The Baidu URI lists latitude first: location=lat,lon.
		intent.setData(Uri.parse("baidumap://map/navi?location=" + bd_lat + "," + bd_lon));
		context.startActivity(intent); // 启动调用
	}

	/**
	 * GCJ-02（高德）坐标轉BD-09（百度）坐标
	 */
	public static double[] gaoDeToBaidu(double gd_lon, double gd_lat) {
		double[] bd_lat_lon = new double[2];
		// Scale factor used inside both the sine and the cosine correction terms below.
		double PI = 3.14159265358979324 * 3000.0 / 180.0;
		double x = gd_lon, y = gd_lat;
		// Treats (lon, lat) as a point in the plane. z is its distance from the origin plus a
		// small sine term of the latitude, and theta is its angle plus a small cosine term of the
		// longitude.
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * PI);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * PI);
		// Converts (z, theta) back to x/y and adds fixed offsets; element 0 is the longitude and
		// element 1 the latitude.
		bd_lat_lon[0] = z * Math.cos(theta) + 0.0065;
		bd_lat_lon[1] = z * Math.sin(theta) + 0.006;
		return bd_lat_lon;
	}

	/**
	 * 获取手机安装参访
	 *
	 * @param context            当前上下文
	 * @param installPackageName 要检测的包名的集合  ["com.autonavi.minimap","com.baidu.BaiduMap"]
	 */
	public static void startNavigate(Context context, List<String> installPackageName, String lat, String lon, View locationView) {
		// Cleared first so packages found by an earlier call do not carry over.
		installList.clear();
		// Setting the manager here makes isInstallByRead ask the package manager instead of
		// checking the data directory.
		if (packageManager == null) {
			packageManager = context.getPackageManager();
		}
		for (String pakagename : installPackageName) {
			if (AMapUtil.isInstallByRead(pakagename)) {
				installList.add(pakagename);
			}
		}
		if (installList.size() == 0 || installList.isEmpty()) {
			PromptUtils.showShortToast("请安装高德地图或百度地图");
		} else if (installList.size() == 1) {
			startNavigateByPackageName(context, installList.get(0), lat, lon);
		} else {
			// Reset before refilling so the popup shows only the packages found this time; with
			// both candidates installed, each list gets two entries.
			appNameList.clear();
			appIconList.clear();
			packageNameList.clear();
			for (String pakagename : installList) {
				//图标
				appIconList.add(AMapUtil.getAppIcon(context, pakagename));
				//文字
				appNameList.add(AMapUtil.getAppName(context, pakagename));
				//包名
				packageNameList.add(pakagename);
			}
			// Reads the lists filled just above, so it has to come after that loop.
			showPopupWindow(context, locationView, lat, lon);
		}
	}

	//弹出框
	public static void showPopupWindow(Context context, View locationView, String lat, String lon) {
		// An open chooser is dismissed and dropped, which makes the null check below true and
		// builds a fresh window.
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		if (popupWindow == null) {
			// The window is built on each call with the current context, lat and lon.
			popupWindow = new SelectAppPopupWindow(context, locationView, appIconList, appNameList, packageNameList) {
				@Override
				public void doNavigate(String packagrName) {
					// Dismisses through the static field, which at this point holds this same
					// window, then navigates with the coordinates captured when the window was
					// made.
					AMapUtil.popupWindow.dismiss();
					AMapUtil.startNavigateByPackageName(context, packagrName, lat, lon);
				}
			};
			popupWindow.setFocusable(true);
		}
		popupWindow.showInCenter();
	}

	/**
	 * 根据包名打开不同的导航
	 */
	public static void startNavigateByPackageName(Context context, String packagrName, String lat, String lon) {
		// Package names other than these two match no case, and nothing is started.
		switch (packagrName) {
			case "com.baidu.BaiduMap":
				useBaiDuNavigate(context, lat, lon);
				break;
			case "com.autonavi.minimap":
				// Following goToNavigateActivity's doc, dev "0" takes lat/lon as already offset
				// and style "2" asks for the shortest distance.
				goToNavigateActivity(context, "示例应用", null, lat, lon, "0", "2");
				break;
		}
	}

}
