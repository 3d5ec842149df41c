/*
 * Receives callbacks from the push SDK service and forwards the parts the app uses to the
 * application as android.os.Message objects. Transmitted payloads, online state and tag,
 * alias-bind and alias-unbind results each become a string in Message.obj with a PushHandler
 * constant in Message.what, all passing through sendMessage to MyApplication.sendMessage. The
 * client id is kept in the static ZJConstant.ClientId, and a successful bind or unbind sets the
 * static ZJConstant.isBindAlias flag.
 */
package com.evrobex.tool.getui;

import android.content.Context;
import android.os.Message;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.evrobex.global.MyApplication;
import com.evrobex.global.ZJConstant;
import com.orhanobut.logger.Logger;

public class DemoIntentService extends GTIntentService {

	@Override
	public void onReceiveServicePid(Context context, int pid) {
	}

	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		// A null payload is only logged as an error, and nothing is forwarded in that case.
		byte[] payload = msg.getPayload();
		String data = null;
		if (payload != null) {
			// Decoded with the platform default charset, which on Android is UTF-8.
			data = new String(payload);
			Logger.d("GeTui---" + data);
			sendMessage(data, MyApplication.PushHandler.RECEIVE_MESSAGE_DATA);
		} else {
			Logger.e("receiver payload = null");
		}
	}

	@Override
	public void onReceiveClientId(Context context, String clientid) {
		// Overwritten on each call, so the shared static always holds the latest id reported.
		ZJConstant.ClientId = clientid;
		Logger.d("onReceiveClientId -> " + "clientid = " + clientid);
	}

	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
		// The flag travels as the text "true" or "false", so the receiving handler has to parse it
		// back.
		sendMessage(String.valueOf(online), MyApplication.PushHandler.RECEIVE_ONLINE_STATE);
	}

	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
		// Each action is matched to the message subclass it is cast to, and an action outside
		// these four is ignored.
		int action = cmdMessage.getAction();

		// 10009: 设置标签, 10010: 绑定别名, 10011: 取消绑定别名, 10006: 第三方回执
		if (action == 10009) {
			setTagResult((SetTagCmdMessage) cmdMessage);
		} else if (action == 10010) {
			bindAliasResult((BindAliasCmdMessage) cmdMessage);
		} else if (action == 10011) {
			unbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
		} else if (action == 10006) {
			feedbackResult((FeedbackCmdMessage) cmdMessage);
		}
	}

	@Override
	public void onNotificationMessageArrived(Context context,
			GTNotificationMessage notMessage) {
	}

	@Override
	public void onNotificationMessageClicked(Context context,
			GTNotificationMessage notMessage) {
	}

	private void feedbackResult(FeedbackCmdMessage cmdMessage) {
		String appid = cmdMessage.getAppid();
		String taskid = cmdMessage.getTaskId();
		String actionid = cmdMessage.getActionId();
		String result = cmdMessage.getResult();
		long timestamp = cmdMessage.getTimeStamp();
		String cid = cmdMessage.getClientId();
	}

	/**
	 * 取消绑定别名操作结果
	 */
	private void unbindAliasResult(UnBindAliasCmdMessage cmdMessage) {
		String txt = null;
		cmdMessage.getSn();
		// The code arrives as a string, and one that is not a decimal integer makes parseInt throw
		// NumberFormatException before anything is logged or sent. Any other number falls to
		// default, so every parsed code yields one toast text.
		switch (Integer.parseInt(cmdMessage.getCode())) {
		case 0:
			txt = "取消绑定别名成功";
			// Only code 0 clears the flag, and every failure leaves it as it was.
			ZJConstant.isBindAlias = false;
			break;
		case 30001:
			txt = "取消绑定别名失败，请求频次超限";
			break;
		case 30002:
			txt = "取消绑定别名失败，参数错误";
			break;
		case 30003:
			txt = "取消绑定别名失败，请求被过滤";
			break;
		case 30005:
			txt = "取消绑定别名失败，未获取到cid";
			break;
		case 30006:
			txt = "取消绑定别名失败，网络错误";
			break;
		case 30007:
			txt = "取消绑定别名失败，别名无效";
			break;
		case 30008:
			txt = "取消绑定别名失败，sn无效";
			break;
		default:
			txt = "取消绑定别名失败，未知异常";
			break;
		}
		Logger.d(txt);
		sendMessage(txt, MyApplication.PushHandler.SHOW_TOAST);
	}

	/**
	 * 绑定别名操作结果
	 */
	private void bindAliasResult(BindAliasCmdMessage cmdMessage) {
		String txt = null;
		cmdMessage.getSn();
		switch (Integer.parseInt(cmdMessage.getCode())) {
		case 0:
			txt = "绑定别名成功";
			// Only code 0 sets the flag, so a failed bind keeps the earlier state.
			ZJConstant.isBindAlias = true;
			break;
		case 30001:
			txt = "绑定别名失败，请求频次超限";
			break;
		case 30002:
			txt = "绑定别名失败，参数错误";
			break;
		case 30003:
			txt = "绑定别名失败，请求被过滤";
			break;
		case 30005:
			txt = "绑定别名失败，未获取到cid";
			break;
		case 30006:
			txt = "绑定别名失败，网络错误";
			break;
		case 30007:
			txt = "绑定别名失败，别名无效";
			break;
		case 30008:
			txt = "绑定别名失败，sn无效";
			break;
		default:
			txt = "绑定别名失败，未知异常";
			break;
		}
		Logger.d(txt);
		sendMessage(txt, MyApplication.PushHandler.SHOW_TOAST);
	}

	/**
	 * TAG操作结果
	 */
	private void setTagResult(SetTagCmdMessage setTagCmdMsg) {

		String txt = null;
		setTagCmdMsg.getSn();
		// Same parsing rule as the alias handlers, but no shared state changes here; the result is
		// only logged and shown.
		switch (Integer.parseInt(setTagCmdMsg.getCode())) {
		case 0:
			txt = "接口调用成功";
			break;
		case 20001:
			txt = "接口调用失败, tag数量过大, 最大不能超过200个";
			break;
		case 20002:
			txt = "设置标签失败，超出频次限制";
			break;
		case 20003:
			txt = "设置标签失败, 标签重复";
			break;
		case 20004:
			txt = "设置标签失败, 服务未初始化成功";
			break;
		case 20006:
			txt = "接口调用失败, tag 为空";
			break;
		case 20008:
			txt = "还未登陆成功";
			break;
		case 20009:
			txt = "该应用已经在黑名单中,请联系售后支持!";
			break;
		case 20010:
			txt = "已存 tag 超过限制";
			break;
		case 20011:
			txt = "接口调用失败，TAG不合法!";
			break;
		default:
			txt = "设置标签失败，未知异常";
			break;
		}
		Logger.d(txt);
		sendMessage(txt, MyApplication.PushHandler.SHOW_TOAST);
	}

	private void sendMessage(String data, int what) {
		// Message.obtain reuses an instance from the global message pool instead of allocating a
		// new one.
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = data;
		MyApplication.sendMessage(msg);
	}
}
