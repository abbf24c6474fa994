package com.alnenor.foundation.action;

/**
 * 工作流起始委托
 *
 */
public interface QileActionDelegate {

}
