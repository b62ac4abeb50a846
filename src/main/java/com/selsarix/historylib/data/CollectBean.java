package com.selsarix.historylib.data;

/**
 * 收藏
 */
public class CollectBean extends HistoryBean {

}
