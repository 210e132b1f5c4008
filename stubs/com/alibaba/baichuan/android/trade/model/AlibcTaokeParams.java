package com.alibaba.baichuan.android.trade.model;

/**
 * Stand-in for the Alibaba Baichuan trade SDK (not served): affiliate (Taoke) parameters of a
 * trade, a type only; the app passes none.
 */
public final class AlibcTaokeParams {
}
