package com.alibaba.baichuan.trade.biz.context;

/**
 * Stand-in for the Alibaba Baichuan trade SDK (not served): the result of a trade, a type only,
 * since the stand-in never trades.
 */
public final class AlibcTradeResult {
}
