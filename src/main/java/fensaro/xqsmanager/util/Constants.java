/*
 * Shared static configuration for the app. It holds relative service paths and full endpoint URLs,
 * broadcast action names used between DownloadServer and its clients, integer state codes, and
 * colour and drawable tables. It also holds a static Canvas slot and getApkUrl, which builds the
 * version-check query. Most members are final constants built when the class loads. baseUrl,
 * FindCarForRCStatis, SERVER_PATH, playPosition, colors and images are non-final and can be
 * reassigned at runtime.
 */
package fensaro.xqsmanager.util;

import android.graphics.Canvas;
import android.graphics.Color;

import fensaro.ptmanager.R;

public class Constants
{
	/**
	 * Process-wide slot that getCanvas returns as null until setCanvas stores one.
	 */
	private static Canvas canvas;
	public static Canvas getCanvas()
	{
		return canvas;
	}

	public static void setCanvas(Canvas canvas)
	{
		Constants.canvas = canvas;
	}

	public static final String ECommerceBaseUrl = "http://shop.vendor.example/app/orderApi/";
	public static final String monitored = "monitored";
	public static final String reports = "reports";
	public static final String operative = "operative";
	public static final String contacts = "contacts";

	public static final String passagers = "monitored/passagers";
	public static final String in = "monitored/in";
	public static final String video = "monitored/video";

	public static final String getAction = "findAction.jhtml";
	public static final String getCustomBook = "findOrderCount.jhtml";
	public final static int	 refresh = 4;

	public static final String getUserHabit = "findConsumptionHabits.jhtml";
	public static final String getUserconsump = "findConsumptionLevel.jhtml";
	public static final String getECommerce = "findShopStatistics.jhtml";
	public static final String FindAreasByHeat = "/XQS_HOST/BaseBusinessConfig.svc/Rest/FindAreasByHot";

	
	/**
	 * A path with no scheme or host. The getTicketSell through getContacts constants below are
	 * this path plus a method name. It differs from the public, reassignable baseUrl only by case,
	 * and those constants use this private one.
	 */
	private static final String BaseUrl = "/Scenic_Host/TicketStatConfig.svc/rest/";
	private static final String apkBaseUrl = "http://www.vendor.example/vendoradmin";
	public static String baseUrl = "/ZZS200_ThirdPartySale/TicketStatService.svc/rest/";
	public static String FindCarForRCStatis = "/XQS_HOST/BaseBusinessConfig.svc/rest/FindCarForRCStatis";

	public static final String getTicketSell = BaseUrl + "GetTicketSale";
	public static final String getPassengerFlow = BaseUrl + "GetCustomersNum";
	public static final String getPassagersFrom = BaseUrl + "Gettouristsource";
	public static final String getVisitorType = BaseUrl + "Getcustomernumfortype";// 入园人类型
	public static final String getPassengerFlowTrend = BaseUrl + "GetData";// 人流量
	
	public static final String getTicketSales = BaseUrl + "Getticketsaletrend";//门票销售
	public static final String getTicketChannel = BaseUrl + "Getticketchannel";
	
	public static final String getCarArea = BaseUrl + "GetCarArea";// 下游车辆的分布
	public static final String getContacts = BaseUrl + "Getcontacts";// 常用联系人

	
	public static final String homeOrderNum = "findHotelOrder.jhtml";
	public static final String homeStayAmount = "findHotelAmount.jhtml";

	/**
	 * Both endpoints call the same GetConfig service with different keys. VideoLIstActivity reads
	 * the rtspurl value as a template containing {0}, and the keygather value as a
	 * "name,id|name,id" list.
	 */
	public static final String videoBaseUrl = "http://203.0.113.2:8012/SOAS_Host/ConfigurationService.svc/rest/GetConfig?key=rtspurl";
	public static final String videoListUrl = "http://203.0.113.2:8012/SOAS_Host/ConfigurationService.svc/rest/GetConfig?key=keygather";

	/**
	 * Concatenated from constants, so its value is fixed at compile time.
	 */
	public static final String GetNewAPKUrl = Constants.apkBaseUrl
			+ "/admin/version/getApk/checkVersion.jhtml";
	/**
	 * These action strings must match between DownloadServer, which listens for downloadAction and
	 * sends InstallAction, and whatever sends or receives them.
	 */
	public static final String downloadAction = "com.zhongjinghetian.download.www";
	public static final String InstallAction = "com.zhongjing.install.www";

	public static final int	state01	= 0;
	public static final int	state02	= 1;
	public static final int	state03	= 2;
	public static final int	state04	= 3;
	public static final int	state05	= 6;
	public static final int	state06	= 7;

	public static String SERVER_PATH = "";
	public static int	playPosition = -1;
	/**
	 * Thirteen parsed colours. Color.parseColor runs during class initialisation.
	 */
	public static int[] colors = { Color.parseColor("#C0FF8C"), Color.parseColor("#FFF78C"), Color.parseColor("#FFD08C"), Color.parseColor("#f632a1"), 
		  Color.parseColor("#eaf255"), Color.parseColor("#3410d1"), Color.parseColor("#c7d49e"),Color.parseColor("#2564e4"),
		  Color.parseColor("#87bc9d"), Color.parseColor("#23f05e"), Color.parseColor("#be5e8f"), Color.parseColor("#a4a21d"), Color.parseColor("#316f0e")};

	/**
	 * Ten drawable ids, a different count from colors.
	 */
	public static int[] images = { R.drawable.operate_num01, R.drawable.operate_num02,R.drawable.operate_num03,R.drawable.operate_num04,
	 R.drawable.operate_num05,R.drawable.operate_num06,R.drawable.operate_num07,R.drawable.operate_num08
	 ,R.drawable.operate_num09,R.drawable.operate_num010 };
	 

	 
	
	/**
	 * For example, getApkUrl("x", 3) returns GetNewAPKUrl + "?appName=" + the EncodeUrl result for
	 * "x" + "&appVersion=3".
	 */
	public static String getApkUrl(String appName, int appVersion)
	{
		return Constants.GetNewAPKUrl + "?appName="
				+ EncodeUrl.getInstance().Encode(appName) + "&appVersion="
				+ appVersion;
	}

}
