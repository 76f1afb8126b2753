/*
 * Defines the contract each channel plugin subclass fulfils for login, account, payment and exit,
 * with no-op or fixed-value defaults for the optional hooks, and carries the shared order-creation
 * flow. startPay reads the "payType" entry and sends a request through the PaymentManager
 * singleton for either a platform order or a game order. Each response handler clears the
 * manager's pre-order-unfinished flag and reports through OrderCreateCallback.OnCreateResult: 0
 * for success, -2 for a rejected or failed request, -3 for an unreadable reply. On success it also
 * records the order number on the TcyPlugin singleton. When ProfileManager reports the TCY app,
 * each outcome is logged as a PAY_CREATE_ORDER event.
 */
package com.ct108.plugin;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.ct108.plugin.callback.GamePayCallback;
import com.ct108.plugin.callback.LogoutCallback;
import com.ct108.plugin.callback.OrderCreateCallback;
import com.ct108.plugin.callback.RealNameCallBack;
import com.ct108.sdk.R;
import com.ct108.sdk.payment.OldPayJsonResponse;
import com.ct108.sdk.payment.PayJsonResponse;
import com.ct108.sdk.payment.PaymentManager;
import com.ct108.sdk.payment.common.PayInfo;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.sdk.util.StringUtil;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.JsonUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.EventType;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PluginProtocol {

	/**
	 * startPay does not test this value; any payType other than PAY_TYPE_PLATFORM, or none at all,
	 * takes the game-order path.
	 */
	public static final int PAY_TYPE_GAME = 1; // 游戏支付
	/**
	 * startPay compares the decimal string of the "payType" entry with this value, so only the
	 * text "2" selects a platform order.
	 */
	public static final int PAY_TYPE_PLATFORM = 2; // 平台支付

	public PluginContext pluginContext = new PluginContext();

	/**
	 * Used by antiAddictionQuery, whose default body is empty and does not invoke it, so an
	 * overriding subclass must call onCallback itself.
	 */
	public interface AntiQueryCallback {
		void onCallback(int antiType);
	}

	/**
	 * 游戏开始执行的入口方法，游戏的Activity需要在这个方法里初始化TCY SDK
	 *
	 * @param activity
	 * @param cfg
	 */
	public abstract void InitInStartActivity(Activity activity, ConfigInfo cfg);

	/**
	 * 游戏维护跳转界面，也可以把传进来的activity当成game的主activity，所以athena的所有SDKConstants
	 * .SDK_START_XXX的所有事件也会被通知到 一般用这个方法来发送GAME_READY事件
	 *
	 * @param activity
	 * @param cfg
	 */
	public abstract void InitInActivity(Context activity, ConfigInfo cfg);

	/**
	 * 游戏开始后，执行登录操作的入口，包括游戏在登录界面点击登录按钮，切换帐号等
	 */
	public abstract void login();

	/**
	 * Empty by default, so calling it on a plugin that does not override it does nothing.
	 */
	public void silentLogin() {}

	/**
	 * 在游戏里注销当前用户帐号，所有账号相关的信息需要被清理。主要用于游戏内切换帐号的注销操作
	 */
	public abstract void logout();

	/**
	 * 所有游戏都必须实现的登出方法，用于最后退出游戏前的清理收尾操作
	 *
	 * @param callback
	 */
	public abstract void waitingForExit(final LogoutCallback callback);

	/**
	 * 游戏调用TCY SDK进行支付的入口，会跳转到平台支付界面
	 *
	 * @param data
	 */
	public abstract void OnPayOrder(Hashtable<String, String> data);

	/**
	 * 打开更多游戏界面
	 */
	public abstract void moreGame();

	/**
	 * 游戏检查到版本更新后，跳转到平台，让用户进入更新界面
	 *
	 * @param activity
	 */
	public void checkUpdate(Activity activity) {}

	/**
	 * 游戏检查更新后，跳转到平台更新界面，升级完成后的版本号
	 */
	public String getPaywayVersion() {
		return "";
	}
	
	
	/**
	 * 获取第三方平台名称, 如：clp.webapp
	 * 
	 */
	public String getThirdPfVers(){
		return "";
	}

	/**
	 * 获取当前TCY用户Id
	 *
	 * @return
	 */
	public abstract String getUserId();

	/**
	 * 获取当前TCY Session Id
	 *
	 * @return
	 */
	public abstract String getSessionID();

	/**
	 * 获取当前TCY用户名。用户昵称，如果无未设置，返回 用户账号
	 *
	 * @return
	 */
	public abstract String getUserName();

	/**
	 * 把GAME要存储的创角数据提交到TCY平台，不在TCY平台上保存；也不需要TCY服务器上行/下行透传
	 *
	 * @param params
	 */
	public void onPayOrder(Map<String, Object> params) {

	}

	/**
	 * TCY平台的数据需要回传服务器，现在默认是true，所有的渠道默认都传无需多此一举
	 *
	 * @return
	 */
	public boolean isNeedToReturnPayResultToServer() {
		return true;
	}

	/**
	 * 跳转到平台执行账号切换操作
	 */
	public abstract void accountSwitch();

	/**
	 * Game Entrance if user do not need to login 如果是游戏打点需要这个方法用来进入平台
	 */
	public void enterPlatform() {}

	/**
	 * 该插件对应的渠道代号，需要在不同渠道区分的地方使用到，尤其是上下行协议里
	 *
	 * @return
	 */
	public String getChannelCode() {
		// Every plugin that does not override this reports the same code "test", so channels are
		// told apart only when each subclass returns its own.
		return "test";
	}

	/**
	 * 判断TCY平台用户是否已经登录
	 *
	 * @return
	 */
	public abstract boolean isLogined();

	/**
	 * 判断TCY平台背景音乐是否已经开启
	 *
	 * @return
	 */
	public abstract boolean isMusicEnabled();

	/**
	 * Returns null rather than an empty value when not overridden, as do getPayExtraUrl and
	 * getPayReturnExtraParams, so code reading them has to handle null.
	 */
	public String getLoginExtraUrl() {
		return null;
	}

	/**
	 * 渠道接入SDK需要附加的信息，如支付相关配置信息等
	 *
	 * @return
	 */
	public HashMap<String, String> getPayExtraUrl() {
		return null;
	}

	public HashMap<String, String> getPayReturnExtraParams() {
		return null;
	}

	/**
	 * 完成帐号信息补齐
	 */
	public void completeAccountInfo() {}

	/**
	 * 帐号信息补齐是否已完成
	 *
	 * @return
	 */
	public boolean isAccountInfoCompleted() {
		return true;
	}

	/**
	 * 渠道是否支持SUID商品直接购买
	 *
	 * @return true：支持 false：不支持
	 */
	public boolean isSupportChannelShop() {
		return false;
	}

	/**
	 * 渠道相关的实名制注册操作，
	 *
	 * @param back
	 */
	public void doChannelRealName(final RealNameCallBack back) {}

	/**
	 * The empty default never calls the callback, so anything waiting on it gets no reply unless a
	 * subclass overrides this.
	 */
	public void realNameRegister(final RealNameRegisterCallback callback) {}

	/**
	 * 实名制注册回调
	 */
	public interface RealNameRegisterCallback {
		public void onCallback();
	}

	/**
	 * 防沉迷查询操作
	 */
	public void antiAddictionQuery(final AntiQueryCallback callback) {}

	/**
	 * 他是否已经实名制
	 *
	 * @return
	 */
	public boolean isRealName() {
		return true;
	}

	/**
	 * 渠道登录完成后的上报操作，如果不需要上下行透传，则直接使用TCY原有上下行将登录后的参数透传到服务器 如果需要从服务器获取一些数据上行，或者需要和渠道服务器交互的话，可以在上下行B中处理
	 *
	 * @param channelLoginParams
	 */
	public void onChannelLoginResponse(JSONObject channelLoginParams) {}

	public abstract void modifyName();

	public void modifyNickName() {}

	public void modifyPassword() {}

	public void modifySex() {}

	public void unbindPhone() {}

	public void bindunbindPhone() {}

	public void modifyMobileLogin() {}

	public void openMobileLogin() {}

	public void verifybindLogin() {}

	/**
	 * The default does nothing and never calls payCallback.
	 */
	public void startChannelPay(JSONObject channelPayParams, GamePayCallback payCallback) {}

	public void InitInApplication(Context context) {};
	
	// ---------------------------------------------------------------------------------------------------
	/**********************************************************************
	 *
	 * 以下是下单过程中涉及的方法，不是针对插件，对于游戏来说是不透明的
	 *
	 **********************************************************************/
	public void startPay(Hashtable<String, String> data, OrderCreateCallback orderCreateCallback) {
		// A null map is dropped silently: no order request is sent and orderCreateCallback is not
		// called.
		if (data == null) {
			return;
		}
		// String.valueOf on both sides makes the test textual: the entry "2" picks the platform
		// path, while "1", any other text or a missing key falls to createGameOrder.
		if (data.containsKey("payType") && String.valueOf(PAY_TYPE_PLATFORM).equals(String.valueOf(data.get("payType")))) {
			createPlataformOrder(data, orderCreateCallback);
		} else {
			createGameOrder(data, orderCreateCallback);
		}
	}

	private void createGameOrder(Hashtable<String, String> map, final OrderCreateCallback orderCreateCallback) {
		PaymentManager.getInstance().createPluginOrder(CollectionUtils.hashTableToMap(map), new OldPayJsonResponse() {
			@Override
			public void onSucceed(JSONObject rt, BaseResponse response) {
				// Cleared before any parsing, here and in onFailed, so the flag is reset on every
				// outcome, including parse failures.
				PaymentManager.getInstance().setPreOrderUnFinish(false);
				try {
					int statusCode;

					// If the reply has no "data" object, jsonObj is null and the next line throws
					// NullPointerException, which lands in the -3 "数据解析为空" branch.
					JSONObject jsonObj = rt.optJSONObject("data");
					// Only 1 means success; a missing result_code defaults to 0 and is handled as
					// a rejection reported as -2.
					statusCode = jsonObj.optInt("result_code", 0);
					if (statusCode == 1) {
						// The server's ext_info seeds the result map; a null conversion is
						// replaced by an empty map so the fields below can still be added.
						HashMap<String, Object> map = (HashMap<String, Object>) JsonUtil.jsonObjectToMap(JsonUtil.optObject(jsonObj, "ext_info"));
						if (map == null) {
							map = new HashMap<String, Object>();
						}

						PayInfo payInfo = PaymentManager.getInstance().getPayInfo();
						Map<String, Object> mapPayInfo = null;
						if (payInfo != null) {
							mapPayInfo = payInfo.getData();
						}

						// Product and role fields come from the PayInfo held by PaymentManager and
						// overwrite same-named keys from ext_info; absent keys become "" through
						// getMapValue. The whole block is skipped when there is no PayInfo or its
						// data is null.
						if (mapPayInfo != null) {
							map.put("Product_Id", getMapValue(mapPayInfo, "Product_Id"));
							map.put("Product_Name", getMapValue(mapPayInfo, "Product_Name"));
							map.put("Product_Price", getMapValue(mapPayInfo, "Product_Price"));
							map.put("Product_Count", getMapValue(mapPayInfo, "Product_Count"));
							map.put("Role_Id", getMapValue(mapPayInfo, "Role_Id"));
							map.put("Role_Name", getMapValue(mapPayInfo, "Role_Name"));
							map.put("Role_Balance", getMapValue(mapPayInfo, "Role_Balance"));
							map.put("App_name", getMapValue(mapPayInfo, "App_name"));
							map.put("Client_Id", getMapValue(mapPayInfo, "Client_Id"));
							// 创建订单成功之后，保存last怕的client_id，下次直接充值重用
							TcyPlugin.getInstance().setLastClientID(getMapValue(mapPayInfo, "Client_Id"));
						}

						// Added on every success, even without PayInfo, so the game always
						// receives the order number.
						String orderNo = JsonUtil.getString(jsonObj, "order_no");
						map.put("order_no", orderNo);
						// 创建订单成功之后，保存last怕的order_no，下次直接充值重用
						TcyPlugin.getInstance().setLastPayOrder(orderNo);
						orderCreateCallback.OnCreateResult(0, "", CollectionUtils.hashMapObjectToHashTableString(map));

						if (ProfileManager.getInstance().isTcyApp()){
						    // Success is logged with event code 200, a rejection with the server's
						    // result_code, and a parse failure with 1000.
						    BasicEventUtil.onPoint(EventType.PAY_CREATE_ORDER, 200, "");
						}
					}
					else {
						// Uses the server's result_msg when present, otherwise the localized
						// REQUEST_FAILED string.
						String errorMessage = jsonObj.optString("result_msg", StringUtil.getString(R.string.REQUEST_FAILED));
						orderCreateCallback.OnCreateResult(-2, errorMessage, null);
						if (ProfileManager.getInstance().isTcyApp()){
						    BasicEventUtil.onPoint(EventType.PAY_CREATE_ORDER, statusCode, errorMessage);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// TCY SDK 数据解析异常
					orderCreateCallback.OnCreateResult(-3, "数据解析失败", null);
					if (ProfileManager.getInstance().isTcyApp()){
					    BasicEventUtil.onPoint(EventType.PAY_CREATE_ORDER, 1000, "数据解析失败");		
					}
				} catch (NullPointerException ex) {
					ex.printStackTrace();
					// TCY SDK 数据解析异常
					orderCreateCallback.OnCreateResult(-3, "数据解析为空", null);
					if (ProfileManager.getInstance().isTcyApp()){
					    BasicEventUtil.onPoint(EventType.PAY_CREATE_ORDER, 1000, "数据解析为空");		
					}
				}
			}

			@Override
			public void onFailed(int errorFrom, String errorMessage) {
				PaymentManager.getInstance().setPreOrderUnFinish(false);
				// errorFrom goes only to the event log; the game sees -2 and the message.
				orderCreateCallback.OnCreateResult(-2, errorMessage, null);
				if (ProfileManager.getInstance().isTcyApp()){
				    BasicEventUtil.onPoint(EventType.PAY_CREATE_ORDER, errorFrom, errorMessage);		
				}
			}
		});
	}

	private void createPlataformOrder(Hashtable<String, String> map, final OrderCreateCallback orderCreateCallback) {
		// Platform-order path: the top-level Code field of the reply decides the outcome, with 0
		// meaning success.
		PaymentManager.getInstance().createPluginPlatformOrder(CollectionUtils.hashTableToMap(map), new PayJsonResponse() {
			@Override
			public void onSucceed(JSONObject rootJson) {
				PaymentManager.getInstance().setPreOrderUnFinish(false);
				try {
					// optInt defaults to 0, so a reply without a Code field is also taken as
					// success. It proceeds with whatever OrderNo and OrderSign exist; optString
					// turns a missing one into "".
					int statusCode = rootJson.optInt("Code", 0);
					if (statusCode == 0) {
						HashMap<String, Object> map = (HashMap<String, Object>) JsonUtil.jsonObjectToMap(JsonUtil.optObject(rootJson, "PayExtInfo"));
						if (map == null) {
							map = new HashMap<String, Object>();
						}

						String orderNo = rootJson.optString("OrderNo");
						map.put("OrderNo", orderNo);
						// Unlike the game-order path, no PayInfo fields are added; the result is
						// PayExtInfo plus OrderNo, payType and OrderSign.
						map.put("payType", PAY_TYPE_PLATFORM);
						String orderSign = rootJson.optString("OrderSign"); // 平台支付签名串
						map.put("OrderSign", orderSign);
						// 创建订单成功之后，保存last怕的order_no，下次直接充值重用
						TcyPlugin.getInstance().setLastPayOrder(orderNo);
						orderCreateCallback.OnCreateResult(0, "", CollectionUtils.hashMapObjectToHashTableString(map));
						if (ProfileManager.getInstance().isTcyApp()){
							BasicEventUtil.onPoint(EventType.PAY_CREATE_ORDER, 200, "");		
						}
					}
					else {
						String errorMessage = rootJson.optString("Message", StringUtil.getString(R.string.REQUEST_FAILED));
						orderCreateCallback.OnCreateResult(-2, errorMessage, null);
						if (ProfileManager.getInstance().isTcyApp()){
							BasicEventUtil.onPoint(EventType.PAY_CREATE_ORDER, statusCode, errorMessage);		
						}
					}
				} catch (NullPointerException ex) {
					ex.printStackTrace();
					// TCY SDK 数据解析异常
					orderCreateCallback.OnCreateResult(-3, "数据解析为空", null);
					if (ProfileManager.getInstance().isTcyApp()){
						BasicEventUtil.onPoint(EventType.PAY_CREATE_ORDER, 1000, "数据解析为空");		
					}
				}
			}

			@Override
			public void onFailure(int errorFrom, String errorMessage) {
				PaymentManager.getInstance().setPreOrderUnFinish(false);
				orderCreateCallback.OnCreateResult(-2, errorMessage, null);
				if (ProfileManager.getInstance().isTcyApp()){
					BasicEventUtil.onPoint(EventType.PAY_CREATE_ORDER, errorFrom, errorMessage);	
				}
			}
		});
	}

	/**
	 * Returns "" when the map is null or lacks the key, otherwise the value's toString(), so a
	 * numeric price of 6 arrives as "6".
	 */
	private String getMapValue(Map<String, Object> map, String key) {
		if (map == null) {
			return "";
		}
		if (map.containsKey(key)) {
			String value = map.get(key).toString();
			if (value == null) {
				return "";
			}
			else {
				return value;
			}
		}
		else {
			return "";
		}
	}

	public void onCreateTradeFailed(String msg) {
		// Shows a long toast only when a top context exists and msg is non-empty; otherwise the
		// failure passes without any message.
		Context ctx = TcyPluginWrapper.getTopContext();
		if (ctx != null && msg != null && !msg.equals("")) {
			Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
		}
	}
	
	public void onCreateTradeFailed(int errorFrom, String msg) {
	    // errorFrom is ignored by default; a subclass can override this overload to use it.
	    onCreateTradeFailed(msg);
	}

	public JSONObject getPayParms(int payType) {
		// The default builds a new, empty JSONObject on each call and never returns null.
		return new JSONObject();
	}
}
