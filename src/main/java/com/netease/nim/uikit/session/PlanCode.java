package com.netease.nim.uikit.session;

/**
 * Action codes for the turntable features. Interface fields are implicitly public static final
 * ints.
 */
public interface PlanCode {
    int PLAN_NOTICE=0xBF4;//大转盘-发布大转盘预告
    int PLAN_BETTING=0xBF6;//大转盘-发布/退回开放注码(下注)
    int PLAN_ABIINFO=0xBF7;//大转盘-发布/退回收益率
    int PLAN_MODEL_SET=0xBF8;//大转盘-模型设置
    int PLAN_MODEL=0xBF9;//大转盘-期号选择模型
    int PLAN_OPEN=0xBFA;//大转盘-发布开奖
    int PLAN_BEGIN=0xBFB;//开盘
	int PLAN_HISTORY=0xBFC;//大转盘-大转盘历史号码
	int PLAN_HISTORY_LAUNCH=0xBFD;//大转盘-大转盘历史号码下发
	int PLAN_ABI_CHECK=0xBFE;//大转盘-大转盘收益率确认
	int PLAN_ABI_CHECK_INFO=0xBFF;//大转盘-大转盘收益率确认信息
	int PLAN_VOUCHER=0xC00;//大转盘-奖池挂码
}
