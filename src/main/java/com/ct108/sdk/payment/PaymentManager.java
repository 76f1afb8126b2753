/*
 * Builds, signs and sends payment-order requests and opens the payment UI. One shared instance
 * holds the current PayInfo, the chosen pay way, card info and the isPreOrderUnFinish flag, which
 * blocks a new order while one is pending. The form-encoded order paths take the caller's map and
 * copy chosen keys under server field names with buildOrderInfo. They then add device, app and
 * channel data, sign the map with StringUtil.signedPaymentUrl and post it through RequestHelper.
 * The platform paths instead build JSON, sign it with an MD5 over a pipe-joined string and send
 * extra headers from getPlatformHeaderMaps. startPayment checks the flag and the Context, stores
 * the pay info and lets PayHelper choose a card dialog, a common dialog or a direct quick-pay
 * start.
 */
package com.ct108.sdk.payment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.ct108.plugin.AppProtocol;
import com.ct108.plugin.TcyListenerWrapper;
import com.ct108.plugin.TcyPlugin;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.JniHelper;
import com.ct108.sdk.R;
import com.ct108.sdk.channelutils.MD5Util;
import com.ct108.sdk.core.ChannelConfigHelper;
import com.ct108.sdk.core.RequestHelper;
import com.ct108.sdk.core.SDKLogger;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.ui.Ct108Toast;
import com.ct108.sdk.payment.common.PayCardInfo;
import com.ct108.sdk.payment.common.PayHelper;
import com.ct108.sdk.payment.common.PayInfo;
import com.ct108.sdk.payment.common.PayMethod;
import com.ct108.sdk.payment.common.PayUtility;
import com.ct108.sdk.payment.common.PayWayInfo;
import com.ct108.sdk.payment.config.PayConfigurationManager;
import com.ct108.sdk.payment.ui.DialogCardPay;
import com.ct108.sdk.payment.ui.DialogCommonPay;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.sdk.util.StringUtil;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.HardwareUtil;
import com.uc108.gamecenter.commonutils.utils.JsonUtil;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.channelsdk.CtChannelInfoSDK;
import com.uc108.mobile.tcy.userlibrary.UserUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentManager {
	/**
	 * Relative paths; they are appended to RequestHelper's getPaymentBaseUrl, and createOrder
	 * switches to CARD_PAY for the two card pay ways.
	 */
	private static final String ENDPOINT_CREATEORDER = "thirdpay/createtrade.aspx";
	private static final String CARD_PAY = "cardpay/chargecard.aspx";
	
	/**
	 * 平台创单接口
	 */
	private static final String PLATFORM_CREATEORDER = "/api/channel/createtrade";
	/**
	 * These platform paths start with a slash and are appended to getNewPaymentBaseUrl, not
	 * getPaymentBaseUrl.
	 */
	private static final String PLATFORM_CALLBACK_TRADE = "/api/channel/callbacktrade";
	
	private static final String PAY_VERIFY_IMAGE = "verifycode.aspx";
	/**
	 * Ends in a query key; getShowDialogConfig appends the channel id directly after the equals
	 * sign.
	 */
	private static final String GET_DIALOG_CONFIG = "api/config/getpopconfig?channelid=";
	/**
	 * Compared as a string with the caller's Client_Id to decide whether group 66 orders keep the
	 * caller's ext_args or get the default ones.
	 */
	public static final String TCYAPP_PAY_CLIENT_ID = "100301";
	private static final String ENDPOINT_PAY_RETURN = "thirdpay/returntrade.aspx";
	private static final String CANCEL_ORDER = "api/Order/CancelOrder";

	public static final String ENDPOINT_GET_COUPONT_LIST = "api/Coupon/GetCouponList";

	/**
	 * Values for the CancelType field sent by cancelOrder.
	 */
	public static final int CANCEL_TYPE_PAY_CANCEL = 1;
	public static final int CANCEL_TYPE_PAY_FAILED = 2;
	
	/**
	 * Created eagerly, so every caller shares the fields below through getInstance.
	 */
	private static PaymentManager instance = new PaymentManager();

	private PayInfo payInfo;
	/**
	 * Set to true by the three create methods once checkPayState passes. checkPayState and
	 * startPayment reject new orders while it is true. Code outside this class can clear it only
	 * through setPreOrderUnFinish.
	 */
	private boolean isPreOrderUnFinish = false;
	private PayWayInfo payWayInfo;
	private PayCardInfo payCardInfo;

	private PaymentManager() {

	}

	public static PaymentManager getInstance() {
		return instance;
	}
	
	/**
	 * Copies every key of the "ext_info" object into betInfo and overwrites entries that share a
	 * key. A missing or JSON-null "ext_info" leaves betInfo unchanged. A value that is not an
	 * object makes org.json throw a JSONException to the caller.
	 */
	public void parserExtInfo(JSONObject jsonObject, HashMap<String, Object> betInfo) throws JSONException {
		if (jsonObject.has("ext_info") && !jsonObject.isNull("ext_info")) {

			JSONObject extInfo = jsonObject.getJSONObject("ext_info");
			if (extInfo == null) {
				return;
			}

			Iterator<String> it = extInfo.keys();
			while (it.hasNext()) {
				String key = it.next();
				betInfo.put(key, extInfo.get(key));
			}
		}
	}

	/**
	 * Runs three guards in order: signed in, non-empty pay map, no pending order. It reports the
	 * first one that fails with code -1 and returns false. It does not set the pending flag
	 * itself.
	 */
	private boolean checkPayState(Map<String, Object> payInfo, PayJsonResponse response) {
		if (!IdentityManager.getInstance().hasSignedIn()) {
			response.onFailure(-1, "用户未登录");
			return false;
		}

		if (payInfo == null || payInfo.isEmpty()) {
			response.onFailure(-1, "创建订单参数异常");
			return false;
		}

		if (isPreOrderUnFinish) {
			response.onFailure(-1, "交易订单还未完成");
			return false;
		}
		return true;
	}

	/**
	 * Same guards as the overload above, for the older callback type that reports through onFailed
	 * instead of onFailure.
	 */
	private boolean checkPayState(Map<String, Object> payInfo, OldPayJsonResponse response) {
		if (!IdentityManager.getInstance().hasSignedIn()) {
			response.onFailed(-1, "用户未登录");
			return false;
		}

		if (payInfo == null || payInfo.isEmpty()) {
			response.onFailed(-1, "创建订单参数异常");
			return false;
		}

		if (isPreOrderUnFinish) {
			response.onFailed(-1, "交易订单还未完成");
			return false;
		}
		return true;
	}

	/**
	 * Stores the pay info before the guards run, so getPayInfo reflects this request even when the
	 * guards reject it.
	 */
	public void createPluginOrder(Map<String, Object> payInfo, OldPayJsonResponse response) {
		setPayInfo(payInfo);
		if (!checkPayState(payInfo, response)) {
			return;
		}
		// The flag is set before any field is built, so a second call arriving now fails the
		// pending-order guard.
		isPreOrderUnFinish = true;

		String path = ENDPOINT_CREATEORDER;

		Map<String, Object> orderInfo = new HashMap<String, Object>();

		// The configured pay proxy is only a default way_op; a caller-supplied Way_Op copied
		// further down replaces it, because put overwrites.
		if (CT108SDKManager.getInstance().getConfigurator().getPayProxy() != null) {
			orderInfo.put("way_op", CT108SDKManager.getInstance().getConfigurator().getPayProxy());
		}

		// 支付服务所需参数
		buildOrderInfo(orderInfo, payInfo, "Role_Id", "user_id");
		// buildOrderInfo adds a field only when the source key is present, so absent caller keys
		// are left out of the request rather than sent empty.
		buildOrderInfo(orderInfo, payInfo, "Product_Price", "price");
		buildOrderInfo(orderInfo, payInfo, "Product_Id", "store_product_id");
		buildOrderInfo(orderInfo, payInfo, "Role_Name", "user_name");
		buildOrderInfo(orderInfo, payInfo, "Client_Id", "app_client_id");
		buildOrderInfo(orderInfo, payInfo, "Game_Id", "game_id");
		buildOrderInfo(orderInfo, payInfo, "Channel_Id",
				"client_channel_id");

		buildOrderInfo(orderInfo, payInfo, "third_open_id", "third_open_id");
		buildOrderInfo(orderInfo, payInfo, "user_access_token", "user_access_token");
		buildOrderInfo(orderInfo, payInfo, "third_user_channel", "third_user_channel");
		buildOrderInfo(orderInfo, payInfo, "user_type", "user_type");

		// exchange_id falls back to 1 when the caller gives no Exchange_Id.
		if (payInfo.containsKey("Exchange_Id")) {
			buildOrderInfo(orderInfo, payInfo, "Exchange_Id", "exchange_id");
		} else {
			orderInfo.put("exchange_id", 1);
		}
		buildOrderInfo(orderInfo, payInfo, "Out_Order_No", "out_order_no");

		// 其他必需参数
		orderInfo.put("mac_address", JniHelper.GetHardId());
		orderInfo.put("imei", HardwareUtil.getImei());
		orderInfo.put("system_id", HardwareUtil.getSystemId());
		orderInfo.put("input_charset", "UTF-8");
		// Without a caller OP the op field is the fixed "tcy_wap_create_tctb".
		if (payInfo.containsKey("OP")) {
			buildOrderInfo(orderInfo, payInfo, "OP", "op");
		} else {
			orderInfo.put("op", "tcy_wap_create_tctb");
		}
		if (payInfo.containsKey("Way_Op")) {
			buildOrderInfo(orderInfo, payInfo, "Way_Op", "way_op");
		}
		if (payInfo.containsKey("Way_Version_No")) {
			buildOrderInfo(orderInfo, payInfo, "Way_Version_No",
					"way_version_no");
		}

		// Stays "" when no ext_args is given, which getDefaultExtargs treats as empty and replaces
		// with a fresh JSON object.
		String extArgs = "";
		if (payInfo.containsKey("through_data")) {
			try {
				// The value arrives URL-encoded and is decoded as UTF-8. A malformed percent
				// escape throws IllegalArgumentException, which ends the request with an error
				// callback.
				orderInfo.put("through_data", URLDecoder.decode(payInfo.get("through_data").toString(), "utf-8"));
			} catch (UnsupportedEncodingException | IllegalArgumentException e) {
				SDKLogger.warn("unable to handle 'through_data'");
				response.onError(-1, new Exception("创建订单参数异常"), null);
				return;
			}
		}

		// partner_app_id is added only when the configured SDK is not "msdk" and the channel app
		// id is non-empty.
		if (!"msdk".equals(CT108SDKManager.getInstance().getConfigurator().getSdkUsing())) {
			String appId = ChannelConfigHelper.getInstance().getAppId();
			if (appId != null && !"".equals(appId)) {
				orderInfo.put("partner_app_id", appId);
			}
		}

		// 半独立版等应用渠道参数
		getPayParamsHashtable(orderInfo);

		// Runs after the channel payparams are merged, so a caller's ext_args replaces any
		// ext_args key that came from the channel config.
		if (payInfo.containsKey("ext_args")) {
			try {
				extArgs = URLDecoder.decode(payInfo.get("ext_args").toString(),
						"utf-8");
				orderInfo.put("ext_args", extArgs);
			} catch (UnsupportedEncodingException | IllegalArgumentException e) {
				SDKLogger.warn("unable to handle 'ext_args'");
				response.onFailed(-1, "创建订单参数异常");
				return;
			}
		}

		// 分组66的非同城游客户端订单需补充默认ext_args参数
		if (CT108SDKManager.getInstance().getAppInfo().getGroupId() == 66) {
			// For example, Client_Id "100301" keeps the decoded caller ext_args. A missing or
			// different Client_Id replaces it with getDefaultExtargs, which merges two platform
			// ids into that JSON.
			if (payInfo.containsKey("Client_Id") == false
					|| !TCYAPP_PAY_CLIENT_ID.equals(payInfo.get("Client_Id")
							.toString())) {
				// 设置默认的extArgs参数
				orderInfo.put("ext_args", getDefaultExtargs(
						CtGlobalDataCenter.applicationContext, extArgs));
			}
		}

		orderInfo.put("app_version_no", PackageUtilsInCommon
				.getGameVersionName());
		// A fresh nonce per request goes into the signed fields.
		orderInfo.put("nonce_str", PayUtility.getNonceStr());
		// Every configured pay param is copied as a string and overwrites any field already built
		// under the same name.
		if (CT108SDKManager.getInstance().getConfigurator().getPayParams() != null) {
			Map<String, Object> infos = CT108SDKManager.getInstance()
					.getConfigurator().getPayParams();

			Set<String> keys = infos.keySet();
			for (Iterator<String> it = keys.iterator(); it.hasNext();) {
				String key = (String) it.next();
				orderInfo.put(key, infos.get(key).toString());
			}
		}
		// Plugin extra-URL entries are merged last of the external maps, so they win over
		// configured pay params with the same key.
		if (CT108SDKManager.getInstance().getPlugin().getPayExtraUrl() != null) {
			Map<String, String> infos = CT108SDKManager.getInstance()
					.getPlugin().getPayExtraUrl();
			Set<String> keys = infos.keySet();
			for (Iterator<String> it = keys.iterator(); it.hasNext();) {
				String key = (String) it.next();
				orderInfo.put(key, infos.get(key));
			}
		}
		// Game fields are copied again after the merges, so caller values win over same-named keys
		// from pay params or extra-URL maps.
		buildOrderInfo(orderInfo, payInfo, "Game_Id", "game_id");
		buildOrderInfo(orderInfo, payInfo, "GameCode", "game_code");
		buildOrderInfo(orderInfo, payInfo, "GameVersion", "game_version_no");
		buildOrderInfo(orderInfo, payInfo, "AppCode", "app_code");
		buildOrderInfo(orderInfo, payInfo, "small_game_id", "small_game_id");

		// 支付平台ID
		orderInfo.put("source_platform_id", CT108SDKManager.getInstance()
				.getAppInfo().getPayPlatformId());
		// 支付流程版本号
		orderInfo.put("process_version_no", "2.0");
		// real_price repeats the caller's Product_Price; it is not a separately computed amount.
		buildOrderInfo(orderInfo, payInfo, "Product_Price", "real_price");

		// 发布渠道ID
		orderInfo.put("publish_channel", CtChannelInfoSDK.getInstance().getTcyChannel());

		// The signature covers every field put so far. GsClientData is added after it, so it
		// travels outside the signed set, and any field added after this line is likewise
		// unsigned.
		orderInfo.put("sign", StringUtil.signedPaymentUrl(orderInfo));
		orderInfo.put("GsClientData", getHeaderMaps(payInfo));

		String url = RequestHelper.getInstance().getPaymentBaseUrl() + path;

		// 上报CreateOrder
		try {
			// The create-order event is reported only inside the host app case, and before the
			// request is sent.
			if (ProfileManager.getInstance().isTcyApp()) {
				CommonData commonData = new CommonData();
				commonData.requestUrl = url;
				BasicEventUtil.onPoint(EventType.PAY_CREATE_ORDER, commonData);
			}
			// The posted map becomes a form-encoded body. An UnsupportedEncodingException raised
			// here is turned into an onFailed call.
			RequestHelper.getInstance().sendPriorityURLEncodedRequest(orderInfo, url,
					response);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			response.onFailed(-1, "创建订单失败");
		}
	}

	/**
	 * 插件模式下的创建平台订单接口
	 */
	public void createPluginPlatformOrder(Map<String, Object> payInfo, PayJsonResponse response) {
		// Platform variant: stores the pay info and runs the same guards, then builds a JSON body
		// and MD5 signature instead of a signed form map.
		setPayInfo(payInfo);
		if (!checkPayState(payInfo, response)) {
			return;
		}
		isPreOrderUnFinish = true;

		String path = PLATFORM_CREATEORDER;

		JSONObject orderInfo = new JSONObject();
		// Starts as an empty map and is replaced only when the plugin supplies extra-URL params,
		// so the loops below never see null from here.
		Map<String, String> sdkextArgs = new HashMap<String, String>();//接入SDK的扩展参数
		if(CT108SDKManager.getInstance().getPlugin().getPayExtraUrl() != null)
		{
			sdkextArgs = CT108SDKManager.getInstance().getPlugin().getPayExtraUrl();
		}

		try {
			JSONObject throughDatas = new JSONObject();
			throughDatas.put("platform_app_client_id", CT108SDKManager.getInstance().getConfigurator().getPayAppClientId());//PayAppClientId
			throughDatas.put("platform_cooperate_way_id", CT108SDKManager.getInstance().getAppInfo().getPlatCooperateWayId());//PlatCooperateWayId
			// user_type comes from the caller first, else from the plugin extras. Integer.valueOf
			// throws on a non-numeric value, and the outer catch turns that into a parameter-error
			// failure.
			if(payInfo.containsKey("user_type")) 
			{
				throughDatas.put("user_type", Integer.valueOf(payInfo.get("user_type").toString()));
			}
			else if(sdkextArgs != null && sdkextArgs.containsKey("user_type"))
			{
				throughDatas.put("user_type", Integer.valueOf(sdkextArgs.get("user_type")));
			}
			// The same product name fills both subject and body, and both are left out when
			// ProductName is absent.
			if(payInfo.get("ProductName") != null){
				throughDatas.put("product_subject", payInfo.get("ProductName"));
				throughDatas.put("product_body", payInfo.get("ProductName"));
			}
			throughDatas.put("user_access_token" , AppProtocol.getInstance().getAccessToken());
			throughDatas.put("store_product_id", payInfo.get("ChannelShopProductId"));

			// Holds the partner app id, the channel product id and every plugin extra-URL entry;
			// plugin keys overwrite the first two if they share a name.
			JSONObject json_PayExtInfo = new JSONObject();//支付扩展参数Json格式
			json_PayExtInfo.put("partner_app_id", ChannelConfigHelper.getInstance().getAppId());
			json_PayExtInfo.put("store_product_id", payInfo.get("ChannelShopProductId"));

			//把SDK扩展的参数加入到Json的PayExtInfo
			if(sdkextArgs != null)
			{
				Set<String> keys = sdkextArgs.keySet();
				for (Iterator<String> it = keys.iterator(); it.hasNext();) {
					String key = (String) it.next();
					json_PayExtInfo.put(key, sdkextArgs.get(key));
				}
			}

			// Both nested objects are sent as JSON strings, and the same string forms are fed into
			// the signature below, so the body and the signature must use identical
			// serialisations.
			orderInfo.put("ThroughData", throughDatas.toString());
			orderInfo.put("PayExtInfo", json_PayExtInfo.toString());
            orderInfo.put("AppCode", CT108SDKManager.getInstance().getAppInfo().getGameAggregationCode());
            orderInfo.put("PaySourceId", "105001");
			orderInfo.put("AppClientId", "100503");
			orderInfo.put("ClientChannelId", CtChannelInfoSDK.getInstance().getTcyPayChannel());
			orderInfo.put("UserId", ProfileManager.getInstance().getUserProfile().getUserId());

			orderInfo.put("PayMode", 1);
			// OrderMoney and PayMoney both take the caller's Price; org.json's put drops the key
			// when the value is null.
			orderInfo.put("OrderMoney",payInfo.get("Price"));
			orderInfo.put("PayMoney",payInfo.get("Price"));
			orderInfo.put("ProductId", payInfo.get("GameShopProductId"));
			orderInfo.put("ProductType", 3);//For Item
			orderInfo.put("GameId", 915);
			orderInfo.put("GameCode", "yxhe");

			// PayWayAlias is sent only when a pay proxy is configured.
			if (CT108SDKManager.getInstance().getConfigurator().getPayProxy() != null) 
			{
				orderInfo.put("PayWayAlias", CT108SDKManager.getInstance().getConfigurator().getPayProxy());
			}

			// Of the configured pay params only way_version_no is used here, renamed to
			// PayWayVersionNo.
			if (CT108SDKManager.getInstance().getConfigurator().getPayParams() != null) 
			{
				Map<String, Object> infos = CT108SDKManager.getInstance().getConfigurator().getPayParams();

				if (infos.containsKey("way_version_no")) {
					orderInfo.put("PayWayVersionNo", infos.get("way_version_no"));
				}
			}

			// 添加时间
			long ts = System.currentTimeMillis();
			// The same ts value goes into the body and the signature string, so the two cannot
			// differ.
			orderInfo.put("Timestamp", ts);
			// 签名串：各字段以|分隔，末尾加密钥后取MD5
			StringBuffer SignString = new StringBuffer();

			// The string is built as Key=value| pairs in alphabetical key order, then the secret
			// is appended, and the MD5 of the whole string becomes Sign. For example, a Price of 6
			// contributes "OrderMoney=6|". A missing value is appended as "null", and changing any
			// value, key or the order changes the digest.
			SignString.append("DeviceId=").append(HardwareUtil.getImei()).append("|");
			SignString.append("OrderMoney=").append(payInfo.get("Price")).append("|");
			SignString.append("PayExtInfo=").append(json_PayExtInfo.toString()).append("|");
			SignString.append("ProductId=").append(payInfo.get("GameShopProductId")).append("|");
			SignString.append("ThroughData=").append(throughDatas.toString()).append("|");
			SignString.append("Timestamp=").append(ts).append("|");
			SignString.append("UserId=").append(ProfileManager.getInstance().getUserProfile().getUserId()).append("|");
			SignString.append("<TRADE_SIGN_SECRET>");
			orderInfo.put("Sign", MD5Util.md5(SignString.toString()));
		} catch (Exception e) {
			e.printStackTrace();
			response.onFailure(-1, "创建订单参数异常");
			return;
		}

		String url = RequestHelper.getInstance().getNewPaymentBaseUrl() + path;

		// 上报CreateOrder
		try {
			if (ProfileManager.getInstance().isTcyApp()) {
				CommonData commonData = new CommonData();
				commonData.requestUrl = url;
				BasicEventUtil.onPoint(EventType.PAY_CREATE_ORDER, commonData);
			}
			// The JSON body goes out as a string together with the device and check-code headers
			// from getPlatformHeaderMaps.
			RequestHelper.getInstance().sendPlatformJsonRequest(orderInfo.toString(), url,
					response, getPlatformHeaderMaps(payInfo));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			response.onFailure(-1, "创建订单失败");
		}

	}

	/**
	 * 平台订单支付结果回调
	 */
	public void PlatformCallbackTrade(Map<String, Object> payInfo, PayJsonResponse response) {
		// Reports the client-side pay result of a platform order. It does not read or change the
		// pending flag.
		String url = RequestHelper.getInstance().getNewPaymentBaseUrl() + PLATFORM_CALLBACK_TRADE;

		JSONObject orderInfo = new JSONObject();
		try {
			// A null from the caller's map makes org.json's put drop the key, yet the signature
			// string below appends such a value as "null".
			orderInfo.put("OrderNo", payInfo.get("OrderNo"));
			orderInfo.put("OrderSign", payInfo.get("OrderSign"));
			orderInfo.put("ClientPayStatus", payInfo.get("ClientPayStatus"));
			orderInfo.put("ClientPayCode", payInfo.get("ClientPayCode"));	
			orderInfo.put("CallBackData", payInfo.get("CallBackData"));		    	    
			long ts = System.currentTimeMillis();
			orderInfo.put("Timestamp", ts);
			// Sign：以|分隔各字段，末尾加密钥后取MD5
			StringBuffer SignString = new StringBuffer();
			// Only CallBackData, ClientPayStatus, DeviceId, OrderNo and Timestamp are signed, in
			// alphabetical order; OrderSign and ClientPayCode are sent without being covered.
			SignString.append("CallBackData=").append(payInfo.get("CallBackData")).append("|");
			SignString.append("ClientPayStatus=").append(payInfo.get("ClientPayStatus")).append("|");
			SignString.append("DeviceId=").append(HardwareUtil.getImei()).append("|");
			SignString.append("OrderNo=").append(payInfo.get("OrderNo")).append("|");
			SignString.append("Timestamp=").append(ts).append("|");
			SignString.append("<TRADE_SIGN_SECRET>");
			orderInfo.put("Sign", MD5Util.md5(SignString.toString()));

			RequestHelper.getInstance().sendPriorityPostJsonRequest(orderInfo,
					url, response, getPlatformHeaderMaps(payInfo));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the header map for the platform requests: game context JSON, device and OS data, the
	 * caller's access token, the user id and a time-based check code.
	 */
	private Map getPlatformHeaderMaps(Map<String, Object> payInfo) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("GsClientData", getHeaderMaps(payInfo));
		params.put("Imei", HardwareUtil.getImei());
		params.put("Os", "1");
		params.put("OsVer", Build.VERSION.RELEASE);
		params.put("HardInfo", getMobileHardInfo().toString());
		params.put("Net", String.valueOf(NetUtils.getNetWorkType()));
		params.put("Package", CtGlobalDataCenter.applicationContext.getPackageName());
		params.put("AppVer", PackageUtilsInCommon.getVersionName());
		// The access token is read from the caller's user_access_token entry, not from AppProtocol
		// as the platform order body does.
		params.put("Ak", payInfo.get("user_access_token"));
		params.put("UId", String.valueOf(ProfileManager.getInstance().getUserProfile().getUserId()));
		params.put("Channel", CtChannelInfoSDK.getInstance().getTcyChannel());
		// Ts and CheckCode share this timestamp. CheckCode is the MD5 of "userId|imei|ts|"
		// followed by the secret; for example, user 123 gives "123|<imei>|<ts>|" before the
		// secret.
		long ts = System.currentTimeMillis();
		params.put("Ts", String.valueOf(ts));
		StringBuffer CheckCodeString = new StringBuffer();				
		CheckCodeString.append(ProfileManager.getInstance().getUserProfile().getUserId()).append("|");
		CheckCodeString.append(HardwareUtil.getImei()).append("|");
		CheckCodeString.append(ts).append("|");
		CheckCodeString.append("<CHECK_CODE_SECRET>");
		params.put("CheckCode", MD5Util.md5(CheckCodeString.toString()));
		return params;
	}

	/**
	 * Gathers game, recommending-game, app and device context into a JSON string that is sent as
	 * GsClientData in the form orders and the platform headers. Each caller key is copied only
	 * when present.
	 */
	private String getHeaderMaps(Map<String, Object> payInfo) {
		HashMap<String, Object> params = new HashMap<String, Object>(
				15);
		buildOrderInfo(params, payInfo, "Game_Id", "GameId");
		buildOrderInfo(params, payInfo, "GameCode", "GameCode");
		buildOrderInfo(params, payInfo, "GameVersion", "GameVers");
		buildOrderInfo(params, payInfo, "RecomGameId", "RecomGameId");
		buildOrderInfo(params, payInfo, "RecomGameCode", "RecomGameCode");
		buildOrderInfo(params, payInfo, "RecomGameVers", "RecomGameVers");
		params.put("GroupId", CT108SDKManager.getInstance().getAppInfo()
				.getGroupId());
		// Sent as an int; -1 means the channel string could not be parsed.
		params.put("Channel", getTcyChannel());

		// 加HardId
		params.put("HardId", UserUtils.getHardID());

		// 增加MobileHardInfo
		params.put("MobileHardInfo", getMobileHardInfo());

		// 当前平台信息
		params.put("PkgType", CT108SDKManager.getInstance().getAppInfo()
				.getPackageType());
		params.put("FromAppId", CT108SDKManager.getInstance()
				.getAppInfo().getAppId());
		params.put("FromAppCode",
				CT108SDKManager.getInstance().getAppInfo().getAppCode());
		params.put("FromAppVers", PackageUtilsInCommon.getVersionName());
		// 当前游戏信息
		params.put("AppId",
				CT108SDKManager.getInstance().getAppInfo().getGameAppID());
		params.put("AppCode", CT108SDKManager.getInstance().getAppInfo()
				.getGameAggregationCode());
		params.put("AppVers", PackageUtilsInCommon.getGameVersionName());
		// 操作系统类型
		params.put("OsType", 1);
		// 第三方平台
		params.put("ThirdPfVers", TcyPlugin.getInstance().getPlugin().getThirdPfVers());
		params.put("UnionMiniGameId", 0);
		return JsonUtil.mapToJsonString(params);
	}

	/**
	 * 获取渠道号，解析失败时返回-1
	 */
	private int getTcyChannel() {
		// Stays -1 when the channel string is null or non-numeric, because Integer.valueOf throws
		// and the exception is only logged.
		int tcyChannel = -1;
		try {
			tcyChannel = Integer.valueOf(CtChannelInfoSDK.getInstance().getTcyChannel());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tcyChannel;
	}

	/**
	 * 设备硬件信息
	 */
	private JSONObject getMobileHardInfo() {
		// Fills each device field separately; a JSONException stops filling but still returns what
		// was added so far.
		JSONObject Json = new JSONObject();
		try {
			Json.put("ImeiId", HardwareUtil.getImei());
			Json.put("WifiId", HardwareUtil.getWifiId());
			Json.put("ImsiId", HardwareUtil.getImsi());
			Json.put("SimSerialNo", HardwareUtil.getSimSerialNumber());
			Json.put("SystemId", HardwareUtil.getSystemId());
			// AndroidId repeats the SystemId value.
			Json.put("AndroidId", HardwareUtil.getSystemId());

			// 由SystemId、IMSI、IMEI的hashCode生成设备UUID
			long systemID = 0;
			// A missing IMSI or IMEI counts as hash 0, so the UUID is still built.
			long imsi = 0;
			long imei = 0;

			systemID = HardwareUtil.getSystemId() != null ? HardwareUtil
					.getSystemId().hashCode() : 0L;
			imsi = HardwareUtil.getImsi() != null ? HardwareUtil.getImsi()
					.hashCode() : 0;
			imei = HardwareUtil.getImei() != null ? HardwareUtil.getImei()
					.hashCode() : 0;

			// The IMSI hash fills the high 32 bits of the low half and the masked IMEI hash fills
			// its low 32 bits; the mask keeps a negative IMEI hash from sign-extending over the
			// IMSI bits. For example, an IMSI hash of 1 and an IMEI hash of -1 give
			// 0x00000001FFFFFFFF.
			UUID uuid = new UUID(systemID, (imsi << 32) | (imei & 0xffffffffL));
			Json.put("UnionID", uuid);

			Json.put("MacSerialNo", HardwareUtil.getWifiId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return Json;
	}

	/**
	 * Non-plugin form order path. Unlike createPluginOrder it does not store the pay info, it
	 * supports card fields and card routing, and it copies pay params without converting them to
	 * strings.
	 */
	public void createOrder(Map<String, Object> payInfo,
			OldPayJsonResponse response) {
		// Rewrites RecomGameId in the caller's own map as an Integer; if parsing fails the
		// original value stays.
		if (payInfo.containsKey("RecomGameId")) {
			try {
				payInfo.put("RecomGameId", Integer.parseInt(payInfo.get("RecomGameId").toString()));
			}catch (Exception e) {
				e.printStackTrace();
			}

		}
		if (!checkPayState(payInfo, response)) {
			return;
		}
		// Set only after the guards pass, as in the other create methods.
		isPreOrderUnFinish = true;

		String path = ENDPOINT_CREATEORDER;

		Map<String, Object> orderInfo = new HashMap<String, Object>();
		// 支付服务所需参数
		buildOrderInfo(orderInfo, payInfo, "Role_Id", "user_id");
		buildOrderInfo(orderInfo, payInfo, "Product_Price", "price");
		// This path sends the product as buy_props_id, where the plugin path uses
		// store_product_id.
		buildOrderInfo(orderInfo, payInfo, "Product_Id", "buy_props_id");
		buildOrderInfo(orderInfo, payInfo, "Role_Name", "user_name");
		buildOrderInfo(orderInfo, payInfo, "Client_Id", "app_client_id");
		buildOrderInfo(orderInfo, payInfo, "Channel_Id", "client_channel_id");

		if (payInfo.containsKey("Exchange_Id")) {
			buildOrderInfo(orderInfo, payInfo, "Exchange_Id", "exchange_id");
		} else {
			orderInfo.put("exchange_id", 1);
		}
		buildOrderInfo(orderInfo, payInfo, "Out_Order_No", "out_order_no");

		// 其他必需参数
		orderInfo.put("mac_address", JniHelper.GetHardId());
		orderInfo.put("imei", HardwareUtil.getImei());
		orderInfo.put("system_id", HardwareUtil.getSystemId());
		orderInfo.put("input_charset", "UTF-8");
		if (payInfo.containsKey("OP")) {
			buildOrderInfo(orderInfo, payInfo, "OP", "op");
		} else {
			orderInfo.put("op", "tcy_wap_create_tctb");
		}

		// The two card pay ways switch the endpoint to CARD_PAY. For example, Way_Op
		// "way_wap_gamecardall" posts to cardpay/chargecard.aspx, while any other value keeps
		// thirdpay/createtrade.aspx.
		if (payInfo.containsKey("Way_Op")) {
			String wayOp = payInfo.get("Way_Op").toString();
			if (wayOp.equals("way_wap_changtangcardall")
					|| wayOp.equals("way_wap_gamecardall")) {
				path = CARD_PAY;
			}
			buildOrderInfo(orderInfo, payInfo, "Way_Op", "way_op");
		}

		if (payInfo.containsKey("Way_Version_No")) {
			buildOrderInfo(orderInfo, payInfo, "Way_Version_No",
					"way_version_no");
		}

		// allCardPayTypeParams
		if (payInfo.containsKey("card_no")) {
			// Card number, password and verify-code fields are forwarded only when the caller
			// supplies them.
			buildOrderInfo(orderInfo, payInfo, "card_no", "card_no");
		}
		if (payInfo.containsKey("card_pwd")) {
			buildOrderInfo(orderInfo, payInfo, "card_pwd", "card_pwd");
		}
		if (payInfo.containsKey("verify_code_key")) {
			buildOrderInfo(orderInfo, payInfo, "verify_code_key",
					"verify_code_key");
		}
		if (payInfo.containsKey("verify_code")) {
			buildOrderInfo(orderInfo, payInfo, "verify_code", "verify_code");
		}

		String extArgs = "";
		// Same decoding rule as the plugin path: a malformed escape ends the request with
		// onFailed.
		if (payInfo.containsKey("through_data")) {
			try {
				orderInfo.put("through_data", URLDecoder.decode(payInfo.get("through_data").toString(), "utf-8"));
			} catch (UnsupportedEncodingException | IllegalArgumentException e) {
				SDKLogger.warn("unable to handle 'through_data'");
				response.onFailed(-1, "创建订单参数异常");
				return;
			}
		}

		if (payInfo.containsKey("ext_args")) {
			try {
				extArgs = URLDecoder.decode(payInfo.get("ext_args").toString(),
						"utf-8");
				orderInfo.put("ext_args", extArgs);
			} catch (UnsupportedEncodingException | IllegalArgumentException e) {
				SDKLogger.warn("unable to handle 'ext_args'");
				response.onFailed(-1, "创建订单参数异常");
				return;
			}
		}

		// 分组66的非同城游客户端订单需补充默认ext_args参数
		if (CT108SDKManager.getInstance().getAppInfo().getGroupId() == 66) {
			if (payInfo.containsKey("Client_Id") == false
					|| !TCYAPP_PAY_CLIENT_ID.equals(payInfo.get("Client_Id")
							.toString())) {
				// 设置默认的extArgs参数
				orderInfo.put("ext_args", getDefaultExtargs(
						CtGlobalDataCenter.applicationContext, extArgs));
			}
		}

		orderInfo.put("app_version_no", PackageUtilsInCommon
				.getGameVersionName());
		orderInfo.put("nonce_str", PayUtility.getNonceStr());

		// Here partner_app_id comes only from the caller, not from the channel config.
		if (payInfo.containsKey("partner_app_id")) {
			buildOrderInfo(orderInfo, payInfo, "partner_app_id",
					"partner_app_id");
		}
		// Pay params are copied as their original objects and overwrite same-named fields built
		// above.
		if (CT108SDKManager.getInstance().getConfigurator().getPayParams() != null) {
			Map<String, Object> infos = CT108SDKManager.getInstance()
					.getConfigurator().getPayParams();

			Set<String> keys = infos.keySet();
			for (Iterator<String> it = keys.iterator(); it.hasNext();) {
				String key = (String) it.next();
				orderInfo.put(key, infos.get(key));
			}
		}
		if (CT108SDKManager.getInstance().getPlugin().getPayExtraUrl() != null) {
			Map<String, String> infos = CT108SDKManager.getInstance()
					.getPlugin().getPayExtraUrl();
			Set<String> keys = infos.keySet();
			for (Iterator<String> it = keys.iterator(); it.hasNext();) {
				String key = (String) it.next();
				orderInfo.put(key, infos.get(key));
			}
		}

		// Copied again after the merges so caller game fields win over same-named config keys.
		buildOrderInfo(orderInfo, payInfo, "Game_Id", "game_id");
		buildOrderInfo(orderInfo, payInfo, "GameCode", "game_code");
		buildOrderInfo(orderInfo, payInfo, "GameVersion", "game_version_no");
		buildOrderInfo(orderInfo, payInfo, "AppCode", "app_code");
		buildOrderInfo(orderInfo, payInfo, "small_game_id", "small_game_id");

		// 支付平台ID
		orderInfo.put("source_platform_id", CT108SDKManager.getInstance()
				.getAppInfo().getPayPlatformId());

		// process_version_no is sent only when the pay config enables the game-shop flow.
		if (PayConfigurationManager.getInstance().payConfigBean.useGameShopProcess) {
			orderInfo.put("process_version_no", "2.0");
		}

		if (payInfo.containsKey("coupon_no")) {
			buildOrderInfo(orderInfo, payInfo, "coupon_no", "coupon_no");
		}

		if (payInfo.containsKey("real_price")) {
			buildOrderInfo(orderInfo, payInfo, "real_price", "real_price");
		}

		// For the channel build, "way_wap_weixin_secure" is rewritten to "way_wap_weixin_web" with
		// blank return_url, way_version_no and partner_app_id, and return_scheme set to the game
		// aggregation code. This runs before signing, so the signature covers the rewritten
		// values.
		if(CT108SDKManager.getInstance().getConfigurator().isTcyChannel() && payInfo.containsKey("Way_Op") && payInfo.get("Way_Op").equals("way_wap_weixin_secure")){
			orderInfo.put("return_url", "");
			orderInfo.put("return_scheme",CT108SDKManager.getInstance().getAppInfo().getGameAggregationCode());
			orderInfo.put("way_version_no","");
			orderInfo.put("way_op","way_wap_weixin_web");
			orderInfo.put("partner_app_id","");
		}

		// 发布渠道ID
		orderInfo.put("publish_channel", CtChannelInfoSDK.getInstance().getTcyChannel());

		// As in the plugin path, GsClientData is added after signing and is not covered by the
		// sign field.
		orderInfo.put("sign", StringUtil.signedPaymentUrl(orderInfo));
		orderInfo.put("GsClientData", getHeaderMaps(payInfo));

		// path is CARD_PAY when the card branch above matched.
		String url = RequestHelper.getInstance().getPaymentBaseUrl() + path;

		// 上报CreateOrder
		try {
			if (ProfileManager.getInstance().isTcyApp()) {
				CommonData commonData = new CommonData();
				commonData.requestUrl = url;
				BasicEventUtil.onPoint(EventType.PAY_CREATE_ORDER, commonData);
			}

			RequestHelper.getInstance().sendPriorityURLEncodedRequest(orderInfo, url,
					response);
		} catch (UnsupportedEncodingException e) {
			SDKLogger.info("创建订单失败:"+e.toString());
			response.onFailed(-1, "创建订单失败");
		}
	}
	/**
	 * Plain GET to the verify-image endpoint with no parameters; the response callback receives
	 * the JSON.
	 */
	public void getPayVerifyImage(OldPayJsonResponse response) {
		SDKLogger.info("start getVerifyImage request");
		String url = RequestHelper.getInstance().getPaymentBaseUrl() + PAY_VERIFY_IMAGE;
		RequestHelper.getInstance().sendPriorityGetJsonRequest(url, response);
	}

	/**
	 * 从服务端获取显示支付引导框的参数
	 */
	public void getShowDialogConfig(String channelId, BaseListener.Listener<JSONObject> response) {
		// The channel id is concatenated without URL-encoding.
		String url = RequestHelper.getInstance().getPaymentBaseUrl() + GET_DIALOG_CONFIG + channelId;
		RequestHelper.getInstance().sendPriorityGetJsonRequest(url, response);
	}

	/**
	 * Builds the return-trade query from the third-party result map and signs it before merging
	 * the pay params.
	 */
	public void onPayReturn(HashMap<String, Object> payMap, BaseListener.Listener<JSONObject> response) {
		Map<String, Object> returnOrderParam = new HashMap<String, Object>();
		returnOrderParam.put("way_op", payMap.get("way_op"));
		returnOrderParam.put("input_charset", "UTF-8");
		returnOrderParam.put("app_client_id", payMap.get("app_client_id"));
		returnOrderParam.put("order_no", payMap.get("order_no"));
		returnOrderParam.put("client_pay_status",
				payMap.get("client_pay_status"));
		returnOrderParam.put("call_back_data", payMap.get("call_back_data"));

		// way_version_no is forwarded only when it is non-null, non-empty and not "0"; for example
		// "0" is left out, while "2" is kept.
		Object wayVersionValue = payMap.get("way_version_no");
		String wayVersion = wayVersionValue != null ? wayVersionValue.toString() : null;
		if (wayVersion != null && !"".equals(wayVersion) && !"0".equals(wayVersion)) {
			returnOrderParam.put("way_version_no", payMap.get("way_version_no"));
		}

		returnOrderParam.put("nonce_str", payMap.get("nonce_str"));
		// Signed before the pay params are merged, so those params are sent but not covered by the
		// signature.
		returnOrderParam.put("sign", StringUtil.signedPaymentUrl(returnOrderParam));

		if (CT108SDKManager.getInstance().getConfigurator().getPayParams() != null)
		{
			Map<String, Object> infos = CT108SDKManager.getInstance()
					.getConfigurator().getPayParams();

			Set<String> keys = infos.keySet();
			for (Iterator<String> it = keys.iterator(); it.hasNext();) {
				String key = it.next();
				// Null keys from the pay params are skipped rather than put into the query.
				if (key == null) {
					continue;
				}
				returnOrderParam.put(key, infos.get(key));
			}
		}

		String url = RequestHelper.getInstance().getPaymentBaseUrl() + ENDPOINT_PAY_RETURN;
		RequestHelper.getInstance().sendGetJsonRequest(returnOrderParam, url, response);
	}

	/**
	 * Copies every callback entry as it is, then signs the whole set. Unlike onPayReturn, no pay
	 * params are added.
	 */
	public void onChannelPayReturn(HashMap<String, Object> callbackParam, BaseListener.Listener<JSONObject> response) {
		Map<String, Object> returnOrderParam = new HashMap<String, Object>();
		Iterator iter = callbackParam.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			Object val = entry.getValue();
			returnOrderParam.put((String) entry.getKey(), (Object) val);
		}

		returnOrderParam.put("sign", StringUtil.signedPaymentUrl(returnOrderParam));
		String url = RequestHelper.getInstance().getPaymentBaseUrl() + ENDPOINT_PAY_RETURN;
		RequestHelper.getInstance().sendGetJsonRequest(returnOrderParam, url, response);
	}

	/**
	 * 将渠道配置中的payparams写入支付参数表
	 */
	@SuppressWarnings("unchecked")
	private void getPayParamsHashtable(Map<String, Object> orderInfo) {

		// Merges the "payparams" object from the channel config into orderInfo with every value
		// converted to a string. It does nothing when the map or the config object is null.
		if (orderInfo == null) {
			return;
		}

		JSONObject jResultObj = ChannelConfigHelper.getInstance()
				.getPayParamsHashtable();
		if (jResultObj == null) {
			return;
		}

		try {
			if (jResultObj.has("payparams")) {

				JSONObject jPayparams = jResultObj.getJSONObject("payparams");
				Iterator<String> it = jPayparams.keys();
				while (it.hasNext()) {
					String key = it.next();
					String value = "";
					try {
						// A value that cannot be read is written as "" rather than skipped.
						value = jPayparams.get(key).toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					orderInfo.put(key, value);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds the platform app client id and cooperate-way id to the caller's ext_args JSON. An empty
	 * string, null or "{}" gives a new object holding just those two keys; for example, {"a":1}
	 * becomes {"a":1,"platform_app_client_id":...,"platform_cooperate_way_id":...}.
	 */
	private String getDefaultExtargs(Context context, String extArgs) {
		int platCooperateWayId = CT108SDKManager.getInstance().getAppInfo()
				.getPlatCooperateWayId();

		try {

			JSONObject json = null;
			if (extArgs == null || extArgs.equals("") || extArgs.equals("{}")) {
				json = new JSONObject();
				json.put("platform_app_client_id", CT108SDKManager.getInstance().getConfigurator().getPayAppClientId());
				json.put("platform_cooperate_way_id",
						platCooperateWayId);
			} else {
				json = new JSONObject(extArgs);
				json.put("platform_app_client_id", CT108SDKManager.getInstance().getConfigurator().getPayAppClientId());
				json.put("platform_cooperate_way_id",
						platCooperateWayId);
			}

			// Existing keys with these two names are overwritten by the configured ids.
			return json.toString();

		} catch (Exception e) {
			SDKLogger.warn("failed to generate default parameters for TCY Application");
			e.printStackTrace();
		}

		// Reached only when extArgs is not valid JSON or a put fails; the undecorated value is
		// returned as it is.
		return extArgs;
	}

	/**
	 * Entry point for a payment: rejects the request when an order is pending, payInfo is missing
	 * or the context is not an Activity. Each rejection reports code 9 to the listener, plus a
	 * PAY_START event in the host app case.
	 */
	public void startPayment(Map<String, Object> payInfo, Context context) {
		if (isPreOrderUnFinish) {
			TcyListenerWrapper.getInstance().onCallback(9, "上一订单正在进行中", null);
			if (ProfileManager.getInstance().isTcyApp()) {
				BasicEventUtil.onPoint(EventType.PAY_START, 1000, "上一订单正在进行中");
			}
			return;
		}

		if (payInfo == null) {
			TcyListenerWrapper.getInstance().onCallback(9, "支付参数缺失", null);
			if (ProfileManager.getInstance().isTcyApp()) {
				BasicEventUtil.onPoint(EventType.PAY_START, 1000, "支付参数缺失");
			}
			return;
		}

		Activity mActivity;
		try
		{
			// The cast is how non-Activity contexts are detected; a ClassCastException leads to
			// the "not a game Activity" callback.
			mActivity = (Activity)context;
		}
		catch (ClassCastException e)
		{
            TcyListenerWrapper.getInstance().onCallback(9, "当前非游戏Activity", null);
			if (ProfileManager.getInstance().isTcyApp()) {
				BasicEventUtil.onPoint(EventType.PAY_START, 1000, "当前非游戏Activity");
			}
			return;
		}

		// 0 means no quick pay way was requested; a QuickPayWay value is parsed from its string
		// form.
		int selectPayType = 0;
		if (payInfo.containsKey("QuickPayWay")) {
			selectPayType = Integer.valueOf(payInfo.get("QuickPayWay").toString());
		}

		//根据快捷方式选择弹窗样式
		int myPayType = PayHelper.chooseDialog(selectPayType);
		// Stored only after the checks pass and before any dialog is created, so getPayInfo
		// returns this request's data from here on.
		setPayInfo(payInfo);

		switch (myPayType) {
		case PayHelper.DIALOG_CARD_PAY:
			// 点卡支付
			new DialogCardPay(mActivity).show();
			break;
		case PayHelper.DIALOG_COMMON_PAY:
			// 通用支付
			new DialogCommonPay(mActivity).show();
			break;
		case PayHelper.QUICK_PAY:
			//快捷方式直接用第一层的样式
			PayWayInfo quickPayWayInfo = null;
			// A positive requested way is looked up directly; otherwise the lookup uses
			// PayHelper's current quick-pay id.
			if (selectPayType > 0) {
				quickPayWayInfo = PayHelper.getQuickPayWayInfo(CtGlobalDataCenter.applicationContext, selectPayType);
			} else {
				quickPayWayInfo = PayHelper.getQuickPayWayInfo(CtGlobalDataCenter.applicationContext, PayHelper.CURRENT_QUICK_PAY_ID);
			}

			// No matching pay way: shows a toast, clears the pending flag, and reports failure
			// code 9.
			if(quickPayWayInfo == null){
				Ct108Toast.makeText(CtGlobalDataCenter.applicationContext, R.string.ct108_java_unsupport_pay_toast,Toast.LENGTH_SHORT).show();
				PaymentManager.getInstance().setPreOrderUnFinish(false);
				TcyListenerWrapper.getInstance().onCallback(9, "支付失败", null);
				if (ProfileManager.getInstance().isTcyApp()) {
					BasicEventUtil.onPoint(EventType.PAY_THIRD_RESULT, 1000, "不支持支付方式 : " + payInfo.get("QuickPayWay"));
				}
				return;
			}
			new DialogCommonPay(mActivity).startPay(quickPayWayInfo);
			break;
		// Any other dialog type from PayHelper means no usable pay way; the user sees a toast and
		// the listener receives code 9.
		default:
			Ct108Toast
					.makeText(mActivity,  "您的手机没有可用的支付方式", Toast.LENGTH_SHORT)
					.show();
			TcyListenerWrapper.getInstance().onCallback(9, "支付失败", null);
			if (ProfileManager.getInstance().isTcyApp()) {
				BasicEventUtil.onPoint(EventType.PAY_THIRD_RESULT, 1000, "没有可用的支付方式 : " + payInfo.get("QuickPayWay"));
			}
			break;
		}
	}

	/**
	 * Copies srcKey's value into dstInfo under dstKey only when srcKey is present. A present key
	 * with a null value is still copied as null, and a repeated call overwrites the earlier value.
	 */
	private void buildOrderInfo(Map<String, Object> dstInfo,
			Map<String, Object> srcInfo, String srcKey, String dstKey) {
		if (srcInfo.containsKey(srcKey)) {
			dstInfo.put(dstKey, srcInfo.get(srcKey));
		}
	}

	public PayInfo getPayInfo() {
		return payInfo;
	}

	/**
	 * Each call wraps the given map in a new PayInfo and replaces the previous one.
	 */
	public void setPayInfo(Map<String, Object> payInfo) {
		this.payInfo = new PayInfo(payInfo);
	}

	public boolean isPreOrderUnFinish() {
		return isPreOrderUnFinish;
	}

	/**
	 * Setting this to false lets checkPayState and startPayment accept a new order.
	 */
	public void setPreOrderUnFinish(boolean isPreOrderUnFinish) {
		this.isPreOrderUnFinish = isPreOrderUnFinish;
	}

	public PayWayInfo getPayWayInfo() {
		return payWayInfo;
	}

	public void setPayWayInfo(PayWayInfo payWayInfo) {
		this.payWayInfo = payWayInfo;
	}

	public PayCardInfo getPayCardInfo() {
		return payCardInfo;
	}

	public void setPayCardInfo(PayCardInfo payCardInfo) {
		this.payCardInfo = payCardInfo;
	}

	/**
	 * Requires a stored PayInfo, because gameId and gameCode are read from it. The proxy order
	 * number comes from PayMethod's static field.
	 */
	public void cancelOrder(int cancelType, PayJsonResponse response) {
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("GameId", payInfo.gameId);
		params.put("GameCode", payInfo.gameCode);
		params.put("UserId", ProfileManager.getInstance()
				.getUserProfile().getUserId());
		params.put("SourcePlatformId", CT108SDKManager.getInstance()
				.getAppInfo().getPayPlatformId());
			
		params.put("CancelType", cancelType);
		params.put("ProxyOrderNo", PayMethod.proxyOrderNo);
				
		// The sign is computed from the map before Sign is added, so Sign is not part of its own
		// input.
		params.put("Sign", PayUtility.getCancleOrderSign(params));
			
		// The map is converted to JSON only after signing, and the JSON is posted to the relative
		// cancel path.
		JSONObject one_json = JsonUtil.mapToJson(params);
			
		String url = RequestHelper.getInstance().getPaymentBaseUrl()+ CANCEL_ORDER;
		RequestHelper.getInstance().sendPriorityPostJsonRequest(one_json, url, response);
	}
}
