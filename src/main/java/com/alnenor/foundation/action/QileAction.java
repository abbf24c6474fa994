package com.alnenor.foundation.action;

/**
 * 一项工作: 页面通过 execute(action) 交给自己的 QileActionPool, 在非UI线程运行。
 */
public interface QileAction extends Runnable {
}
