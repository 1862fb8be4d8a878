/*
 * Gives the Unity side static helpers, most of them reading device or app state through
 * U3dPlugin's activity: carrier class, version name, network state and a UI-thread toast. The
 * platform type is only a string kept in memory, and the game and channel ids are read from
 * gameApplication. Each getter logs its result through Logger before returning it.
 */
package com.galrovel.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.Toast;

/**
 * u3d与android交互实体
 */
public class Helper
{
	private static String strPlatformType = ""; // 平台类型

	// 获取平台类型
	public static String GetPlatformType()
	{
		Logger.LogError("----------------Helper_GetPlatformType():" + strPlatformType);
		return strPlatformType;
	}
	
	// 设置平台类型
	public static void SetPlatformType(String strTypeNumber)
	{
		// Kept only in a static field, so it returns to "" whenever the process restarts.
		strPlatformType = strTypeNumber;
	}
	
	// 获取游戏id
	public static String GetGameID()
	{
		String strGameID = gameApplication.gameID;
		Logger.LogError("----------------Helper_GetGameID():" + strGameID);
		return strGameID;
	}
	
	// 获取渠道id
	public static String GetChannelID()
	{
		String strChannelID = gameApplication.channelID;
		Logger.LogError("----------------Helper_GetChannelID():" + strChannelID);
		return strChannelID;
	}
	
    // 判断运营商:-CMCC-移动(含TD)46000 CMCC-移动46002
    // CMCC-移动46007 CUCC-联通46001，CTL-电信46003
	public static String GetSIMType()
	{
		String strSIMType = "";
		
		TelephonyManager telManager = (TelephonyManager)U3dPlugin.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
		
		// Returns "" when there is no telephony service, no operator code, or an operator code not
		// among the ones listed above.
		if (telManager == null)
		{
			return "";
		}
		
		String strOperator = telManager.getSimOperator();
		
		if (strOperator == null)
		{
			return "";
		}
		
		if (strOperator != null)
		{
			// For example, "46007" gives "CM" and "46001" gives "CU"; any other code leaves the
			// empty string.
			if (strOperator.equals("46000") || strOperator.equals("46002") || strOperator.equals("46007"))
			{
				// 中国移动
				strSIMType = "CM";
			}
			else if (strOperator.equals("46001"))
			{
				// 中国联通
				strSIMType = "CU";
			}
			else if (strOperator.equals("46003"))
			{
				// 中国电信
				strSIMType = "CT";
			}
		}
		
		Logger.LogError("----------------Helper_GetSIMType():" + strSIMType);
		
		return strSIMType;
	}
	
	// 获取当前版本号
	public static String GetVersion()
	{
		String strVersion = "";

		try
		{
			PackageInfo info = U3dPlugin
					.getActivity()
					.getPackageManager()
					.getPackageInfo(
							U3dPlugin.getActivity().getPackageName(), 0);
            
			// Stays "" if the package lookup throws, because the exception is only printed.
			strVersion = info.versionName;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		Logger.LogError("----------------Helper_GetVersion():" + strVersion);
		return strVersion;
	}
	
	// 在UI线程显示一个短时间的提示
	public static void ShowToast(final String text)
	{
		final Activity activity = U3dPlugin.getActivity();
		// Posting to the UI thread lets callers on Unity's thread show a toast without a Looper of
		// their own.
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	// 是否有网络连接
	public static boolean isNetwork()
	{
		ConnectivityManager conn = (ConnectivityManager) U3dPlugin.getActivity().getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conn == null)
		{
			Logger.LogError("----------------Helper_isNetwork():" + false);
			return false;
		}
		
		NetworkInfo[] net_info = conn.getAllNetworkInfo();

		// Returns true at the first entry in the CONNECTED state, printing the state and type of
		// each entry checked up to that point; a null or empty array falls through to false.
		if (net_info != null && net_info.length > 0)
		{
			for (int i = 0; i < net_info.length; i++)
			{
				System.out.println(i + "===状态===" + net_info[i].getState());
				System.out.println(i + "===类型===" + net_info[i].getTypeName());
				if (net_info[i].getState() == NetworkInfo.State.CONNECTED)
				{
					Logger.LogError("----------------Helper_isNetwork():" + true);
					return true;
				}
			}
		}
		
		Logger.LogError("----------------Helper_isNetwork():" + false);
		return false;
	}
}
