/*
 * Kind of metric a collected report carries: error or statistics.
 */
package com.garritor;

public enum MetricType {
    /**
     * 错误指标
     */
    ERROR_INFO,

    /**
     * 统计指标
     */
    STAT_INFO
}
