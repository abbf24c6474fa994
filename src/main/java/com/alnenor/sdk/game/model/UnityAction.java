/*
 * Names the events the SDK reports: login, payment result, new avatar, account change, video end,
 * share, exit and payment info received. Each constant overrides getName to give the string used
 * for that event.
 */
package com.alnenor.sdk.game.model;

public enum UnityAction {
	//登录成功
	LoginSuccess {
		@Override
		public String getName() {
			return "LoginSuccess";
		}
	},
	//支付成功
	PaySuccess {
		@Override
		public String getName() {
			return "PaySuccess";
		}
	},
	//支付失败
	PayFail {
		@Override
		public String getName() {
			return "PayFail";
		}
	},
	//头像被替换
	NewHeadUpload	{
		@Override
		public String getName() {
			return "NewHeadUpload";
		}
	},
	//切换账户
	ChangeAccount	{
		@Override
		public String getName() {
			return "ChangeAccount";
		}
	},
	//视频播放结束
	AvPlaySuccess {
		@Override
		public String getName() {
			// This is the one case where getName differs from the constant in more than case
			// (closeAv, not AvPlaySuccess), so callers must use getName() and not name().
			return "closeAv";
		}
	},
	//分享成功
	ShareSuccess {
		@Override
		public String getName() {
			return "shareSuccess";
		}
	},
	//退出游戏
	FinishSuccess {
		@Override
		public String getName() {
			return "FinishSuccess";
		}
	},
	//获取支付信息成功
	GetPayInfoSuccess {
		@Override
		public String getName() {
			return "getPayInfoSuccess";
		}
	}
	;
	
	/**
	 * Abstract, so every constant must supply its own string.
	 */
	public abstract String getName();
}
